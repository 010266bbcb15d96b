/*
 * Runs the tabbed home screen. It builds the menu tabs, wires the header buttons to the weather,
 * city selection and user center screens, and on creation starts auto-login, publicity, location,
 * notification alarms and a delayed channel record. Two observers set flags for a city change and
 * a skin change, and onResume reads them to decide whether to reload the city label and reapply
 * the skin drawables. The favorites panel is created on the first tap of the bottom favorite
 * button. Back needs two presses within eight seconds to play the exit animation and finish.
 */
package cn.welravia.wisdom.city;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.animation.TVDownAnimation;
import cn.welravia.skin.SkinManager;
import cn.welravia.tools.Log;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.bo.AutoLoginBo;
import cn.welravia.wisdom.bo.LocationServiceBo;
import cn.welravia.wisdom.bo.MenuTabsBoIndex;
import cn.welravia.wisdom.bo.NotificationBo;
import cn.welravia.wisdom.bo.PublicityBo;
import cn.welravia.wisdom.bo.RecordChannelBo;
import cn.welravia.wisdom.bo.WeatherBo;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.utils.BroadcastUtil;
import cn.welravia.wisdom.utils.ConfigUtils;
import cn.welravia.wisdom.utils.TrafficStatsUtil;
import cn.welravia.wisdom.widget.EntranceIndex;

import java.util.Date;

public class PlatFormPageIndexActivity extends TabActivity {

	/**
	 * Tab index read from the tab helper each time the favorites panel is created or toggled, and
	 * used to repaint that tab's background.
	 */
	private int mCurPage;
	private TextView weatherDesc;
	private EntranceIndex mEntranceIndex;
	private WeatherBo mWeatherBo;
	private AutoLoginBo mAutoLoginBo;
	private MenuTabsBoIndex mMenuTabBo;
	private String mCityName;
	private ImageButton mMenuFavorite;
	private final MenuMgr mMenuMgr = MenuMgr.getInstance();
	private ImageView weatherImg;
	private TextView mCityNameView;
	private Context mContext;
	private Activity mActivity;

	private View mWeather;
	private View mTopCenter;
	private View mUserCenter;

	/**
	 * Starts true so the first onResume loads the city label; CityChangeObserver sets it again and
	 * onResume clears it.
	 */
	private boolean mMenuChange = Boolean.TRUE;

