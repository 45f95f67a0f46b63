/*
 * Works like ParsedArticleThread but stores and sends the server response unparsed. It uses the
 * file copy at path when that holds usable text; otherwise it downloads from url and saves the
 * response first.
 */
package com.cynorix.ziko.tools;

import android.os.Handler;
import android.os.Message;

/**
 * 加载文章线程不解析
 * 
 */
final class RawContentThread extends Thread {
    final ContentLoader loader;
    
    private final String path;
    private final Handler handler;
    private final String url;

    RawContentThread(ContentLoader loader,String path,Handler handler,String url) {
        this.loader = loader;
        this.path = path;
        this.handler = handler;
        this.url = url;
    }

    public final void run() {
        try {
            // readArticle returning "" or "e" means no usable copy; when a copy is used, the file
            // is read again below.
            if (ArticleFileTool.readArticle(this.path).equals("")
                    || ArticleFileTool.readArticle(this.path).equals("e")) {
                String content = HttpUtil
                        .get(this.url);
                ArticleFileTool.writeArticle(this.path, content);
                Message msg = handler.obtainMessage(0, content);
                handler.sendMessage(msg);
            } else {
                String content = ArticleFileTool
                        .readArticle(this.path);
                Message msg = handler.obtainMessage(0, content);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the handler still gets message 0, carrying "e" instead of content.
            handler.sendMessage(handler.obtainMessage(0, "e"));
        }

    }
}
