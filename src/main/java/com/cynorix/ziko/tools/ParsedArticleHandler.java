/*
 * Passes the text from ParsedArticleThread, which is either parseArticle output or "e", to the
 * ContentCallback on this handler's thread.
 */
package com.cynorix.ziko.tools;

import android.os.Handler;
import android.os.Message;

/**
 * JSON 解析文章
 * 
 */
final class ParsedArticleHandler extends Handler {
    final ContentLoader loader;

    private final ContentCallback callback ;
    
    ParsedArticleHandler(ContentLoader loader,ContentCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    public final void handleMessage(Message msg) {
    	callback.onContentLoaded(msg.obj.toString());
    }
}
