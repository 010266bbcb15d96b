/*
 * Lists the cities of the province passed as "province_entity" and switches the app to the city
 * the user taps. initData builds mCityEntity from the province's ordinary cities, then its cities
 * under construction, stores the current city code from MenuMgr and attaches CityAdapter, so it
 * needs mCityListView from initComponents and must run before setCustomTitleTop reads pro.
 * CityAdapter and OnCityItemClickListener share mCityEntity by row position. A tap on a city not
 * under construction shows progress and calls cityChange, which loads that city's menu through
 * MenuBo. Back opens ProvinceListActivity.
 */
package cn.welravia.wisdom.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.bo.MenuBo;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.entity.CityEntity;
import cn.welravia.wisdom.entity.ProvinceEntity;
import cn.welravia.wisdom.resp.MenuResp;
import cn.welravia.wisdom.task.MenuCompleteTask;
import cn.welravia.wisdom.utils.TopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表
 */
public class CityListIndexActivity extends WisdomActivity {

	private CityAdapter mCityAdapter;

	/**
	 * Shared row data for the adapter and the click listener, ordinary cities before those under
	 * construction.
	 */
	private List<CityEntity> mCityEntity = new ArrayList<CityEntity>();

	private ListView mCityListView;

	private ProvinceEntity pro;

	/**
	 * Current city code, read once; the row whose code matches gets the selected background.
	 */
	private String mCurrentCityCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initComponents() {
		mCityAdapter = new CityAdapter(mContext);
		mCityListView = (ListView) findViewById(R.id.city_list_listview);
		mCityListView.setOnItemClickListener(new OnCityItemClickListener());
	}

	@Override
	public void onBackPressed() {
		// Back starts the province list anew and finishes this screen.
		switchToProvinceActivity();
	}

	// 切换至省份列表
	public void switchToProvinceActivity() {
		Intent intent = new Intent(mContext, ProvinceListActivity.class);
		startActivity(intent);
		finish();
	}

	// 点击城市切换
	public void cityChange(String cityCode) {
		// Runs once the menu for the chosen city has loaded. On success the platform index page
		// opens, this screen closes and the newbie-guide flag is set. On failure the progress is
		// hidden, a toast is shown and the user stays here.
		MenuBo menuBo = new MenuBo(mContext, new HttpCallBack<MenuResp>() {
			@Override
			public void call(MenuResp mMenuResp) {
				if (mMenuResp.isSuccess()) {
					Intent intent = new Intent(mContext, PlatFormPageIndexActivity.class);
					startActivity(intent);
					finish();
					// finish() only schedules the close, so the flag is still written here.
					afterShowNewBieGuid();
				} else {
					hideProgressBar();
					Toast.makeText(mContext, getString(R.string.network_error),
							Toast.LENGTH_LONG).show();
				}
			}

		});

		// The MenuProgress hook passes each progress text to updateProgressTip while the menu for
		// cityCode is fetched.
		menuBo.startGetMenu(new MenuCompleteTask.MenuProgress() {
			@Override
			public void progress(String progress) {
				updateProgressTip(progress);
			}
		}, cityCode);
	}

	/**
	 * 进入新用户引导
	 */
	private void afterShowNewBieGuid() {
		SharedPreferencesUtil.setBoolean(mContext,
				"k_first_install_newbie_guid", true);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_city_list;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		// Depends on pro from initData and throws if it runs first.
		TopUtil.updateTitle(this, R.id.top_title, pro.getProvinceName());
	}

	@Override
	protected void initData() {
		// Without the "province_entity" extra, pro is null and the following line throws.
		pro = (ProvinceEntity) getIntent().getSerializableExtra(
				"province_entity");
		mCityEntity.addAll(pro.getCities());
		// Appending cities under construction last keeps them at the bottom.
		mCityEntity.addAll(pro.getBuildCities());
		// 取得当前城市
		mCurrentCityCode = MenuMgr.getInstance().getCityCode(mContext);
		// Attached only after mCityEntity and mCurrentCityCode are set, so the first draw already
		// has every city and the right selection.
		mCityListView.setAdapter(mCityAdapter);
	}

	class CityAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public CityAdapter(Context context) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mCityEntity.size();
		}

		@Override
		public Object getItem(int position) {
			return mCityEntity.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the row position and is not stable across list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listview_item_province, parent, false);
			}
			// Rows pick their background by place: a single city gets the single-item drawable;
			// otherwise position 0 gets the top drawable, the last position the bottom one, and
			// rows in between the middle one. With 4 cities, positions 1 and 2 are middle rows;
			// each uses its selected variant when the code matches mCurrentCityCode.
			CityEntity city = mCityEntity.get(position);
			String cityname = city.getCityname();
			String countCode = city.getCitycode();
			// 只有一个城市
			if (mCityEntity.size() == 1) {
				// A null mCurrentCityCode leaves the row unselected, since equals returns false.
				if (countCode.equals(mCurrentCityCode)) {
					convertView.setBackgroundResource(R.drawable.person_center_guest_sel);
				} else {
					convertView.setBackgroundResource(R.drawable.person_center_guest_bg);
				}
			} else if (position == 0) {
				// 最上一个城市
				if (countCode.equals(mCurrentCityCode)) {
					convertView.setBackgroundResource(R.drawable.person_center_fav_sel);
				} else {
					convertView.setBackgroundResource(R.drawable.person_center_fav_bg);
				}
				// Left and right padding of 5 pixels is applied only to the top row.
				convertView.setPadding(5, 0, 5, 0);
			} else if (mCityEntity.size() == position + 1) {
				// 最后一个城市
				if (countCode.equals(mCurrentCityCode)) {
					convertView.setBackgroundResource(R.drawable.person_center_share_sel);
				} else {
					convertView.setBackgroundResource(R.drawable.person_center_share_bg);
				}
			} else {
				if (countCode.equals(mCurrentCityCode)) {
					convertView.setBackgroundResource(R.drawable.setting_category_center_bg_selected);
				} else {
					convertView.setBackgroundResource(R.drawable.setting_category_center);
				}
			}
			// The name view comes from the tag if set, else from a lookup by id.
			TextView textView = (TextView) convertView.getTag();
			if (textView == null) {
				textView = (TextView) convertView.findViewById(R.id.city_item_name);
			}
			textView.setText(cityname);
			TextView textBuildCity = (TextView) convertView.findViewById(R.id.buildcity);
			String alertMsg = city.getAlterMsg();
			// Under-construction cities (is_build "1") show the alert message or, if it is empty,
			// a fixed fallback text; others show the alert message as it is.
			if ("1".equals(city.getIs_build())) {
				if (!StringUtil.isEmpty(alertMsg)) {
					textBuildCity.setText(alertMsg);
				} else {
					textBuildCity.setText("\u6b63\u5728\u5efa\u8bbe\u4e2d...");
				}
			} else {
				textBuildCity.setText(alertMsg);
			}
			// Hides the "more" view of the shared row layout in every row.
			convertView.findViewById(R.id.more).setVisibility(View.GONE);
			return convertView;
		}
	}

	/**
	 * 城市项目点击事件
	 */
	class OnCityItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			CityEntity city = mCityEntity.get(position);
			// 1代表在建城市，不允许点击
			if (!"1".equals(city.getIs_build())) {
				// 切换城市
				showProgressBar();
				// Progress shows before the request so updates have a display; a city with
				// is_build "1" gets a toast and no switch.
				cityChange(city.getCitycode());
			} else {
				// 显示在建城市提示
				Toast.makeText(mContext, R.string.city_buiding,
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
