/*
 * Lists the car parks of the area named by the "pName" extra. onCreate reads that name, sets the
 * layout and starts getOftenLookVideoList. That method encodes the name in GBK, posts it on a
 * worker thread and parses the reply into infos. The refresh view runs the same query again. When
 * the progress dialog is dismissed with Result 0, init installs a MySimpleAdapter that reads infos
 * directly; other codes show a toast.
 */
package road.norrira.cq.ui.parking;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.CommonBus;
import road.norrira.bus.ParkingListInfo;
import road.norrira.bus.ParkingListXmlParser;
import road.norrira.cq.ui.CommonUI;

public class ParkingNewInfo extends ListActivity {

	ProgressDialog dialog = null;

	/**
	 * Same codes as the area screen: 0 success, -11 no stream, -12 exception, -13 empty reply,
	 * otherwise the value of MyUtil.parseErrorCode.
	 */
	protected int Result;

	ArrayList<HashMap<String, Object>> mylist;
	/**
	 * The adapter reads this list on each getCount and getView call; the worker thread replaces it
	 * whole.
	 */
	ArrayList<ParkingListInfo> infos = new ArrayList<ParkingListInfo>();
	final Handler cwjHandler = new Handler();
	TextView refresh;

	/**
	 * Stays empty when the activity is started without extras, and the query then sends an empty
	 * region name.
	 */
	String pname = "";

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		// getExtras returns null when the intent carries no extras, hence the check below.
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {

			pname = bundle.getString("pName");

		}
		int parking_info = MyUtil.getResourceId(this, "layout", "cq_traffic_parking_info");
		setContentView(parking_info);
		// Returns at once; rows appear only after the dialog is dismissed with Result 0.
		getOftenLookVideoList();

		mylist = new ArrayList<HashMap<String, Object>>();
		// A zero divider height removes the visible separators between rows.
		getListView().setDividerHeight(0);

		int ll1 = MyUtil.getResourceId(this, "id", "ll");
		LinearLayout ll = (LinearLayout) findViewById(ll1);
		ll.setLongClickable(true);

