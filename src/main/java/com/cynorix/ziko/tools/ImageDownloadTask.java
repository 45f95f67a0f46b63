/*
 * Downloads one image, stores it in the shared AsyncImageLoader cache as a SoftReference the
 * collector may clear, and posts it to the handler as message 0.
 */
package com.cynorix.ziko.tools;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * 下载图片
 * 
 */
final class ImageDownloadTask implements Runnable {
    final AsyncImageLoader loader;

    private final String url;
    private final Handler handler;

    ImageDownloadTask(AsyncImageLoader loader, String url, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.handler = handler;
    }

    public final void run() {
        Bitmap bitmap = AsyncImageLoader.downloadBitmap(url);
        // A failed download sends nothing, so the callback never runs for that URL.
        if (bitmap != null) {
            AsyncImageLoader.cache.put(url, new SoftReference<Bitmap>(bitmap));
            Message message = handler.obtainMessage(0, bitmap);
            handler.sendMessage(message);
        }
    }
}
