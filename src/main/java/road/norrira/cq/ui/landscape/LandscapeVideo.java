/*
 * Shows a scenic spot with its description, a looping slideshow of pictures stored on the SD card,
 * a call button and a list of video points taken from Environment.infos. onCreate reads picurl,
 * memo and aid from the launching Intent, loads the picture records for aid from RoadDbAdapter,
 * picks a layout by Environment.shouJiType and starts the slideshow on cwjHandler. Tapping a list
 * row, its title or its button calls SearchVideo. SearchVideo fetches the video list on a worker
 * thread, stores an outcome in Result and dismisses a progress dialog whose listener turns Result
 * into a toast; on success it opens Player with the first video's fields. onDestroy stops the
 * slideshow and closes the database.
 */
package road.norrira.cq.ui.landscape;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.CommonBus;
import road.norrira.bus.LandScapePicListInfo;
import road.norrira.bus.LandscapeListInfo;
import road.norrira.bus.VideoListInfo;
import road.norrira.bus.VideoListXmlParser;
import road.norrira.bus.db.RoadDbAdapter;
import road.norrira.cq.ui.CommonUI;
import road.norrira.cq.ui.Player;

public class LandscapeVideo extends Activity {
	ImageView iv;
	TextView phoneiv;
	TextView tv;
	/**
	 * One row map per entry of Environment.infos, holding only the ItemTitle key; row position n
	 * is also the index into infos.
	 */
	ArrayList<HashMap<String, Object>> mylist;
	ArrayList<HashMap<String, String>> mylist2;
	MySimpleAdapter mSchedule;
	SimpleAdapter mSchedule2;
	ArrayList<HashMap<String, Object>> mylistfav;
	ListView listView;
	public TextView tip;
	TextView msg;
	TextView titleView;
	Random ra;
	ProgressDialog dialog = null;
	/**
	 * Picture records for the current aid; the slideshow reads file names from it by index temp.
	 */
	List<LandScapePicListInfo> piclist = new ArrayList<LandScapePicListInfo>();

	ArrayList<LandscapeListInfo> infos = new ArrayList<LandscapeListInfo>();

	final Handler cwjHandler = new Handler();

	GestureDetector mGestureDetector;

	/**
	 * Index of the picture being shown; the slideshow advances it before each display and keeps it
	 * within 0..piclist.size()-1, or at 0 when piclist is empty.
	 */
	int temp=0;
	private RoadDbAdapter roaddapter;
	
	/**
	 * Raw list of Integer row positions whose ifonline flag is not "1"; getView adds a position
	 * each time such a row is drawn, so one position can appear many times, and the click
	 * listeners test it with contains.
	 */
	private List online=new ArrayList();
	String vid="";
	String pid="";
	String picurl="";
	String memo="";
	String aid="";
	
	/**
	 * Outcome of the latest SearchVideo: 0 success, -11 no response, -12 request or parse
	 * exception, -13 empty video list, or a server code. The worker thread writes it before
	 * dismissing the dialog, so the dismiss listener reads the final value.
	 */
	protected int Result;

	@Override
	protected Dialog onCreateDialog(int id) {// 调用各种Dialog
		Dialog dialog = null;
		// Only id 3, the about dialog requested from onMenuItemSelected, is built; any other id
		// returns null.
		switch (id) {

		case 3:
			dialog = buildDialog3(this);
			break;
		}
		return dialog;

	}

	// 软件信息的Dialog
	private Dialog buildDialog3(Context context) {
		// Layout and view ids are resolved by resource name at runtime through
		// MyUtil.getResourceId, as everywhere in this class.
		int lulutong_shuoming=MyUtil.getResourceId(this, "layout", "cq_traffic_lulutong_shuoming");
		final View view = getInflater().inflate(lulutong_shuoming, null);
		int tip1=MyUtil.getResourceId(this, "id", "tip");
		TextView tip = (TextView)view.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText(Environment.ABOUT);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("关于");
		builder.setView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		return builder.create();
	}
	// 获得LayoutInflater的方法
	private LayoutInflater getInflater() {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater;
	}

