/*
 * Shows one travel route. The ActionEntity passed under TRAVEL_GEYE_KEY fills the title, name and
 * image, then two background tasks fetch the route's points and its videos. Both tasks report back
 * through updateViews, under codes 13 and 22. Route points feed a list whose rows start playback
 * by eye id. Videos are split into two-per-page grids inside the RollingCycle, with a row of dot
 * indicators that setCurPage redraws whenever the pager reports a page. onCreate must bind the
 * views and create the image loader before setViews, setListeners and the tasks run, because all
 * of them use those fields.
 */
package com.welravia.zhcity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.zhcity.client.MyApplication;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.domain.VideoEntiey;
import com.welravia.zhcity.map.GlobalEyeMapActivity;
import com.welravia.zhcity.net.AsyncImageLoader;
import com.welravia.zhcity.task.GetActionGeyesTask;
import com.welravia.zhcity.task.VideoTask;
import com.welravia.zhcity.widget.NoScrollBarListView;
import com.welravia.zhcity.widget.RollingCycle;
import com.welravia.zhcity.widget.SearchItemAdapter;
import com.welravia.zhcity.widget.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: TravelDetailActivity
 * @Description: 旅游线路详情页面
 */
public class TravelDetailActivity extends CommonActivity implements
		View.OnClickListener {
	/**
	 * Videos per grid page; it must match the two columns and the factor 2 used when a grid click
	 * is turned back into a list index.
	 */
	private static final float PAGE_SIZE = 2;
	/**
	 * Intent extras key under which the caller passes the route as a serializable ActionEntity;
	 * without it myEntity stays null, the header stays empty and neither task is started.
	 */
	public static final String TRAVEL_GEYE_KEY = "TRAVEL_GEYE_KEY";
	// 返回
	private Button back_btn;
	// 名称、描述、标题TextView
	private TextView geye_name_tv , geye_intro_tv ,  title_tv;
	// 类型图标
	private ImageView point_iv;
	private AsyncImageLoader loader;
	// 地图
	private ImageButton map_btn;
	// 旅游路线
	private NoScrollBarListView travel_lv;
	// 视频
	private LinearLayout video_layout;
	// 查询快照数据任务
	private GetActionGeyesTask actionGeyesTask;
	private VideoTask videoTask;
	// 搜索列表数据适配器
	private SearchItemAdapter travelAdapter;

	private RollingCycle rc;
	private GridView gridView;
	/**
	 * Index into video_list of the last clicked video, or -1 before any click.
	 */
	private int gridID = -1;
	/**
	 * One shared list read by every page's VideoItem adapter; updateViews refills it before
	 * setGrid rebuilds the pages.
	 */
	private List<VideoEntiey> video_list = new ArrayList<VideoEntiey>();
	// 业务entity
	private ActionEntity myEntity = null;
	// 旅游路线数据
	private List<GlobalEyeEntity> travel_geye_list = new ArrayList<GlobalEyeEntity>();
	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travel_detail_activity);

		MyApplication.getInstance().addActivity(this);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();

			if (bundle != null) {
				// 传递过来的景点数据
				if (bundle.containsKey(TRAVEL_GEYE_KEY)) {
					// Only this extra is read; any other extras are ignored.
					myEntity = (ActionEntity) bundle
							.getSerializable(TRAVEL_GEYE_KEY);
				}

			}
		}
		// Must exist before setViews, which loads the route image through it.
		loader = new AsyncImageLoader();
		initView();
		setViews();
		setListeners();
		//查询旅游可视化扩展服务快照数据
		getActionListTask();
		getVideoTask();
	}
	private void setGrid() {
		// Float division so a partial page still counts: 5 videos give ceil(5 / 2.0) = 3 pages,
		// and 0 videos give 0 pages and no grids.
		PageCount = (int) Math.ceil((float)video_list.size() / PAGE_SIZE);
		if (gridView != null) {
			// gridView is null only before the first build, so later calls drop the old pages
			// instead of appending new ones after them.
			rc.removeAllViews();
		}
		if (PageCount > 0) {
			for (int i = 0; i < PageCount; i++) {
				gridView = new GridView(this);
				gridView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				gridView.setNumColumns(2);
				gridView.setAdapter(new VideoItem(this, video_list, i, gridView));
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						PageCurrent = rc.getCurrentScreen();
						// Turns the pager's page and the in-page position back into a list index,
						// for example page 1, position 1 gives 1 * 2 + 1 = 3.
						gridID = PageCurrent * 2 + position;
						VideoEntiey videoEyeEntity = video_list.get(gridID);
						VideoHelper.instance.playVideo(TravelDetailActivity.this,videoEyeEntity.getRtsp());

					}
				});
				rc.addView(gridView);
			}
			// Highlights the first dot after a rebuild.
			setCurPage(0);
		}
	}

	private LinearLayout layoutBottom;
	private ImageView imgCur;
	/**
	 * Page total from the last setGrid, and the page last read from the pager on a grid click.
	 */
	private int PageCount, PageCurrent;

	/**
	 * Rebuilds all dots on each call; page values one past either end wrap around, so PageCount
	 * maps to 0 and -1 maps to PageCount - 1.
	 */
	public void setCurPage(int page) {
		layoutBottom.removeAllViews();
		if (page == PageCount)
			page = 0;
		if (page < 0)
			page = PageCount - 1;
		if (PageCount > 0) {
			for (int i = 0; i < PageCount; i++) {
				imgCur = new ImageView(this);
				imgCur.setBackgroundResource(R.drawable.viewblur);
				// The view id doubles as the dot's page index, which is how the focused dot is
				// picked.
				imgCur.setId(i);
				if (imgCur.getId() == page) {
					imgCur.setBackgroundResource(R.drawable.viewfocus);
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.setMargins(5, 5, 5, 5);
				imgCur.setLayoutParams(lp);

				layoutBottom.addView(imgCur);
			}
		}
	}

	/**
	 * @see com.welravia.zhcity.CommonActivity#initView()
	 */
	@Override
	protected void initView() {
		back_btn = (Button) findViewById(R.id.back_btn);
		geye_name_tv = (TextView) findViewById(R.id.travel_eye_name);
		geye_intro_tv =(TextView)findViewById(R.id.look_intro_btn);
		rc = (RollingCycle) findViewById(R.id.travel_gridview_layout);
		layoutBottom = (LinearLayout) findViewById(R.id.layout_scr_bottom);
		title_tv = (TextView)findViewById(R.id.title_tv);
		map_btn = (ImageButton)findViewById(R.id.map_btn);
		video_layout=(LinearLayout)findViewById(R.id.video_layout);
		travel_lv = (NoScrollBarListView) findViewById(R.id.travel_geye_layout);
		point_iv = (ImageView)findViewById(R.id.travel_detail_iv);
	}

	/**
	 * @Function: setViews
	 * @Description:界面赋值
	 */
	private void setViews() {
		if (myEntity != null) {
			geye_name_tv.setText(myEntity.getActionName());
			title_tv.setText(myEntity.getActionName());
			// The URL is also stored as the view's tag.
			String url = myEntity.getImgUrl();
			//异步加载图片
			point_iv.setTag(url);
			Drawable d = loader.loadDrawable(url, new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					ImageView imgTag = point_iv;
					if(imageDrawable!=null){
						imgTag.setBackgroundDrawable(imageDrawable);	
					}
				}
			});
			// When loadDrawable returns a drawable at once, it is applied here; otherwise only the
			// callback sets the image.
			if(d!=null){
				point_iv.setBackgroundDrawable(d);
			}
		}
		//旅游路线数据Adapter
		travelAdapter = new SearchItemAdapter(this, R.layout.search_item,
				travel_geye_list);
		// The adapter wraps travel_geye_list itself, so updateViews only needs to refill that list
		// and notify.
		travel_lv.setAdapter(travelAdapter);
	}

	/**
	 * @Function: setListeners
	 * @Description: 设置监听
	 */
	private void setListeners() {
		back_btn.setOnClickListener(this);
		map_btn.setOnClickListener(this);
		geye_intro_tv.setOnClickListener(this);
		rc.setPageListener(new RollingCycle.PageListener() {
			@Override
			public void page(int page) {
				// Keeps the dot row in step with the page the RollingCycle reports.
				setCurPage(page);
			}

			@Override
			public void startPalyer(boolean isgo, boolean isright) {

			}

			@Override
			public void removePlayer(boolean isgone) {
			}

		});
		travel_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Stream type comes from the "Video_Format" preference, defaulting to 2, with plid
				// 2. The type code must parse as a long after trimming, or parseLong throws.
				VideoHelper.instance.playVideoByGlobalEyeIdFromOther(TravelDetailActivity.this,travel_geye_list.get(position).getGeyeId(),SurfingSceneApp.surfingSceneApp.preferences.getIntConfig("Video_Format", 2),2,travel_geye_list.get(position).getPuName(),Long.parseLong(travel_geye_list.get(position).getGeyeType().getTypeCode().trim()));
				

			}
		});
	}


	/**
	 * 
	 * @Function: getActionListTask
	 * @Description: 查询旅游路线数据
	 */
	private void getActionListTask() {
		// Runs only with an action id; the city code is the one saveCityIdAndName stores under
		// "Current_City_Code".
		if(myEntity!= null&&null!=myEntity.getActionId()){
			actionGeyesTask = new GetActionGeyesTask(TravelDetailActivity.this,
					TravelDetailActivity.this, 13);
			actionGeyesTask.setShowProgressDialog(true);
			actionGeyesTask.execute(myEntity.getActionId(), SurfingSceneApp.surfingSceneApp.preferences.getConfig("Current_City_Code"));
		}
	}
	/**
	 * Starts whenever an entity was passed; it reports back under code 22 with no progress dialog.
	 */
	private void getVideoTask() {
		if (myEntity == null) {
			return;
		}
		videoTask = new VideoTask(TravelDetailActivity.this,
				TravelDetailActivity.this, 22);
		videoTask.execute(myEntity.getActionId());
	}

	/**
	 * @see com.welravia.zhcity.task.AsyncUpdate#updateViews(int, int)
	 */
	@Override
	public void updateViews(int asyncUpdateType, int result) {
		// The codes match the ids given to each task's constructor, 13 for route points and 22 for
		// videos.
		switch (asyncUpdateType) {
		//旅游路线
		case 13:
			// Cleared before the result check, so a failed query leaves an empty list rather than
			// stale rows.
			travel_geye_list.clear();
			if (result == 1) {
				if (actionGeyesTask != null
						&& actionGeyesTask.getActionGeyeList() != null)
					travel_geye_list.addAll(actionGeyesTask.getActionGeyeList());
			}
			travelAdapter.notifyDataSetChanged();
			break;
		// 视频
		case 22:
			video_list.clear();
			// The video section is shown only for a successful, non-empty result; setGrid runs
			// only then, so the pager keeps its old pages otherwise.
			if (result == 1) {
				if (videoTask != null
						&& videoTask.getList() != null&&!videoTask.getList().isEmpty()) {
					video_list.addAll(videoTask.getList());
					setGrid();
					video_layout.setVisibility(View.VISIBLE);
				} else {
					video_layout.setVisibility(View.GONE);
				}
			} else {
				video_layout.setVisibility(View.GONE);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if(v.equals(back_btn)){//返回
			finish();
		}else if(v.equals(map_btn)){//地图
			// Fills the shared static list with the current route points, which may still be
			// empty, before the map screen starts.
			SurfingSceneApp.mapList.clear();
			SurfingSceneApp.mapList.addAll(travel_geye_list);
			Intent intent = new Intent(TravelDetailActivity.this,GlobalEyeMapActivity.class);
			startActivity(intent);
		}else if(v.equals(geye_intro_tv)){//描述
			String show_intro;
			// A null entity, a null intro or an empty intro all fall back to the fixed placeholder
			// text.
			if(myEntity==null||myEntity.getIntro()==null || myEntity.getIntro().equals("")){
				show_intro="暂无该景点相关介绍!";
			}else{
				show_intro =myEntity.getIntro();
			}
			new AlertDialog.Builder(TravelDetailActivity.this)
			.setTitle("景点介绍").setMessage(show_intro)
			.setNegativeButton("关闭", null).show();
		}
	}

}
