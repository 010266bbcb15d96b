/*
 * Activity that lists popular districts and opens Hotfromtolist for the chosen one. onCreate
 * starts getOftenLookVideoList, which shows a progress dialog, requests the list on a worker
 * thread and parses the XML reply. On success it replaces infos and posts mUpdateResults to the
 * main-thread handler, which rebuilds mylist and reattaches the adapter. Every outcome ends by
 * dismissing the dialog, and the worker sets Result first so the dismiss listener can choose the
 * toast. The options menu opens the about dialog (id 3) or exits through SysUtil.
 */
package road.norrira.cq.ui.hotroute;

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
import road.norrira.cq.ui.CommonUI;

/**
 * 热门区县Activity
 * 
 */
public class HotRoadArea extends Activity {
	ListView listView;
	SimpleAdapter mSchedule;
	public TextView tip;
	/**
	 * Outcome code written by the worker thread and read on dismiss: 0 for success, -11 for no
	 * reply stream, -12 for a request or parse failure, -13 for an empty list, and otherwise the
	 * value from MyUtil.parseErrorCode.
	 */
	protected int Result;
	TextView msg,titleView;
	ProgressDialog dialog = null;
	/**
	 * The worker thread replaces this list as a whole, and the main thread reads it; list row
	 * positions index into it.
	 */
	ArrayList<LandscapeAreaInfo> infos=new ArrayList<LandscapeAreaInfo>();
	ArrayList<HashMap<String, Object>> mylist;
	/**
	 * Created with the activity on the main thread, so posted runnables run there and may touch
	 * views.
	 */
	final Handler cwjHandler = new Handler();
	GestureDetector mGestureDetector;
	Button btn_30;
	String name="";
	String aid="";
	String memo="";
	
	// Create runnable for posting
	final Runnable mUpdateResults = new Runnable() {
		// Rebuilds the rows from the current infos in the same order, so a row position still
		// indexes infos; setting the adapter again makes the list redraw.
		public void run() {
			mylist.clear();
			System.out.println("正在刷新页面~！");
			for (LandscapeAreaInfo info : infos) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemTitle", info.getName());

				mylist.add(map);
			}
			listView.setAdapter(mSchedule);
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only id 3 produces a dialog; any other id returns null.
		switch (id) {
		case 3:
			dialog = buildDialog3(HotRoadArea.this);
			break;
		}
		return dialog;
	}

	private Dialog buildDialog3(Context context) {
		int lulutong_shuoming = MyUtil.getResourceId(this, "layout", "cq_traffic_lulutong_shuoming");
		View view = getInflater().inflate(lulutong_shuoming, null);
		int tip1 = MyUtil.getResourceId(this, "id", "tip");
		TextView tip = (TextView) view.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText(Environment.ABOUT);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("关于");
		builder.setView(view);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		return builder.create();
	}

