/*
 * Shows a live road-condition map in a WebView whose address is a base URL plus "lat" and "lon"
 * query parameters. initData first tries coordinates passed in the launching Intent; if there are
 * none, PlaceTask fetches the city list, whose callback stores the base URL and starts
 * LocationTask, and LocationCallback then picks either the device fix or the city's default
 * coordinates and calls LoadMap. When a page finishes loading, a javascript: URL built by
 * getJavascriptStr hands the current coordinates to the page. A place picked in PlaceListActivity
 * comes back through onActivityResult and reloads the map. The coordinate, accuracy, place-name
 * and load-type fields are shared state that is read when each page finishes.
 */
package cn.welravia.external.road.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.base.BaseActivity;
import cn.welravia.external.road.common.Constants;
import cn.welravia.external.road.entity.CityListEntity;
import cn.welravia.external.road.resp.LocationResp;
import cn.welravia.external.road.resp.PlaceResp;
import cn.welravia.external.road.task.LocationTask;
import cn.welravia.external.road.task.PlaceTask;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.SharedPreferencesUtil;

/**
 * 
 * 实时路况
 * 
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class RoadConditionActivity extends BaseActivity implements
        View.OnClickListener {
    /** 实时路况title */
    private TextView mRealTimeTitle;

    private WebView mWebview;

    private String mCityCode;

    /**
     * Base map page URL. It is overwritten from the Intent in reLocation (and may become null
     * there), from the city-list response, and from the picker result; it also decides which
     * origin may use geolocation.
     */
    private String mDefaultURL = "";

    // 请求得到的城市信息
    private CityListEntity cityListEntity;

    private Button mBtnChangePlace;

    private ProgressDialog mProgress;

    /**
     * Null after reLocation means the Intent carried no usable coordinates, which sends initData
     * down the city-list and location path.
     */
    private String mFullPath = null;

    private CityListEntity.CityEntity cityEntity;

    /**
     * A value of 0.0 in either coordinate is treated as "no coordinate" by reLocation and
     * onActivityResult.
     */
    private double mLatitude = 0.0;

    private double mLongtitude = 0.0;

    private float mAccuracy = 0f;

    /**
     * Chooses which page function getJavascriptStr calls; only a real device fix sets
     * CORRECTLOCATION, and every other path sets DISPLAYLOCATION.
     */
    private int mLoadType = 0;

    private String mPlaceName;

    private String mAppTitle;

    private ImageButton mReturnbtn;

    /**
     * Handles the city-list reply. On success with a city entity it keeps the entity's default URL
     * and starts the location lookup under a new progress dialog. If a successful reply carries no
     * city list, nothing further happens.
     */
    public class PlaceListCallback implements HttpCallBack<PlaceResp> {

        @Override
        public void call(PlaceResp response) {
            dismissProgress();
            if (response.isSuccess()) {
                cityListEntity = response.getCityListEntity();
                if (null != cityListEntity) {
                    cityEntity = cityListEntity.getList();
                    if (null == cityEntity) {
                        Toast.makeText(mContext,
                                getString(R.string.road_place_list_fail),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        mDefaultURL = cityEntity.getDefaultUrl();
                        if (null != cityEntity) {
                            showProgress();
                            GPSLocation();
                        } else {
                            Toast.makeText(mContext,
                                    getString(R.string.road_place_list_fail),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                Toast.makeText(mContext,
                        getString(R.string.road_place_list_fail),
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Handles the location reply and always ends by loading the map. The fallback branch reads
     * cityEntity, so this callback relies on PlaceListCallback having run first.
     */
    public class LocationCallback implements HttpCallBack<LocationResp> {

        @Override
        public void call(LocationResp response) {
            dismissProgress();
            Location location = response.getLocation();
            if (null != location) {
                mLoadType = Constants.CORRECTLOCATION;
                mLatitude = location.getLatitude();
                mLongtitude = location.getLongitude();
                mAccuracy = location.getAccuracy();
            } else {
                mLoadType = Constants.DISPLAYLOCATION;

                // 定位不到使用默认城市坐标
                mLatitude = Double.parseDouble(cityEntity.getDefCityLatitude());
                mLongtitude = Double.parseDouble(cityEntity
                        .getDefCityLongitude());
                mPlaceName = cityEntity.getCityName();

                Toast.makeText(mContext,
                        getString(R.string.road_location_error),
                        Toast.LENGTH_SHORT).show();

            }

            // For example, base "base", lat 31.2 and lon 121.5 give "base?lat=31.2&lon=121.5".
            mFullPath = new StringBuilder().append(mDefaultURL).append("?")
                    .append("lat=").append(mLatitude).append("&lon=")
                    .append(mLongtitude).toString();

            LoadMap(mFullPath);
        }
    }

    @Override
    protected void initComponents() {

        // Finds the views, wires both buttons to onClick and configures the WebView before any
        // page is loaded.
        mRealTimeTitle = (TextView) findViewById(R.id.menuTitle);

        // 用来显示web资源
        mWebview = (WebView) findViewById(R.id.webview);
        mReturnbtn = (ImageButton) findViewById(R.id.returnButton);
        mReturnbtn.setOnClickListener(this);
        mBtnChangePlace = (Button) findViewById(R.id.btn_place);
        mBtnChangePlace.setOnClickListener(this);

        // 设置javascript支持
        mWebview.getSettings().setJavaScriptEnabled(true);

        // 设置启用地理定位
        mWebview.getSettings().setGeolocationEnabled(true);

        // 允许访问文件
        mWebview.getSettings().setAllowFileAccess(true);

        // 可以放大缩小
        mWebview.getSettings().setBuiltInZoomControls(true);
        // 设置编码
        mWebview.getSettings().setDefaultTextEncodingName("utf-8");
        // 允许javascript打开新窗口
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许加载插件
        mWebview.getSettings().setPluginsEnabled(true);

        // 滚动条覆盖在内容之上
        mWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

    }

    @Override
    public void onClick(View v) {
        // The picker is started with request code 1, which onActivityResult checks for. The city
        // list is passed only once it has been loaded, so the picker can reuse it.
        if (v.getId() == R.id.returnButton) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_place) {
            Intent intent = new Intent(RoadConditionActivity.this,
                    PlaceListActivity.class);
            intent.putExtra("cityCode", mCityCode);
            intent.putExtra("defaultUrl", mDefaultURL);
            if (null != cityListEntity) {
                intent.putExtra("entity", cityListEntity);
            }
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void initData() {
        // The city code comes from the Intent, or else from shared preferences; it is only sent to
        // PlaceTask and to the picker.
        mCityCode = getIntent().getStringExtra("k_icity_citycode");
        if (null == mCityCode) {
            mCityCode = SharedPreferencesUtil.getValue(mContext,
                    "k_local_city_code");
        }

        mFullPath = reLocation();

        if (null == mFullPath) {
            showProgress();
            PlaceTask task = new PlaceTask(new PlaceListCallback(),
                    getApplicationContext());
            task.setParams(mCityCode);
            task.execute();
        } else {
            LoadMap(mFullPath);
        }
    }

    /**
     * Asks LocationTask for a fix; the result arrives in LocationCallback.
     */
    public void GPSLocation() {
        LocationTask task = new LocationTask(new LocationCallback(), mContext);
        task.execute();
    }

    private void showProgress() {
        // Reuses the open dialog if there is one. Because dismissProgress sets the field to null,
        // the next call builds a new dialog.
        if (null == mProgress) {
            mProgress = new ProgressDialog(this);
            mProgress.setMessage(getString(R.string.road_loadmessage));
        }
        mProgress.show();
    }

    private void dismissProgress() {
        if (null != mProgress) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    /**
     * 加载地图
     * 
     * @param path
     */
    public void LoadMap(String path) {

        // The dialog opened here is closed in onPageFinished. Each call installs a fresh
        // WebViewClient and WebChromeClient.
        showProgress();

        mWebview.loadUrl(path);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every link inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The injected script reads the fields at the moment the page finishes, so values
                // set by a later callback or picker result are the ones the page sees.
                dismissProgress();
                // 自定义js方式调用
                mWebview.loadUrl(getJavascriptStr(mLatitude, mLongtitude, mAccuracy,
                        mPlaceName, mLoadType));
                super.onPageFinished(view, url);
            }
        });

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                    GeolocationPermissions.Callback callback) {
                // Geolocation is granted only when the requesting origin has the same host as the
                // base URL. It is denied when either host is null, and retain=false means the
                // choice is not remembered.
                String host = mDefaultURL == null ? null : Uri.parse(mDefaultURL).getHost();
                boolean allow = host != null && origin != null
                        && host.equals(Uri.parse(origin).getHost());
                callback.invoke(origin, allow, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);

            }

            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }

        });

    }

    @Override
    protected int getMainContentViewId() {

        return R.layout.road_realtimeroad;
    }

    /**
     * 取得页面自定义的R文件
     * 
     * @return class
     */
    protected Class<?> getResouceClass() {
        return R.class;
    }

    /**
     * 设置title
     */
    @Override
    protected void setCustomTitleTop() {
        mAppTitle = this.getIntent()
                .getStringExtra("k_icity_menuname");
        if (null != mAppTitle) {
            mRealTimeTitle.setText(mAppTitle);
        } else {
            mRealTimeTitle.setText(R.string.road_app_name);
        }
    }

    public String reLocation() {

        // Loads coordinates, place name and base URL from the Intent into the shared fields. It
        // returns a URL only when both coordinates are non-zero, so lat 0.0 with lon 121.5 returns
        // null.
        String pathURL = null;

        Intent intent = getIntent();

        mLatitude = intent
                .getDoubleExtra("lat", 0.0);
        mLongtitude = intent.getDoubleExtra(
                "lon", 0.0);
        mPlaceName = intent.getStringExtra("place");
        mDefaultURL = intent.getStringExtra("defaultUrl");

        if (mLatitude != 0.0 && mLongtitude != 0.0) {
            pathURL = new StringBuilder().append(mDefaultURL).append("?")
                    .append("lat=").append(mLatitude).append("&lon=")
                    .append(mLongtitude).toString();
        }

        // Intent-supplied coordinates are shown as given, not corrected.
        mLoadType = Constants.DISPLAYLOCATION;// 取消纠偏

        return pathURL;
    }

    /**
     * 组拼js方法
     * 
     * @param lat
     * @param lon
     * @param placeName
     * @param which
     * @return
     */
    public String getJavascriptStr(double lat, double lon, float accuary,
            String placeName, int which) {

        // Builds "javascript:" followed by a call to the page function that mLoadType selects. For
        // example, CORRECTLOCATION with 31.2, 121.5 and accuracy 20.0 appends CORRECTFUNC +
        // "(31.2,121.5,20.0)". Any other load type yields the bare "javascript:".
        StringBuilder builder = new StringBuilder();

        builder.append("javascript").append(
                ":");

        if (which == Constants.CORRECTLOCATION) { // 纠偏显示
            builder.append(Constants.CORRECTFUNC);
            builder.append("(" + lat + "," + lon + "," + accuary + ")");
        } else if (which == Constants.DISPLAYLOCATION) { // 定位显示
            // 转义地名，避免破坏js字符串
            String safeName = placeName == null ? null : placeName
                    .replace("\\", "\\\\").replace("'", "\\'");
            // Backslashes are doubled before quotes are escaped, so the backslashes added for
            // quotes are not doubled again: O'Hare becomes O\'Hare. A null name is concatenated as
            // the text null inside the quotes.
            builder.append(Constants.SHOWLOCATIONFUNC);
            builder.append("(" + lat + "," + lon + ",'" + safeName + "')");
        }

        return builder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code 1 with RESULT_OK is handled. It reads the same four
        // extras as reLocation and applies the same non-zero rule before reloading.
        if (requestCode == 1
                && resultCode == RESULT_OK) {
            if (null != data) {

                String pathURL = null;

                mLatitude = data.getDoubleExtra(
                        "lat", 0.0);
                mLongtitude = data.getDoubleExtra(
                        "lon", 0.0);
                mPlaceName = data.getStringExtra("place");
                mDefaultURL = data.getStringExtra("defaultUrl");

                if (mLatitude != 0.0 && mLongtitude != 0.0) {
                    pathURL = new StringBuilder().append(mDefaultURL)
                            .append("?").append("lat=").append(mLatitude)
                            .append("&lon=").append(mLongtitude).toString();
                }

                mLoadType = Constants.DISPLAYLOCATION;// 取消纠偏

                LoadMap(pathURL);
            }
        }
    }

}
