/*
 * Controls a collapsible widget area that appears only when the page title is "交通" and the current
 * city's province code is "35". refresh decides visibility and builds the tab layout once, on the
 * first time it is shown. The tabs are a car tab and a traffic tab, and their callbacks open
 * BreakRulesActivity, SearchActivity, CollectionActivity or RoadActivity with the city's area code
 * and name. The control arrow toggles the tab content between shown and hidden, and the city code
 * is read once in the constructor and reused afterwards.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravia.base.BaseBo;
import cn.welravia.tools.CommonUtils;
import cn.welravia.wisdom.city.BreakRulesActivity;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.resp.QueryWzCarResp;
import cn.welravia.wisdom.utils.MenuUtil;
import cn.welravia.wisdom.widget.TabLayout;
import cn.welravia.wisdom.widget.TrafficTab;
import cn.welravia.wisdom.widget.WZCarTab;

import com.welravia.zhcity.CollectionActivity;
import com.welravia.zhcity.RoadActivity;
import com.welravia.zhcity.SearchActivity;

public class TrafficWidgetBo extends BaseBo {

	private TextView titleView;
	private String cityCode;

	private TabLayout mTrafficLayout;
	private RelativeLayout mWidgetContainer;
	private RelativeLayout mWidgetTabs;
	private ImageView mWidgetControl;

	public TrafficWidgetBo(Activity activity) {
		super(activity);
		titleView = (TextView) findViewById(R.id.top_title);
		mWidgetContainer = (RelativeLayout) findViewById(R.id.widget_container);
		mWidgetTabs = (RelativeLayout) findViewById(R.id.widget_tab_layout);
		mWidgetControl = (ImageView) findViewById(R.id.widget_control);
		cityCode = MenuMgr.getInstance().getCityCode(mActivity);
		mWidgetControl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// For any other title the value stays VISIBLE, which gives the up arrow and a GONE
				// request that setTabContentVisibility ignores for such titles.
				int visibility = View.VISIBLE;
				int imageId;
				String title = titleView.getText().toString().trim();
				if ("交通".equals(title)) {
					visibility = mTrafficLayout.getTabContentVisibility();
				}
				// The new state is the opposite of the current one: content that is GONE gets the
				// down arrow and becomes VISIBLE, and anything else gets the up arrow and is
				// hidden.
				imageId = visibility == View.GONE ? R.drawable.icon_arrow_down
						: R.drawable.icon_arrow_up;
				mWidgetControl.setImageResource(imageId);
				setTabContentVisibility(visibility == View.GONE ? View.VISIBLE
						: View.GONE);
			}
		});
	}

	public void refresh() {

		String title = titleView.getText().toString();
		String provinceCode = MenuUtil.getProvinceCode(mActivity, cityCode);
		// Both checks must hold; the tab layout is built only on the first match, and later calls
		// only toggle the container.
		if ("交通".equals(title.trim()) && "35".equals(provinceCode)) {
			setVisibility(View.VISIBLE);
			if (mTrafficLayout == null) {
				initTrafficTab();
			}
		} else {
			setVisibility(View.GONE);
		}

	}

	public void setVisibility(int visibility) {
		mWidgetContainer.setVisibility(visibility);
	}

	private void setTabContentVisibility(int visibility) {
		// Repeats the title check because mTrafficLayout exists only after a refresh that matched
		// the traffic title.
		if ("交通".equals(titleView.getText().toString().trim())) {
			mTrafficLayout.setTabContentVisibility(visibility);
		}
	}

	private void initTrafficTab() {
		mTrafficLayout = new TabLayout(mActivity);
		WZCarTab carTab = new WZCarTab(mActivity, cityCode);
		carTab.setOnWzCarListener(new WZCarTab.OnWzCarListener() {

			@Override
			public void lookmore() {
				// 查看详情
				Intent intent = new Intent(mActivity, BreakRulesActivity.class);
				mActivity.startActivity(intent);
			}

			@Override
			public void addCar() {
				// 添加车辆
				Intent intent = new Intent(mActivity, BreakRulesActivity.class);
				Bundle b = new Bundle();
				// Same target as lookmore, but with the ADD_NEW_CAR extra set to true.
				b.putBoolean("ADD_NEW_CAR", true);
				intent.putExtras(b);
				mActivity.startActivity(intent);
			}

			@Override
			public boolean queryEnd(QueryWzCarResp resp) {
				CommonUtils.hideKeyboard(mActivity);
				// Hides the soft keyboard when a query ends and always returns false.
				return false;
			}
		});
		carTab.init();
		TrafficTab trafficTab = new TrafficTab(mActivity);
		trafficTab
				.setOnTrafficTabListener(new TrafficTab.OnTrafficTabListener() {

					@Override
					public void search(String string) {
						String areaCode = MenuUtil.getCityMenu(mActivity)
								.getTyjx_code();
						String cityName = MenuMgr.getInstance().getCityName(
								mActivity);
						Intent intent = new Intent(mActivity,
								SearchActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("SEARCH_GEYE_KEY", string);
						// The search sends the entered keyword with the fixed type code "1000" and
						// the city's area code and name.
						bundle.putString("TYPE_CODE_KEY", "1000");
						bundle.putString("AREA_CODE", areaCode);
						bundle.putString("CITY_NAME", cityName);
						intent.putExtras(bundle);
						mActivity.startActivity(intent);
					}

					@Override
					public void onClick(View v) {
						String areaCode = MenuUtil.getCityMenu(mActivity)
								.getTyjx_code();
						String cityName = MenuMgr.getInstance().getCityName(
								mActivity);
						// Only the see_recently and all_scence views are handled; clicks on other
						// views do nothing.
						if (v.getId() == R.id.see_recently) {
							Intent intent = new Intent(mActivity,
									CollectionActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("AREA_CODE", areaCode);
							bundle.putString("CITY_NAME", cityName);
							intent.putExtras(bundle);
							mActivity.startActivity(intent);
						} else if (v.getId() == R.id.all_scence) {
							Intent intentAll = new Intent(mActivity,
									RoadActivity.class);
							Bundle bundleAll = new Bundle();
							bundleAll.putString("AREA_CODE", areaCode);
							bundleAll.putString("CITY_NAME", cityName);
							intentAll.putExtras(bundleAll);
							mActivity.startActivity(intentAll);
						}
					}
				});
		mTrafficLayout.addChild(carTab);
		mTrafficLayout.addChild(trafficTab);
		// The tabs are added in order, so tab 0 is the car tab; the layout's basic view is
		// attached to the tab container once, when it is built.
		mTrafficLayout.setCurrentTab(0);
		mWidgetTabs.addView(mTrafficLayout.getBasicView());
	}
}
