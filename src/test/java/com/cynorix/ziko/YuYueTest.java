package com.cynorix.ziko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class YuYueTest {

	@Test
	public void anAppointmentIsPostedAndARefusedOneKeepsTheForm() throws Exception {
		HomePageActivity home = AppRun.home();
		home.findViewById(R.id.tile8).performClick();
		YuYueActivity1 form = AppRun.next(home);
		((EditText) form.findViewById(R.id.yuyue_phone)).setText("13800138000");
		form.findViewById(R.id.yuyue_submit).performClick();
		AppRun.waitFor(() -> !YuYueActivity1.progressDialog.isShowing());
		assertEquals("网络忙或资料不正确！", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		((EditText) form.findViewById(R.id.yuyue_name)).setText("周女士");
		form.findViewById(R.id.yuyue_submit).performClick();
		AppRun.waitFor(form::isFinishing);
		assertEquals("预约成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("周女士", Backend.appointments.get(Backend.appointments.size() - 1).get("name"));
		assertEquals("13800138000", Backend.appointments.get(Backend.appointments.size() - 1).get("phone"));
	}
}
