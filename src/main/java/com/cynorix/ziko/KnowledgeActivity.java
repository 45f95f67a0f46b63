/*
 * Shows a list of knowledge titles loaded in the background and lets the user open one or go to
 * the question page. onCreate tiles the background, shows the static progress dialog, then starts
 * KnowledgeLoadThread with a KnowledgeDismissHandler built for this activity. showList reads
 * dataJson, so it yields rows only after that field holds the response text. parseList turns that
 * text into title rows for a SimpleAdapter and stores each row's numeric id in ids in the same
 * order. onPause and onResume forward lifecycle events to StatService.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeActivity extends Activity {
	
	ListView listView;
	
	Context context;
	
	private ImageView askImage;
	
	String dataJson;
	
	/**
	 * Static, so every instance shares one field, and each onCreate replaces the dialog left by an
	 * earlier instance.
	 */
	static ProgressDialog progressDialog;
	
	SimpleAdapter adapter;

	/**
	 * ids[i] is the numeric id of list row i, so a clicked position indexes straight into it; each
	 * successful parse allocates a new array.
	 */
	int[] ids;
	
	int itemCount;
	
	//解析JSON
	final List parseList(String data){
        
		List listItems = new ArrayList();
        try {       	
        	JSONObject jsonObject = new JSONObject(data);
        	String[] keys = {"id","title"};
        	// Only a "state" of "1" fills the list; any other value returns an empty list and
        	// leaves ids and itemCount unchanged.
        	if (jsonObject.getString("state").equals("1")) {
                //解析成JSONArray
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                //总条数
               	itemCount = jsonArray.length();
               	ids = new int[itemCount];
                for(int i=0; i<itemCount; i++) {
                    //取得JSONArray中的每个元素 (为JSONObject)
                    JSONObject jsonObj = (JSONObject)jsonArray.get(i);
                    //创建一个新的HashMap集合
                    Map mapItem = new HashMap();
                    //将json里面的数据 逐条取出 放到 Map集合中
                    for(String key : keys) {
                        //将值插入到mapItem中，键为json中的字段名
                    	mapItem.put(key, jsonObj.getString(key));
                    }
                    // The id is kept twice: as a string in the row map and as an int here, at the
                    // same index as the row.
                    ids[i] = Integer.parseInt(jsonObj.getString("id"));
                    //将获取到的HashMap集合放到ListViewItems中  即完成了从JSON到List的转换
                    listItems.add(mapItem);
                }
        	}     	
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException returns the rows parsed so far; for example, if element 3 lacks
            // "title", rows 0–2 come back, while ids still has itemCount slots with zeros after
            // index 2.
            Toast.makeText(context, "网络不可用或网络忙~", Toast.LENGTH_SHORT).show();
        }
        return listItems;
}
	
	//显示列表
	void showList() {
		// Only "title" is bound to a view in each row; "id" stays in the map but is not shown, and
		// ids keeps the same values by position.
		adapter = new SimpleAdapter(getBaseContext(), parseList(dataJson), R.layout.knowledge_item,
				new String[]{"title"}, new int[]{R.id.knowledgeTitle});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new KnowledgeItemClickListener(this));
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge);
        
        context = this;
        
    	//背景平铺
    	LinearLayout layout = (LinearLayout) findViewById(R.id.knowledge_layout);
    	Bitmap background = HomePageActivity.createTiledBackground();
    	BitmapDrawable bd = new BitmapDrawable(getResources() , background);
    	layout.setBackgroundDrawable(bd);
    	
    	//找到列表控件
    	listView = (ListView) findViewById(R.id.knowledge_listview);
        
    	askImage = (ImageView) findViewById(R.id.knowledge_back);
    	
    	//进度对话框
	    progressDialog = new ProgressDialog(KnowledgeActivity.this);
	    progressDialog.setMessage("正在加载...");
	    // The dialog is shown before the loader thread starts, so it covers the whole load.
	    progressDialog.show();
	    
	    KnowledgeDismissHandler dismissHandler = new KnowledgeDismissHandler(KnowledgeActivity.this);
	    new KnowledgeLoadThread(KnowledgeActivity.this, dismissHandler).start();

	    //添加点击监听器
  		askImage.setOnClickListener(new OnlineQuestionClickListener(this));
    }

	@Override
	public void onPause() {
	    super.onPause();
	    // The StatService pause and resume calls are paired with the matching lifecycle callbacks,
	    // so each visible period of this screen is reported.
	    StatService.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onResume(this);
	}
    
}
