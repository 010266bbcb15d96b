/*
 * City switch screen: it loads a hot city list in the background. A tap on a hot city or on the
 * current-city row writes the chosen name and code to shared preferences and returns to the main
 * activity through the application object. Background tasks report back through updateViews with
 * their type number, here 3 for hot cities. If the local city table is empty when that report
 * arrives, the full area list is fetched as well. RoadActivity picks up the new
 * "Current_City_Code" when it resumes.
 */
package com.welravia.zhcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.task.GetAreasTask;
import com.welravia.zhcity.task.GetHotCityTask;
import com.welravia.zhcity.widget.CityItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面城市切换界面
 */
public class MainChangeCity extends CommonActivity implements View.OnClickListener {

	private Button back_btn;
	private TextView change_city_tv;
	private LinearLayout current_city_btn;
	private ListView hot_city_lv;
	private TextView title_tv;

	/**
	 * Backing list of the adapter; updateViews replaces its contents in place and calls
	 * notifyDataSetChanged rather than swapping the list.
	 */
	private List<AreaEntity> hot_city_list = new ArrayList<AreaEntity>();
	private CityItemAdapter myAdapter;

	private DatebaseHelp db;

	/**
	 * These three are saved as they are when the current-city row is tapped; areaCode is looked up
	 * from areaName only while it is still empty.
	 */
	private String areaName = "";
	private String areaCode = "";
	private String street = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_change_city);
		MyApplication.getInstance().addActivity(this);
		db = new DatebaseHelp(this, true);

		initView();
		setListeners();
		// 获取热门城市列表数据
		GetHotCityTask hotCityTask = new GetHotCityTask(this, this, 3);
		hotCityTask.execute();
	}

	/**
	 * 获取所有地区数据
	 */
	private void getAreasTask() {
		GetAreasTask getAreasTask = new GetAreasTask(this, this, 2);
		getAreasTask.execute();
	}

	@Override
	protected void initView() {
		current_city_btn = (LinearLayout) findViewById(R.id.current_city_btn);
		back_btn = (Button) findViewById(R.id.back_btn);
		title_tv = (TextView) findViewById(R.id.title_tv);
		change_city_tv = (TextView) findViewById(R.id.change_city_tv);
		hot_city_lv = (ListView) findViewById(R.id.hot_city_lv);

		title_tv.setText("切换城市");
		myAdapter = new CityItemAdapter(this, R.layout.city_item, hot_city_list);
		hot_city_lv.setAdapter(myAdapter);

		LinearLayout map_layout = (LinearLayout) findViewById(R.id.map_layout);
		map_layout.setVisibility(View.GONE);
	}

	private void setListeners() {
		change_city_tv.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		current_city_btn.setOnClickListener(this);
		// 热门城市点击事件
		hot_city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				MySharedPreferences perPreferences = new MySharedPreferences(
						MainChangeCity.this);
				// arg2 is the tapped row index, which lines up with hot_city_list because the
				// adapter was built on that same list.
				perPreferences.saveConfig("Current_City",
						hot_city_list.get(arg2).getAreaName());
				perPreferences.saveConfig("Current_City_Code",
						hot_city_list.get(arg2).getAreaCode());

				MyApplication.getInstance().goMainActivity();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.equals(change_city_tv)) {
			Intent intent = new Intent(this, ChangeCity.class);
			startActivity(intent);
		} else if (v.equals(back_btn)) {
			finish();
		} else if (v.equals(current_city_btn)) {
			// With an empty code the first database match for the name is used; with no match the
			// code stays empty and is saved that way.
			if (areaCode.equals("")) {
				List<AreaEntity> areaList = new ArrayList<AreaEntity>();
				areaList = db.queryAreaCodeByCityId(areaName);
				if (areaList != null && areaList.size() > 0) {
					areaCode = areaList.get(0).getAreaCode();
				}
			}
			MySharedPreferences perPreferences = new MySharedPreferences(this);
			perPreferences
					.saveConfig("Current_City", areaName);
			perPreferences.saveConfig("Current_City_Code",
					areaCode);
			perPreferences.saveConfig("Current_Address",
					street);
			MyApplication.getInstance().goMainActivity();
		}
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		switch (asyncUpdateType) {
		case 3:
			// 判断所有城市的数据库表中是否有数据
			if (db.queryAllCity() == null
					|| (db.queryAllCity() != null && db.queryAllCity()
							.isEmpty())) {
				getAreasTask();
			}
			// On any other result the previous rows stay shown.
			if (result == 1) { // 成功
				hot_city_list.clear();
				hot_city_list.addAll(Constants.hotCityList);
				myAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
