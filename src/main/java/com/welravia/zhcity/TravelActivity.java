/*
 * Activity that shows a city's scenic-spot videos as a list plus a rolling banner of featured
 * spots. onCreate takes the city from the intent extras, builds the views and starts two async
 * tasks keyed by the "Current_City_Code" preference. The tasks report back through updateViews
 * with ids 18 (list) and 17 (banner). setGGContent fills the RollingCycle with one view per
 * featured item. runnable then advances it every 3 seconds while there is more than one item,
 * rescheduling itself until removed. setCurPage redraws the dot indicators and title for the
 * current page, and onResume reloads everything when the city preference has changed.
 */
package com.welravia.zhcity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.net.AsyncImageLoader;
import com.welravia.zhcity.task.ActionBestTask;
import com.welravia.zhcity.task.ActionNormalTask;
import com.welravia.zhcity.widget.NoScrollBarListView;
import com.welravia.zhcity.widget.RollingCycle;
import com.welravia.zhcity.widget.TravelItemAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 旅游实况首页
 */
public class TravelActivity extends CommonActivity implements View.OnClickListener {
	private Button back_btn;
	private ImageView imgCur;
	private LinearLayout change_city_spinner, travel_collection_btn;
	private TextView city_name_tv;
	private TextView show_name_tv;
	private RollingCycle curPage;
	private LinearLayout layoutBottom;
	/**
	 * Number of banner pages, set in setGGContent; setCurPage uses it to wrap page indices.
	 */
	private int PageCount;
	private NoScrollBarListView travel_lv;
	private RelativeLayout travel_gallery_recommend;
	private List<AreaEntity> areaList = new ArrayList<AreaEntity>();
	/**
	 * list backs travelAdapter; actionList below backs the banner.
	 */
	private List<ActionEntity> list = new ArrayList<ActionEntity>();
	private List<ActionEntity> actionList = new ArrayList<ActionEntity>();
	private TravelItemAdapter travelAdapter;
	/** 加载与缓存图像 */
	private AsyncImageLoader asyncImageLoader;
	/**
	 * Banner index that runnable steps from; startPalyer resyncs it with curPage after a user
	 * swipe.
	 */
	private int position = 0;
	View imageView;
	/**
	 * Direction reported by RollingCycle; when true, runnable moves position downward.
	 */
	private boolean isRight = true;
	private Handler handler;
	private ActionBestTask actionTask;
	private ActionNormalTask listTask;
	/**
	 * onResume compares these with the stored preference to detect a city change.
	 */
	private String cityId = "";
	private String cityName = "";
	private MySharedPreferences preferences;
	public static final String GEYE_TYPE = "1001";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travel_activity);
		MyApplication.getInstance().addActivity(this);
		areaList.addAll(DatebaseHelp.getInstance(this).queryAllCity());
		preferences = new MySharedPreferences(this);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if (bundle.containsKey("AREA_CODE")) {
					cityId = bundle.getString("AREA_CODE");
				}
				if (bundle.containsKey("CITY_NAME")) {
					cityName = bundle.getString("CITY_NAME");
				}
			}
		}
		// Called even when the extras are missing, in which case both values are empty strings.
		Constants.saveCityIdAndName(cityId, cityName, this);
		asyncImageLoader = new AsyncImageLoader();
		handler = new Handler();
		initView();
		setViews();
		setListeners();
		// The two tasks return in any order; updateViews tells them apart by their ids.
		getActionsNormalTask();
		getActionsBestTask();
	}

	@Override
	protected void initView() {
		back_btn = (Button) findViewById(R.id.back_btn);
		change_city_spinner = (LinearLayout) findViewById(R.id.change_area_spinner);
		city_name_tv = (TextView) findViewById(R.id.city_name_tv);
		show_name_tv = (TextView) findViewById(R.id.show_name_tv);
		curPage = (RollingCycle) findViewById(R.id.main_gridview_layout);
		layoutBottom = (LinearLayout) findViewById(R.id.layout_scr_bottom);
		travel_lv = (NoScrollBarListView) findViewById(R.id.travel_lv);
		travelAdapter = new TravelItemAdapter(this, R.layout.travel_item, list);
		travel_lv.setAdapter(travelAdapter);
		travel_gallery_recommend = (RelativeLayout) findViewById(R.id.travel_gallery_recommend);
		((TextView) findViewById(R.id.title_tv)).setText("景区实况视频");
		((LinearLayout) findViewById(R.id.map_layout)).setVisibility(View.GONE);
		travel_collection_btn = (LinearLayout) findViewById(R.id.travel_collection_btn);
	}

	private void setViews() {
		city_name_tv.setText(cityName);
	}

	/**
	 * 最佳景区
	 * */
	private void getActionsBestTask() {
		actionTask = new ActionBestTask(this, this, 17);
		// Id 17 must match the case in updateViews that fills the banner.
		actionTask.execute(SurfingSceneApp.surfingSceneApp.preferences.getConfig("Current_City_Code"), GEYE_TYPE);
	}

	/**
	 * 普通景区列表
	 * */
	private void getActionsNormalTask() {
		listTask = new ActionNormalTask(this, this, 18);
		listTask.setShowProgressDialog(true);
		listTask.execute(SurfingSceneApp.surfingSceneApp.preferences.getConfig("Current_City_Code"), GEYE_TYPE);
	}

	private void setListeners() {
		travel_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(TravelActivity.this, TravelDetailActivity.class);
				Bundle bundle = new Bundle();
				// arg2 indexes list directly, which matches because list is the adapter's backing
				// list.
				bundle.putSerializable("TRAVEL_GEYE_KEY", (Serializable) list.get(arg2));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// 设置广告翻页变化侦听
		curPage.setPageListener(new RollingCycle.PageListener() {

			@Override
			public void startPalyer(boolean isgo, boolean isright) {
				isRight = isright;
				if ((actionList != null) && (actionList.size() > 1)) {
					// Auto-rolling resumes only with two or more banner items; a single item stays
					// still.
					handler.postDelayed(runnable, 3000);
				}
				position = curPage.getCurrentScreen();
			}

			@Override
			public void removePlayer(boolean isgone) {
				if (isgone) {
					handler.removeCallbacks(runnable);
				}
			}

			@Override
			public void page(int page) {
				setCurPage(page);
			}
		});

		change_city_spinner.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		travel_collection_btn.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		// If the stored city differs from the one shown, both tasks are rerun and the old banner
		// timer is cancelled.
		if (!cityId.equals(preferences.getConfig("Current_City_Code"))) {
			cityId = preferences.getConfig("Current_City_Code");
			cityName = preferences.getConfig("Current_City");
			city_name_tv.setText(cityName);
			getActionsBestTask();
			getActionsNormalTask();
			// Stops the previous banner's timer; setGGContent posts it again once the new banner
			// data arrives.
			handler.removeCallbacks(runnable);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Without this, runnable would keep rescheduling itself after the activity is gone.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {
		switch (asyncUpdateType) {
		// 最佳景区
		case 17:
			// The banner is cleared and hidden first, so a failed result or an empty list leaves
			// it hidden.
			actionList.clear();
			travel_gallery_recommend.setVisibility(View.GONE);
			if ((result == 1) && (actionTask != null) && (actionTask.getList() != null)) {
				actionList.addAll(actionTask.getList());
				if ((actionList != null) && (!actionList.isEmpty())) {
					setGGContent();
					travel_gallery_recommend.setVisibility(View.VISIBLE);
				}
			}
			break;
		// 普通景区
		case 18:
			// Cleared even on failure and the adapter is notified in both cases, so a failed
			// reload shows an empty list.
			list.clear();
			if ((result == 1) && (listTask != null) && (listTask.getList() != null)) {
				list.addAll(listTask.getList());
			}
			travelAdapter.notifyDataSetChanged();
			break;
		}
	}

	// 加载广告主题
	private void setGGContent() {
		if ((null == actionList) || (actionList.size() <= 0)) {
			return;
		}
		PageCount = actionList.size();
		curPage.removeAllViews();
		if (PageCount > 0) {
			for (int i = 0; i < PageCount; i++) {
				String url = actionList.get(i).getImgUrl();
				// Copied into a final local so each click handler opens its own item rather than
				// the last one.
				final int pageIndex = i;
				imageView = new View(this);
				// The URL tag lets the image callback find this view later; with duplicate URLs,
				// findViewWithTag returns only the first match.
				imageView.setTag(actionList.get(i).getImgUrl());
				Drawable cachedDrawable = asyncImageLoader.loadDrawable(url, new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						View view = curPage.findViewWithTag(imageUrl);
						if (imageDrawable != null && view != null) {
							view.setBackgroundDrawable(imageDrawable);
						}
					}
				});
				imageView.setLongClickable(true);
				imageView.setClickable(true);

				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(TravelActivity.this, TravelDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("TRAVEL_GEYE_KEY", (Serializable) actionList.get(pageIndex));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});

				// A cached drawable comes back at once; otherwise gg_bg shows until the callback
				// sets the loaded image.
				if (cachedDrawable != null) {
					imageView.setBackgroundDrawable(cachedDrawable);
				} else {
					imageView.setBackgroundResource(R.drawable.gg_bg);
				}
				curPage.addView(imageView);
			}
			setCurPage(0);
			if ((actionList != null) && (actionList.size() > 1)) {
				handler.postDelayed(runnable, 3000);
			}
		}
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Example with 4 items moving right: position 2, 1, 0, -1, then wraps to 3. Moving
			// left with 3 items: 2, 3, then 1. setCurPage maps the out-of-range values -1 and size
			// to the last and first dots.
			if (isRight) {
				if (position <= (-1)) {
					position = actionList.size() - 1;
				} else {
					position--;
				}
			} else {
				if (position >= actionList.size()) {
					position = 1;
				} else {
					position++;
				}
			}
			curPage.switchScreen(position, isRight);
			// Reschedules itself; only removeCallbacks stops the loop.
			handler.postDelayed(runnable, 3000);
		}
	};

	class nextPic extends TimerTask {
		@Override
		public void run() {
			// Hands the step to the handler's thread, since a TimerTask runs on the timer's own
			// thread.
			handler.post(runnable);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(back_btn)) {
			finish();
		} else if (v.equals(change_city_spinner)) {
			startActivity(new Intent(TravelActivity.this, MainChangeCity.class));
		} else if (v.equals(travel_collection_btn)) {
			startActivity(new Intent(this, CollectionActivity.class));
		}
	}

	public void setCurPage(int page) {
		layoutBottom.removeAllViews();
		// With PageCount 4, page 4 becomes 0 and page -1 becomes 3.
		if (page == PageCount) {
			page = 0;
		}
		if (page < 0) {
			page = PageCount - 1;
		}
		if (PageCount > 0) {
			for (int i = 0; i < PageCount; i++) {
				imgCur = new ImageView(this);
				imgCur.setBackgroundResource(R.drawable.viewblur);
				// The loop index doubles as the view id, so the comparison picks out the dot for
				// the current page.
				imgCur.setId(i);
				if (imgCur.getId() == page) {
					if ((actionList != null) && (!actionList.isEmpty())) {
						show_name_tv.setText(actionList.get(page).getActionName());
					}
					imgCur.setBackgroundResource(R.drawable.viewfocus);
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Margins are in pixels.
				lp.setMargins(5, 5, 5, 5);
				imgCur.setLayoutParams(lp);
				layoutBottom.addView(imgCur);
			}
		}
	}
}
