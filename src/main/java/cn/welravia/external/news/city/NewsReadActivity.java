/*
 * Runs a city news reader screen. On create it reads a news type from the intent and asks NewsBo
 * for the city's channels. NewsItemCallBack fills up to five channel tabs, puts any further
 * channels into the "more" list and requests the first channel's news. NewsListCallBack then fills
 * the list for the current tab. In type "0", the first tab gets a three-image slide header over a
 * big-picture list, and other tabs get a plain list. Tab clicks, scroll-to-end and pull-to-refresh
 * all work through shared state: curChannel, channelID, newsList, startX and mIsLoadingMore.
 */
package cn.welravia.external.news.city;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.base.BaseActivity;
import cn.welravia.external.news.R;
import cn.welravia.external.news.adapter.BigPicListViewAdapter;
import cn.welravia.external.news.adapter.ListViewAdapter;
import cn.welravia.external.news.adapter.MoreListViewAdapter;
import cn.welravia.external.news.adapter.SlideImageAdapter;
import cn.welravia.external.news.adapter.ZWListViewAdapter;
import cn.welravia.external.news.bo.NewsBo;
import cn.welravia.external.news.bo.SlideImageLayout;
import cn.welravia.external.news.entity.NewsChannelItem;
import cn.welravia.external.news.entity.NewsList;
import cn.welravia.external.news.resp.NewsItemResp;
import cn.welravia.external.news.resp.NewsListResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.ImageLoader;
import cn.welravia.tools.Log;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NewsReadActivity extends BaseActivity {
	private TextView tvSelectedItem = null;// 滑动条
	private ImageButton returnBtn = null;// 返回按钮
	private ImageView bigCollect;// 收藏按钮
	private PullToRefreshListView bigPullToRefreshListView = null;// 大图列表刷新控件
	private PullToRefreshListView pullToRefreshListView = null;// 新闻列表刷新控件
	private ListView moreListView = null;// 更多列表控件
	private ViewPager viewPager = null;// 轮播图控件
	private ListView bigPicListView = null;// 大图列表控件
	private ListView ListView = null;// 新闻列表
	private FrameLayout mFrameLayout = null;// 用于显示屏幕的大图滑动新闻内容或新闻内容、标题
	private RelativeLayout newsChannelBar = null;// 新闻频道栏
	private LinearLayout moreLoadingBar = null;// 滑动加载更多提示
	private ProgressBar loadingBar = null;// 加载提示进度条
	private TextView titleFirst = null;// 新闻频道第一个（顶头条）
	private TextView titleSecond = null;
	private TextView titleThree = null;
	private TextView titleFour = null;
	private TextView titleFive = null;
	private TextView more = null;// 更多

	private ArrayList<View> imageList = new ArrayList<View>();// 轮播图列表
	private ImageView newsNoMore = null;// 无更多新闻提示
	private ViewGroup ScrollPage = null;// 轮播图页面ViewGroup
	private ViewGroup imageCircleView = null;// 轮播图小圆点布局
	private ImageView[] imageCircleViews = null;// 显示轮播图的图片小圆点数组
	/**
	 * Set by onPageSelected and read when a slide is clicked, so a click opens the slide that is
	 * on screen; it keeps its value across reloads.
	 */
	private int pageIndex = 0;// 记录轮播图的当前显示位置
	private TextView tvSlideTitle = null;// 显示轮播图片标题
	private SlideImageAdapter viewPaperAdapter = null;// 显示轮播图片
	private BigPicListViewAdapter bigNewsAdapter = null;// 大图新闻列表
	private ZWListViewAdapter zwNewsAdapter = null;// 与众不同
	private ListViewAdapter newsAdapter = null;// 其他
	private Context context = null;// 得到应用程序的Context
	/**
	 * X offset where the selector bar was last animated to. Each tab click animates from here to
	 * tab index times tab width; for example, the third tab with width 120 goes to 240.
	 */
	private int startX = 0;// 滑动条滑动需要记录当前滑动条X坐标参数
	private SlideImageLayout slideLayout = null;// 轮播图控件

	/**
	 * Replaced in initData by the intent extra, so this default applies only until then.
	 */
	private String cityCode = "3501";// 对应的城市区号

	/**
	 * "0" shows the channel bar with a big-picture first tab. "1" and "2" hide the bar and show
	 * the whole list in bigPicListView through ZWListViewAdapter.
	 */
	private String type = "0";// 频道代码

	private List<NewsChannelItem> itemList = new ArrayList<NewsChannelItem>();// 新闻频道集合
	private List<NewsList> newsList = new ArrayList<NewsList>();// 某一频道的新闻列表
	private List<TextView> tvList = new ArrayList<TextView>();// 频道标题控件集合
	private String channelID = "";// 当前频道ID
	/**
	 * Holds the view id of the selected tab, not an index. Clicks whose id equals it are ignored.
	 */
	private int curChannel;// 用来存放当前是哪一个新闻频道，方便点击频道时判断和ImageSlide移动位置变化，初始指向第一个

	private int colorGray;// 自定义的字体灰色
	/**
	 * The first three items of a first-tab response, taken as a subList view of that response
	 * list; they feed the slides and their titles.
	 */
	private List<NewsList> listBig; // 第一页的图片集合
	private ImageView imgView;// 轮播图图片控件

	/**
	 * Sent as the page size for every list and load-more request.
	 */
	private final String max = "20";// 获取该频道下最多多少条新闻数据

	/**
	 * Makes sure the slide page is added as a list header only once, even across refreshes.
	 */
	private boolean firstIn = true;//true 表示第一次获取大图新闻列表；
	/**
	 * Blocks a second getMore while one is in flight. GetMoreCallBack clears it.
	 */
	private boolean mIsLoadingMore = false;//表示滑动时候 正在或是已经加载更多
	/**
	 * Per-tab caches. newsList is pointed at one of these lists, so filling newsList fills the
	 * cache of the current tab.
	 */
	protected NewsListManage mNewsListManage = new NewsListManage();

	/**
	 * Channels after the fifth, appended by NewsItemCallBack and listed when the more tab is
	 * shown.
	 */
	private List<NewsChannelItem> moreList = new ArrayList<NewsChannelItem>();
	private MoreListViewAdapter moreListAdapter;// 更多列表

	private NewsBo bo = null;

	/**
	 * Keeps one list per tab, keyed by the tab's view id. The lists are created once and never
	 * replaced, so references held in newsList stay valid.
	 */
	class NewsListManage {
		protected List<NewsList> mFirstTileList = new ArrayList<NewsList>();
		protected List<NewsList> mSecondTitleList = new ArrayList<NewsList>();
		protected List<NewsList> mThreeTitleList = new ArrayList<NewsList>();
		protected List<NewsList> mFourTitleList = new ArrayList<NewsList>();
		protected List<NewsList> mFiveTitleList = new ArrayList<NewsList>();
		protected List<NewsList> mMoreTitleList = new ArrayList<NewsList>();

		/**
		 * 根据新闻类型筛选新闻 参数 新闻类型
		 */
		public List<NewsList> getNewsList(int category) {
			// An id that matches no tab returns null.
			List<NewsList> list = null;
			if (category == R.id.tv_title_first) {
				list = mFirstTileList;
			} else if (category == R.id.tv_title_second) {
				list = mSecondTitleList;
			} else if (category == R.id.tv_title_three) {
				list = mThreeTitleList;
			} else if (category == R.id.tv_title_four) {
				list = mFourTitleList;
			} else if (category == R.id.tv_title_five) {
				list = mFiveTitleList;
			} else if (category == R.id.tv_more_title) {
				list = mMoreTitleList;
			}

			return list;
		}
	}

	/**
	 * 创建活动
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views used below are assigned in initComponents and must exist before this point.
		super.onCreate(savedInstanceState);
		pullToRefreshListView.setVisibility(View.GONE);
		// A missing extra shows a toast and requests nothing, so bo also stays null.
		type = getIntent().getStringExtra("k_news_android_url");

		System.out.println("type---=" + type);
		if (type == null)
			Toast.makeText(context, "获取新闻类型失败，请稍后再试", Toast.LENGTH_SHORT)
					.show();
		else {
			if (type.equals("1") || type.equals("2")) {// 为1或者2时不需要显示新闻频道
				newsChannelBar.setVisibility(View.GONE);
			}

			// bo is set only on this branch; every later request goes through it.
			bo = NewsBo.getInstance();
			// 从服务器获取城市新闻频道信息
			getNewsItem(new NewsItemCallBack(), cityCode, type);
		}
	}

	/**
	 * 
	 * 获取城市新闻频道信息
	 * 
	 */
	private void getNewsItem(HttpCallBack<NewsItemResp> iCall, String cityCode,
			String type) {
		// Shows the progress bar and hides the collect button until a callback restores them.
		loadingBar.setVisibility(View.VISIBLE);
		bigCollect.setVisibility(View.GONE);
		// 从服务器获取新闻频道
		bo.getNewsItem(iCall, cityCode, type);
	}

	/**
	 * 
	 * 从服务器获取对应频道最新的新闻信息
	 * 
	 */
	private void getNewsList(HttpCallBack<NewsListResp> iCall, String channelID,
			String max, String type, String maxID) {
		// Callers pass request type "1" with maxID "0" to load a fresh first page.
		loadingBar.setVisibility(View.VISIBLE);
		bigCollect.setVisibility(View.GONE);
		// 获取新闻新闻列表从服务器
		bo.getNewsList(iCall, channelID, max, type, maxID);
	}

	/** 从服务器获取更多新闻 */
	void getMore(HttpCallBack<NewsListResp> iCall, String channelID,
			String max, String type, String maxID) {
		// Unlike the other request helpers, this does not touch loadingBar; the scroll listener
		// shows moreLoadingBar instead.
		bo.getMore(iCall, channelID, max, type, maxID);
	}

	@Override
	protected void initComponents() {
		// The application context is used for adapters, toasts and image placeholders.
		context = this.getApplicationContext();

		titleFirst = (TextView) findViewById(R.id.tv_title_first);
		titleSecond = (TextView) findViewById(R.id.tv_title_second);
		titleThree = (TextView) findViewById(R.id.tv_title_three);
		titleFour = (TextView) findViewById(R.id.tv_title_four);
		titleFive = (TextView) findViewById(R.id.tv_title_five);
		more = (TextView) findViewById(R.id.tv_more_title);
		tvSelectedItem = (TextView) findViewById(R.id.select_item);
		newsChannelBar = (RelativeLayout) findViewById(R.id.news_channel_bar);
		newsNoMore = (ImageView) findViewById(R.id.news_no_more_img);
		moreLoadingBar = (LinearLayout) findViewById(R.id.news_loading_more);
		loadingBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		bigCollect = (ImageView) findViewById(R.id.news_big_collect);

		// Index i here matches channel i from the server and slide offset i times tab width. The
		// more tab is kept out of this list.
		tvList.add(titleFirst);
		tvList.add(titleSecond);
		tvList.add(titleThree);
		tvList.add(titleFour);
		tvList.add(titleFive);

		mFrameLayout = (FrameLayout) findViewById(R.id.big_layout);
		returnBtn = (ImageButton) findViewById(R.id.news_return);
		bigPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.news_big_pic_listview);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.news_listview);

		// The inner list of pullToRefreshListView, used for every tab except the first and more.
		ListView = pullToRefreshListView.getRefreshableView();
		ListView.setDivider(getResources().getDrawable(R.drawable.news_divider));// 设置分割线
		ListView.setCacheColorHint(0);
		
		moreListView = (ListView) findViewById(R.id.news_more_listview);
		// Position indexes moreList directly, because the adapter on this list is built from
		// moreList in showData.
		moreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(NewsReadActivity.this,
						MoreNewsActivity.class);
				i.putExtra("channel", moreList.get(position).getRequestType());
				NewsReadActivity.this.startActivity(i);
			}
		});

		bigPicListView = bigPullToRefreshListView.getRefreshableView();
		bigPicListView.setDivider(getResources().getDrawable(
				R.drawable.news_divider));// 设置分割线
		bigPicListView.setCacheColorHint(0);// 防止拖动时闪烁
		/** ********************初始化轮播图********************** */
		LayoutInflater inflater = this.getLayoutInflater();
		// Inflated without a parent, then added once as the header of bigPicListView after the
		// first successful first-tab load.
		ScrollPage = (ViewGroup) inflater.inflate(R.layout.page_topic_news,
				null);
		viewPager = (ViewPager) ScrollPage
				.findViewById(R.id.image_slide_page);
		// Three dots, matching the three slides taken into listBig.
		imageCircleViews = new ImageView[3];
		imageCircleView = (ViewGroup) ScrollPage
				.findViewById(R.id.layout_circle_images);
		slideLayout = new SlideImageLayout(this);
		slideLayout.setCircleImageLayout(3);// 设置圆点个数
		for (int i = 0; i < 3; i++) {
			imageCircleViews[i] = slideLayout.getCircleImageLayout(i);// 把圆点放进数组里
			imageCircleView.addView(slideLayout.getLinearLayout(
					imageCircleViews[i], 10, 10));// 把圆点以水平方式显示出来
		}
		// 轮播图片的标题
		tvSlideTitle = (TextView) ScrollPage.findViewById(R.id.tvSlideTitle);

	}

	/**
	 * 改变当前条目为白色，其他条目为灰色
	 */
	private void changeColor(int id) {
		// Sets the tab with a matching id to white and the rest to gray; the more tab is grayed
		// whenever any tab does not match. For example, id of the second tab gives second white
		// and all others gray.
		for (int i = 0; i < 5; i++) {
			if (tvList.get(i).getId() == id)
				tvList.get(i).setTextColor(Color.WHITE);
			else{
				tvList.get(i).setTextColor(colorGray);
				more.setTextColor(colorGray);
			}
		}
		
		// The first loop matched no tab for the more id, so this turns more white after graying
		// every tab.
		if(id == R.id.tv_more_title){
			for (int i = 0; i < 5; i++) {
				tvList.get(i).setTextColor(colorGray);
			}
			more.setTextColor(Color.WHITE);
		}
	}

	/**
	 * 设置滑动条滑动效果
	 * 
	 * @param startX
	 *            从startX的横坐标开始
	 * @param toX
	 *            移动到toX的横坐标
	 */
	public void setImageSlide(View v, int startX, int toX, int startY, int toY,
			final int id) {
		// Animates the bar from startX to toX. setFillAfter only keeps the drawn position, so the
		// caller must record the new offset in startX for the next move.
		TranslateAnimation anim = new TranslateAnimation(startX, toX, startY,
				toY);
		anim.setAnimationListener(new Animation.AnimationListener() {

			// Tab text colours change as soon as the bar starts moving.
			@Override
			public void onAnimationStart(Animation animation) {
				// 动画开始文字颜色变化
				changeColor(id);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				/** 当前滑动动画执行结束 */
				// 判断是否是第一次点击或者是没有更多标签，则从服务器加载
				newsList = mNewsListManage.getNewsList(id);
				// An empty cache on a news tab triggers a fresh request. A tab already loaded is
				// shown from its cache, and the more tab never requests here.
				if ((newsList.size() == 0) && (curChannel != R.id.tv_more_title)) {// 表示新点击标签，或是请求更多的标签

					// 获取新闻新闻列表从服务器
					getNewsList(new NewsListCallBack(), channelID, max, "1",
							"0");
				} else {// 标签之间切换
					// For type "0", a cached plain tab gets a new adapter on its list. The first
					// tab keeps its existing adapter, and the more tab only restores the buttons.
					if (type.equals("0")) {// 新闻图片
						if (curChannel == R.id.tv_title_first) {
							// 大图列表无需重新设置
						} else{
							if(curChannel == R.id.tv_more_title){
								loadingBar.setVisibility(View.GONE);
								bigCollect.setVisibility(View.VISIBLE);
							}else {
								newsAdapter = new ListViewAdapter(context,
										newsList);// 其他标签
								ListView.setAdapter(newsAdapter);
							}
						}
					}
				}
			}
		});

		// The bar slides for 300 ms before the fetch or cache switch in onAnimationEnd runs.
		anim.setDuration(300);
		// 动画结束后保持动画的最终状态
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}

	/** 初始化处理活动 */
	@Override
	protected void initData() {
		colorGray = getResources().getColor(R.color.channel_text_gray);
		// The first tab starts selected, so clicking it before another tab does nothing.
		curChannel = R.id.tv_title_first;//默认第一个为选中标签
		// Points newsList at the first tab's cache before any response arrives.
		newsList = mNewsListManage.getNewsList(curChannel);//将第一个标签赋给集合
		
		titleFirst.setOnClickListener(new TextViewOnClickListener());
		titleSecond.setOnClickListener(new TextViewOnClickListener());
		titleThree.setOnClickListener(new TextViewOnClickListener());
		titleFour.setOnClickListener(new TextViewOnClickListener());
		titleFive.setOnClickListener(new TextViewOnClickListener());
		more.setOnClickListener(new TextViewOnClickListener());

		returnBtn.setOnClickListener(new ButtonOnClickListener());

		// 接收到传过来的参数cityCode,表明是哪一个城市的
		cityCode = getIntent().getStringExtra("k_icity_citycode");

		// 列表新闻条项点击监听
		bigPicListView.setOnItemClickListener(new ListViewItemClickListener());
		// Both lists open a detail screen through the same listener, which reads the item from the
		// parent's adapter so header rows are counted in position.
		ListView.setOnItemClickListener(new ListViewItemClickListener());
		// Both lists trigger load-more when scrolling stops at the end.
		bigPicListView.setOnScrollListener(new ListViewOnScrollListener());
		ListView.setOnScrollListener(new ListViewOnScrollListener());
		// 下拉刷新时执行以下代码
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					// Pull-to-refresh reloads the first page of the current channel; the callback
					// clears and refills newsList.
					@Override
					public void onRefresh() {
						// 获取新闻新闻列表从服务器
						getNewsList(new NewsListCallBack(), channelID, max,
								"1", "0");
					}
				});

		bigPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// 获取新闻新闻列表从服务器
						getNewsList(new NewsListCallBack(), channelID, max,
								"1", "0");
					}
				});
		// Loads each slide image as its page is selected.
		viewPager.setOnPageChangeListener(new ImagePageChangeListener());
		// The collect button shares the return button's listener, which tells them apart by view
		// id.
		bigCollect.setOnClickListener(new ButtonOnClickListener());
	}

	@Override
	protected int getMainContentViewId() {
		/** 设定Activity的用户界面布局 */
		return R.layout.news_list;
	}

	@Override
	protected Class<?> getResouceClass() {
		/** 绑定R.java */
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
	}

	// 切换动画
	@Override
	public void finish() {
		// Adds this screen's exit transition after finishing.
		super.finish();
		ActivityAnimation.PendingTransitionOut(this);
	}

	@Override
	public void startActivity(Intent intent) {
		// Every launch from this activity, including those from listeners, passes through here and
		// gets the enter transition.
		super.startActivity(intent);
		ActivityAnimation.PendingTransitionIn(this);
	}
	
	/**
	 * Shows one of three views for the tab id: the big-picture list, the more list or the plain
	 * list. It hides the others and calls bringToFront on the one shown.
	 */
	private void showData(int id){
		if(id == R.id.tv_title_first){
			newsNoMore.setVisibility(View.GONE);
			moreListView.setVisibility(View.GONE);
			pullToRefreshListView.setVisibility(View.GONE);
			bigPullToRefreshListView.bringToFront();
			bigPullToRefreshListView.setVisibility(View.VISIBLE);
		}else if(id == R.id.tv_more_title){
			
			newsNoMore.setVisibility(View.GONE);
			pullToRefreshListView.setVisibility(View.GONE);
			bigPullToRefreshListView.setVisibility(View.GONE);

			// The more adapter is rebuilt from moreList each time the more tab is shown.
			moreListAdapter = new MoreListViewAdapter(context, moreList);
			moreListView.setAdapter(moreListAdapter);
			moreListView.bringToFront();
			moreListView.setVisibility(View.VISIBLE);
			
			// With no extra channels, the no-more image is laid over the empty list.
			if(moreList.size()==0){
				newsNoMore.bringToFront();
				newsNoMore.setVisibility(View.VISIBLE);
			}
		}else{
			newsNoMore.setVisibility(View.GONE);
			moreListView.setVisibility(View.GONE);
			bigPullToRefreshListView.setVisibility(View.GONE);
			pullToRefreshListView.bringToFront();
			pullToRefreshListView.setVisibility(View.VISIBLE);
		}
	}
	

	/**
	 * 根据切换的标签内容，切换滑动条的位置 同时根据新闻的类别，加载对应网络图片或新闻列表
	 * 
	 */
	class TextViewOnClickListener implements View.OnClickListener {
		/**
		 * Ignores a click on the selected tab. Otherwise it updates curChannel and channelID,
		 * starts the bar animation and switches the visible view. Data loading waits for the
		 * animation end, but showData runs right away.
		 */
		@Override
		public void onClick(View v) {

			int id = v.getId();

			if (curChannel == id)
				return;

			// The clicked tab's width is used as the width of every tab; for example, width 100 on
			// the fourth tab moves the bar to 300.
			int ItemWidth = v.getWidth();

			if (id == R.id.tv_title_first) {
				curChannel = R.id.tv_title_first;
				// The tag holds the channel's request type, set when the channel list arrived.
				channelID = v.getTag().toString();
				// 滑动条从startX滑动到 第一条标题条项 位置
				setImageSlide(tvSelectedItem, startX, 0, 0, 0, id);
				startX = 0;
			} else if (id == R.id.tv_title_second) {
				curChannel = R.id.tv_title_second;
				channelID = v.getTag().toString();
				// 滑动条从startX滑动到 第二条标题条项 位置
				setImageSlide(tvSelectedItem,
						startX, ItemWidth, 0, 0, id);
				startX = ItemWidth;
			} else if (id == R.id.tv_title_three) {
				curChannel = R.id.tv_title_three;
				channelID = v.getTag().toString();
				// 滑动条从startX滑动到 第三条标题条项 位置
				setImageSlide(tvSelectedItem,
						startX, ItemWidth * 2, 0, 0, id);
				startX = ItemWidth * 2;
			} else if (id == R.id.tv_title_four) {
				curChannel = R.id.tv_title_four;
				channelID = v.getTag().toString();
				// 滑动条从startX滑动到 第四条标题条项 位置
				setImageSlide(tvSelectedItem,
						startX, ItemWidth * 3, 0, 0, id);
				startX = ItemWidth * 3;
			} else if (id == R.id.tv_title_five) {
				curChannel = R.id.tv_title_five;
				channelID = v.getTag().toString();
				// 滑动条从startX滑动到第五条标题条项 位置
				setImageSlide(tvSelectedItem,
						startX, ItemWidth * 4, 0, 0, id);
				startX = ItemWidth * 4;
			} else if (id == R.id.tv_more_title) {
				// The more tab leaves channelID on the last news channel.
				curChannel = R.id.tv_more_title;
				setImageSlide(tvSelectedItem,
						startX, ItemWidth * 5, 0, 0, id);
				startX = ItemWidth * 5;
			}
			
			showData(id);
			
			// Relays out the container after the visible list changed.
			mFrameLayout.requestLayout();
		}
	}

	/**
	 * 轮播图切换时更新标题、小圆点和图片
	 * 
	 */
	private class ImagePageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Saved so a slide click and the next reload use this slide.
			pageIndex = position;

			// position ranges over the three pages built from listBig.
			tvSlideTitle.setText(listBig.get(position).getTitle());// 设置图片文字说明
			// 分析图片所在的位置，选中小圆圈的布局
			for (int i = 0; i < imageCircleViews.length; i++) {
				// Marks the selected dot on every pass and resets each other dot.
				imageCircleViews[position]
						.setBackgroundResource(R.drawable.news_dot_selected);
				if (position != i) {
					imageCircleViews[i]
							.setBackgroundResource(R.drawable.news_dot_none);
				}
			}

			// Prefers the big image URL, falls back to the plain image URL, and loads nothing if
			// both are empty. Only the first slide is loaded at build time; the others load here
			// when first selected.
			if (!listBig.get(position).getBigImgUrl().equals(""))
				ImageLoader
						.loadBitmap(
								listBig.get(position).getBigImgUrl(),
								imageList.get(position),
								true,
								false,
								context.getResources().getDrawable(
										R.drawable.news_big_image_bg), true);
			else if (!listBig.get(position).getImageUrl().equals(""))
				ImageLoader
						.loadBitmap(
								listBig.get(position).getImageUrl(),
								imageList.get(position),
								true,
								false,
								context.getResources().getDrawable(
										R.drawable.news_big_image_bg), true);

			// 刷新轮播图
			viewPaperAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * 获取新闻列表回调接口。
	 * 
	 */
	class NewsListCallBack implements HttpCallBack<NewsListResp> {
		/**
		 * Handles a first-page response for the current tab. It fills newsList and the adapter
		 * that matches type and curChannel, then stops refresh indicators.
		 */
		@Override
		public void call(NewsListResp response) {
			try {
				// Status "0" means success.
				if (response.getStatus().equals("0")) {// 获取信息成功
					List<NewsList> list = response.getList();
					// An empty list keeps the old data. It resets the buttons itself because it
					// returns before the shared reset at the end.
					if (list.size() == 0) {
						bigPullToRefreshListView.onRefreshComplete();
						pullToRefreshListView.onRefreshComplete();
						loadingBar.setVisibility(View.GONE);
						bigCollect.setVisibility(View.VISIBLE);
						Toast.makeText(context, "获取新闻失败", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// Clears the current tab's cached list, so old rows go even if nothing is
					// added below.
					newsList.clear();

					if (type.equals("0")) {
						if (curChannel == R.id.tv_title_first) {
							// The first tab needs more than three items. For example, 20 items
							// give 3 slides and 17 rows; with three or fewer, nothing changes but
							// the refresh stops.
							if (list.size() > 3) {
								newsList.addAll(list.subList(3,
										list.size()));

								// 数据图片存放在listBig中
								listBig = list.subList(0, 3);
								// pageIndex may still point at a slide from an earlier load, and
								// the title is taken from that index.
								tvSlideTitle.setText(listBig.get(pageIndex)
										.getTitle());

								// Slide views are rebuilt on every load and handed to a new
								// SlideImageAdapter.
								imageList.clear();
								// 开始加载图片
								for (int i = 0; i < 3; i++) {
									imgView = new ImageView(context);
									imgView.setBackgroundResource(R.drawable.news_big_image_bg);
									imgView.setScaleType(ImageView.ScaleType.FIT_XY);
									// 只将当前加载第一张显示图片，其他暂时不处理
									if (i == 0) {
										// Only the first slide's image is requested here;
										// onPageSelected loads the rest.
										if (!listBig.get(i).getBigImgUrl()
												.equals(""))
											ImageLoader
													.loadBitmap(
															listBig.get(i)
																	.getBigImgUrl(),
															imgView,
															true,
															false,
															context.getResources()
																	.getDrawable(
																			R.drawable.news_big_image_bg),
															true);
										else if (!listBig.get(i).getImageUrl()
												.equals(""))
											ImageLoader
													.loadBitmap(
															listBig.get(i)
																	.getImageUrl(),
															imgView,
															true,
															false,
															context.getResources()
																	.getDrawable(
																			R.drawable.news_big_image_bg),
															true);
									}

									imageList.add(imgView);
									// 点击轮播图进入新闻详情
									View.OnClickListener l = new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Reads pageIndex when clicked, not when the listener
											// was built, so it opens the slide on screen.
											if (listBig != null
													|| listBig.size() != 0) {
												Intent it = new Intent(
														cn.welravia.external.news.city.NewsReadActivity.this,
														NewsDescriptionActivity.class);
												it.putExtra(
														"id",
														listBig.get(pageIndex)
																.getResultDetail_id());
												it.putExtra(
														"title",
														listBig.get(pageIndex)
																.getTitle());
												it.putExtra(
														"time",
														listBig.get(pageIndex)
																.getPubDate());
												it.putExtra(
														"source",
														listBig.get(pageIndex)
																.getSource());

												startActivity(it);
											}
										}
									};
									imgView.setOnClickListener(l);
								}

								// 添加轮播页面
								viewPaperAdapter = new SlideImageAdapter(
										context, imageList, listBig);
								// A new adapter is set each load, so the pager shows the rebuilt
								// views.
								viewPager.setAdapter(viewPaperAdapter);
								viewPaperAdapter.notifyDataSetChanged();
								// Reload returns to the first slide.
								viewPager.setCurrentItem(0);

								// The header is added once. Adding ScrollPage again would insert
								// it twice.
								if (firstIn) {// 第一次在加载所有控件的时候，添加轮播图到大图列表中
									firstIn = false;
									bigPicListView.addHeaderView(ScrollPage);
								}

								// The big-picture list shows the items after the three slides.
								bigNewsAdapter = new BigPicListViewAdapter(
										context, newsList);
								bigPicListView.setAdapter(bigNewsAdapter);
							}
							bigPullToRefreshListView.onRefreshComplete();
						} else {
							// A response that lands while the more tab is selected is dropped.
							// Returning here also skips the button reset at the end.
							if(curChannel == R.id.tv_more_title){
								return;
							}else{//不是第一个频道和更多的频道
								newsList.addAll(list);
								newsAdapter = new ListViewAdapter(context, newsList);
								ListView.setAdapter(newsAdapter);
								
								pullToRefreshListView.onRefreshComplete();
							}
						}
					} else if (type.equals("1") || type.equals("2")) {
						// Types "1" and "2" show the whole list in bigPicListView with no slides.
						newsList.addAll(list);

						zwNewsAdapter = new ZWListViewAdapter(context, newsList);
						bigPicListView.setAdapter(zwNewsAdapter);

						bigPullToRefreshListView.onRefreshComplete();
					}
				} else {
					// A non-zero status keeps the old list and stops both refresh indicators.
					bigPullToRefreshListView.onRefreshComplete();
					pullToRefreshListView.onRefreshComplete();
					Toast.makeText(context, "获取新闻列表失败", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				// Any exception, such as a null status or list, resets the UI the same way as a
				// failure.
				loadingBar.setVisibility(View.GONE);
				bigCollect.setVisibility(View.VISIBLE);
				bigPullToRefreshListView.onRefreshComplete();
				pullToRefreshListView.onRefreshComplete();
				Log.e("Exception:" + e);
				Toast.makeText(context, "获取新闻列表失败,请检查网络",
						Toast.LENGTH_SHORT).show();
			}
			// Reached after success, failure or exception, except on the two early returns.
			loadingBar.setVisibility(View.GONE);
			bigCollect.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取新闻频道回调接口。
	 * 
	 */
	class NewsItemCallBack implements HttpCallBack<NewsItemResp> {
		/**
		 * Fills the tab titles and tags from the channel list, then requests news for the first
		 * channel.
		 */
		@Override
		public void call(NewsItemResp response) {
			try {
				// Status "0" with a non-null list is success; anything else shows the failure
				// toast.
				if (response.getStatus().equals("0") && response.getList() != null) {
					// itemList is replaced, while moreList is only appended to.
					itemList.clear();
					itemList.addAll(response.getList());
				
					for (int i = 0; i < response.getList().size(); i++){
						
						// With fewer than five channels the bar is hidden. This check runs inside
						// the loop, so an empty list never reaches it.
						if(response.getList().size() < 5){//当少于5个频道时，则认为没有更多频道
							newsChannelBar.setVisibility(View.GONE);//不显示频道标签栏
						}
						
						// Channels from index 5 go to moreList, and the first five label the tabs.
						// For example, 8 channels fill all five tabs and add 3 to moreList.
						if(i >= 5){
							moreList.add(itemList.get(i));
							continue;
						}
						
						// The tag carries the request type that later becomes channelID when this
						// tab is clicked.
						tvList.get(i).setText(itemList.get(i).getTitle());
						tvList.get(i).setTag(itemList.get(i).getRequestType());
					}

					tvSelectedItem.setVisibility(View.VISIBLE);//默认才加载新闻(顶头条，第一条)滑动条默认条在第一个
					// The first tab's channel is loaded by default, matching curChannel set in
					// initData.
					channelID = tvList.get(0).getTag().toString();
					titleFirst.setTextColor(Color.WHITE);//默认第一个字体为白色
					
					more.setText("更多");

					loadingBar.setVisibility(View.GONE);
					bigCollect.setVisibility(View.VISIBLE);

					// 获取新闻新闻列表从服务器
					getNewsList(new NewsListCallBack(), channelID, max, "1",
							"0");
				} else {
					loadingBar.setVisibility(View.GONE);
					bigCollect.setVisibility(View.VISIBLE);
					Toast.makeText(context, "获取新闻频道失败", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				Log.e("Exception:" + e);
				loadingBar.setVisibility(View.GONE);
				bigCollect.setVisibility(View.VISIBLE);
				Toast.makeText(context, "获取新闻频道失败,请检查网络",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 获取更多新闻回调接口。
	 * 
	 */
	class GetMoreCallBack implements HttpCallBack<NewsListResp> {
		/**
		 * Appends the next page to newsList, which is the current tab's cache, and notifies the
		 * adapter that shows it.
		 */
		@Override
		public void call(NewsListResp response) {
			try {
				if (response.getStatus().equals("0")
						&& response.getList() != null) {
					newsList.addAll(response.getList());
					
					if (type.equals("0")) {
						if(curChannel == R.id.tv_title_first)
							bigNewsAdapter.notifyDataSetChanged();
						else{
							// The more tab has no news adapter, so only the loading state is
							// cleared.
							if(curChannel == R.id.tv_more_title){
								mIsLoadingMore = false;
								moreLoadingBar.setVisibility(View.INVISIBLE);
								return;
							}
							
							newsAdapter.notifyDataSetChanged();
						}
					} else if (type.equals("1") || type.equals("2")) {
						zwNewsAdapter.notifyDataSetChanged();
					} 
				} else {
					// A non-zero status or null list keeps the rows and only shows a toast.
					Toast.makeText(context, "亲，没有获取到更多新闻！！", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				Log.e("Exception:" + e);
				Toast.makeText(context, "获取更多新闻失败,请检查网络",
						Toast.LENGTH_SHORT).show();
				moreLoadingBar.setVisibility(View.INVISIBLE);
			}

			// Clearing the flag lets the next scroll to the end load more.
			mIsLoadingMore = false;
			moreLoadingBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 新闻列表条目点击，跳转事件
	 * 
	 */
	class ListViewItemClickListener implements AdapterView.OnItemClickListener {
		/**
		 * Opens a detail screen with the clicked item's id, title, time and source.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {

			Intent it = new Intent(cn.welravia.external.news.city.NewsReadActivity.this,
					NewsDescriptionActivity.class);
			NewsList newslist = (NewsList) parent.getAdapter()
					.getItem(position);
			it.putExtra("id", newslist.getResultDetail_id());
			it.putExtra("title", newslist.getTitle());
			it.putExtra("time", newslist.getPubDate());
			it.putExtra("source", newslist.getSource());

			startActivity(it);
		}
	}

	/**
	 * 新闻列表条目滑动，查看是否需要加载更多
	 * 
	 */
	class ListViewOnScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Loads more when the last row is the first or last visible one, scrolling is idle, no
			// load is in flight and the list has rows.
			try {
				// 首先判断当前是不是更多标签,如果是就直接忽略
				if (curChannel == R.id.tv_more_title)
					return;

				// getCount includes any header rows, such as the slide page.
				int count = view.getCount();

				if (count - 1 == view.getFirstVisiblePosition()
						|| count - 1 == view.getLastVisiblePosition()) {

					if (scrollState == SCROLL_STATE_IDLE
							&& (!mIsLoadingMore) && !newsList.isEmpty()) {
						// 加载更多
						moreLoadingBar.setVisibility(View.VISIBLE);
						moreLoadingBar.bringToFront();
						mIsLoadingMore = true;

						// The last loaded item's detail id is sent as the cursor with request type
						// "2", so the server returns items after it.
						String maxID = newsList.get(newsList.size() - 1)
								.getResultDetail_id();

						getMore(new GetMoreCallBack(), channelID, max, "2",
								maxID);
					}
				}
			} catch (Exception e) {
				// Any exception here only shows a toast, leaving mIsLoadingMore as it was.
				Toast.makeText(mContext, "加载更多失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** 监听返回和收藏按钮 */
	class ButtonOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			// The return button finishes; the collect button opens NewsCollectActivity.
			int viewId = v.getId();

			if (viewId == R.id.news_return)
				finish();
			else if (viewId == R.id.news_big_collect) {
				Intent i = new Intent(mContext, NewsCollectActivity.class);
				startActivity(i);
			}
		}
	}
}
