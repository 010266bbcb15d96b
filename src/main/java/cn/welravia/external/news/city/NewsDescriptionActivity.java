package cn.welravia.external.news.city;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.base.BaseActivity;
import cn.welravia.external.news.R;
import cn.welravia.external.news.bo.NewsBo;
import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.resp.NewsContentResp;
import cn.welravia.external.news.sqlite.service.NewsCollectService;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.Log;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;

import java.io.Serializable;

public class NewsDescriptionActivity extends BaseActivity {
	private WebView newsWebView = null;
	private RelativeLayout topBar = null;
	private LinearLayout bottomBar = null;
	
	private ImageButton newsReturn = null;
	private ImageView shareBtn = null;
	private ImageView commentBtn = null;
	private ImageView fontSizeBtn = null;
	private ImageView collectBtn = null;
	private LinearLayout loadingBar = null;
	private Animation topAnimOut = null;
	private Animation topAnimIn = null;
	private Animation bottomAnimOut = null;
	private Animation bottomAnimIn = null;
	private GestureDetector gestureDetector;
	/**
	 * scorllUp true means the bars are showing and an upward swipe may hide them, and scorllDown
	 * is its opposite; click decides what a single tap does, and all three change together.
	 */
	private boolean scorllDown = false;
	private boolean scorllUp = true;
	private boolean click = true;
	private Context context;
	private String newsId, newsTitle, newsPubDate,newsSource,newsContent;
	boolean isCollect;
	private NewsBo bo = null;
	private NewsContentEntity newsEntity;
	private String getFontSize;
	private int ScreenHeigt;
	/**
	 * Bundled page loaded for every article; the bridge registered as news gives it the title,
	 * time, source, body, screen height and font size.
	 */
	private String showNewsPage = "file:///android_asset/showNews.html";
	private String newsLink;// 新闻内容链接
	/**
	 * Stays 0 when no size was saved, and chooseFontSize then preselects the middle row.
	 */
	private int mCurFontSize; // 当前的字体尺寸

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// loadingBar, context and newsId are used here, so initComponents and initData must
		// already have run; the overlay stays on top until onPageFinished hides it.
		loadingBar.setVisibility(View.VISIBLE);
		loadingBar.bringToFront();
		
		bo = NewsBo.getInstance();
		
		// Collect state is read from local storage so the icon is correct before any content
		// arrives.
		if(NewsCollectService.getInstance(context).getCollect(newsId)) {
			isCollect = true;
		} else {
			isCollect = false;
		}
		 if(isCollect){
				collectBtn.setImageResource(R.drawable.news_collect);
			}else{
				collectBtn.setImageResource(R.drawable.news_uncollect);
			}
		// The WebView must be configured and the bridge added before either branch below loads the
		// page.
		initWebView();
		
		Serializable getNewsEntity = getIntent().getSerializableExtra("newsEntity");

