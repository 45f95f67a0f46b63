/*
 * Shows a paged list of posts that grows as the user scrolls. onCreate clears the static posts
 * list, adds a loading footer, shows a progress dialog and starts Knowledge3PageFetchThread with a
 * Knowledge3DismissHandler. loadNextPage starts a Knowledge3NextPageThread with a
 * Knowledge3RefreshHandler. parsePosts appends each page to posts and advances currentPage, and
 * showPostList binds posts to the list. The scroll fields firstVisibleItem, visibleItemCount,
 * totalItemCount, scrollIdle and atListEnd are not read in this class.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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

public class Knowledge3Activity extends Activity {

	/**
	 * The list is static, so it outlives the activity and onCreate clears it. The adapter holds
	 * this same list, so newly appended posts only appear once the adapter is told its data
	 * changed.
	 */
	static public List<Map<String, String>> posts = new ArrayList<Map<String, String>>();
	/**
	 * Page number for the next request. It starts at 1 and goes up only after a page with state
	 * "1" has been fully parsed.
	 */
	int currentPage = 1;
	int firstVisibleItem = 0;
	boolean scrollIdle = true;
	private int count;
	int visibleItemCount;

	ListView listView;
	SimpleAdapter adapter;
	String pageJson;
	Context context;
	private ImageView askButton;
	ProgressBar loadingBar;

	int totalItemCount;
	boolean atListEnd = false;
	static ProgressDialog progressDialog;
	LinearLayout footerLayout;

	// Shows the collected posts in the list
	static void showPostList(Knowledge3Activity activity) {
		// Each call builds a new adapter over the whole static list, so the view shows every page
		// collected so far.
		activity.adapter = new SimpleAdapter(activity.getBaseContext(), posts,
				R.layout.knowledge_item, new String[] { "title" },
				new int[] { R.id.knowledgeTitle });
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnItemClickListener(new Knowledge3ItemClickListener(activity));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_list_new2);
		context = this;
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.knowledgeListLayoutNew2);
		Bitmap bImage = HomePageActivity.createTiledBackground();
		linearLayout.setBackgroundDrawable(new BitmapDrawable(getResources(),
				bImage));

		listView = (ListView) findViewById(R.id.knowledgeList);
		LayoutInflater inflater = LayoutInflater.from(this);
		View footerView = inflater.inflate(R.layout.footer_loading, null);
		listView.addFooterView(footerView);// 这句代码即使没有数据，至少还是有footer的，有它在，滑动时候就可以监听
		posts.clear();
		loadingBar = (ProgressBar) footerView
				.findViewById(R.id.footer_progress);
		footerLayout = (LinearLayout) footerView
				.findViewById(R.id.LinearLayout_footer);
		// The footer is stretched to the full screen width stored by HomePageActivity.
		footerLayout.getLayoutParams().width = HomePageActivity.screenWidth;
		askButton = (ImageView) findViewById(R.id.backButton);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		progressDialog.show();

		Knowledge3DismissHandler knowledge3DismissHandler = new Knowledge3DismissHandler(
				this);
		Knowledge3PageFetchThread knowledge3PageFetchThread = new Knowledge3PageFetchThread(
				this, knowledge3DismissHandler);
		knowledge3PageFetchThread.start();

		listView.setOnScrollListener(new Knowledge3ScrollListener(this));
		askButton.setOnClickListener(new Knowledge3AskClickListener(this));
	}

	// Fetches the next page in the background
	final void loadNextPage() {
		Knowledge3RefreshHandler refreshHandler = new Knowledge3RefreshHandler(this);
		Knowledge3NextPageThread nextPageThread = new Knowledge3NextPageThread(this,
				refreshHandler);
		nextPageThread.start();
	}

	/**
	 * Parses "postid" and "title" from each element of "data" into a temporary list. That list is
	 * added to posts only after every element has parsed, so a JSON error leaves both posts and
	 * currentPage unchanged. count holds the page's length, for example 10 for a ten-item page,
	 * even if parsing then fails. An empty "data" array still advances currentPage by one.
	 */
	public final void parsePosts(String json) {
		List morePosts = new ArrayList();
		try {
			JSONObject obj = new JSONObject(json);
			String keys[] = { "postid", "title" };
			if (obj.getString("state").equals("1")) {
				JSONArray data = obj.getJSONArray("data");

				count = data.length();

				for (int i = 0; i < count; i++) {
					JSONObject item = (JSONObject) data.get(i);

					Map itemMap = new HashMap();
					for (String key : keys) {
						String value = item.getString(key);
						itemMap.put(key, value);
					}

					morePosts.add(itemMap);
				}
				posts.addAll(morePosts);
				currentPage++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "网络不可用或网络忙~", Toast.LENGTH_SHORT).show();
		}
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
