/*
 * Lists cameras for one city. The city code, the name and an optional type come from intent
 * extras, and a background task of type 6 fetches the entries into Constants.geyeList. updateViews
 * copies them into the adapter's list and shows their count. Tapping a row records it in history
 * and starts playback with the row's type code. The map button hands the current list to the map
 * screen through the shared SurfingSceneApp.mapList. On resume, a stored city code that differs
 * from the one shown triggers a reload, so a choice made in MainChangeCity takes effect here.
 */
package com.welravia.zhcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.map.GlobalEyeMapActivity;
import com.welravia.zhcity.task.GetRoadAndTravelEyeTask;
import com.welravia.zhcity.widget.HomeItemAdapter;
import com.welravia.zhcity.widget.NoScrollBarListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 随便看看
 */
public class RoadActivity extends CommonActivity implements View.OnClickListener {

	public static final String AREA_CODE = "AREA_CODE";
	public static final String CITY_NAME = "CITY_NAME";
	public static final String GEYE_TYPE_KEY = "GEYE_TYPE_KEY";
	/**
	 * Static and mutable, so every instance shares it; onCreate resets it to "1000" before reading
	 * the extra, which stops a type from an earlier launch from carrying over.
	 */
	public static String GEYE_TYPE = "1000";
	private Button back_btn;
	private ImageButton map_btn;
	private TextView eye_count_tv;
	private TextView city_name_tv;
	private LinearLayout select_area_spinner;

	private NoScrollBarListView road_lv;

	private List<GlobalEyeEntity> list = new ArrayList<GlobalEyeEntity>();
	private HomeItemAdapter roadAdapter;

	private String cityId = "";
	private String cityName = "";

	MySharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_activity);
		MyApplication.getInstance().addActivity(this);
		preferences = new MySharedPreferences(this);
		GEYE_TYPE = "1000";
		Intent intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				// A missing extra leaves the empty default, which is then passed to the query
				// unchanged.
				if (b.containsKey(AREA_CODE)) {
					cityId = b.getString(AREA_CODE);
				}
				if (b.containsKey(CITY_NAME)) {
					cityName = b.getString(CITY_NAME);
				}
				if (b.containsKey(GEYE_TYPE_KEY)) {
					GEYE_TYPE = b.getString(GEYE_TYPE_KEY);
				}
			}
		}
		Constants.saveCityIdAndName(cityId, cityName, this);
		initView();
		setListeners();
		getRoadTask();
	}

	@Override
	protected void initView() {
		back_btn = (Button) findViewById(R.id.back_btn);
		map_btn = (ImageButton) findViewById(R.id.map_btn);
		eye_count_tv = (TextView) findViewById(R.id.eye_count_tv);
		city_name_tv = (TextView) findViewById(R.id.city_name_tv);
		select_area_spinner = (LinearLayout) findViewById(R.id.change_area_spinner);
		road_lv = (NoScrollBarListView) findViewById(R.id.road_lv);

		roadAdapter = new HomeItemAdapter(this, R.layout.home_item, list);
		road_lv.setAdapter(roadAdapter);

		city_name_tv.setText(cityName);
		TextView title_tv = (TextView) findViewById(R.id.title_tv);
		// Type "1002" gets the escaped title string; any other type gets the default title.
		if (GEYE_TYPE.equals("1002")) {
			title_tv.setText("\u8bf1\u5c4f\u5bfc\u822a");
		} else {

			title_tv.setText("随便看看");
		}
	}

	/*
	 * 获取随便看看信息
	 */
	private void getRoadTask() {
		GetRoadAndTravelEyeTask roadTask = new GetRoadAndTravelEyeTask(this,
				this, 6);
		roadTask.setShowProgressDialog(true);
		// Arguments are city code, type code and an empty name filter; SearchActivity runs the
		// same task with a search text as the third argument.
		roadTask.execute(cityId, GEYE_TYPE, "");
	}

	private void setListeners() {
		road_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// A null, empty or non-numeric type code falls back to the requested GEYE_TYPE.
				Constants.insertHistoryTable(RoadActivity.this, list.get(arg2));
				VideoHelper.instance.playVideoByGlobalEyeIdFromOther(
						RoadActivity.this, list.get(arg2).getGeyeId(),
						SurfingSceneApp.surfingSceneApp.preferences
								.getIntConfig("Video_Format", 2), 2,
						list.get(arg2).getPuName(),
						parseTypeCode(list.get(arg2)));
			}
		});
		select_area_spinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(RoadActivity.this,
						MainChangeCity.class));
			}
		});
		map_btn.setOnClickListener(this);
		back_btn.setOnClickListener(this);
	}

	/**
	 * Returns the entity's own type code when it parses as a long after trimming, else the parsed
	 * GEYE_TYPE; e.g. " 12 " gives 12, while "abc" or an entity without a type gives 1000 on a
	 * default launch.
	 */
	private long parseTypeCode(GlobalEyeEntity entity) {
		String code = entity.getGeyeType() == null ? null : entity.getGeyeType().getTypeCode();
		if (code != null) {
			try {
				return Long.parseLong(code.trim());
			} catch (NumberFormatException e) {
				// fall through to the requested type
			}
		}
		return Long.parseLong(GEYE_TYPE.trim());
	}

	@Override
	public void onClick(View v) {
		if (v.equals(map_btn)) {
			// mapList lives in the application class, so it is cleared first to drop entries left
			// by another screen.
			SurfingSceneApp.mapList.clear();
			SurfingSceneApp.mapList.addAll(list);
			Intent intent = new Intent(this, GlobalEyeMapActivity.class);
			startActivity(intent);
		} else if (v.equals(back_btn)) {
			finish();
		}
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		switch (asyncUpdateType) {
		case 6:
			// Cleared even on failure, so a failed load shows an empty list instead of stale rows,
			// while the count text keeps its previous value.
			list.clear();
			if (result == 1) {
				list.addAll(Constants.geyeList);
				if (list != null && !list.isEmpty()) {
					eye_count_tv.setText(getString(R.string.road_count_str,
							String.valueOf(list.size())));
				} else {
					eye_count_tv.setText(getString(R.string.road_count_str, "0"));
				}
			}
			roadAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Reloads only when the stored current city code differs from cityId, so returning to this
		// screen without a city change does not refetch.
		if(!cityId.equals(preferences.getConfig("Current_City_Code"))){
			cityId = preferences.getConfig("Current_City_Code");
			cityName = preferences.getConfig("Current_City");
			city_name_tv.setText(cityName);
			getRoadTask();
		}
		super.onResume();
	}
}
