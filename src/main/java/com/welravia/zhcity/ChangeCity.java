/*
 * Lists the areas returned by ProvinceTask so the user can switch city. onCreate binds the list
 * and starts the task with update type 28, and updateViews copies the task's areas into the list
 * the adapter shows. Tapping a row opens SelectCity with that area's code under PARENT_CODE and
 * its name under PROVINCE_NAME.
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
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.task.ProvinceTask;
import com.welravia.zhcity.widget.CityItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类说明：切换城市 <br/>
 */
public class ChangeCity extends CommonActivity {
	public final static String PROVINCE_NAME = "PROVINCE_NAME";
	public final static String PARENT_CODE = "PARENT_CODE";
	private Button back_btn;
	private ListView city_lv;
	private TextView title_tv;
	private List<AreaEntity> list = new ArrayList<AreaEntity>();
	private CityItemAdapter myAdapter;
	private ProvinceTask provinceTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_city);
		MyApplication.getInstance().addActivity(this);
		// initView must run first, because the task's later updateViews call notifies the adapter
		// built there.
		initView();
		getProvinceTask();
	}

	private void getProvinceTask() {
		provinceTask = new ProvinceTask(ChangeCity.this, ChangeCity.this,
				28);
		provinceTask.setShowProgressDialog(true);
		provinceTask.execute();
	}

	@Override
	protected void initView() {
		city_lv = (ListView) findViewById(R.id.city_list_lv);
		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText("切换城市");
		back_btn = (Button) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ChangeCity.this.finish();
			}
		});
		// The adapter wraps list itself, so updateViews only appends to it and notifies.
		myAdapter = new CityItemAdapter(ChangeCity.this, R.layout.city_item, list);
		city_lv.setAdapter(myAdapter);
		city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ChangeCity.this, SelectCity.class);
				Bundle b = new Bundle();
				b.putString(PARENT_CODE, list.get(position).getAreaCode());
				b.putString(PROVINCE_NAME, list.get(position).getAreaName());
				intent.putExtras(b);
				startActivity(intent);
			}
		});
		((LinearLayout)findViewById(R.id.map_layout)).setVisibility(LinearLayout.GONE);
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		switch (asyncUpdateType) {
		case 28:
			// Results are appended without clearing, so each successful callback adds the areas
			// again; getProvinceTask runs once per onCreate. A result other than 1 leaves the list
			// as it was.
			if (result == 1 && provinceTask.getList() != null) {
				list.addAll(provinceTask.getList());
				myAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
}
