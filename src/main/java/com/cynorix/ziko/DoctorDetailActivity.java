/*
 * Displays one doctor's profile from the static doctor list that DoctorListActivity fills.
 * onCreate reads the "did" extra and uses it as a position in that list to fill the name, title,
 * description and speciality views, and keeps the photo URL in photoUrl. It then starts a
 * DoctorDetailImageThread with a DoctorDetailImageHandler, both given this activity, so they can
 * reach photoUrl and photoView. The two buttons get a dial listener and an ask listener.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.lang.ref.SoftReference;

public class DoctorDetailActivity extends Activity {

	private TextView nameView;
	private TextView proTitleView;
	private TextView descriptionView;
	private TextView goodAtView;
	private int doctorId;
	ImageView photoView;
	private ImageView leftButton;
	private ImageView rightButton;
	String tag = "Detail message";
	private MyApplications app;
	static Context context;
	SoftReference<Bitmap> imageCache = null;
	String photoUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.doctor_detail);

		context = this;
		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.doctorDetailLayout);
		// The tiled background comes from HomePageActivity's static helper, which needs that
		// activity's static context and screenHeight to be set already.
		Bitmap bImage = HomePageActivity.createTiledBackground();
		rLayout.setBackgroundDrawable(new BitmapDrawable(getResources(),
				bImage));

		app = (MyApplications) this.getApplication();
		nameView = (TextView) findViewById(R.id.doctorName);
		proTitleView = (TextView) findViewById(R.id.doctorProTitle);
		descriptionView = (TextView) findViewById(R.id.doctorDescription);
		goodAtView = (TextView) findViewById(R.id.doctorGoodAt);
		photoView = (ImageView) findViewById(R.id.doctorPhoto);
		leftButton = (ImageView) findViewById(R.id.leftButton);
		rightButton = (ImageView) findViewById(R.id.rightButton);

		// The photo is 40% of the screen width and 1.2 times as tall: on a 720-pixel screen that
		// is 288 by 345 pixels (345.6 truncated). screenWidth is set only in
		// HomePageActivity.onCreate.
		int pWidth = (int) (HomePageActivity.screenWidth * 0.4);
		int pHeight = (int) (pWidth * 1.2);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				pWidth, pHeight);
		photoView.setLayoutParams(lParams);

		Bundle bundle = this.getIntent().getExtras();

		// getInt returns 0 when "did" is missing. The value is used as a list position, not
		// matched against the doctors' own "did" field, so it must be a valid index into
		// DoctorListActivity.doctors or get() throws.
		doctorId = bundle.getInt("did");

		nameView.setText(DoctorListActivity.doctors.get(doctorId).get("name")
				.toString());
		proTitleView.setText(DoctorListActivity.doctors.get(doctorId).get(
				"pro_title").toString());
		descriptionView.setText(DoctorListActivity.doctors.get(doctorId).get(
				"description").toString());
		goodAtView.setText(DoctorListActivity.doctors.get(doctorId)
				.get("goodat").toString());
		photoUrl = DoctorListActivity.doctors.get(doctorId).get("photo")
				.toString();

		leftButton.setOnClickListener(new DialClickListener(this));
		rightButton.setOnClickListener(new DoctorDetailAskClickListener(this));

		DoctorDetailImageHandler doctorDetailImageHandler = new DoctorDetailImageHandler(
				this);
		DoctorDetailImageThread doctorDetailImageThread = new DoctorDetailImageThread(
				this, doctorDetailImageHandler);
		doctorDetailImageThread.start();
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
