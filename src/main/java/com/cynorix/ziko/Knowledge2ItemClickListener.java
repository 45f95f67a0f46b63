/*
 * Opens ViewPageActivity at the tapped article. It first copies activity.ids into the static
 * ViewPageActivity.pageIds, which ViewPageAdapter indexes by page position, then passes the tapped
 * position as the "tid" extra. The copy comes before startActivity so the pager finds the ids in
 * place.
 */
package com.cynorix.ziko;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Knowledge2ItemClickListener implements
		AdapterView.OnItemClickListener {

	final Knowledge2Activity activity;
	
	Knowledge2ItemClickListener(final Knowledge2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, final View v, final int position, final long id) {
		ViewPageActivity.pageIds = activity.ids;
		Intent intent = new Intent(activity.context,
				ViewPageActivity.class);
		intent.putExtra("tid", position);
		activity.startActivity(intent);
	}

}
