/*
 * Receives the text a ContentLoader request produces, or "e" when loading failed.
 */
package com.cynorix.ziko.tools;

public interface ContentCallback {
    void onContentLoaded(String responseJson);
}
