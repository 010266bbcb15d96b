/*
 * Lets the user pick a city: a top panel shows the saved or located city, and a list below shows
 * provinces. initData shows the locating panel, starts location only when no city name is saved,
 * and then loads provinces from the ProvinceMgr cache or from GetCityTask. GetCitycodeCallback
 * fills mCityCode, mCityName and isBuild and switches which of the three location panels is
 * visible. Tapping the current city calls cityChange, which on success opens
 * PlatFormPageIndexActivity, finishes this screen and sets the newbie-guide flag. Tapping a
 * province opens CityListFirstActivity with that entity and finishes this screen.
 */
package cn.welravia.wisdom.city;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

/**
 * 描述:省列表第一次进入
 */
public class ProvinceListFirstActivity extends WisdomActivity {

	private LinearLayout mLocationLoading; // 定位中
 	private LinearLayout mCurrentCityLayout; // 当前城市布局
	private LinearLayout mLocationLoadingFail; // 定位失败
	private TextView mCurrentCityName;
	private TextView mBuildCity;
	private TextView mCityDataLoading; // 省数据加载提示
	/**
	 * Comes from the saved city code in initData or from the location result. The value "1" makes
	 * the current-city click use MenuUtil's city code instead.
	 */
	private String mCityCode;
	private String mCityName;
	private final MenuMgr mMenuMgr = MenuMgr.getInstance();;
	private ListView mProvinceListview; // 省列表listview
	private ProvinceAdapter mProvinceAdapter;
	/**
	 * The adapter and the item click both index this one list, so refreshProviceView replaces its
	 * contents in place rather than swapping the reference.
	 */
	private List<ProvinceEntity> mProvinceData = new ArrayList<ProvinceEntity>();
	/**
	 * Only GetCitycodeCallback sets this. Any non-empty value makes the current-city click show
	 * the under-construction toast instead of loading a menu.
	 */
	private String isBuild;// 该地区是否正在建设中
	public void setCityName(String cityName) {
		mCurrentCityName.setText(cityName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the saved name again, so a city stored while this screen was hidden brings up the
		// current-city panel. An empty name leaves the panels as they were, and mCityCode is not
		// touched here.
		mCityName = mMenuMgr.getCityName(mContext);
		if(!StringUtil.isEmpty(mCityName)){
			setCityName(mCityName);
			mLocationLoading.setVisibility(View.GONE);
			mCurrentCityLayout.setVisibility(View.VISIBLE);
			mLocationLoadingFail.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initComponents() {
		mLocationLoading = (LinearLayout) findViewById(R.id.loction_loading);
		mCurrentCityLayout = (LinearLayout) findViewById(R.id.current_city);
		mLocationLoadingFail = (LinearLayout) findViewById(R.id.loction_loading_fail);

		mCurrentCityLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The progress bar is shown only on the branches that load a menu, not for the
				// under-construction toast.
				// 国
				if("1".equals(mCityCode)){
					String cityCode = MenuUtil.getCityCode(mContext);
					showProgressBar();
					cityChange(cityCode);
				} else {
					if(StringUtil.isEmpty(isBuild)){
						showProgressBar();
						cityChange(mCityCode);
					} else {
						Toast.makeText(mContext, R.string.city_buiding, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		// 省列表
		mProvinceListview = (ListView) findViewById(R.id.province_listview);
		mProvinceListview.setOnItemClickListener(new OnProvinceItemClickListener());
		mProvinceAdapter = new ProvinceAdapter(this);
		mProvinceListview.setAdapter(mProvinceAdapter);
		mCurrentCityName = (TextView) findViewById(R.id.city_current_name);
		mBuildCity = (TextView) findViewById(R.id.buildcity);
		mCityDataLoading = (TextView) this.findViewById(R.id.city_data_loading);
		// Starts out not clickable. Only showProvinceLoadingFailBar makes it clickable, so a tap
		// retries getCity only after a failure.
		mCityDataLoading.setClickable(false);
		mCityDataLoading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCity();
			}
		});
	}

	@Override
	protected void initData() {
		mLocationLoading.setVisibility(View.VISIBLE);
		mCurrentCityLayout.setVisibility(View.GONE);
		mLocationLoadingFail.setVisibility(View.GONE);
		mCityName = mMenuMgr.getCityName(mContext);//定位的城市
		
		// Location only runs when no city name was saved. Otherwise mCityCode is taken from the
		// saved city code and isBuild keeps its last value until GetCitycodeCallback sets it.
		if (StringUtil.isEmpty(mCityName)) {
			startLocation();
		} else {
			mCityCode = mMenuMgr.getCityCode(mContext);
		}

		// While location is still running, mCityName may be empty; the current-city panel stays
		// hidden until the callback fills it.
		this.setCityName(mCityName);
		this.setReturnBtnEnable(false);
		getCity();
	}

	private void startLocation() {
		LocationCityTask task = new LocationCityTask(new GetCitycodeCallback(), mContext);
		task.execute();
	}

	private void getCity() {
		this.showProvinceProgressBar();
		List<ProvinceEntity> provinces = ProvinceMgr.getInstance().getProvince();
		// On a cache miss, the server is asked for provinces, with the province code taken from
		// the first two characters of the saved city code. For example, "110100" gives "11". With
		// no saved code, an empty province code is sent.
		if (provinces == null || provinces.size() <= 0) {
			String provinceCode = "";
			String cityCode =  MenuMgr.getInstance().getCityCode(mContext) ;
			if(!StringUtil.isEmpty(cityCode)){
				provinceCode = cityCode.substring(0, 2);
			}
			GetCityTask task = new GetCityTask(new GetCityCallBack(), provinceCode);
			task.execute();
		} else {
			this.refreshProviceView(provinces);
		}
	}

	private void showProvinceProgressBar() {
		mCityDataLoading.setVisibility(View.VISIBLE);
		mCityDataLoading.setClickable(false);
		mCityDataLoading.setText(R.string.common_loading);
	}

	private void showProvinceLoadingFailBar() {
		mCityDataLoading.setVisibility(View.VISIBLE);
		mCityDataLoading.setClickable(true);
		mCityDataLoading.setText("加载失败，点击重新加载");
	}

	private void hideProvinceProgressBar() {
		mCityDataLoading.setVisibility(View.GONE);
	}

	private void refreshProviceView(List<ProvinceEntity> provinces) {
		this.hideProvinceProgressBar();
		if (provinces != null && provinces.size() > 0) {
			// Once data is present, INVISIBLE keeps the label's space in the layout. The line
			// above had set it to GONE. An empty or null list leaves the label GONE and the old
			// rows in place.
			mCityDataLoading.setVisibility(View.INVISIBLE);
			mProvinceData.clear();
			mProvinceData.addAll(provinces);// 把服务器数据存入到省份数组
			mProvinceAdapter.notifyDataSetChanged();
		}
	}

	public void cityChange(String cityCode) {
		// MenuBo loads the menu for the given code and passes progress text to updateProgressTip.
		// On success, the guide flag is written after finish(). On failure, only a network-error
		// toast is shown and this screen stays open.
		MenuBo menuBo = new MenuBo(mContext, new HttpCallBack<MenuResp>() {
			@Override
			public void call(MenuResp response) {
				if (response.isSuccess()) {
					Intent intent = new Intent(mContext, PlatFormPageIndexActivity.class);
					startActivity(intent);
					finish();
					// 设置已显示过新手引导
					afterShowNewBieGuid();
				} else {
					Toast.makeText(mContext, getString(R.string.network_error), Toast.LENGTH_LONG).show();
				}
			}
		});
		menuBo.startGetMenu(new MenuCompleteTask.MenuProgress() {
			@Override
			public void progress(String progressDesc) {
				updateProgressTip(progressDesc);
			}
		}, cityCode);
	}

	/**
	 * 设置已显示过新手引导
	 */
	private void afterShowNewBieGuid() {
		SharedPreferencesUtil.setBoolean(mContext, "k_first_install_newbie_guid", true);
	}
	@Override
	protected int getMainContentViewId() {
		// 获取主容器
		return R.layout.act_province_list_first;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.city_change);
	}

	class GetCitycodeCallback implements HttpCallBack<LocationResp> {

		@Override
		public void call(LocationResp resp) {
			// On success, the alert message replaces mBuildCity's text only when it is non-empty;
			// otherwise the layout's text stays. Either way the locating panel is hidden, and the
			// current-city panel or the failure panel is shown.
			if (resp.isSuccess()) {
				CityEntity entity = resp.getCityEntity();
				mCityCode = entity.getCitycode();
				mCityName = entity.getCityname();
				isBuild = entity.getIs_build();
				String alertMsg  = entity.getAlterMsg();	
				setCityName(mCityName);
				if(!StringUtil.isEmpty(alertMsg)){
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
	/**
	 * 获取省份列表回调接口
	 */
	class GetCityCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			// A successful, non-empty list is shown and then stored through ProvinceMgr, so a
			// later getCity skips the task. An empty list and a failed response both show the
			// clickable retry label.
			GetCityResp resp = (GetCityResp) response;
			if (resp.isSuccess()) {
				List<ProvinceEntity> list = resp.getProvinces();
				if ((list != null && list.size() > 0)) {
					ProvinceListFirstActivity.this.refreshProviceView(list);
					// 更新本地省份缓存
					ProvinceMgr.getInstance().refreshData(mContext, resp.getProvinces());
				} else {
					//获取省份失败显示
					ProvinceListFirstActivity.this.showProvinceLoadingFailBar();
				}
			} else {
				//获取省份失败显示
				ProvinceListFirstActivity.this.showProvinceLoadingFailBar();
			}

		}
	}

	/**
	 * 省份Item点击事件
	 */
	class OnProvinceItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position maps straight into mProvinceData, matching getCount and getItemId in
			// the adapter. The chosen entity travels under the key "province_entity".
			ProvinceEntity pro = mProvinceData.get(position);
			Intent intent = new Intent(mContext, CityListFirstActivity.class);
			intent.putExtra("province_entity", pro);
			startActivity(intent);
			finish();
		}
	}

	class ProvinceAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public ProvinceAdapter(Context context) {
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listview_item_province, parent, false);
				TextView title = (TextView) convertView.findViewById(R.id.city_item_name);
				convertView.setTag(title);
			}
			// The background depends on the row's place in the list. With 3 provinces: row 0 gets
			// fav_bg and padding, row 1 gets the center background, row 2 gets share_bg. A single
			// province gets guest_bg.
			if (mProvinceData.size() == 1) {
				convertView.setBackgroundResource(R.drawable.person_center_guest_bg);
			} else if (position == 0) {
				convertView.setBackgroundResource(R.drawable.person_center_fav_bg);
				convertView.setPadding(5, 0, 5, 0);
			} else if (mProvinceData.size() == (position + 1)) {
				convertView.setBackgroundResource(R.drawable.person_center_share_bg);
			} else {
				convertView.setBackgroundResource(R.drawable.setting_category_center);
			}
			TextView title = (TextView) convertView.getTag();
			if (title == null) {
				title = (TextView) convertView.findViewById(R.id.city_item_name);
			}
			String itemName = ((ProvinceEntity) mProvinceData.get(position)).getProvinceName();
			title.setText(itemName);

			return convertView;
		}
	}

}
