/*
 * Shows the points inside one scenic area and, when a point is tapped, fetches that point's video
 * list and opens LandscapeVideo. onCreate reads the area id "aid" from the intent, decides whether
 * to ask for large images, and starts a background POST. The parsed LandscapePointInfo array
 * replaces infos, and mUpdateResults redraws the list from it on the main thread. Both requests
 * share the Result and dialog fields: the worker sets Result before the progress dialog is
 * dismissed, and the dialog's dismiss listener turns Result into a toast. The video request goes
 * through endRequest so that only the newest dialog's outcome is recorded.
 */
package road.norrira.cq.ui.landscape;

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
import road.norrira.bus.LandscapeListInfo;
import road.norrira.bus.LandscapeListXmlParser;
import road.norrira.bus.LandscapePointInfo;
import road.norrira.bus.LandscapePointXmlParser;
import road.norrira.cq.ui.CommonUI;

public class LandscapeArea_point extends Activity {
	
	
	SimpleAdapter mSchedule, mSchedule2;
	
	ArrayList<HashMap<String, Object>> mylist;
	ArrayList<HashMap<String, String>> mylist2;
	ArrayList<HashMap<String, Object>> mylistfav;
	
	ProgressDialog dialog = null;
	
    protected int Result;
    
    public TextView tip;
    
    ArrayList<LandscapePointInfo> infos = new ArrayList<LandscapePointInfo>();
    
    Button btn_30;
	ListView listView;
	
	final Handler cwjHandler = new Handler();
	
	GestureDetector mGestureDetector;
	TextView msg;
	TextView titleView;
	
	String name = "";
	String aid = "";
	String pid = "";
	
	String picurl = "";
	String memo = "";
	
