/*
 * Robolectric tests of the doctor grid and page: grid() opens the doctor tab and waits until all
 * three cells show their loaded photos, and the tests then check the cell texts, the detail page
 * with its dial and consultation buttons, and the rules of parseDoctors on the static doctors
 * list.
 */
package com.cynorix.ziko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DoctorTest {

	static DoctorListActivity grid() throws Exception {
		DoctorListActivity list = KnowledgeTest.tab(DoctorListActivity.class);
		GridView grid = list.doctorGrid;
		// The condition is rechecked on every looper round until waitFor's deadline.
		AppRun.waitFor(() -> grid.getChildCount() == 3 && showsPhoto(grid.getChildAt(0))
				&& showsPhoto(grid.getChildAt(1)) && showsPhoto(grid.getChildAt(2)));
		return list;
	}

	static boolean showsPhoto(android.view.View cell) {
		ImageView photo = (ImageView) cell.findViewById(R.id.itemphoto);
		// Only a BitmapDrawable 120 px wide counts, so any other drawable keeps the wait going.
		return photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 120;
	}

	static String text(android.view.View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void theGridShowsEachDoctorWithPhotoAndASecondVisitDoesNotDoubleIt() throws Exception {
		DoctorListActivity list = grid();
		// Once loaded, the latest dialog is no longer showing.
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		assertEquals("李医生", text(list.doctorGrid.getChildAt(1), R.id.itemname));
		assertEquals("副主任医师", text(list.doctorGrid.getChildAt(1), R.id.itemprotitle));
		// Opening the grid again must not append a second copy: the static list stays at three.
		grid();
		assertEquals(3, DoctorListActivity.doctors.size());
	}

	@Test
	public void aTappedDoctorOpensItsPageWhoseButtonsDialAndAsk() throws Exception {
		DoctorListActivity list = grid();
		// Cell 1 is the second doctor; its page must show that doctor's four texts.
		shadowOf(list.doctorGrid).performItemClick(1);
		DoctorDetailActivity detail = AppRun.next(list);
		assertEquals("李医生", text(detail.getWindow().getDecorView(), R.id.doctorName));
		assertEquals("副主任医师", text(detail.getWindow().getDecorView(), R.id.doctorProTitle));
		assertEquals("擅长射频消融和起搏器植入。", text(detail.getWindow().getDecorView(), R.id.doctorDescription));
		assertEquals("心律失常的介入治疗", text(detail.getWindow().getDecorView(), R.id.doctorGoodAt));
		// The detail photo loads asynchronously, so the test waits for a bitmap 144 px tall.
		AppRun.waitFor(() -> detail.photoView.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) detail.photoView.getDrawable()).getBitmap().getHeight() == 144);
		detail.findViewById(R.id.leftButton).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-555-0100", dial.getDataString());
		detail.findViewById(R.id.rightButton).performClick();
		assertEquals(YuYueActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// The list screen's back button also opens YuYueActivity.
		list.findViewById(R.id.backButton).performClick();
		assertEquals(YuYueActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void parsingRulesOfDoctors() throws Exception {
		grid();
		// Cleared so the counts below reflect only these parses.
		DoctorListActivity.doctors.clear();
		DoctorListActivity.parseDoctors("{\"state\":\"1\",\"data\":[{\"did\":\"1\",\"name\":\"a\",\"pro_title\":\"b\","
				+ "\"photo\":\"c\",\"goodat\":\"d\",\"description\":\"e\"},{\"did\":\"2\",\"name\":\"no more\"}]}");
		// Only the complete first entry is kept; the second, which has just did and name, adds
		// nothing.
		assertEquals(1, DoctorListActivity.doctors.size());
		assertNotNull(DoctorListActivity.doctors.get(0).get("description"));
		DoctorListActivity.parseDoctors("{\"state\":\"0\",\"data\":[{\"did\":\"1\",\"name\":\"a\",\"pro_title\":\"b\","
				+ "\"photo\":\"c\",\"goodat\":\"d\",\"description\":\"e\"}]}");
		// With state "0" nothing is added, so the count stays 1.
		assertEquals(1, DoctorListActivity.doctors.size());
	}
}
