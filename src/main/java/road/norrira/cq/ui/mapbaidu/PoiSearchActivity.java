/*
 * Runs a map screen that shows live traffic, keyword and nearby-category place search, route
 * planning by car, transit or on foot, and markers for road video feeds. onCreate starts two Baidu
 * map managers, one for location updates and one for the map and searches, then init() centres the
 * map and showAllVideo() loads the video markers on a worker thread. Most search callbacks clear
 * every overlay, draw their result, and call showAllVideo() again to restore the video markers.
 * Route planning goes from the route dialog to SearchButtonProcess, which resolves the start
 * point, then to endSearch, which resolves the end point, then to MMKSearch.searchRoute. These
 * steps share the fields startPoint, endpoint, start, end, startCity, endCity and title.
 * SearchVideo fetches one feed's details on a worker thread and reports its outcome through the
 * Result field, which a dialog's dismiss listener reads.
 */
package road.norrira.cq.ui.mapbaidu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.MKLine;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRoutePlan;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.PoiOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.bus.CommonBus;
import road.norrira.bus.VideoListInfo;
import road.norrira.bus.VideoListXmlParser;
import road.norrira.bus.VideoNameListInfo;
import road.norrira.cq.ui.CommonUI;
import road.norrira.cq.ui.MyApp;
import road.norrira.cq.ui.Player;

/**
 * 百度地图
 */
public class PoiSearchActivity extends MapActivity {
	private static StringBuilder sb;
	/**
	 * Pop-up view inflated by init(), added to the map's top-left corner, and kept hidden. It is
	 * static, so it is shared by every instance of this activity.
	 */
	static View mPopView = null;
	private LinearLayout llayout2;
	private Button locationBtn;
	private Button routePlanBtn;
	private Button queryButton;
	private Button hotspotBtn;
	/**
	 * Used for keyword search, nearby-category search and reverse geocoding. Results go to
	 * whichever MySearchListener was passed to its most recent init call.
	 */
	private MKSearch mMKSearch;
	/**
	 * Kept apart from mMKSearch so that route lookups, which re-init their listener at every step,
	 * never replace the listener of a running keyword search.
	 */
	private MKSearch routeSearch;
	private MapView mapView;
	private MapController mapController;
	private BMapManager mapManager;
	private AutoCompleteTextView searchACTV;
	/**
	 * Empty until one of the mode buttons in the route dialog sets it to "drive", "transit" or
	 * "walk". showRoutePlanDialog resets it to empty each time the dialog opens.
	 */
	private String searchWay;
	/**
	 * Replaced by the list that arrives in each showAllVideo handler message. It is null until the
	 * first message is handled.
	 */
	ArrayList<VideoNameListInfo> vlist;
	/**
	 * Resolved route end points. Null means the point still has to be found by geocoding or by a
	 * place pick. The route dialog's search button resets both to null before every search.
	 */
	private GeoPoint startPoint;
	private GeoPoint endpoint;
	/**
	 * City used when the typed text names none. Once the first location fix has been reverse
	 * geocoded, onGetAddrResult overwrites it with the city of a nearby place.
	 */
	private String defaultAddress = "重庆市";
	// 定位相关
	LocationListener mLocationListener = null;
	private int type = 1;
	/**
	 * True until the first non-null fix arrives. Later fixes are ignored, so point, init() and the
	 * reverse geocode all come from that first fix.
	 */
	boolean locationFlag = true;

	// 路线规划的内容
	Dialog ad;
	Button searchWayBtn;
	Button driveBtn = null;
	Button transitBtn = null;
	Button walkBtn = null;
	Button startLocationBtn;
	Button endLocationBtn;
	AutoCompleteTextView startACTV;
	AutoCompleteTextView endACTV;
	/**
	 * Progress dialog of SearchVideo. Its dismiss listener reads Result to decide which message to
	 * show.
	 */
	ProgressDialog dialog = null;
	/**
	 * Set once a reverse geocode has returned a place list. Until then, searches outside the
	 * default city only get a warning toast and are not blocked.
	 */
	boolean deadIsInit;
	/**
	 * Text of the route end points. The text "我的位置" means the current position in point is used
	 * instead of a lookup.
	 */
	String start;
	String end;
	
	int iZoom = 0;
	OverItemVideoList overitem = null;
	/**
	 * Cities passed to the route searches. The route dialog's search button blanks them, and
	 * SearchButtonProcess fills them from the typed text or from defaultAddress.
	 */
	String startCity = "重庆";
	String endCity = "重庆";
	/**
	 * Gate for chaining the start lookup to the end lookup. SearchButtonProcess sets it to true,
	 * and a failed place search sets it to false, so that dismissing the start dialog then does
	 * not go on to endSearch.
	 */
	boolean title = true;
	// 要求验证key
	public BMapManager mBMapMan = null;
	String mStrKey = "YOUR_BAIDU_MAP_KEY";
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so these two calls
		// stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);// 设置进度条
		// 初始化定位管理
		mBMapMan = new BMapManager(this);
		mBMapMan.init(mStrKey, new MyGeneralListener());
		// 灵感度设置
		mBMapMan.getLocationManager().setNotifyInternal(10, 5);
		// Each layout, id, style and drawable is looked up by its type and name at runtime through
		// MyUtil.getResourceId, not through generated constants.
		int poi_search = MyUtil.getResourceId(this,"layout","cq_traffic_poi_search");
		setContentView(poi_search);

		int llayout1 = MyUtil.getResourceId(this,"id","llayout1");
		LinearLayout linear1 = (LinearLayout) findViewById(llayout1);
		int cq_traffic_route_plan_bg = MyUtil.getResourceId(this,"drawable","cq_traffic_route_plan_bg");
		Bitmap route_plan_bg = BitmapFactory.decodeResource(getResources(),cq_traffic_route_plan_bg);
		linear1.setBackgroundDrawable(new BitmapDrawable(route_plan_bg));
		mapManager = new BMapManager(getApplication());
		mapManager.init("YOUR_BAIDU_MAP_APP_KEY",new MyGeneralListener());
		// The map activity is bound to mapManager here, before the MapView is looked up further
		// down.
		super.initMapActivity(mapManager);
		int traffic = MyUtil.getResourceId(this,"id","traffic");
		trafficBtn = (Button) findViewById(traffic);
		int location_btn = MyUtil.getResourceId(this,"id","location_btn");
		locationBtn = (Button) findViewById(location_btn);
		int hotspot_btn = MyUtil.getResourceId(this,"id","hotspot_btn");
		hotspotBtn = (Button) findViewById(hotspot_btn);
		int search = MyUtil.getResourceId(this,"id","search");
		searchACTV = (AutoCompleteTextView) findViewById(search);
		int query_button = MyUtil.getResourceId(this,"id","query_button");
		queryButton = (Button) findViewById(query_button);
		int route_plan = MyUtil.getResourceId(this,"id","route_plan");
		routePlanBtn = (Button) findViewById(route_plan);
		int llayout21 = MyUtil.getResourceId(this,"id","llayout2");
		llayout2 = (LinearLayout) findViewById(llayout21);
		// 实例化自动填充
		auto = AutoTextViewAjaxHelp.getInstance(this);
		this.ajaxInit("sp_search", searchACTV);
		//开始启动定位
		myLocation();
		new MyApp();
		mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
		
		mBMapMan.start();

