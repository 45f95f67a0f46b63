/*
 * Lists recommended apps with images and downloads a chosen package in the background, showing
 * progress in a notification. onCreate checks connectivity and, when a network is available, shows
 * the static progress dialog and starts RecommendLoadThread with a RecommendHandler.
 * showRecommendList parses jsonData into recommendList through parseRecommend and binds it to an
 * ImageListAdapter. startDownload prepares the notification, pending intent and downloadDir, then
 * starts a DownloadRunnable on a new thread. downloadFile streams a URL into a file and refreshes
 * that notification about every ten percent. The notification fields are shared by all downloads,
 * so the latest startDownload call owns them.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.cynorix.ziko.tools.DownloadService;
import com.cynorix.ziko.tools.ImageListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendActivity extends Activity {
	private String logTag = "RecommendActivity message";
	/**
	 * Set to 1 by markDownloadDone; nothing here resets it to 0.
	 */
	int downloadDone = 0;
    ListView listView;
    Context context;
    SimpleAdapter adapter;
    String jsonData;
    /**
     * Equals 1 only when a network was available during onCreate, and only then does the list load
     * start.
     */
    private int networkState = 0; // 网络连接状态标识
    String apkUrl;
    String apkName;
    
	//进度对话框
    static ProgressDialog progressDialog;
	
	
    /*********下载管理相关*****************/
	private int maxProgress = 100;

    /**
     * parseRecommend appends to this list and never clears it, so parsing the same data twice
     * yields each row twice.
     */
    List recommendList = new ArrayList();
    
	/**********下载管理相关***********/
	NotificationManager notificationManager = null;
	Notification notification = null;
	Intent downloadIntent = null;
	private Intent intent = null;
	PendingIntent pendingIntent = null;
	int retryCount = 0;
	File downloadDir = null;
	
    

	/**
	 * Built while the activity is constructed, so it is tied to the thread that creates the
	 * activity.
	 */
	Handler handler = new DownloadHandler(RecommendActivity.this);
    
	/**
	 * 下载文件，在通知栏显示下载进度
	 */
	final long downloadFile(int notificationId,String httpUrl, File file, PendingIntent pIntent) throws Exception {
		HttpURLConnection urlConnection = null;
		InputStream is = null;
		FileOutputStream fos = null;

		try {
			URL url = new URL(httpUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("User-Agent", "PacificHttpClient");
			urlConnection.setConnectTimeout(10 * 1000);
			urlConnection.setReadTimeout(30 * 1000);
			// getContentLength returns -1 when the length is unknown; clamping it to 0 makes the
			// progress stay at 0% instead of dividing by a negative total.
			int total = urlConnection.getContentLength() < 0 ? 0 : urlConnection.getContentLength() ;
			// Only a 404 is rejected here; for other status codes of 400 or more, getInputStream
			// throws an IOException.
			if (urlConnection.getResponseCode() == 404) {
				throw new Exception("fail!");
			}
			is = urlConnection.getInputStream();
			// false means an existing file is overwritten, not appended to.
			fos = new FileOutputStream(file, false);
			byte[] buf = new byte[4096];
			int ch = -1;
			long count = 0;
			int per = 0;
			while ((ch = is.read(buf)) > 0) {
						fos.write(buf, 0, ch);
						count += ch;
						// count is a long, so count*100 cannot overflow even for files over 21 MB.
						int progress = total > 0 ? (int) (count*100 / total) : 0;
						// Trace: the first chunk always notifies and sets per to 10; at 15%
						// nothing happens (15-10 < 10); at 20% it notifies and per becomes 20.
						// With an unknown length the progress stays 0, so only the first chunk
						// notifies.
						if (per == 0 || progress-10 >= per) {
							per += 10;
							notification.setLatestEventInfo(RecommendActivity.this, "正在下载", progress+"%", pIntent);
							notificationManager.notify(notificationId, notification);
							Log.i("updateNotificationManager", notificationId+"/"+progress+"%/"+count+"/"+total);
						}
			}
			// Returns the number of bytes written; errors reach the caller, because there is no
			// catch.
			return count;
		} finally {
			// The finally block runs on both success and failure, so the connection and both
			// streams are released either way.
			if (urlConnection != null)
				urlConnection.disconnect();
			if (is != null)
				is.close();
			if (fos != null)
				fos.close();
		}
	}
	
	
	//解析JSON
	final List parseRecommend(String data){
        
        try {       	
        	JSONObject jsonObject = new JSONObject(data);
        	String[] keys = {"id","title","img","a_url","txt"};
        	// An "is_success" of "0" is the only value that fills the list here; any other value
        	// returns the list unchanged.
        	if (jsonObject.getString("is_success").equals("0")) {
                //解析成JSONArray
                JSONArray jsonArray = jsonObject.getJSONArray("data");
               	for(int i=0; i<jsonArray.length(); i++) {
                    //取得JSONArray中的每个元素 (为JSONObject)
                    JSONObject jsonObj = (JSONObject)jsonArray.get(i);
                    //创建一个新的HashMap集合
                    Map mapItem = new HashMap();
                    //将json里面的数据 逐条取出 放到 Map集合中
                    for(String key : keys) {
                        //将值插入到mapItem中，键为json中的字段名
                    	mapItem.put(key, jsonObj.getString(key));
                    }
                    //将获取到的HashMap集合放到ListViewItems中  即完成了从JSON到List的转换
                    recommendList.add(mapItem);
                }
        	}     	
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException the shared list comes back holding every row added before the failing
        // element.
        return recommendList;
}
	
	/**
	 * 创建下载通知并开启下载线程
	 */
	void startDownload(int index, String url, String name, int notificationId) {
		// downloadDir is set only when external storage is mounted; otherwise it keeps its earlier
		// value, which is null at first.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			downloadDir = new File(Environment.getExternalStorageDirectory(), "/ZIKO_CynoRix/");
		}
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		downloadIntent = new Intent(this, DownloadService.class);
		// Using notificationId as the request code keeps pending intents for downloads with
		// different ids apart.
		pendingIntent = PendingIntent.getActivity(this, notificationId, downloadIntent, 0);
		notification.icon = R.drawable.notify_download;
		notification.tickerText = "开始下载";
		notification.setLatestEventInfo(this, name, "0%", pendingIntent);
		notificationManager.notify(notificationId, notification);
		new Thread(new DownloadRunnable(this, index, notificationId, url, name, pendingIntent)).start();
	}
	
	//显示推荐列表
	void showRecommendList() {
		// The keys "img", "title" and "txt" map in order to the three row views; the last argument
		// names the key whose value the adapter treats as the image.
		adapter = new ImageListAdapter(getBaseContext(), parseRecommend(jsonData),
				new String[]{"img","title","txt"}, new int[]{R.id.img_item_image, R.id.img_item_title, R.id.img_item_text}, listView, "img");
		listView.setAdapter(adapter);
	}
	
	//标记下载完成
	void markDownloadDone() {
		downloadDone = 1;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
		//不显示标题栏
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.recommend);
	    
	    context = this;
	    
	    //背景平铺
    	LinearLayout layout = (LinearLayout) findViewById(R.id.recommend_layout);
    	Bitmap background = HomePageActivity.createTiledBackground();
    	BitmapDrawable bd = new BitmapDrawable(getResources() , background);
    	layout.setBackgroundDrawable(bd);
	    
    	listView = (ListView) findViewById(R.id.recommend_listview);
    	
    	
    	ConnectivityManager manager = (ConnectivityManager) getSystemService
				(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// Example: with an active network networkState goes from 0 to 1 and the load starts; with
		// none it stays 0 and a toast appears.
		if (networkInfo != null && networkInfo.isAvailable()) {
			networkState += 1;
		} else {
			networkState = 0;
			Toast.makeText(RecommendActivity.this, "没有连接网络~", Toast.LENGTH_SHORT).show();
		}
    	
    	if (networkState == 1) {
    		
			//进度对话框
	    	progressDialog = new ProgressDialog(RecommendActivity.this);
	    	progressDialog.setMessage("正在加载...");
	    	progressDialog.show();
	    	
	    	//处理返回结果
	        RecommendHandler recommendHandler = new RecommendHandler(RecommendActivity.this);
	        new RecommendLoadThread(RecommendActivity.this, recommendHandler).start();
			
		}
		
		//设置点击监听器
		listView.setOnItemClickListener(new RecommendItemClickListener(this));
	
	}
}
