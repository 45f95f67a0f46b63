/*
 * Bottom-bar listener mapping each radio button id to a tab tag, "Tab1" to "Tab5"; the tags must
 * match those the tabs were registered under.
 */
package com.cynorix.ziko;

import android.widget.RadioGroup;

/**
 * Shows the tab of the checked radio button.
 */
final class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	TabCheckedChangeListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab_btn1:
			activity.tabHost.setCurrentTabByTag("Tab1");
			break;
		case R.id.tab_btn2:
			activity.tabHost.setCurrentTabByTag("Tab2");
			break;
		case R.id.tab_btn3:
			activity.tabHost.setCurrentTabByTag("Tab3");
			break;
		case R.id.tab_btn4:
			activity.tabHost.setCurrentTabByTag("Tab4");
			break;
		case R.id.tab_btn5:
			activity.tabHost.setCurrentTabByTag("Tab5");
			break;
		// Any other id, such as a button outside these five, leaves the current tab as it is.
		default:
			break;
		}
	}

}