		int map_View = MyUtil.getResourceId(this,"id","map_View");
		mapView = (MapView) findViewById(map_View);
		mapController = mapView.getController();
		mMKSearch = new MKSearch();
		routeSearch = new MKSearch();
		// Default centre as integer micro-degrees, the form GeoPoint takes. init() reads this
		// field.
		depoint = new GeoPoint(29568953, 106558373);
		// init() needs mapView, mapController, mMKSearch and depoint, so it can only run after all
		// four are set above.
		init();
		int cq_traffic_traffic1 = MyUtil.getResourceId(this,"drawable","cq_traffic_traffic1");
		trafficBtn.setBackgroundResource(cq_traffic_traffic1);
		// Traffic starts on so that it matches the traffic1 icon set just above. The click handler
		// swaps the icon and the state together.
		mapView.setTraffic(true);
		queryButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sb = new StringBuilder();
				String keyWord = searchACTV.getText().toString().trim();
				// complierCitys splits the keyword into a city at index 0 and a place text at
				// index 1. Both are passed to poiSearchInCity.
				String[] addressStr = CityHelp.complierCitys(keyWord);
				// "".equals(x) is false for null, so testing it first cannot throw, and both the
				// empty and the null city fall back to defaultAddress.
				if (("".equals(addressStr[0]) || addressStr[0] == null) && defaultAddress != null && !"".equals(defaultAddress)) {
					addressStr[0] = defaultAddress;
				}
				// Only warns. The search below still runs with whatever city was resolved.
				if ((defaultAddress == null || "重庆".equals(defaultAddress)) && !deadIsInit && !"重庆".equals(addressStr[0])) {
					Toast.makeText(PoiSearchActivity.this,"等待默认地址初始化,当前只能搜索重庆地区", Toast.LENGTH_SHORT).show();
				}
				try {
					ProgressDialog searchDialog = new ProgressDialog(
							PoiSearchActivity.this);
					searchDialog.setMessage("正在加载搜索信息");
					searchDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					searchDialog.show();
					System.out.println("city-->" + addressStr[0] + "block-->"+ addressStr[1]);
					System.out.println("defaultcity-->" + defaultAddress);
					// The "search" tag makes the result show as a pick list. The listener
					// dismisses searchDialog when the result arrives.
					mMKSearch.init(mapManager, new MySearchListener(searchDialog, "search"));
					mMKSearch.poiSearchInCity(addressStr[0], addressStr[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Hands the keyword to the autocomplete helper under the same key that ajaxInit
				// reads suggestions from.
				auto.isExist("sp_search", keyWord);
			}
		});
		
