/*
 * Handler bound to an AsyncImageLoader; on each message it runs the base handling and then reads
 * the entries of the message's data bundle by key.
 */
package com.cynorix.ziko.tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 图片加载
 * 
 */
final class ImageBundleHandler extends Handler {
    final AsyncImageLoader loader;
    
    ImageBundleHandler(AsyncImageLoader loader) {
    	this.loader = loader;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);

        Bundle bundle = message.getData();
        bundle.getParcelable("imageCallback");
        bundle.getParcelable("map");
        bundle.getParcelable("imageView");
        bundle.get("imageUrl").toString();

    }
}
