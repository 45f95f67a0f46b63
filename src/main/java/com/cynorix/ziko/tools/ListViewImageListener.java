/*
 * Delivers a loaded bitmap to the row image view tagged with its URL; if no view in the list
 * carries that tag, nothing is set.
 */
package com.cynorix.ziko.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ListViewImageListener implements ImageCallback
{
	final ImageListAdapter adapter;
	ListViewImageListener(ImageListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(Bitmap bmp, String imageUrl)
	{
		ImageView imageView = (ImageView)adapter.listView.findViewWithTag(imageUrl);
		if (imageView != null) {
			imageView.setImageBitmap(bmp);
		}
	}
}
