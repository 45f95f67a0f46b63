/*
 * Passes the raw response or cached text from RawContentThread, or "e" on failure, to the
 * ContentCallback on this handler's thread.
 */
package com.cynorix.ziko.tools;

import android.os.Handler;
import android.os.Message;

/**
 * JSON 不解析文章
 * 
 */
final class RawContentHandler extends Handler {
    final ContentLoader loader;

    private final ContentCallback callback ;
    
    RawContentHandler(ContentLoader loader,ContentCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    public final void handleMessage(Message msg) {
    	callback.onContentLoaded(msg.obj.toString());
    }
}
