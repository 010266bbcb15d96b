/*
 * Shows search results. The search text, type code and city arrive as extras. A background task of
 * type 15 queries by the stored current city code, the type and the text, and updateViews copies
 * the task's own list into the adapter's list with a count. Tapping a result starts playback with
 * the entry's numeric type, or null when it has none, then records it in history. The map button
 * passes the results to the map screen through SurfingSceneApp.mapList.
 */
package com.welravia.zhcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.map.GlobalEyeMapActivity;
import com.welravia.zhcity.task.GetRoadAndTravelEyeTask;
import com.welravia.zhcity.widget.SearchItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends CommonActivity implements View.OnClickListener {

	public static final String SEARCH_GEYE_KEY = "SEARCH_GEYE_KEY";
	public static final String TYPE_CODE_KEY = "TYPE_CODE_KEY";
	private String searchPuname = "";
	private String typeCode = "";
	private Button back_btn;
	private ImageButton map_btn;
	private TextView title_tv;
	private ListView search_lv;
	private TextView search_key_tv;
	private TextView search_count_tv;
	private SearchItemAdapter searchAdapter;
	private List<GlobalEyeEntity> searchList = new ArrayList<GlobalEyeEntity>();
	/**
	 * Kept as a field because updateViews reads the results from the task itself rather than from
	 * a shared constant.
	 */
	private GetRoadAndTravelEyeTask searchTask;
	private String cityId = "";
	private String cityName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				if (b.containsKey(SEARCH_GEYE_KEY)) {
					searchPuname = b.getString(SEARCH_GEYE_KEY);
				}
				if (b.containsKey(TYPE_CODE_KEY)) {
					typeCode = b.getString(TYPE_CODE_KEY);
				}
				if (b.containsKey(RoadActivity.AREA_CODE)) {
					cityId = b.getString(RoadActivity.AREA_CODE);
				}
				if (b.containsKey(RoadActivity.CITY_NAME)) {
					cityName = b.getString(RoadActivity.CITY_NAME);
				}
			}
		}
		Constants.saveCityIdAndName(cityId, cityName, this);
		initView();
		setViews();
		setListeners();
		getSearchTask();
	}

	private void getSearchTask() {
		searchTask = new GetRoadAndTravelEyeTask(this, this, 15);
		searchTask.setShowProgressDialog(true);
		// The city code comes from stored preferences, not from the cityId extra, which is only
		// handed to Constants.saveCityIdAndName.
		searchTask.execute(
				SurfingSceneApp.surfingSceneApp.preferences
						.getConfig("Current_City_Code"), typeCode, searchPuname);
	}

	@Override
	protected void initView() {
		map_btn = (ImageButton) findViewById(R.id.map_btn);
		back_btn = (Button) findViewById(R.id.back_btn);
		title_tv = (TextView) findViewById(R.id.title_tv);
		search_lv = (ListView) findViewById(R.id.search_lv);
		search_key_tv = (TextView) findViewById(R.id.search_key_tv);
		search_count_tv = (TextView) findViewById(R.id.search_count_tv);

	}

	private void setViews() {
		searchAdapter = new SearchItemAdapter(this, R.layout.search_item,
				searchList);
		search_lv.setAdapter(searchAdapter);
		title_tv.setText("搜索结果");
		search_key_tv.setText(searchPuname);
	}

	private void setListeners() {
		back_btn.setOnClickListener(this);
		map_btn.setOnClickListener(this);
		search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				GlobalEyeEntity myEntity = searchList.get(arg2);
				Long type = null;
				// A null, empty or blank code leaves type null, so playback receives no type; e.g.
				// "  " trims to "" and is skipped, while " 1000 " becomes 1000.
				if (myEntity.getGeyeType().getTypeCode() != null
						&& !myEntity.getGeyeType().getTypeCode().trim()
								.equals("")) {
					type = Long.parseLong(myEntity.getGeyeType().getTypeCode()
							.trim());
				}
				VideoHelper.instance.playVideoByGlobalEyeIdFromSearch(
						SearchActivity.this,
						myEntity.getGeyeId(),
						SurfingSceneApp.surfingSceneApp.preferences
								.getIntConfig("Video_Format", 2), 2,
						myEntity.getPuName(), type);
				// Unlike RoadActivity, history is written after playback has been started.
				Constants.insertHistoryTable(SearchActivity.this, myEntity);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.equals(back_btn)) {
			finish();
		} else if (v.equals(map_btn)) {
			// Cleared first because mapList lives in the application class and may still hold
			// another screen's entries.
			SurfingSceneApp.mapList.clear();
			SurfingSceneApp.mapList.addAll(searchList);
			Intent intent = new Intent(this, GlobalEyeMapActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		switch (asyncUpdateType) {

		case 15:
			// Cleared before the result check, so a failed search shows an empty list while the
			// count text stays as it was.
			searchList.clear();
			if (result == 1 && searchTask != null
					&& searchTask.getList() != null) {
				searchList.addAll(searchTask.getList());
				// search_count_str receives the size as an int; a successful search with no hits
				// shows 0.
				search_count_tv.setText(getString(R.string.search_count_str,
						searchList.size()));
			}
			searchAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
