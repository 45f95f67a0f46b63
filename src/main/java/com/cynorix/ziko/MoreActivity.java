/*
 * Runs the "more" page, which has three rows: feedback, update check and recommendations. onCreate
 * tags the rows 0, 1 and 2 and sends every click to onClick, which switches on the tag. The update
 * check shows the static progress dialog and passes the current NetworkInfo and a MoreHandler to
 * NetworkCheckThread. fetchLatestVersion fills latestVerCode and latestVerName from the server's
 * JSON array. showUpdateDialog uses that name and hands confirmation to UpdateConfirmListener,
 * while showLatestVersionDialog reports the installed version instead.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.umeng.fb.c_2;
import com.cynorix.ziko.tools.AppVersionUtil;
import com.cynorix.ziko.tools.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreActivity extends Activity implements View.OnClickListener {

	private RelativeLayout feedbackItem;
	private RelativeLayout updateItem;
	private RelativeLayout recommendItem;
	
	//最近的版本号
	int latestVerCode = 0;
	//最近的版本名称
	String latestVerName = "";
	
	Context context;
	
	//进度对话框
	static ProgressDialog progressDialog;
	
	//提示发现新版本
	void showUpdateDialog() {
		AppVersionUtil.getVersionName(this);
		// The message uses latestVerName, so fetchLatestVersion must have run first; with an empty
		// name it shows only the prefix text.
		StringBuffer sb = new StringBuffer().append("发现新版本:").append(latestVerName)
				.append("\n是否更新 ?");
		new AlertDialog.Builder(this).setTitle("软件更新").setMessage(sb.toString())
				.setPositiveButton("更新", new UpdateConfirmListener(this)).setNegativeButton("暂不更新", null)
				.create().show();
	}
	
	//提示已是最新版本
	void showLatestVersionDialog() {
		String verName = AppVersionUtil.getVersionName(this);
		StringBuffer sb = new StringBuffer().append("当前版本:").append(verName)
				.append("\n已是最新版,无需更新!");
		new AlertDialog.Builder(this).setTitle("软件更新").setMessage(sb.toString())
				.setNegativeButton("确定", null).create().show();
	}
	
	//获取最新版本信息
	final boolean fetchLatestVersion() {
		
		// Returns true when the response parses as a JSON array, even an empty one, in which case
		// both version fields keep their earlier values. Returns false on any exception, and also
		// when the first entry lacks "verCode" or "verName" or has a non-integer code; in that
		// case the fields are set to -1 and "".
		boolean result = false;
		
		//解析返回的数据
		JSONArray jsonArray = null;
		
		try {
			
			//获取版本信息JSON数组
			String versionInfoJson = HttpUtil.get("http://www.update-server.example/phone/dymml.json");
			jsonArray = new JSONArray(versionInfoJson);
			// Reached only after the response has parsed as a JSON array.
			progressDialog.cancel();
			
			//解析版本信息
			if (jsonArray != null) {
				if (jsonArray.length() > 0) {
					// Only the first element is read; any later entries are ignored.
					JSONObject versionJsonObj = jsonArray.getJSONObject(0);
					//获取版本信息
					try {
						latestVerCode = Integer.parseInt(versionJsonObj.getString("verCode"));
						latestVerName = versionJsonObj.getString("verName");
					} catch (Exception e) {
						latestVerCode = -1;
						latestVerName = "";
						return result;
					}				
				}
			}
			
			result = true;
			
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}
	
	@Override
	public void onClick(View v) {
		// The tags 0, 1 and 2 set in onCreate choose the action; any other value falls to default
		// and does nothing.
		int index = (Integer) v.getTag();
		
		switch (index) {
		//意见反馈
		case 0:
			c_2 perFeed = new c_2(context);
			perFeed.d();			
			break;
		//更新
		case 1:
			
			//检测网络状况
			ConnectivityManager manager = (ConnectivityManager) getSystemService
					(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active, and that value goes to
			// the thread unchanged.
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			
			//进度对话框
	    	progressDialog = new ProgressDialog(MoreActivity.this);
	    	progressDialog.setMessage("正在检测...");
	    	progressDialog.show();
	    	
	    	//处理返回结果
	        MoreHandler moreHandler = new MoreHandler(MoreActivity.this);
		    new NetworkCheckThread(MoreActivity.this, networkInfo, moreHandler).start();
			break;
		case 2: 
			// Opens the recommendation list as a separate activity on top of this one.
			Intent intent = new Intent(this,RecommendActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.more);
		
		context = this;
		
		//背景平铺
    	LinearLayout layout = (LinearLayout) findViewById(R.id.more_layout);
    	Bitmap background = HomePageActivity.createTiledBackground();
    	BitmapDrawable bd = new BitmapDrawable(getResources() , background);
    	layout.setBackgroundDrawable(bd);
		
		//找到各个组件
		feedbackItem = (RelativeLayout) findViewById(R.id.more_feedback);
		updateItem = (RelativeLayout) findViewById(R.id.more_update);
		recommendItem = (RelativeLayout) findViewById(R.id.more_recommend);
		//添加点击监听器
		feedbackItem.setOnClickListener(this);
		feedbackItem.setTag(0);
		updateItem.setOnClickListener(this);
		updateItem.setTag(1);
		recommendItem.setOnClickListener(this);
		recommendItem.setTag(2);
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
