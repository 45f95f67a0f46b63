/*
 * Fetches the doctor's photo off the main thread and hands it to the UI through a Handler. It
 * reads activity.photoUrl and takes the bitmap from the shared ContentLoader.contentCache when
 * that soft reference still holds one; otherwise it downloads, decodes and caches it. Either way
 * it stores a reference in activity.imageCache before sending what 0, which
 * DoctorDetailImageHandler reads to set the image.
 */
package com.cynorix.ziko;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cynorix.ziko.tools.ContentLoader;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;

final class DoctorDetailImageThread extends Thread {
	
	final DoctorDetailActivity activity;
	private final Handler handler;
	
	DoctorDetailImageThread(final DoctorDetailActivity activity, final Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		try {
			if (activity.photoUrl != null) {
				// Both checks are needed because a key can stay in the map after the garbage
				// collector has cleared its soft reference.
				if (ContentLoader.contentCache.containsKey(activity.photoUrl)
						&& ContentLoader.contentCache.get(activity.photoUrl).get() != null) {
					SoftReference<Bitmap> bmRef = 
							ContentLoader.contentCache.get(activity.photoUrl);
	                activity.imageCache = bmRef;
					Message m = new Message();
					m.what = 0;
					handler.sendMessage(m);
					Log.i("map", "11111");
				} else {
					URL url = new URL(activity.photoUrl);
					URLConnection conn = url.openConnection();
					conn.connect();
					InputStream in = conn.getInputStream();
					Bitmap bm = BitmapFactory.decodeStream(in);
					in.close();
					ContentLoader.contentCache.put(activity.photoUrl, new SoftReference<Bitmap>(bm));
	                activity.imageCache = new SoftReference<Bitmap>(bm);
					Message m = new Message();
					m.what = 0;
					handler.sendMessage(m);
					Log.i("map", "22222");
				}
			}
		} catch (Exception e) {
		}
		
	}

}