		// A passed entity skips the network; body and link are set before loadUrl so the bridge
		// returns them when the page asks.
		if(getNewsEntity != null){
			newsEntity = (NewsContentEntity) getNewsEntity;
			newsContent = newsEntity.getComment();
			newsLink = newsEntity.getLink();
			newsWebView.loadUrl(showNewsPage);
		}else{
			getNewsContent(new NewsContentCallBack(), newsId);// 加载新闻内容
		}
	}

	private void getNewsContent(HttpCallBack<NewsContentResp> iCall,String newsId) {
		
		bo.getNewsContent(iCall, newsId);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// JavaScript must be on for the javascript: calls made from the font dialog and for the
		// bridge object added below.
		newsWebView.getSettings().setJavaScriptEnabled(true);  
		newsWebView.getSettings().setLoadsImagesAutomatically(true);
		newsWebView.getSettings().setPluginsEnabled(true);
		newsWebView.setBackgroundColor(Color.rgb(238, 238, 238));
		//排版自适应
		newsWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		newsWebView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Bundled asset URLs stay in this WebView; any other link goes to an outside app
				// through ACTION_VIEW, and returning true stops the WebView loading it itself,
				// with a missing handler only logged.
				if (url != null && url.startsWith("file:///android_asset/")) {
					return false;
				}
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
					Log.e("Exception: " + e);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view,url);
				loadingBar.setVisibility(View.INVISIBLE);
			}
			
		});
		newsWebView.addJavascriptInterface(new ShowNews(), "news");
		gestureDetector = new GestureDetector(new MyGestureDetector());
		// Every touch goes to the gesture detector first; when it returns true, as for a swipe
		// that toggles the bars, the WebView does not receive that event.
		newsWebView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	@Override
	protected void initComponents() {
		newsWebView = (WebView) findViewById(R.id.news_webview);
		newsReturn = (ImageButton) findViewById(R.id.news_return);
		shareBtn = (ImageView)findViewById(R.id.news_share_btn); 
		commentBtn = (ImageView)findViewById(R.id.news_comment_btn); 
		fontSizeBtn = (ImageView)findViewById(R.id.news_fontsize_btn); 
		collectBtn = (ImageView)findViewById(R.id.news_collect_btn); 
		
		
		topBar = (RelativeLayout)findViewById(R.id.news_title_bar);
		bottomBar = (LinearLayout)findViewById(R.id.news_bottom_bar);
		loadingBar = (LinearLayout) findViewById(R.id.news_loading_content);
		
		newsReturn.setOnClickListener(new BottomOnClickListener());
		shareBtn.setOnClickListener(new BottomOnClickListener());
		commentBtn.setOnClickListener(new BottomOnClickListener());
		fontSizeBtn.setOnClickListener(new BottomOnClickListener());
		collectBtn.setOnClickListener(new BottomOnClickListener());
	}
	
	
	/**
	 * 选择字体
	 */
	private void chooseFontSize() {
		// Maps the stored size to a dialog row: 20 is row 0, 18 row 1, 14 row 2; anything else,
		// including the 0 left when nothing was saved, keeps row 1.
		int defaultcheck = 1;
		switch (mCurFontSize) {
		case 20:
			defaultcheck = 0;
			break;
		case 18:
			defaultcheck = 1;
			break;
		case 14:
			defaultcheck = 2;
			break;
		default:
			break;
		}
		// Row order in font_size_setting must match the cases below: 0 large, 1 middle, 2 small.
		String[] fontSize = getResources().getStringArray(R.array.font_size_setting);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.font_size))
		.setSingleChoiceItems(fontSize, defaultcheck,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						// Each choice calls a page function to restyle the text at once and
						// records the size as text, e.g. row 2 runs showSmallSize() and sets
						// getFontSize to "14".
						switch (whichButton) {
						case 0:
							newsWebView.loadUrl("javascript:showBigSize()");
							getFontSize = String.valueOf(20);
							break;
						case 1:
							newsWebView.loadUrl("javascript:showMidSize()");
							getFontSize = String.valueOf(18);
							break;
						case 2:
							newsWebView.loadUrl("javascript:showSmallSize()");
							getFontSize = String.valueOf(14);
							break;

						default:
							break;
						}
						
						if (!StringUtil.isEmpty(getFontSize)) {
							// The first two characters are parsed back, so "14" gives 14, which is
							// saved under news_fontSize and preselects row 2 next time.
							mCurFontSize = Integer.parseInt(getFontSize.substring(0, 2));
							SharedPreferencesUtil.setValue(context,"news_fontSize",String.valueOf(mCurFontSize));
						}
						dialog.dismiss();
					}
				}).setNegativeButton(getString(R.string.news_cancel), null).show();
	}
	
	
	@Override
	protected void initData() {
		context = this.getApplicationContext();
		// Restores the size chosen in an earlier session; without a saved value mCurFontSize stays
		// 0.
		if(!StringUtil.isEmpty(SharedPreferencesUtil.getValue(context, "news_fontSize"))){
			mCurFontSize = Integer.parseInt(SharedPreferencesUtil.getValue(context,"news_fontSize"));
		}
		topAnimOut = AnimationUtils.loadAnimation(context,
				R.anim.news_top_push_up_out);
		// Only the out animations get this listener, which sets the bars to GONE when they end;
		// the in animations rely on the bars being made visible before they start.
		topAnimOut.setAnimationListener(new OutAnimationListener());
		topAnimIn = AnimationUtils.loadAnimation(context,
				R.anim.news_top_push_up_in);
		bottomAnimOut = AnimationUtils.loadAnimation(context,
				R.anim.news_bottom_push_up_out);
		bottomAnimOut.setAnimationListener(new OutAnimationListener());
		bottomAnimIn = AnimationUtils.loadAnimation(context,
				R.anim.news_bottom_push_up_in);
		// Fill-after keeps each bar at the end position of its animation instead of snapping back.
		topAnimOut.setFillAfter(true);
		topAnimIn.setFillAfter(true);
		bottomAnimOut.setFillAfter(true);
		bottomAnimIn.setFillAfter(true);
		
		ScreenHeigt = AppHelper.getScreenHeight(this);
		
		// All four values are string extras; the id drives both the collect lookup and the content
		// request.
		Bundle bundle = this.getIntent().getExtras();
		newsId = bundle.getString("id");
		newsTitle = bundle.getString("title");
		newsPubDate = bundle.getString("time");
		newsSource = bundle.getString("source");
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.news_description;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	class OutAnimationListener implements Animation.AnimationListener{

		@Override
		public void onAnimationEnd(Animation animation) {
			topBar.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
	}
	class BottomOnClickListener implements android.view.View.OnClickListener{

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.news_return) {// 返回按钮
				finish();
			} else if (id == R.id.news_share_btn) {// 分享按钮
				Intent intent=new Intent(Intent.ACTION_SEND);         
	            intent.setType("text/plain");             
	            intent.putExtra(Intent.EXTRA_SUBJECT, newsTitle);     
	            // Shared text is a fixed prefix, the title, a line break and the article link.
	            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.news_icity_news)+newsTitle+"\n"+newsLink);           
	            intent=Intent.createChooser(intent, getString(R.string.news_share));    
	            startActivity(intent);
			} else if (id == R.id.news_comment_btn) {// 评论按钮
				Intent it = new Intent(NewsDescriptionActivity.this,NewsCommentActivity.class); 
				startActivity(it);
			} else if (id == R.id.news_fontsize_btn) {// 字体按钮
				chooseFontSize();
			} else if (id == R.id.news_collect_btn) {// 收藏按钮
				// Collecting needs the body, which is set only once the entity or response has
				// arrived, so an earlier tap just shows a wait message.
				if(StringUtil.isEmpty(newsContent)){
					Toast.makeText(context, "请等待新闻加载完毕", Toast.LENGTH_SHORT).show();
				}else{
					// State is re-read from storage, not taken from the field, then toggled; a new
					// entry stores the whole entity with the current time in milliseconds as text.
					isCollect = NewsCollectService.getInstance(context).getCollect(newsId);
					if(isCollect){
						NewsCollectService.getInstance(context).unCollect(newsId);
						collectBtn.setImageResource(R.drawable.news_uncollect);
						Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
					}else{
						NewsCollectService.getInstance(context).collect(newsId, newsEntity, String.valueOf(System.currentTimeMillis()));
						collectBtn.setImageResource(R.drawable.news_collect);
						Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
					}

				}
			}
			
		}
		
	}
	class NewsContentCallBack implements HttpCallBack<NewsContentResp> {

		@Override
		public void call(NewsContentResp result) {
			try {
				// Status "0" is treated as success; body and link are stored before the page loads
				// so the bridge can return them.
				if (result.getStatus().equals("0")) {
					newsEntity = result.getEntity();
					newsContent = newsEntity.getComment();
					newsLink = result.getEntity().getLink();
					newsWebView.loadUrl(showNewsPage);
				} else {
					loadingBar.setVisibility(View.GONE);
					Toast.makeText(context, "获取新闻内容失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Log.e("Exception: " + e);
				Toast.makeText(context, "获取新闻内容失败", Toast.LENGTH_SHORT).show();
			}

		}

	}
	/**
	 * newsWebView组件触屏处理类
	 */
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// Y grows downward, so a start at 500 and a current point at 300 gives 200 > 0: the
			// finger moved up, and the bars are hidden once while scorllUp is true.
			if(e1.getY() - e2.getY() > 0){// 手势从下到上，隐藏顶部和底部栏
				if(scorllUp){
					
					topBar.setAnimation(topAnimOut);
					topBar.startAnimation(topAnimOut);
					bottomBar.setAnimation(bottomAnimOut);
					bottomBar.startAnimation(bottomAnimOut);
					scorllDown = true;
					scorllUp = false;
					click = false;
					
					return true;
				}else{
					return false;
				}
					
					
			}
			// A downward swipe shows the bars only if they were hidden; visibility is set first so
			// the GONE views can animate back in.
			if(e1.getY() - e2.getY() < 0){// 手势从上到下，显示顶部和底部栏
				if(scorllDown){
					topBar.setVisibility(View.VISIBLE);
					bottomBar.setVisibility(View.VISIBLE);
					topBar.setAnimation(topAnimIn);
					topBar.startAnimation(topAnimIn);
					bottomBar.setAnimation(bottomAnimIn);
					bottomBar.startAnimation(bottomAnimIn);
					scorllDown = false;
					scorllUp = true;
					click = true;
					return true;
				}else{
					return false;
				}
				
			}

			return false;
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e) {

			// A tap toggles the bars by click and keeps scorllUp and scorllDown in step, so a
			// later swipe sees the same state.
			if(click){
				topBar.setAnimation(topAnimOut);
				topBar.startAnimation(topAnimOut);
				bottomBar.setAnimation(bottomAnimOut);
				bottomBar.startAnimation(bottomAnimOut);
				scorllUp = false;
				scorllDown = true;
				click = false;
			}else{
				topBar.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.VISIBLE);
				topBar.setAnimation(topAnimIn);
				topBar.startAnimation(topAnimIn);
				bottomBar.setAnimation(bottomAnimIn);
				bottomBar.startAnimation(bottomAnimIn);
				scorllUp = true;
				scorllDown = false;
				click = true;		
			}
			
			return false;
		}
		  
	}
	/**
	 * js调用java类
	 */
	public class ShowNews{
		
		public String getTitle(){
			return newsTitle;
		}
		public String getTime(){
			return newsPubDate;
		}
		public String getSource(){
			return newsSource;
		}
		public String getBody(){
			return newsContent;
		}
		public int getScreenHeight(){
			return ScreenHeigt;
		}
		public int getCurFontSize(){
			return mCurFontSize;
		}
		/**
		 * Stores a size string from the page in getFontSize, which chooseFontSize reuses when a
		 * dialog row matches no case.
		 */
		public void setDeFontSize(String fontSize){
			getFontSize = fontSize;
			
		}
	}
	@Override
	protected void setCustomTitleTop() {
		
	}
	
	@Override
	public void finish() {
		super.finish();
		ActivityAnimation.PendingTransitionOut(this);
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Because this override also covers the share chooser, the comment screen and links opened
		// from the WebView, each of them gets the entry transition.
		ActivityAnimation.PendingTransitionIn(this);
	}
}
