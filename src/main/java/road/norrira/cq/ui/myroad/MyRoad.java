/*
 * Shows the user's saved traffic routes as an expandable list, where each group is a route and
 * each child is a road crossing with a snapshot image, its time, a play button and a share button.
 * onCreate picks an empty-state layout or the list layout from the "isdata" extra; loadroad then
 * fetches the route list on a worker thread, parses it into routelist, builds the parallel
 * refreshlist and bitmaplist grids and posts refreshExpandableList to the UI handler. Numbered
 * dialogs from onCreateDialog drive adding, renaming, reordering and deleting routes. The server
 * calls in loadroad, refreshroute, routeoperate, routesnsent and roadrefresh are signed with an
 * MD5 digest over icpname, timestamp and key, and report back through the shared Result field that
 * each progress dialog's dismiss listener reads. Playing a crossing goes through SearchVideo to
 * Player, and ImageDownloadTask fills bitmaps and reports the download size to RoadFlowService.
 */
package road.norrira.cq.ui.myroad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import road.norrira.Environment;
import road.norrira.MD5;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.CommonBus;
import road.norrira.bus.VideoListInfo;
import road.norrira.bus.VideoListXmlParser;
import road.norrira.cq.ui.CommonUI;
import road.norrira.cq.ui.Player;

/**
 * 
 * 我的路线程序入口
 * 
 */
public class MyRoad extends ExpandableListActivity {

	/**
	 * Status code that a worker thread sets before dismissing its progress dialog, so the dismiss
	 * listener can choose a message: 0 is success, -1 means the reply lacked the Y state, -2 means
	 * an exception. SearchVideo also uses -11, -12, -13 or a code parsed from the reply.
	 */
	protected int Result;


	private LinearLayout about;
	private LinearLayout exit;

	private LinearLayout search;
	private LinearLayout explain;

	private Button btnAdd;
	private Button btnRefresh;

	AlertDialog alertDialog;



	
	private LayoutInflater inflater;
	private PopupWindow pop;
	private View layout;
	private ImageView img;
	private String isadd;

	/**
	 * "N" selects the empty-state layout with only an add button; it falls back to "Y" when the
	 * extra or the whole bundle is missing.
	 */
	private String isdata;

	/**
	 * Index in routelist of the expanded route. onGroupExpand sets it, refresh, rename, delete,
	 * sort and share read it, and a delete resets it to 0.
	 */
	private int myrouteposition = 0;
	/**
	 * Order string sent by routesnsent, with each crossing vid followed by a comma; vids 12 then 7
	 * give "12,7,".
	 */
	private String routestr;
	/**
	 * Child index of the crossing being acted on. getChildView overwrites it with whichever child
	 * was drawn last, so the play and share handlers set it again just before they use it.
	 */
	private int myroadposition = 0;

	/**
	 * One myrouteinfo per route; its index is the group position in the expandable list and the
	 * first index into refreshlist and bitmaplist.
	 */
	private ArrayList<myrouteinfo> routelist = new ArrayList<myrouteinfo>();
	/**
	 * Crossing list of the expanded route, handed to MyRoadAdd and cloned by the sort dialog.
	 */
	private ArrayList<myroadinfo> myroute;

	/**
	 * Sent as the icpname query parameter and used as the first part of the MD5 input for every
	 * signed request.
	 */
	private String icpname = "YOUR_ICP_NAME";

	/**
	 * Created on the UI thread, so Runnables that worker threads post here can touch the list
	 * views.
	 */
	final Handler cwjHandler = new Handler();
	RouteAdapter routeAdapter;


	/**
	 * Per route and per crossing flag: 0 means the snapshot still has to be downloaded, 1 means it
	 * was decoded into bitmaplist or a wait placeholder is shown. It must keep the same shape as
	 * routelist.
	 */
	private ArrayList<ArrayList<Integer>> refreshlist = new ArrayList<ArrayList<Integer>>();
	/**
	 * Decoded snapshot for each route and crossing, the same shape as refreshlist, holding null
	 * until its download finishes.
	 */
	private ArrayList<ArrayList<Bitmap>> bitmaplist = new ArrayList<ArrayList<Bitmap>>();
	/**
	 * One flag per child of the last group whose count was asked for; 1 marks that the download
	 * size of that child was already reported through flowsave. getChildrenCount rebuilds it with
	 * zeros.
	 */
	private ArrayList<Integer> childlist = new ArrayList<Integer>();
	ProgressDialog dialog = null;
	Dialog alertdialog = null;
	Dialog alertDialog1 = null;

	private EditText routename;
	private Button btn_30;
	private Button btn_31;
	private Button btn_32;
	private Button btn_33;

	/**
	 * 1 for rename and 2 for delete; it is kept in a field so both the worker thread and the
	 * dismiss listener of routeoperate can read it.
	 */
	private int mtype;
	private String mroutename;

	/**
	 * Server id of the expanded route, sent as the mid parameter when renaming, deleting and
	 * saving the order.
	 */
	private int myrouteid;
	private String myroutename;
	/**
	 * Working copy of myroute for the sort dialog. ArrayList.clone copies only the list, so the
	 * myroadinfo items and their sn values are shared with myroute.
	 */
	private ArrayList<myroadinfo> snroute;
	/**
	 * Row data for whichever list dialog built it last: buildDialog2, buildDialog14 or refreshList
	 * each replace it.
	 */
	ArrayList<HashMap<String, Object>> mylist;
	ListView listView;

	/**
	 * Vid of the crossing being refreshed, copied on the UI thread before the worker thread
	 * starts.
	 */
	private int mvid;


	public TextView tip;

	GestureDetector mGestureDetector;

	SharedPreferences mSettings;

	ArrayList<VideoListInfo> infos = new ArrayList<VideoListInfo>();
	String gotostr = "";

	private int i =1;
	double flow = 0.0;
	double count_flow = 0.0;

	Dialog addroad_dialog = null;

