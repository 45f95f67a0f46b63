/*
 * Blocking GET helper: opens a connection with 10-second connect and read timeouts, treats any
 * status but 200 as an IOException, reads the whole body in 4096-byte chunks and decodes it as
 * UTF-8.
 */
package com.cynorix.ziko.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpUtil {

    /**
     * GET 请求，返回 UTF-8 文本；连接失败或状态码不是 200 时抛出异常
     */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != 200) {
                // The message names the status and URL, as "HTTP 404 " followed by the address.
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            // Runs on every exit, including the non-200 throw.
            connection.disconnect();
        }
    }

}
