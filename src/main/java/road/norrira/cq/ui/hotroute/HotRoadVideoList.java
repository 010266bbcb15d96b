/*
 * Shows the hot-road videos of one route and opens a chosen one in the Player. onCreate reads the
 * route id "rid" from the intent, then getOftenLookVideoList posts it to the server on a worker
 * thread, parses the XML reply into infos and posts mUpdateResults to the main thread, which
 * rebuilds mylist and rebinds the list. MySimpleAdapter takes each row's title from mylist and its
 * online look from infos at the same index, and a tap on an online row calls SearchVideo, which
 * fetches that video by vid and starts Player. Result codes set on worker threads become toasts in
 * each progress dialog's dismiss listener.
 */
package road.norrira.cq.ui.hotroute;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.CommonBus;
import road.norrira.bus.HotRoadVideoListInfo;
import road.norrira.bus.HotRoadVideoListXmlParser;
import road.norrira.bus.VideoListInfo;
import road.norrira.bus.VideoListXmlParser;
import road.norrira.cq.ui.CommonUI;
import road.norrira.cq.ui.Player;

public class HotRoadVideoList extends Activity{
	/**
	 * Holds a reference to mylist, so refilling mylist in place is enough for new rows to show
	 * once the adapter is set again.
	 */
	MySimpleAdapter mSchedule;
	/**
	 * One map per row holding only "ItemTitle", built from infos in the same order, so row index
	 * equals infos index.
	 */
	ArrayList<HashMap<String, Object>> mylist ;
	ArrayList<HashMap<String, String>> mylist2;
	ArrayList<HashMap<String, Object>> mylistfav;
	/**
	 * Outcome of the list request: 0 success, -11 no reply stream, -12 exception in request or
	 * parsing, -13 empty list, else a code from parseErrorCode; read by the dismiss listener.
	 */
	protected int Result;
	public TextView tip;	
	/**
	 * Most recent progress dialog; SearchVideo also stores its dialog here.
	 */
	ProgressDialog dialog = null;
	/**
	 * Rows from the last successful list request; the worker thread replaces the whole reference
	 * instead of changing the list.
	 */
	ArrayList<HotRoadVideoListInfo> infos = new ArrayList<HotRoadVideoListInfo>();
	/**
	 * Created during field setup on the main thread, so runnables posted to it run on the UI
	 * thread.
	 */
	final Handler cwjHandler = new Handler();
	ListView listView;
	Button btn_30;
	private List online = new ArrayList();
	String name= "";
	/**
	 * Stays empty without extras; if extras exist but lack "rid", getString gives null.
	 */
	String rid="";
	String vid="";
	
	TextView titleView,msg;
	GestureDetector mGestureDetector;
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// requestWindowFeature must run before setContentView, which follows below.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	requestWindowFeature(Window.FEATURE_PROGRESS);
	Bundle bundle = getIntent().getExtras();
	if(bundle!=null){
	rid=bundle.getString("rid");
	}
	// Layouts and ids are looked up by name through MyUtil.getResourceId.
	int hotroadarea=MyUtil.getResourceId(this,"layout", "cq_traffic_hotroadarea");
	setContentView(hotroadarea);
	// The fetch runs on a new thread and returns at once, so the loop below normally sees the
	// initial empty infos; the real rows arrive later through mUpdateResults.
	getOftenLookVideoList();
	int ListView02=MyUtil.getResourceId(this, "id", "ListView02");
	 listView = (ListView)findViewById(ListView02);
	 listView.setLongClickable(true);
	 mylist=new ArrayList<HashMap<String,Object>>();
       for(HotRoadVideoListInfo info : infos){
   		HashMap<String, Object> map = new HashMap<String, Object>();
   		map.put("ItemTitle", info.getName());
   		mylist.add(map);	
   	}
       int road_list_pic=MyUtil.getResourceId(this, "layout", "cq_traffic_road_list_pic");
       int ItemTitle=MyUtil.getResourceId(this, "id", "ItemTitle");
       int btn_del=MyUtil.getResourceId(this, "id", "btn_del");
		// Keys map to views in pairs: "ItemTitle" to the title TextView, "btn_del" to the row
		// button, whose look getView takes from infos.
		mSchedule = new MySimpleAdapter(this, mylist,
				road_list_pic, new String[] { "ItemTitle", "btn_del" }, new int[] {
						ItemTitle,btn_del });

