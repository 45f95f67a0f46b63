/*
 * Builds one grid cell per entry of the static DoctorListActivity.doctors list, filling the name
 * and pro_title text and the photo. A photo already in ContentLoader.contentCache is set at once.
 * Otherwise the URL goes on the image view's tag and an ImageLoadTask loads it in the background
 * with a new ContentLoader, which is also kept in activity.dataLoader.
 */
package com.cynorix.ziko;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynorix.ziko.tools.ContentLoader;
import com.cynorix.ziko.tools.ImageLoadTask;

import java.lang.ref.SoftReference;

public final class DoctorListAdapter extends BaseAdapter {

	final DoctorListActivity activity;
	private Context context;

	public DoctorListAdapter(final DoctorListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// The count follows the static list, so DoctorListLoadHandler parses that list before it
		// attaches this adapter.
		return DoctorListActivity.doctors.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than the doctor map; the item click listener likewise
		// passes the position on, and it is looked up in doctors by index.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {

		View listItem = activity.inflater.inflate(
				R.layout.doctor_list_item, null);
		final ImageView iView = (ImageView) listItem.findViewById(R.id.itemphoto);
		TextView nameText = (TextView) listItem.findViewById(R.id.itemname);
		TextView proTitleText = (TextView) listItem.findViewById(R.id.itemprotitle);

		nameText.setText(DoctorListActivity.doctors.get(position)
				.get("name").toString());
		proTitleText.setText(DoctorListActivity.doctors.get(position)
				.get("pro_title").toString());

		iView.setDrawingCacheEnabled(true);

		String photoUrl = DoctorListActivity.doctors.get(position)
				.get("photo").toString();
		activity.dataLoader = new ContentLoader();
		ContentLoader loader = activity.dataLoader;
		new DoctorListAdapterRef(this);
		if (ContentLoader.contentCache.containsKey(photoUrl)) {
			SoftReference<Bitmap> bmRef = 
					ContentLoader.contentCache.get(photoUrl);
			if (bmRef.get() != null) {
				iView.setImageBitmap(bmRef.get());
			}
		} else {
			iView.setTag(photoUrl);
			ImageLoadTask loadTask = new ImageLoadTask(loader);
			loadTask.execute(iView);
		}

		return listItem;
	}
}
