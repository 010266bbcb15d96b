/*
 * Loads a list of landscape areas from the server when the activity opens, shows their names in a
 * list, and on a tap fetches that area's videos and opens LandscapeVideo. Each request runs on its
 * own worker thread behind a cancelable progress dialog. The worker stores an outcome code in
 * Result and then dismisses the dialog, and the dialog's dismiss listener turns that code into a
 * toast. Area rows are rebuilt on the UI thread by posting mUpdateResults to cwjHandler, and the
 * fetched video list is shared with the next screen through Environment.infos.
 */
package road.norrira.cq.ui.landscape;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.CommonBus;
import road.norrira.bus.LandscapeAreaInfo;
import road.norrira.bus.LandscapeAreaXmlParser;
import road.norrira.bus.LandscapeListInfo;
import road.norrira.bus.LandscapeListXmlParser;
import road.norrira.cq.ui.CommonUI;

/**
 * 视频查询页面
 */
public class LandscapeArea extends Activity {
	ListView listView;
	TextView titleView;
	Button btn_30;
	public TextView tip;
	/**
	 * Outcome of the latest request: 0 success, -11 no response stream, -12 request or parse
	 * exception, -13 empty result, other values come from the server error code; it must be set
	 * before the dialog is dismissed because the dismiss listener reads it.
	 */
	protected int Result;
	TextView msg;
	ProgressDialog dialog = null;
	// 定义一个GestureDetector手势监听对象
	GestureDetector mGestureDetector;
	SimpleAdapter mSchedule;
	ArrayList<HashMap<String, Object>> mylist;
	ArrayList<HashMap<String, Object>> mylistfav;// 收藏夹
	ArrayList<HashMap<String, String>> mylist2;
	/**
	 * Area list from the server, in the same order as the rows in mylist, so a row position
	 * indexes straight into it.
	 */
	ArrayList<LandscapeAreaInfo> infos = new ArrayList<LandscapeAreaInfo>();
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted from
	 * worker threads run on the UI thread.
	 */
	final Handler cwjHandler = new Handler();
	String name = "";
	String aid = "";
	/**
	 * Sent as the "big" request parameter; becomes "Y" only for an exact 720x1280 screen.
	 */
	String flag = "N";
	String picurl="";
	String memo="";

	/**
	 * Runs on the UI thread after the area request succeeds, rebuilding the adapter's backing list
	 * from infos and reattaching the adapter so the rows redraw.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			mylist.clear();
			System.out.println("正在刷新页面~！");
			for (LandscapeAreaInfo info1 : infos) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemTitle", info1.getName());
				mylist.add(map);
			}

			listView.setAdapter(mSchedule);
		}
	};

	/**
	 * Only id 3, the about dialog opened from the menu, is built; any other id yields null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 3:
			dialog = buildDialog3(this);
		}
		return dialog;
	}

	/**
	 * 关于程序
	 */
	private Dialog buildDialog3(Context context) {
		// Layout and view ids are looked up by name at runtime through MyUtil.getResourceId
		// instead of the generated R class.
		int lulutong_shuoming = MyUtil.getResourceId(this, "layout",
				"cq_traffic_lulutong_shuoming");
		LayoutInflater inflater = getInflater();

		View v2 = inflater.inflate(lulutong_shuoming, null);

		int tip1 = MyUtil.getResourceId(this, "id",
				"tip");
		TextView tip = (TextView) v2.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText(Environment.ABOUT);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("关于");
		builder.setView(v2);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		return builder.create();
	}

