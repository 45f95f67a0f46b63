/*
 * Lets the user write a question with a title, content and name, and post it to the server as a
 * form. onCreate tiles the background, finds the three edit fields and attaches
 * QuestionSubmitListener to the submit image. submitQuestion starts QuestionSubmitThread with a
 * new QuestionResultHandler. postQuestion sends the title, content and postName fields, which must
 * be copied from the edit texts before it runs, as a UTF-8 form POST. It then records the server's
 * answer in postResult.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionActivity extends Activity {
	
	/**
	 * Static, so the application object is shared by all instances and is reassigned by each
	 * onCreate.
	 */
	private static MyApplications app;
	
	private ImageView submitImage;
	
	Context context;
	
	EditText titleEdit;
	EditText contentEdit;
	EditText nameEdit;
	
	//进度对话框
	static ProgressDialog progressDialog;
	
	String title = "";
	String content = "";
	String postName = "";
	
	/**
	 * Set to 1 when the reply's "is_success" is "1" and to 0 for any other value. After a non-200
	 * status, a network error or an unparseable reply it keeps its previous value, which is 0 at
	 * first.
	 */
	int postResult;
	
	/**
	 * 发送问题到服务器，记录提交结果
	 */
	void postQuestion() {
		HttpEntityEnclosingRequestBase httpPost = new HttpPost("http://app.question-server.example/clinic/ask/ask_posted.php");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("question_title", title));
		params.add(new BasicNameValuePair("question_content", content));
		params.add(new BasicNameValuePair("Post_name", postName));
		// Every post carries the fixed "about_disease" value "10" along with the user's fields.
		params.add(new BasicNameValuePair("about_disease", "10"));
		try {
			// With the UTF-8 charset, Chinese text in the fields is percent-encoded as UTF-8 bytes
			// in the form body.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(httpPost);
			// Only a 200 status leads to reading the body; any other status leaves postResult
			// untouched.
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity());
				Log.i("is_success", result);
				try {
					if (new JSONObject(result).getString("is_success").equals("1")) {
						postResult = 1;
					} else {
						postResult = 0;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("error occurs");
		}
	}
	
	/**
	 * 提交问题
	 */
	public final void submitQuestion() {
		// The handler is built here, before the thread starts, and is passed to it together with
		// the activity.
		QuestionResultHandler resultHandler = new QuestionResultHandler(QuestionActivity.this);
       	new QuestionSubmitThread(QuestionActivity.this, resultHandler).start();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    //不显示标题栏
     	requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.question);  
	    
	    context = this;
	    
	    //背景平铺
    	LinearLayout layout = (LinearLayout) findViewById(R.id.question_layout);
    	Bitmap background = HomePageActivity.createTiledBackground();
    	BitmapDrawable bd = new BitmapDrawable(getResources() , background);
    	layout.setBackgroundDrawable(bd);
	    
	    app = (MyApplications) getApplication();
	    
	    //找到控件
	    submitImage = (ImageView) findViewById(R.id.question_post_back);
	    titleEdit = (EditText) findViewById(R.id.online_question_title);
	    contentEdit = (EditText) findViewById(R.id.online_question_content);
	    nameEdit = (EditText) findViewById(R.id.online_question_name);
	    
	    //添加点击监听器
  		submitImage.setOnClickListener(new QuestionSubmitListener(this));
	}


	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onResume(this);
	}

}
