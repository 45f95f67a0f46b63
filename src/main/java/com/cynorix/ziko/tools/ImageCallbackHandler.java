/*
 * Delivers a loaded image to an ImageCallback on this handler's thread. It pairs message.obj,
 * which must be a Bitmap like the one ImageDownloadTask sends, with the URL fixed at construction.
 */
package com.cynorix.ziko.tools;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 异步加载图片
 * 
 */
final class ImageCallbackHandler extends Handler {
    final AsyncImageLoader loader;
    
    private final ImageCallback callback;
    private final String url;

    
    ImageCallbackHandler(AsyncImageLoader loader,ImageCallback callback, String url) {
        this.loader = loader;
        this.callback = callback;
        this.url = url;
    }

    public final void handleMessage(Message message) {
    	callback.onImageLoaded((Bitmap) message.obj, url);
        super.handleMessage(message);
    }
}
