/*
 * Shows a list of parking areas fetched from a server and opens ParkingNewInfo for the area the
 * user taps. onCreate sets the layout, looked up by name through MyUtil.getResourceId, then starts
 * getParkingAreaList and binds mylist to a SimpleAdapter. getParkingAreaList shows a progress
 * dialog and runs the request on a worker thread. That thread parses the XML reply into infos and
 * posts mUpdateResults to the UI thread through cwjHandler. The dialog's dismiss listener reads
 * Result to pick a toast, so every path sets Result before it calls dismiss.
 */
package road.norrira.cq.ui.parking;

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
import road.norrira.bus.ParkingAreaInfo;
import road.norrira.bus.ParkingAreaXmlParser;
import road.norrira.cq.ui.CommonUI;

public class ParkingNewArea extends Activity {

	ProgressDialog dialog = null;

	ListView listView;

	TextView msg;

	/**
	 * Outcome of the last query: 0 on success, -11 when no stream came back, -12 when the request
	 * or parsing threw, -13 when the reply held no areas, else the value of MyUtil.parseErrorCode.
	 */
	protected int Result;
	SimpleAdapter mSchedule;
	SimpleAdapter mSchedule2;
	ArrayList<HashMap<String, String>> mylist2;
	ArrayList<HashMap<String, Object>> mylist;
	ArrayList<HashMap<String, Object>> mylistfav;
	/**
	 * Row positions index this list in onItemClick, so it must stay in the same order as mylist;
	 * the worker thread replaces it whole.
	 */
	ArrayList<ParkingAreaInfo> infos = new ArrayList<ParkingAreaInfo>();
	/**
	 * Created on the main thread with the activity, so runnables posted to it from the worker
	 * thread run on the UI thread.
	 */
	final Handler cwjHandler = new Handler();
	Button btn_30;
	TextView titleView;
	GestureDetector mGestureDetector;

	String name = "";
	String aid = "";

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		int parking = MyUtil.getResourceId(this, "layout", "cq_traffic_parking");
		setContentView(parking);

		// Returns at once, since the query runs on its own thread; the loop below sees infos as it
		// is now, and mUpdateResults rebuilds the rows once the reply arrives.
		getParkingAreaList();

		int ListView02 = MyUtil.getResourceId(this, "id", "ListView02");
		listView = (ListView) findViewById(ListView02);

		listView.setLongClickable(true);

		mylist = new ArrayList<HashMap<String, Object>>();
		System.out.println("infos.size()------------------:" + infos.size());
		for (ParkingAreaInfo info : infos) {

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", info.getName());
			mylist.add(map);

		}

		int road_info_list = MyUtil.getResourceId(this, "layout",
				"cq_traffic_road_info_list");
		int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");
		int ItemText = MyUtil.getResourceId(this, "id", "ItemText");

		// Each row map holds only the "ItemTitle" key.
		mSchedule = new SimpleAdapter(this, mylist, road_info_list,
				new String[] { "ItemTitle", "ItemText" }, new int[] {
						ItemTitle, ItemText });

		listView.setAdapter(mSchedule);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position matches an index in infos because mylist is built from infos in the
				// same order.
				name = infos.get(position).getName();
				aid = infos.get(position).getId();

				Log.i("***", "name=" + name + "aid=" + aid);

				Intent intent2 = new Intent(ParkingNewArea.this,
						ParkingNewInfo.class);
				Bundle mBundle = new Bundle();
				// ParkingNewInfo asks for the car parks by the area's name, under "pName".
				mBundle.putString("pName", name);
				System.out.println("infos:" + infos.size());
				intent2.putExtras(mBundle);

				startActivity(intent2);

