/*
 * Home screen fixed to one city: on creation it stores two fixed coordinates in the app's float
 * config. Each of five buttons then opens a list, search or collection screen with the same fixed
 * area code and city name in the intent extras. The receiving screens read those extras by the key
 * constants of RoadActivity and SearchActivity, so a key changed here must match there.
 */
package com.welravia.zhcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welravia.zhcity.client.MyApplication;

public class IcityMainActivity extends CommonActivity implements View.OnClickListener {

	private EditText search_edt;
	private Button search_btn;
	private Button casual_btn;
	private Button collection_btn;
	private Button travel_btn;
	private Button guid_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.icity_main_activity);
		MyApplication.getInstance().addActivity(this);
		// The variable names do not match the keys they are saved under: 119.3137796 goes to
		// "Current_City_Longitude" and 26.1065831 to "Current_City_Latitude", each narrowed to
		// float by floatValue before saving.
		Double log = 26.1065831;
		Double lat = 119.3137796;
		SurfingSceneApp.surfingSceneApp.preferences.saveFloatConfig(
				"Current_City_Longitude", lat.floatValue());
		SurfingSceneApp.surfingSceneApp.preferences.saveFloatConfig(
				"Current_City_Latitude", log.floatValue());
		initView();
	}

	@Override
	protected void initView() {
		search_edt = (EditText) findViewById(R.id.search_edt);
		search_btn = (Button) findViewById(R.id.search_btn);
		casual_btn = (Button) findViewById(R.id.casual_btn);
		collection_btn = (Button) findViewById(R.id.collection_btn);
		travel_btn = (Button) findViewById(R.id.travel_btn);
		guid_btn = (Button) findViewById(R.id.guid_btn);

		guid_btn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		casual_btn.setOnClickListener(this);
		collection_btn.setOnClickListener(this);
		travel_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by equals against the stored views, so a click from any other view
		// does nothing.
		if (v.equals(search_btn)) {
			Intent intent = new Intent(this, SearchActivity.class);
			Bundle bundle = new Bundle();
			// The search text is passed as typed, including an empty string, and SearchActivity
			// sends it unchanged as the name filter.
			bundle.putString(SearchActivity.SEARCH_GEYE_KEY, search_edt
					.getText().toString());
			bundle.putString(SearchActivity.TYPE_CODE_KEY, "1000");
			bundle.putString(RoadActivity.AREA_CODE, "350100");
			bundle.putString(RoadActivity.CITY_NAME, "福州市");
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (v.equals(casual_btn)) {
			Intent intent = new Intent(this, RoadActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString(RoadActivity.AREA_CODE, "350100");
			bundle.putString(RoadActivity.CITY_NAME, "福州市");
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (v.equals(collection_btn)) {
			Intent intent = new Intent(this, CollectionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString(RoadActivity.AREA_CODE, "350100");
			bundle.putString(RoadActivity.CITY_NAME, "福州市");
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (v.equals(travel_btn)) {
			Intent intent = new Intent(this, TravelActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString(RoadActivity.AREA_CODE, "350100");
			bundle.putString(RoadActivity.CITY_NAME, "福州市");
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (v.equals(guid_btn)) {
			// Opens the same screen as the casual button; only the extra GEYE_TYPE_KEY "1002"
			// differs, which RoadActivity uses for its title and query type instead of its default
			// "1000".
			Intent intent = new Intent(this, RoadActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString(RoadActivity.GEYE_TYPE_KEY, "1002");
			bundle.putString(RoadActivity.AREA_CODE, "350100");
			bundle.putString(RoadActivity.CITY_NAME, "福州市");
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}
}
