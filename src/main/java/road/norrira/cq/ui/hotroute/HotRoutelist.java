/*
 * Lists the hot routes for one from-to pair, given as the "fid" extra, and opens the video list
 * for a tapped route. onCreate calls getOftenLookVideoList, which shows a cancelable progress
 * dialog and posts the pair id to the hot-route service on a worker thread. The worker parses the
 * reply into infos, posts mUpdateResults to the main-thread handler to rebuild the rows, and then
 * dismisses the dialog. The dismiss listener turns the Result code left by the worker into a
 * toast.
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
import road.norrira.bus.HotRoadListInfo;
import road.norrira.bus.HotRoadListXmlParser;
import road.norrira.cq.ui.CommonUI;

public class HotRoutelist extends Activity {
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
	 * The worker thread replaces this list as a whole on success. Item clicks index it by list
	 * position, so it must keep the same order as mylist.
	 */
	ArrayList<HotRoadListInfo> infos = new ArrayList<HotRoadListInfo>();
	/**
	 * Created on the main thread while the activity is built, so runnables the worker posts to it
	 * run on the UI thread.
	 */
	final Handler cwjHandler = new Handler();
	GestureDetector mGestureDetector;
	String name = "";
	String fid = "";
	String rid = "";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without extras, fid stays "" and that value is still sent as fromtoid.
			fid = bundle.getString("fid");
		}

		int hotroadarea = MyUtil.getResourceId(this, "layout",
				"cq_traffic_hotroadarea");
		setContentView(hotroadarea);
		System.out.println("-----getOftenLookVideoList----");
		// Returns as soon as the worker starts; the rows are filled later by mUpdateResults.
		getOftenLookVideoList();

		int ListView02 = MyUtil.getResourceId(this, "id", "ListView02");
		listView = (ListView) findViewById(ListView02);
		listView.setLongClickable(true);

		// infos is normally still the initial empty list here, so the list starts empty.
		// mUpdateResults later clears and refills this same list object that mSchedule wraps.
		mylist = new ArrayList<HashMap<String, Object>>();
		for (HotRoadListInfo info : infos) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", info.getMemo());
			mylist.add(map);
		}
		int road_info_list = MyUtil.getResourceId(this, "layout",
				"cq_traffic_road_info_list");
		int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");
		int ItemText = MyUtil.getResourceId(this, "id", "ItemText");
		// Only ItemTitle is put into the maps, so the ItemText view gets no value from this
		// adapter.
		mSchedule = new SimpleAdapter(this, mylist, road_info_list,
				new String[] { "ItemTitle", "ItemText" }, new int[] {
						ItemTitle, ItemText });
		listView.setAdapter(mSchedule);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// A position maps straight into infos because each row of mylist was built from
				// infos in the same order.
				rid = infos.get(position).getRouteId();
				Log.i("***", "name=" + name + "rid=" + rid);
				Intent intent = new Intent(HotRoutelist.this,
						HotRoadVideoList.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("rid", rid);
				intent.putExtras(mBundle);
				HotRoutelist.this.startActivity(intent);
			}
		});
		int ll1 = MyUtil.getResourceId(this, "id", "ll");
		LinearLayout ll = (LinearLayout) findViewById(ll1);
		ll.setLongClickable(true);

	}

	/*
	 * 查询热点路线列表
	 */
	public void getOftenLookVideoList() {
		// Reset to 0 so the dismiss listener stays silent unless the worker records a failure.
		Result = 0;
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在查询,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				// 0 covers both success and a user cancel before any failure. Codes without their
				// own case, such as -13 (no routes) or a server code, are turned into text through
				// the error-code table, for example with the key "-13".
				switch (Result) {
				case 0:
					return;

				case -11:
					CommonUI.showToast(HotRoutelist.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(HotRoutelist.this, "解析数据失败");
					break;
				default:
					CommonUI.showToast(
							HotRoutelist.this,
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
					is = CommonBus
							.httpRequestPost(
									Environment.roadview_get_hotroutelist,
									new String[][] { { "fromtoid", fid },
											{ "service", "android" } });

					// A null stream counts as a busy server (-11), while an exception from the
					// request is reported as -12.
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
					objs = new HotRoadListXmlParser(is).doInBackground();
				} catch (Exception ex) {
					Result = -12;
					dialog.dismiss();
					return;
				}

				// The parser returns state, error code and the route array at indexes 0, 1 and 2.
				String state = (String) objs[0];
				String errorcode = (String) objs[1];
				HotRoadListInfo[] videoinfos = (HotRoadListInfo[]) objs[2];
				Log.i("state_errorcode", state + "_" + errorcode);
				if ("N".equals(state)) {
					// An empty or non-numeric code is reported as a parse failure.
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
					return;
				} else {
					if (videoinfos == null) {
						Result = -13;
						dialog.dismiss();
						return;
					}
					// An empty array is handled like a null one; both give -13.
					if (videoinfos.length < 1) {
						Result = -13;
						dialog.dismiss();
						return;
					}

					ArrayList<HotRoadListInfo> inf = new ArrayList<HotRoadListInfo>();
					if (infos != null) {
						for (HotRoadListInfo video : videoinfos) {
							inf.add(video);
						}
					}
					infos = inf;
					System.out.println("infos+Notiactivity:" + infos.size());

					// Posting to the handler moves the row rebuild onto the main thread. Result is
					// still 0 here, so the dismiss that follows shows no toast.
					cwjHandler.post(mUpdateResults);
					dialog.dismiss();

				}

			}
		};
		thread.start();
	}

	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			// Clears and refills the list the adapter already holds, then sets the adapter again
			// so the view shows the new rows.
			mylist.clear();
			System.out.println("正在刷新页面~！");
			for (HotRoadListInfo info : infos) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemTitle", info.getMemo());
				mylist.add(map);
			}
			listView.setAdapter(mSchedule);

		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		int main_menu = MyUtil.getResourceId(this, "menu", "cq_traffic_main_menu");
		inflater.inflate(main_menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The about and exit ids are looked up by name on each call. Every item, matched or not, is
	 * still passed on to the superclass.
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
