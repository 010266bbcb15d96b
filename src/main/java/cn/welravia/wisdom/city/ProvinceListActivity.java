/*
 * Lets the user choose a city. The header row shows the current city, either from MenuMgr or from
 * a location lookup when the screen is launched with the new-guide extra. The list shows
 * provinces, and each one opens a city list screen. Provinces come from ProvinceMgr's cache, or
 * from a GetCityTask request when the cache is empty, whose result refills the cache. Tapping the
 * current-city row fetches that city's menu through MenuBo and shows progress text; on success it
 * opens the home screen, finishes and records the newbie guide as shown.
 */
package cn.welravia.wisdom.city;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.bo.MenuBo;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.datamgr.ProvinceMgr;
import cn.welravia.wisdom.entity.CityEntity;
import cn.welravia.wisdom.entity.ProvinceEntity;
import cn.welravia.wisdom.resp.GetCityResp;
import cn.welravia.wisdom.resp.LocationResp;
import cn.welravia.wisdom.resp.MenuResp;
import cn.welravia.wisdom.task.GetCityTask;
import cn.welravia.wisdom.task.LocationCityTask;
import cn.welravia.wisdom.task.MenuCompleteTask;
import cn.welravia.wisdom.utils.MenuUtil;
import cn.welravia.wisdom.utils.TopUtil;

import java.util.ArrayList;
import java.util.List;

public class ProvinceListActivity extends WisdomActivity {

	private TextView mCurrentCityName;
	private LinearLayout mLocationLoading;
	private LinearLayout mCurrentCityLayout;
	private LinearLayout mLocationLoadingFail;
	private TextView mBuildCity;
	private ListView mProvinceListview;
	private ImageView mMoreImg;
	private TextView mCityDataLoading;
	private ProvinceAdapter mProvinceAdapter;
	private final MenuMgr mMenuMgr = MenuMgr.getInstance();
	private String mCityName;
	private String mCityCode;
	private List<ProvinceEntity> mProvinceData = new ArrayList<ProvinceEntity>();
	/**
	 * Filled from the location result; any non-empty value blocks the switch.
	 */
	private String isBuild;

	class GetCityCallBack implements HttpCallBack<BaseResp> {
		@Override
		public void call(BaseResp response) {
			// The cast assumes GetCityTask passes a GetCityResp; on failure the loading text
			// becomes a retry prompt whose click listener calls getCity again.
			GetCityResp resp = (GetCityResp) response;
			if (resp.isSuccess()) {
				refreshProviceView(resp.getProvinces());
				// Refilling the cache means later getCity calls skip the network request.
				ProvinceMgr.getInstance()
						.refreshData(mContext, resp.getProvinces());
				mCityDataLoading.setVisibility(View.GONE);
			} else {
				mCityDataLoading.setText("加载失败，点击重新加载。");
			}
		}
	}

	class GetCitycodeCallback implements HttpCallBack<LocationResp> {
		@Override
		public void call(LocationResp resp) {
			if (resp.isSuccess()) {
				CityEntity entity = resp.getCityEntity();
				mCityCode = entity.getCitycode();
				mCityName = entity.getCityname();
				isBuild = entity.getIs_build();
				String alertMsg = entity.getAlterMsg();
				
				setCityName(mCityName);
				// The build label is changed only when the server sent an alert message.
				if (!StringUtil.isEmpty(alertMsg)) {
					mBuildCity.setText(alertMsg);
				}
				
				mLocationLoadingFail.setVisibility(View.GONE);
				mLocationLoading.setVisibility(View.GONE);
				mCurrentCityLayout.setVisibility(View.VISIBLE);
			} else {
				mLocationLoadingFail.setVisibility(View.VISIBLE);
				mLocationLoading.setVisibility(View.GONE);
				mCurrentCityLayout.setVisibility(View.GONE);
			}
		}
	}

	public void setCityName(String cityName) {
		mCurrentCityName.setText(cityName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When MenuMgr already holds a city, the row shows it, becomes non-clickable and hides its
		// arrow, so tapping it no longer calls cityChange.
		mCityName = mMenuMgr.getCityName(mContext);
		if (!StringUtil.isEmpty(mCityName)) {
			setCityName(mCityName);
			mLocationLoading.setVisibility(View.GONE);
			mCurrentCityLayout.setVisibility(View.VISIBLE);
			mLocationLoadingFail.setVisibility(View.GONE);

			mCurrentCityLayout.setClickable(false);
			mMoreImg.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initComponents() {
		mMoreImg = (ImageView) findViewById(R.id.more);

		mLocationLoading = (LinearLayout) findViewById(R.id.loction_loading);
		mCurrentCityLayout = (LinearLayout) findViewById(R.id.current_city);
		mLocationLoadingFail = (LinearLayout) findViewById(R.id.loction_loading_fail);

		mCurrentCityLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!"1".equals(mCityCode)) {
					if (StringUtil.isEmpty(isBuild)) {// 判断城市是否在建,在建城市不能切换到
						showProgressBar();
						cityChange(mCityCode);
					} else {
						Toast.makeText(mContext, R.string.city_buiding,
								Toast.LENGTH_SHORT).show();
					}
				} else {// 城市编码为"1"时沿用已保存的城市编码
					showProgressBar();
					String cityCode = MenuUtil.getCityCode(mContext);
					cityChange(cityCode);
				}
			}
		});