	/**
	 * 初始化时调用
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which is why these calls come
		// before the layout selection below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
        int landscapevideolist;
       

		// Opened here and closed in onDestroy.
		roaddapter = new RoadDbAdapter(this);
		roaddapter.open();
		//服务器则路况视频的路口列表
		infos =Environment.infos;
		
		//获得传来的图片地址、说明和景点id
		Bundle b = this.getIntent().getExtras();
		// Without extras aid stays the empty string, and Integer.parseInt below throws
		// NumberFormatException, so callers must pass aid as a decimal string.
		if (b != null) {
			picurl = b.getString("picurl");
			memo = b.getString("memo");
			aid=b.getString("aid");
		}
		
		piclist = roaddapter.getLandScapePic(Integer.parseInt(aid));
		// The layout depends on the device model string. XT882 and XT800 share one layout, and any
		// unlisted model gets the default one. Every variant must contain the ids iv, phoneiv, tv
		// and ListView02 looked up below.
		if (Environment.shouJiType.equalsIgnoreCase("C8500") ||Environment.shouJiType.equalsIgnoreCase("R750")) {
			landscapevideolist=MyUtil.getResourceId(this, "layout","cq_traffic_landscapevideolist8500");
			setContentView(landscapevideolist);
		} else {
			if(Environment.shouJiType.equalsIgnoreCase("XT928"))
			{
				System.out.println("进入风景XT928");
				landscapevideolist=MyUtil.getResourceId(this, "layout","cq_traffic_landscapevideolist928");
				setContentView(landscapevideolist);
			}
			else if(Environment.shouJiType.equalsIgnoreCase("XT882"))
			{
				System.out.println("进入XT882");
				landscapevideolist=MyUtil.getResourceId(this, "layout","cq_traffic_landscapevideolistxt882");
				setContentView(landscapevideolist);
			}
			else if(Environment.shouJiType.equalsIgnoreCase("XT800"))
			{
				System.out.println("进入XT800");
				landscapevideolist=MyUtil.getResourceId(this, "layout","cq_traffic_landscapevideolistxt882");
				setContentView(landscapevideolist);
			}
			else
			{
				System.out.println("进入其他");
				landscapevideolist=MyUtil.getResourceId(this, "layout","cq_traffic_landscapevideolist");
				setContentView(landscapevideolist);
			}
		}
			
		piclist = roaddapter.getLandScapePic(Integer.parseInt(aid));
		System.out.println("该景点图片数："+piclist.size());
			
		int iv1=MyUtil.getResourceId(this, "id", "iv");
		iv=(ImageView) this.findViewById(iv1);
		
		
		int phoneiv1=MyUtil.getResourceId(this, "id", "phoneiv");
		phoneiv= (TextView)this.findViewById(phoneiv1);
		int tv1=MyUtil.getResourceId(this, "id", "tv");
		tv=(TextView)this.findViewById(tv1);
		// Lets a long memo scroll inside tv instead of being cut off.
		tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		tv.setText(memo);
		
		final Handler handler=cwjHandler;
		final Runnable runnable_ad = new Runnable(){  
		    public void run() {  
		    	// Worked example with three pictures: the first run moves temp from 0 to 1 and
		    	// shows index 1, then 2, then 3 wraps to 0, so index 0 appears third. With one
		    	// picture temp always wraps back to 0. With none, nothing is decoded and iv keeps
		    	// its current image.
		    	temp++;
		    	//已经循环完，重新赋值0开始循环
		    	if(temp>=piclist.size()){
		    		temp=0;
		    	}
		    	
		    	System.out.println("piclist.size() "+piclist.size());
		    	if(temp<piclist.size()){
			    	// BitmapFactory.decodeFile returns null when the file is missing or cannot be
			    	// decoded, which clears the image.
			    	String pathName = "/sdcard/landscape/"+piclist.get(temp).getFileName();
			    	System.out.println("pathName："+pathName);
					Bitmap bmpDefaultPic;
					// 获取资源图片
					bmpDefaultPic = BitmapFactory.decodeFile(pathName, null);
					iv.setImageBitmap(bmpDefaultPic);
		    	}
		        // The runnable reposts itself every 1500 ms, so the slideshow cycles through
		        // piclist and wraps around until the activity is destroyed.
		        handler.postDelayed(this,1500); 
		     } 
		}; 
		// A delay of 0 shows the first picture on the next pass of the main loop, after onCreate
		// returns.
		handler.postDelayed(runnable_ad,0);  
		
		phoneiv.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				Intent dial=new Intent();
				// ACTION_CALL places the call without a dialer confirmation step and needs the
				// CALL_PHONE permission.
				dial.setAction("android.intent.action.CALL");
				dial.setData(Uri.parse("tel://118114"));
				startActivity(dial);
			}});
		
		 int  ListView01=MyUtil.getResourceId(this, "id", "ListView02");
		 listView=(ListView)findViewById(ListView01);
		 listView.setLongClickable(true);
		 mylist=new ArrayList<HashMap<String, Object>>();
		 System.out.println("infos.size()------------------:"+Environment.infos.size());
		 // Iterates Environment.infos, the same list assigned to infos above, so row positions
		 // match the infos indexes used by the listeners and the adapter.
		 for(LandscapeListInfo info: Environment.infos)
		 {
			HashMap<String, Object> map=new HashMap<String, Object>();	
			map.put("ItemTitle", info.getName());
			mylist.add(map);
		 }
		 
			int road_list_pic=MyUtil.getResourceId(this, "layout", "cq_traffic_road_list_pic");;
			int ItemTitle=MyUtil.getResourceId(this, "id", "ItemTitle");;
			int btn_del=MyUtil.getResourceId(this, "id", "btn_del");;
		 // btn_del has no key in the row maps; it is listed only so that the adapter visits that
		 // view id.
		 mSchedule=new MySimpleAdapter(this, mylist, road_list_pic ,
			 		new String[]{"ItemTitle","btn_del"}, new int[]{ItemTitle,btn_del});
		 listView.setAdapter(mSchedule);
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// Row clicks go straight to SearchVideo without consulting online, unlike the
					// title and button listeners in MySimpleAdapter.
					String name=infos.get(position).getName();
					String vid=infos.get(position).getVid();
					Log.i("***", "name="+name+"vid="+vid);
					
					SearchVideo(vid);
				}
			});
	}
	
	//通过搜索视频获得视频地址
	
		public void SearchVideo(final String vid) 
		{
			// Reset before the dialog is shown, so a code left by an earlier search does not reach
			// this search's dismiss toast.
			Result = 0;
			dialog = new ProgressDialog(this);
			dialog.setMessage("正在加载路况视频,请稍候...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					switch (Result) {
					case -11:
						CommonUI.showToast(LandscapeVideo.this, "服务器忙,请稍候再查询");
						break;
					case -12:
						CommonUI.showToast(LandscapeVideo.this, "解析数据失败");
						break;
					case 0:
						break;
					case -13:						
						CommonUI.showToast(LandscapeVideo.this, "该路口视频不存在或已被停用...");
						break;
					default:
						CommonUI.showToast(LandscapeVideo.this, MyUtil.getDisplayStringFromStringKey(Environment.ERRORCODE_Key_Value,String.valueOf(Result)));
						break;
					}
				}
			});
			dialog.show();
		    
			// Network access and parsing run off the main thread. The worker reports back only
			// through Result and dialog.dismiss(), and on success it starts Player itself.
			new Thread(){
				public void run() {
					InputStream in;
					Object[] obj;
					try {
						// The screen width and height are sent with aid fixed at -1; the video is
						// chosen by vid alone.
						int w=MyUtil.getWidth(LandscapeVideo.this);
						int h=MyUtil.getHeith(LandscapeVideo.this);
						in = CommonBus.httpRequest(Environment.get_landscapevideolist,
								new String[][]{{"aid","-1"},{"vid",vid},{"width",w+""},{"height",h+""}});
						if (in == null) {
							Result = -11;
							dialog.dismiss();
							return;
						}
						// doInBackground runs directly on this worker thread. Its result array
						// holds state, errorcode and the VideoListInfo array at indexes 0, 1 and
						// 2.
						obj = new VideoListXmlParser(in).doInBackground();
					} catch (Exception e) {
						Result = -12;
						dialog.dismiss();
						return;
					}
						
					String state = (String) obj[0];
					String errorcode = (String) obj[1];
					VideoListInfo[] videoinfos = (VideoListInfo[]) obj[2];
					
					Log.i("state_errorcode", state + "_" + errorcode);
					if ("N".equals(state)) {
						// When state is "N", the server errorcode becomes Result and ends up in
						// the default branch of the dismiss listener. A non-numeric code is
						// reported as a parse failure (-12).
						Result = MyUtil.parseErrorCode(errorcode);
						dialog.dismiss();
						return;
					}
					// A null or empty array sets -13. Otherwise only the first entry is used, and
					// copying into list does not change which entry that is.
					if(videoinfos!=null && videoinfos.length>=1){
						
						ArrayList<VideoListInfo> list=new ArrayList<VideoListInfo>();
						for(VideoListInfo info :videoinfos){
							list.add(info);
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
						// When url2 is non-null and non-empty, it is appended to vurl; for
						// example, vurl "a" with url2 "b" gives "ab", which is passed to Player.
						if(url2 != null && !"".equalsIgnoreCase(url2)){
							vurl=vurl+url2;
						}
						String ggpix = list.get(0).getGgpix();
						String direction = list.get(0).getDirection();
						
						System.out.println("vid="+vid+" title="+ name + " vurl=" + vurl + " gurl="+ gurl + " linkurl=" + linkurl + " ggtype=" + ggtype + " width=" + width + " height=" + height + " ggpix=" + ggpix + " direction=" + direction);

						if(Result==0){
							Intent intent2 = new Intent( LandscapeVideo.this, Player.class);
							Bundle mBundle = new Bundle();
							mBundle.putString("number", number);
							mBundle.putString("vid",vid);
							mBundle.putString("player", "playerok");
							mBundle.putString("title",name);
							mBundle.putString("vurl", vurl);
							mBundle.putString("gurl", gurl);
							mBundle.putString("linkurl", linkurl);
							mBundle.putString("ggtype", ggtype);
							mBundle.putString("width", width);
							mBundle.putString("height", height);
							mBundle.putString("ggpix", ggpix);
							mBundle.putString("direction", direction);
							// 跳转
							intent2.putExtras(mBundle);
				    		startActivity(intent2);
						}							
						// Dismissed after startActivity, so the listener sees Result 0 and shows
						// no toast.
						dialog.dismiss();
					}else{
						Result=-13;
						dialog.dismiss();
					}

				}
			}.start();

		}
	/**
	 * 为menu添加子项
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu resource is resolved by name; its item ids about and exit are checked in
		// onMenuItemSelected.
		int main_menu=MyUtil.getResourceId(this, "menu", "cq_traffic_main_menu");
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(main_menu, menu);
		return true;
	}

	/**
	 * 按钮响应
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			return super.onKeyDown(keyCode, event);

	}

	/**
	 * 按Menu响应,关于
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int about=MyUtil.getResourceId(this, "id", "about");
		int exit=MyUtil.getResourceId(this, "id", "exit");
		// The about item opens dialog id 3 through onCreateDialog. The exit item hands off to
		// SysUtil.exitAll.
		if (item.getItemId() == about) {
			showDialog(3);
		} else if(item.getItemId() == exit){
			SysUtil sys=new SysUtil(this);
			sys.exitAll();
		}
		return super.onMenuItemSelected(featureId, item);
	}

	// 关闭数据库

	@Override
	protected void onDestroy() {
		piclist.clear();
		// Removing every callback on cwjHandler ends the self-reposting slideshow. Without this,
		// the runnable would keep using iv and piclist after destruction.
		cwjHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
		if (roaddapter != null) {
			roaddapter.close();
		}
	}
	/**
	 * Builds one row per mylist entry from a single layout. For each pair flag[i] and ItemIDs[i],
	 * it fills the view with that id and styles it from infos at the same position.
	 */
	public class MySimpleAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		private int layoutID;
		private List<HashMap<String, Object>> list;
		private String[] flag;
		private int[] ItemIDs;
		public MySimpleAdapter(Context context, ArrayList<HashMap<String, Object>> mylist, int layoutID, String[] flag, int[] ItemIDs)
		{
			this.mInflater=LayoutInflater.from(context);
			this.list=mylist;
			this.layoutID=layoutID;
			this.flag=flag;
			this.ItemIDs=ItemIDs;
		}
		@Override
		public int getCount(){
			return list.size();
		}
		@Override
		public Object getItem(int arg0){
			// getItem and getItemId return 0 for every position. The listeners instead recover the
			// row from the position stored in each view's tag.
			return 0;
		}
		@Override
		public long getItemId(int arg0){
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent){
			// A fresh row is inflated on every call and convertView is never reused, so listeners
			// are attached to new views each time.
			convertView = mInflater.inflate(layoutID, null);
			
			for (int i = 0; i < flag.length; i++) {
				// Button is tested before TextView because Button is a TextView subclass.
				// Reversing the order would send buttons into the text branch and set their text
				// from the map, where btn_del has no value.
				if(convertView.findViewById(ItemIDs[i]) instanceof Button)
				{
					Button iv = (Button)convertView.findViewById(ItemIDs[i]);
					iv.setTag(position);
					// The button background shows online or offline according to infos at this
					// position.
					if(!infos.get(position).getIfonline().equals("1")){
						int cq_traffic_noonline=MyUtil.getResourceId(LandscapeVideo.this, "drawable", "cq_traffic_noonline");
						iv.setBackgroundResource(cq_traffic_noonline);
					}else{
						int cq_traffic_online=MyUtil.getResourceId(LandscapeVideo.this, "drawable", "cq_traffic_online");
						iv.setBackgroundResource(cq_traffic_online);
					}
				}
				else if(convertView.findViewById(ItemIDs[i]) instanceof TextView)
				{
					TextView tv = (TextView)convertView.findViewById(ItemIDs[i]);
					tv.setTag(position);
					tv.setText((String) list.get(position).get(flag[i]));
					//如果改路口不在线则显示不可点击效果
					if(!infos.get(position).getIfonline().equals("1")){
						// Offline rows are recorded by position and drawn in gray (192,192,192);
						// online rows are drawn in white.
						online.add(position);
						tv.setTextColor(Color.rgb(192, 192, 192));
					}else{
						tv.setTextColor(Color.WHITE);
					}
				}
			}
			addListener(convertView);
			return convertView;
		}
		/**
		 * Attaches click handlers to the btn_del and ItemTitle views of one row. Both read the row
		 * position back from the view tag, so getView must set the tags before this runs.
		 */
		public void addListener(final View convertView)
		{
			int btn_del=MyUtil.getResourceId(LandscapeVideo.this, "id", "btn_del");;
			Button iv = (Button)convertView.findViewById(btn_del);
			iv.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// The whole row view is disabled before the online check, whichever branch
					// follows.
					convertView.setEnabled(false);
					int presentId=Integer.parseInt(v.getTag().toString());
					LandscapeListInfo infoSection=infos.get(presentId);
					System.out.println("infoSection:"+infoSection);
					//如果路口不在线则提示，在线正常执行搜索
					if(online.contains(presentId)){
						CommonUI.showToast(LandscapeVideo.this, "路口尚未上线，请浏览别的路口...");
					}else{
						vid=infoSection.getVid();
						System.out.println("vid:"+vid);
						SearchVideo(vid);
					}
						   
				}
				
			});
			int ItemTitle=MyUtil.getResourceId(LandscapeVideo.this, "id", "ItemTitle");;
			TextView iv2 = (TextView)convertView.findViewById(ItemTitle);
			// Same offline check and search as the button, for taps on the title text.
			iv2.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					int presentId=Integer.parseInt(v.getTag().toString());
					LandscapeListInfo infoSection=infos.get(presentId);
					System.out.println("infoSection:"+infoSection);
					convertView.setEnabled(false);
					//如果路口不在线则提示，在线正常执行搜索
					if(online.contains(presentId)){
						CommonUI.showToast(LandscapeVideo.this, "路口尚未上线，请浏览别的路口...");
					}else
					{
						vid=infoSection.getVid();
						System.out.println("vid:"+vid);
						SearchVideo(vid);
					}
						   
				}
				
			});
		}
	}
}
