/*
 * Supplies article pages for ViewPageActivity's pager: the page count follows activity.pageViews,
 * and the article for each position comes from the static ViewPageActivity.pageIds. Each page is
 * inflated on demand with its title and body views tagged by the detail URL. activity.helper then
 * loads the parsed article into ViewPageLoadCallback, which fills the views and hides the progress
 * bar. Pages are matched by identity, and no pager state is saved.
 */
package com.cynorix.ziko;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ViewPageAdapter extends PagerAdapter {
	
	final ViewPageActivity activity;
	
	ViewPageAdapter(final ViewPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		Log.i("removeView", position + object.toString());
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public final void finishUpdate(View container) {
	}
	
	@Override
	public final int getCount() {
		return activity.pageViews.size();
	}
	
	@Override
	public final int getItemPosition(Object object) {
		System.out.println("getItemPosition");
		return super.getItemPosition(object);
	}
	
	@Override
	public final Object instantiateItem(View container, int position) {
		// Example: a pageIds[position] of 7 gives methodDetail.php?aid=7 and the cache key "tid7".
		// pageIds therefore needs at least getCount() entries.
		final String url = "http://app.backend.example/clinic/methodDetail.php?aid=" + ViewPageActivity.pageIds[position];
		final View v = activity.inflater.inflate(R.layout.viewpager_detail, null);
		final TextView title = (TextView) v.findViewById(R.id.vptitle);
		final TextView content = (TextView) v.findViewById(R.id.vpcontent);
		final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.vpprogressbar);
		title.setTag(url);
		content.setTag(url);
		activity.helper.loadParsedArticle(url, "tid" + ViewPageActivity.pageIds[position],
				new ViewPageLoadCallback(this, title, url, content, progressBar));
		((ViewPager) container).addView(v);
		return v;
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}
	
	@Override
	public final Parcelable saveState() {
		return null;
	}
	
	@Override
	public final void startUpdate(View container) {
	}

}
