/*
 * City picker for one province. The parent code and the province name come from extras, and a
 * background task of type 29 loads the cities under that code. Tapping a city saves its name and
 * code to shared preferences and returns to the main activity through the application object.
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

import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.task.CityTask;
import com.welravia.zhcity.widget.CityItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectCity extends CommonActivity {

	private List<AreaEntity> list = new ArrayList<AreaEntity>();

	private ListView city_lv;
	private CityItemAdapter myAdapter;
	private TextView title_tv;
	private Button back_btn;
	private String title_name = "";

	private CityTask cityTask;

	/**
	 * Stays null when no PARENT_CODE extra is given; getCityTask then passes an empty string
	 * instead.
	 */
	private String province = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_city);
		MyApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		if(intent != null){
			Bundle b = intent.getExtras();
			if(b != null){
				if(b.containsKey("PARENT_CODE")){
					province = b.getString("PARENT_CODE");
				}
				if(b.containsKey("PROVINCE_NAME")){
					title_name = b.getString("PROVINCE_NAME");
				}
			}
		}
		initView();
		setListeners();
		getCityTask();
	}

	private void  getCityTask(){
		// 29 is the type number that updateViews checks for this task's result.
		cityTask = new CityTask(this, this, 29);
		cityTask.setShowProgressDialog(true);
		if(province  != null){
			cityTask.execute(province);
		}else{
			cityTask.execute("");
		}
	}
	
	@Override
	protected void initView() {
		city_lv = (ListView) findViewById(R.id.city_list_lv);
		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText(title_name);
		back_btn = (Button) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		myAdapter = new CityItemAdapter(this, R.layout.city_item, list);
		city_lv.setAdapter(myAdapter);
		
		// The layout includes a map row, which this screen hides.
		LinearLayout map_layout = (LinearLayout)findViewById(R.id.map_layout);
		map_layout.setVisibility(View.GONE);
		
	}
	
	private void setListeners(){
		// 城市列表点击事件
		city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				MySharedPreferences perPreferences = new MySharedPreferences(SelectCity.this);
				// arg2 indexes list directly, which holds because the adapter was built on this
				// same list.
				perPreferences.saveConfig("Current_City", list.get(arg2).getAreaName());
				perPreferences.saveConfig("Current_City_Code", list.get(arg2).getAreaCode());

				MyApplication.getInstance().goMainActivity();
			}
		});
	}
	
	@Override
	public void updateViews(int asyncUpdateType, int result) {
		if(asyncUpdateType == 29){
			// The old rows are kept when the task fails or returns a null list;
			// notifyDataSetChanged runs in both cases.
			if(result == 1&&cityTask.getList() != null){
				list.clear();
				list.addAll(cityTask.getList());
			}
			myAdapter.notifyDataSetChanged();
		}
	}

}
