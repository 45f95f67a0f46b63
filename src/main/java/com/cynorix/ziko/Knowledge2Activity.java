/*
 * Lists article titles loaded in the background. onCreate shows a progress dialog and starts
 * Knowledge2LoadThread with a Knowledge2Handler, both given this activity. showArticleList parses
 * responseJson, so that field must hold the reply before it is called; it then binds the titles to
 * the list and installs Knowledge2ItemClickListener. parseArticles also records each article's
 * numeric id in ids in list order, so row position i matches ids[i].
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

public class Knowledge2Activity extends Activity {

	int itemCount ;
	int[] ids;
	ListView listView;
	SimpleAdapter adapter;
	String responseJson;
	Context context;
	private ImageView askButton;
	static ProgressDialog progressDialog;

	/**
	 * When "state" is "1", builds one map of "id" and "title" per element of "data" and fills
	 * itemCount and ids at the same time. Any other state returns an empty list and leaves ids as
	 * it was. A JSON error shows a toast and returns the maps built so far, with ids only partly
	 * filled. A non-numeric id throws NumberFormatException, which is not caught here.
	 */
	final List parseArticles(String json) {
		List articles = new ArrayList();
		try {
			JSONObject obj = new JSONObject(json);
			String keys[] = { "id", "title" };
			if (obj.getString("state").equals("1")) {
				JSONArray data = obj.getJSONArray("data");

				itemCount = data.length();
				ids = new int[itemCount];
				for (int i = 0; i < itemCount; i++) {
					JSONObject item = (JSONObject) data.get(i);

					Map itemMap = new HashMap();
					for (String key : keys) {
						String value = item.getString(key);
						itemMap.put(key, value);
					}
					ids[i] = Integer.parseInt(item.getString("id"));
					articles.add(itemMap);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "网络不可用或网络忙~", Toast.LENGTH_SHORT).show();
		}
		return articles;
	}

	// Fills the list with the titles parsed from the loaded response
	static void showArticleList(Knowledge2Activity activity) {
		// Parsing happens inside this call, so calling it again rebuilds ids and the adapter from
		// responseJson.
		activity.adapter = new SimpleAdapter(activity.getBaseContext(),
				activity.parseArticles(activity.responseJson),
				R.layout.knowledge_item, new String[] { "title" },
				new int[] { R.id.knowledgeTitle });
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnItemClickListener(new Knowledge2ItemClickListener(activity));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.knowledge_list_new);

		context = this;
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.knowledgeListLayoutNew);
		Bitmap bImage = HomePageActivity.createTiledBackground();
		linearLayout.setBackgroundDrawable(new BitmapDrawable(getResources(),
				bImage));
		listView = (ListView) findViewById(R.id.knowledgeList);
		askButton = (ImageView) findViewById(R.id.backButton);

		// The dialog is held in a static field, so each new instance of this activity replaces the
		// reference.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		progressDialog.show();

		Knowledge2Handler knowledge2Handler = new Knowledge2Handler(this);
		Knowledge2LoadThread knowledge2Thread = new Knowledge2LoadThread(this,
				knowledge2Handler);
		knowledge2Thread.start();

		askButton.setOnClickListener(new Knowledge2AskClickListener(this));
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
