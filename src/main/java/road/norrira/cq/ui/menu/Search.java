/*
 * Road-video search screen. The user types a road name, the text is GBK-encoded and posted to a
 * search service, and the matching videos are listed. Tapping a row fetches that video's stream
 * details and starts Player; long-pressing a row stores its vid in Environment and opens a dialog
 * for adding it to one of the user's routes, or to a new one. Every network action follows the
 * same pattern: build a ProgressDialog whose dismiss listener switches on a result code, start a
 * worker thread that sets the code and then dismisses the dialog, and let the listener show a
 * toast or the next dialog. State shared across these steps is the result code, the progress
 * dialog field, the result list, the route list and Environment.FAV_VID.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.AllRoadMyRoadInfo;
import road.norrira.bus.AllRoadMyRoadListXmlParser;
import road.norrira.bus.CommonBus;
import road.norrira.bus.MailInfo;
import road.norrira.bus.SendMailXmlParser;
import road.norrira.bus.VideoListInfo;
import road.norrira.bus.VideoListXmlParser;
import road.norrira.cq.ui.CommonUI;
import road.norrira.cq.ui.MyApp;
import road.norrira.cq.ui.Player;

/**
 * 搜索视频
 */
public class Search extends Activity implements View.OnTouchListener, GestureDetector.OnGestureListener {

	/**
	 * Every request method replaces this shared progress dialog. Some worker threads dismiss
	 * whichever instance is stored here at the time they finish, so overlapping requests can close
	 * each other's dialog.
	 */
	ProgressDialog dialog = null;
	/**
	 * Current search results. Rows of ListView02 are built from this list in the same order, so a
	 * row position is used directly as an index into it.
	 */
	ArrayList<VideoListInfo> infos = new ArrayList<VideoListInfo>();
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it from
	 * worker threads run on the UI thread.
	 */
	final Handler cwjHandler = new Handler();
	EditText addr = null;
	Button search = null;
	/**
	 * Holds the dialog built for id 2, so that the dialog's own row-click handler can close it.
	 */
	Dialog alertdialog = null;
	/**
	 * Holds the new-route dialog built for id 11. The confirm and cancel buttons, and the success
	 * and code-10 branches of addMyRoad2, all dismiss it.
	 */
	Dialog addroad_dialog1 = null;
	private EditText routename;
	private TextView routetitle;
	/**
	 * Content view of the route picker built for id 5. It is reassigned each time that dialog is
	 * rebuilt.
	 */
	private View view;
	/**
	 * Route list from the last successful getMyRoadList. It is replaced with a new list rather
	 * than cleared, so a dialog already built from the old reference keeps rows and indexes that
	 * still match.
	 */
	private ArrayList<AllRoadMyRoadInfo> myroadlist = new ArrayList<AllRoadMyRoadInfo>();

	/**
	 * Vertical distance in pixels beyond which onFling treats a gesture as not horizontal and
	 * returns early.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;

	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog keeps the dialog built for each id and reuses it on later calls until
		// removeDialog(id) discards it. Builders therefore run only the first time, and any list
		// they bake in stays as it was until then. Ids with no case return null.
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = buildDialog1(this);
			break;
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
		}
		return dialog;
	}

	/**
	 * Confirmation dialog for deleting a favourite video. The positive button calls delFavVideo,
	 * which sends the vid currently held in Environment.FAV_VID.
	 */
	private Dialog buildDialog1(Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		int cq_traffic_icon = MyUtil.getResourceId(this, "drawable",
				"cq_traffic_icon");
		builder.setIcon(cq_traffic_icon);
		int app_name = MyUtil.getResourceId(this, "string", "app_name");
		builder.setTitle(app_name);
		int favdel = MyUtil.getResourceId(this, "string", "favdel");
		builder.setMessage(getText(favdel));
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				delFavVideo();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		return builder.create();
	}

	SimpleAdapter mSchedule;
	private ListView listView;
	ArrayList<HashMap<String, String>> mylist2;
	private Button btnAdd;
	TextView msg;
	TextView titleView;
	ArrayList<HashMap<String, Object>> mylistfav;

