/*
 * Downloads a package file in the background and shows its progress in a notification.
 * onStartCommand reads the file and app names from the start intent, prepares the target file and
 * the notification, and starts a DownloadTask thread. downloadFile streams a URL into a file and
 * raises the shown percentage in steps of ten. The package-private fields are shared with
 * DownloadCompleteHandler, so onStartCommand must fill them before a result message arrives.
 */
package com.cynorix.ziko.tools;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.cynorix.ziko.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
    String fileName;
    String appName;
    private int retryCount = 0;
    /**
     * Serves both as the notification id and as the PendingIntent request code; every notify in
     * this service and its handler uses it.
     */
    int notificationId = 0;

    File downloadDir = null;

    File apkFile = null;
    NotificationManager notificationManager = null;
    Notification notification = null;

    /**
     * Explicit intent for this service, which stopService uses to stop it.
     */
    Intent serviceIntent = null;
    private Intent extraIntent = null;
    PendingIntent contentIntent = null;

    /**
     * Built when Android constructs the service on the main thread, so its messages are handled
     * there.
     */
    Handler completionHandler = new DownloadCompleteHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.e("Service", "start onCreate~~~");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the service was killed brings no intent and so no file to fetch.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras();
        fileName = extras.getString("filename");
        appName = extras.getString("appname");
        // The id comes from the start intent's flags, so starts with different flag values post
        // separate notifications.
        notificationId = intent.getFlags();
        Log.i("filename", fileName + "/" + appName);

        // When external storage is not mounted, downloadDir and apkFile keep their previous
        // values, which are null on the first start.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            downloadDir = new File(Environment.getExternalStorageDirectory(),
                    "/ZIKO_CynoRix/");

            apkFile = new File(downloadDir.getPath(), appName + ".apk");
        }

        notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();

        serviceIntent = new Intent(this, DownloadService.class);
        contentIntent = PendingIntent.getActivity(this, notificationId,
                serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.icon = R.drawable.notify_update;
        notification.tickerText = "开始下载";
        notification.setLatestEventInfo(this, appName, "0%", contentIntent);

        notificationManager.notify(notificationId, notification);
        // The download runs off the main thread, and this method returns at once.
        Thread downLoadTask = new Thread(new DownloadTask(this));
        downLoadTask.start();

        return super.onStartCommand(intent, flags, startId);
    }

    public final long downloadFile(String url, File downloadtoFile) {
        // This is where the file will be downloaded
        try {
            HttpURLConnection connection = null;
            InputStream data = null;
            FileOutputStream writer = null;
            try {
                // Create a connection to the file and get the file length
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("User-Agent", "PacificHttpClient");

                // Connecting gives up after 10 s, and each read gives up after 50 s without data;
                // either raises an exception to the caller.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(50000);

                int contentLength = connection.getContentLength();
                int responseCode = connection.getResponseCode();
                // Only 404 is rejected here; other error statuses surface as an IOException from
                // getInputStream.
                if (responseCode == 404) {
                    throw new Exception("fail!");
                }

                // Create file input stream
                data = connection.getInputStream();

                // Create file output stream
                writer = new FileOutputStream(downloadtoFile, false);

                // This will be used to write the downloaded data into the file we
                // created
                byte buffer[] = new byte[4096];
                // Temporary variable to store the number of bytes being read at a
                // time
                int bytesReadSize = 0;
                long totalBytesRead = 0;
                int tag = 0;
                // Read from the file connection and write into the file
                while ((bytesReadSize = data.read(buffer)) > 0) {

                    writer.write(buffer, 0, bytesReadSize);
                    totalBytesRead += bytesReadSize;
                    // Without a content length (-1) the percentage stays at 0.
                    long percent = contentLength > 0 ? totalBytesRead * 100 / contentLength : 0;

                    // update the notification only at every further 10 percent
                    if (tag != 0
                            && ((int) percent - 10) < tag) {
                        // The first chunk always notifies and sets tag to 10; after that a chunk
                        // is skipped until percent reaches tag + 10. With 100000 bytes read 4096
                        // at a time, the notifications show 4%, then 20%, 30% and so on. Because
                        // tag grows by only 10 per notify, a jump from 4% to 55% makes every later
                        // read notify until tag catches up.
                        continue;
                    }
                    tag += 10;
                    notification
                            .setLatestEventInfo(DownloadService.this, "正在下载",
                                    percent + "%",
                                    contentIntent);
                    notificationManager.notify(notificationId, notification);
                    Log.i("updateNotificationManager", String.valueOf(notificationId)
                            + percent + "%");

                }

                // Bytes actually written, counted whether or not contentLength was known.
                return totalBytesRead;

            } finally {
                // Runs on success and on failure alike; the connection is released before both
                // streams are closed.
                if (connection != null)
                    connection.disconnect();
                if (data != null)
                    data.close();
                if (writer != null)
                    writer.close();
            }
        } catch (Throwable e) {
            // Checked exceptions leave unchanged and undeclared, so callers receive the original
            // IOException or other Throwable.
            throw sneakyThrow(e);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