	private LayoutInflater getInflater() {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these two lines stay ahead
		// of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
		requestWindowFeature(Window.FEATURE_PROGRESS);
		int hotroadarea = MyUtil.getResourceId(this, "layout", "cq_traffic_hotroadarea");
		setContentView(hotroadarea);
		
		// This runs before listView and mylist are set. The worker reaches them only through a
		// post to the main thread, and that post cannot run until onCreate returns.
		getOftenLookVideoList();
		
		int ListView02 = MyUtil.getResourceId(this, "id", "ListView02");
		listView = (ListView) findViewById(ListView02);
		listView.setLongClickable(true);	

		mylist = new ArrayList<HashMap<String, Object>>();
		// infos is normally still empty here, so the list starts with no rows until mUpdateResults
		// fills it.
		for (LandscapeAreaInfo info : infos) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", info.getName());
			mylist.add(map);
		}

	
		int road_info_list = MyUtil.getResourceId(this, "layout", "cq_traffic_road_info_list");
		int ItemTitle = MyUtil.getResourceId(this, "id", "ItemTitle");
		int ItemText = MyUtil.getResourceId(this, "id", "ItemText");
		mSchedule = new SimpleAdapter(this, mylist, road_info_list,
				new String[] { "ItemTitle", "ItemText" }, new int[] {
						ItemTitle, ItemText });
		listView.setAdapter(mSchedule);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 监听
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// position maps straight into infos because each row was added in infos
						// order.
						name=infos.get(position).getName();
						aid=infos.get(position).getAid();
						Log.i("***","name="+name+"aid="+aid);
						Intent intent2 = new Intent(HotRoadArea.this,Hotfromtolist.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("aid",aid);
						System.out.println("infos:"+infos.size());
						intent2.putExtras(mBundle);
						startActivity(intent2);
						
					}
				});
		
		int ll1 = MyUtil.getResourceId(this, "id", "ll");
		final LinearLayout layout = (LinearLayout) findViewById(ll1);
		layout.setLongClickable(true);

	}

	public void getOftenLookVideoList() { //获取热门区县列表
		Result = 0;
		dialog = new ProgressDialog(HotRoadArea.this);
		dialog.setMessage("正在查询,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				switch (Result) {
				case 0:
					break;
				case -12:
					CommonUI.showToast(HotRoadArea.this, "解析数据失败");
					break;
				case -11:
					CommonUI.showToast(HotRoadArea.this, "服务器忙,请稍候再查询");
					break;
				default:
					CommonUI.showToast(HotRoadArea.this, MyUtil.getDisplayStringFromStringKey(Environment.ERRORCODE_Key_Value, String.valueOf(Result)));
					break;
				}

			}
		});
		dialog.show();
		new Thread() {
			public void run() {
				LandscapeAreaInfo[] videoinfos = null;
				InputStream stream = null;
				String[][] pair = {{"",""}}; //此接口没有参数

				try {
					stream = CommonBus.httpRequestPost(Environment.roadview_get_hotlist, pair);
					if (stream == null) {
						// no msg return from server
						Result = -11;
						dialog.dismiss();
						return;
					}
				} catch (Exception e) {
					Result = -12;
					dialog.dismiss();
					return;
				}
				Object[] obj = null;
				try {
					LandscapeAreaXmlParser parser = new LandscapeAreaXmlParser(stream);
					obj = parser.doInBackground();
				} catch (Exception e) {
					Result = -12; // cant parse the xml
					dialog.dismiss();
					return;
				}

				// The parser result holds the state flag, the error code and the area array, in
				// that order.
				String state = (String) obj[0]; 
				String errorcode = (String) obj[1];
				videoinfos = (LandscapeAreaInfo[]) obj[2];
				Log.i("state_errorcode", state + "_" + errorcode);
				// A state of "N" means the server reported an error; its code becomes Result and
				// selects the toast.
				if ("N".equals(state)) {
					Result = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
					return;
				} else if(videoinfos==null||videoinfos.length<1){
					// -13 has no case of its own, so the default branch looks it up in
					// Environment.ERRORCODE_Key_Value.
					Result = -13;
					dialog.dismiss();
					return;
				}

				// get the data of the videoinfo here
				ArrayList<LandscapeAreaInfo> list=new ArrayList<LandscapeAreaInfo>();
						if (infos!=null) {
							for (LandscapeAreaInfo i: videoinfos) {
								list.add(i);
							}
						}
						// The fresh list replaces infos before the refresh is posted, so
						// mUpdateResults reads the new entries.
						infos = list;
						
						System.out.println("infos+Notiactivity:"+infos.size());
						cwjHandler.post(mUpdateResults);
						// Result stays 0 on success, so dismissing the dialog shows no toast.
						dialog.dismiss();
			}  
		}.start();
	}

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

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int about = MyUtil.getResourceId(this, "id", "about");
		int exit = MyUtil.getResourceId(this, "id", "exit");
		// Menu ids are resolved from their names with MyUtil.getResourceId and compared with the
		// selected item; other items only reach the superclass.
		if (item.getItemId() == about) {
			showDialog(3);
		} else if (item.getItemId() == exit) {
			SysUtil sys = new SysUtil(this);
			sys.exitAll();
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
