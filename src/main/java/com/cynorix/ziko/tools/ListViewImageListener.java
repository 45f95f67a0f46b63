package com.cynorix.ziko.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ListViewImageListener implements ImageCallback
{
	final ImageListAdapter adapter;
	ListViewImageListener(ImageListAdapter adapter1){
		adapter = adapter1;
	}

	@Override
	public final void onImageLoaded(Bitmap bmp, String img_url)
	{
		// If no view still carries this URL as its tag, the bitmap is dropped.
		ImageView imageView = (ImageView)adapter.listView.findViewWithTag(img_url);
		if (imageView != null) {
			imageView.setImageBitmap(bmp);
		}
	}
}
