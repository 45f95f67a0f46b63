package com.cynorix.ziko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cynorix.ziko.tools.DownloadService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	@After
	public void restoreVersion() throws Exception {
		Backend.load();
	}

	static MoreActivity more() throws Exception {
		return KnowledgeTest.tab(MoreActivity.class);
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static Notification notification(Context context, int id) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(id);
	}

	static String text(Notification n) {
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	static DownloadService download(Intent intent) {
		DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
		service.onStartCommand(intent, 0, 1);
		return service;
	}

	@Test
	public void feedbackOpensTheFeedbackBox() throws Exception {
		more().findViewById(R.id.more_feedback).performClick();
		assertEquals("意见反馈", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aNewerVersionIsOfferedAndDownloadedWithNotifications() throws Exception {
		MoreActivity more = more();
		more.findViewById(R.id.more_update).performClick();
		AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != MoreActivity.progressDialog);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本:2.0\n是否更新 ?", message(dialog));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.waitFor(() -> true);
		Intent intent = shadowOf(more).getNextStartedService();
		assertEquals("http://www.update-server.example/phone/ziko.apk", intent.getStringExtra("filename"));
		DownloadService service = download(intent);
		File apk = new File(Environment.getExternalStorageDirectory(), "ZIKO_CynoRix/ZIKO.apk");
		AppRun.waitFor(() -> text(notification(service, 0)).startsWith("下载完成,点击安装"));
		assertEquals(new File("stubs/backend/files/ziko.apk").length(), apk.length());
		Intent install = shadowOf(notification(service, 0).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
	}

	@Test
	public void theSameVersionIsReportedAsLatestAndFailuresAreToasted() throws Exception {
		Backend.verCode = "1";
		Backend.verName = "1.0";
		MoreActivity more = more();
		more.findViewById(R.id.more_update).performClick();
		AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != MoreActivity.progressDialog);
		assertEquals("当前版本:1.0\n已是最新版,无需更新!", message(ShadowAlertDialog.getLatestAlertDialog()));

		Backend.verCode = "new";
		more.findViewById(R.id.more_update).performClick();
		AppRun.waitFor(() -> !MoreActivity.progressDialog.isShowing());
		assertEquals("检测失败,网络不可用或网络忙~", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, more.latestVerCode);
		assertFalse(more.fetchLatestVersion());

		ConnectivityManager cm = (ConnectivityManager) more.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		more.findViewById(R.id.more_update).performClick();
		AppRun.waitFor(() -> !MoreActivity.progressDialog.isShowing());
		assertEquals("没有连接网络~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recommendedAppsAreListedWithImagesAndATapDownloadsOne() throws Exception {
		MoreActivity more = more();
		more.findViewById(R.id.more_recommend).performClick();
		RecommendActivity recommend = AppRun.next(more);
		AppRun.waitFor(() -> recommend.listView.getChildCount() == 2
				&& ((ImageView) recommend.listView.getChildAt(1).findViewById(R.id.img_item_image)).getDrawable() != null);
		assertEquals("睡眠日记", ((TextView) recommend.listView.getChildAt(1).findViewById(R.id.img_item_title)).getText().toString());
		assertEquals("记录睡眠，改善作息。", ((TextView) recommend.listView.getChildAt(1).findViewById(R.id.img_item_text)).getText().toString());
		shadowOf(recommend.listView).performItemClick(0);
		AppRun.waitFor(() -> recommend.downloadDone == 1);
		File apk = new File(Environment.getExternalStorageDirectory(), "ZIKO_CynoRix/脉搏助手.apk");
		assertEquals(new File("stubs/backend/files/app1.apk").length(), apk.length());
		Notification done = notification(recommend, 1);
		assertEquals("下载完成,点击安装", text(done));
		assertEquals(apk.getAbsolutePath(), shadowOf(done.contentIntent).getSavedIntent().getData().getPath());

		// A server that sends the file without a content length.
		HttpServer chunked = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		chunked.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(Files.readAllBytes(Paths.get("stubs/backend/files/app2.apk")));
			exchange.close();
		});
		chunked.start();
		try {
			recommend.startDownload(1, "http://localhost:" + chunked.getAddress().getPort() + "/app2.apk", "睡眠日记", 2);
			AppRun.waitFor(() -> text(notification(recommend, 2)).equals("下载完成,点击安装"));
		} finally {
			chunked.stop(0);
		}
		assertEquals(new File("stubs/backend/files/app2.apk").length(),
				new File(Environment.getExternalStorageDirectory(), "ZIKO_CynoRix/睡眠日记.apk").length());
	}

	@Test
	public void recommendWithoutANetworkLoadsNothing() throws Exception {
		MoreActivity more = more();
		ConnectivityManager cm = (ConnectivityManager) more.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		more.findViewById(R.id.more_recommend).performClick();
		RecommendActivity recommend = AppRun.next(more);
		assertEquals("没有连接网络~", ShadowToast.getTextOfLatestToast());
		assertNull(recommend.listView.getAdapter());
	}

	@Test
	public void aFailedDownloadSaysSoAndARestartWithoutAnIntentStops() throws Exception {
		AppRun.home();
		Intent intent = new Intent().putExtra("filename", "http://www.update-server.example/phone/missing.apk")
				.putExtra("appname", "missing");
		DownloadService service = download(intent);
		AppRun.waitFor(() -> text(notification(service, 0)).equals("下载失败"));
		assertFalse(Intent.ACTION_VIEW.equals(shadowOf(notification(service, 0).contentIntent).getSavedIntent().getAction()));
		assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 2));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void aboutShowsTheIntroductionAndReportsPauseAndResume() throws Exception {
		StatService.records.clear();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().pause().get();
		assertTrue(((TextView) about.findViewById(R.id.companyIntroduction)).getText().toString().contains("示例数码工作室"));
		assertEquals("[resume:AboutActivity, pause:AboutActivity]", StatService.records.toString());
	}
}
