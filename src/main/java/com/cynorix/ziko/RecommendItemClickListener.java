/*
 * Row tap handler that reads the tapped entry's download URL and title and starts its download.
 */
package com.cynorix.ziko;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Downloads the tapped app; notification id 0 stays the update's, so rows start at 1.
 */
final class RecommendItemClickListener implements AdapterView.OnItemClickListener {

	final RecommendActivity activity;

	RecommendItemClickListener(final RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) activity.recommendList.get(position);
		// Row 0 gets notification id 1 and row 4 id 5; both keys must exist, since toString on a
		// missing value throws.
		activity.startDownload(position, item.get("a_url").toString(),
				item.get("title").toString(), position + 1);
	}

}
