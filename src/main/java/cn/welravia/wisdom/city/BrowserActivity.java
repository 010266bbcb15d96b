/*
 * Runs an in-app web browser that loads the URL from the launching intent and lets its pages use
 * phone features. Links go through shouldOverrideUrlLoading: ordinary links load in the same
 * WebView, while telephone, SMS and RTSP links go to other handlers. URLs starting with "api:" or
 * "API:" are decoded as JSON commands keyed by func_id, and only when the shown page has the same
 * scheme and authority as the opened URL. Replies reach the page by loading
 * "javascript:icity_func('...')". These include image upload results from onActivityResult and
 * PicCallBack, and shake counts from the accelerometer listener. mStopBtnState is shared by the
 * web clients and the click handler, and scrolling hides or shows the bottom menu.
 */
package cn.welravia.wisdom.city;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.skin.SkinManager;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;
import cn.welravia.web.WebActivity;
import cn.welravia.web.bridges.LocationBridge;
import cn.welravia.web.bridges.WebBridge;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.task.ImageUpLoadTask;
import cn.welravia.wisdom.utils.AppMgrUtils;
import cn.welravia.wisdom.utils.TopUtil;

import java.io.File;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserActivity extends WebActivity {
	private Button mBackBtn;
	private Button mFawordBtn;
	private Button mStopBtn;
	private WebView mBrowser;
	private ProgressBar mProgressBar;
	private String mTitle;
	private String mUrl;
	/**
	 * True while a page is loading, so the stop button stops it; false after loading ends, so the
	 * same button reloads. onProgressChanged, onPageStarted, onPageFinished,
	 * shouldOverrideUrlLoading and the click handler all write it.
	 */
	private boolean mStopBtnState = true;
	/**
	 * Local asset page that onReceivedError loads in place of a page that fails.
	 */
	private String noFindUrl = "file:///android_asset/web_page_no_found.html";
	private WebBridge wb = new WebBridge(this);
	private LocationBridge lb = new LocationBridge();

	private File SDpath = Environment.getExternalStorageDirectory();

	/**
	 * paiz fills these two paths, and the camera branch of onActivityResult (request code 1) later
	 * uploads fileFullPath.
	 */
	private String filePath = "";
	private String fileFullPath = "";

	private String image = "";

	/**
	 * Upload target from the "httpurl" field of a func_id 1 command, read later by
	 * onActivityResult when the picked or captured image comes back.
	 */
	private String urlPath = "";
	/**
	 * Last parsed command, kept as a field so the dialog in showSelect can still reach it after
	 * shouldOverrideUrlLoading has returned.
	 */
	private JSONObject jo = null;
	
	private RelativeLayout bottomBar;
	
	private Animation topAnimOut = null;
	private Animation topAnimIn = null;
	private Animation bottomAnimOut = null;
	private Animation bottomAnimIn = null;
	
	
	//手势识别
	private GestureDetector gestureDetector;
	/**
	 * Exactly one of the two flags is true. The start state (scorllUp true) means the bottom bar
	 * is shown and an upward scroll may hide it.
	 */
	private boolean scorllDown = false ;
	private boolean scorllUp = true;
	
	//摇一摇
	private float mLastX = 0.0f;
	private float mLastY = 0.0f;
	private float mLastZ = 0.0f;
	/**
	 * Time of the last accepted accelerometer reading; mShakeTime is the time of the last reading
	 * above the shake threshold.
	 */
	private long mLastUpdateTime = 0;
	private long  mShakeTime = 0;
	
	private SensorManager sm = null;
	private SensorEventListener acceleromererListener = null;
	/**
	 * Number of above-threshold readings since the last report to the page; reset after each
	 * report.
	 */
	private int i = 0;
	private boolean curShake = false;
	
	protected View mReturn;

	@Override
	protected void initComponents() {
		// Back and forward start disabled, and onPageFinished enables them from the WebView
		// history. All buttons share one OnClickListener class that dispatches on view id.
		mBrowser = (WebView) findViewById(R.id.browser_view);

		mBackBtn = (Button) findViewById(R.id.browser_btn_back);
		mBackBtn.setOnClickListener(new OnClickListener());
		mBackBtn.setEnabled(false);

		mFawordBtn = (Button) findViewById(R.id.browser_btn_faword);
		mFawordBtn.setOnClickListener(new OnClickListener());
		mFawordBtn.setEnabled(false);

		mStopBtn = (Button) findViewById(R.id.browser_btn_stop);
		mStopBtn.setOnClickListener(new OnClickListener());

		mProgressBar = (ProgressBar) findViewById(R.id.browser_loading);

		mReturn = findViewById(R.id.btn_return);
		mReturn.setOnClickListener(new OnClickListener());
		
		bottomBar = (RelativeLayout) findViewById(R.id.browser_menu);
		
		
		gestureDetector = new GestureDetector(new MyGestureDetector());
		//Listener for the mBrowser 手势事件涉及
		mBrowser.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The detector's result is returned, so a move event whose onScroll toggles the
				// bar returns true and is not passed on to the WebView.
				return gestureDetector.onTouchEvent(event);
			}
		
		}
		);
	}

	@Override
	protected void onSkin() {
		// Replaces the bottom menu background with the skin's menu_bg drawable each time a skin is
		// applied.
		super.onSkin();
		View menuLayout = findViewById(R.id.browser_menu);// 底部的菜单
		Drawable menuDrawable = SkinManager.getDrawable(mContext, R.drawable.menu_bg);
		menuLayout.setBackgroundDrawable(menuDrawable);// 设置底部的菜单的背景图片
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData() {
		// The shake listener is registered before the first load and stays active until finish or
		// onBackPressed unregisters it.
		shake();//监听摇一摇
		
		mUrl = getIntent().getStringExtra("url");
		mTitle = getIntent().getStringExtra("title");
		Log.d(mUrl);
		mProgressBar.setMax(100);
		mBrowser.setDownloadListener(new OnDownloadListener());
		mBrowser.setWebViewClient(new OnWebViewClientListener());
		mBrowser.setWebChromeClient(new OnWebChromeClientListener());
		mBrowser.getSettings().setSupportZoom(true);// 支持缩放
		mBrowser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
		mBrowser.getSettings().setJavaScriptEnabled(true);// 支持JS
		mBrowser.getSettings().setPluginsEnabled(true);// 支持插件

		topAnimOut = AnimationUtils.loadAnimation(mContext, R.anim.news_top_push_up_out);
		topAnimIn = AnimationUtils.loadAnimation(mContext, R.anim.news_top_push_up_in);
		bottomAnimOut = AnimationUtils.loadAnimation(mContext, R.anim.news_bottom_push_up_out);
		bottomAnimIn = AnimationUtils.loadAnimation(mContext, R.anim.news_bottom_push_up_in);
		
		// Fill-after keeps the bar where the animation ends, so after bottomAnimOut it stays off
		// screen instead of jumping back.
		topAnimOut.setFillAfter(true);
		topAnimIn.setFillAfter(true);
		bottomAnimOut.setFillAfter(true);
		bottomAnimIn.setFillAfter(true);
		
		// Loaded last, after the clients are set, so callbacks for the first page reach these
		// listeners.
		mBrowser.loadUrl(mUrl);
	}

	private class OnWebChromeClientListener extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			// At 100 the bar hides and the button switches to refresh; any lower value makes the
			// bar visible again.
			if (newProgress == 100) {
				mProgressBar.setVisibility(View.GONE);
				mStopBtn.setBackgroundResource(R.drawable.web_btn_refresh);
				mStopBtnState = false;
			} else {
				if (mProgressBar.getVisibility() != View.VISIBLE) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			}

			mProgressBar.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}
	}

	private class OnDownloadListener implements DownloadListener {

		// 文件下载
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// Downloads are not fetched here; the URL is handed to whatever app handles
			// ACTION_VIEW.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	private class OnWebViewClientListener extends WebViewClient {


		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns true in every branch, so the WebView never loads a URL on its own; ordinary
			// links are loaded through view.loadUrl below. indexOf(...) != 0 tests for a missing
			// prefix, so a mixed-case "Api:" takes the navigation branch. An api URL from a page
			// on another site is dropped without a reply.
			if (url.indexOf("api:") != 0 && url.indexOf("API:") != 0) {
				//打电话
				if (url.indexOf("tel:") >= 0 || url.indexOf("wtai://wp/mc;") >= 0) {
					wb.callPhone(url);
				} else if (url.indexOf("sms:") == 0) {// 短信
					// The address is the URL without its "sms:" prefix, e.g. "sms:12345" gives
					// "12345".
					Uri smsToUri = Uri.parse(url);
					Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
					sendIntent.putExtra("address", url.replace("sms:", ""));
					sendIntent.putExtra("sms_body", "");
					sendIntent.setType("vnd.android-dir/mms-sms");
					startActivity(sendIntent);
				} else if(url.toLowerCase().contains("rtsp://")) {   /**播放视频*/
					// Matched case-insensitively anywhere in the URL; the URL is passed to
					// MPlayerActivity as the "url" extra.
					Bundle bl = new Bundle();
					bl.putString("url", url);
					Intent intent = new Intent();
					intent.setClass(BrowserActivity.this, MPlayerActivity.class);
					intent.putExtras(bl);
					startActivity(intent);
				} else {
					// Progress starts at 10 so the bar shows at once, before onProgressChanged
					// reports.
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(10);
					view.loadUrl(url);
					mStopBtn.setBackgroundResource(R.drawable.web_btn_stop);
					mStopBtnState = true;
				}
			} else if (fromOpenedSite(view)) {// 只有与打开的页面同一站点的页面可调用api
				try {
					// Example: "api:%7B%22func_id%22%3A%223%22%7D" decodes to api:{"func_id":"3"},
					// and substring(4) leaves {"func_id":"3"}, which reaches the location case.
					// Both accepted prefixes are four characters long, so the same cut works for
					// either.
					String temp = URLDecoder.decode(url, "UTF-8");// 解码
					temp = temp.substring(4);// 去掉前面的"api:"这四个字符
					Log.i(temp);
					jo = JsonUtil.parseJSON(temp);
					// func_id is read as a string and parsed. A missing or non-numeric value
					// throws into the catch below, and an id with no case does nothing.
					int func_id = Integer.parseInt(jo.getString("func_id"));// 得到功能号
					switch (func_id) {
					case 1:
						String type = jo.getString("phototype");// 图片类型 1:提示选择 2:本地文件 3:实时拍照

						// Stored before the picker or camera starts, so the upload target is ready
						// when onActivityResult runs.
						urlPath = jo.getString("httpurl");

						// Only "1", "2" and "3" start anything; any other phototype only stores
						// urlPath.
						if (type.equals("3")) {
							paiz(jo);
						} else if (type.equals("2")) {
							wb.getPic();
						} else if (type.equals("1")) {
							showSelect();
						}
						break;
					case 2:// 用户个人信息
						String informaitons = wb.personalImformations();
						// The reply is placed inside single quotes in a javascript: URL, so the
						// page's icity_func receives it as one string argument.
						mBrowser.loadUrl("javascript:icity_func('" + informaitons + "')");
						break;
					case 3:// 定位信息
						String ret = lb.getLatitudeAndLongitude(BrowserActivity.this);
						mBrowser.loadUrl("javascript:icity_func('" + ret + "')");
						break;
					case 4:
						// Cases 4, 6 and 7 pass the whole decoded JSON text to the bridge rather
						// than single fields.
						wb.showAlert(temp);
						break;
					case 5:// 应用打开api
						// client_param is turned back into text so JsonUtil can map it onto a
						// SubMenuItemEntity for AppMgrUtils.
						JSONObject client_param = jo.getJSONObject("client_param");
						String client_param_str = client_param.toString();
						SubMenuItemEntity entity = JsonUtil.toObject(client_param_str, SubMenuItemEntity.class);
						AppMgrUtils.launchAPP(mContext, entity);
						break;
					case 6:// 发送短信api
						wb.sendSMS(temp);
						break;
					case 7://发电话
						wb.callPhone(temp);
						break;
					case 8://分享功能
						String title = jo.getString("title");
						String content = jo.getString("content");
						wb.share(title,content);
						break;
					case 9:
						wb.getPhone(mBrowser);
						break;
					}
				} catch (Exception e) {
					// Any failure in decoding, parsing or a bridge call is only logged, and the
					// page gets no reply.
					Log.e("Exception" + e);
				}
			}

			return true;
		}

		/** 当前页面是否与应用打开的页面（mUrl）同一站点：协议、主机和端口都相同 */
		private boolean fromOpenedSite(WebView view) {
			Uri opened = Uri.parse(mUrl);
			Uri shown = Uri.parse(String.valueOf(view.getUrl()));
			return opened.getAuthority() != null && opened.getAuthority().equals(shown.getAuthority())
					&& String.valueOf(opened.getScheme()).equals(shown.getScheme());
		}

		private void showSelect() {
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Item 0 is the first entry (local image); any other index takes a photo using
					// the command stored in jo.
					if (which == 0) {
						wb.getPic();
					} else {
						try {
							paiz(jo);
						} catch (JSONException e) {
							Log.e("JSONException:" + e);
						}
					}
				}
			};
			CharSequence[] picItems = { "本地图片", "拍照" };
			AlertDialog dlg = new AlertDialog.Builder(BrowserActivity.this).setTitle("选择图片类型").setItems(picItems, listener).create();
			dlg.show();
		}

		/**
		 * Builds a path like <external storage>/wisdomcity/tmp/<current millis>.jpg, creates the
		 * directory when it is missing, and hands the path to the bridge's camera call. The
		 * millisecond name gives each capture its own file.
		 */
		private void paiz(JSONObject jo) throws JSONException {
			Long time = System.currentTimeMillis();
			filePath = SDpath.getPath() + "/wisdomcity/tmp";
			fileFullPath = filePath + "/" + time + ".jpg";
			File f = new File(filePath);
			if (!f.exists()) {
				f.mkdirs();
			}
			wb.photograph(fileFullPath);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			try {
				// Back and forward buttons follow the WebView history after each page; any
				// exception is logged so the callback does not throw.
				mFawordBtn.setEnabled(view.canGoForward());
				mBackBtn.setEnabled(view.canGoBack());
				mStopBtn.setBackgroundResource(R.drawable.web_btn_refresh);
				mStopBtnState = false;
			} catch (Exception ex) {

				Log.e("browser exception: ", ex);
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favor) {
			// Each page start switches the button back to stop mode.
			mStopBtn.setBackgroundResource(R.drawable.web_btn_stop);
			mStopBtnState = true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// This load goes through the same clients, so the error page also gets its own
			// progress and button updates.
			mBrowser.loadUrl(noFindUrl);
		}

	}

	private class OnClickListener implements View.OnClickListener {

		// 按钮点击事件

		public void onClick(View v) {
			// In stop mode the button stops loading, clears the cache and switches to refresh; in
			// refresh mode it reloads the current URL. The return button goes through
			// onBackPressed so the shake listener is unregistered.
			if (v.getId() == R.id.browser_btn_back) {
				// 后退按钮
				if (mBrowser.canGoBack()) {
					mBrowser.goBack();
				}
			} else if (v.getId() == R.id.browser_btn_faword) {
				// 前进按钮
				if (mBrowser.canGoForward()) {
					mBrowser.goForward();
				}
			} else if (v.getId() == R.id.browser_btn_stop) {
				// 停止(刷新)按钮
				if (mBrowser != null) {
					if (mStopBtnState) {
						mBrowser.stopLoading();
						mBrowser.clearCache(true);

						mStopBtn.setBackgroundResource(R.drawable.web_btn_refresh);
						mStopBtnState = false;

					} else {
						mStopBtn.setBackgroundResource(R.drawable.web_btn_stop);
						mStopBtnState = true;
						mBrowser.loadUrl(mBrowser.getUrl());
					}
				}
			} else if (v.getId() == R.id.btn_return) {

				onBackPressed();

			}
		}

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_browser;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		boolean ret = false;
		// Hardware back walks the WebView history first and finishes the activity once no history
		// remains. Returning true keeps the default back handling from also running.
		if (keyCoder == KeyEvent.KEYCODE_BACK) {
			ret = true;
			// 后退按钮
			if (mBrowser.canGoBack()) {
				mBrowser.goBack();
			} else {
				this.finish();
			}
		} else {
			ret = super.onKeyDown(keyCoder, event);
		}
		return ret;
	}

	@Override
	protected void setCustomTitleTop() {
		// Shows the "title" extra that initData stores in mTitle.
		TopUtil.updateTitle(this, R.id.top_title, mTitle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {

			// Request code 1 is the camera result: the user must confirm before fileFullPath is
			// uploaded to urlPath.
			if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
				// 拍照回调函数
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.upload)).setMessage(getString(R.string.upload_message))
						.setNegativeButton(getString(R.string.exit_cancel), null).setPositiveButton(getString(R.string.exit_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								new ImageUpLoadTask(new PicCallBack(), fileFullPath).execute(urlPath);
								Toast.makeText(mContext, "文件上传中...", Toast.LENGTH_LONG).show();
							}
						});
				builder.show();
			} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
				// 本地文件回调函数
				String[] proj = { MediaStore.Images.Media.DATA };
				Uri originalUri = data.getData(); // 获得用户选择的图片的URI
				Cursor cursor = managedQuery(originalUri, proj, null, null, null);// 返回一个Cursor接口
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);// 图片路径所在列的索引
				cursor.moveToFirst();// 将光标移至开头
				String path = cursor.getString(column_index);// 根据索引值获取图片的绝对路径
				new ImageUpLoadTask(new PicCallBack(), path).execute(urlPath);
				Toast.makeText(mContext, "文件开始上传...", Toast.LENGTH_LONG).show();
			} else {
				// Covers a cancelled result and any other request code, and tells the page that
				// getting the image failed. An exception in the branches above only shows a toast,
				// and the page gets no reply.
				Toast.makeText(mContext, "获取图片失败", Toast.LENGTH_LONG).show();
				image = "{\"func_id\":\"1\",\"issucced\":\"false\",\"path\":\"\"}";
				mBrowser.loadUrl("javascript:icity_func('" + image + "')");
			}
		} catch (Exception e) {
			Toast.makeText(mContext, "获取图片失败", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * On success, relist[0].filePath is used as is when it starts with "http:" in any case;
	 * otherwise it is put after a fixed server base, e.g. "/up/a.jpg" becomes base + "/up/a.jpg".
	 * If that lookup fails, urlFile stays empty and success is still reported with an empty
	 * fileurl.
	 */
	class PicCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			String urlFile = "";
			if (response.isSuccess()) {
				String result = response.getHttpResult();
				JSONObject object = JsonUtil.parseJSON(result);

				try {
					String relist = object.getJSONArray("relist").getJSONObject(0).getString("filePath");
					if (relist.toLowerCase().indexOf("http:") == 0) {
						urlFile = relist;
					} else {
						urlFile = "http://203.0.113.35:8083" + relist;
					}
				} catch (JSONException e) {

					Log.e("JSONException:" + e);
				}

				image = "{\"func_id\":\"1\",\"issucced\":\"true\",\"fileurl\":\"" + urlFile + "\"}";
				mBrowser.loadUrl("javascript:icity_func('" + image + "')");
				Toast.makeText(mContext, "文件上传成功", Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(mContext, "文件上传失败", Toast.LENGTH_SHORT).show();
				image = "{\"func_id\":\"1\",\"issucced\":\"false\",\"fileurl\":\"\"}";
				mBrowser.loadUrl("javascript:icity_func('" + image + "')");
			}

		}
	}

	@Override
	protected void initLayout() {
	}

	public void onBackPressed() {
	
		// The listener is unregistered after the default back handling has run.
		super.onBackPressed();
		if(sm!=null&&acceleromererListener!=null){
			sm.unregisterListener(acceleromererListener);
		}
	}
	
	public void startActivity(Intent intent) {
		// Each launch through this method, including the SMS, video and download intents above,
		// plays the enter transition.
		super.startActivity(intent);
		ActivityAnimation.PendingTransitionIn(this);
	}
	
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// A positive e1.getY() - e2.getY() means the finger has moved up from where the
			// gesture began. Example: down at y=500 and now at y=420 gives 80, which hides the bar
			// if it is shown. The flags make each animation run once per change of direction, and
			// zero vertical movement returns false.
			if (e1.getY() - e2.getY() > 0) {		//上滚动
				if(scorllUp) {
					bottomBar.setAnimation(bottomAnimOut);
					bottomBar.startAnimation(bottomAnimOut);
					scorllDown = true;
					scorllUp = false;
					return  true;
					
				}
				return false;
			}  else if (e1.getY() - e2.getY() < 0) {		//下滚动
				if(scorllDown) {
					bottomBar.setAnimation(bottomAnimIn);
					bottomBar.startAnimation(bottomAnimIn);
					scorllDown = false;
					scorllUp = true;
					return true;
				}	
				return false;
			}
			
			return false;
		}

	}

	/**
	 * Readings less than 100 ms after the last accepted one are skipped. Speed is the size of the
	 * change in acceleration divided by the elapsed ms, times 10000. Example: a change of (3,4,0)
	 * over 100 ms gives 5/100*10000 = 500, below the threshold; a change of size 12 gives 1200 and
	 * counts as a shake. The count is sent with func_id 11 at the first accepted reading more than
	 * 500 ms after the last shake.
	 */
	public void shake(){
		//获取Sensor服务
		sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		//加速度传感器
		Sensor acceleromererSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		//注册事件
		acceleromererListener = new SensorEventListener() {
			//重写onAccuracyChanged
			public void onAccuracyChanged(Sensor sensor, int accuracy) {}
			//重写onSensorChanged
			public void onSensorChanged(SensorEvent event) {
					
					//现在检测时间
					long currentTime = System.currentTimeMillis();
					long diffTime = (currentTime - mLastUpdateTime);
					if (diffTime < 100) {
						return;
					}
					// Only accepted readings move the timestamp, so diffTime is at least 100 ms
					// and the division below never uses zero.
					mLastUpdateTime = currentTime;
					
					//现在的android中，使用序列，可以取得xyz三个坐标轴的加速度
					float x = event.values[SensorManager.DATA_X];
					float y = event.values[SensorManager.DATA_Y];
					float z = event.values[SensorManager.DATA_Z];
					
					float deltaX = x - mLastX;
					float deltaY = y - mLastY;
					float deltaZ = z - mLastZ;
					
					mLastX = x;
					mLastY = y;
					mLastZ = z;
					
					float speed = FloatMath.sqrt(deltaX * deltaX + deltaY * deltaY
							+ deltaZ * deltaZ) / diffTime * 10000;
					//摇晃速度超过阈值时记一次摇晃
					if (speed > 1000) {
						curShake = true;
						i++;
						mShakeTime = System.currentTimeMillis();
					}
					
					// This check runs only when a reading is accepted, so the report waits for the
					// next sample after the 500 ms quiet gap.
					long time = currentTime - mShakeTime;
					if(time > 500 && curShake) {
						String image = "{\"func_id\":\"11\",\"issucced\":\"true\",\"shake_num\":\"" + i + "\"}";//返回结果给js 摇一摇的次数
						mBrowser.loadUrl("javascript:icity_func('" + image + "')");
						i = 0;
						curShake = false;
					}
			}
		};
		//注册listener，第一个参数是listener，第二个是传感器，第三个是采样频率
		sm.registerListener(acceleromererListener, acceleromererSensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	} 
	
	@Override
	public void finish() {
	
		// Unregistering here also covers the hardware back key path, which calls finish directly;
		// the exit transition is applied after super.finish().
		if(sm!=null&&acceleromererListener!=null){
			sm.unregisterListener(acceleromererListener);
		}
		super.finish();
		ActivityAnimation.PendingTransitionOut(this);
	}

}
