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
		int tile = (int) (width * 0.25);
		for (int id : new int[] { R.id.tile1, R.id.tile2, R.id.tile3, R.id.tile4, R.id.tile5 }) {
			assertEquals(tile, home.findViewById(id).getLayoutParams().width);
			assertEquals((int) (tile * 1.145), home.findViewById(id).getLayoutParams().height);
		}
		assertEquals((int) (tile * 1.08), home.findViewById(R.id.tile7).getLayoutParams().height);
		assertEquals((int) (tile * 1.08), home.findViewById(R.id.tile8).getLayoutParams().height);
		assertEquals((int) (width * 0.8), home.findViewById(R.id.tile6).getLayoutParams().width);
		assertEquals((int) (width * 1.26), home.findViewById(R.id.banner).getLayoutParams().height);
		print(home.getWindow().getDecorView(), "");
	}

	static void print(View v, String indent) {
		String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
		System.out.println(indent + v.getClass().getSimpleName() + " #" + id + " " + v.getWidth() + "x"
				+ v.getHeight() + (v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : ""));
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				print(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