		mProvinceListview = (ListView) findViewById(R.id.province_listview);
		mProvinceListview
				.setOnItemClickListener(new OnProvinceItemClickListener());
		mProvinceAdapter = new ProvinceAdapter(this);
		mProvinceListview.setAdapter(mProvinceAdapter);
		mCurrentCityName = (TextView) findViewById(R.id.city_current_name);
		mBuildCity = (TextView) findViewById(R.id.buildcity);

		mCityDataLoading = (TextView) findViewById(R.id.city_data_loading);

		mCityDataLoading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCity();
			}
		});
	}

	@Override
	protected void initData() {
		String cityChangeForNewguid = getIntent().getStringExtra(
				"k_city_change_for_newguid");
		// The new-guide flow shows the loading layout, disables the return button and starts
		// location; otherwise the stored city is shown at once.
		if (!StringUtil.isEmpty(cityChangeForNewguid)) {
			mLocationLoading.setVisibility(View.VISIBLE);
			mCurrentCityLayout.setVisibility(View.GONE);
			mLocationLoadingFail.setVisibility(View.GONE);
			this.setReturnBtnEnable(false);
			startLocation();
		} else {
			mLocationLoading.setVisibility(View.GONE);
			mCurrentCityLayout.setVisibility(View.VISIBLE);
			mLocationLoadingFail.setVisibility(View.GONE);
			mCityName = mMenuMgr.getCityName(mContext);
			setCityName(mCityName);
		}
		// The province list loads in both cases.
		getCity();
	}

	private void startLocation() {
		LocationCityTask task = new LocationCityTask(
				new GetCitycodeCallback(), mContext);
		task.execute();
	}

	private void getCity() {
		List<ProvinceEntity> provinces = ProvinceMgr.getInstance()
				.getProvince();
		// Example: a stored city code "320100" gives province code "32" for the request; with no
		// stored code an empty province code is sent.
		if (provinces == null || provinces.size() <= 0) {
			String cityCode = MenuMgr.getInstance().getCityCode(mContext);
			String provinceCode = "";
			if (!StringUtil.isEmpty(cityCode)) {
				provinceCode = cityCode.substring(0, 2);
			}
			GetCityTask task = new GetCityTask(new GetCityCallBack(),
					provinceCode);
			task.execute();
		} else {
			refreshProviceView(provinces);
		}
	}

	private void refreshProviceView(List<ProvinceEntity> provinces) {
		// INVISIBLE keeps the text's space, unlike the GONE set in the success callback.
		mCityDataLoading.setVisibility(View.INVISIBLE);

		// The adapter reads mProvinceData directly, so the list is replaced in place and the
		// adapter is then notified.
		mProvinceData.clear();
		mProvinceData.addAll(provinces);
		mProvinceAdapter.notifyDataSetChanged();
	}

	public void cityChange(String cityCode) {
		MenuBo menuBo = new MenuBo(mContext, new HttpCallBack<MenuResp>() {
			@Override
			public void call(MenuResp response) {
				// On success the home screen opens, this screen finishes and the newbie-guide flag
				// is set; otherwise a long network-error toast is shown.
				if (response.isSuccess()) {
					Intent intent = new Intent(mContext,
							PlatFormPageIndexActivity.class);
					startActivity(intent);
					finish();
					afterShowNewBieGuid();
				} else {
					Toast.makeText(mContext, getString(R.string.network_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});
		menuBo.startGetMenu(new MenuCompleteTask.MenuProgress() {
			@Override
			public void progress(String progressDesc) {
				// Each progress description from the menu task updates the progress tip.
				updateProgressTip(progressDesc);
			}
		}, cityCode);
	}

	private void afterShowNewBieGuid() {
		SharedPreferencesUtil.setBoolean(mContext,
				"k_first_install_newbie_guid", true);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_province_list;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.city_change);
	}

	class OnProvinceItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions index straight into mProvinceData, which also gives the adapter its count.
			ProvinceEntity pro = mProvinceData.get(position);
			Intent intent = new Intent(mContext, CityListIndexActivity.class);
			intent.putExtra("province_entity", pro);
			startActivity(intent);
		}
	}

	class ProvinceAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public ProvinceAdapter(Context context) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mProvinceData.size();
		}

		@Override
		public Object getItem(int position) {
			return mProvinceData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if (convertView == null) {
				view = mInflater.inflate(R.layout.listview_item_province,
						parent, false);
				TextView title = (TextView) view
						.findViewById(R.id.city_item_name);
				// The title view is stored as the tag so that recycled rows skip the lookup; the
				// null check below handles a recycled row without a tag.
				view.setTag(title);
			} else {
				view = convertView;
			}
			// Example with 3 provinces: position 0 gets the fav background and 5 px side padding,
			// position 1 gets the center background, and position 2 gets the share background; a
			// single province gets the guest background.
			if (mProvinceData.size() == 1) {
				view.setBackgroundResource(R.drawable.person_center_guest_bg);
			} else if (position == 0) {
				view.setBackgroundResource(R.drawable.person_center_fav_bg);
				view.setPadding(5, 0, 5, 0);
			} else if (mProvinceData.size() == position + 1) {
				view.setBackgroundResource(R.drawable.person_center_share_bg);
			} else {
				view.setBackgroundResource(R.drawable.setting_category_center);
			}
			TextView title = (TextView) view.getTag();
			if (title == null) {
				title = (TextView) view.findViewById(R.id.city_item_name);
			}
			String itemName = mProvinceData.get(position).getProvinceName();
			title.setText(itemName);
			return view;
		}
	}
}
