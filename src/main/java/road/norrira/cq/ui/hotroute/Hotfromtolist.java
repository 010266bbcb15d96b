/*
 * Lists hot from-to road pairs for one area, given as the "aid" extra, and opens HotRoutelist for
 * the tapped pair. onCreate calls getOftenLookVideoList, which shows a cancelable progress dialog
 * and posts the area id to the from-to service on a worker thread. On success the worker stores
 * the parsed pairs in infos, posts mUpdateResults to the main-thread handler to rebuild the rows,
 * and dismisses the dialog. The dismiss listener reads the Result code set by the worker and shows
 * a toast for any failure.
 */
package road.norrira.cq.ui.hotroute;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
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
import road.norrira.bus.HotRoadFromToInfo;
import road.norrira.bus.HotRoadFromToListXmlParser;
import road.norrira.cq.ui.CommonUI;

public class Hotfromtolist extends Activity {
	public TextView tip;
	TextView titleView;
	Button btn_30;
	SimpleAdapter mSchedule;
	SimpleAdapter mSchedule2;
	ListView listView;
	TextView msg;
	ArrayList<HashMap<String, Object>> mylist;
	ArrayList<HashMap<String, String>> mylist2;
	ArrayList<HashMap<String, Object>> mylistfav;

	ProgressDialog dialog = null;
	protected int Result;
	/**
	 * The worker replaces this list on success. Its order must match the rows in mylist, because a
	 * tap reads the pair at the same index.
	 */
	ArrayList<HotRoadFromToInfo> infos = new ArrayList<HotRoadFromToInfo>();
	/**
	 * Built on the main thread with the activity, so work the worker posts here runs on the UI
	 * thread.
	 */
	final Handler cwjHandler = new Handler();
	GestureDetector mGestureDetector;
	String name = "";
	String aid = "";
	String fid = "";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These requests have to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// If no extras arrive, aid stays "" and is sent as is.
			aid = bundle.getString("aid");
		}

		int hotroadarea = MyUtil.getResourceId(this, "layout",
				"cq_traffic_hotroadarea");
		setContentView(hotroadarea);

		System.out.println("-----getOftenLookVideoList----");
		// Only starts the background query; the list is populated afterwards by mUpdateResults.
		getOftenLookVideoList();

		int ListView02 = MyUtil.getResourceId(this, "id", "ListView02");
		listView = (ListView) findViewById(ListView02);
		listView.setLongClickable(true);

		// Usually built from the still-empty infos, so the first adapter has no rows until
		// mUpdateResults refills this same list object.
		mylist = new ArrayList<HashMap<String, Object>>();
		for (HotRoadFromToInfo info : infos) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Each row title joins the two ends with a dash; a pair with from "A" and to "B" shows
			// as "A-B".
			map.put("ItemTitle", info.getFrom() + "-" + info.getTo());
			mylist.add(map);
		}
		int road_info_list = MyUtil.getResourceId(this, "layout",
				"cq_traffic_road_info_list");
		int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");
		int ItemText = MyUtil.getResourceId(this, "id", "ItemText ");
		mSchedule = new SimpleAdapter(this, mylist, road_info_list,
				new String[] { "ItemTitle", "ItemText" }, new int[] {
						ItemTitle, ItemText });
		listView.setAdapter(mSchedule);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				{
					// The row position indexes infos directly. The pair's fid becomes the "fid"
					// extra that HotRoutelist reads in its own onCreate.
					fid = infos.get(position).getFid();
					Log.i("***", "name=" + name + "fid=" + fid);
					Intent intent = new Intent(Hotfromtolist.this,
							HotRoutelist.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("fid", fid);
					intent.putExtras(mBundle);
					Hotfromtolist.this.startActivity(intent);

				}

			}
		});
		int ll1 = MyUtil.getResourceId(this, "id", "ll");
		LinearLayout ll = (LinearLayout) findViewById(ll1);
		ll.setLongClickable(true);

	}

	/*
	 * 查询热点起止路段列表
	 */
	public void getOftenLookVideoList() {
		// Starts at 0 so that a dismiss without a recorded failure, including a user cancel, shows
		// nothing.
		Result = 0;
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在查询,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				// -11 and -12 have fixed messages. Every other non-zero code, including -13 for an
				// empty result, is looked up as a string key such as "-13" in the error-code
				// table.
				switch (Result) {
				case 0:
					return;

				case -11:
					CommonUI.showToast(Hotfromtolist.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(Hotfromtolist.this, "解析数据失败");
					break;
				default:
					CommonUI.showToast(
							Hotfromtolist.this,
							MyUtil.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value, Result
											+ ""));
					break;
				}

			}
		});
		dialog.show();

		Thread thread = new Thread() {
			public void run() {
				InputStream is = null;

				try {
					is = CommonBus.httpRequestPost(
							Environment.roadview_get_hotfromtolist,
							new String[][] { { "aid", aid } });

					// A null stream is reported as a busy server; an exception from the request
					// falls through to -12.
					if (is == null) {
						Result = -11;
						dialog.dismiss();
						return;
					}

				} catch (Exception ex) {
					Result = -12;
					dialog.dismiss();
					return;
				}

				Object[] objs;
				try {
					objs = new HotRoadFromToListXmlParser(is).doInBackground();
				} catch (Exception ex) {
					Result = -12;
					dialog.dismiss();
					return;
				}

				// The parser's result array holds the state, the error code and the pair array, in
				// that order.
				String state = (String) objs[0];
				String errorcode = (String) objs[1];
				HotRoadFromToInfo[] videoinfos = (HotRoadFromToInfo[]) objs[2];
				Log.i("state_errorcode", state + "_" + errorcode);
				/* 如果有错误，显示错误 */

				if ("N".equals(state)) {
					// A non-numeric code is reported as a parse failure.
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
					return;
				} else {
					// A missing array and an empty array both end with -13.
					if (videoinfos == null) {
						Result = -13;
						dialog.dismiss();
						return;
					}
					if (videoinfos.length < 1) {
						Result = -13;
						dialog.dismiss();
						return;
					}

					ArrayList<HotRoadFromToInfo> inf = new ArrayList<HotRoadFromToInfo>();
					if (infos != null) {
						for (HotRoadFromToInfo video : videoinfos) {
							inf.add(video);
						}
					}
					infos = inf;
					System.out.println("infos+Notiactivity:" + infos.size());

					// The rebuild is handed to the main thread through the handler. Result stays
					// 0, so the dismiss that follows raises no toast.
					cwjHandler.post(mUpdateResults);
					dialog.dismiss();

				}

			}
		};
		thread.start();
	}

	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			// Refills the list object the adapter already holds, then sets the adapter again so
			// the new rows appear.
			mylist.clear();
			System.out.println("正在刷新页面~！");
			for (HotRoadFromToInfo info : infos) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemTitle", info.getFrom() + "-" + info.getTo());
				mylist.add(map);
			}
			listView.setAdapter(mSchedule);

		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		int main_menu = MyUtil.getResourceId(this, "menu", "cq_traffic_main_menu");
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(main_menu, menu);

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The about and exit ids are resolved by resource name on each selection. Other items go only
	 * to the superclass handler, which every item also reaches.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int about = MyUtil.getResourceId(this, "id", "about");
		int exit = MyUtil.getResourceId(this, "id", "exit");
		if (item.getItemId() == about) {
			showDialog(3);
		} else if (item.getItemId() == exit) {
			SysUtil sys = new SysUtil(this);
			sys.exitAll();
		}
		return super.onMenuItemSelected(featureId, item);
	}

}
