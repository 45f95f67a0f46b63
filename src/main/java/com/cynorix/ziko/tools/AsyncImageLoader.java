/*
 * Bitmap loader with a shared cache of soft references keyed by URL: getCachedBitmap and
 * loadBitmapAsync look there first, and on a miss loadBitmapAsync starts a thread running
 * ImageDownloadTask with an ImageCallbackHandler built for the callback and URL. downloadBitmap
 * fetches the URL twice, once for bounds and once to decode at a reduced sample size.
 */
package com.cynorix.ziko.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * 一个异步加载图片类。
 * 
 */
public class AsyncImageLoader extends Activity {

    /**
     * Values are SoftReference objects holding bitmaps, so the VM may clear one under memory
     * pressure and a lookup then treats that URL as missing.
     */
    public static HashMap cache;// 用于对图片的缓存
    static int loadCount = 0;
    static Bitmap placeholderBitmap = null;

    /**
     * Each construction replaces the static cache with an empty map, dropping what earlier
     * instances stored.
     */
    public AsyncImageLoader() {
        cache = new HashMap();
    }

    public static Bitmap getCachedBitmap(String imageUrl) {
        // 判断缓存中有没有图片
        if (cache.containsKey(imageUrl)) {
            // 有则得到该图片
            SoftReference softReference = (SoftReference) cache.get(imageUrl);
            Bitmap drawable = (Bitmap) softReference.get();
            if (drawable != null) {
                return drawable;
            }
        }

        // null means never cached or cleared by the collector.
        return null;
    }

    public static Bitmap downloadBitmap(String imageUrl) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPurgeable = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // The first pass decodes bounds only, filling outWidth without allocating pixels, and uses
        // up the first stream.
        opts.inJustDecodeBounds = true;
        InputStream inputStream = null;
        try {
            inputStream = new URL(imageUrl).openStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        BitmapFactory.decodeStream(inputStream, null, opts);
        opts.inJustDecodeBounds = false;
        // Integer division by 200 happens before the float conversion: a 450-px width gives 2, a
        // 399-px width gives 1, and widths under 200 give 0, lifted to 1 below.
        float scale = opts.outWidth / 200;
        scale = scale < 1 ? 1 : scale;
        scale = Math.round(scale);
        opts.inSampleSize = (int) scale;

        InputStream newInputStream = null;
        try {
            // A second connection is opened because the bounds pass consumed the first stream.
            newInputStream = new URL(imageUrl).openStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bm = BitmapFactory.decodeStream(newInputStream, null, opts);

        return bm;
    }

    public final Bitmap loadBitmapAsync(String url, ImageCallback callback) {
        Bitmap cachedImage = null;
        // 判断缓存中有没有图片
        if (cache.containsKey(url)) {
            // 有则得到该图片
            SoftReference softReference = (SoftReference) cache.get(url);
            cachedImage = (Bitmap) softReference.get();
            if (cachedImage != null) {
                // On a hit the callback runs at once on the caller's thread and the bitmap is also
                // returned.
                callback.onImageLoaded(cachedImage, url);
            }
        }

        if (cachedImage == null) {
            // 用于异步加载图片
            Handler handler = new ImageCallbackHandler(this, callback, url);
            new Thread(new ImageDownloadTask(this, url, handler)).start();
        }
        return cachedImage;
    }

    final Handler imageHandler = new ImageBundleHandler(this);

}