	/**
	 * Action menu with one row. Tapping it refetches the route list, whose dismiss listener then
	 * opens dialog 5 or 11, and closes this menu.
	 */
	private Dialog buildDialog2(Context context) {

		int myroute_operate = MyUtil.getResourceId(this, "layout",
				"cq_traffic_myroute_operate");
		View view = getInflater().inflate(myroute_operate, null);
		int listViewId = MyUtil.getResourceId(this, "id", "ListView");
		ListView listView = (ListView) view.findViewById(listViewId);
		mylistfav = new ArrayList<HashMap<String, Object>>();
		// This loop runs once, for i == 0, so the adapter gets exactly one row.
		for (int i = 0; i < 1; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (i == 0) {
				map.put("ItemTitle", "添加到我的路线");
			}
			mylistfav.add(map);
		}
		int myroute_list = MyUtil.getResourceId(this, "layout",
				"cq_traffic_myroute_list");
		int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");
		SimpleAdapter mSchedule = new SimpleAdapter(this, mylistfav,
				myroute_list, new String[] { "ItemTitle" },
				new int[] { ItemTitle });
		listView.setAdapter(mSchedule);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				getMyRoadList();
				alertdialog.dismiss();
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("路线操作");
		builder.setView(view);
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		alertdialog = builder.create();
		return alertdialog;
	}

	/**
	 * About box that shows Environment.ABOUT in the shared tip layout.
	 */
	private Dialog buildDialog3(Context context) {
		int lulutong_shuoming = MyUtil.getResourceId(this, "layout",
				"cq_traffic_lulutong_shuoming");
		View view = getInflater().inflate(lulutong_shuoming, null);
		int tipId = MyUtil.getResourceId(this, "id", "tip");
		TextView tip = (TextView) view.findViewById(tipId);
		tip.setTextSize(15);
		tip.setText(Environment.ABOUT);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("关于");
		builder.setView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		return builder.create();
	}

	Dialog addroad_dialog = null;
	AlertDialog addroad_dialog2 = null;

