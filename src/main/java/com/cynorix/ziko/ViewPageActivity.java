/*
 * Full-screen pager over the article ids in pageIds: onCreate reads the starting index from the
 * "tid" extra, builds one empty LinearLayout per id in pageViews and gives the activity to
 * ViewPageAdapter. The page-change and back-button listeners get the same instance, so
 * currentIndex, pageIndexText and pageViews are reachable from them.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cynorix.ziko.tools.ContentLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Article pager: one page per id in pageIds, filled by ViewPageAdapter.
 */
public class ViewPageActivity extends Activity {

	// Set by the list screen before it starts this one.
	static int[] pageIds;

	List<View> pageViews;

	LayoutInflater inflater;

	ContentLoader helper;

	// The selected page index
	int currentIndex = 0;

	/**
	 * Length of pageIds, also the denominator of the "n/total" label.
	 */
	int pageTotal = 0;

	TextView pageIndexText;

	private ViewPager viewPager;

	private Button backButton;

	// Gives the pager an empty adapter, so that its pages are removed
	static void resetPager(ViewPageActivity activity) {
		activity.viewPager.setAdapter(new ViewPageAdapter(activity));
		// currentIndex goes back to 0 along with the new adapter.
		activity.currentIndex = 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Comes after requestWindowFeature, which Android rejects once content is set.
		setContentView(R.layout.viewpage);

		//背景平铺
		LinearLayout layout = (LinearLayout) findViewById(R.id.viewpage_layout);
		Bitmap background = HomePageActivity.createTiledBackground();
		layout.setBackgroundDrawable(new BitmapDrawable(getResources(), background));

		backButton = (Button) findViewById(R.id.viewpage_back);
		pageIndexText = (TextView) findViewById(R.id.viewpage_page_index);

		//获取显示的第一页的索引
		currentIndex = getIntent().getExtras().getInt("tid");

		helper = new ContentLoader();

		inflater = getLayoutInflater();

		// Needs pageIds to be non-null, so starting this screen without the list screen's
		// assignment fails here.
		pageTotal = pageIds.length;

		// A "tid" of 2 with 10 ids shows "3/10"; the label is 1-based while currentIndex is
		// 0-based.
		pageIndexText.setText((currentIndex + 1) + "/" + pageTotal);

		pageViews = new ArrayList<View>();
		// One placeholder per page, so pageViews.size() equals pageTotal.
		for (int index = 0; index < pageTotal; index++) {
			pageViews.add(new LinearLayout(this));
		}

		viewPager = (ViewPager) findViewById(R.id.viewpage);
		viewPager.setAdapter(new ViewPageAdapter(this));
		// The adapter is set first so the pages exist; setCurrentItem then opens the tapped
		// article instead of page 0.
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(new ViewPagePageChangeListener(this));

		backButton.setOnClickListener(new ViewPageClearClickListener(this));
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
