/*
 * Opens DoctorDetailActivity for a tapped grid cell and passes the cell's position as the int
 * extra "did". That position is the index into DoctorListActivity.doctors, the same index the
 * adapter uses to build the cell.
 */
package com.cynorix.ziko;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class DoctorListItemClickListener implements
		AdapterView.OnItemClickListener {

	final DoctorListActivity activity;
	
	DoctorListItemClickListener(final DoctorListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, final View v, final int position, final long id) {
		Intent intent = new Intent(
				DoctorListActivity.context,
				DoctorDetailActivity.class);
		intent.putExtra("did", position);
		activity.startActivity(intent);
	}

}