		int refresh1 = MyUtil.getResourceId(this, "id", "refresh");
		refresh = (TextView) findViewById(refresh1);
		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each tap builds a new dialog and a new worker thread, and resets Result to 0.
				getOftenLookVideoList();

			}
		});

	}

	public void getOftenLookVideoList() {
		Result = 0;
		dialog = new ProgressDialog(this);
		dialog.setMessage("\u6b63\u5728\u67e5\u8be2,\u8bf7\u7a0d\u5019...");
		dialog.setIndeterminate(true);
		// A cancel by the back key dismisses with Result still 0, so init runs on whatever infos
		// holds at that moment.
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				// Only 0 rebuilds the list. For example, a reply with no items sets -13, which
				// falls to the default lookup and leaves the previous adapter in place.
				switch (Result) {
				case 0:

					init();
					break;
				case -11:
					CommonUI.showToast(ParkingNewInfo.this, "\u670d\u52a1\u5668\u5fd9,\u8bf7\u7a0d\u5019\u518d\u67e5\u8be2");
					break;
				case -12:
					CommonUI.showToast(ParkingNewInfo.this, "\u89e3\u6790\u6570\u636e\u5931\u8d25");
					break;
				default:
					CommonUI.showToast(ParkingNewInfo.this, MyUtil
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

				Object[] obj = null;
				try {
					// URLEncoder percent-encodes the name using GBK bytes; for example, "A B"
					// becomes "A+B".
					String[][] param = { { "regionname",
							URLEncoder.encode(pname, "gbk") } };
					InputStream is = CommonBus.httpRequestPost(
							Environment.get_Parking_Info, param);
					if (is == null) {
						Result = -11;
						dialog.dismiss();
						return;
					}
					obj = new ParkingListXmlParser(is).doInBackground();

				} catch (Exception e) {
					// Any exception in encoding, the request or parsing lands here, and the method
					// returns before obj, still null, is read.
					Result = -12;
					dialog.dismiss();
					return;
				}

				String state = (String) obj[0];
				String errorcode = (String) obj[1];
				ParkingListInfo[] videoinfos = (ParkingListInfo[]) obj[2];
				Log.i("state_errorcode", state + "_" + errorcode);
				// The parser result is {state, errorcode, items}. State "N" turns errorcode into
				// Result; a code that does not parse is reported as a parse failure (-12).
				if ("N".equals(state)) {
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
					return;
				} else {
					if ((videoinfos != null) && (videoinfos.length >= 1)) {

						ArrayList<ParkingListInfo> infos_temp = new ArrayList<ParkingListInfo>();
						if (infos != null) {
							for (ParkingListInfo video : videoinfos) {

								infos_temp.add(video);
							}

						}
						// Swapping in a new list means a refresh replaces the earlier results
						// instead of adding to them.
						infos = infos_temp;

						System.out.println("infos+Notiactivity:"
								+ infos.size());
						// This runs on the UI thread; the rows shown come from init, which the
						// dismiss listener calls.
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

	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			mylist.clear();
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

	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		int about = MyUtil.getResourceId(this, "id", "about");
		int exit = MyUtil.getResourceId(this, "id", "exit");
		if (item.getItemId() == about) {
			showDialog(3);
		} else if (item.getItemId() == exit) {
			SysUtil sys = new SysUtil(ParkingNewInfo.this);
			sys.exitAll();
		}
		return super.onMenuItemSelected(featureId, item);
	}




	/**
	 * A new adapter on every call makes the list re-read infos from scratch.
	 */
	public void init() {

		setListAdapter(new MySimpleAdapter(this));

	}

	/**
	 * Reads the outer infos field directly rather than a copy, so its count follows whichever list
	 * is current.
	 */
	public class MySimpleAdapter extends BaseAdapter {

		Context context;
		LayoutInflater inflater = null;

		public MySimpleAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			System.out.println("count=======>>>" + infos.size());
			return infos.size();

		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position rather than the ParkingListInfo at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View myContactView, ViewGroup parent) {

			int parking_list = MyUtil.getResourceId(ParkingNewInfo.this, "layout", "cq_traffic_parking_list");
			View v = inflater.inflate(parking_list, null);
			int llayout1 = MyUtil.getResourceId(ParkingNewInfo.this, "id", "llayout");
			LinearLayout layout = (LinearLayout) v.findViewById(llayout1);
			ParkingListInfo parkingInfo = infos.get(position);

			int ItemTitle = MyUtil.getResourceId(ParkingNewInfo.this, "id", "ItemTitle");
			int ItemLeft = MyUtil.getResourceId(ParkingNewInfo.this, "id", "ItemLeft");
			int ItemTime = MyUtil.getResourceId(ParkingNewInfo.this, "id", "ItemTime");
			int iv1 = MyUtil.getResourceId(ParkingNewInfo.this, "id", "iv");
			int ItemAddress = MyUtil.getResourceId(ParkingNewInfo.this, "id", "ItemAddress");

			TextView nameTV = (TextView) v.findViewById(ItemTitle);
			TextView leftTV = (TextView) v.findViewById(ItemLeft);
			TextView timeTV = (TextView) v.findViewById(ItemTime);
			ImageView iv = (ImageView) v.findViewById(iv1);
			TextView addressTV = (TextView) v.findViewById(ItemAddress);

			String itemTitle = parkingInfo.getName();

			nameTV.setText(itemTitle);
			// Each value is shown after a fixed label string, as returned by getLeft, getTime and
			// getAddress.
			leftTV.setText("\u5269\u4f59\u8f66\u4f4d:" + parkingInfo.getLeft());
			timeTV.setText("\u66f4\u65b0\u65f6\u95f4\uff1a" + parkingInfo.getTime());
			addressTV.setText("\u5730\u5740:" + parkingInfo.getAddress());

			int cq_traffic_myroute24 = MyUtil.getResourceId(
					ParkingNewInfo.this, "drawable", "cq_traffic_myroute24");
			// Every row gets the same background drawable, looked up by name.
			iv.setBackgroundResource(cq_traffic_myroute24);

			return v;
		}

	}

}
