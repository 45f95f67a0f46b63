/*
 * When the timer fires, it clears the static HomePageActivity.exitPending flag and sets
 * timerScheduled; both flags are shared with the activity.
 */
package com.cynorix.ziko;

import java.util.TimerTask;

final class HomePageTimerTask extends TimerTask {
	
	final HomePageActivity activity;
	
	HomePageTimerTask(final HomePageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		HomePageActivity.exitPending = false;
		HomePageActivity.timerScheduled = true;
	}

}