	/**
	 * Never reset, so repeated back presses during the exit animation cannot start a second
	 * animation.
	 */
	private boolean exiting = false;
	private LinearLayout fullScreen;
	/**
	 * Starts true so skin drawables are applied on the first onResume; SkinChangeObserver sets it
	 * again after a skin change.
	 */
	private boolean mSkinChange = Boolean.TRUE;
	private DataSetObserver mSkinObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_platformpageindex);
		mContext = this;
		mActivity = this;
		mMenuMgr.registerDataSetObserver(new CityChangeObserver());
		registerSkinObserver();
		// Views must be looked up before onResume, because refreshLocation and onSkin use
		// mCityNameView and mUserCenter.
		initComponents();
		mMenuTabBo = new MenuTabsBoIndex(this, getTabHost());
		autoLogin();
		BroadcastUtil.register(this);
		showPublicity();
		startLocation();
		startNotificationAlarm();
		startRecordChannel();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshWeather();
		refreshLocation();
		if (this.mSkinChange) {
			onSkin();
		}
		refreshEntrance();
		// Cleared after refreshLocation, so the city label is reloaded only once per city change.
		mMenuChange = Boolean.FALSE;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BroadcastUtil.unregister(this);
		stopNotificationAlarm();
		// Ends the process, so it must come after the receiver is unregistered and the alarm is
		// stopped.
		System.exit(0);
	}

	private void initComponents() {
		weatherImg = (ImageView) findViewById(R.id.weather_image);
		weatherDesc = (TextView) findViewById(R.id.weather_desc);
		mCityNameView = (TextView) findViewById(R.id.location_name);
		fullScreen = (LinearLayout) findViewById(R.id.full_screen);

		mMenuFavorite = (ImageButton) findViewById(R.id.btn_bottom_menu_fav);
		mMenuFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap creates the panel; later taps go through setVisiableBackground.
				if (mEntranceIndex == null) {
					initEntrance();
				} else {
					setVisiableBackground();
				}
			}
		});

		mWeather = findViewById(R.id.top_left);
		mWeather.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlatFormPageIndexActivity.this,
						WeatherActivity.class);
				startActivity(intent);
			}
		});

		mTopCenter = findViewById(R.id.top_center);
		mTopCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlatFormPageIndexActivity.this,
						ProvinceListActivity.class);
				startActivity(intent);
			}
		});

		mUserCenter = findViewById(R.id.user_center);
		mUserCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlatFormPageIndexActivity.this,
						UserCenterActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Hands the new panel and the button to the tab helper and draws the current tab unfocused,
	 * matching the "after" button drawable used for the visible state.
	 */
	public void initEntrance() {
		mCurPage = mMenuTabBo.getCurPagTabIndex();
		mEntranceIndex = new EntranceIndex(mContext, mActivity);
		mEntranceIndex.initData();
		mMenuFavorite.setBackgroundResource(R.drawable.btn_menu_favorite_after);
		mMenuTabBo.setEntranceIndex(mEntranceIndex, mMenuFavorite);
		mMenuTabBo.drawMenuBackgroundUnfocused(mCurPage);
	}

	/**
	 * A true result from setEntranceVisiable pairs the unfocused tab with the "after" button
	 * drawable; false restores the focused tab and the plain favorite background.
	 */
	public void setVisiableBackground() {
		boolean mIsVisiable = mEntranceIndex.setEntranceVisiable();
		mCurPage = mMenuTabBo.getCurPagTabIndex();
		if (mIsVisiable) {
			mMenuTabBo.drawMenuBackgroundUnfocused(mCurPage);
			mMenuFavorite
					.setBackgroundResource(R.drawable.btn_menu_favorite_after);
		} else {
			mMenuTabBo.drawMenuBackgroundfocused(mCurPage);
			mMenuFavorite.setBackgroundResource(R.drawable.menu_favorite_bg);
		}
	}

	public void refreshEntrance() {
		if (mEntranceIndex != null) {
			mEntranceIndex.refreshFavData();
		}
	}

	private void refreshWeather() {
		// Built once and reused; CityChangeObserver calls setLoadSuccess(false) on this same
		// instance.
		if (mWeatherBo == null) {
			mWeatherBo = new WeatherBo(this, weatherImg, weatherDesc);
		}
		mWeatherBo.refresh();
	}

	private void refreshLocation() {
		if (mMenuChange) {
			mCityName = mMenuMgr.getCityName(this);
			mCityNameView.setText(mCityName);
		}
	}

	private void autoLogin() {
		if (mAutoLoginBo == null) {
			mAutoLoginBo = new AutoLoginBo(this);
		}
		mAutoLoginBo.autoLogin();
	}

	private void startRecordChannel() {
		// RecordChannelBo is created and started 5000 ms (5 s) after onCreate, on the thread that
		// created this Handler.
		Handler recordHandler = new Handler();
		recordHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				RecordChannelBo bo = new RecordChannelBo(
						PlatFormPageIndexActivity.this);
				bo.startRecord();
			}
		}, 5000);
	}

	private void showPublicity() {
		PublicityBo bo = new PublicityBo(mContext);
		bo.showPublicity();
	}

	private void startLocation() {
		LocationServiceBo bo = new LocationServiceBo();
		bo.location(mContext, "cn.welravia.location.LocationManager");
	}

	private void startNotificationAlarm() {
		NotificationBo bo = new NotificationBo(this);
		bo.startAlarm();
	}

	private void stopNotificationAlarm() {
		// A new NotificationBo is built to stop the alarm, separate from the one that started it.
		NotificationBo bo = new NotificationBo(this);
		bo.stopAlarm();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back key's down event is intercepted, and showExit's result is returned without
		// calling super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				return this.showExit();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private boolean showExit() {
		return exitPlatform();
	}

	/**
	 * Example: with a stored time of 0, as after a finished exit, now minus 0 exceeds 8000 ms, so
	 * a toast shows, now is stored and true consumes the key. A press 3000 ms later gives 3000 ≤
	 * 8000, so the stored time resets to 0, the exit animation starts, the download service is
	 * stopped and false is returned.
	 */
	private boolean exitPlatform() {
		boolean back = false;
		long firstTime = SharedPreferencesUtil.getLong(mContext,
				"k_exit_icity");
		long secondTime = (new Date()).getTime();
		if (secondTime - firstTime > 1000 * 8) {
			Toast.makeText(mContext, R.string.exit_platform, Toast.LENGTH_SHORT)
					.show();
			SharedPreferencesUtil.setLong(mContext,
					"k_exit_icity", secondTime);
			back = true;
		} else {
			TrafficStatsUtil.stopTrafficStats(mContext);
			SharedPreferencesUtil.setLong(mContext,
					"k_exit_icity", 0L);
			showEffectAndExit();
			Intent intent = new Intent("cn_welravia_download_DownloadService_filter");
			intent.setPackage(getPackageName());
			stopService(intent);
		}
		return back;
	}

	private void showEffectAndExit() {
		if (!exiting) {
			exiting = true;
			TVDownAnimation exitAnimation = new TVDownAnimation();
			exitAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				// The ExitApp broadcast is sent before this activity finishes, so other receivers
				// of that action can react.
				@Override
				public void onAnimationEnd(Animation arg0) {
					TrafficStatsUtil.stopTrafficStats(mContext);
					Intent intent = new Intent();
					intent.setAction("ExitApp");
					sendBroadcast(intent);
					PlatFormPageIndexActivity.this.finish();
				}
			});
			fullScreen.startAnimation(exitAnimation);
		}
	}

	protected void onSkin() {
		// Clearing the flag first means one skin change triggers one reapplication; each
		// background is fetched from SkinManager, then the tab helper repaints the menu.
		this.mSkinChange = Boolean.FALSE;

		Drawable userCenterBg = SkinManager.getDrawable(mContext,
				R.drawable.btn_user_center);
		mUserCenter.setBackgroundDrawable(userCenterBg);

		View topLayout = (View) findViewById(R.id.top_layout);
		Drawable topDrawable = SkinManager.getDrawable(mContext,
				R.drawable.top_bg);
		topLayout.setBackgroundDrawable(topDrawable);

		View menuLayout = (View) findViewById(R.id.menu_container_bg);
		Drawable menuDrawable = SkinManager.getDrawable(mContext,
				R.drawable.menu_bg);
		menuLayout.setBackgroundDrawable(menuDrawable);
		mMenuTabBo.drawMenuBackground();
	}

	protected void registerSkinObserver() {
		// Unregisters any earlier observer first, so this activity keeps only one skin observer
		// registered.
		if (mSkinObserver != null) {
			unregisterSkinObserver(mSkinObserver);
			mSkinObserver = null;
		}
		mSkinObserver = new SkinChangeObserver();
		SkinManager.registerObserver(mSkinObserver);
	}

	protected void unregisterSkinObserver(DataSetObserver observer) {
		SkinManager.unregisterDataSetObserver(observer);
	}

	class CityChangeObserver extends DataSetObserver {

		@Override
		public void onChanged() {
			// Flags the city label for reload, caches the new name, marks the weather as not
			// loaded and starts an async config fetch.
			PlatFormPageIndexActivity.this.mMenuChange = Boolean.TRUE;
			PlatFormPageIndexActivity.this.mCityName = PlatFormPageIndexActivity.this.mMenuMgr
					.getCityName(PlatFormPageIndexActivity.this);
			if (mWeatherBo != null) {
				mWeatherBo.setLoadSuccess(Boolean.FALSE);
			}
			ConfigUtils.getConfigParamsAsync(mContext);
			Log.d("PlatFormPageActivity observer execute success. cityName: "
					+ mCityName);
		}

	}

	class SkinChangeObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			Log.i("platFormPageActivity skin change.");
			// Only sets the flag; drawables are reapplied on the next onResume.
			PlatFormPageIndexActivity.this.mSkinChange = Boolean.TRUE;
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Every screen opened from here, including those opened by the header buttons, gets the
		// custom enter transition.
		super.startActivity(intent);
		ActivityAnimation.PendingTransitionIn(this);
	}
}
