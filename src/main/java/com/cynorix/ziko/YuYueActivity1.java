/*
 * Appointment form whose submit button is handled by the activity itself: onClick copies name and
 * phone into fields, shows a progress dialog and starts a YuYueSubmitThread with a
 * YuYueResultHandler. submitForm performs the blocking POST of those two fields and records the
 * server's answer in submitResult.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appointment form: name and phone are posted to the backend.
 */
public class YuYueActivity1 extends Activity implements View.OnClickListener {

	static ProgressDialog progressDialog;

	/**
	 * Starts at 0 and becomes 1 only when the server answers 200 with is_success "1"; a non-200
	 * status, a network error or unparseable JSON leave it unchanged.
	 */
	int submitResult;

	Context context;

	EditText nameEdit;
	EditText phoneEdit;
	private Button submitButton;

	/**
	 * Empty until the first tap, then the text that tap read.
	 */
	String name = "";
	String phone = "";

	/**
	 * 发送预约到服务器，记录提交结果
	 */
	static void submitForm(YuYueActivity1 activity) {
		HttpPost httpPost = new HttpPost("http://app.backend.example/clinic/yuyue_posted.php");
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("name", activity.name));
		params.add(new BasicNameValuePair("phone", activity.phone));
		try {
			// Both fields are sent form-encoded as UTF-8, so non-ASCII names travel as
			// percent-encoded bytes.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(httpPost);
			// Only status 200 is read; any other status returns with submitResult untouched.
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity());
				Log.i("is_success", result);
				try {
					// A body of {"is_success":"1"} gives 1 and {"is_success":"0"} gives 0; a body
					// without the key throws JSONException and keeps the previous value.
					if (new JSONObject(result).getString("is_success").equals("1")) {
						activity.submitResult = 1;
					} else {
						activity.submitResult = 0;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		name = nameEdit.getText().toString();
		phone = phoneEdit.getText().toString();

		// Stored in the static field; each tap makes a new dialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交...");
		progressDialog.show();

		// A fresh thread and handler per tap, both bound to this activity.
		new YuYueSubmitThread(this, new YuYueResultHandler(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yuyue1);

		context = this;

		LinearLayout layout = (LinearLayout) findViewById(R.id.yuyue1_layout);
		Bitmap background = HomePageActivity.createTiledBackground();
		layout.setBackgroundDrawable(new BitmapDrawable(getResources(), background));

		nameEdit = (EditText) findViewById(R.id.yuyue_name);
		phoneEdit = (EditText) findViewById(R.id.yuyue_phone);
		submitButton = (Button) findViewById(R.id.yuyue_submit);
		// The activity is the listener, so onClick handles the submit button.
		submitButton.setOnClickListener(this);
	}

	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
