/*
 * AsyncTask that loads the image named by an ImageView's tag. doInBackground downloads and caches
 * it off the main thread, and onPostExecute sets it on that view on the main thread. The view is
 * held in targetView between the two steps, and since a task executes once, it serves one view.
 */
package com.cynorix.ziko.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 获取图片
 * 
 */
public final class ImageLoadTask extends AsyncTask {

    private ImageView targetView;
    final ContentLoader loader;
    
    public ImageLoadTask(ContentLoader loader) {
    	this.loader = loader;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] must be an ImageView whose tag holds the image URL as text.
        Bitmap bitmap = downloadBitmap((ImageView) params[0]);
        return bitmap;
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            Bitmap bitmap = (Bitmap) result;
            targetView.setImageBitmap(bitmap);
            targetView = null;
        }
    }

    private Bitmap downloadBitmap(ImageView imageView) {
        Bitmap bitmap = null;
        // With no tag the result is null, but the view is still recorded.
        if (imageView.getTag() != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(imageView.getTag()
                        .toString()).openConnection();
                connection.setDoInput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();
                InputStream stream = connection.getInputStream();

                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();

                // Relies on contentCache having been created by a ContentLoader constructor; the
                // key is the tag text.
                ContentLoader.contentCache.put(imageView.getTag()
                        .toString(), new SoftReference<Bitmap>(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        targetView = imageView;
        return bitmap;
    }

}