		listView.setAdapter(mSchedule);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View view, int arg2,
					long arg3) {
		        // arg2 is the row position, which indexes infos directly because mylist was built
		        // in infos order.
		        String vid = infos.get(arg2).getVid();
		        Log.i("***", "vid=" + vid);
				SearchVideo(vid);
			}
		});
		int ll1=MyUtil.getResourceId(this, "id", "ll");
		LinearLayout ll=(LinearLayout)findViewById(ll1);
		ll.setLongClickable(true);
		
}
public void getOftenLookVideoList(){
	// Reset so a dismiss without error shows no toast.
	Result=0;
	dialog = new ProgressDialog(this);
	dialog.setMessage("正在查询,请稍候...");
	dialog.setIndeterminate(true);
	// Cancelable means back closes the dialog, but the worker thread keeps running and can still
	// replace infos and refresh the list.
	dialog.setCancelable(true);
	
	dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
	    	// Result is set by the worker thread before it calls dismiss; any code not listed,
	    	// including -13, is looked up in the ERRORCODE_Key_Value table.
	    	switch (Result) {
			case    0:
				break;
			case -11:
				CommonUI.showToast(HotRoadVideoList.this, "服务器忙,请稍候再查询");
				break;
			case -12://"数据解析异常"
				CommonUI.showToast(HotRoadVideoList.this, "解析数据失败");
				break;
			default:
				CommonUI.showToast(HotRoadVideoList.this, MyUtil.getDisplayStringFromStringKey(Environment.ERRORCODE_Key_Value, String.valueOf(Result)));
			}
		}
	});
	dialog.show();
	new Thread(){
		public void run() {
			Object[] obj;
			try{
				// Single POST parameter routeid carries the route id from the intent.
				InputStream is = CommonBus.httpRequestPost(Environment.roadview_get_hotvideolist,new String[][]{{"routeid", rid}});
				if(is!=null){
					HotRoadVideoListXmlParser parser = new HotRoadVideoListXmlParser(is);
					// Per the casts below, obj holds state at index 0, error code at 1 and the
					// video array at 2.
					obj = parser.doInBackground();
				}
				else{
					Result=-11;//服务器忙,请稍候再查询
					dialog.dismiss();
					return;
				}
			}catch (Exception e) {
				Result = -12;//解析数据失败
				dialog.dismiss();
				return;
			}		
			String state = (String)obj[0];
			String errorcode = (String)obj[1];
			HotRoadVideoListInfo[] videoinfos = (HotRoadVideoListInfo[])obj[2];
			Log.i("state_errorcode", state+"_"+errorcode);
			// State "N" means the server reported an error; parseErrorCode turns its code into
			// Result for the default toast.
			if("N".equals(state)){
				Result = MyUtil.parseErrorCode(errorcode);
				dialog.dismiss();
			}else{
                if(videoinfos==null||videoinfos.length<1){
                	Result = -13;//无数据
					dialog.dismiss();
					return;
                }				
				// Copies the array into a fresh list and swaps the reference, e.g. three parsed
				// videos give a three-item infos.
				ArrayList<HotRoadVideoListInfo> list = new ArrayList<HotRoadVideoListInfo>();
				if(infos!=null){
				for(HotRoadVideoListInfo channel: videoinfos){
				     list.add(channel);
				}
				}
				infos = list;
				System.out.println("infos+Notiactivity:"+infos.size());
				// mylist and the ListView are changed only on the main thread, so the refresh is
				// posted instead of run here.
				cwjHandler.post(mUpdateResults);	
				dialog.dismiss();
			}
		}
	}.start();	
}

/**
 * Clears and refills mylist from infos in order, then sets the adapter again so the ListView
 * redraws with the new count.
 */
