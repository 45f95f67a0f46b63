/*
 * Loads article text on a worker thread, keeps a file copy as a cache, and hands the text to a
 * ContentCallback on the requesting thread. loadRawContent passes the response through unchanged;
 * loadParsedArticle reduces it with parseArticle.
 */
package com.cynorix.ziko.tools;

import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 加载内容
 * 
 */
public final class ContentLoader {

    public static HashMap<String, SoftReference<Bitmap>> contentCache;// 用于对图片的缓存

    /**
     * Each constructor call replaces the shared static cache with an empty map.
     */
    public ContentLoader() {
        contentCache = new HashMap<String, SoftReference<Bitmap>>();
    }

    public static String parseArticle(String json) {
        JSONObject jsonObj;
        JSONObject dataJson;

        String returnString = "e";

        try {
            jsonObj = new JSONObject(json);
            if (jsonObj.getString("state").equals("1")) {
                dataJson = jsonObj.getJSONObject("data");
                // Example: state "1", title "A" and body "B" give "A@%@B"; any other state or
                // malformed JSON leaves "e".
                returnString = dataJson.getString("title") + "@%@"
                        + dataJson.getString("body");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnString;
    }

    public final String loadRawContent(String url, String filePath,
            final ContentCallback callback) {
        // The Handler binds to the calling thread's Looper, so this must be called from a Looper
        // thread; the text arrives only through the callback.
        Handler handler = new RawContentHandler(this, callback);
        new RawContentThread(this, filePath, handler, url).start();

        return null;
    }

    public final String loadParsedArticle(String url, String filePath,
            final ContentCallback callback) {
        Handler handler = new ParsedArticleHandler(this, callback);

        new ParsedArticleThread(this, filePath, handler, url).start();

        return null;
    }

}