		trafficBtn.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// The state is read before it is flipped, so true here means traffic is being
				// switched off, and the toast and icon describe the new state.
				boolean flag = mapView.isTraffic();
				System.out.println("flag-->" + flag);
				if (flag) {
					Toast.makeText(PoiSearchActivity.this, "实时路况已关闭",Toast.LENGTH_LONG).show();
					int cq_traffic_traffic2 = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_traffic2");
					trafficBtn.setBackgroundResource(cq_traffic_traffic2);
				} else {
					Toast.makeText(PoiSearchActivity.this, "实时路况已打开",Toast.LENGTH_LONG).show();
					int cq_traffic_traffic1 = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_traffic1");
					trafficBtn.setBackgroundResource(cq_traffic_traffic1);
				}
				mapView.setTraffic(flag ? false : true);
			}
		});
		// 当前位置
		locationBtn.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// point stays null until the first location fix, so this button can only mark a
				// position after one has arrived.
				if(point != null){
					int cq_traffic_mark = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_mark");
					Drawable marker = getResources().getDrawable(cq_traffic_mark);
					marker.setBounds(0, 0, marker.getIntrinsicWidth(),marker.getIntrinsicHeight());
					// 当前位置的覆盖物
					OverItemLocation overitem = new OverItemLocation(marker,PoiSearchActivity.this, 1, point);
					mapController.setCenter(point);
					mapView.getOverlays().add(overitem);
					mapController.setCenter(point);
				}else{
					Toast.makeText(PoiSearchActivity.this, "无法获取当前位置",Toast.LENGTH_LONG).show();
				}
			}
		});
		hotspotBtn.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				showHotSpotDialog();
			}
		});

		routePlanBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The search bar and traffic button are hidden while the route dialog is open. The
				// dialog's cancel listener shows them again.
				llayout2.setVisibility(View.GONE);
				trafficBtn.setVisibility(View.GONE);
				showRoutePlanDialog();
			}
		});
	}
	// 初始化数据
	private void init() {
		System.out.println("init>>>>" + vlist);
		mapView.setTraffic(true);
		if(depoint != null)
		{
			int cq_traffic_mark = MyUtil.getResourceId(this,"drawable","cq_traffic_mark");
			Drawable marker = getResources().getDrawable(cq_traffic_mark);
			marker.setBounds(0, 0, marker.getIntrinsicWidth(),marker.getIntrinsicHeight());
			// 默认位置的覆盖物
			OverItemLocation overitem = new OverItemLocation(null,PoiSearchActivity.this, 1, depoint);
			mapController.setCenter(depoint);
			mapView.getOverlays().add(overitem);
		}
		// 设置启用内置的缩放控件
		mapView.setBuiltInZoomControls(true);
		// 设置在缩放动画过程中也显示overlay,默认为不绘制
		mapView.setDrawOverlayWhenZooming(true);
		// 设置缩放级别
		mapController.setZoom(14);
		// 查询并且显示图层
		MKSearch.setPoiPageCapacity(50);
		// An empty tag means onGetPoiResult takes neither the pick-list branch nor the hot-spot
		// branch. Reverse geocode results reach onGetAddrResult through this listener.
		mMKSearch.init(mapManager, new MySearchListener(null, ""));
		
		int popview = MyUtil.getResourceId(this,"layout","cq_traffic_popview");
		mPopView = super.getLayoutInflater().inflate(popview,null);
		// 弹出视图加入地图，默认隐藏
		mapView.addView(mPopView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,null, MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.GONE);

		// 视频列表的初始化
		showAllVideo();
	}
	
	/**
	 * Starts VideoInit on a new thread with a Handler created on the calling thread. The Handler
	 * receives the video list in msg.obj and adds the marker overlay on that thread, which is the
	 * UI thread for every caller here.
	 */
	private void showAllVideo() {
		Handler videoHandle = new Handler() {
			public void handleMessage(android.os.Message msg) {
				int cq_traffic_marker = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_marker");
				Drawable marker2 = getResources().getDrawable(cq_traffic_marker);
				marker2.setBounds(0, 0, marker2.getIntrinsicWidth(),marker2.getIntrinsicHeight());
				// Unchecked cast. Whatever object the message carries replaces vlist, and size()
				// is called on it at once.
				vlist = (ArrayList<VideoNameListInfo>) msg.obj;
				System.out.println("vlist-->" + vlist.size());
				OverItemVideoList overList = new OverItemVideoList(marker2,PoiSearchActivity.this, vlist);
				mapView.getOverlays().add(overList);
				mapController.setZoom(14);
				iZoom = mapView.getZoomLevel();
				super.handleMessage(msg);
			}
		};
		// Passes the previous vlist, which is null on the first call, to the worker.
		new Thread(new VideoInit(vlist, PoiSearchActivity.this, videoHandle)).start();
	}

	public class MyGeneralListener implements MKGeneralListener {
		/**
		 * Every network-state callback shows the same toast, whatever the error code.
		 */
		public void onGetNetworkState(int iError) {
			Toast.makeText(getApplicationContext(), "您的网络出错啦！",Toast.LENGTH_LONG).show();
		}

		public void onGetPermissionState(int iError) {
			if (iError == 300) {
				// 授权Key错误：
				Toast.makeText(getApplicationContext(),
						"请在BMapApiDemoApp.java文件输入正确的授权Key！", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Result handler for mMKSearch. dialog may be null, and t selects how place results are shown:
	 * "search" gives a pick list, "hot" gives markers, and any other value gives neither.
	 */
	public class MySearchListener implements MKSearchListener {
		private ProgressDialog dialog;
		private String t;

		public MySearchListener(ProgressDialog dialog, String type) {
			this.dialog = dialog;
			this.t = type;
		}

		public void onGetPoiResult(MKPoiResult result, int type, int iError) {
			if (dialog != null) {
				dialog.dismiss();
			}
			System.out.println("onGetPoiResult");
			// On a missing result or place list, shows a toast and returns before any overlay is
			// cleared.
			if (result == null || result.getAllPoi()==null || "".equals(result.getAllPoi())) {
				Toast.makeText(PoiSearchActivity.this,"暂时无法获取信息!", Toast.LENGTH_LONG).show();
				System.out.println("暂时无法获取信息");
				System.out.println("result-->" + result);
				return;
			}
			System.out.println("t---->" + t);
			// Removes every overlay, including the location and video markers. showAllVideo at the
			// end adds the video markers back.
			mapView.getOverlays().clear();
			if ("search".equals(t)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						PoiSearchActivity.this);
				builder.setTitle("请选择");
				ArrayList<MKPoiInfo> list = result.getAllPoi();
				// geoPoints and address are filled in the same order from the same list, so a row
				// index in the picker is also the index of its point.
				final ArrayList<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
				final ArrayList<PoiAddress> address = new ArrayList<PoiAddress>();
				for (MKPoiInfo poiInfo : list) {
					geoPoints.add(poiInfo.pt);
					PoiAddress pa = new PoiAddress();
					pa.setAddress(poiInfo.address);
					pa.setName(poiInfo.name);
					address.add(pa);
				}
				ArrayList<HashMap<String, String>> hashmap = new ArrayList<HashMap<String, String>>();
				for (PoiAddress poiAddress : address) {
					HashMap<String, String> hash = new HashMap<String, String>();
					hash.put("adr", poiAddress.getAddress());
					hash.put("name", poiAddress.getName());
					hashmap.add(hash);
				}
				int selectstartadr = MyUtil.getResourceId(PoiSearchActivity.this,"layout","cq_traffic_selectstartadr");
				int adr = MyUtil.getResourceId(PoiSearchActivity.this,"id","adr");
				int name = MyUtil.getResourceId(PoiSearchActivity.this,"id","name");
				SimpleAdapter adapter = new SimpleAdapter(PoiSearchActivity.this,
						hashmap, selectstartadr, new String[] { "adr", "name" },
						new int[] { adr, name });

				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						d.cancel();
						dialog.dismiss();
						// which is the adapter row, e.g. picking the third row reads
						// geoPoints.get(2).
						GeoPoint searchPoint = geoPoints.get(which);
						int cq_traffic_status_close = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_status_close");
						Drawable marker2 = getResources().getDrawable(cq_traffic_status_close);
						marker2.setBounds(0, 0,marker2.getIntrinsicWidth(), marker2.getIntrinsicHeight());
						OverItemLocation loca = new OverItemLocation(marker2,PoiSearchActivity.this, 1, searchPoint);
						mapView.getOverlays().add(loca);
						mapController.setCenter(searchPoint);
					}
				});
				builder.create().show();
			}else if("hot".equals(t)){
				System.out.println("hot run");
				// Nearby-category results are all drawn at once. The map is centred on the first
				// place only when the result holds at least one place.
				PoiOverlay poioverlay = new PoiOverlay(PoiSearchActivity.this,mapView);
				poioverlay.setData(result.getAllPoi());
				mapView.getOverlays().add(poioverlay);
				if (result.getNumPois() > 0) {
					MKPoiInfo poiInfo = result.getPoi(0);
					mapController.setCenter(poiInfo.pt);
				}
			}
			System.out.println("有结果");
			showAllVideo();
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result,
				int iError) {
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result,
				int iError) {
		}

		/**
		 * Handles both geocode results (type 0, a coordinate) and reverse geocode results (type 1,
		 * a nearby place list).
		 */
		public void onGetAddrResult(MKAddrInfo result, int iError) {
			if (dialog != null) {
				dialog.dismiss();
			}
			if (result == null) {
				Toast.makeText(PoiSearchActivity.this, "暂无查询信息",Toast.LENGTH_LONG).show();
			} else {
				System.out.println("根据经纬度搜索地址信息结果 " + (result.type == 0));
				// 判断结果类型,如果是地址信息结果
				if (result.type == 0) {
					int cq_traffic_status_close = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_status_close");
					Drawable marker = getResources().getDrawable(cq_traffic_status_close);
					marker.setBounds(0, 0, marker.getIntrinsicWidth(),marker.getIntrinsicHeight());
					mapView.getOverlays().clear();
					ArrayList<VideoNameListInfo> list = new ArrayList<VideoNameListInfo>();
					VideoNameListInfo info = new VideoNameListInfo();
					// Dividing by 1e6 turns micro-degrees into degrees, e.g. 29568953 becomes
					// 29.568953.
					info.setLat(""+(result.geoPt.getLatitudeE6() / 1e6));
					info.setLon(""+ (result.geoPt.getLongitudeE6() / 1e6));
					list.add(info);
					System.out.println("list-->" + list.size());
					System.out.println("白云机场的坐标是-->" + result.geoPt.getLatitudeE6());
					System.out.println("白云机场的坐标是-->"+ result.geoPt.getLongitudeE6());
					// 初始化
					SearchPositionOverLay overLay = new SearchPositionOverLay(marker, PoiSearchActivity.this,result.geoPt);
					mapController.setZoom(14);
					iZoom = mapView.getZoomLevel();
					mapView.getOverlays().add(overLay);
					mapView.getController().setCenter(result.geoPt);
				} else {
					// 判断结果类型,如果是poi 信息结果
					if (result.type == 1 && result.poiList!=null) {
						// Each pass overwrites defaultAddress, so the city of the last place in
						// the list wins.
						for (MKPoiInfo info : result.poiList) {
							defaultAddress = info.city;
							System.out.println("-------------------------------------------------------------");
							System.out.println("defauleAddress-->"+ defaultAddress);
						}
						// Set even when the list is empty. In that case defaultAddress keeps its
						// previous value.
						deadIsInit = true;
						Toast.makeText(PoiSearchActivity.this, "默认地址初始化完成",Toast.LENGTH_SHORT).show();
					}
				}
				// Runs for every non-null result, including type 1, which does not clear overlays,
				// so video markers can be added again on top of existing ones.
				showAllVideo();
			}
		}

		public void onGetBusDetailResult(MKBusLineResult result, int arg1) {
		}

		public void onGetDrivingRouteResult(MKDrivingRouteResult result,
				int error) {
		}

		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
		}
	}

	// 开始查询
	void SearchButtonProcess(String flag) {
		title = true;
		if ("我的位置".equals(start)) {
			// If there has been no fix yet, point is null, so startPoint stays null and the text
			// "我的位置" itself is geocoded below.
			startPoint = point;
		} else {
			startCity = CityHelp.complierCitys(start)[0];
		}
		if ("我的位置".equals(end)) {
			endpoint = point;
		} else {
			endCity = CityHelp.complierCitys(end)[0];
		}
		System.out.println("startCity-->" + startCity);
		if (("".equals(startCity) || startCity == null) && defaultAddress != null) {
			System.out.println("defaultAddress--->" + defaultAddress);
			// Drops the last character of the default city, e.g. "重庆市" becomes "重庆".
			startCity = defaultAddress.substring(0,defaultAddress.length() - 1);
		}
		System.out.println("endCity-->" + endCity);
		if (("".equals(endCity) || endCity == null) && defaultAddress != null) {
			System.out.println("defaultAddress--->" + defaultAddress);
			endCity = defaultAddress.substring(0, defaultAddress.length() - 1);
		}
		System.out.println("defaultAddress--->" + defaultAddress);
		// Only warns when a city other than the default is involved before the default city is
		// known. The search still runs.
		if ((defaultAddress == null || "重庆".equals(defaultAddress)) && !deadIsInit) {
			if(! "重庆".equals(startCity) || ! "重庆".equals(endCity)){
			Toast.makeText(PoiSearchActivity.this, "等待默认地址初始化,当前只能搜索重庆地区",Toast.LENGTH_SHORT).show();
			}
		}
		System.out.println("startCity-->" + startCity);
		System.out.println("endCity-->" + endCity);
		System.out.println("start-->" + start);
		System.out.println("end-->" + end);
		System.out.println("endpoint-->" + endpoint);
		System.out.println("startpoint-->" + startPoint);

		// Start lookup: a geocode runs first, and on failure its listener messages starthandler,
		// which switches to a place search. Dismissing startDialog, on success, on a pick or on
		// failure, runs endSearch if title is still true.
		if (startPoint == null) {// 当起点为空时
			final ProgressDialog startDialog = new ProgressDialog(PoiSearchActivity.this);
			// Runs on the UI thread when the geocode listener reports no result. It re-inits
			// routeSearch with a listener that has no handler, so a second failure stops the
			// chain.
			Handler starthandler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					routeSearch.init(mapManager, new MMKSearch(startDialog,"start", flag));
					routeSearch.poiSearchInCity(startCity, start);
				}
			};
			startDialog.setMessage("正在搜索起点信息");
			startDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			startDialog.show();
			startDialog.setOnDismissListener(new OnDismissListener() {
				public void onDismiss(DialogInterface arg0) {
					System.out.println("title-->" + title);
					if (title) {
						endSearch(flag);
					}
				}
			});
			// routeSearch must be re-initialised before each request, because results go to the
			// listener given in its latest init.
			routeSearch.init(mapManager, new MMKSearch(startDialog, "start",
					flag, starthandler));
			routeSearch.geocode(start, startCity);
		} else {
			// With the start known, both points are known only when both fields hold "我的位置". That
			// would be the same point, so the user is asked for different ones.
			if (endpoint == null) {
				if (title) {
					endSearch(flag);
				}
			} else {
				Toast.makeText(PoiSearchActivity.this, "请输入不同的起点和终点",Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Resolves the end point the same way as the start: geocode first, then a place search through
	 * endHandler on failure. The listener of type "end" then starts the route search.
	 */
	private void endSearch(final String flag) {
		if(endpoint == null){
			ProgressDialog endDialog = new ProgressDialog(
					PoiSearchActivity.this);
			endDialog.setMessage("正在搜索终点信息");
			endDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			endDialog.show();
			Handler endHandler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					routeSearch.init(mapManager, new MMKSearch(endDialog, "end",
							flag));
					routeSearch.poiSearchInCity(endCity, end);
				}
	
			};
			routeSearch.init(mapManager, new MMKSearch(endDialog, "end", flag,
					endHandler));
			routeSearch.geocode(end, endCity);
		}else{
			// The end is already known, so no lookup runs. The listener only exists so that its
			// searchRoute can start the route request with the "our" flag.
			new MMKSearch(null, "end", flag, "our").searchRoute();
		}
	}
	
	private void myLocation() {
		mLocationListener = new LocationListener() {
			public void onLocationChanged(Location location) {
				if (location != null) {
					if(locationFlag){
						System.out.println("myLocation--------------------------------");
						// Degrees become integer micro-degrees with truncation, e.g. 29.5689531
						// gives 29568953.
						point = new GeoPoint((int) (location.getLatitude() * 1e6),(int) (location.getLongitude() * 1e6));
						init();
						type = 1;
						mMKSearch.init(mapManager, new MySearchListener(null,""));
						// Reverse geocoding the first fix lets onGetAddrResult learn the current
						// city and set defaultAddress.
						mMKSearch.reverseGeocode(point);
					}
					// Cleared after any non-null fix, so only the first one is ever used.
					locationFlag = false;
				}
			}
		};
	}

	/**
	 * Required by MapActivity. No route is reported as displayed.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}

	protected void onDestroy() {
		// Only mapManager is destroyed here. The location manager is stopped in onPause.
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		super.onDestroy();
	}
	  
	protected void onPause() {
	    // Location updates stop while the screen is not visible. onResume registers them again.
	    new MyApp();
	    mBMapMan.getLocationManager().removeUpdates(mLocationListener);
	    mBMapMan.stop();
	    super.onPause();
	}
	  
	protected void onResume() {
	    new MyApp();
	    mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
	    mBMapMan.start();
	    super.onResume();
	}
	
	/**
	 * Listener for routeSearch during route planning. type says which end point it resolves, way
	 * is the travel mode, handler is the fallback to a place search, and ourPoi is "our" when no
	 * lookup was needed.
	 */
	class MMKSearch implements MKSearchListener {
		ProgressDialog dialog;
		String type;
		String way;
		Handler handler;
		ProgressDialog routeDialog;
		String ourPoi;

		public MMKSearch(ProgressDialog dialog, String type, String way,
				Handler handler) {
			this.dialog = dialog;
			this.type = type;
			this.way = way;
			this.handler = handler;
		}

		public MMKSearch(ProgressDialog dialog, String type, String way) {
			this.dialog = dialog;
			this.type = type;
			this.way = way;
		}

		public MMKSearch(ProgressDialog dialog, String type, String way,
				String ourPoi) {
			this.type = type;
			this.way = way;
			this.ourPoi = ourPoi;
			this.dialog = dialog;
		}

		/**
		 * On success, stores the geocoded point for its end and calls searchRoute, which acts only
		 * for "end". For "start", dismissing the dialog instead chains to endSearch. On failure,
		 * the handler, if set, starts the place-search fallback.
		 */
		public void onGetAddrResult(MKAddrInfo result, int error) {
			System.out.println("addressResult");
			if (result == null || error != 0|| (result != null && error == 0 && result.geoPt == null)) {
				System.out.println("no result");
				if ("our".equals(ourPoi)) {
					dialog.dismiss();
					this.searchRoute();
				}
				if(handler != null){
					Message msg = handler.obtainMessage();
					handler.sendMessage(msg);
				}
			} else if (result != null && error == 0 && result.geoPt != null) {
				// Dismissing the start dialog fires its dismiss listener, which moves on to the
				// end lookup.
				dialog.dismiss();
				System.out.println("有值");
				if (type.equals("start")) {
					startPoint = result.geoPt;
				} else if (type.equals("end")) {
					endpoint = result.geoPt;
				}
				this.searchRoute();
			} 
		}

		public void onGetBusDetailResult(MKBusLineResult arg0, int er) {
		}

		/**
		 * Draws only the first route of the first plan. It replaces all overlays, moves to the
		 * start, and restores the video markers.
		 */
		public void onGetDrivingRouteResult(MKDrivingRouteResult result,
				int error) {
			System.out.println("driving ");
			System.out.println("routeDialog--->" + routeDialog);
			if (routeDialog != null) {
				routeDialog.dismiss();
			}
			if (error == 0 && result != null) {
				System.out.println("result.getPlan()-->" + result.getPlan(0));
				RouteOverlay routeOverlay = new RouteOverlay(PoiSearchActivity.this, mapView);
				routeOverlay.setData(result.getPlan(0).getRoute(0));
				mapView.getOverlays().clear();
				mapView.getOverlays().add(routeOverlay);
				mapView.invalidate();
				mapView.getController().animateTo(result.getStart().pt);
				showAllVideo();
			} else {
				Toast.makeText(PoiSearchActivity.this, "抱歉，未找到结果",Toast.LENGTH_SHORT).show();
				System.out.println("抱歉，未找到结果");
			}
		}

		/**
		 * A failed place search sets title to false before dismissing, so the start dialog's
		 * listener does not go on to endSearch. Otherwise the user picks a place from a list.
		 */
		public void onGetPoiResult(MKPoiResult result, int type, int error) {
			if (result == null || error != 0|| (result != null && error == 0 && result.getAllPoi() == null)) {
				title = false;
				dialog.dismiss();
				System.out.println("无结果返回");
				Toast.makeText(PoiSearchActivity.this, "无结果返回",Toast.LENGTH_SHORT).show();
			} else if (result != null && error == 0 && result.getAllPoi() != null) {
				System.out.println("有结果");
				
				AlertDialog.Builder builder = new AlertDialog.Builder(
						PoiSearchActivity.this);
				builder.setTitle("请选择");
				ArrayList<MKPoiInfo> list = result.getAllPoi();
				final ArrayList<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
				final ArrayList<PoiAddress> address = new ArrayList<PoiAddress>();
				if (list != null) {
					for (MKPoiInfo poiInfo : list) {
						geoPoints.add(poiInfo.pt);
						PoiAddress pa = new PoiAddress();
						pa.setAddress(poiInfo.address);
						pa.setName(poiInfo.name);
						address.add(pa);
					}
				}
				ArrayList<HashMap<String, String>> hashmap = new ArrayList<HashMap<String, String>>();
				for (PoiAddress poiAddress : address) {
					HashMap<String, String> hash = new HashMap<String, String>();
					hash.put("adr", poiAddress.getAddress());
					hash.put("name", poiAddress.getName());
					hashmap.add(hash);
				}
				int selectstartadr = MyUtil.getResourceId(PoiSearchActivity.this,"layout","cq_traffic_selectstartadr");
				int adr = MyUtil.getResourceId(PoiSearchActivity.this,"id","adr");
				int name = MyUtil.getResourceId(PoiSearchActivity.this,"id","name");
				SimpleAdapter adapter = new SimpleAdapter(PoiSearchActivity.this,hashmap, selectstartadr,
						new String[] { "adr", "name" },new int[] { adr, name });
				// The picked row index selects the matching point and address in the lists built
				// above.
				builder.setAdapter(adapter,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						d.cancel();
						dialog.dismiss();
						initGeoPoint(geoPoints, address, which);
					}

				});
				builder.create().show();
				showAllVideo();
			}
		}

		/**
		 * Stores the picked place for this listener's end. The end text becomes address followed
		 * by name and is used as the route node name. Picking the end also starts the route
		 * search.
		 */
		private void initGeoPoint(final ArrayList<GeoPoint> geoPoints,
				final ArrayList<PoiAddress> address, int which) {
			if (type.equals("start")) {
				startPoint = geoPoints.get(which);
				start = address.get(which).getAddress()+ address.get(which).getName();
			} else if (type.equals("end")) {
				endpoint = geoPoints.get(which);
				end = address.get(which).getAddress()+ address.get(which).getName();
				System.out.println("end");
				this.searchRoute();
			}

		}

		/**
		 * Only a listener of type "end" issues a route request, because by then both points have
		 * been resolved. The mode picks the search: transit takes only startCity, while driving
		 * and walking take both cities.
		 */
		private void searchRoute() {
			System.out.println("searchRoute----");
			if (type.equals("end")) {
				routeDialog = new ProgressDialog(PoiSearchActivity.this);
				System.out.println("routeDialog-->" + routeDialog);
				routeDialog.setMessage("加载路线信息");
				routeDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				routeDialog.show();
				MKPlanNode startNode = new MKPlanNode();
				startNode.pt = startPoint;
				startNode.name = start;
				MKPlanNode endNode = new MKPlanNode();
				endNode.pt = endpoint;
				endNode.name = end;
				System.out.println("startPoint-->"+ String.valueOf(startPoint));
				System.out.println("startPoint.name-->" + startNode.name);
				System.out.println("endPoint-->" + String.valueOf(endpoint));
				System.out.println("endPoint.name-->" + endNode.name);
				// Stays -1 if way matches none of the three modes, in which case no request is
				// sent.
				int right = -1;
				if (way.equals("transit")) {
					System.out.println("transit-----");
					right = routeSearch.transitSearch(startCity, startNode,
							endNode);
				} else if (way.equals("drive")) {
					System.out.println("drive-----");
					right = routeSearch.drivingSearch(startCity, startNode,
							endCity, endNode);
				} else if (way.equals("walk")) {
					System.out.println("walk-----");
					right = routeSearch.walkingSearch(startCity, startNode,
							endCity, endNode);
				}

				if ("our".equals(ourPoi)) {
					// The search call returns at once (right), so there is nothing to wait for: the
					// dialog is closed half a second later without holding the UI thread.
					final ProgressDialog shown = routeDialog;
					new Handler().postDelayed(new Runnable() {
						public void run() {
							shown.dismiss();
						}
					}, 500);
				}
			}
		}

		// 公交
		public void onGetTransitRouteResult(MKTransitRouteResult result,
				int error) {
			if (routeDialog != null) {
				routeDialog.dismiss();
			}

			System.out.println("公交换乘路线搜索结果");
			if (error != 0 || result == null) {
				Toast
						.makeText(PoiSearchActivity.this, "抱歉，未找到结果",
								Toast.LENGTH_SHORT).show();
				return;
			} else {
				new TransitOverlay(PoiSearchActivity.this, mapView);
				// The TreeSet orders entries with TransitComparatorByName and drops any entry it
				// ranks equal to one already present.
				TreeSet<Transit> ts = new TreeSet<Transit>(new TransitComparatorByName());
				for (int i = 0; i < result.getNumPlan(); i++) {
					MKTransitRoutePlan plan = result.getPlan(i);
					int distance = plan.getDistance();
					GeoPoint startPoint = plan.getStart();
					GeoPoint endPoint = plan.getEnd();
					int numLines = plan.getNumLines();
					plan.getNumRoute();
					plan.getContent();
					if (numLines >= 1) {
						for (int j = 0; j < numLines; j++) {
							MKLine mkLine = plan.getLine(j);
							// Every line of a plan gets its own entry, carrying the whole plan's
							// distance, end points and plan object.
							Transit transit = new Transit(distance, mkLine.getTitle(),mkLine.getNumViaStops(), startPoint,endPoint, plan);
							ts.add(transit);
						}
					}
					// Breaks after index 21 has been processed, so at most 22 plans are read.
					if (i > 20) {
						break;
					}
				}
				//显示公交路线列表
				showTransitListDialog(ts);
				showAllVideo();
			}
		}

		/**
		 * Same handling as driving: first route of the first plan, all overlays replaced, video
		 * markers restored.
		 */
		public void onGetWalkingRouteResult(MKWalkingRouteResult result,
				int error) {
			System.out.println("walk ");
			if (routeDialog != null) {
				routeDialog.dismiss();
			}
			if (error == 0 && result != null) {
				RouteOverlay routeOverlay = new RouteOverlay(PoiSearchActivity.this, mapView);
				routeOverlay.setData(result.getPlan(0).getRoute(0));
				mapView.getOverlays().clear();
				mapView.getOverlays().add(routeOverlay);
				mapView.invalidate();
				mapView.getController().animateTo(result.getStart().pt);
				showAllVideo();
			} else {
				Toast.makeText(PoiSearchActivity.this, "抱歉，未找到结果",Toast.LENGTH_SHORT).show();
			}
		}

		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
		}
	}
	/**
	 * 选择行驶方式
	 */
	private void searchWay() {
		start = startACTV.getText().toString().trim();
		end = endACTV.getText().toString().trim();
		System.out.println("searchway-->" + searchWay);
		if ("drive".equals(searchWay)) {
			this.SearchButtonProcess("drive");
			auto.isExist("sp_route_plan_start", this.start);
			auto.isExist("sp_route_plan_end", this.end);
			ad.cancel();
		} else if ("transit".equals(searchWay)) {
			this.SearchButtonProcess("transit");
			auto.isExist("sp_route_plan_start", this.start);
			auto.isExist("sp_route_plan_end", this.end);
			ad.cancel();
		} else if ("walk".equals(searchWay)) {
			this.SearchButtonProcess("walk");
			auto.isExist("sp_route_plan_start", this.start);
			auto.isExist("sp_route_plan_end", this.end);
			ad.cancel();
		}
	}
	/**
	 * 路线规划对话框
	 */
	public void showRoutePlanDialog() {
		// Reset so that a mode has to be picked again each time the dialog opens.
		searchWay = "";
		int Transparent = MyUtil.getResourceId(this,"style","Transparent");
		ad = new Dialog(this,Transparent);
		int routeplan = MyUtil.getResourceId(this,"layout","cq_traffic_routeplan");
		View v = LayoutInflater.from(this).inflate(routeplan, null);
		ad.setContentView(v);

		int linearRoute = MyUtil.getResourceId(this,"id","linearRoute");
		LinearLayout linear = (LinearLayout) v.findViewById(linearRoute);
		int cq_traffic_route_plan_bg = MyUtil.getResourceId(this,"drawable","cq_traffic_route_plan_bg");
		Bitmap route = BitmapFactory.decodeResource(getResources(),cq_traffic_route_plan_bg);
		System.out.println("linear-->" + linear);
		linear.setBackgroundDrawable(new BitmapDrawable(route));
		ad.show();
		// Restores the views hidden by the route button. ad.cancel() in searchWay() also triggers
		// it.
		ad.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				trafficBtn.setVisibility(View.VISIBLE);
				llayout2.setVisibility(View.VISIBLE);
			}
		});
		int drive = MyUtil.getResourceId(this,"id","drive");
		driveBtn = (Button) v.findViewById(drive);
		int transit = MyUtil.getResourceId(this,"id","transit");
		transitBtn = (Button) v.findViewById(transit);
		int walk = MyUtil.getResourceId(this,"id","walk");
		walkBtn = (Button) v.findViewById(walk);
		int start1 = MyUtil.getResourceId(this,"id","start");
		startACTV = (AutoCompleteTextView) v.findViewById(start1);
		int end1 = MyUtil.getResourceId(this,"id","end");
		endACTV = (AutoCompleteTextView) v.findViewById(end1);
		int start_location = MyUtil.getResourceId(this,"id","start_location");
		startLocationBtn = (Button) v.findViewById(start_location);
		int end_location = MyUtil.getResourceId(this,"id","end_location");
		endLocationBtn = (Button) v.findViewById(end_location);
		int searchBtn = MyUtil.getResourceId(this,"id","searchBtn");
		searchWayBtn = (Button) v.findViewById(searchBtn);
		searchWayBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				System.out.println("onClick--->");
				int cq_traffic_route_plan_search1 = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_search1");
				searchWayBtn.setBackgroundResource(cq_traffic_route_plan_search1);
				// Clears the previous search's resolved points and cities, so nothing from an
				// earlier route is reused. searchWay() then re-reads the text fields.
				start = "";
				end = "";
				startPoint = null;
				endpoint = null;
				startCity = "";
				endCity = "";
				if (!"".equals(searchWay) && searchWay != null) {
					searchWay();
				} else {
					Toast.makeText(PoiSearchActivity.this, "请选择一种出行方式",Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		this.ajaxInit("sp_route_plan_start", startACTV);
		this.ajaxInit("sp_route_plan_end", endACTV);
		// Each mode button marks itself selected and resets the other two buttons and the search
		// button to their plain images.
		driveBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				searchWay = "drive";
				int cq_traffic_route_plan_drive1 = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_drive1");
				driveBtn.setBackgroundResource(cq_traffic_route_plan_drive1);
				int cq_traffic_route_plan_transit = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_transit");
				transitBtn.setBackgroundResource(cq_traffic_route_plan_transit);
				int cq_traffic_route_plan_walk = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_walk");
				walkBtn.setBackgroundResource(cq_traffic_route_plan_walk);
				int cq_traffic_route_plan_search = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_search");
				searchWayBtn.setBackgroundResource(cq_traffic_route_plan_search);
			}
		});
		transitBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				searchWay = "transit";
				int cq_traffic_route_plan_transit1 = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_transit1");
				transitBtn.setBackgroundResource(cq_traffic_route_plan_transit1);
				int cq_traffic_route_plan_drive = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_drive");
				driveBtn.setBackgroundResource(cq_traffic_route_plan_drive);
				int cq_traffic_route_plan_walk = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_walk");
				walkBtn.setBackgroundResource(cq_traffic_route_plan_walk);
				int cq_traffic_route_plan_search = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_search");
				searchWayBtn.setBackgroundResource(cq_traffic_route_plan_search);
			}
		});
		walkBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				searchWay = "walk";
				int cq_traffic_route_plan_walk1 = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_walk1");
				walkBtn.setBackgroundResource(cq_traffic_route_plan_walk1);
				int cq_traffic_route_plan_transit = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_transit");
				transitBtn.setBackgroundResource(cq_traffic_route_plan_transit);
				int cq_traffic_route_plan_drive = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_drive");
				driveBtn.setBackgroundResource(cq_traffic_route_plan_drive);
				int cq_traffic_route_plan_search = MyUtil.getResourceId(PoiSearchActivity.this,"drawable","cq_traffic_route_plan_search");
				searchWayBtn.setBackgroundResource(cq_traffic_route_plan_search);
			}
		});
		startLocationBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// "我的位置" may sit in only one field, so setting it for the start clears it from the
				// end. The end button does the reverse.
				String end = endACTV.getText().toString().trim();
				if ("我的位置".equals(end)) {
					endACTV.setText("");
				}
				startACTV.setText("我的位置");
			}
		});
		endLocationBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String start = startACTV.getText().toString().trim();
				if ("我的位置".equals(start)) {
					startACTV.setText("");
				}
				endACTV.setText("我的位置");
			}
		});
	}
	/**
	 * 自动补全记录
	 * @param type
	 * @param atv
	 */
	public void ajaxInit(String type, AutoCompleteTextView atv) {
		// With no stored history, the field gets no adapter and no click listener. Otherwise
		// suggestions appear after one typed character, and a tap opens the full list.
		String[] starts = auto.getExist(type);
		if (starts != null) {
			ArrayAdapter<String> adapterStart = new ArrayAdapter<String>(this,
					android.R.layout.simple_dropdown_item_1line, starts);
			atv.setAdapter(adapterStart);
			atv.setThreshold(1);
			atv.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					AutoCompleteTextView view = (AutoCompleteTextView) v;
					view.showDropDown();
				}
			});
		}
	}

	/**
	 * 提示多个icon对话框
	 * @param ts
	 */
	public void showPoiDialog(final TreeSet<Transit> ts) {
		// Labels are numbered from 1, while the click handler counts from 0 so that it matches the
		// adapter's row position.
		ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
		Iterator<Transit> iter = ts.iterator();
		int i = 1;
		while (iter.hasNext()) {
			Transit trainsit = iter.next();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("id", "方案" + i + "：");
			map.put("name", trainsit.getName());
			// Metres shown as kilometres, e.g. 12500 becomes "12.5公里".
			map.put("distance", trainsit.getDistance() / 1000.0 + "公里");
			map.put("num_stop", trainsit.getNumStop() + "站");
			meumList.add(map);
			i++;
		}
		int transit_item = MyUtil.getResourceId(this,"layout","cq_traffic_transit_item");
		int id = MyUtil.getResourceId(this,"id","id");
		int name = MyUtil.getResourceId(this,"id","name");
		int distance = MyUtil.getResourceId(this,"id","distance");
		int num_stop = MyUtil.getResourceId(this,"id","num_stop");
		SimpleAdapter adapter = new SimpleAdapter(this, meumList, transit_item,
				new String[] { "id", "name", "distance", "num_stop" },
				new int[] { id, name, distance, num_stop });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		AlertDialog.Builder builder = new AlertDialog.Builder(PoiSearchActivity.this);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
			}
		});
		
		builder.setTitle("公交路线详细信息");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// A TreeSet has no index access, so the set is walked until the counter reaches
				// the clicked row.
				Iterator iter = ts.iterator();
				int i = 0;
				while (iter.hasNext()) {
					Transit transit = (Transit) iter.next();
					if (i == which) {
						TransitOverlay routeOverlay = new TransitOverlay(PoiSearchActivity.this, mapView);
						routeOverlay.setData(transit.getPlan());
						mapView.getOverlays().clear();
						mapView.getOverlays().add(routeOverlay);
						mapView.invalidate();
						mapView.getController().animateTo(transit.getStartPoint());
						break;
					}
					i++;
				}
			}
		});
		builder.create().show();
	}
	
	/**
	 * 公交路线列表帮助方法
	 * @param ts
	 */
	public void showTransitListDialog(final TreeSet<Transit> ts) {
		ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
		Iterator<Transit> iter = ts.iterator();
		int i = 1;
		while (iter.hasNext()) {
			Transit trainsit = iter.next();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("id", "方案" + i + "：");
			map.put("name", trainsit.getName());
			map.put("distance", trainsit.getDistance() / 1000.0 + "公里");
			map.put("num_stop", trainsit.getNumStop() + "站");
			meumList.add(map);
			i++;
		}
		int transit_item = MyUtil.getResourceId(this,"layout","cq_traffic_transit_item");
		int id = MyUtil.getResourceId(this,"id","id");
		int name = MyUtil.getResourceId(this,"id","name");
		int distance = MyUtil.getResourceId(this,"id","distance");
		int num_stop = MyUtil.getResourceId(this,"id","num_stop");
		SimpleAdapter adapter = new SimpleAdapter(this, meumList, transit_item,
				new String[] { "id", "name", "distance", "num_stop" },
				new int[] { id, name, distance, num_stop });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
			}
		});
		
		builder.setTitle("公交路线详细信息");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Iterator iter = ts.iterator();
				int i = 0;
				while (iter.hasNext()) {
					Transit transit = (Transit) iter.next();
					if (i == which) {
						System.out.println("选择名称：" + transit.getName() + "   "+ transit.getPlan() + "  " + transit.getStartPoint());
						TransitOverlay routeOverlay = new TransitOverlay(PoiSearchActivity.this, mapView);
						routeOverlay.setData(transit.getPlan());
						mapView.getOverlays().clear();
						mapView.getOverlays().add(routeOverlay);
						mapView.invalidate();
						mapView.getController().animateTo(transit.getStartPoint());
						break;
					}
					i++;
				}
			}
		});
		builder.create().show();
	}
	
	/**
	 * 显示热点信息对话框
	 */
	public void showHotSpotDialog() {
		// The category list and the item table returned by getHotSpotItem both hold seven entries
		// in the same order, so the category row index doubles as the item table index.
		final List<HotSpot> list = this.getHostPost();
		HotSpotAdapter adapter = new HotSpotAdapter(this, list);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
			}
		});
		
		builder.setTitle("热门分类");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				showHotSpotItemDialog(list.get(which).getName(), which);
			}
		});
		builder.create().show();
	}
	
	/**
	 * 热点信息项显示对话框
	 * @param name 父菜单的名称
	 * @param position 位置
	 */
	public void showHotSpotItemDialog(final String name, int position) {
		// Splits the category's comma-separated keywords into one row each.
		final String[] str = this.getHotSpotItem(position);
		ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < str.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", str[i]);
			meumList.add(map);
		}
		int hot_spot_item = MyUtil.getResourceId(this,"layout","cq_traffic_hot_spot_item");
		int name1 = MyUtil.getResourceId(this,"id","name");
		SimpleAdapter adapter = new SimpleAdapter(this, meumList, hot_spot_item,
				new String[] { "name" },
				new int[] {name1 });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		AlertDialog.Builder builder = new AlertDialog.Builder(PoiSearchActivity.this);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			// Cancelling the keyword list reopens the category list.
			public void onCancel(DialogInterface dialog) {
				// 返回热门分类
				PoiSearchActivity.this.showHotSpotDialog();
			}
		});
		
		builder.setTitle("热门分类>" + name);
		
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				sb = new StringBuilder();
				System.out.println("选择的类型-->" + str[which]);
				ProgressDialog d = new ProgressDialog(PoiSearchActivity.this);
				d.setMessage("正在搜索热点信息");
				d.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				d.show();
				// Nearby search needs the first location fix. Without one, the progress dialog is
				// closed at once.
				if (point == null) {
					d.dismiss();
					Toast.makeText(PoiSearchActivity.this, "无法获取当前位置",Toast.LENGTH_LONG).show();
				} else {
					mMKSearch.init(mapManager, new MySearchListener(d, "hot"));
					// Searches the chosen keyword around the current position with a radius of
					// 5000. Results go to MySearchListener under the "hot" tag.
					mMKSearch.poiSearchNearBy(str[which], point, 5000);
				}
			}
		});
		builder.create().show();
	}

	// 初始化
	private List<HotSpot> getHostPost() {
		// ids run from 0 to 6, and the icon array is parallel to the name array, so entry i gets
		// name i and icon i.
		List<HotSpot> list = new ArrayList<HotSpot>();
		String str[] = { "餐饮", "交通", "娱乐", "银行", "住宿", "购物", "生活" };
		int cq_traffic_left_repast = MyUtil.getResourceId(this,"drawable","cq_traffic_left_repast");
		int cq_traffic_left_traffic = MyUtil.getResourceId(this,"drawable","cq_traffic_left_traffic");
		int cq_traffic_left_microphone = MyUtil.getResourceId(this,"drawable","cq_traffic_left_microphone");
		int cq_traffic_left_atm = MyUtil.getResourceId(this,"drawable","cq_traffic_left_atm");
		int cq_traffic_left_hostel = MyUtil.getResourceId(this,"drawable","cq_traffic_left_hostel");
		int cq_traffic_left_shopping = MyUtil.getResourceId(this,"drawable","cq_traffic_left_shopping");
		int cq_traffic_left_life = MyUtil.getResourceId(this,"drawable","cq_traffic_left_life");
		int[] images = new int[] { cq_traffic_left_repast,cq_traffic_left_traffic, cq_traffic_left_microphone,cq_traffic_left_atm, cq_traffic_left_hostel,cq_traffic_left_shopping, cq_traffic_left_life };
		for (int i = 0; i < str.length; i++) {
			HotSpot hs = new HotSpot();
			hs.setId(i);
			hs.setName(str[i]);
			hs.setImageUrl(images[i]);
			list.add(hs);
		}
		return list;
	}

	private String[] getHotSpotItem(int position) {
		String strs[] = {
				"餐馆,中餐,快餐,咖啡厅,麦当劳,肯德基,必胜客",
				"公交站,地铁,火车票代售点,火车站,长途汽车站,加油站,停车场",
				"KTV,网吧,电影院,酒吧,景点,洗浴,桑拿,游泳馆",
				"银行,ATM,招商银行,工商银行,中国银行,建设银行,农业银行,交通银行,邮政储蓄",
				"宾馆,酒店,旅馆,招待所,如家快捷酒店,汉庭快捷酒店,7天快捷酒店",
				"超市,商场,便利店,市场,菜市场,药店,书店,花店",
				"医院,学校,邮局,公园,移动营业厅"};
		// A position outside 0 to 6 throws ArrayIndexOutOfBoundsException.
		return strs[position].split(",");
	}
	

	/**
	 * Status shared between the SearchVideo worker and the dismiss listener. 0 means success, -11
	 * to -13 are local failures, and any other value is a server error code shown through
	 * Environment's lookup table.
	 */
	Integer Result;

	/**
	 * Shows a cancelable progress dialog, then a worker requests the feed list for vid with the
	 * screen size. The worker sets Result before each dismiss, so the dismiss listener reports the
	 * outcome.
	 */
	public void SearchVideo(String vid) {
		Result = 0;
		dialog = new ProgressDialog(PoiSearchActivity.this);
		dialog.setMessage("正在加载路况视频,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new Dialog.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				switch (Result) {
				case -13:
					// This code also closes the activity after the toast.
					CommonUI.showToast(PoiSearchActivity.this,"该路口视频不存在或已被停用...");
					PoiSearchActivity.this.finish();
					break;
				case -12:
					CommonUI.showToast(PoiSearchActivity.this, "解析数据失败");
					break;
				case -11:
					CommonUI.showToast(PoiSearchActivity.this, "服务器忙,请稍候再查询");
					break;
				case 0:// 正常返回
					break;
				default:
					CommonUI.showToast(PoiSearchActivity.this,MyUtil.getDisplayStringFromStringKey(Environment.ERRORCODE_Key_Value,String.valueOf(Result)));
					break;
				}
			}
		});
		dialog.show();
		new Thread(){

			@Override
			public void run() {
				Object[] obj;
				try {
					int w = MyUtil.getWidth(PoiSearchActivity.this);
					int h = MyUtil.getHeith(PoiSearchActivity.this);
					// Names and values are paired by index: aid is "-1", then vid, width, height,
					// and an empty mode.
					String s1[] = { "aid", "vid", "width", "height", "mode" };
					String s2[] = { "-1", vid,String.valueOf(w), String.valueOf(h), "" };
					InputStream stream = CommonBus.httpRequest(
							Environment.get_videolist, new String[][] {
									{ s1[0], s2[0] }, { s1[1], s2[1] },{ s1[2], s2[2] }, { s1[3], s2[3] },{ s1[4], s2[4] } });
					// A missing response stream is reported as -11.
					if (stream == null) {
						Result = -11;
						dialog.dismiss();
						return;
					}
					VideoListXmlParser parser = new VideoListXmlParser(stream);
					obj = parser.doInBackground();
				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				// The parser result holds the state at index 0, the error code at index 1, and the
				// feed array at index 2.
				String state = (String) obj[0];
				String errorcode = (String) obj[1];
				VideoListInfo videoinfos[] = (VideoListInfo[]) obj[2];
				Log.i("state_errorcode",String.valueOf(state) + "_" + errorcode);
				System.out.println("videoinfos   "+videoinfos);
				// A state of "N" means the server refused the request; a non-numeric errorcode is
				// reported as a parse failure (-12).
				if ("N".equals(state)) {
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
				}else {
					// Only the first feed entry is used.
					if(videoinfos != null && videoinfos.length>=1){
						ArrayList<VideoListInfo> list = new ArrayList<VideoListInfo>();
						for(VideoListInfo info:videoinfos){
							list.add(info);
						}
					String name=list.get(0).getName();
					String number=list.get(0).getNumber();
					String vid=list.get(0).getVid();
					String vurl=list.get(0).getVurl();
					String gurl=list.get(0).getGurl();
					String linkurl=list.get(0).getLinkurl();
					String ggtype=list.get(0).getGgtype();
					String url2=list.get(0).getUrl2();
					String width=list.get(0).getWidth();
					String height=list.get(0).getHeight();
					// A non-empty url2 is appended to vurl.
					if(url2!=null&&(!"".equalsIgnoreCase(url2))){
						vurl+=url2;
					}
					String ggpix=list.get(0).getGgpix();
					String direction=list.get(0).getDirection();
					System.out.println("vid="+vid+" title="+name+"number="+number+" vurl="+vurl
							+" gurl="+gurl+" linkurl="+linkurl+" ggtype="+ggtype
							+" width="+width+" height="+height+" ggpix="+ggpix
							+" direction="+direction);
					if(Result==0){
							// Hands every field of the first entry to the Player activity as
							// string extras.
							Intent intent2=new Intent(PoiSearchActivity.this,Player.class);
							Bundle mBundle=new Bundle();
							mBundle.putString("number", number);
							mBundle.putString("vid", vid);
							mBundle.putString("player", "playerok");
							mBundle.putString("title", name);
							mBundle.putString("vurl", vurl);
							mBundle.putString("gurl", gurl);
							mBundle.putString("linkurl", linkurl);
							mBundle.putString("ggtype", ggtype);
							mBundle.putString("width", width);
							mBundle.putString("height", height);
							mBundle.putString("ggpix", ggpix);
							mBundle.putString("direction", direction);
							intent2.putExtras(mBundle);
							startActivity(intent2);
						}
						dialog.dismiss();
					}else{
					// An empty or missing feed array becomes -13, which also closes this activity
					// when the dialog is dismissed.
					Result = -13;
					dialog.dismiss();
					}
				}
			}
		}.start();
	}
	AutoTextViewAjaxHelp auto;
	private Button trafficBtn;
	/**
	 * Current position from the first location fix, or null before it. Read by the location
	 * button, the nearby search and "我的位置".
	 */
	GeoPoint point;
	GeoPoint depoint;
}