	/**
	 * Route picker. It is a plain Dialog in the selectorDialog style, not an AlertDialog, and it
	 * calls show() on itself before returning, so it is on screen by the time showDialog also
	 * displays it. Its rows are the route names from myroadlist, followed by one trailing prompt
	 * row.
	 */
	private Dialog buildDialog5(Context context) {
		int myroute_operate = MyUtil.getResourceId(this, "layout",
				"cq_traffic_myroute_operate");
		view = getInflater().inflate(myroute_operate, null);
		int selectorDialog = MyUtil.getResourceId(this, "style",
				"selectorDialog");
		addroad_dialog = new Dialog(this, selectorDialog);
		addroad_dialog.setContentView(view);
		addroad_dialog.setCanceledOnTouchOutside(true);
		addroad_dialog.show();

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = addroad_dialog.getWindow()
				.getAttributes();
		// The window is 90 percent of the screen width and slightly transparent. On a
		// 720-pixel-wide display, for example, the width becomes 648.
		lp.width = (int) (display.getWidth() * 0.9);
		lp.alpha = 0.8f;
		addroad_dialog.getWindow().setAttributes(lp);

		int btn30Id = MyUtil.getResourceId(this, "id", "btn_30");
		Button btn_30 = (Button) view.findViewById(btn30Id);
		btn_30.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addroad_dialog.dismiss();
			}
		});

		int listViewId = MyUtil.getResourceId(this, "id", "ListView");
		ListView listView = (ListView) view.findViewById(listViewId);
		// The list reference is captured at build time. Because getMyRoadList swaps in a new list
		// instead of mutating this one, positions on this dialog keep indexing the same list its
		// rows came from.
		final ArrayList<AllRoadMyRoadInfo> roads = myroadlist;
		mylist2 = new ArrayList<HashMap<String, String>>();
		for (AllRoadMyRoadInfo info : roads) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ItemTitle", info.getName());
			mylist2.add(map);
		}
		// Trailing row added after all the routes. With 2 routes it sits at position 2, which
		// equals roads.size().
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ItemTitle", "点选线路名称添加路口");
		mylist2.add(map);

		int myroute_list = MyUtil.getResourceId(this, "layout",
				"cq_traffic_myroute_list");
		int ItemText = MyUtil.getResourceId(this, "id", "ItemText");
		int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");
		SimpleAdapter mSchedule = new SimpleAdapter(this,
				mylist2, myroute_list, new String[] { "ItemTitle", "ItemText" },
				new int[] { ItemTitle, ItemText });
		listView.setAdapter(mSchedule);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// A tap on the trailing row opens the new-route dialog. Any other position indexes
				// straight into the route list these rows were built from.
				if (position == roads.size()) {
					showDialog(11);// 新建路线
					// Removing the cached dialog makes the next showDialog(5) rebuild it from the
					// current myroadlist.
					removeDialog(5);
				} else {
					String name = roads.get(position).getName();
					String mid = roads.get(position).getMid();
					Log.i("***", "name=" + name + "mid=" + mid + "vid="
							+ Environment.FAV_VID);
					// Adds the long-pressed video, whose vid is held in Environment.FAV_VID, to
					// the chosen existing route.
					Search.this.addMyRoad(mid, Environment.FAV_VID);
				}
			}
		});
		return addroad_dialog;
	}

	/**
	 * Instructions dialog. It has the same layout as the about box but shows
	 * Environment.caozuoshuoming.
	 */
	private Dialog buildDialog6(Context context) {
		int lulutong_shuoming = MyUtil.getResourceId(this, "layout",
				"cq_traffic_lulutong_shuoming");
		View view = getInflater().inflate(lulutong_shuoming, null);
		int tipId = MyUtil.getResourceId(this, "id", "tip");
		TextView tip = (TextView) view.findViewById(tipId);
		tip.setTextSize(15);
		tip.setText(Environment.caozuoshuoming);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("操作说明");
		builder.setView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		return builder.create();
	}

	/**
	 * New-route form, sized and styled like the route picker and also shown by the builder itself.
	 * The confirm button creates a route named after the entered text, holding the current
	 * favourite vid.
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
		lp.width = (int) (display.getWidth() * 0.9);
		lp.alpha = 0.8f;
		addroad_dialog1.getWindow().setAttributes(lp);
		addroad_dialog1.setCanceledOnTouchOutside(true);
		int routenameId = MyUtil.getResourceId(this, "id", "routename");
		routename = (EditText) view.findViewById(routenameId);
		int routetitleId = MyUtil.getResourceId(this, "id", "routetitle");
		routetitle = (TextView) view.findViewById(routetitleId);
		routename.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
				System.out.println("s=" + s);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				selectionStart = routename.getSelectionStart();
				selectionEnd = routename.getSelectionEnd();
			}
		});
		routetitle.setText("请输入新的路线名");
		int btn30Id = MyUtil.getResourceId(this, "id", "btn_30");
		Button confirmButton = (Button) view.findViewById(btn30Id);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty name is rejected with a toast, and the form stays open.
				if (routename.getText().toString().equals("")) {
					CommonUI.showToast(Search.this, "您输入的信息不正确");
				} else {
					try {
						// The route name is URL-encoded as GBK. The mid sent is "0", and routestr
						// is the vid followed by a comma.
						addMyRoad2(URLEncoder.encode(routename.getText()
								.toString(), "gbk"), "0", Environment.FAV_VID
								+ ",");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					addroad_dialog1.dismiss();
				}
			}
		});
		int btn31Id = MyUtil.getResourceId(this, "id", "btn_31");
		Button cancelButton = (Button) view.findViewById(btn31Id);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addroad_dialog1.dismiss();
			}
		});
		addroad_dialog1.setCanceledOnTouchOutside(true);
		return addroad_dialog1;
	}

	/**
	 * Shown when Wi-Fi use is disabled and the active network is Wi-Fi. Confirming or cancelling
	 * the dialog finishes the activity.
	 */
	private Dialog buildDialog24(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(Environment.CLOSEWIFI2);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				Search.this.finish();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				Search.this.finish();
			}
		});
		return builder.create();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		// Called before the layout is set. Its dismiss listener opens the route picker (5) on
		// success or the new-route form (11) when no routes come back, so one of these can appear
		// as soon as the screen starts.
		getMyRoadList();
		int searchLayout = MyUtil.getResourceId(this, "layout",
				"cq_traffic_search");
		setContentView(searchLayout);
		
		// When Environment.DISABLEWIFI is "Y" in any case and the active network reports type
		// WIFI, the screen shows dialog 24 and returns before any view is wired up. With no active
		// network the type stays "unknown" and the check does not fire.
		if((Environment.DISABLEWIFI !=null) && "Y".equalsIgnoreCase(Environment.DISABLEWIFI)){
			ConnectivityManager manager = (ConnectivityManager) getSystemService(
					Context.CONNECTIVITY_SERVICE);
			String netWorkType = "unknown";
			NetworkInfo netWrokInfo = manager.getActiveNetworkInfo();
			if (netWrokInfo != null && netWrokInfo.isAvailable()) {
				Log.i("***Search.java->network=", netWrokInfo.getTypeName());
				netWorkType = netWrokInfo.getTypeName();
			}
			if("WIFI".equalsIgnoreCase(netWorkType)){
				showDialog(24);
				return;
			}
		}
		
		int addrnameId = MyUtil.getResourceId(this, "id", "addrname");
		addr = (EditText) this.findViewById(addrnameId);

		int buttonSearchId = MyUtil.getResourceId(this, "id",
				"Button_search");
		search = (Button) this.findViewById(buttonSearchId);
		// Everything below is wired only when the search button has a non-blank label. Otherwise
		// the screen only shows a toast.
		if (null != search.getText().toString().trim()
				&& search.getText().toString().trim().length() >= 1) {
			addr.setFocusable(false);
			if (addr.isFocusable()) {
				if (addr.getText().toString() != null
						&& addr.getText().toString().startsWith("输入道路名称")) {
					System.out.println("addr.getText():"
							+ addr.getText().toString());
					System.out.println("boolean:"
							+ addr.getText().toString().startsWith("输入道路名称"));
					addr.setFocusable(true);
					addr.setText("");
				}
			}
			// The address box starts non-focusable. The first tap on text that begins with the
			// prompt clears it and enables touch focus so the user can type.
			addr.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (null != addr.getText().toString()
							&& addr.getText().toString()
									.startsWith("输入道路名称")) {
						addr.setFocusableInTouchMode(true);// 设置输入框可聚集
						search.setFocusable(false);// 无焦点
						addr.setText("");
					}
				}
			});

			search.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Search runs only for non-empty text that does not start with the prompt.
					// Prompt text and empty text both produce the same toast.
					if (null != addr.getText().toString()
							&& addr.getText().toString()
									.startsWith("输入道路名称")) {
						CommonUI.showToast(Search.this, "请输入搜索内容");
					} else if (null != addr.getText().toString()
							&& addr.getText().toString().length() > 0) {
						Search(addr.getText().toString());
					} else {
						CommonUI.showToast(Search.this, "请输入搜索内容");
					}
				}
			});

			int listView02Id = MyUtil.getResourceId(this, "id", "ListView02");
			listView = (ListView) findViewById(listView02Id);
			listView.setOnTouchListener(this);
			listView.setLongClickable(true);
			// mylist is the backing list of mSchedule. mUpdateResults refills this same list in
			// place, so the field must not be replaced by a new list after this point.
			mylist = new ArrayList<HashMap<String, String>>();
			for (VideoListInfo info : infos) {
				// 新建一个map
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ItemTitle", info.getNumber() + " " + info.getName());// 装道路名
				mylist.add(map);// 写入
			}
			int road_info_list = MyUtil.getResourceId(this, "layout",
					"cq_traffic_road_info_list");
			int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");
			int ItemText = MyUtil.getResourceId(this, "id", "ItemText");
			mSchedule = new SimpleAdapter(this, mylist, road_info_list,
					new String[] { "ItemTitle", "ItemText" }, new int[] {
							ItemTitle, ItemText });
			listView.setAdapter(mSchedule);
			listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Long-press stores the row's vid globally, then opens the route picker.
					// addMyRoad and addMyRoad2 later read that vid from Environment.FAV_VID.
					String vid = infos.get(arg2).getVid();
					Environment.reflushFavVid(vid);
					showDialog(5);
					return true;
				}
			});
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					String name = infos.get(position).getName();
					String vid = infos.get(position).getVid();
					Log.i("***", "name=" + name + "vid=" + vid);
					// Fetches this video's stream details and launches the player when they
					// arrive.
					Search.this.SearchVideo(vid);// 通过vid到服务器播放视频
				}
			});
			// The activity is the gesture listener. Both the list and the outer layout feed their
			// touches to it through onTouch.
			mGestureDetector = new GestureDetector(this);
			int llId = MyUtil.getResourceId(this, "id", "ll");
			LinearLayout ll = (LinearLayout) findViewById(llId);
			ll.setOnTouchListener(this);
			ll.setLongClickable(true);
		}else{
			CommonUI.showToast(this, "请输入搜索内容...");
		}
	}

	/**
	 * Result code shared by delFavVideo, saveVideo, addMyRoad, addMyRoad2 and SearchVideo. Each of
	 * them resets it to 0 on entry. Its listeners read it when the progress dialog closes, where 0
	 * means success and negative values pick a message.
	 */
	protected int Result;
	GestureDetector mGestureDetector;
	ArrayList<HashMap<String, String>> mylist;

	/**
	 * Posts the typed road name to the search service and shows the matching videos. Codes: -11
	 * means no response stream, -12 means the request or parsing threw, -13 means no matching
	 * videos, and on state "N" the server's error code is used.
	 */
	public void Search(final String name) {
		// This request keeps its own result, starting at 0, because the dismiss listener treats 0
		// as success.
		final int[] res = new int[] { 0 };
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在查询,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				switch (res[0]) {

				case 0:
					break;
				case -11:
					CommonUI.showToast(Search.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(Search.this, "解析数据失败");
					break;

				case -13:
					CommonUI.showToast(Search.this, "没有找到匹配的路口视频...");
					break;

				default:
					CommonUI.showToast(Search.this, MyUtil
							.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value, String
											.valueOf(Result)));
					break;
				}
			}
		});
		dialog.show();
		// Here the worker thread sets this request's own result and then dismisses this request's
		// own progress dialog. The dismiss listener reads that result and picks the message. The
		// result must therefore be assigned before dismiss() on every path, or the listener
		// reports the previous value.
		final ProgressDialog pd = dialog;
		new Thread() {
			public void run() {
				InputStream inputStream;
				Object[] obj;
				try {
					MyApp m = new MyApp();

					// When MyApp reports istawang as "Y", the request also carries istawang=Y.
					// Otherwise only the encoded address name is sent.
					if (null != m.getIstawang()
							&& "Y".equalsIgnoreCase(m.getIstawang().trim())) {
						inputStream = CommonBus.httpRequestPost(
								Environment.get_search, new String[][] {
										{ "addrname",
												URLEncoder
														.encode(name, "gbk") },
										{ "istawang", "Y" } });
					} else {
						inputStream = CommonBus.httpRequestPost(
								Environment.get_search, new String[][] { {
										"addrname",
										URLEncoder.encode(name, "gbk") } });
					}
					if (null == inputStream) {
						res[0] = -11;
						pd.dismiss();
						return;
					}

					obj = new VideoListXmlParser(inputStream).doInBackground();
				} catch (Exception e) {
					res[0] = -12;
					pd.dismiss();
					return;
				}
				String state = (String) obj[0];// Y
				String errorcode = (String) obj[1];
				VideoListInfo[] videoinfos = (VideoListInfo[]) obj[2];
				Log.i("state_errorcode", state + "_" + errorcode);
				if ("N".equals(state)) {
					// On state "N", the server's error code becomes this request's result. The
					// default case of the listener maps it to text through ERRORCODE_Key_Value. A
					// non-numeric code is reported as a parse failure (-12).
					res[0] = MyUtil.parseErrorCode(errorcode);
					pd.dismiss();
				} else {
					if (null == videoinfos || videoinfos.length < 1) {
						res[0] = -13;
						pd.dismiss();
						return;
					}
					Bundle b = new Bundle();
					b.putString("title", "收藏的列表如下");
					ArrayList<VideoListInfo> list = new ArrayList<VideoListInfo>();
					if (infos != null) {
						for (VideoListInfo info : videoinfos) {
							list.add(info);
						}
					}
					// The new list replaces infos before mUpdateResults is posted, so the runnable
					// builds rows from these results, and later taps index into the same list.
					infos = list;
					cwjHandler.post(mUpdateResults);
					pd.dismiss();
				}
			}
		}.start();
	}

	/**
	 * Runs on the main thread through cwjHandler. It rebuilds the rows from infos, each titled
	 * "number name"; for example, 3 results give 3 rows. It then sets the same adapter again so
	 * the list redraws.
	 */
	final Runnable mUpdateResults = new Runnable() {

		public void run() {
			mylist.clear();
			for (VideoListInfo info : infos) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ItemTitle", info.getNumber() + " " + info.getName());
				mylist.add(map);
			}
			listView.setAdapter(mSchedule);
		}

	};

	/**
	 * Deletes the favourite video whose vid is held in Environment.FAV_VID. State "Y" is a silent
	 * success, state "N" maps the server's error code, and any other state with no entries returns
	 * -13.
	 */
	public void delFavVideo() {
		Result = 0;
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在操作,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				switch (Result) {

				case 0:
					break;
				case -11:
					CommonUI.showToast(Search.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(Search.this, "解析数据失败");
					break;

				case -13:
					CommonUI.showToast(Search.this, "请求服务出错...");
					break;

				default:
					CommonUI.showToast(Search.this, MyUtil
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
				InputStream inputStream;
				Object[] obj;
				try {
					inputStream = CommonBus.httpRequestPost(
							Environment.del_fav_video, new String[][] { { "vid",
									Environment.FAV_VID } });
					if (null == inputStream) {
						Result = -11;
						dialog.dismiss();
						return;
					}

					obj = new SendMailXmlParser(inputStream).doInBackground();
				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				String state = (String) obj[0];// Y
				String errorcode = (String) obj[1];
				MailInfo[] infos = (MailInfo[]) obj[2];
				if ("Y".equals(state)) {
					Result = 0;
					dialog.dismiss();
					return;
				}
				if ("N".equals(state)) {
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
					return;
				}
				if (null == infos || infos.length < 1) {
					Result = -13;
					dialog.dismiss();
					return;
				}

				cwjHandler.post(mUpdateResults);
				dialog.dismiss();
			}
		}.start();
	}

	/**
	 * Saves the vid held in Environment.FAV_VID as a favourite. On state "Y", a first entry whose
	 * result is "E" gives -14, which shows the text stored under error key 10. Otherwise the save
	 * is reported as successful.
	 */
	public void saveVideo() {
		Result = 0;
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在操作,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				switch (Result) {

				case 0:
					CommonUI.showToast(Search.this, "收藏成功");
					break;
				case -11:
					CommonUI.showToast(Search.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(Search.this, "解析数据失败");
					break;

				case -13:
					CommonUI.showToast(Search.this, "请求服务出错...");
					break;

				case -14:
					CommonUI.showToast(Search.this, MyUtil
							.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value, String
											.valueOf(10)));
					break;

				default:
					CommonUI.showToast(Search.this, MyUtil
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
				InputStream inputStream;
				Object[] obj;
				try {
					inputStream = CommonBus.httpRequestPost(
							Environment.save_video, new String[][] { { "vid",
									Environment.FAV_VID } });
					if (null == inputStream) {
						Result = -11;
						dialog.dismiss();
						return;
					}

					obj = new SendMailXmlParser(inputStream).doInBackground();
				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				String state = (String) obj[0];// Y
				String errorcode = (String) obj[1];
				MailInfo[] infos = (MailInfo[]) obj[2];

				if ("Y".equals(state)) {
					if (null != infos[0].getResult()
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
				} else if (null == infos || infos.length < 1) {
					Result = -13;
					dialog.dismiss();
					return;
				} else {
					dialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * Fetches the user's routes. Its result lives in its own array, so other requests that reset
	 * Result do not change which dialog opens next. Code 0 opens the route picker, and -13 opens
	 * the new-route form.
	 */
	public void getMyRoadList() {
		final int[] res = new int[] { 0 };
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在操作,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				switch (res[0]) {

				case 0:
					showDialog(5);
					break;
				case -11:
					CommonUI.showToast(Search.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(Search.this, "解析数据失败");
					break;
				case -13:
					showDialog(11);
					break;
				default:
					CommonUI.showToast(Search.this, MyUtil
							.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value, String
											.valueOf(Result)));
					break;
				}
			}
		});
		dialog.show();
		// The dismiss() calls from the thread fire the listener, and the listener is what opens
		// dialog 5 or dialog 11.
		final ProgressDialog pd = dialog;
		new Thread() {
			public void run() {
				InputStream inputStream;
				Object[] obj;
				try {
					inputStream = CommonBus.httpRequestPost(
							Environment.get_routelist, new String[][] { { "",
									"" } });
					if (null == inputStream) {
						res[0] = -11;
						pd.dismiss();
						return;
					}

					obj = new AllRoadMyRoadListXmlParser(inputStream)
							.doInBackground();
				} catch (Exception e) {
					res[0] = -12;
					pd.dismiss();
					return;
				}
				String state = (String) obj[0];// Y
				String errorcode = (String) obj[1];
				AllRoadMyRoadInfo[] infos = (AllRoadMyRoadInfo[]) obj[2];

				// State "Y" sets 0 but does not return, so an empty route list still falls through
				// to -13 below, and the user is sent to the new-route form.
				if ("Y".equals(state)) {
					res[0] = 0;
				}

				if ("N".equals(state)) {
					res[0] = MyUtil.parseErrorCode(errorcode);
					pd.dismiss();
					return;
				} else if (null == infos || infos.length < 1) {
					res[0] = -13;
					pd.dismiss();
					return;
				}
				System.out.println("********infos=" + infos.length + " "
						+ infos);
				ArrayList<AllRoadMyRoadInfo> list = new ArrayList<AllRoadMyRoadInfo>();
				for (AllRoadMyRoadInfo info : infos) {
					list.add(info);
				}
				System.out.println("************list=" + list.size());
				// Assigned before dismiss, so the dialog 5 opened by the listener, if it is built
				// now, lists these routes.
				myroadlist = list;
				pd.dismiss();
			}
		}.start();
	}

	/**
	 * Adds a video to an existing route identified by mid. State "Y" gives 0, which closes the
	 * picker and shows a success toast. State "N" with code "10" gives -14, which also closes the
	 * picker. Any other "N" gives -1.
	 */
	public void addMyRoad(final String mid, final String vid) {
		Result = 0;
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在操作,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				switch (Result) {

				case 0:
					addroad_dialog.dismiss();
					CommonUI.showToast(Search.this, "添加到我的路线成功");
					break;
				case -1:
					CommonUI.showToast(Search.this, "添加到我的路线失败");
					break;
				case -12:
					CommonUI.showToast(Search.this, "解析数据失败");
					break;
				case -13:
					CommonUI.showToast(Search.this, "...");
					break;

				case -14:
					addroad_dialog.dismiss();
					CommonUI.showToast(Search.this, MyUtil
							.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value, String
											.valueOf(10)));
					break;

				default:
					CommonUI.showToast(Search.this, MyUtil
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
				InputStream inputStream;
				Object[] obj;
				try {
					inputStream = CommonBus.httpRequestPost(
							Environment.get_addmyroad, new String[][] {
									{ "mid", mid }, { "vid", vid } });
					if (null == inputStream) {
						Result = -11;
						dialog.dismiss();
						return;
					}

					obj = new AllRoadMyRoadListXmlParser(inputStream)
							.doInBackground();
				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				String state = (String) obj[0];// Y
				String errorcode = (String) obj[1];
				if ("Y".equals(state)) {
					Result = 0;
					dialog.dismiss();
					return;
				} else if ("N".equals(state)) {
					if (null != errorcode
							&& "10".equalsIgnoreCase(errorcode)) {
						Result = -14;
						dialog.dismiss();
						return;
					}
					Result = -1;
					dialog.dismiss();
					return;
				} else {
					dialog.dismiss();
					return;
				}
			}
		}.start();
	}

	/**
	 * Creates a route with the given encoded name, mid and routestr. Result codes match addMyRoad,
	 * but success closes the new-route form and calls getMyRoadList again, whose listener then
	 * opens the route picker.
	 */
	public void addMyRoad2(final String name, final String mid, final String vid) {
		Result = 0;
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在操作,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				switch (Result) {

				case 0:
					addroad_dialog1.dismiss();
					CommonUI.showToast(Search.this, "添加到我的路线成功");
					getMyRoadList();
					break;
				case -1:
					CommonUI.showToast(Search.this, "添加到我的路线失败");
					break;
				case -12:
					CommonUI.showToast(Search.this, "解析数据失败");
					break;
				case -13:
					CommonUI.showToast(Search.this, "...");
					break;

				case -14:
					addroad_dialog1.dismiss();
					CommonUI.showToast(Search.this, MyUtil
							.getDisplayStringFromStringKey(
									Environment.ERRORCODE_Key_Value, String
											.valueOf(10)));
					break;

				default:
					CommonUI.showToast(Search.this, MyUtil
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
				InputStream inputStream;
				Object[] obj;
				try {
					inputStream = CommonBus.httpRequestPost(
							Environment.routesave, new String[][] {
									{ "routename", name }, { "mid", mid },
									{ "routestr", vid } });
					if (null == inputStream) {
						Result = -11;
						dialog.dismiss();
						return;
					}

					obj = new AllRoadMyRoadListXmlParser(inputStream)
							.doInBackground();
				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				String state = (String) obj[0];// Y
				String errorcode = (String) obj[1];
				if ("Y".equals(state)) {
					Result = 0;
					dialog.dismiss();
					return;
				} else if ("N".equals(state)) {
					if (null != errorcode
							&& "10".equalsIgnoreCase(errorcode)) {
						Result = -14;
						dialog.dismiss();
						return;
					}
					Result = -1;
					dialog.dismiss();
					return;
				} else {
					dialog.dismiss();
					return;
				}
			}
		}.start();
	}

	/**
	 * Inflater taken from the application context. All dialog layouts in this class are inflated
	 * through it.
	 */
	private LayoutInflater getInflater() {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity. The method returns false for every key without calling
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		int main_menu = MyUtil.getResourceId(this, "menu", "cq_traffic_main_menu");
		inflater.inflate(main_menu, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Menu ids are looked up by name on each selection. "about" opens dialog 3, and "exit"
		// asks SysUtil to close everything.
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

	/**
	 * Posts the IMSI with an empty lid. Any exception from the post is logged and not rethrown.
	 */
	public void write_logout_log() throws IOException {
		try {
			CommonBus.httpPost(Environment.logout, new String[][] {
					{ "imsi", Environment.IMSI }, { "lid", "" } });
		} catch (Exception e) {
			Log.i("logout", e.toString());
		}
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		// Every gesture callback returns false, so touches passed through onTouch still reach the
		// list's normal click and long-click handling.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			System.out.println("X1==" + e1.getX());
			System.out.println("X2==" + e2.getX());
			// A fling that moves more than 250 pixels vertically is ignored. For example, going
			// from y=100 to y=400 is a distance of 300, so the method returns early.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
				return false;
			}
			if (e1.getX() - e2.getX() > 0) {
			} else if (e2.getX() - e1.getX() > 0) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Shared by the list and the outer layout. The return value is the detector's, which is
		// false whenever the callbacks above decline the event.
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * Requests the details for one vid, sending the screen width and height, and starts Player
	 * with the first entry returned. Code -13, meaning no entries, shows a toast and also finishes
	 * this activity.
	 */
	public void SearchVideo(final String vid) {
		Result = 0;
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载路况视频,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				switch (Result) {

				case 0:
					break;
				case -11:
					CommonUI.showToast(Search.this, "服务器忙,请稍候再查询");
					break;
				case -12:
					CommonUI.showToast(Search.this, "解析数据失败");
					break;
				case -13:
					CommonUI.showToast(Search.this, "该路口视频不存在或已被停用...");
					Search.this.finish();
					break;

				default:
					CommonUI.showToast(Search.this, MyUtil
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
				InputStream inputStream;
				Object[] obj;
				try {
					int screenWidth = MyUtil
							.getWidth(Search.this);
					int screenHeight = MyUtil
							.getHeith(Search.this);
					// This request uses CommonBus.httpRequest with aid fixed at "-1", unlike the
					// POST calls used elsewhere in this class.
					inputStream = CommonBus.httpRequest(
							Environment.get_videolist, new String[][] {
									{ "aid", "-1" }, { "vid", vid },
									{ "width", screenWidth + "" },
									{ "height", screenHeight + "" } });
					if (null == inputStream) {
						Result = -11;
						dialog.dismiss();
						return;
					}

					obj = new VideoListXmlParser(inputStream).doInBackground();
				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				String state = (String) obj[0];// Y
				String errorcode = (String) obj[1];
				VideoListInfo[] videoinfos = (VideoListInfo[]) obj[2];
				Log.i("state_errorcode", state + "_" + errorcode);
				if ("N".equals(state)) {
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
				} else {
					if (null == videoinfos || videoinfos.length < 1) {
						Result = -13;
						dialog.dismiss();
						return;
					}
					ArrayList<VideoListInfo> list = new ArrayList<VideoListInfo>();
					if (infos != null) {
						for (VideoListInfo info : videoinfos) {
							list.add(info);
						}
					}
					String name = list.get(0).getName();
					String number = list.get(0).getNumber();
					String vid = list.get(0).getVid();
					String vurl = list.get(0).getVurl();
					String gurl = list.get(0).getGurl();
					String linkurl = list.get(0).getLinkurl();
					String ggtype = list.get(0).getGgtype();
					String url2 = list.get(0).getUrl2();
					String width = list.get(0).getWidth();
					String height = list.get(0).getHeight();
					// A non-empty url2 is appended to vurl. For example, vurl "a" and url2 "b"
					// give "ab".
					if (null != url2 && !"".equalsIgnoreCase(url2)) {
						vurl = vurl + url2;
					}
					String ggpix = list.get(0).getGgpix();
					String direction = list.get(0).getDirection();
					System.out.println("vid=" + vid + " " + "title=" + name
							+ " " + "vurl=" + vurl + " " + "gurl=" + gurl
							+ " " + "linkurl=" + linkurl + " " + "ggtype="
							+ ggtype + " " + "width=" + width + " height="
							+ height + " " + "ggpix=" + ggpix + " "
							+ "direction=" + direction);
					// Player receives the first entry's fields under fixed keys, and "player" is
					// always set to "playerok". The progress dialog is dismissed after the
					// activity has been started.
					if (Result == 0) {
						Intent intent = new Intent(Search.this, Player.class);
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
						intent.putExtras(mBundle);
						Search.this
								.startActivity(intent);
					}
					dialog.dismiss();
				}
			}
		}.start();
	}
}