	String flag = "N";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both window features are requested before setContentView, because Android rejects
		// feature requests once content has been set.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		
		
		
		
		
		
		Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            aid = bundle.getString("aid");
        }
        
        // 720x1280 屏幕请求大图
        int ww = MyUtil.getWidth(this);
        int hh = MyUtil.getHeith(this);
        // Only an exact 720x1280 screen sets flag to "Y". A 1080x1920 screen keeps "N". The flag
        // is later sent as the "big" parameter of the video request.
        if(ww==720 && hh==1280)
        {
        	flag = "Y";
        }
		
		
		
		
		
		
		// 设置界面
		int landscapevideo = MyUtil.getResourceId(LandscapeArea_point.this, "layout", "cq_traffic_landscapevideo");
		setContentView(landscapevideo);

		System.out.println("-----getOftenLookVideoList----");
		// 查询景区内的景点列表
		getOftenLookVideoList();

		
		
		// 景点列表
		int ListView02 = MyUtil.getResourceId(LandscapeArea_point.this, "id", "ListView02");
		listView = (ListView) findViewById(ListView02);
		listView.setLongClickable(true);
		mylist = new ArrayList<HashMap<String, Object>>();
		//加载数据源，
		for (LandscapePointInfo info : infos) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", info.getName());
			mylist.add(map);
		}
		
		int road_info_list = MyUtil.getResourceId(LandscapeArea_point.this, "layout", "cq_traffic_road_info_list");
		int ItemTitle = MyUtil.getResourceId(LandscapeArea_point.this, "id", "ItemTitle");
		int ItemText = MyUtil.getResourceId(LandscapeArea_point.this, "id", "ItemText");
		
		//定义适配器
		mSchedule = new SimpleAdapter(this, mylist, // 数据来源
				                      road_info_list,// 对应的layout
				                      // 动态数组中对应的键
				                      new String[] {"ItemTitle", "ItemText" },
				                      // 布局中两个TextView的ID
				                      new int[] {ItemTitle, ItemText });
		//为listView适配器
        listView.setAdapter(mSchedule);
        listView.setOnItemClickListener(
		           new AdapterView.OnItemClickListener() {
				@Override 
		               public void onItemClick(AdapterView<?> arg0, View arg1, 
		                     int position, long arg3) 
		               {
				 
				 // position indexes infos directly. This relies on mylist having been built from
				 // infos in the same order.
				 name = infos.get(position).getName();
				 pid = infos.get(position).getPid();
				 Log.i("***", "name="+name+"pid="+pid);
		
				 getLandscapeVideoList(pid);
		                        
		                    } 
		        }
		        );
        
        int ll1 = MyUtil.getResourceId(LandscapeArea_point.this, "id", "ll");
        LinearLayout ll = (LinearLayout) findViewById(ll1);
        ll.setLongClickable(true);
        
	}

	
	
	
	
	// 查询景区内的景点列表
	public void getOftenLookVideoList() {
		// Result is reset to 0 so that a dismissal with no error, including the user cancelling,
		// shows no toast.
		Result = 0;
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在查询,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		// The listener runs on any dismissal, so the toast reflects whatever Result the worker
		// wrote before calling dismiss.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
                switch(Result)
                {
		           case 0:
                      break;
		          
		          case -11:
		        	  CommonUI.showToast(LandscapeArea_point.this,"服务器忙,请稍候再查询");
		        	  break;
		        	  
		          case -12:
		        	  CommonUI.showToast(LandscapeArea_point.this,"解析数据失败");
		        	  break;
		        	  
		                           
		          default:
		        	  // Codes without their own case, including -13 for an empty point list here,
		        	  // are looked up as strings in ERRORCODE_Key_Value, for example the key
		        	  // "-13".
		        	  CommonUI.showToast(LandscapeArea_point.this,MyUtil.getDisplayStringFromStringKey(Environment.ERRORCODE_Key_Value,String.valueOf(Result)));
		              break; 
                }

			}

		});
		dialog.show();
		
		
		new Thread(){
	         public void run() { 
	 			  Object[] obj;
				  try{
					 InputStream in = CommonBus.httpRequestPost(
							 Environment.get_Landscape_AreaList_Point,
							 new String[][]{
									 	{ "aid", aid},
					                  });
					 if(in==null)
					 {
						 // Here Result is written and the dialog dismissed directly from the
						 // worker thread, unlike the video request, which goes through endRequest.
						 Result = -11;
						 dialog.dismiss();
						 return; 					
					 }
					 
					  LandscapePointXmlParser parser = new LandscapePointXmlParser(in);
					  obj = parser.doInBackground();
				  }catch(Exception e){
					  Result = -12;
					  dialog.dismiss();
					  return;
				  }
					 
					
				 // The parser returns a three-element array: a state string, an error code string,
				 // and the parsed info array.
				 String state = (String) obj[0];
				 String errorcode = (String) obj[1];
				 LandscapePointInfo[] videoinfos = (LandscapePointInfo[]) obj[2];
				 Log.i("state_errorcode",state+"_"+errorcode);
				 // A state of "N" means the server reported an error; MyUtil.parseErrorCode turns
				 // its code into the integer that the listener looks up.
				 if("N".equals(state)) {
					   int tmp = MyUtil.parseErrorCode(errorcode);
					   Result = tmp;
					   dialog.dismiss();
				 }else {
					 if(videoinfos!=null && videoinfos.length>=1) {
							
						   ArrayList<LandscapePointInfo> list=new ArrayList<LandscapePointInfo>();
						   // The check is on infos, not videoinfos. Every element of the non-empty
						   // videoinfos is copied into a fresh list.
						   if (infos != null) {	
								for(LandscapePointInfo info:videoinfos){
									list.add(info);
								}
							}
							// infos is swapped for the new list before the refresh is posted, so
							// mUpdateResults reads the new points.
							infos = list;
							
							System.out.println("infos+Notiactivity:" + infos.size());
							
							// 回到主线程刷新列表
							cwjHandler.post(mUpdateResults);

							dialog.dismiss();
						 
					 }else {
						 Result = -13;
						 dialog.dismiss(); 
					 }
				}	
	         }}.start();		
	}
	

	/**
	 * Runs on the main thread via cwjHandler. Result is written only if dlg is still the current
	 * dialog, so a late reply from an older request cannot overwrite the code of a newer one.
	 * Either way, the request's own dialog is dismissed.
	 */
	private void endRequest(final ProgressDialog dlg, final int code) {
		cwjHandler.post(new Runnable() {
			@Override
			public void run() {
				if (dlg == dialog) {
					Result = code;
				}
				dlg.dismiss();
			}
		});
	}

	// 专门画listView 的数据
	final Runnable mUpdateResults = new Runnable() {
		@Override
		public void run() {
			mylist.clear();
			System.out.println("正在刷新页面~！");

			for (LandscapePointInfo info : infos) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemTitle", info.getName());
				mylist.add(map);
			}
			 
			listView.setAdapter(mSchedule);
		}
	};

	
	
	
	
	// 查询景点视频并打开播放页
	public void getLandscapeVideoList(String spid) {
		Result = 0;
		dialog = new ProgressDialog(this);
		// The dialog is captured per request, so later taps that replace the dialog field can be
		// told apart from this one.
		final ProgressDialog dlg = dialog;
		dialog.setMessage("正在查询,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
                switch(Result)
                {   case 0:
                      break;
		          
		          case -11:
		        	  CommonUI.showToast(LandscapeArea_point.this,"服务器忙,请稍候再查询");
		        	  break;
		        	  
		          case -12:
		        	  CommonUI.showToast(LandscapeArea_point.this,"解析数据失败");
		        	  break;
		        	  
		          // Only in this request does an empty result close the activity, after showing
		          // its message.
		          case -13:
		        	  CommonUI.showToast(LandscapeArea_point.this,"精彩正在进行，敬请耐心期待...");
		        	  finish();
		        	  break;
		          
		          default:
		        	  CommonUI.showToast(LandscapeArea_point.this,MyUtil.getDisplayStringFromStringKey(Environment.ERRORCODE_Key_Value,String.valueOf(Result)));
		              break; 
                }

			}

		});
		dialog.show();
		
		new Thread(){
	         public void run() { 
	 			  Object[] obj;
				  try{
					 InputStream in = CommonBus.httpRequestPost(
							 Environment.get_Landscape_videolist_area,
							 new String[][]{
									 	{"pid", spid},
									 	{"big", flag},
					                  });
					 // A null stream is treated as a busy server, code -11.
					 if(in==null)
					 {
						 endRequest(dlg, -11);
						 return; 					
					 }
					 
					 // A parsing or network exception maps to -12.
					 LandscapeListXmlParser parser = new LandscapeListXmlParser(in);
					  obj = parser.doInBackground();
				  }catch(Exception e){
					  endRequest(dlg, -12);
					  return;
				  }
					 
					
				 String state = (String) obj[0];
				 String errorcode = (String) obj[1];
				 LandscapeListInfo[] videoinfos = (LandscapeListInfo[]) obj[2];
				 Log.i("state_errorcode",state+"_"+errorcode);
				 if("N".equals(state)) {
					   int tmp = MyUtil.parseErrorCode(errorcode);
					   endRequest(dlg, tmp);
				 }else {
					 // At least one entry is required, which makes the later get(0) calls valid.
					 if(videoinfos!=null && videoinfos.length>=1) {
							
						   ArrayList<LandscapeListInfo> list=new ArrayList<LandscapeListInfo>();
						   if (infos != null) {	
								for(LandscapeListInfo info:videoinfos){
									list.add(info);
								}
							}
							cwjHandler.post(new Runnable() {
								@Override
								public void run() {
									// Nothing happens if a newer request has replaced the dialog
									// or the user has already cancelled this one, so no video page
									// opens after a cancel.
									if (dlg != dialog || !dlg.isShowing()) return;
									// The whole list is stored in the static Environment.infos,
									// while only the first entry's picurl and memo travel as
									// intent extras.
									Environment.infos = list;
							
									picurl = Environment.infos.get(0).getPicurl();
									memo = Environment.infos.get(0).getMemo();
							
									Intent info = new Intent(LandscapeArea_point.this, LandscapeVideo.class);
							
									Bundle mBundle = new Bundle();
							        mBundle.putString("picurl", picurl);
							        mBundle.putString("memo", memo);
							        info.putExtras(mBundle);
					        
									startActivity(info);
							
									// The dialog is dismissed with Result still 0, so the listener
									// shows no toast after a successful launch.
									dlg.dismiss();
								}
							});
						 
					 }else {
						 endRequest(dlg, -13);
					 }
				}	
	         }}.start();		
	}
	
	
	
	
	

	
	
	// 菜单部分
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// The menu resource is resolved by name at runtime, like the layouts and views above.
		int main_menu = MyUtil.getResourceId(LandscapeArea_point.this, "menu", "cq_traffic_main_menu");
		inflater.inflate(main_menu, menu);
		return true;
	}

			
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// No key is handled here; every event goes to the default Activity behaviour.
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int about = MyUtil.getResourceId(LandscapeArea_point.this, "id", "about");
		int exit = MyUtil.getResourceId(LandscapeArea_point.this, "id", "exit");
		if (item.getItemId() == about) {
			// The "about" item shows the managed dialog with id 3.
			showDialog(3); 
		} else if (item.getItemId() == exit) {
			SysUtil sys = new SysUtil(LandscapeArea_point.this);
			// The "exit" item hands shutdown to SysUtil.exitAll. The superclass call still runs
			// afterwards for every item.
			sys.exitAll();
		}
		return super.onMenuItemSelected(featureId, item);
	}	
	
}
