/*
 * Fills one question-detail page once its raw content arrives. It holds that page's six text
 * views, its loading layout and the URL they were tagged with. onContentLoaded parses the content
 * as JSON and, when "state" is "1", copies the fields of the "data" object into the views.
 */
package com.cynorix.ziko;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.ziko.tools.ContentCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ViewPage3DetailCallback implements ContentCallback {

	final ViewPage3Adapter adapter;
	private final TextView titleView;
	private final String tag;
	private final TextView usernameView;
	private final TextView questionTimeView;
	private final TextView questionView;
	private final TextView answerTimeView;
	private final TextView answerView;
	private final LinearLayout layout;

	ViewPage3DetailCallback(final ViewPage3Adapter adapter,
			final TextView titleView, final String tag, final TextView usernameView,
			final TextView questionTimeView, final TextView questionView,
			final TextView answerTimeView, final TextView answerView,
			final LinearLayout layout) {
		this.adapter = adapter;
		this.titleView = titleView;
		this.tag = tag;
		this.usernameView = usernameView;
		this.questionTimeView = questionTimeView;
		this.questionView = questionView;
		this.answerTimeView = answerTimeView;
		this.answerView = answerView;
		this.layout = layout;
	}
	
	@Override
	public final void onContentLoaded(String content) {
		// Content equal to "e" skips parsing. The loading layout below is still hidden after that
		// skip and after a caught JSONException.
		if (!content.equals("e")) {
			JSONObject dJson = null;
			try {
				dJson = new JSONObject(content);
				if (dJson.getString("state").equals("1")) {
					// Each lookup matches the URL tag set in ViewPage3Adapter; a TextView returns
					// itself when its own tag equals the URL.
					final TextView titleText = (TextView) titleView.findViewWithTag(tag);
					final TextView usernameText = (TextView) usernameView.findViewWithTag(tag);
					final TextView questionTimeText = (TextView) questionTimeView.findViewWithTag(tag);
					final TextView questionText = (TextView) questionView.findViewWithTag(tag);
					final TextView answerTimeText = (TextView) answerTimeView.findViewWithTag(tag);
					final TextView answerText = (TextView) answerView.findViewWithTag(tag);
					// Keys are read as spelled, e.g. "qusetion_time" and "qusetion". A missing key
					// throws JSONException, which is caught, so views after it keep their old
					// text.
					JSONObject tempObj = dJson.getJSONObject("data");
					titleText.setText(tempObj.getString("title"));
					usernameText.setText(tempObj.getString("username"));
					questionTimeText.setText(tempObj.getString("qusetion_time"));
					questionText.setText(tempObj.getString("qusetion"));
					answerTimeText.setText(tempObj.getString("answer_time"));
					answerText.setText(tempObj.getString("answer"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		layout.setVisibility(View.GONE);
	}

}
