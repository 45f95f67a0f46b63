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

import com.cynorix.ziko.tools.ContentLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DoctorTest {

	static final String PHOTO = "http://app.backend.example/files/doctor2.png";

	static DoctorListActivity grid() throws Exception {
		DoctorListActivity list = KnowledgeTest.tab(DoctorListActivity.class);
		GridView grid = list.doctorGrid;
		AppRun.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3
				&& ContentLoader.contentCache.containsKey(PHOTO));
		return list;
	}

	static String text(android.view.View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void theGridShowsEachDoctorWithPhotoAndASecondVisitDoesNotDoubleIt() throws Exception {
		DoctorListActivity list = grid();
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		assertEquals("李医生", text(list.doctorGrid.getChildAt(1), R.id.itemname));
		assertEquals("副主任医师", text(list.doctorGrid.getChildAt(1), R.id.itemprotitle));
		ImageView photo = (ImageView) list.doctorGrid.getChildAt(1).findViewById(R.id.itemphoto);
		AppRun.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 120);
		grid();
		assertEquals(3, DoctorListActivity.doctors.size());
	}

	@Test
	public void aTappedDoctorOpensItsPageWhoseButtonsDialAndAsk() throws Exception {
		DoctorListActivity list = grid();
		shadowOf(list.doctorGrid).performItemClick(1);
		DoctorDetailActivity detail = AppRun.next(list);
		assertEquals("李医生", text(detail.getWindow().getDecorView(), R.id.doctorName));
		assertEquals("副主任医师", text(detail.getWindow().getDecorView(), R.id.doctorProTitle));
		assertEquals("擅长射频消融和起搏器植入。", text(detail.getWindow().getDecorView(), R.id.doctorDescription));
		assertEquals("心律失常的介入治疗", text(detail.getWindow().getDecorView(), R.id.doctorGoodAt));
		AppRun.waitFor(() -> detail.photoView.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) detail.photoView.getDrawable()).getBitmap().getHeight() == 144);
		detail.findViewById(R.id.leftButton).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-555-0100", dial.getDataString());
		detail.findViewById(R.id.rightButton).performClick();
		assertEquals(YuYueActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		list.findViewById(R.id.backButton).performClick();
		assertEquals(YuYueActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void parsingRulesOfDoctors() throws Exception {
		grid();
		DoctorListActivity.doctors.clear();
		DoctorListActivity.parseDoctors("{\"state\":\"1\",\"data\":[{\"did\":\"1\",\"name\":\"a\",\"pro_title\":\"b\","
				+ "\"photo\":\"c\",\"goodat\":\"d\",\"description\":\"e\"},{\"did\":\"2\",\"name\":\"no more\"}]}");
		assertEquals(1, DoctorListActivity.doctors.size());
		assertNotNull(DoctorListActivity.doctors.get(0).get("description"));
		DoctorListActivity.parseDoctors("{\"state\":\"0\",\"data\":[{\"did\":\"1\",\"name\":\"a\",\"pro_title\":\"b\","
				+ "\"photo\":\"c\",\"goodat\":\"d\",\"description\":\"e\"}]}");
		assertEquals(1, DoctorListActivity.doctors.size());
	}
}