final Runnable mUpdateResults = new Runnable() {
		public void run() {
		mylist.clear();
		System.out.println("正在刷新页面~！");
		for(HotRoadVideoListInfo info : infos){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ItemTitle", info.getName());
		mylist.add(map);	
	}
	listView.setAdapter(mSchedule);//为ListView绑定适配器		
	}
};
	/**
	 * Row count comes from list, but online colour and icon come from infos at the same position,
	 * so both must have the same length and order.
	 */
	public class MySimpleAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<HashMap<String, Object>> list;
		private int layoutID;
		private String[] flag;
		private int[] ItemIDs;
		
		public MySimpleAdapter(Context context, ArrayList<HashMap<String, Object>> mylist,
				int layoutID, String[] flag, int[] ItemIDs) {
			this.mInflater = LayoutInflater.from(context);
			this.list = mylist;
			this.layoutID = layoutID;
			this.flag = flag;
			this.ItemIDs = ItemIDs;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			// Rows are identified by the position tag set in getView, not by item or id.
			return 0;
		}

		public long getItemId(int position) {
			return 0;
		}
		public View getView(final int position, View convertView, ViewGroup parent) {
				// Inflates a fresh row on every call without reusing convertView.
				convertView = mInflater.inflate(layoutID, null);
			// Button extends TextView, so the button passes both checks below and also gets the
			// text stored under "btn_del", which the maps never set.
			for (int i = 0; i < flag.length; i++) {
				if (convertView.findViewById(ItemIDs[i]) instanceof Button) {
					Button iv = (Button) convertView.findViewById(ItemIDs[i]);
					// Position tag read back by the click listeners in addListener.
					iv.setTag(position);
					System.out.println("infos.get(position).getIfonline()   "+infos.get(position).getIfonline());
					// A row counts as online only when ifonline and state are both "1"; ifonline
					// "1" with state "0" gets the offline icon.
					if(infos.get(position).getIfonline().equals("1")&&infos.get(position).getState().equals("1")){
							int cq_traffic_online=MyUtil.getResourceId(HotRoadVideoList.this, "drawable", "cq_traffic_online");
						iv.setBackgroundResource(cq_traffic_online);
					}
					else{
						int cq_traffic_noonline=MyUtil.getResourceId(HotRoadVideoList.this, "drawable", "cq_traffic_noonline");
						iv.setBackgroundResource(cq_traffic_noonline);
					}
			}
				if (convertView.findViewById(ItemIDs[i]) instanceof TextView) {
					TextView tv = (TextView) convertView.findViewById(ItemIDs[i]);
					tv.setTag(position);
					tv.setText((String) list.get(position).get(flag[i]));
					String temp = infos.get(position).getIfonline();
					String temp1=infos.get(position).getState();
					System.out.println("infos.get(position).getIfonline()==>"+temp);
					System.out.println("infos.get(position).getState()==>"+temp1);

					if(temp.equals("1")&&temp1.equals("1")){
						tv.setTextColor(Color.BLACK);
						
					}
					else{
						// Added each time an offline row is drawn, so the same position can appear
						// many times.
						online.add(position);
						tv.setTextColor(Color.rgb(192, 192, 192));//如果设置离线灰色字体标题
					}
				}
			}
			
			// Listeners are attached after the tags are set, since they read the tag when clicked.
			addListener(convertView);
			
			return convertView;
		}
		
		public void addListener(final View convertView) {
			int btn_del=MyUtil.getResourceId(HotRoadVideoList.this, "id", "btn_del");
			((Button) convertView.findViewById(btn_del)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Only this row view is disabled; the next redraw inflates a new, enabled row.
					convertView.setEnabled(false);
					// Tag set in getView, e.g. the third row gives 2.
					int position = Integer.parseInt(v.getTag().toString());
					HotRoadVideoListInfo infoSection = infos.get(position);
					System.out.println("infoSection:"+infoSection);
					// Offline rows do nothing on click beyond the disable above.
					if(infos.get(position).getIfonline().equals("1")&&infos.get(position).getState().equals("1")){
						// Writes the activity field vid, not a local.
						vid=infoSection.getVid();
						System.out.println("vid:"+vid);

						
						SearchVideo(vid);
					}
				
				}
			});
			
			int ItemTitle=MyUtil.getResourceId(HotRoadVideoList.this, "id", "ItemTitle");
			((TextView) convertView.findViewById(ItemTitle)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int position = Integer.parseInt(v.getTag().toString());
					HotRoadVideoListInfo infoSection = infos.get(position);
					System.out.println("infoSection:"+infoSection);					

					convertView.setEnabled(false);
					if(infos.get(position).getIfonline().equals("1")&&infos.get(position).getState().equals("1")){
						vid=infoSection.getVid();
						System.out.println("vid:"+vid);						

						SearchVideo(vid);
					}
				
				}
			});
		}
	}
	/**
	 * Looks up a single video by vid and opens the Player with its first result. Its result codes
	 * follow the same meaning as in getOftenLookVideoList, with -13 here meaning the video is
	 * missing or disabled.
	 */
	public void SearchVideo(final String vid) {
		// One-element array lets the worker thread and the dismiss listener share a changeable
		// value; each call gets its own.
		final int[] result = {0};
		final ProgressDialog dialog = new ProgressDialog(this);
		// The field is pointed at this newest dialog, replacing any earlier one.
		this.dialog = dialog;
		dialog.setMessage("正在加载路况视频,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
		    	switch (result[0]) {
				case    0:
					break;
				case -11:
					CommonUI.showToast(HotRoadVideoList.this, "服务器忙,请稍候再查询");
					break;
				case -12://"数据解析异常"
					CommonUI.showToast(HotRoadVideoList.this, "解析数据失败");
					break;
				case -13:
					CommonUI.showToast(HotRoadVideoList.this, "该路口视频不存在或已被停用...");
					break;
				default:
					CommonUI.showToast(HotRoadVideoList.this, MyUtil.getDisplayStringFromStringKey(Environment.ERRORCODE_Key_Value, String.valueOf(result[0])));
				}
			}
		});
		dialog.show();
		//aid == -1  使用vid搜索视频
		new Thread(){
			public void run() {
				Object[] obj;
				try{
			    	int w = MyUtil.getWidth(HotRoadVideoList.this);
			    	int h = MyUtil.getHeith(HotRoadVideoList.this);
					// aid "-1" selects lookup by vid; the screen width and height from MyUtil are
					// sent along.
					InputStream is = CommonBus.httpRequest(Environment.get_landscapevideolist,new String[][]{{"aid", "-1"},{"vid", vid},
					{"width",String.valueOf(w)},{"height",String.valueOf(h)}});
					if(is!=null){
								
						VideoListXmlParser parser = new VideoListXmlParser(is);
						obj = parser.doInBackground();
					}
					else{
						result[0]=-11;//服务器忙,请稍候再查询
						dialog.dismiss();
						return;
					}
				}catch (Exception e) {
					result[0] = -12;//解析数据失败
					dialog.dismiss();
					return;
				}		
				String state = (String)obj[0];
				String errorcode = (String)obj[1];
				VideoListInfo[] videoinfos = (VideoListInfo[])obj[2];
				Log.i("state_errorcode", state+"_"+errorcode);
				if("N".equals(state)){
					result[0] = MyUtil.parseErrorCode(errorcode);
					dialog.dismiss();
				}else{
	                // -13 here shows the missing-or-disabled toast in this call's listener.
	                if(videoinfos==null||videoinfos.length<1){
	                	result[0] = -13;//无数据
						dialog.dismiss();
						return;
	                }else{
	                			
						ArrayList<VideoListInfo> list = new ArrayList<VideoListInfo>();
						for(VideoListInfo channel: videoinfos){
						     list.add(channel);
						}

						// Only the first returned video is used; any others are ignored.
						String title =list.get(0).getName();
						String num =list.get(0).getNumber();
						String vid = list.get(0).getVid();
						String vurl = list.get(0).getVurl();
						String gurl = list.get(0).getGurl();
						String linkurl = list.get(0).getLinkurl();
						String ggtype = list.get(0).getGgtype();
						String url2 = list.get(0).getUrl2();
						String width = list.get(0).getWidth();
						String height = list.get(0).getHeight();
				        // A non-empty url2 is appended to vurl, e.g. "a" and "b" give "ab".
				        if(url2!=null && !"".equalsIgnoreCase(url2)){
				        	vurl = vurl + url2;
				        }
						String ggpix = list.get(0).getGgpix();
						String direction = list.get(0).getDirection();
						System.out.println("vid="+vid+" title="+title+" vurl="+vurl+" gurl="+gurl+" linkurl="+linkurl+" ggtype="+ggtype +" width="+width +" height="+height+" ggpix="+ggpix +" direction="+direction);
						// result started at 0 in this call and no error path
						// reaches this point, so the Player starts on success.
						if(result[0]==0 && dialog.isShowing()){
							Intent it = new Intent(HotRoadVideoList.this, Player.class);
							Bundle mBundle = new Bundle();
							mBundle.putString("number", num);
							mBundle.putString("vid", vid);
							mBundle.putString("player","playerok");
							mBundle.putString("title", title);
							mBundle.putString("vurl", vurl);
							mBundle.putString("gurl", gurl);
							mBundle.putString("linkurl", linkurl);
							mBundle.putString("ggtype", ggtype);
							mBundle.putString("width", width);
							mBundle.putString("height", height);
							mBundle.putString("ggpix", ggpix);							
							mBundle.putString("direction", direction);
							it.putExtras(mBundle);
							startActivity(it);	
		
						}

						// Dismissing after startActivity with result still 0 closes the dialog
						// without a toast.
						dialog.dismiss();
	                	
	                }
				}
			}
		}.start();	
	}

	    /**
	     * Passes every key to the default handling unchanged.
	     */
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	return super.onKeyDown(keyCode, event);

	    }		
	    //菜单
		public boolean onCreateOptionsMenu(Menu menu) {
			// The options menu layout is found by name like the other resources.
			int main_menu=MyUtil.getResourceId(this, "menu", "cq_traffic_main_menu");
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(main_menu, menu);
			return true;
		}
	    public 	boolean onMenuItemSelected(int featureId, MenuItem item) {
	    	int about=MyUtil.getResourceId(this, "id", "about");
	    	int exit=MyUtil.getResourceId(this, "id", "exit");
			if(item.getItemId()==about){
				// The "about" item opens the activity-managed dialog with id 3.
				showDialog(3);
			}
			else if (item.getItemId()==exit){
				// The "exit" item calls SysUtil.exitAll.
				SysUtil sys=new SysUtil(this);
				sys.exitAll();
			}

	    	// The default handling runs for every item, after the cases above.
	    	return super.onMenuItemSelected(featureId, item);
	    }

}