	// 重新加载ExpandableList的数据
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			// Builds a new adapter over the current data, or switches to the empty screen when no
			// routes are left.
			refreshExpandableList();
		}
	};
	// 刷新ExpandableList的表格
	final Runnable mUpdateResultsChange = new Runnable() {
		public void run() {
			// Only notifies the existing routeAdapter, so it needs an adapter that
			// refreshExpandableList has already set.
			refreshExpandableList1();
		}
	};
	
	/**
	 * Maps dialog ids to their builders; any other id, 4 included, returns null. Builders 1, 2, 5,
	 * 13 and 14 call show() themselves before returning, while 3, 6 and 24 are shown by the
	 * framework.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case 1:
			dialog=buildDialog1(this);
			break;
		case 2:
			dialog=buildDialog2(this);
			break;
		case 3:
			dialog=buildDialog3(this);
			break;
		case 5:
			dialog=buildDialog5(this);
			break;
		case 6:
			dialog=buildDialog6(this);
			break;
		case 13:
			dialog=buildDialog13(this);
			break;
		case 14:
			dialog=buildDialog14(this);
			break;
		case 24:
			dialog=buildDialog24(this);
			break;
		default:
			break;
		}
		return dialog;
	}
	/**
	 * Removing dialogs 1, 2, 5, 13, 14 and 24 drops the cached instance, so the next showDialog
	 * calls onCreateDialog again and rebuilds from the current myroutename, myroute and mylist.
	 * Dialogs 3 and 6 stay cached after their first build.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		case 1:

			removeDialog(1);

			break;
		case 2:

			removeDialog(2);

			break;
		case 5:


			removeDialog(5);
			break;
		case 13:

			removeDialog(13);


			break;

		case 14:

			removeDialog(14);


			break;	
		case 24:

			removeDialog(24);

			break;	
		default:
			break;
		}
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去掉标题栏并启用进度条
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features have to be requested before any setContentView call below, or Android
		// rejects them.
		requestWindowFeature(Window.FEATURE_PROGRESS);	



		System.out.println("GO-------------------------------------------------");
		Bundle bunde = getIntent().getExtras();
		isdata = (bunde == null) ? "Y" : (bunde.getString("isdata") == null ? "Y"
				: bunde.getString("isdata"));

		// When wifi use is disabled by configuration and the active network reports WIFI, dialog
		// 24 is shown and onCreate returns without setting a layout. That dialog finishes the
		// activity on OK or cancel.
		if(Environment.DISABLEWIFI != null && "Y".equalsIgnoreCase(Environment.DISABLEWIFI)){

			String netWorkType = getNetType();
			if ("WIFI".equalsIgnoreCase(netWorkType)) {
				showDialog(24);
				return;
			} 

		}

		if (isdata.equals("N")) {
			System.out.println("111111111111111111111111111111111111111111");

			int myroute_no = MyUtil.getResourceId(this, "layout", "cq_traffic_myroute_no");

			setContentView(myroute_no);

			final int ll1 = MyUtil.getResourceId(this, "id", "ll1");

			LinearLayout ll = (LinearLayout) findViewById(ll1);

			ll.setLongClickable(true);

			final int btn_add = MyUtil.getResourceId(this, "id", "btn_add");
			btnAdd = (Button) findViewById(btn_add);


			btnAdd.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					showDialog(1);
				}
			});
		} else {
			System.out.println("正在进入MyRoad");
			System.out.println("2222222222222222222222222222222222222");



			int myroute_yes = MyUtil.getResourceId(this, "layout", "cq_traffic_myroute_yes");

			setContentView(myroute_yes);

			final int ll1 = MyUtil.getResourceId(this, "id", "ll");

			LinearLayout ll = (LinearLayout) findViewById(ll1);

			ll.setLongClickable(true);

			getExpandableListView().setLongClickable(true);

			final int btn_add = MyUtil.getResourceId(this, "id", "btn_add");
			btnAdd = (Button) findViewById(btn_add);


			btnAdd.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					showDialog(1);

				}
			});
			final int btn_refresh = MyUtil.getResourceId(this, "id", "btn_refresh");
			btnRefresh = (Button) findViewById(btn_refresh);


			btnRefresh.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					int j =0;

					// Looks for the first expanded group; refreshroute reads myrouteposition,
					// which onGroupExpand already set to that group. With nothing expanded, an
					// empty list is reloaded from the server, and a non-empty one gets a toast
					// asking the user to pick a route.
					for(int i=0;i<routelist.size();i++){
						if(getExpandableListView().isGroupExpanded(i)){
							j++;
							refreshroute();
							break;
						}

					}

					if(j==0){
						if(routelist.size()==0){
							loadroad();	
						}else{
							showToast("请选择要刷新的路线");
						}

					}
				}
			});

			// The default arrow is hidden because getGroupView draws its own expand button
			// (btn_icon).
			getExpandableListView().setGroupIndicator(null);
			getExpandableListView().setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener(){  

				@Override  
				public void onGroupExpand(int position) { 

					// Collapsing every other group keeps at most one route open, so
					// myrouteposition always names the route whose children are on screen and
					// whose crossings the play handler reads.
					for(int i=0;i<routelist.size();i++){
						if(position!=i){
							getExpandableListView().collapseGroup(i);
						}
					}

					getExpandableListView().setSelectedGroup(0);

					// Copies the expanded route's list, name and server id into fields that the
					// operate, rename, sort and delete dialogs use later.
					myrouteposition = position;
					myroute = routelist.get(myrouteposition).getList();
					myroutename = routelist.get(myrouteposition).getName();

					myrouteid = routelist.get(myrouteposition).getId();

				}  

			});

			loadroad();

		}

	}


	/**
	 * 
	 * 
	 * @return 创建一个Dialog实例
	 * 
	 *  增加路线  
	 */
	private Dialog buildDialog1(Context context) { 

		// Builds the add-route dialog: a name field plus confirm (btn_30) and cancel (btn_31)
		// buttons.
		int myroute_add = MyUtil.getResourceId(this, "layout", "cq_traffic_myroute_add");
		View view = getInflater().inflate(myroute_add, null);

		int selectorDialog = MyUtil.getResourceId(this, "style", "selectorDialog");

		alertDialog1 = new Dialog(this,selectorDialog);

		alertDialog1.setContentView(view);

		alertDialog1.setCanceledOnTouchOutside(true);

		alertDialog1.show();

		WindowManager windowManager = getWindowManager();  
		Display display = windowManager.getDefaultDisplay();  

		WindowManager.LayoutParams lp = alertDialog1.getWindow().getAttributes(); 

		// The dialog is 90 percent of the screen width and 0.8 opaque; a 720-pixel-wide screen
		// gives 648 pixels.
		lp.width = (int) (display.getWidth()*0.9);
		lp.alpha=0.8f;

		alertDialog1.getWindow().setAttributes(lp); 


		final int routename1 = MyUtil.getResourceId(this, "id", "routename");

		routename = (EditText)view.findViewById(routename1);


		final int btn_301 = MyUtil.getResourceId(this, "id", "btn_30");

		btn_30 = (Button)view.findViewById(btn_301);




		btn_30.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// An empty name or a name already in routelist shows a toast. Otherwise MyRoadAdd
				// opens with mid 0 for a new route and sn one past the current count, so three
				// routes give sn 4. This activity finishes first, so it is rebuilt when the user
				// comes back.
				if(routename.getText().toString().equals("")){
					showToast("您输入的信息不正确");

				}
				else if(isExistsRoute(routename.getText().toString())){
					showToast("该路线已经存在");
				}
				else{
					Intent i = new Intent(MyRoad.this,MyRoadAdd.class);
					Bundle mBundle=new Bundle();
					mBundle.putInt("mid", 0);
					mBundle.putInt("sn", routelist.size()+1);
					mBundle.putString("routename", routename.getText().toString());
					i.putExtras(mBundle);
					finish();
					startActivity(i);

				}

				// Runs after every branch, so the dialog closes whether or not the name was
				// accepted.
				alertDialog1.dismiss();
			}
		});


		final int btn_311 = MyUtil.getResourceId(this, "id", "btn_31");

		btn_31 = (Button)view.findViewById(btn_311); 


		btn_31.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				alertDialog1.dismiss();
			}
		});  


		routename.addTextChangedListener(new TextWatcher(){

			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
				System.out.println("s="+s);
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

		alertDialog1.setCanceledOnTouchOutside(true);

		// Looks up the private mAlert field by reflection and swaps its mHandler for a new
		// Handler. Any failure in the lookup is caught and printed, so the dialog is still
		// returned.
		try {
			// 得到 mAlert 成员。
			Field field = alertDialog1.getClass().getDeclaredField("mAlert");
			// 允许访问private
			field.setAccessible(true);
			// 得到 mAlert 的实例
			Object obj = field.get(alertDialog1);

			// 得到mAlert的mHandler 成员
			field = obj.getClass().getDeclaredField("mHandler"); 
			// 允许访问private
			field.setAccessible(true);
			// 把 mHandler又换成自己自己定义的handler。
			field.set(obj, new Handler());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return alertDialog1;

	}
	/**
	 * Builds the route operations menu with four fixed rows: rename, change crossings, reorder and
	 * delete. Each acts on the route recorded by onGroupExpand.
	 */
	private Dialog buildDialog2(Context context) {

		int myroute_operate = MyUtil.getResourceId(this, "layout", "cq_traffic_myroute_operate");

		View view = getInflater().inflate(myroute_operate, null);

		int selectorDialog = MyUtil.getResourceId(this, "style", "selectorDialog");

		alertdialog = new Dialog(MyRoad.this,selectorDialog);           

		alertdialog.setContentView(view);


		alertdialog.setCanceledOnTouchOutside(true);

		alertdialog.show();

		WindowManager windowManager = getWindowManager();  
		Display display = windowManager.getDefaultDisplay();  

		WindowManager.LayoutParams lp = alertdialog.getWindow().getAttributes(); 

		lp.width = (int) (display.getWidth()*0.9);
		lp.alpha=0.8f;

		alertdialog.getWindow().setAttributes(lp); 


		int ListView1 = MyUtil.getResourceId(this, "id", "ListView");

		ListView listView = (ListView) view.findViewById(ListView1);

		final int btn_301 = MyUtil.getResourceId(this, "id", "btn_30");

		btn_30 = (Button)view.findViewById(btn_301);

		btn_30.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				alertdialog.dismiss();
			} 
		});   
		mylist = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 4; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			if(i==0){
				map.put("ItemTitle", "修改名称");
			}
			if(i==1){
				map.put("ItemTitle", "增减路口");
			}

			if(i==2){
				map.put("ItemTitle", "重排顺序");
			}

			if(i==3){
				map.put("ItemTitle", "删除路线");
			}
			mylist.add(map);
		}		

		int myroute_list = MyUtil.getResourceId(this, "layout", "cq_traffic_myroute_list");

		int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");

		SimpleAdapter mSchedule = new SimpleAdapter(this, mylist, 
				myroute_list,
				new String[]{"ItemTitle"},
				new int[]{ItemTitle});


		listView.setAdapter(mSchedule); 

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				// Row 0 opens the rename dialog 13. Row 1 reopens MyRoadAdd with this route's id,
				// its sn (position plus one), its name and its crossing list, and finishes this
				// activity. Row 2 opens the sort dialog 14 and row 3 the delete confirmation 5.
				if(position==0){
					showDialog(13);
				}			

				if(position==1){
					Intent i = new Intent(MyRoad.this,MyRoadAdd.class);
					Bundle mBundle=new Bundle();
					mBundle.putInt("mid", myrouteid);
					mBundle.putInt("sn", myrouteposition+1);
					mBundle.putString("routename", myroutename);
					i.putExtras(mBundle);
					i.putExtra("myroute", myroute);
					finish();
					startActivity(i);
				}
				if(position==2){
					showDialog(14);
				}	
				if(position==3){
					showDialog(5);
				}	
				// The menu closes after any row, including those that started another dialog or
				// activity.
				alertdialog.dismiss();

			} 
		});

		return alertdialog;

	}

	/**
	 * About dialog whose text comes from Environment.ABOUT. It is returned unshown, and
	 * onPrepareDialog leaves id 3 cached, so it is built once.
	 */
	private Dialog buildDialog3(Context context) {

		int lulutong_shuoming = MyUtil.getResourceId(this, "layout", "cq_traffic_lulutong_shuoming");

		View view3 = getInflater().inflate(lulutong_shuoming, null);

		int tip1 = MyUtil.getResourceId(this, "id", "tip");


		TextView tip = (TextView)view3.findViewById(tip1);

		tip.setTextSize(15);





		tip.setText(Environment.ABOUT);  

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		int cq_traffic_icon = MyUtil.getResourceId(this, "drawable", "cq_traffic_icon");

		builder.setIcon(cq_traffic_icon);

		builder.setTitle("关于");
		builder.setView(view3);


		builder.setPositiveButton("确定",

				new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.cancel();

			}

		});

		return builder.create();
	}

	/**
	 * Delete confirmation: btn_30 calls routeoperate with type 2 and a null name, which
	 * routeoperate turns into an empty string. btn_31 only closes the dialog.
	 */
	private Dialog buildDialog5(Context context) {


		int myroute_delete = MyUtil.getResourceId(this, "layout", "cq_traffic_myroute_delete");

		View view = getInflater().inflate(myroute_delete, null);

		int selectorDialog = MyUtil.getResourceId(this, "style", "selectorDialog");


		addroad_dialog = new Dialog(MyRoad.this,selectorDialog);               

		addroad_dialog.setContentView(view);


		addroad_dialog.setCanceledOnTouchOutside(true);

		addroad_dialog.show();

		WindowManager windowManager = getWindowManager();  
		Display display = windowManager.getDefaultDisplay();  

		WindowManager.LayoutParams lp = addroad_dialog.getWindow().getAttributes(); 

		lp.width = (int) (display.getWidth()*0.9);
		lp.alpha=0.8f;

		addroad_dialog.getWindow().setAttributes(lp); 


		final int btn_30 = MyUtil.getResourceId(this, "id", "btn_30");

		Button btn_34 = (Button)view.findViewById(btn_30); 


		btn_34.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {


				routeoperate(null,2);

				addroad_dialog.dismiss();
			}
		});


		final int btn_31 = MyUtil.getResourceId(this, "id", "btn_31");

		Button btn_35 = (Button)view.findViewById(btn_31);

		btn_35.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				addroad_dialog.dismiss();
			} 
		});
		return addroad_dialog;




	}	

	/**
	 * Instructions dialog built the same way as the about dialog, with text from
	 * Environment.caozuoshuoming.
	 */
	private Dialog buildDialog6(Context context) {

		int  lulutong_shuoming = MyUtil.getResourceId(this, "layout", "cq_traffic_lulutong_shuoming");
		View view3 = getInflater().inflate(lulutong_shuoming, null);
		int tip1 = MyUtil.getResourceId(this, "id", "tip");

		TextView tip = (TextView)view3.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText(Environment.caozuoshuoming);       

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		int cq_traffic_icon = MyUtil.getResourceId(this, "drawable", "cq_traffic_icon");

		builder.setIcon(cq_traffic_icon);

		builder.setTitle("操作说明");
		builder.setView(view3);

		builder.setPositiveButton("确定",

				new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.cancel();

			}

		});

		return builder.create();
	}  

	/**
	 * Rename dialog, reusing the add layout with the field prefilled with myroutename. A non-empty
	 * name is sent through routeoperate with type 1, and an empty one shows a toast; the dialog
	 * closes either way.
	 */
	private Dialog buildDialog13(Context context) { 

		int myroute_add = MyUtil.getResourceId(this, "layout", "cq_traffic_myroute_add");

		View view = getInflater().inflate(myroute_add, null);

		int selectorDialog = MyUtil.getResourceId(this, "style", "selectorDialog");


		alertDialog1 = new Dialog(this,selectorDialog);

		alertDialog1.setContentView(view);


		alertDialog1.setCanceledOnTouchOutside(true);

		alertDialog1.show();

		WindowManager windowManager = getWindowManager();  
		Display display = windowManager.getDefaultDisplay();  

		WindowManager.LayoutParams lp = alertDialog1.getWindow().getAttributes(); 

		lp.width = (int) (display.getWidth()*0.9);
		lp.alpha=0.8f;

		alertDialog1.getWindow().setAttributes(lp); 


		final int routename1 = MyUtil.getResourceId(this, "id", "routename");

		routename = (EditText)view.findViewById(routename1);

		routename.setText(myroutename);

		final int btn_301 = MyUtil.getResourceId(this, "id", "btn_30");

		btn_30 = (Button)view.findViewById(btn_301);

		btn_30.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(routename.getText().toString().equals("")){
					showToast("您输入的信息不正确");
				}
				else{

					routeoperate(routename.getText().toString(),1);
				}

				alertDialog1.dismiss();
			}
		});


		final int btn_311 = MyUtil.getResourceId(this, "id", "btn_31");

		btn_31 = (Button)view.findViewById(btn_311); 


		btn_31.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				alertDialog1.dismiss();
				dialog.cancel();
			}
		});  



		routename.addTextChangedListener(new TextWatcher(){

			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
				System.out.println("s="+s);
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

		alertDialog1.setCanceledOnTouchOutside(true);

		try {
			// 得到 mAlert 成员。
			Field field = alertDialog1.getClass().getDeclaredField("mAlert");
			// 允许访问private
			field.setAccessible(true);
			// 得到 mAlert 的实例
			Object obj = field.get(alertDialog1);

			// 得到mAlert的mHandler 成员
			field = obj.getClass().getDeclaredField("mHandler"); 
			// 允许访问private
			field.setAccessible(true);
			// 把 mHandler又换成自己自己定义的handler。
			field.set(obj, new Handler());
		} catch (Exception e) {
			e.printStackTrace();
		}


		return alertDialog1;

	}


	/**
	 * Reorder dialog listing the expanded route's crossings with up and down buttons. Clicks
	 * change sn values in snroute, and btn_32 sends the new order through routesnsent.
	 */
	private Dialog buildDialog14(Context context) {  


		int myroute_sn = MyUtil.getResourceId(this, "layout", "cq_traffic_myroute_sn");

		View view = getInflater().inflate(myroute_sn, null);

		int selectorDialog = MyUtil.getResourceId(this, "style", "selectorDialog");


		addroad_dialog = new Dialog(MyRoad.this,selectorDialog);               

		addroad_dialog.setContentView(view);


		addroad_dialog.setCanceledOnTouchOutside(true);

		addroad_dialog.show();



		WindowManager windowManager = getWindowManager();  
		Display display = windowManager.getDefaultDisplay();  

		WindowManager.LayoutParams lp = addroad_dialog.getWindow().getAttributes(); 

		lp.width = (int) (display.getWidth()*0.9);
		lp.alpha=0.8f;


		// mylist here still holds the rows of whichever dialog built it last, since it is rebuilt
		// further down; when it has more than 7 rows the height is set to 70 percent of the
		// screen.
		if(mylist.size()>7){
			lp.height = (int) (display.getHeight() * 0.7);
		}






		addroad_dialog.getWindow().setAttributes(lp); 



		// Sorting works on a copy so the order of myroute is untouched until the server accepts
		// the new order. Because the items are shared, sn changes made here are also visible
		// through myroute.
		snroute =(ArrayList<myroadinfo>)myroute.clone();

		int ListView1 = MyUtil.getResourceId(this, "id", "ListView");

		listView = (ListView) view.findViewById(ListView1);

		mylist = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < snroute.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			String snname = snroute.get(i).getName();


			map.put("ItemTitle", snname);

			int myroutebtnup = MyUtil.getResourceId(this, "layout", "cq_traffic_myroutebtnup");

			int myroutebtndown = MyUtil.getResourceId(this, "layout", "cq_traffic_myroutebtndown");

			map.put("btn_up",myroutebtnup);
			map.put("btn_down",myroutebtndown);


			mylist.add(map);
		}
		int myroute_list1 = MyUtil.getResourceId(this, "layout", "cq_traffic_myroute_list1");

		int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");

		int btn_up = MyUtil.getResourceId(this, "id", "btn_up");

		int btn_down = MyUtil.getResourceId(this, "id", "btn_down");

		// MySimpleAdapter puts the name into the TextView and the row index into each button's
		// tag, which the up and down handlers read back.
		MySimpleAdapter mSchedule = new MySimpleAdapter(this, mylist, 
				myroute_list1,
				new String[]{"ItemTitle","btn_up","btn_down"},
				new int[]{ItemTitle,btn_up,btn_down});

		listView.setAdapter(mSchedule); 

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {


			} 
		});


		final int btn_321 = MyUtil.getResourceId(this, "id", "btn_32");

		btn_32 = (Button)view.findViewById(btn_321); 


		// Sends the order and closes; btn_33 below closes without sending.
		btn_32.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				routesnsent();

				addroad_dialog.dismiss();
			} 
		});


		final int btn_331 = MyUtil.getResourceId(this, "id", "btn_33");

		btn_33 = (Button)view.findViewById(btn_331); 


		btn_33.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				addroad_dialog.dismiss();
			} 
		});

		return addroad_dialog;


	}	

	/**
	 * Shown when wifi is disabled by configuration but active. Both OK and cancel finish the
	 * activity, so the screen never opens on wifi.
	 */
	private Dialog buildDialog24(Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);


		builder.setTitle(Environment.CLOSEWIFI1);

		builder.setPositiveButton("确定",

				new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				finish();

			}

		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override

			public void onCancel(DialogInterface dialog) {

				finish();

			}

		});

		return builder.create();

	}  		

	/**
	 * Scales to exactly w by h, using separate factors for width and height; 320x240 to 160x120
	 * uses 0.5 and 0.5, and unequal ratios stretch the image.
	 */
	public Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		System.out.println("width:"+width+";height:"+height);
		Matrix matrix = new Matrix();
		float scaleWidht = ((float) w / width);
		float scaleHeight = ((float) h / height);
		matrix.postScale(scaleWidht, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		System.out.println("newbmpWidth:"+newbmp.getWidth()+";newbmpHeight:"+newbmp.getHeight());
		return newbmp;
	} 


	/**
	 * Scales by the given factors; 2 and 2 doubles both sides, and the result is a new bitmap.
	 */
	public Bitmap big(Bitmap bitmap,float x,float y){ 
		Matrix matrix = new Matrix(); 
		matrix.postScale(x,y); //长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true); 
		return resizeBmp; 
	} 

	/**
	 * 
	 * 加载路线信息
	 * 
	 */
	public void loadroad() {
		// Shows a cancelable progress dialog, then a worker thread requests the route list. The
		// dismiss listener turns Result into a toast: nothing for 0, a load-failure message for -1
		// and a server-busy message for any other value.
		dialog = new ProgressDialog(MyRoad.this);
		dialog.setMessage("正在请求操作，请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);	
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
			@Override
			public void onDismiss(DialogInterface dialog) {
				switch(Result){
				case -1:
					showToast("路线加载失败");	

					break;
				case 0:
					break;	
				default:
					showToast("服务器忙，请稍候再试");	
					break;	
				}
				dialog.dismiss();
			}				
		});
		dialog.show();
		new Thread() {
			@SuppressWarnings("deprecation")
			public void run() {

				try {
					String Digest = new String();
					Date d = new Date();
					// The timestamp is milliseconds since the epoch; it is both sent and hashed
					// with icpname and the key, so the two have to match.
					final String time = String.format("%d", d.getTime());	
					Digest = MD5.MD5Encode(icpname+time+"YOUR_AUTH_KEY");

					String URL = Environment.roadview_get_routelist+
							"imsi="+Environment.IMSI+
							"&icpname="+icpname+
							"&timestamp="+time+
							"&authstring="+Digest;
					Log.d("aaaa",URL);
					String responseBody = "";

					InputStream stream = CommonBus.httpRequestPost(URL, null);	
					if(stream!=null){
						responseBody = MyUtil.convertStreamToString(stream);
					}	
					Log.d("aaaaa",responseBody);
					// Success is detected by searching the raw reply for the text
					// <state>Y</state>, not by parsing it.
					if(responseBody.indexOf("<state>Y</state>")!=-1){

						Result = 0;
						RouteListXmlParser parser = new RouteListXmlParser();
						parser.doInBackground(responseBody,routelist);

						// Rebuilds both grids in the shape of routelist, all flags 0 and all
						// bitmaps null, so every snapshot downloads again; routes with 3 and 2
						// crossings give [[0,0,0],[0,0]].
						refreshlist.clear();
						bitmaplist.clear();
						for(int i=0;i<routelist.size();i++){
							ArrayList<Integer> refresh = new ArrayList<Integer>(); 
							ArrayList<Bitmap> bitmap = new ArrayList<Bitmap>(); 
							for(int j=0;j<routelist.get(i).getList().size();j++){
								refresh.add(j, 0);
								bitmap.add(j, null);
							}
							refreshlist.add(i, refresh);  
							bitmaplist.add(i,bitmap);
						}

						// No routes restarts this activity with isdata N to show the empty screen;
						// otherwise the list is rebuilt on the UI thread.
						if(routelist==null||routelist.size()==0){
							Intent i = new Intent(MyRoad.this,MyRoad.class);
							Bundle mBundle=new Bundle();
							mBundle.putString("isdata", "N");
							i.putExtras(mBundle);
							startActivity(i);
							finish();


						}else{
							cwjHandler.post(mUpdateResults);

						}			

					}else{
						Result = -1;
					}
					// Result is set before this call because dismissing triggers the listener that
					// reads it. Dialog.dismiss can be called off the UI thread since the dialog
					// posts the work to its own handler.
					dialog.dismiss();
				}catch (Exception e) {
					Result=-2;
					dialog.dismiss();	
					e.printStackTrace();

				}
			}
		}.start();


	}

	/**
	 * 
	 * 刷新路线信息
	 * 
	 */
	public void refreshroute() {
		// Fetches one route again by passing its server id as mid, replaces that entry in
		// routelist and clears its download flags so getChildView downloads every snapshot of it
		// again.
		dialog = new ProgressDialog(MyRoad.this);
		dialog.setMessage("正在请求操作，请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);	
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
			@Override
			public void onDismiss(DialogInterface dialog) {
				switch(Result){
				case -1:
					showToast("路线更新失败");	

					break;
				case 0:
					break;	
				default:
					showToast("服务器忙，请稍候再试");	
					break;	
				}
				dialog.dismiss();
			}				
		});
		dialog.show();
		new Thread() {
			@SuppressWarnings("deprecation")
			public void run() {

				try {

					String Digest = new String();
					Date d = new Date();
					final String time = String.format("%d", d.getTime());	
					Digest = MD5.MD5Encode(icpname+time+"YOUR_AUTH_KEY");
					String URL = Environment.roadview_get_routelist+
							"imsi="+Environment.IMSI+
							"&mid="+routelist.get(myrouteposition).getId()+
							"&icpname="+icpname+
							"&timestamp="+time+
							"&authstring="+Digest;; 
							Log.d("aaaa",URL);
							String responseBody = "";
							InputStream stream = CommonBus.httpRequestPost(URL, null);
							if(stream != null){
								responseBody = MyUtil.convertStreamToString(stream);
							}
							if(responseBody.indexOf("<state>Y</state>")!=-1){
								Result = 0;
								myrouteinfo myroute1 = new myrouteinfo();
								RoadListXmlParser task2 = new RoadListXmlParser();
								task2.doInBackground(responseBody,myroute1);
								routelist.set(myrouteposition, myroute1);
								for(int i=0;i<refreshlist.get(myrouteposition).size();i++){
									refreshlist.get(myrouteposition).set(i, 0);
								}
								cwjHandler.post(mUpdateResults);
							}else{
								Result = -1;
							}
							dialog.dismiss();
				}catch (Exception e) {
					Result = -2;
					dialog.dismiss();
					e.printStackTrace();
				}				
			}
		}.start();

	}


	/**
	 * 
	 * 操作路线，修改、删除路线
	 * 
	 */
	public void routeoperate(String routename,int type){
		// Renames (type 1) or deletes (type 2) the route recorded by onGroupExpand. The name is
		// GBK-encoded into the URL, and mroutename and mtype are stored in fields so the thread
		// and the dismiss listener see them.
		mroutename =(routename==null)?"":routename;

		mtype = type;
		dialog = new ProgressDialog(MyRoad.this);
		dialog.setMessage("正在请求操作，请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);	
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
			@Override
			public void onDismiss(DialogInterface dialog) {
				switch(Result){
				case -1:
					if(mtype==1){
						showToast("路线修改失败");					
					}else if(mtype==2){
						showToast("路线删除失败");	
					}
					break;
				case 0:
					if(mtype==1){
						showToast("路线修改成功");					
					}else if(mtype==2){
						showToast("路线删除成功");	
					}
					break;	
				default:
					if(mtype==1){
						showToast("服务器忙，请稍候再试");					
					}else if(mtype==2){
						showToast("服务器忙，请稍候再试");	
					}
					break;	
				}
				dialog.dismiss();
			}				
		});
		dialog.show();
		new Thread() {
			@SuppressWarnings("deprecation")
			public void run() {

				try {
					String Digest = new String();
					Date d = new Date();
					final String time = String.format("%d", d.getTime());	
					Digest = MD5.MD5Encode(icpname+time+"YOUR_AUTH_KEY");
					String URL = Environment.SERVER_IP+ "/roadview_get_routeoperate.flow" +
					"?imsi=" + Environment.IMSI + 
					"&routename=" + URLEncoder.encode(mroutename,"gbk") + 
					"&type=" + mtype + 
					"&mid=" + myrouteid + 
					"&icpname=" + icpname +
					"&timestamp=" + time + 
					"&authstring=" + Digest;;
					Log.d("aaaa",URL);

					String responseBody = "";
					InputStream stream = CommonBus.httpRequestPost(URL, null);
					if(stream != null){
						responseBody = MyUtil.convertStreamToString(stream);
					}
					if(responseBody.indexOf("<state>Y</state>")!=-1){
						// The list's data changes on the main thread, where the list reads it.
						cwjHandler.post(new Runnable() {
						public void run() {
						// A rename only changes the name in place. A delete removes the same index
						// from routelist, refreshlist and bitmaplist so the three stay aligned,
						// and lowers the sn of every later route by one: sn 1, 2, 3 with the
						// second deleted leave 1 and 2.
						if(mtype==1){
							routelist.get(myrouteposition).setName(mroutename);
						}else if(mtype==2){
							routelist.remove(myrouteposition);
							refreshlist.remove(myrouteposition);
							bitmaplist.remove(myrouteposition);
							for(int i=myrouteposition;i<routelist.size();i++){
								int sn = routelist.get(i).getSn();
								sn = sn-1;
								routelist.get(i).setSn(sn);;
							}
							myrouteposition = 0;

						}					
						refreshExpandableList();
						}
						});
						// Result is set on the worker thread right after posting, and before the
						// dismiss, so the toast can appear before the posted list update has run.
						Result = 0;
					}else{
						Result = -1;
					}
					dialog.dismiss();		
				}catch (Exception e) {
					Result = -2;
					dialog.dismiss();	
					e.printStackTrace();

				}		
			}

		}.start();	
	}
	/**
	 * 
	 * 路线排序，更新序号
	 * 
	 */
	public void routesnupdate(int position,int type){
		// Type 1 moves a crossing up and any other type moves it down by trading sn values with
		// its neighbour. On sn 1, 2, 3, moving position 2 up makes it 2 and its neighbour 3, and
		// the sort then swaps their rows. The first row moving up or the last moving down changes
		// nothing but is still re-sorted. This relies on the rows being in sn order.
		if(type==1){
			if(position!=0){

				snroute.get(position).setSn(snroute.get(position).getSn()-1);
				snroute.get(position-1).setSn(snroute.get(position-1).getSn()+1);
			}
		}else{
			if(position+1!=snroute.size()){

				snroute.get(position).setSn(snroute.get(position).getSn()+1);
				snroute.get(position+1).setSn(snroute.get(position+1).getSn()-1);
			}

		}
		refreshList();	
	}


	/**
	 * Sorts snroute by sn and replaces the adapter with a new one built from fresh rows, so the
	 * row indices in button tags match snroute again.
	 */
	private void refreshList(){
		Collections.sort(snroute, cwjComparator);                                              

		mylist = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < snroute.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			String snname = snroute.get(i).getName();
			map.put("ItemTitle", snname);


			int cq_traffic_myroute11 = MyUtil.getResourceId(this, "drawable", "cq_traffic_myroute11");

			int cq_traffic_myroute12 = MyUtil.getResourceId(this, "drawable", "cq_traffic_myroute12");

			map.put("btn_up",cq_traffic_myroute11);
			map.put("btn_down",cq_traffic_myroute12);
			mylist.add(map);
		}
		int myroute_list1 = MyUtil.getResourceId(this, "layout", "cq_traffic_myroute_list1");

		int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");

		int btn_up = MyUtil.getResourceId(this, "id", "btn_up");

		int btn_down = MyUtil.getResourceId(this, "id", "btn_down");

		MySimpleAdapter mSchedule = new MySimpleAdapter(this, mylist, 
				myroute_list1,
				new String[]{"ItemTitle","btn_up","btn_down"},
				new int[]{ItemTitle,btn_up,btn_down});   
		listView.setAdapter(mSchedule);  

	}

	/**
	 * Orders crossings by ascending sn; it casts both arguments to myroadinfo.
	 */
	private final Comparator cwjComparator = new Comparator() {
		public final int compare(Object o1, Object o2) {
			int sn1 = ((myroadinfo)o1).getSn();
			int sn2 = ((myroadinfo)o2).getSn();
			return sn1 < sn2 ? -1 : (sn1 == sn2 ? 0 : 1);
		}   

	};

	/**
	 * 
	 * 提交路线排序
	 * 
	 */
	public void routesnsent(){
		// routestr is cleared first so repeated submissions do not append to the previous order.
		routestr = "";

		dialog = new ProgressDialog(MyRoad.this);
		dialog.setMessage("正在请求操作，请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);	
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
			@Override
			public void onDismiss(DialogInterface dialog) {
				switch(Result){
				case -1:
					showToast("路线排序失败");	
					break;
				case 0:
					showToast("路线排序成功");	
					break;	
				default:
					showToast("服务器忙，请稍候再试");	
					break;	
				}
				dialog.dismiss();
			}				
		});
		dialog.show();


		new Thread() {
			@SuppressWarnings("deprecation")
			public void run() {

				try {
					String Digest = new String();
					Date d = new Date();
					final String time = String.format("%d", d.getTime());	
					Digest = MD5.MD5Encode(icpname+time+"YOUR_AUTH_KEY");
					// Vids are taken in snroute's current sorted order, so the server receives the
					// order the user arranged.
					for(int i=0;i<snroute.size();i++){
						routestr += snroute.get(i).getVid()+",";
					}
					String URL = Environment.SERVER_IP+"/roadview_get_routesave.flow"+
							"?imsi="+Environment.IMSI+
							"&mid="+myrouteid+
							"&routestr="+routestr+
							"&icpname="+icpname+
							"&timestamp="+time+
							"&authstring="+Digest;
					Log.d("aaaaa",URL);

					String responseBody = "";
					InputStream stream = CommonBus.httpRequestPost(URL, null);
					if(stream!=null){
						responseBody = MyUtil.convertStreamToString(stream);
					}
					// On success the reply is parsed as the updated route, which replaces the
					// entry in routelist, and its download flags are cleared as in refreshroute.
					if(responseBody.indexOf("<state>Y</state>")!=-1){
						Result = 0;
						myrouteinfo myroute1 = new myrouteinfo();
						RoadListXmlParser task2 = new RoadListXmlParser();
						task2.doInBackground(responseBody,myroute1);
						routelist.set(myrouteposition, myroute1);
						for(int i=0;i<refreshlist.get(myrouteposition).size();i++){
							refreshlist.get(myrouteposition).set(i, 0);
						}
						cwjHandler.post(mUpdateResults);
					}else{
						Result = -1;
					}
					dialog.dismiss();	
				}catch (Exception e) {
					Result = -2;
					dialog.dismiss();	
					e.printStackTrace();
				}				
			}

		}.start();

	}


	/**
	 * 
	 * 路口分享，将路口截图以彩信的方式发送
	 * 
	 */
	public void roadshare(){

		// Shares only when the crossing's flag is 1. The bitmap is written to a file on external
		// storage named after the crossing's vid as JPEG at quality 50, and the file is then
		// attached to an ACTION_SEND intent.
		int source = (int)refreshlist.get(myrouteposition).get(myroadposition);
		System.out.println("source:"+source);
		System.out.println("myrouteposition:"+myrouteposition);
		if(source==1){
			System.out.println("地址："+(bitmaplist.get(myrouteposition).get(myroadposition)));

			Bitmap bitmap = bitmaplist.get(myrouteposition).get(myroadposition);

			String fileurl="/sdcard/road"+routelist.get(myrouteposition).getList().get(myroadposition).getVid()+".gif";
			try{
				MyUtil.createFile(fileurl,true);
				File file1=new File(fileurl);
				FileOutputStream out=new FileOutputStream(file1);
				if(bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out))
				{
					out.flush();
					out.close();
				}
			}catch(Exception e){
				e.printStackTrace();
			} 

			Uri uri = Uri.parse("file://"+fileurl);

			// The address, compose_mode, exit_on_sent and sms_body extras are read by messaging
			// apps, and the standard text, subject and stream extras by other senders.
			Intent returnIt = new Intent(Intent.ACTION_SEND);


			returnIt.putExtra("address", "");

			returnIt.putExtra("compose_mode", false);

			returnIt.putExtra("exit_on_sent", true);

			returnIt.putExtra("subject", "路况助手路况视频截图");
			returnIt.putExtra("sms_body", "我用路况助手给您分享了一个路口的实时路况视频截图，推荐您也下载一个客户端吧。   "+Environment.DOWNLOADURL); 

			returnIt.putExtra(Intent.EXTRA_STREAM, uri);

			returnIt.setType("image/gif");

			String[] to = new String[] {"service@mail.example" };

			String[] bo = new String[] {"share@mail.example" };

			returnIt.putExtra(Intent.EXTRA_TEXT, "我用路况助手给您分享了一个路口的实时路况视频截图，推荐您也下载一个客户端吧。   "+Environment.DOWNLOADURL);

			returnIt.putExtra(Intent.EXTRA_SUBJECT, "路况助手路况视频截图");



			returnIt.putExtra(Intent.EXTRA_STREAM, uri);

			Intent.createChooser(returnIt, "Choose Email Client"); 

			returnIt.putExtra(Intent.EXTRA_STREAM, uri);

			Intent.createChooser(returnIt, "Choose blog Client"); 

			startActivity(returnIt);
		}else{
			// With the flag still 0 the download has not finished, so only a wait message is
			// shown.
			showToast("请稍候，图片正在生成。");

		}

	}


	/**
	 * 
	 * 路口刷新，仅仅对单个路口进行刷新
	 * 
	 */
	public void roadrefresh() {

		// Asks the server for a fresh snapshot of one crossing. On success it stores the new
		// picture URL and time, resets that crossing's flag to 0 so getChildView downloads the new
		// image, and posts a notify on the existing adapter.
		mvid = routelist.get(myrouteposition).getList().get(myroadposition).getVid();		

		dialog = new ProgressDialog(MyRoad.this);
		dialog.setMessage("正在请求操作，请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);	
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
			@Override
			public void onDismiss(DialogInterface dialog) {
				switch(Result){
				case -1:
					showToast("路口更新失败");	

					break;
				case 0:

					break;	
				default:
					showToast("服务器忙，请稍候再试");	
					break;	
				}
				dialog.dismiss();
			}				
		});
		dialog.show();
		new Thread() {
			@SuppressWarnings("deprecation")
			public void run() {

				try {
					String Digest = new String();
					Date d = new Date();
					final String time = String.format("%d", d.getTime());	
					Digest = MD5.MD5Encode(icpname+time+"YOUR_AUTH_KEY");
					String URL = Environment.SERVER_IP + "/roadview_get_routerefresh.flow" +
					"?imsi=" + Environment.IMSI +
					"&vid=" + mvid + 
					"&icpname=" + icpname +
					"&timestamp=" + time +
					"&authstring=" + Digest;
					Log.d("aaaaa",URL);
					String responseBody = "";
					InputStream stream = CommonBus.httpRequestPost(URL, null);
					if(stream != null){
						responseBody = MyUtil.convertStreamToString(stream);
					}
					if(responseBody.indexOf("<state>Y</state>")!=-1){

						Result = 0;
						String picurl = XmlParser.getXmlValue(responseBody, "picurl");
						String pictime = XmlParser.getXmlValue(responseBody, "pictime");
						routelist.get(myrouteposition).getList().get(myroadposition).setPicurl(picurl);
						routelist.get(myrouteposition).getList().get(myroadposition).setTime(pictime);
						refreshlist.get(myrouteposition).set(myroadposition, 0);
						cwjHandler.post(mUpdateResultsChange);
					}else{
						Result = -1;
					}
					dialog.dismiss();
				}catch (Exception e) {
					Result = -2;
					dialog.dismiss();
					e.printStackTrace();
				}				
			}
		}.start();		
	}

	/**
	 * 
	 * 判断路线名称是否已存在
	 * 
	 */
	public boolean isExistsRoute(String routename){
		// Exact, case-sensitive name match over all routes, stopping at the first hit; an empty
		// routelist gives false.
		boolean result = false;
		for(int i=0;i<routelist.size();i++){
			if(routelist.get(i).getName().equals(routename)){
				result = true;
				break;
			}
		}	
		return result;

	}

	/**
	 * 
	 * 加载视频信息
	 * 
	 */
	public void SearchVideo(final String vid) {
		// Result is reset because the dismiss listener treats 0 as success. -13 (no video) also
		// finishes this activity, and unknown codes are looked up in
		// Environment.ERRORCODE_Key_Value for their message.
		Result = 0;
		dialog = new ProgressDialog(MyRoad.this);
		dialog.setMessage("正在加载路况视频,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						switch (Result) {

						case 0:
							break;
						case -11:
							CommonUI.showToast(MyRoad.this, "服务器忙,请稍候再查询");
							break;
						case -12:
							CommonUI.showToast(MyRoad.this, "解析数据失败");
							break;
						case -13:
							CommonUI.showToast(MyRoad.this,
									"该路口视频不存在或已被停用...");
							finish();
							break;
						default:
							CommonUI.showToast(MyRoad.this, MyUtil
									.getDisplayStringFromStringKey(
											Environment.ERRORCODE_Key_Value,
											String.valueOf(Result)));

						}
					}

				});
		dialog.show();

		new Thread() {
			@SuppressWarnings("deprecation")
			public void run() {
				Object[] obj;
				try {

					int w = MyUtil.getWidth(MyRoad.this);
					int h = MyUtil.getHeith(MyRoad.this);
					System.out.println("===========w="+w+"h="+h);
					String aid = "-1";

					// Requests the video list for one vid with aid -1 and the screen size, so the
					// server can fit the stream to the display.
					InputStream stream = CommonBus.httpRequest(
							Environment.get_videolist, new String[][] {
									{ "aid", aid }, { "vid", vid },
									{ "width",w + ""},
									{ "height",h + ""} });

					if (stream == null) {
						Result = -11;
						dialog.dismiss();
						return;
					}

					obj = new VideoListXmlParser(stream)
							.doInBackground();
				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				// The parser's result is an array of state string, error code string and
				// VideoListInfo array, in that order.
				String state = (String) obj[0];
				String errorcode = (String) obj[1];
				VideoListInfo[] videoinfos = (VideoListInfo[]) obj[2];

				Log.i("state_errorcode", state + "_" + errorcode);
				// State N turns the error code into Result; otherwise the first video entry is
				// used, and an empty or missing array gives -13.
				if ("N".equals(state)) {
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();

				} else if (videoinfos != null && videoinfos.length >= 1) {

					ArrayList<VideoListInfo> vectorlist = new ArrayList<VideoListInfo>();
					if (infos != null)
						for (VideoListInfo videoInfo : videoinfos) {
							vectorlist.add(videoInfo);
						}

					String name = vectorlist.get(0).getName();
					String number = vectorlist.get(0).getNumber();
					String videoid = vectorlist.get(0).getVid();
					
					
					String vurl = vectorlist.get(0).getVurl();
					String gurl = vectorlist.get(0).getGurl();
					String linkurl = vectorlist.get(0).getLinkurl();
					String ggtype = vectorlist.get(0).getGgtype();   
					
					
					
					
					String url2 = vectorlist.get(0).getUrl2();
					String width = vectorlist.get(0).getWidth();
					String height = vectorlist.get(0).getHeight();
					
					// A non-empty url2 is appended to the video URL, so "a" plus "b" gives "ab".
					if (url2 != null && !"".equalsIgnoreCase(url2)
							) {
						vurl = vurl + url2;
					}
					 

					String ggpix = vectorlist.get(0).getGgpix();

					String direction = vectorlist.get(0).getDirection();

					System.out.println("vid=" + videoid + " title="
							+ name + " vurl=" + vurl + " gurl=" + gurl
							+ " linkurl=" + linkurl+" ggtype="+ggtype+" width="+width+" height="+height+" ggpix="+ggpix+" direction="+direction);

					// Player only starts while Result is still 0; it receives every field of the
					// first entry under fixed bundle keys.
					if (Result == 0) {
						Intent intent2 = null;

						intent2 = new Intent(MyRoad.this, Player.class);
						final Bundle mBundle = new Bundle();
						mBundle.putString("number", number);
						mBundle.putString("vid", videoid);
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
		}.start();

	}



	/**
	 * 
	 * 获得xml文件的视频静态图
	 * 
	 */
	private class ImageDownloadTask extends
	AsyncTask<Object, Object, Bitmap> {

		/**
		 * Each task gets the URL, target ImageView, group index and child index, in that order,
		 * through execute.
		 */
		private int childposition;
		private int groupposition;
		private ImageView imageView = null;
		private InputStream inputstream;
		private InputStream inputstream2;

		/**
		 * Captured when the task object is built in getChildView, so the reported flow spans from
		 * just before the download to its end.
		 */
		private String bdate = RoadFlowService.getFlowTime();

		/**
		 * Reads the whole response into memory in 1024-byte chunks so its byte count is known for
		 * the flow report, then decodes from that copy. The first download of each child index is
		 * reported, after which the flags and bitmap are stored. On an exception the flag stays 0,
		 * so the next getChildView tries again.
		 */
		@Override
		protected Bitmap doInBackground(Object... params) {
			Bitmap bmp = null;
			imageView = (ImageView) params[1];
			groupposition = (Integer) params[2];
			childposition = (Integer) params[3];

			try {
				inputstream = new URL((String) params[0]).openStream();
				System.out.println("0000000"+(String) params[0]);
				
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				int temp = 0;
				byte[] buf = new byte[1024];	
				while ((temp = inputstream.read(buf)) != -1) {
					os.write(buf, 0, temp);                                       
				}
				int len= os.size();
				inputstream2 = new ByteArrayInputStream(os.toByteArray());

				if(childlist.get(childposition)==0){
					childlist.set(childposition,1);
					flowsave(len,groupposition,childposition,bdate);
				}
				bmp = BitmapFactory.decodeStream(inputstream2);				
				refreshlist.get(groupposition).set(childposition, 1);
				bitmaplist.get(groupposition).set(childposition, bmp);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return bmp;
		}

		/**
		 * Runs on the UI thread; a null result clears the image.
		 */
		@Override
		protected void onPostExecute(Bitmap result) {
			imageView.setImageBitmap(result);

		}
	}

	/**
	 * 获取LayoutInflater实例
	 */

	private LayoutInflater getInflater() 
	{
		// Inflater from the application context, used for the custom dialog layouts.
		LayoutInflater inflater = (LayoutInflater) this.getApplicationContext().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		return inflater;    

	}  

	/**
	 * Reports one snapshot download to RoadFlowService. The size is in kilobytes rounded to one
	 * decimal: 2150 bytes give 2150/1024 = 2.0996, times 10 rounds to 21, so 2.1.
	 */
	private void flowsave(int len,int groupposition,int childposition,String bdate) throws IOException{
		float countsize = (float) ((Math.round(len / (float)1024 * 10)) / (float)10);

		int vid = routelist.get(groupposition).getList().get(childposition).getVid();	

		Intent intent =  new Intent(this,RoadFlowService.class);
		Bundle mBundle=new Bundle();
		mBundle.putString("imsi", Environment.IMSI);
		mBundle.putInt("vid", vid);
		mBundle.putFloat("size",countsize);
		mBundle.putString("bdate",bdate);
		mBundle.putString("edate",RoadFlowService.getFlowTime());
		mBundle.putString("network", getNetType());
		mBundle.putString("type", "6");
		intent.putExtras(mBundle);	   
		startService(intent) ;  
	}
	/**
	 * Returns the active network's type name, such as the WIFI that onCreate checks for, or
	 * "unknown" when there is no available network.
	 */
	public String getNetType() {
		String netWorkType = "";
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取NetworkInfo对象
		NetworkInfo netWrokInfo = manager.getActiveNetworkInfo();
		if(netWrokInfo != null && netWrokInfo.isAvailable()){
			netWorkType = netWrokInfo.getTypeName();
		}else{
			netWorkType = "unknown";
		}
		Log.i("***MyRoad.java***network=", netWorkType);
		return netWorkType;
	} 

	/**
	 * 加载布局视图文件
	 * @param resource
	 */
	private View inflateView(int resource){
		// Inflates without a parent, for the toast view.
		LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return vi.inflate(resource, null);

	}

	/**
	 * 显示提示信息
	 * @param name
	 */
	protected void showToast(String name) {
		// Shows a short toast using a custom layout whose username TextView holds the message.
		int user_contact_panel = MyUtil.getResourceId(this, "layout", "cq_traffic_user_contact_panel");

		View view = this.inflateView(user_contact_panel);
		int username = MyUtil.getResourceId(this, "id", "username");

		TextView tv = (TextView) view.findViewById(username);
		tv.setText(name);
		Toast toast = new Toast(this);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Each call replaces the adapter, which collapses all groups, and then re-expands
	 * myrouteposition. That expansion runs onGroupExpand again, which reloads myroute, its name
	 * and its id from the updated routelist.
	 */
	private void refreshExpandableList(){
		if(routelist == null||routelist.size()==0){
			Intent i = new Intent(MyRoad.this,MyRoad.class);
			Bundle mBundle=new Bundle();
			mBundle.putString("isdata", "N");
			i.putExtras(mBundle);
			// The list lets go of the emptied data before the screen closes.
			setListAdapter(null);
			finish();
			startActivity(i);	
		}else{
			routeAdapter = new RouteAdapter(getBaseContext());
			this.setListAdapter(routeAdapter); 
			getExpandableListView().expandGroup(myrouteposition);
			getExpandableListView().setSelectedGroup(myrouteposition);
		}

	}

	/**
	 * Redraws with the current data without rebuilding the adapter or changing which group is
	 * expanded.
	 */
	private void refreshExpandableList1(){
		routeAdapter.notifyDataSetChanged();
	}
	/**
	 * Menu from the cq_traffic_main_menu resource; onMenuItemSelected handles its about and exit
	 * items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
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
	 * About opens dialog 3 and exit calls SysUtil.exitAll; the event is still passed to the
	 * superclass.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		int about = MyUtil.getResourceId(this, "id", "about");

		int  exit = MyUtil.getResourceId(this, "id", "exit");

		if (item.getItemId() == about) {
			showDialog(3);

		} else if (item.getItemId() == exit) {			
			SysUtil sys = new SysUtil(this);
			sys.exitAll();

		}
		return super.onMenuItemSelected(featureId, item);
	}	

	/**
	 * Posts a single empty parameter pair to the logout URL; any exception is logged and not
	 * rethrown despite the throws clause.
	 */
	public  void write_logout_log() throws IOException{

		try {
			CommonBus.httpPost(Environment.logout, new String[][]{
					{"",""},   
			});

		} catch (Exception e) { 
			Log.i("logout", e.toString());

		}


	}
	/**
	 * List adapter for the sort dialog. Each row shows a crossing name and carries its row index
	 * in its up and down buttons' tags.
	 */
	public class MySimpleAdapter extends BaseAdapter{     
		private LayoutInflater mInflater;
		private List<HashMap<String, Object>> list;
		private String[] flag;
		private int layoutID;
		private int[] ItemIDs;
		public MySimpleAdapter(Context context,ArrayList<HashMap<String, Object>> mylist,int layoutID,String[] flag,int[] ItemIDs) {     
			mInflater = LayoutInflater.from(context);       
			this.list=mylist;   
			this.layoutID = layoutID;
			this.flag = flag;     
			this.ItemIDs = ItemIDs;
		}

		/**  
		 * 得到List大小  
		 */    
		public int getCount() {       
			return list.size();  
		}  

		public Object getItem(int arg0) {      
			return 0;  
		}

		public long getItemId(int arg0) {      
			return 0;
		}   

		/**   
		 * 实现list适配器功能  
		 * position 当前listView中项的位置   
		 */   
		public View getView(final int position, View convertView, ViewGroup parent) {   


			// Inflates a new view for every row instead of reusing convertView, so listeners and
			// tags never belong to a stale row.
			View view = mInflater.inflate(layoutID, null);

			for(int i=0;i<flag.length;i++){
				// Button is tested first because Button extends TextView; a button caught by the
				// TextView branch would get a map value cast to String instead of its row index as
				// a tag.
				if(view.findViewById(ItemIDs[i]) instanceof Button){

					Button iv = (Button)view.findViewById(ItemIDs[i]);

					iv.setTag(position);  
				}else if(view.findViewById(ItemIDs[i]) instanceof TextView){

					TextView tv = (TextView)view.findViewById(ItemIDs[i]);

					tv.setText((String)list.get(position).get(flag[i]));  
				}
			}	

			addListener(view);

			return view;

		}
		/**
		 * Up and down buttons read the row index back from their tag and move that crossing with
		 * routesnupdate, types 1 and 2.
		 */
		public void addListener(View convertView){
			final int btn_up = MyUtil.getResourceId(MyRoad.this, "id", "btn_up");

			((Button)convertView.findViewById(btn_up)).setOnClickListener(
					new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							int position = Integer.parseInt(v.getTag().toString());
							routesnupdate(position,1);
						}});
			final int btn_down = MyUtil.getResourceId(MyRoad.this, "id", "btn_down");

			((Button)convertView.findViewById(btn_down)).setOnClickListener(
					new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							int position = Integer.parseInt(v.getTag().toString());
							routesnupdate(position,2);
						}});

		}

	} 
	/**
	 * Expandable adapter over routelist: groups are routes and children are crossings, with images
	 * taken from refreshlist and bitmaplist at the same indices.
	 */
	public class RouteAdapter extends BaseExpandableListAdapter {
		private LayoutInflater inflater;

		public RouteAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return routelist.get(groupPosition).getList().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View roadView, ViewGroup parent) {


			// Records the child being drawn; handlers that need a crossing set this field again
			// when they fire.
			myroadposition = childPosition;

			View view = null;
			// Two exact screen sizes, 720x1280 and 800x1280, get their own child layouts, and
			// every other size uses the default one.
			if(Environment.widthscreen == 720 && Environment.heightscreen == 1280){
				int myroad_list928 = MyUtil.getResourceId(MyRoad.this, "layout", "cq_traffic_myroad_list928");

				view = inflater.inflate(myroad_list928, null);
			}else if(Environment.widthscreen == 800 && Environment.heightscreen == 1280){
				int myroad_listi899 = MyUtil.getResourceId(MyRoad.this, "layout", "cq_traffic_myroad_listi899");

				view = inflater.inflate(myroad_listi899, null);					
			}else{
				int myroad_list = MyUtil.getResourceId(MyRoad.this, "layout", "cq_traffic_myroad_list");

				view = inflater.inflate(myroad_list, null);					
			}

			final int road_nt = MyUtil.getResourceId(MyRoad.this, "id", "road_nt");

			((TextView)view.findViewById(road_nt))
			.setText(routelist.get(groupPosition).getList().get(childPosition).getName()
					+"\n"
					+routelist.get(groupPosition).getList().get(childPosition).getTime());

			final int road_icon = MyUtil.getResourceId(MyRoad.this, "id", "road_icon");

			img = (ImageView)view.findViewById(road_icon);

			System.out.println("========="+refreshlist.get(groupPosition).get(childPosition));

			//设置图片

			int cq_traffic_myroute10 = MyUtil.getResourceId(MyRoad.this, "drawable", "cq_traffic_myroute10");

			// A picture URL of "wait" shows a placeholder and sets the flag to 1 so no download
			// starts. Otherwise flag 0 shows a loading image and starts a download, and flag 1
			// shows the stored bitmap.
			if(routelist.get(groupPosition).getList().get(childPosition).getPicurl().equals("wait")){ 

				img.setBackgroundResource(cq_traffic_myroute10);

				refreshlist.get(groupPosition).set(childPosition, 1);		
			}else{
				if(refreshlist.get(groupPosition).get(childPosition)==0){
                    
					int cq_traffic_myroute13 = MyUtil.getResourceId(MyRoad.this, "drawable", "cq_traffic_myroute13");
					img.setBackgroundResource(cq_traffic_myroute13);           
                  
					String picURL = routelist.get(groupPosition).getList().get(childPosition).getPicurl();
                    
					new ImageDownloadTask().execute(picURL,img,groupPosition,childPosition);               

				}else{
					img.setImageBitmap(bitmaplist.get(groupPosition).get(childPosition));
				}
			}

			final int play_icon = MyUtil.getResourceId(MyRoad.this, "id", "play_icon");

			final Button play = (Button)view.findViewById(play_icon);

			// The tag carries the child index to the play handler in addListener.
			play.setTag(childPosition);



			final int refresh_icon = MyUtil.getResourceId(MyRoad.this, "id", "refresh_icon");

			final ImageView refresh  = ( ImageView)view.findViewById(refresh_icon);

			String direction = routelist.get(groupPosition).getList().get(childPosition).getVideourl();

			System.out.println("加载对应方向图标......."+direction);


			// The refresh_icon view triggers sharing, with the crossing index captured when this
			// row was drawn.
			refresh.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					myroadposition = childPosition;
					roadshare();

				}
			}); 

			final int division1 = MyUtil.getResourceId(MyRoad.this, "id", "division");

			LinearLayout division =(LinearLayout)view.findViewById(division1);
			// The divider is hidden under the last crossing of the route.
			if(routelist.get(groupPosition).getList().size()==childPosition+1){
				division.setVisibility(View.GONE);
			}

			addListener(view);	
			return view;
		}
		/**
		 * Play uses myrouteposition rather than the group index, which matches because only the
		 * expanded group's children are drawn; it starts SearchVideo with that crossing's vid.
		 */
		public void addListener(View convertView){
			final int play_icon = MyUtil.getResourceId(MyRoad.this, "id", "play_icon");
			((Button)convertView.findViewById(play_icon)).setOnClickListener(
					new View.OnClickListener(){
						@Override
						public void onClick(View v) {							
							myroadposition = Integer.parseInt(v.getTag().toString());
							SearchVideo(routelist.get(myrouteposition).getList().get(myroadposition).getVid()+"");
						}});
		}
		/**
		 * Returns 0 only when routelist itself is null. Each call also refills childlist with
		 * zeros, so the per-child flow-report flags start over whenever the list asks for a count.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			int childcount = (routelist == null)?0:routelist.get(groupPosition).getList().size();
			childlist.clear();
			for(int i=0;i<childcount;i++){
				childlist.add(0);
			}
			return childcount;

		}

		@Override
		public Object getGroup(int groupPosition) {
			return routelist.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return routelist.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Shows the route's sn followed by a dot and its name. The operate button is visible only
		 * while the group is expanded.
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View RouteView, ViewGroup parent) {
			int myroute_list2 = MyUtil.getResourceId(MyRoad.this, "layout", "cq_traffic_myroute_list2");

			View view = inflater.inflate(myroute_list2, null);
			final int route_name1 = MyUtil.getResourceId(MyRoad.this, "id", "route_name1");

			final TextView routename1 = (TextView)view.findViewById(route_name1);
			routename1.setText(routelist.get(groupPosition).getSn()+".");

			final int route_name = MyUtil.getResourceId(MyRoad.this, "id", "route_name");

			final TextView routename = (TextView)view.findViewById(route_name);
			routename.setText(routelist.get(groupPosition).getName());

			final int btn_operate = MyUtil.getResourceId(MyRoad.this, "id", "btn_operate");

			final ImageView operate  = ( ImageView)view.findViewById(btn_operate);

			final int btn_icon = MyUtil.getResourceId(MyRoad.this, "id", "btn_icon");

			final Button icon = (Button)view.findViewById(btn_icon);

			// The tag is "group,state", with 1 for expanded and 0 for collapsed, so the icon
			// handler knows which group to toggle and which way.
			if(isExpanded){
				operate.setVisibility(View.VISIBLE);

				int cq_traffic_myroute9 = MyUtil.getResourceId(MyRoad.this, "drawable", "cq_traffic_myroute9");

				icon.setBackgroundResource(cq_traffic_myroute9);
				icon.setTag(groupPosition+",1");

			}else{
				operate.setVisibility(View.GONE);

				int cq_traffic_myroute6 = MyUtil.getResourceId(MyRoad.this, "drawable", "cq_traffic_myroute6");

				icon.setBackgroundResource(cq_traffic_myroute6);
				icon.setTag(groupPosition+",0");

			}	

			addListener1(view);
			return view;
		}
		/**
		 * The operate button opens dialog 2, which acts on the route stored by onGroupExpand, the
		 * only one that can be expanded.
		 */
		public void addListener1(View convertView){
			final int btn_operate = MyUtil.getResourceId(MyRoad.this, "id", "btn_operate");
			((ImageView)convertView.findViewById(btn_operate)).setOnClickListener(
					new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							showDialog(2);

						}});
			final int btn_icon = MyUtil.getResourceId(MyRoad.this, "id", "btn_icon");

			((Button)convertView.findViewById(btn_icon)).setOnClickListener(
					new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// Splits the tag at the comma: "2,0" expands group 2 and "2,1"
							// collapses it.
							String tagstr = v.getTag().toString();
							int position = Integer.parseInt(tagstr.substring(0,tagstr.indexOf(",")));
							int isExpanded = Integer.parseInt(tagstr.substring(tagstr.indexOf(",")+1));
							if(isExpanded==0){
								getExpandableListView().expandGroup(position);
							}else{
								getExpandableListView().collapseGroup(position);
							}
						}});
		}

		/**
		 * Ids are positions, which the list treats as stable; they still match after a rebuild
		 * because every data change replaces or notifies the adapter.
		 */
		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

}
