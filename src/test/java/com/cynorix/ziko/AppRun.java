/*
 * Test helpers that start the backend and the home screen, follow started-activity intents into
 * real activities, and pump the main looper so handler messages from the app's worker threads are
 * delivered.
 */
package com.cynorix.ziko;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs the app as its host does: the backend stand-in up, the home screen first. */
final class AppRun {

	static HomePageActivity home() throws Exception {
		Backend.start();
		// Storage reports as mounted, so code that checks its state sees a usable card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return Robolectric.buildActivity(HomePageActivity.class).setup().get();
	}

	/** Starts the activity that {@code from} asked for last, with its intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		// The intent is consumed from the shadow's record; from must have started an activity with
		// an explicit component, or getComponent fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Idles the main looper until the app's threads have brought the condition about. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs what the app's threads have posted, so their handlers act before the
			// condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			// Rounds repeat every 20 ms until the 10-second deadline; a condition already true
			// returns after one idle, which is how waitFor(() -> true) just flushes the looper.
			Thread.sleep(20);
		}
	}
}