				dialog.dismiss();

			}
		});

		int ll1 = MyUtil.getResourceId(this, "id", "ll");
		((LinearLayout) findViewById(ll1)).setLongClickable(true);
	}

	public void getParkingAreaList() {
		// Reset first, so a query that ends normally dismisses with 0 and shows no toast.
		Result = 0;
		dialog = new ProgressDialog(this);
		dialog.setMessage("\u6b63\u5728\u67e5\u8be2,\u8bf7\u7a0d\u5019...");
		dialog.setIndeterminate(true);
		// Being cancelable, the back key can dismiss the dialog early; the listener then sees
		// Result still 0 while the worker thread keeps running.
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				// -11 and -12 have fixed messages; any other nonzero code, -13 included, is looked
				// up as a string key in Environment.ERRORCODE_Key_Value.
				switch (Result) {
				case 0:
					break;
				case -11:
					CommonUI.showToast(ParkingNewArea.this, "\u670d\u52a1\u5668\u5fd9,\u8bf7\u7a0d\u5019\u518d\u67e5\u8be2");
					break;
				case -12:
					CommonUI.showToast(ParkingNewArea.this, "\u89e3\u6790\u6570\u636e\u5931\u8d25");
					break;
				default:
					CommonUI.showToast(ParkingNewArea.this, MyUtil
							.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value, String
											.valueOf(Result)));
					break;
				}

			}
		});

		dialog.show();
		new Thread() {
			public void run() {

				// The request carries a single pair made of an empty name and an empty value.
				String[][] param = {

				{ "", "" } };

				Object[] obj = null;
				try {
					InputStream is = CommonBus.httpRequestPost(
							Environment.get_Parking_Area, param);
					if (is == null) {
						// Result is set before dismiss because dismissing fires the listener that
						// reads it.
						Result = -11;
						dialog.dismiss();
						return;
					}
					obj = new ParkingAreaXmlParser(is).doInBackground();

				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}

				// The parser returns state at index 0, the error code at index 1 and the area
				// array at index 2.
				String state = (String) obj[0];
				String errorcode = (String) obj[1];
				ParkingAreaInfo[] videoinfos = (ParkingAreaInfo[]) obj[2];
				Log.i("state_errorcode", state + "_" + errorcode);
				if ("N".equals(state)) {
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
					return;
				} else {
					// A reply that is not "N" but has a null or empty array ends with Result -13.
					if ((videoinfos != null) && (videoinfos.length >= 1)) {

						ArrayList<ParkingAreaInfo> infos_temp = new ArrayList<ParkingAreaInfo>();
						if (infos != null) {
							for (ParkingAreaInfo video : videoinfos) {

								infos_temp.add(video);
							}

						}
						// The list is replaced whole, so a repeat query does not append to earlier
						// results.
						infos = infos_temp;

						// ListView data is only touched on the UI thread, so the rebuild is posted
						// rather than run here.
						cwjHandler.post(mUpdateResults);
						dialog.dismiss();
					} else {
						Result = -13;
						dialog.dismiss();
						return;
					}
				}

				return;
			}

		}.start();
	}

	/**
	 * Refills mylist in place, so mSchedule, which holds that same list, sees the new rows;
	 * setting the adapter again makes the ListView redraw them.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			mylist.clear();
			System.out.println("\u6b63\u5728\u5237\u65b0\u9875\u9762~\uff01");
			for (ParkingAreaInfo info : infos) {

				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemTitle", info.getName());
				mylist.add(map);

			}

			listView.setAdapter(mSchedule);

		}
	};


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
	 * The about item shows managed dialog 3 and the exit item hands off to SysUtil.exitAll; every
	 * item, these two included, also goes on to the superclass.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		int about = MyUtil.getResourceId(this, "id", "about");
		int exit = MyUtil.getResourceId(this, "id", "exit");
		if (item.getItemId() == about) {
			showDialog(3);
		} else if (item.getItemId() == exit) {
			SysUtil sys = new SysUtil(ParkingNewArea.this);
			sys.exitAll();
		}
		return super.onMenuItemSelected(featureId, item);
	}


}
