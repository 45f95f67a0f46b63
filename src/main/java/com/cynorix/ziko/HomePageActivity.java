/*
 * Builds the launcher grid. onCreate stores the screen size in static fields, sizes the banner and
 * the eight tiles from the width, and tags each tile with a number; onClick switches on that
 * number to open a MainActivity tab, the dialer, or one of two booking screens.
 * createTiledBackground is shared with other screens and depends on context and screenHeight set
 * here, so this activity must be created first. Until "UserData" holds "OK", each creation starts
 * a HomePageLoadThread with a HomePageHandler; isUserDataOk writes that "OK". Back must be pressed
 * twice to exit.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.cynorix.ziko.tools.ArticleFileTool;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageActivity extends Activity implements View.OnClickListener {
	/**
	 * These are static so other activities can size their views; they stay 0 until this onCreate
	 * runs.
	 */
	public static int screenWidth;
	public static int screenHeight;
	private static int itemWidth;
	private static int itemHeight;
	private ImageView banner;
	private ImageView tile1;
	private ImageView tile2;
	private ImageView tile3;
	private ImageView tile4;
	private ImageView tile5;
	private ImageView tile6;
	private ImageView tile7;
	private ImageView tile8;
	private ImageView headerImage;
	private LinearLayout bottomBar;
	private static Context context;

	String deviceId;
	String userDataReply;
	/**
	 * exitPending is set by the first back press and timerScheduled is checked before scheduling;
	 * neither is reset in this class.
	 */
	static Boolean exitPending = false;
	static Boolean timerScheduled = false;
	/**
	 * A TimerTask can be scheduled only once, so scheduling exitTask again throws
	 * IllegalStateException; the timerScheduled check guards that call.
	 */
	Timer exitTimer = new Timer();
	TimerTask exitTask = new HomePageTimerTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		context = this;
		setContentView(R.layout.home_page);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		// Tiles are a quarter of the screen wide and 1.145 times as tall: on a 720-pixel screen
		// that is 180 by 206 pixels (206.1 truncated).
		itemWidth = (int) (screenWidth * 0.25);
		itemHeight = (int) (itemWidth * 1.145);
		// The banner is 1.26 times the screen width in height: 907 pixels on a 720-pixel screen
		// (907.2 truncated).
		int headerHeight = (int) (screenWidth * 1.260);
		// Converts 30 dp to pixels with rounding: at density 2.0 this gives 60.5, which the cast
		// turns into 60.
		int hImageMargin = (int) (context.getResources().getDisplayMetrics().density * 30 + 0.5f);

		banner = (ImageView) findViewById(R.id.banner);
		tile1 = (ImageView) findViewById(R.id.tile1);
		tile2 = (ImageView) findViewById(R.id.tile2);
		tile4 = (ImageView) findViewById(R.id.tile4);
		tile3 = (ImageView) findViewById(R.id.tile3);
		tile7 = (ImageView) findViewById(R.id.tile7);
		tile6 = (ImageView) findViewById(R.id.tile6);
		tile8 = (ImageView) findViewById(R.id.tile8);
		tile5 = (ImageView) findViewById(R.id.tile5);
		headerImage = (ImageView) findViewById(R.id.headerImage);
		bottomBar = (LinearLayout) findViewById(R.id.bottomBar);

		tile1.getLayoutParams().width = itemWidth;
		tile1.getLayoutParams().height = itemHeight;
		tile2.getLayoutParams().width = itemWidth;
		tile2.getLayoutParams().height = itemHeight;
		tile4.getLayoutParams().width = itemWidth;
		tile4.getLayoutParams().height = itemHeight;

		tile3.getLayoutParams().width = itemWidth;
		tile3.getLayoutParams().height = itemHeight;
		tile5.getLayoutParams().width = itemWidth;
		tile5.getLayoutParams().height = itemHeight;

		tile7.getLayoutParams().width = itemWidth;
		// Tiles 7 and 8 are slightly shorter, at 1.08 times the width: 194 pixels for a 180-pixel
		// tile.
		tile7.getLayoutParams().height = (int) (itemWidth * 1.08);
		tile8.getLayoutParams().width = itemWidth;
		tile8.getLayoutParams().height = (int) (itemWidth * 1.08);

		// Tile 6 is a wide strip, 80% of the screen width and a fifth of that in height: 576 by
		// 115 pixels on a 720-pixel screen.
		tile6.getLayoutParams().width = (int) (screenWidth * 0.8);
		tile6.getLayoutParams().height = (int) (screenWidth * 0.8 * 0.2);

		RelativeLayout relativeLayout = new RelativeLayout(this);
		// headerImage becomes a 1 by 1 pixel view pushed down by 30 dp plus half the banner
		// height, for example 60 + 453 = 513 pixels at 720 pixels wide and density 2.0. These
		// margins only apply if headerImage sits in a RelativeLayout.
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
				1, 1);
		int margin = headerHeight / 2;
		btnParams.setMargins(0, hImageMargin + margin, 0, 0);
		headerImage.setLayoutParams(btnParams);

		banner.getLayoutParams().width = screenWidth;
		banner.getLayoutParams().height = headerHeight;

		// onClick chooses its action from the tag, not the view id, so every tile that gets this
		// listener needs an Integer tag or the cast there fails.
		tile1.setOnClickListener(this);
		tile1.setTag(1);
		tile2.setOnClickListener(this);
		tile2.setTag(2);
		tile4.setOnClickListener(this);
		tile4.setTag(4);
		tile3.setOnClickListener(this);
		tile3.setTag(3);
		tile7.setOnClickListener(this);
		tile7.setTag(7);
		tile6.setOnClickListener(this);
		tile6.setTag(6);
		tile8.setOnClickListener(this);
		tile8.setTag(8);
		tile5.setOnClickListener(this);
		tile5.setTag(5);

		// The device-id request is sent on every creation until isUserDataOk has stored "OK" under
		// "UserData".
		if (!ArticleFileTool.readArticle("UserData").equals("OK")) {
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// getDeviceId needs the phone-state permission. The id is stored in a field, so it is
			// set before the thread that receives this activity starts.
			deviceId = tm.getDeviceId();
			HomePageHandler userDataHandler = new HomePageHandler(this);
			HomePageLoadThread userDataThread = new HomePageLoadThread(this,
					userDataHandler);
			userDataThread.start();
		}
	}

	/**
	 * Builds a bitmap as wide as the ptrn drawable and as tall as the screen by stacking copies of
	 * the tile from the top. The copy count is a ceiling division: with screenHeight 1280 and a
	 * 300-pixel tile, (1280 + 299) / 300 = 5 copies, and the last copy is clipped at the bitmap's
	 * edge. If screenHeight is still 0, createBitmap rejects the size.
	 */
	public static Bitmap createTiledBackground() {
		Resources resources = context.getResources();
		Bitmap tile = BitmapFactory.decodeResource(resources, R.drawable.ptrn);
		int tileY = (screenHeight + tile.getHeight() - 1) / tile.getHeight();
		Bitmap pattern = Bitmap.createBitmap(tile.getWidth(), screenHeight,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(pattern);
		// Repeat the pattern vertically until it covers the screen height
		for (int y = 0; y < tileY; y++) {
			c.drawBitmap(tile, 0, tile.getHeight() * y, null);
		}

		return pattern;
	}

	/**
	 * Returns true only when the reply parses and its "type" is the string "0"; in that case it
	 * also saves "OK" under "UserData", so onCreate skips the request on later launches.
	 * Unparsable JSON or a missing "type" logs the exception and returns false.
	 */
	public static boolean isUserDataOk(String json) {
		boolean isOk = false;

		try {
			JSONObject obj = new JSONObject(json);
			if (obj.getString("type").equals("0")) {
				ArticleFileTool.writeArticle("UserData", "OK");
				isOk = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return isOk;
	}

	@Override
	public void onClick(View v) {
		// Cases 1 to 5 open MainActivity with the matching tab button id and tab name as the "bid"
		// and "tab" extras. A tag outside 1 to 8 does nothing.
		int id = (Integer) v.getTag();
		switch (id) {
		case 1:
			Intent intent1 = new Intent(HomePageActivity.this,
					MainActivity.class);
			intent1.putExtra("bid", R.id.tab_btn1);
			intent1.putExtra("tab", "Tab1");
			startActivity(intent1);
			break;
		case 2:
			Intent intent2 = new Intent(HomePageActivity.this,
					MainActivity.class);
			intent2.putExtra("bid", R.id.tab_btn2);
			intent2.putExtra("tab", "Tab2");
			startActivity(intent2);
			break;
		case 3:
			Intent intent3 = new Intent(context, MainActivity.class);
			intent3.putExtra("bid", R.id.tab_btn3);
			intent3.putExtra("tab", "Tab3");
			startActivity(intent3);
			break;
		case 4:
			Intent intent4 = new Intent(HomePageActivity.this,
					MainActivity.class);
			intent4.putExtra("bid", R.id.tab_btn4);
			intent4.putExtra("tab", "Tab4");
			startActivity(intent4);
			break;
		case 5:
			Intent intent5 = new Intent(HomePageActivity.this,
					MainActivity.class);
			intent5.putExtra("bid", R.id.tab_btn5);
			intent5.putExtra("tab", "Tab5");
			startActivity(intent5);
			break;
		case 6:
			// ACTION_DIAL only fills in the number in the dialer and needs no call permission.
			// Cases 6 to 8 each log their event twice, once labelled "pass" and once "eventLabel".
			Uri uri = Uri.parse("tel:" + "400-555-0100");
			Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(dialIntent);
			StatService.onEvent(this, "tel", "pass", 1);
			StatService.onEvent(context, "tel", "eventLabel", 1);
			break;
		case 7:
			startActivity(new Intent(context, YuYueActivity.class));
			StatService.onEvent(this, "online_questions", "pass", 1);
			StatService.onEvent(context, "online_questions", "eventLabel", 1);
			break;
		case 8:
			startActivity(new Intent(HomePageActivity.this,
					YuYueActivity1.class));
			StatService.onEvent(this, "yuyue", "pass", 1);
			StatService.onEvent(context, "yuyue", "eventLabel", 1);
			break;

		}
	}

	/**
	 * The first back press sets exitPending, shows a toast and schedules exitTask for two seconds
	 * later. A back press while exitPending is true finishes the activity and ends the process.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!exitPending) {
				exitPending = true;
				Toast.makeText(HomePageActivity.this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				if (!timerScheduled)
					exitTimer.schedule(exitTask, 2000);
			} else {
				this.finish();
				System.exit(0);
			}
		}
		return false;
	}

	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