	private LayoutInflater getInflater() {
		LayoutInflater StreetInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return StreetInflater;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView is called, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		int ww = MyUtil.getWidth(this);
		int hh = MyUtil.getHeith(this);
		if(ww==720&&hh==1280){
		    flag="Y";
		}
		int landscapevideo = MyUtil.getResourceId(this, "layout",
				"cq_traffic_landscapevideo");

		setContentView(landscapevideo);

		System.out.println("-----getOftenLookVideoList----");
		// Started before listView and mylist are assigned; this works because the worker's post to
		// cwjHandler only runs on the main thread after onCreate has returned.
		getOftenLookVideoList();
		
		int ListView021 = MyUtil.getResourceId(this, "id",
				"ListView02");
		listView = (ListView) findViewById(ListView021);
		listView.setLongClickable(true);

		mylist = new ArrayList<HashMap<String, Object>>();
		System.out.println("infos.size()------------------:" + infos.size());
		// Builds rows from whatever infos holds now; mUpdateResults rebuilds them once the area
		// request completes.
		for (LandscapeAreaInfo info : infos) {

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", info.getName());
			mylist.add(map);
		}

		int road_info_list = MyUtil.getResourceId(this, "layout",
				"cq_traffic_road_info_list");
		int ItemTitle = MyUtil.getResourceId(this, "id",
				"ItemTitle");
		int ItemText = MyUtil.getResourceId(this, "id",
				"ItemText");

		// Each row map supplies the "ItemTitle" value shown in the ItemTitle view of the row
		// layout.
		mSchedule = new SimpleAdapter(this, mylist, road_info_list,
				new String[] { "ItemTitle", "ItemText" }, new int[] {
						ItemTitle, ItemText });

		listView.setAdapter(mSchedule);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Position maps to infos because both lists are filled in the same order.
				name = infos.get(position).getName();
				aid = infos.get(position).getAid();
		
				Log.i("***", "name=" + name + "aid=" + aid);
		
				getLandscapeVideoList(aid);
			}
		});

		int ll1 = MyUtil.getResourceId(this, "id",
				"ll");
		LinearLayout ll = (LinearLayout) findViewById(ll1);
		ll.setLongClickable(true);
	}

	
	public void getOftenLookVideoList() {
		Result = 0;// 初始化错误码
		// A fresh dialog replaces the field on each call, and the worker thread dismisses
		// whichever dialog the field holds when it finishes.
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在查询,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog1) {
				// Runs on every dismissal, including a user cancel, so it reports whatever code
				// the worker has set by then; 0 shows nothing.
				switch (Result) {
				case -11:
					CommonUI.showToast(LandscapeArea.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(LandscapeArea.this, "解析数据失败");
					break;
				case 0:// 当前成功,无需提示
					break;
				default:
					CommonUI.showToast(LandscapeArea.this,
							MyUtil.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value,
									String.valueOf(Result)));
				}
			}
		});
		dialog.show();
		new Thread() {
			public void run() {
				InputStream is = null;
				try {
					is = CommonBus.httpRequestPost(
							Environment.get_Landscape_AreaList,
							new String[][] { { "", "" } });
					// A null stream is treated as the server being busy.
					if (is == null) {// 服务器忙
						Result = -11;
						dialog.dismiss();
						return;
					}
				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				// 解析状态和错误码
				Object[] obj;
				try {
					obj = new LandscapeAreaXmlParser(is).doInBackground();
				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				// The parser returns the state flag, the error code and the parsed area array, at
				// indexes 0, 1 and 2.
				String state = (String) obj[0];
				String errorcode = (String) obj[1];
				LandscapeAreaInfo[] videoinfos = (LandscapeAreaInfo[]) obj[2];
				Log.i("state_errorcode", new StringBuilder(String.valueOf(state))
						.append("_").append(errorcode).toString());
				if ("N".equals(state)) {// 查询失败
					// A server error code that is not numeric is reported as a parse failure.
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
				} else {
					// An empty area array ends with -13, which this method's listener shows
					// through the generic error-code lookup since it has no -13 case.
					if (videoinfos == null || videoinfos.length < 1) {
						Result = -13;
						dialog.dismiss();
						return;
					}
					ArrayList<LandscapeAreaInfo> list = new ArrayList<LandscapeAreaInfo>();
					if (infos != null) {
					
						for (LandscapeAreaInfo info1 : videoinfos) {
							list.add(info1);
						}
					}
					// The list is swapped in whole before the UI refresh is posted, so
					// mUpdateResults reads the new areas.
					infos = list;
					System.out.println("infos+Notiactivity:" + infos.size());
					cwjHandler.post(mUpdateResults);
					dialog.dismiss();
				}
			}
		}.start();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		int main_menu1 = MyUtil.getResourceId(this, "menu",
				"cq_traffic_main_menu");
		inflater.inflate(main_menu1, menu);
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		return super.onKeyDown(keyCode, msg);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int about = MyUtil.getResourceId(this, "id",
				"about");
		int exit = MyUtil.getResourceId(this, "id",
				"exit");
		if (item.getItemId() == about) {// 关于程序

			// Triggers onCreateDialog with id 3, the about dialog.
			showDialog(3);
		} else if (item.getItemId() == exit) {
		
			// Exit asks SysUtil to close all activities rather than just this one.
			SysUtil sys = new SysUtil(this);
			sys.exitAll();
		}

		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Same request pattern as the area list, but posts the area id and the screen-size flag and,
	 * on success, opens LandscapeVideo instead of refreshing this list.
	 */
	public void getLandscapeVideoList(final String aid1) {
		Result = 0;// 初始化错误码
		dialog = new ProgressDialog(this);

		dialog.setMessage("正在查询,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			
				switch (Result) {
				case -11:
					CommonUI.showToast(LandscapeArea.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(LandscapeArea.this, "解析数据失败");
					break;
				// An area with no videos shows a waiting message and also closes this activity
				// with finish().
				case -13:
					CommonUI.showToast(LandscapeArea.this, "精彩正在进行，敬请耐心期待...");
					finish();
					break;
				case 0:// 当前成功,无需提示
					break;
				default:
					CommonUI.showToast(LandscapeArea.this,
							MyUtil.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value,
									String.valueOf(Result)));
				}
			}
		});
		dialog.show();
		new Thread() {
			public void run() {
				try {

					// The outer try/finally makes sure the dialog is dismissed even on the success
					// path, which has no dismiss of its own.
					InputStream is = null;
					try {
					
						is = CommonBus
								.httpRequestPost(
										Environment.get_Landscape_videolist_area,
										new String[][] { { "aid", aid1 },{ "big", flag } });
						if (is == null) {// 服务器忙
							Result = -11;
							dialog.dismiss();
							return;
						}
					} catch (Exception e) {
						Result = -12;
						dialog.dismiss();
						return;
					}
					// 解析状态和错误码
					Object[] obj;
					try {
						obj = new LandscapeListXmlParser(is).doInBackground();
					} catch (Exception e) {
						Result = -12;
						dialog.dismiss();
						return;
					}
					String state = (String) obj[0];
					String errorcode = (String) obj[1];
					LandscapeListInfo[] videoinfos = (LandscapeListInfo[]) obj[2];
					Log.i("state_errorcode", new StringBuilder(String
							.valueOf(state)).append("_").append(errorcode)
							.toString());
					if ("N".equals(state)) {// 查询失败
						Result = MyUtil.parseErrorCode(errorcode);
						dialog.dismiss();
					} else {
						if (videoinfos == null || videoinfos.length < 1) {
							Result = -13;
							dialog.dismiss();
							return;
						}
						ArrayList<LandscapeListInfo> list = new ArrayList<LandscapeListInfo>();
						if (infos != null) {
						
							for (LandscapeListInfo info : videoinfos) {
								list.add(info);
						
							}
						}
						// The full video list is handed to the next screen through the static
						// Environment.infos instead of the Intent.
						Environment.infos = list;
						
						// Index 0 is safe because an empty array returned -13 above; with three
						// videos, the first video's picture URL and memo are passed along.
						picurl=Environment.infos.get(0).getPicurl();
						memo=Environment.infos.get(0).getMemo();
						Intent info = new Intent(LandscapeArea.this,
								LandscapeVideo.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("picurl",picurl);
						mBundle.putString("memo",memo);
						// The area id is passed on as well, together with the first video's
						// details, so LandscapeVideo receives everything it needs in the Bundle.
						mBundle.putString("aid",aid1);
						info.putExtras(mBundle);
						startActivity(info);
					}
				} finally {
					dialog.dismiss();
				}
			}
		}.start();

	}
}
