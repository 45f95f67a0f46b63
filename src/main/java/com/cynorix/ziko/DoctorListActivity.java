/*
 * Loads and shows a grid of doctors. onCreate clears the static doctors list, shows a progress
 * dialog and starts DoctorListLoadThread with a DoctorListLoadHandler. parseDoctors turns a JSON
 * reply into one string map per doctor and appends each map to that list. Because doctors is
 * public and static, DoctorDetailActivity reads the same entries by position, so the grid order
 * and the list order must match.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.cynorix.ziko.tools.ContentLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorListActivity extends Activity {

	public static List<Map<String, String>> doctors = new ArrayList<Map<String, String>>();
	GridView doctorGrid;
	LayoutInflater inflater;
	static Context context;
	private ImageView askButton;
	static ProgressDialog progressDialog;
	String pendingJson;
	ContentLoader dataLoader;

	/**
	 * Entries are added only when "state" is the string "1"; any other state leaves the list
	 * unchanged and shows no message. Each element of "data" needs all six keys, or getString
	 * throws and the toast appears. Doctors parsed before the failing element stay in the list,
	 * because each map is added as soon as it is built.
	 */
	public static void parseDoctors(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			String keys[] = { "did", "name", "pro_title", "photo", "goodat",
					"description" };
			if (obj.getString("state").equals("1")) {
				JSONArray data = obj.getJSONArray("data");

				int count = data.length();
				for (int i = 0; i < count; i++) {
					JSONObject item = (JSONObject) data.get(i);

					Map itemMap = new HashMap();
					for (String key : keys) {
						String value = item.getString(key);
						itemMap.put(key, value);
					}

					doctors.add(itemMap);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The toast uses the static context, which is null until onCreate has run at least
			// once.
			Toast.makeText(context, "网络不可用或网络忙~", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.doctor_list);

		LinearLayout llayout = (LinearLayout) findViewById(R.id.doctorListLayout);

		Bitmap bImage = HomePageActivity.createTiledBackground();
		llayout.setBackgroundDrawable(new BitmapDrawable(getResources(),
				bImage));

		doctorGrid = (GridView) findViewById(R.id.doctorGrid);
		// The spacing is a fiftieth of the screen width, using integer division: 14 pixels on a
		// 720-pixel screen.
		doctorGrid.setHorizontalSpacing(HomePageActivity.screenWidth / 50);
		doctorGrid.setVerticalSpacing(HomePageActivity.screenWidth / 50);
		askButton = (ImageView) findViewById(R.id.backButton);

		inflater = getLayoutInflater();
		context = this;
		// The list is static, so without this clear it would keep doctors from an earlier visit
		// and gain duplicates when the reply is parsed again.
		doctors.clear();

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		progressDialog.show();

		DoctorListLoadHandler doctorListLoadHandler = new DoctorListLoadHandler(
				this);
		DoctorListLoadThread doctorListLoadThread = new DoctorListLoadThread(
				this, doctorListLoadHandler);
		doctorListLoadThread.start();

		doctorGrid
				.setOnItemClickListener(new DoctorListItemClickListener(this));
		askButton.setOnClickListener(new DoctorListAskClickListener(this));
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
