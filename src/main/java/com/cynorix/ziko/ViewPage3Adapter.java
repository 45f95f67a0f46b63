/*
 * Supplies the pages of a ViewPager that shows question-and-answer details. There is one page per
 * entry of activity.pages, and each page's content comes from Knowledge3Activity.posts at the same
 * position. Each page is inflated on demand and its text views are tagged with the detail URL.
 * activity.cacheHelper then loads the raw content and hands it to ViewPage3DetailCallback, which
 * fills the views and hides the loading layout. Pages are matched to views by identity and removed
 * on destroy, and no pager state is saved or restored.
 */
package com.cynorix.ziko;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewPage3Adapter extends PagerAdapter {

	final ViewPage3Activity activity;

	ViewPage3Adapter(final ViewPage3Activity activity) {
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
		return activity.pages.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		System.out.println("getItemPosition");
		return super.getItemPosition(object);
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		// Example: a post with postid 42 gives hy_detail.php?qid=42 and the cache key "tid42". The
		// URL is also the tag the callback later uses to look the views up.
		final String url = "http://app.backend.example/clinic/ask/hy_detail.php?qid="
				+ Knowledge3Activity.posts.get(position).get("postid");
		final View v = activity.inflater.inflate(R.layout.viewpager_detail3, null);
		final TextView title = (TextView) v.findViewById(R.id.vptitle3);
		final TextView username = (TextView) v.findViewById(R.id.vpusername);
		final TextView answer = (TextView) v.findViewById(R.id.vpanswer);
		final TextView questionTime = (TextView) v.findViewById(R.id.vpqtime);
		final TextView question = (TextView) v.findViewById(R.id.vpquestion);
		final TextView answerTime = (TextView) v.findViewById(R.id.vpatime);
		final LinearLayout progressBar = (LinearLayout) v.findViewById(R.id.loadProgress);
    	progressBar.getLayoutParams().height = (int) (HomePageActivity.screenHeight * 0.9);
		title.setTag(url);
		username.setTag(url);
		answer.setTag(url);
		questionTime.setTag(url);
		question.setTag(url);
		answerTime.setTag(url);
		activity.cacheHelper.loadRawContent(url, "tid" + Knowledge3Activity.posts.get(position).get("postid"),
				new ViewPage3DetailCallback(this, title, url, username, questionTime,
						question, answerTime, answer, progressBar));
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
