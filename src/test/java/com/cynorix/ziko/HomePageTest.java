/*
 * Robolectric tests of the home and tab screens: tile sizes from the screen width, the one-time
 * device-id report, the two-press exit, tile and radio navigation, the phone-number report, and
 * the hotline and consultation tiles with their analytics order.
 */
package com.cynorix.ziko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.baidu.mobstat.StatService;
import com.cynorix.ziko.tools.ArticleFileTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	/** The README's start: prints what the home screen holds. */
	@Test
	public void homeScreenSizesItsTilesFromTheScreenWidth() throws Exception {
		HomePageActivity home = AppRun.home();
		int width = HomePageActivity.screenWidth;
		// For a width of 320, tile is 80: tiles 1 to 5 are 80 by 91 (80 × 1.145 = 91.6,
		// truncated), tiles 7 and 8 are 86 high, tile 6 is 256 wide and the banner 403 high.
		int tile = (int) (width * 0.25);
		for (int id : new int[] { R.id.tile1, R.id.tile2, R.id.tile3, R.id.tile4, R.id.tile5 }) {
			assertEquals(tile, home.findViewById(id).getLayoutParams().width);
			assertEquals((int) (tile * 1.145), home.findViewById(id).getLayoutParams().height);
		}
		assertEquals((int) (tile * 1.08), home.findViewById(R.id.tile7).getLayoutParams().height);
		assertEquals((int) (tile * 1.08), home.findViewById(R.id.tile8).getLayoutParams().height);
		assertEquals((int) (width * 0.8), home.findViewById(R.id.tile6).getLayoutParams().width);
		assertEquals((int) (width * 1.26), home.findViewById(R.id.banner).getLayoutParams().height);
		// Dumps the view tree to standard output, one line per view.
		print(home.getWindow().getDecorView(), "");
	}

	@Test
	public void firstStartSendsTheDeviceIdUntilTheBackendAnswersOk() throws Exception {
		Backend.start();
		TelephonyManager tm = (TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A fixed device id makes the first start's report recognisable in Backend.devices.
		shadowOf(tm).setDeviceId("860000000000001");
		AppRun.home();
		// The home screen writes "OK" under UserData once the backend accepts the id, so waiting
		// on the file also waits for that write.
		AppRun.waitFor(() -> ArticleFileTool.readArticle("UserData").equals("OK"));
		assertTrue(Backend.devices.contains("860000000000001"));
		int sent = Backend.devices.size();
		AppRun.home();
		// A second start must send nothing: the sleep gives any report thread time to reach the
		// backend, and the idle flushes pending messages before the count is compared.
		Thread.sleep(300);
		AppRun.waitFor(() -> true);
		assertEquals(sent, Backend.devices.size());
	}

	@Test
	public void isUserDataOkStoresOnlyTypeZero() {
		// Type "1" and non-JSON text both return false and leave UserData at "e"; only type "0"
		// returns true and writes "OK".
		assertFalse(HomePageActivity.isUserDataOk("{\"type\":\"1\"}"));
		assertFalse(HomePageActivity.isUserDataOk("not json"));
		assertEquals("e", ArticleFileTool.readArticle("UserData"));
		assertTrue(HomePageActivity.isUserDataOk("{\"type\":\"0\"}"));
		assertEquals("OK", ArticleFileTool.readArticle("UserData"));
	}

	@Test
	public void backOnceAsksForASecondPressAndTheTimerClearsIt() throws Exception {
		HomePageActivity home = AppRun.home();
		// The exit flags are static, so they are reset in case another test left them set.
		HomePageActivity.exitPending = false;
		HomePageActivity.timerScheduled = false;
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(HomePageActivity.exitPending);
		// The timer clears the flag without finishing the activity, so one press alone never
		// exits.
		AppRun.waitFor(() -> !HomePageActivity.exitPending);
		assertFalse(home.isFinishing());
	}

	@Test
	public void tilesOneToFiveOpenTheirTabAndTheRadioButtonsSwitchTabs() throws Exception {
		String[] tabs = { "KnowledgeActivity", "Knowledge2Activity", "Knowledge3Activity",
				"DoctorListActivity", "MoreActivity" };
		int[] tiles = { R.id.tile1, R.id.tile2, R.id.tile3, R.id.tile4, R.id.tile5 };
		int[] buttons = { R.id.tab_btn1, R.id.tab_btn2, R.id.tab_btn3, R.id.tab_btn4, R.id.tab_btn5 };
		HomePageActivity home = AppRun.home();
		for (int i = 0; i < 5; i++) {
			// Each tile starts MainActivity with its radio button checked, its tab current and
			// that tab's content aimed at the matching activity; tile 4 gives DoctorListActivity
			// under "Tab4".
			home.findViewById(tiles[i]).performClick();
			MainActivity main = AppRun.next(home);
			assertTrue(((RadioButton) main.findViewById(buttons[i])).isChecked());
			assertEquals("Tab" + (i + 1), main.tabHost.getCurrentTabTag());
			ShadowTabHost tabHost = shadowOf(main.tabHost);
			Intent content = shadowOf(tabHost.getSpecByTag("Tab" + (i + 1))).getContentAsIntent();
			assertEquals("com.cynorix.ziko." + tabs[i], content.getComponent().getClassName());
		}
		HomePageActivity again = AppRun.home();
		again.findViewById(R.id.tile1).performClick();
		MainActivity main = AppRun.next(again);
		((RadioButton) main.findViewById(R.id.tab_btn4)).setChecked(true);
		// Checking the fourth radio button by hand has switched the tab without any tile tap.
		assertEquals("Tab4", main.tabHost.getCurrentTabTag());
	}

	@Test
	public void theTabScreenSendsThePhoneNumberWithoutTheCountryCode() throws Exception {
		HomePageActivity home = AppRun.home();
		TelephonyManager tm = (TelephonyManager) home.getSystemService(Context.TELEPHONY_SERVICE);
		// The line number carries the +86 country code; the backend must receive the eleven digits
		// after it.
		shadowOf(tm).setLine1Number("+8613912345678");
		home.findViewById(R.id.tile3).performClick();
		// Opening the tab screen, here through tile 3, is what triggers the report.
		AppRun.next(home);
		AppRun.waitFor(() -> Backend.mobiles.contains("13912345678"));
	}

	@Test
	public void tilesSixToEightDialAndOpenTheConsultationAndTheForm() throws Exception {
		HomePageActivity home = AppRun.home();
		// Cleared so the list below holds only the three taps' events.
		StatService.records.clear();
		home.findViewById(R.id.tile6).performClick();
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-555-0100", dial.getDataString());
		home.findViewById(R.id.tile7).performClick();
		assertEquals(YuYueActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.tile8).performClick();
		assertEquals(YuYueActivity1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Each tap logs its pass event before its eventLabel event, in tap order: tel,
		// online_questions, yuyue.
		assertEquals("[event:tel:pass:1, event:tel:eventLabel:1, event:online_questions:pass:1, "
				+ "event:online_questions:eventLabel:1, event:yuyue:pass:1, event:yuyue:eventLabel:1]",
				StatService.records.toString());
	}

	static void print(View v, String indent) {
		// Views whose id is not positive, such as View.NO_ID (-1), print as "-".
		String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
		System.out.println(indent + v.getClass().getSimpleName() + " #" + id + " " + v.getWidth() + "x"
				+ v.getHeight() + (v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : ""));
		// Children print depth-first, each level indented two more spaces.
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				print(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
