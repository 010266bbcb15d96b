/*
 * Lists road intersections read from the local database for one road or one area, marks each one
 * online or offline, and opens the Player activity for a chosen intersection after asking the
 * server for its stream details. Each server call runs on a background thread that posts a
 * request, parses the reply, writes an outcome code into the shared Result or routeResult field,
 * and then dismisses a progress dialog. That dialog's dismiss listener reads the code and shows a
 * toast or the next dialog. Long-pressing an intersection stores its vid through
 * Environment.reflushFavVid and opens dialog 5, which lists the user's routes. Picking a route
 * adds the vid to it with addMyRoad, while the dialog's last row opens dialog 11 to create a new
 * route with addMyRoad2.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.AllRoadMyRoadInfo;
import road.norrira.bus.AllRoadMyRoadListXmlParser;
import road.norrira.bus.CityListInfo;
import road.norrira.bus.CommonBus;
import road.norrira.bus.MailInfo;
import road.norrira.bus.SendMailXmlParser;
import road.norrira.bus.VideoListInfo;
import road.norrira.bus.VideoListXmlParser;
import road.norrira.bus.VideoNameListInfo;
import road.norrira.bus.db.RoadDbAdapter;
import road.norrira.cq.ui.CommonUI;
import road.norrira.cq.ui.Player;

public class AllRoadsVideo extends Activity {
	/**
	 * Outcome code shared by saveVideo, addMyRoad, addMyRoad2 and SearchVideo. Each resets it to 0
	 * and its worker thread overwrites it. The matching dismiss listener reads it on the UI
	 * thread. -11 means no response stream, -12 an exception while requesting or parsing, -13 an
	 * empty result, -14 the server's error code 10, and 0 success.
	 */
	protected int Result;
	/**
	 * Outcome code for getMyRoadList only, kept apart from Result and read by that method's own
	 * dismiss listener, which can open dialog 5 or 11.
	 */
	private int routeResult;
	private LinearLayout about;
	private ListView listView;
	private RoadDbAdapter roaddapter;
	/**
	 * Intersections for the current road or area. Index i here matches row i of mylist and adapter
	 * position i, so listeners and getView index this list directly by position.
	 */
	private ArrayList<VideoNameListInfo> infos = new ArrayList<VideoNameListInfo>();
	private ArrayList<CityListInfo> citylist;
	private LinearLayout exit;
	private LinearLayout explain;
	/**
	 * The user's saved routes, replaced as a whole by getMyRoadList. buildDialog5 makes one row
	 * per entry, in order, and its click handler indexes back into this list by row position.
	 */
	private ArrayList<AllRoadMyRoadInfo> myroadlist = new ArrayList<AllRoadMyRoadInfo>();
	private LinearLayout search;
	/**
	 * Positions of rows whose ifonline is not "1". getView adds to it while drawing rows, so a
	 * position is known to be offline only after its row has been drawn. It can hold a position
	 * more than once, which is harmless because only contains() is used on it.
	 */
	private List online = new ArrayList();
	private PopupWindow pop;
	private LayoutInflater inflater;
	/**
	 * Progress dialog shared by saveVideo, addMyRoad, addMyRoad2 and SearchVideo. Their worker
	 * threads read this field when they dismiss, so they close whichever dialog the field holds at
	 * that moment.
	 */
	ProgressDialog dialog = null;
	final Handler cwjHandler = new Handler();
	ArrayList<HashMap<String, Object>> mylist;
	ArrayList<HashMap<String, Object>> mylistfav;
	ArrayList<HashMap<String, String>> mylist2;
	Dialog addroad_dialog = null;
	Dialog addroad_dialog1 = null;
	Dialog alertdialog = null;
	/**
	 * Set from the "type" extra. "road" or "area" picks the database query in onCreate, and
	 * SearchVideo sends the value as the "mode" parameter.
	 */
	private String type = "";
	final VideoNameListInfo infoSection = null;
	public Spinner textArea;
	public Spinner textCity;
	public TextView tip;
	TextView videotext;
	String vid = "";
	String cityname = "";
	String cid = "";
	String aid = "";
	String rid = "";
	String title = "";
	private EditText routename;
	private TextView routetitle;
	private View layout;
	private View view;
	SimpleAdapter mSchedule2;
	/**
	 * Read only by buildDialog2. The loops in onCreate declare their own i and do not touch this
	 * field.
	 */
	private int i = 1;
	double flow = 0.0;
	double count_flow = 0.0;

	/**
	 * Dialogs are managed by id: the Activity caches the one built for an id and reuses it on
	 * later showDialog calls until removeDialog drops it. Ids other than 2, 3, 5, 6, 11 and 24
	 * return null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 2:
			dialog = buildDialog2(this);
			break;
		case 3:
			dialog = buildDialog3(this);
			break;
		case 5:
			dialog = buildDialog5(this);
			break;
		case 6:
			dialog = buildDialog6(this);
			break;
		case 11:
			dialog = buildDialog11(this);
			break;
		case 24:
			dialog = buildDialog24(this);
			break;
		default:
			break;
		}
		return dialog;
	}

	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case 5:
			// Dropping id 5 from the managed cache makes the next showDialog(5) run buildDialog5
			// again, so the route rows reflect the current myroadlist instead of the list captured
			// the first time.
			removeDialog(5);
			break;
		default:
			break;
		}
	}

	/**
	 * One-row list dialog. Tapping the row reloads the routes through getMyRoadList, whose dismiss
	 * listener then opens dialog 5 or 11.
	 */
	private Dialog buildDialog2(Context context) {
		int myroute_operate = MyUtil.getResourceId(this, "layout",
				"cq_traffic_myroute_operate");
		View view = getInflater().inflate(myroute_operate, null);

		int ListView1 = MyUtil.getResourceId(this, "id", "ListView");
		ListView listView = (ListView) view.findViewById(ListView1);
		mylistfav = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// A title is put only while i is 0. Otherwise the single row's map has no ItemTitle and
		// the row shows no text.
		if (i == 0) {
			map.put("ItemTitle", "添加到我的路线");
		}
		mylistfav.add(map);
		int myroute_list = MyUtil.getResourceId(this, "layout",
				"cq_traffic_myroute_list");
		int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");
		SimpleAdapter mSchedule = new SimpleAdapter(this, mylistfav,
				myroute_list, new String[] { "ItemTitle" },
				new int[] {ItemTitle });
		listView.setAdapter(mSchedule);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				getMyRoadList();
				// alertdialog is assigned when the builder creates the dialog, before any row can
				// be tapped, so it is set when this runs.
				alertdialog.dismiss();
			}

		});
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("路线操作");
		builder.setView(view);
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		alertdialog = builder.create();
		return alertdialog;
	}

	/**
	 * Read-only dialog that shows Environment.ABOUT at text size 15 and closes with its single
	 * button.
	 */
	private Dialog buildDialog3(Context context) {
		int lulutong_shuoming = MyUtil.getResourceId(this, "layout",
				"cq_traffic_lulutong_shuoming");
		View view = getInflater().inflate(lulutong_shuoming, null);

		int tip1 = MyUtil.getResourceId(this, "id", "tip");
		TextView tip = (TextView) view.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText(Environment.ABOUT);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("关于");
		builder.setView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		return builder.create();
	}

	/**
	 * Custom-styled route picker built from myroadlist. It has one row per route and a final row
	 * that opens the new-route dialog.
	 */
	private Dialog buildDialog5(Context context) {
		int myroute_operate = MyUtil.getResourceId(this, "layout",
				"cq_traffic_myroute_operate");
		View dialogView = getInflater().inflate(myroute_operate, null);

		int selectorDialog = MyUtil.getResourceId(this, "style",
				"selectorDialog");
		addroad_dialog = new Dialog(this, selectorDialog);
		addroad_dialog.setContentView(dialogView);
		addroad_dialog.setCanceledOnTouchOutside(true);

		// The dialog is shown before its window attributes are changed. The width is then set to
		// 90% of the display and the alpha to 0.8. For example, a display 1080 px wide gives a
		// width of 972.
		addroad_dialog.show();

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = addroad_dialog.getWindow()
				.getAttributes();
		lp.width = (int) (display.getWidth() * 0.9); // 设置宽度
		lp.alpha = 0.8f; // 设置透明度
		addroad_dialog.getWindow().setAttributes(lp);

		int ListView1 = MyUtil.getResourceId(this, "id", "ListView");
		// Assigns the activity's listView field, so after this it points at the dialog's list and
		// no longer at ListView02 from onCreate.
		listView = (ListView) dialogView.findViewById(ListView1);

		int btn_301 = MyUtil.getResourceId(this, "id", "btn_30");
		Button btn_30 = (Button) dialogView.findViewById(btn_301);

		btn_30.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addroad_dialog.dismiss();
			}
		});
		mylist2 = new ArrayList<HashMap<String, String>>();
		System.out.println("myroadlist.size:----------------------:"
				+ myroadlist.size());
		for (AllRoadMyRoadInfo info : myroadlist) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ItemTitle", info.getName());
			mylist2.add(map);
		}
		// Trailing row, whose position always equals myroadlist.size(). With 3 routes, rows 0 to 2
		// are routes and row 3 is this one.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ItemTitle", "点选线路名称添加路口");
		mylist2.add(map);
		int myroute_list = MyUtil.getResourceId(this, "layout",
				"cq_traffic_myroute_list");
		int ItemText = MyUtil.getResourceId(this, "id", "ItemText");
		int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");
		mSchedule2 = new SimpleAdapter(this, mylist2, myroute_list,
				new String[] { "ItemTitle", "ItemText" }, new int[] { ItemTitle,
						ItemText });
		listView.setAdapter(mSchedule2);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				addroad_dialog.dismiss();

				// The trailing row opens dialog 11 and removes dialog 5 so it is rebuilt next
				// time. Any other row adds Environment.FAV_VID, stored by the long press that
				// opened this dialog, to the route at the same index.
				if (position == myroadlist.size()) {
					showDialog(11);
					removeDialog(5);
				} else {
					String name = myroadlist.get(position).getName();
					String mid = myroadlist.get(position).getMid();
					Log.i("***", "name=" + name + "mid=" + mid + "vid="
							+ Environment.FAV_VID);
					addMyRoad(mid, Environment.FAV_VID);
				}
			}
		});

		addroad_dialog.setCanceledOnTouchOutside(true);
		System.out.println("------addroad_dialog-------" + addroad_dialog);
		return addroad_dialog;
	}

	/**
	 * Same layout as the about dialog, filled with Environment.caozuoshuoming instead.
	 */
	private Dialog buildDialog6(Context context) {
		int lulutong_shuoming = MyUtil.getResourceId(this, "layout",
				"cq_traffic_lulutong_shuoming");
		View view = getInflater().inflate(lulutong_shuoming, null);

		int tip1 = MyUtil.getResourceId(this, "id", "tip");
		TextView tip = (TextView) view.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText(Environment.caozuoshuoming);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("操作说明");
		builder.setView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		return builder.create();
	}

	/**
	 * Asks for a new route name. Confirming creates the route through addMyRoad2, seeded with the
	 * current favourite vid.
	 */
	private Dialog buildDialog11(Context context) {
		int myroute_add = MyUtil.getResourceId(this, "layout",
				"cq_traffic_myroute_add");
		View view = getInflater().inflate(myroute_add, null);

		int selectorDialog = MyUtil.getResourceId(this, "style",
				"selectorDialog");
		addroad_dialog1 = new Dialog(this, selectorDialog);
		addroad_dialog1.setContentView(view);
		addroad_dialog1.setCanceledOnTouchOutside(true);

		addroad_dialog1.show();
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = addroad_dialog1.getWindow()
				.getAttributes();
		lp.width = (int) (display.getWidth() * 0.9); // 设置宽度
		lp.alpha = 0.8f; // 设置透明度
		addroad_dialog1.getWindow().setAttributes(lp);
		addroad_dialog1.setCanceledOnTouchOutside(true);

		int routename1 = MyUtil.getResourceId(this, "id", "routename");
		routename = (EditText) view.findViewById(routename1);

		int routetitle1 = MyUtil.getResourceId(this, "id", "routetitle");
		routetitle = (TextView) view.findViewById(routetitle1);
		routename.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
				System.out.println("s=" + s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = routename.getSelectionStart();
				selectionEnd = routename.getSelectionEnd();
			}
		});
		routetitle.setText("请输入新的路线名");

		int btn_30 = MyUtil.getResourceId(this, "id", "btn_30");
		Button btn_32 = (Button) view.findViewById(btn_30);
		btn_32.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty name only shows a toast and leaves the dialog open. Any other name is
				// URL-encoded as GBK, so "A B" becomes "A+B". It is sent with mid "0" and a
				// routestr of FAV_VID plus a comma, so vid "12" becomes "12,".
				if (routename.getText().toString().equals("")) {
					CommonUI.showToast(AllRoadsVideo.this, "您输入的信息不正确");
				} else {
					try {
						addMyRoad2(URLEncoder.encode(routename.getText()
								.toString(), "gbk"), "0", Environment.FAV_VID
								+ ",");
					} catch (UnsupportedEncodingException e) {

						e.printStackTrace();
					}
					// This runs after the try, so the dialog closes even when the encoding step
					// fails and no request is sent.
					addroad_dialog1.dismiss();
				}
			}
		});
		int btn_31 = MyUtil.getResourceId(this, "id", "btn_31");
		final Button btn_33 = (Button) view.findViewById(btn_31);
		btn_33.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addroad_dialog1.dismiss();
			}
		});
		addroad_dialog1.setCanceledOnTouchOutside(true);
		return addroad_dialog1;
	}

	/**
	 * Both the OK button and cancelling the dialog (for example with Back) finish the activity.
	 */
	private Dialog buildDialog24(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(Environment.CLOSEWIFI1);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				AllRoadsVideo.this.finish();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				AllRoadsVideo.this.finish();
			}
		});
		return builder.create();
	}

	protected void onDestroy() {
		// roaddapter is set in onCreate. The null check covers an activity destroyed before
		// onCreate reached that point.
		if (roaddapter != null) {
			roaddapter.close();
		}
		super.onDestroy();
	}

	private LayoutInflater getInflater() {
		LayoutInflater inflater = (LayoutInflater) (getApplicationContext())
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater;
	}

	/**
	 * Posts Environment.FAV_VID to Environment.save_video and reports the outcome through Result
	 * and a toast.
	 */
	public void saveVideo() {
		this.Result = 0;

		dialog = new ProgressDialog(AllRoadsVideo.this);
		dialog.setMessage("正在操作,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				switch (Result) {
				case -11:
					CommonUI.showToast(AllRoadsVideo.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(AllRoadsVideo.this, "解析数据失败");
					break;
				case -13:
					CommonUI.showToast(AllRoadsVideo.this, "请求服务出错...");
					break;
				case -14:
					CommonUI.showToast(AllRoadsVideo.this,
							MyUtil.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value,
									String.valueOf(10)));
					break;
				case 0:
					CommonUI.showToast(AllRoadsVideo.this, "收藏成功");
					break;
				default:
					CommonUI.showToast(AllRoadsVideo.this, MyUtil
							.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value,
									String.valueOf(Result)));
					break;
				}
			}
		});
		dialog.show();
		/*
		 * 启动一个线程通过网络向服务器发请求
		 */
		new Thread() {
			@Override
			public void run() {
				Object[] obj;
				try {
					InputStream stream = CommonBus.httpRequestPost(
							Environment.save_video,
							new String[][] { { "vid", Environment.FAV_VID } });
					if (stream == null) {
						Result = -11;
						dialog.dismiss();
						return;
					}
					// 接收消息
					SendMailXmlParser parser = new SendMailXmlParser(stream);
					obj = parser.doInBackground();
				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				// Parser result layout: index 0 is the state flag, index 1 the error code, index 2
				// the array of results.
				String state = (String) obj[0]; // 服务器返回标志 Y／N
				String errorcode = (String) obj[1]; // 错误代码
				MailInfo infos[] = (MailInfo[]) obj[2];
				if ("Y".equals(state)) {
					// With state "Y", a first result of "E" (any case) sets -14, which shows the
					// error-table text for key "10". Any other value sets 0, which shows the
					// success toast.
					if (infos[0].getResult() != null
							&& "E".equalsIgnoreCase(infos[0].getResult())) {
						Result = -14;
						dialog.dismiss();
					} else {
						Result = 0;
						dialog.dismiss();
					}
				} else if ("N".equals(state)) {
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
				} else {// 默认
					if (infos != null && infos.length >= 1) {
						dialog.dismiss();
					} else {
						Result = -13;
						dialog.dismiss();
					}
				}
			}
		}.start();
	}

	/**
	 * Fetches the user's routes into myroadlist. onCreate calls this first, so on start a
	 * non-empty list opens dialog 5 and an empty one opens dialog 11.
	 */
	public void getMyRoadList() {
		this.routeResult = 0;

		final ProgressDialog dialog = new ProgressDialog(AllRoadsVideo.this);
		dialog.setMessage("正在操作,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		// This progress dialog is shown while the list loads. Its dismiss() runs the
		// listener, which turns the result into the next step on the UI thread.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				switch (routeResult) {
				case -11:
					CommonUI.showToast(AllRoadsVideo.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(AllRoadsVideo.this, "解析数据失败");
					break;
				case -13:
					showDialog(11);
					break;
				case 0:
					showDialog(5);
					break;
				default:
					CommonUI.showToast(AllRoadsVideo.this, MyUtil
							.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value,
									String.valueOf(routeResult)));
					break;
				}
			}
		});
		dialog.show();
		/*
		 * 启动一个线程通过网络向服务器发请求
		 */
		new Thread() {
			@Override
			public void run() {
				Object[] obj;
				try {
					InputStream stream = CommonBus.httpRequestPost(
							Environment.get_routelist,
							new String[][] { { "", "" } });
					if (stream == null) {
						routeResult = -11;
						dialog.dismiss();
						return;
					}
					// 接收消息线路
					AllRoadMyRoadListXmlParser parser = new AllRoadMyRoadListXmlParser(
							stream);
					obj = parser.doInBackground();
				} catch (Exception e) {
					routeResult = -12;
					dialog.dismiss();
					return;
				}
				String state = (String) obj[0]; // 服务器返回标志 Y／N
				String errorcode = (String) obj[1]; // 错误代码
				AllRoadMyRoadInfo infos[] = (AllRoadMyRoadInfo[]) obj[2];

				// A "Y" state only sets the result. It then falls through to the else branch below,
				// which copies the returned routes into myroadlist. Any state other than "N" is
				// handled the same way, depending on whether routes came back.
				if ("Y".equals(state)) {
					// This 0 matches the reset on entry. A state other than "Y" or "N" with routes
					// also ends at 0 and opens dialog 5.
					routeResult = 0;

				}
				if ("N".equals(state)) {
					// A "N" state carries a numeric error code; a null or non-numeric one is
					// reported as a parse failure (-12).
					routeResult = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
				} else {// 默认
					if (infos != null && infos.length >= 1) {

						System.out.println("********infos=" + infos.length
								+ " " + infos);
						ArrayList<AllRoadMyRoadInfo> list = new ArrayList<AllRoadMyRoadInfo>();
						for (AllRoadMyRoadInfo info : infos) {
							list.add(info);
						}
						System.out.println("************list=" + list.size());
						// The list is replaced before dismiss is called. When the dismiss
						// listener's showDialog(5) runs buildDialog5, it therefore reads the new
						// routes.
						myroadlist = list;

						dialog.dismiss();
					} else {
						routeResult = -13;
						dialog.dismiss();
					}
				}
			}
		}.start();
	}

	/**
	 * Adds vid to the existing route mid at Environment.get_addmyroad. The reply is parsed with
	 * the route list parser, but only its state and error code are used.
	 */
	public void addMyRoad(final String mid, final String vid) {
		this.Result = 0;

		dialog = new ProgressDialog(AllRoadsVideo.this);
		dialog.setMessage("正在操作,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				switch (Result) {
				case -1:
					CommonUI.showToast(AllRoadsVideo.this, "添加到我的路线失败");
					break;
				case -12:
					CommonUI.showToast(AllRoadsVideo.this, "解析数据失败");
					break;
				case -13:
					CommonUI.showToast(AllRoadsVideo.this, "失败");
					break;
				case 0:
					CommonUI.showToast(AllRoadsVideo.this, "添加到我的路线成功");
					break;
				case -14:
					CommonUI.showToast(AllRoadsVideo.this,
							MyUtil.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value,
									String.valueOf(10)));
					break;
				default:
					CommonUI.showToast(AllRoadsVideo.this, MyUtil
							.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value,
									String.valueOf(Result)));
					break;
				}
			}
		});
		dialog.show();
		/*
		 * 启动一个线程通过网络向服务器发请求
		 */
		new Thread() {
			@Override
			public void run() {

				try {
					Object[] obj;
					try {
						InputStream stream = CommonBus.httpRequestPost(
								Environment.get_addmyroad, new String[][] {
										{ "mid", mid }, { "vid", vid } });
						// -11 has no case in this listener, so it falls to the default branch and
						// looks up "-11" in the error table.
						if (stream == null) {
							Result = -11;
							dialog.dismiss();
							return;
						}
						// 接收消息
						AllRoadMyRoadListXmlParser parser = new AllRoadMyRoadListXmlParser(
								stream);
						obj = parser.doInBackground();
					} catch (Exception e) {
						Result = -12;
						dialog.dismiss();
						return;
					}
					String state = (String) obj[0]; // 服务器返回标志 Y／N
					String errorcode = (String) obj[1]; // 错误代码

					if ("Y".equals(state)) {
						Result = 0;
						dialog.dismiss();
					} else if ("N".equals(state)) {
						// An error code of exactly "10" (any case) becomes -14. Any other "N"
						// reply, including a null code, becomes -1, shown as a failure toast.
						if (errorcode != null && "10".equalsIgnoreCase(errorcode)) {
							Result = -14;
							dialog.dismiss();
						} else {
							Result = -1;
							dialog.dismiss();
						}
					}
				} finally {
					// Every path ends here, including the early returns and a state that is
					// neither "Y" nor "N", which leaves Result at 0. A dialog that is already
					// dismissed is not showing, so a second dismiss does not run the listener
					// again.
					dialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * Creates a route named name, with the given mid and routestr, at Environment.routesave. In
	 * the listener, success and -14 also close the route picker held in addroad_dialog. Success
	 * and -1 reload the routes with getMyRoadList, which reopens dialog 5 when the list is not
	 * empty.
	 */
	public void addMyRoad2(final String name, final String mid, final String vid) {
		this.Result = 0;

		dialog = new ProgressDialog(AllRoadsVideo.this);
		dialog.setMessage("正在操作,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				switch (Result) {
				case -1:
					CommonUI.showToast(AllRoadsVideo.this, "添加到我的路线失败");
					getMyRoadList();
					break;
				case -12:
					CommonUI.showToast(AllRoadsVideo.this, "解析数据失败");
					break;
				case -13:
					CommonUI.showToast(AllRoadsVideo.this, "...");
					break;
				case -14:
					addroad_dialog.dismiss();
					CommonUI.showToast(AllRoadsVideo.this,
							MyUtil.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value,
									String.valueOf(10)));
					break;
				case 0:
					addroad_dialog.dismiss();
					CommonUI.showToast(AllRoadsVideo.this, "添加到我的路线成功");
					getMyRoadList();
					break;
				default:
					CommonUI.showToast(AllRoadsVideo.this, MyUtil
							.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value,
									String.valueOf(Result)));
					break;
				}
			}
		});

		dialog.show();
		/*
		 * 启动一个线程通过网络向服务器发请求
		 */
		new Thread() {
			@Override
			public void run() {
				Object[] obj;
				try {
					InputStream stream = CommonBus.httpRequestPost(
							Environment.routesave, new String[][] {
									{ "routename", name }, { "mid", mid },
									{ "routestr", vid } });
					if (stream == null) {
						Result = -11;
						dialog.dismiss();
						return;
					}
					// 接收消息
					AllRoadMyRoadListXmlParser parser = new AllRoadMyRoadListXmlParser(
							stream);
					obj = parser.doInBackground();
				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				String state = (String) obj[0]; // 服务器返回标志 Y／N
				String errorcode = (String) obj[1]; // 错误代码

				if ("Y".equals(state)) {
					Result = 0;
					dialog.dismiss();
				} else if ("N".equals(state)) {
					if (errorcode != null && "10".equalsIgnoreCase(errorcode)) {
						Result = -14;
						dialog.dismiss();
					} else {
						Result = -1;
						dialog.dismiss();
					}
				} else {// 默认
					// A state that is neither "Y" nor "N" keeps Result at 0, so the listener runs
					// the success path.
					dialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * Exceptions from the post are caught and logged, so nothing reaches callers despite the
	 * throws clause.
	 */
	public void write_logout_log() throws IOException {
		try {
			CommonBus.httpPost(Environment.logout, new String[][] { { "", "" } });
		} catch (Exception e) {
			Log.i("logout", e.toString());
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Menu and view ids throughout are looked up by name at runtime through
		// MyUtil.getResourceId, not through R constants.
		int main_menu = MyUtil
				.getResourceId(this, "menu", "cq_traffic_main_menu");
		inflater.inflate(main_menu, menu);
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int about = MyUtil.getResourceId(this, "id", "about");
		int exit = MyUtil.getResourceId(this, "id", "exit");
		// The "about" item opens dialog 3. "exit" hands over to SysUtil.exitAll. Every other item
		// only reaches the superclass.
		if (item.getItemId() == about) {
			showDialog(3);
		} else if (item.getItemId() == exit) {
			SysUtil sys = new SysUtil(this);
			sys.exitAll();
		}
		return super.onMenuItemSelected(featureId, item);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, which is why they
		// come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		// This starts the route list request, and its progress dialog is shown before the content
		// view is set.
		getMyRoadList();
		int allroadsvideo = MyUtil.getResourceId(this, "layout",
				"cq_traffic_allroadsvideo");
		setContentView(allroadsvideo);
		Bundle bundle = getIntent().getExtras();
		// Without extras, type stays "" and neither query below runs, so infos stays the empty
		// list made at construction.
		if (bundle != null) {
			title = bundle.getString("title");
			cityname = bundle.getString("cityname");
			type = bundle.getString("type");
			cid = bundle.getString("cid");
			aid = bundle.getString("aid");// 小区id
			rid = bundle.getString("rid");
		}
		System.out.println("type=" + type + " cid=" + cid + " aid=" + aid
				+ " rid=" + rid);
		int videotext1 = MyUtil.getResourceId(this, "id", "videotext");
		videotext = (TextView) findViewById(videotext1);
		String videotitle = "";
		roaddapter = new RoadDbAdapter(this);
		roaddapter.open();
		// The comparison ignores case. rid or aid must parse as an int, or Integer.parseInt throws
		// and onCreate fails. A road query passes only rid, an area query only aid, with zeros in
		// the other slots.
		if ("road".equalsIgnoreCase(type)) {
			infos = roaddapter.getRoadList(0, 0, Integer.parseInt(rid));
			videotitle = title;
		}
		if ("area".equalsIgnoreCase(type)) {
			infos = roaddapter.getRoadList(0, Integer.parseInt(aid), 0);
			videotitle = title;
		}

		int TextCitys = MyUtil.getResourceId(this, "id", "TextCitys");
		int ListView02 = MyUtil.getResourceId(this, "id", "ListView02");
		textCity = (Spinner) findViewById(TextCitys);
		listView = (ListView) findViewById(ListView02);

		videotext.setText(videotitle);
		citylist = roaddapter.getCityList();
		String[] citys = new String[citylist.size()];
		for (int i = 0; i < citylist.size(); i++) {
			citys[i] = citylist.get(i).getName();
			Log.i("citylist=", citylist.get(i).getName());
		}

		// One row map per intersection, at the same index. The btn_del drawable put here is later
		// replaced by getView's online or offline background.
		mylist = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < infos.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(
					"btn_del",
					MyUtil.getResourceId(this, "drawable",
							"cq_traffic_online"));
			map.put("ItemTitle", infos.get(i).getName());
			mylist.add(map);
		}
		System.out.println("infos:" + infos.size() + ";mylist:" + mylist.size());
		int road_list_pic = MyUtil.getResourceId(this, "layout",
				"cq_traffic_road_list_pic");
		int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");
		int btn_del = MyUtil.getResourceId(this, "id", "btn_del");
		MySimpleAdapter mSchedule = new MySimpleAdapter(this, mylist,
				road_list_pic, new String[] { "ItemTitle", "btn_del" },
				new int[] { ItemTitle, btn_del });
		listView.setAdapter(mSchedule);
		// Same action as the long press on the title view in addListener. Returning true consumes
		// the event, so no item click follows it.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String vid = infos.get(arg2).getVid();
				Environment.reflushFavVid(vid);
				showDialog(5);
				return true;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// position is autoboxed to Integer, matching the boxed entries getView added, so
				// contains() compares by value.
				if (online.contains(position)) {
					CommonUI.showToast(AllRoadsVideo.this, "路口尚未上线...");
				} else{
					String vid = infos.get(position).getVid();
					SearchVideo(vid);
				}
			}
		});
	}

	/**
	 * Row adapter over mylist that styles each row from infos at the same position and wires its
	 * own click handlers. getItem and getItemId always return 0, so callers must work from
	 * positions.
	 */
	public class MySimpleAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<HashMap<String, Object>> list;
		private int layoutID;
		private String flag[];
		private int ItemIDs[];

		public MySimpleAdapter(android.content.Context context,
				java.util.ArrayList<HashMap<String, Object>> mylist,
				int layoutID, String[] flag, int[] ItemIDs) {

			this.mInflater = LayoutInflater.from(context);
			this.list = mylist;
			this.layoutID = layoutID;
			this.flag = flag;
			this.ItemIDs = ItemIDs;
		}

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int arg0) {

			return 0;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call and convertView is never reused. This also
			// resets any row that a click had disabled.
			final View view = mInflater.inflate(layoutID, null);
			for (int i = 0; i < flag.length; i++) {
				// Button extends TextView, so the Button test must come first. Otherwise the
				// delete button would be handled by the text branch.
				if (view.findViewById(ItemIDs[i]) instanceof Button) {
					Button btn = (Button) view.findViewById(ItemIDs[i]);
					btn.setTag(position);
					// Only the exact string "1" counts as online. Any other value gets the offline
					// drawable.
					if (!infos.get(position).getIfonline().equals("1")) {
						int cq_traffic_noonline = MyUtil.getResourceId(
								AllRoadsVideo.this, "drawable",
								"cq_traffic_noonline");
						btn.setBackgroundResource(cq_traffic_noonline);
					} else{
						int cq_traffic_online = MyUtil.getResourceId(
								AllRoadsVideo.this, "drawable",
								"cq_traffic_online");
						btn.setBackgroundResource(cq_traffic_online);
					}
				}

				else if (view.findViewById(ItemIDs[i]) instanceof TextView) {
					TextView tv = (TextView) view.findViewById(ItemIDs[i]);
					tv.setTag(position);
					tv.setText((String) list.get(position).get(flag[i]));// 显示内容
					String temp = infos.get(position).getIfonline();
					String tempname = infos.get(position).getName();
					String logtime = infos.get(position).getLogtime();
					System.out.println("logtime:" + logtime);
					// A logtime before the current time gives plain black text. A logtime at or
					// after now, or one that fails to parse, leaves flag false and adds the red
					// "new" prefix to the name.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd",
							Locale.CHINA);
					Date nowdate = new Date();

					// This local flag hides the adapter's flag array only inside this branch. The
					// loop condition still reads the field.
					boolean flag = false;
					try {
						Date d = sdf.parse(logtime);
						flag = d.before(nowdate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (temp.equals("1")) {
						if(!flag){
						tv.setText(Html
								.fromHtml("<font color=\"#ff0000\" font-family=\"华文行楷\" font-size=\"10px\">new "
										+ "</font><font color=\"#000000\" font-size=\"12px\">"
										+ tempname + "</font>"));
						}else{
							tv.setTextColor(Color.BLACK);
						}
					} else {
						// An offline row is recorded in online and greyed out with RGB 192, 192,
						// 192. Its name is not replaced.
						online.add(position);
						tv.setTextColor(Color.rgb(192, 192, 192));
					}
				}
			}
			addListener(view);// 调用监听器
			return view;
		}

		/**
		 * Every handler reads the row position from the view tag set in getView, so the layout
		 * must contain both btn_del and ItemTitle or the casts fail.
		 */
		public void addListener(final View convertView) {
			int btn_del = MyUtil.getResourceId(AllRoadsVideo.this, "id",
					"btn_del");
			((Button) convertView.findViewById(btn_del))
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The whole row is disabled before checking online status, so it stays
							// disabled even when the toast says the intersection is offline.
							convertView.setEnabled(false);
							int position = Integer.parseInt(v.getTag()
									.toString());
							VideoNameListInfo infoSection = infos.get(position);
							System.out.println("infoSection:" + infoSection);
							if (online.contains(position)) {
								CommonUI.showToast(AllRoadsVideo.this,
										"路口尚未上线，请浏览别的路口...");
							} else {
								vid = infoSection.getVid();
								System.out.println("vid:" + vid);
								SearchVideo(vid);
							}

						}
					});
			int ItemTitle = MyUtil.getResourceId(AllRoadsVideo.this, "id",
					"ItemTitle");
			((TextView) convertView.findViewById(ItemTitle))
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							int position = Integer.parseInt(v.getTag()
									.toString());
							final VideoNameListInfo infoSection = infos
									.get(position);
							System.out.println("infoSection:" + infoSection);
							convertView.setEnabled(false);
							if (online.contains(position)) {
								CommonUI.showToast(AllRoadsVideo.this,
										"路口尚未上线，请浏览别的路口...");
							} else {
								vid = infoSection.getVid();
								System.out.println("vid:" + vid);
								SearchVideo(vid);
							}
						}
					});
			int ItemTitle1 = MyUtil.getResourceId(AllRoadsVideo.this, "id",
					"ItemTitle");
			((TextView) convertView.findViewById(ItemTitle1))
					.setOnLongClickListener(new View.OnLongClickListener() {
						// Mirrors the list's long-click handler: it stores the vid as the
						// favourite and opens the route picker.
						public boolean onLongClick(View v) {
							int position = Integer.parseInt(v.getTag()
									.toString());
							final VideoNameListInfo infoSection = infos
									.get(position);
							Environment.reflushFavVid(infoSection.getVid());
							showDialog(5);
							return true;

						}
					});

		}
	}

	/*
	 * 检测用户的移动网络或WIFI网络是否处于可用状态
	 */
	public String getNetType() {
		// Returns the active network's type name when one is available, and "unknown" otherwise.
		String netWorkType = "unknown";
		ConnectivityManager manager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netWrokInfo = manager.getActiveNetworkInfo();
		if (netWrokInfo != null && netWrokInfo.isAvailable()) {
			netWorkType = netWrokInfo.getTypeName();
		}
		Log.i("***AllRoads.java->***network=", netWorkType);
		return netWorkType;
	}

	/**
	 * Requests stream details for vid from Environment.get_videolist, sending aid "-1", the screen
	 * size from MyUtil and the current type as mode. It then starts Player with the first entry
	 * returned.
	 */
	public void SearchVideo(final String vid) {
		this.Result = 0;
		dialog = new ProgressDialog(AllRoadsVideo.this);
		dialog.setMessage("正在加载路况视频,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				switch (Result) {
				case -11:
					CommonUI.showToast(AllRoadsVideo.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(AllRoadsVideo.this, "解析数据失败");
					break;
				case -13:
					// An empty video result also finishes this activity after the toast.
					CommonUI.showToast(AllRoadsVideo.this, "该路口视频不存在或已被停用...");
					finish();
					break;
				// Success needs nothing here because the worker thread has already started Player.
				case 0:
					break;
				default:
					CommonUI.showToast(AllRoadsVideo.this, MyUtil
							.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value,
									String.valueOf(Result)));
					break;
				}
			}
		});

		dialog.show();
		/*
		 * 启动一个线程通过网络向服务器发请求
		 */
		new Thread() {
			@Override
			public void run() {
				Object[] obj;
				try {
					int w = MyUtil.getWidth(AllRoadsVideo.this);
					int h = MyUtil.getHeith(AllRoadsVideo.this);
					InputStream stream = CommonBus
							.httpRequest(
									Environment.get_videolist,
									new String[][] { { "aid", "-1" },
											{ "vid", vid },
											{ "width", w + "" },
											{ "height",  h+ ""},
											{ "mode", type } });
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
				String state = (String) obj[0]; // 服务器返回标志 Y／N
				String errorcode = (String) obj[1]; // 错误代码
				VideoListInfo videoinfos[] = (VideoListInfo[]) obj[2];
				Log.i("state_errorcode", state + "_" + errorcode);
				System.out.println("videoinfos   " + videoinfos);
				if ("N".equals(state)) {
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
				} else {// 默认
					if (videoinfos != null && videoinfos.length >= 1) {
						ArrayList<VideoListInfo> list = new ArrayList<VideoListInfo>();
						// The copy depends on the field infos, not on videoinfos. Only element 0
						// of the list is read below.
						if (infos != null) {
							for (VideoListInfo info : videoinfos) {
								list.add(info);
							}
						}

						String name = list.get(0).getName();
						String number = list.get(0).getNumber();
						// This local vid is the one the server returned, and it hides the
						// parameter from here on.
						String vid = list.get(0).getVid();
						String vurl = list.get(0).getVurl();
						String gurl = list.get(0).getGurl();
						String linkurl = list.get(0).getLinkurl();
						String ggtype = list.get(0).getGgtype();
						String url2 = list.get(0).getUrl2();
						String width = list.get(0).getWidth();
						String height = list.get(0).getHeight();
						// A non-empty url2 is appended to vurl. For example, vurl "a/" and url2
						// "b" give "a/b".
						if (url2 != null && !"".equalsIgnoreCase(url2)) {
							vurl = vurl + url2;
						}

						String ggpix = list.get(0).getGgpix();
						String direction = list.get(0).getDirection();

						System.out.println("vid=" + vid + " title=" + name
								+"number=" +number
								+ " vurl=" + vurl + " gurl=" + gurl
								+ " linkurl=" + linkurl + " ggtype="
								+ ggtype + " width=" + width + " height="
								+ height + " ggpix=" + ggpix + " direction="
								+ direction);
						// Result is 0 on this path because it is reset on entry and not changed,
						// so Player starts before the progress dialog is dismissed.
						if (Result == 0) {
							Intent intent2 = new Intent(
									AllRoadsVideo.this,
									Player.class);
							Bundle mBundle = new Bundle();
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
					} else {
						Result = -13;
						dialog.dismiss();
					}
				}
			}
		}.start();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
