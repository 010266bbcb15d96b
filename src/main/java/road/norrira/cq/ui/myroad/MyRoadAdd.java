/*
 * Edits the camera list of one saved route and submits it to the server. onCreate copies the route
 * passed in the intent into the route list. Every list refresh, add, delete and the save request
 * read and change that list. The add button opens dialog 2, whose chained spinners load cities,
 * areas or roads, and cameras from RoadDbAdapter; its confirm appends the chosen camera unless
 * that vid is already present. Each row's delete button records its index and opens dialog 1,
 * which removes that entry. Confirm posts the vids on a worker thread, and the progress dialog's
 * dismiss listener then returns to MyRoad or shows a failure toast.
 */
package road.norrira.cq.ui.myroad;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import road.norrira.Environment;
import road.norrira.MD5;
import road.norrira.MyUtil;
import road.norrira.bus.AreaListInfo;
import road.norrira.bus.CityListInfo;
import road.norrira.bus.CommonBus;
import road.norrira.bus.RoadListInfo;
import road.norrira.bus.VideoNameListInfo;
import road.norrira.bus.db.RoadDbAdapter;

// 我的路线添加
public class MyRoadAdd extends Activity implements View.OnTouchListener,GestureDetector.OnGestureListener {
    
	/**
	 * Fed every touch on the two layouts and the list through onTouch. This activity is its
	 * listener, so gestures arrive at onFling and the other callbacks below.
	 */
	GestureDetector mGestureDetector;
	/**
	 * Fling limits in pixels, with velocity in pixels per second as GestureDetector reports it: a
	 * horizontal swipe must travel over 120 px at over 200 px/s, and must not drift more than 250
	 * px vertically.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	//定义变量
    private Button roadadd,routesure,routecancel;
    /**
     * Opened in onCreate and closed in onDestroy; every spinner load in dialog 2 and getDownValue
     * queries it.
     */
    private RoadDbAdapter roaddapter;
    private Spinner spinnercity,spinnermode,spinnerroadarea,spinnervideo;
    private ArrayList<CityListInfo> citylist;
    private ArrayList<AreaListInfo> arealist;
    private ArrayList<RoadListInfo> roadlist;
    private ArrayList<VideoNameListInfo> videolist;
    private ArrayAdapter<String> city,mode,road_area,video;
    private TextView modetext;
    /**
     * The route being edited, in display order. Its entries' vids are what routeosave sends and
     * what isExistsRoad compares, and mylist is rebuilt from it after every change.
     */
    ArrayList<VideoNameListInfo> route=new ArrayList<VideoNameListInfo>();
    Dialog alertDialog;
    /**
     * Position of the city last chosen in dialog 2, reused when the mode changes so the second
     * spinner reloads for that city. Being static, it keeps its value across instances of this
     * activity.
     */
    private static int comm_cid=0;
    /**
     * Row index set by a row's delete button just before dialog 1 opens. Dialog 1's confirm reads
     * it at click time, because that dialog is built once and then reused.
     */
    private int myrouteposition;
    
	private int mid=0;
	/**
	 * Route number from the intent; it is shown before the route name and passed back to MyRoad as
	 * "isadd" after a successful save.
	 */
	private int sn=1;
	private String icpname = "YOUR_ICP_NAME";
	private String routename;
	private String routestr;
	/**
	 * Index last selected in the camera spinner; dialog 2's confirm uses it to pick from
	 * videolist.
	 */
	private int roadposition;
	ListView listView;
	ArrayList<HashMap<String,Object>> mylist;
	
	ProgressDialog dialog=null;
	final Handler cwjHandler = new Handler();
	/**
	 * Outcome of the save request: 0 is success, -1 is a reply without the success marker or no
	 * reply yet, and -2 is an exception. The worker thread writes it before dismissing the
	 * progress dialog, and the dismiss listener reads it.
	 */
	protected int Result;
	
	/**
	 * Activity.showDialog normally calls this only the first time each id is shown and reuses the
	 * returned dialog afterwards, so each builder runs once per activity instance. Id 1 is the
	 * delete confirmation, id 2 is the add picker, and any other id gives null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = this.buildDialog1(MyRoadAdd.this);
			break;
		case 2:
			dialog = this.buildDialog2(MyRoadAdd.this);
			break;
		default:
		}
		return dialog;
	}
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	//去掉标题栏（，注意：必须在 setContentView() 方法前执行此代码，否则报错；程序也可以这样写，表示声明此窗口没有标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window features must be requested before setContentView further down, or the
        // request throws.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        // Touch events reach it through onTouch, which the two layouts and the list register
        // below.
        mGestureDetector = new GestureDetector(this);
        
		roaddapter = new RoadDbAdapter(this);
 	    roaddapter.open();
	    
	    
 	    int myroad_add=MyUtil.getResourceId(this, "layout", "cq_traffic_myroad_add");
        setContentView(myroad_add);
        
        int ll1=MyUtil.getResourceId(this, "id", "ll");
        LinearLayout ll = (LinearLayout) findViewById(ll1);
        // onTouch returns false for the down event because onDown does, so the view's own handling
        // follows. Being long-clickable, the view claims the down event and keeps receiving the
        // move and up events that a fling needs.
        ll.setOnTouchListener(this);
        ll.setLongClickable(true);
        
        int l21=MyUtil.getResourceId(this, "id", "l2");
        LinearLayout l2 = (LinearLayout) findViewById(l21);
        l2.setOnTouchListener(this);
        l2.setLongClickable(true);
        
        ///////////////////////////////////////////////////////////////
        ArrayList<myroadinfo> myroute=(ArrayList<myroadinfo>)getIntent().getSerializableExtra("myroute");
        
		// The extras bundle is read without a null check, so callers must pass mid, sn and
		// routename. Missing int keys read as 0, and a missing routename reads as null.
		Bundle bunde = this.getIntent().getExtras();
		mid=bunde.getInt("mid");
		sn=bunde.getInt("sn");
		routename=bunde.getString("routename");
		
		// Each incoming vid is turned into a String by concatenating "", the form that
		// VideoNameListInfo and isExistsRoad use. A missing or empty extra leaves the route empty.
		if(myroute!=null && myroute.size()!=0){
			
			
			for(int i=0;i<myroute.size();i++){
				
				VideoNameListInfo road1=new VideoNameListInfo();
				road1.setVid(myroute.get(i).getVid()+"");
				road1.setName(myroute.get(i).getName());
				route.add(road1);
			}
		}
	
	////////////////////////////////////////////////////////////////
       
        int roadname1=MyUtil.getResourceId(this, "id", "roadname1");
        TextView roadview1=(TextView)findViewById(roadname1);
        // Bold route number followed by a dot; sn 3 shows "3.".
        roadview1.setText(sn+".");
        roadview1.getPaint().setFakeBoldText(true);//加粗
        int roadname=MyUtil.getResourceId(this, "id", "roadname");
        TextView roadview=(TextView)findViewById(roadname);
        roadview.setText(routename);
        
        
        int ListView011=MyUtil.getResourceId(this, "id", "ListView01");
		listView = (ListView)findViewById(ListView011);
		mylist = new ArrayList<HashMap<String,Object>>();
		
		listView.setOnTouchListener(this);
        listView.setLongClickable(true);
		
		// Each row maps "ItemTitle" to the camera name and "btn_del" to a drawable resource id.
		// MySimpleAdapter binds them by these keys, in the order of the two arrays below.
		// refreshList repeats this after each change.
		for(int i=0;i<route.size();i++)
		{
			HashMap<String,Object> map = new HashMap<String,Object>();
			
			map.put("ItemTitle",route.get(i).getName());
			map.put("btn_del",MyUtil.getResourceId(this, "drawable", "cq_traffic_myroute14"));
			mylist.add(map);
		}
		int myroute_list3=MyUtil.getResourceId(this, "layout", "cq_traffic_myroute_list3");
        int ItemTitle=MyUtil.getResourceId(this, "id", "ItemTitle");
        int btn_del=MyUtil.getResourceId(this, "id", "btn_del");
        
		MySimpleAdapter mSchedule = new MySimpleAdapter(this,mylist,myroute_list3,                   
                                   new String[] {"ItemTitle", "btn_del"},   
                                  new int[] {ItemTitle,btn_del});   
		
		listView.setAdapter(mSchedule);
        
        int road_add=MyUtil.getResourceId(this, "id", "road_add");
		roadadd=(Button)findViewById(road_add);
		roadadd.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				// The first click builds the picker through onCreateDialog; later clicks reshow
				// the same dialog with the spinners as they were left.
				showDialog(2);
			}
		});
		
		

        int route_sure=MyUtil.getResourceId(this, "id", "route_sure");
		routesure=(Button)findViewById(route_sure);
		routesure.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				// An empty route is not sent; the user gets a toast and stays on this screen.
				if(route.size()==0){
					

					showToast("没有路口信息");
					return;
				}else{
				routeosave();
				}
				
			}
		});
		
		
		int route_cancel=MyUtil.getResourceId(this, "id", "route_cancel");
		routecancel=(Button)findViewById(route_cancel);
		routecancel.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				// Cancel discards the edits: nothing is saved, and a fresh MyRoad screen is
				// started in place of this one.
				Intent i=new Intent(MyRoadAdd.this,MyRoad.class);
				finish();
			    startActivity(i);
			}
		});

        
    }
    
	/**
	 * Closes the database when the screen goes away; dialog 2 queries it for as long as the screen
	 * lives, in the background and back again.
	 */
	protected void onDestroy() {
		if(roaddapter!=null){
			roaddapter.close();
		}
		super.onDestroy();
	}
    /**
     * Builds the delete confirmation. It is shown at once and widened to 90% of the screen width
     * at 80% opacity; on a 720 px wide display, lp.width becomes 648.
     */
    private Dialog buildDialog1(Context context) {
    	int myroad_del=MyUtil.getResourceId(this, "layout", "cq_traffic_myroad_del");
		View view = this.getInflater().inflate(myroad_del,
				null);

		int selectorDialog =MyUtil.getResourceId(this, "style", "selectorDialog");
		alertDialog = new Dialog(this,selectorDialog);
		// alertDialog is shared with the add dialog; this dialog's buttons close this one.
		final Dialog delDialog = alertDialog;
		alertDialog.setContentView(view);
		alertDialog.setCanceledOnTouchOutside(true);// 点击区域外时消失
        alertDialog.show();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        
        lp.width = (int) (display.getWidth() *0.9); //设置宽度
        lp.alpha = 0.8f;
        alertDialog.getWindow().setAttributes(lp);
     	
		int btn_30=MyUtil.getResourceId(this, "id", "btn_30");
		Button btn_19 = (Button)view.findViewById(btn_30);
		
	
		btn_19.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Removes the entry at the index stored when the row's button was clicked.
				// refreshList(1) rebuilds the rows without scrolling, and the new adapter
				// renumbers the position tags.
				route.remove(myrouteposition);
			    
				refreshList(1);
				
				
				delDialog.dismiss();
			}
		});
		
		int btn_31=MyUtil.getResourceId(this, "id", "btn_31");
		Button btn_20 = (Button)view.findViewById(btn_31);
		btn_20.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				delDialog.dismiss();
			}
		});
		
		return alertDialog;

	}

	
	
    /**
     * Builds the add picker: four spinners (city, mode, road or area, camera) filled from
     * RoadDbAdapter. Each selection reloads the next level through getDownValue.
     */
    private Dialog buildDialog2(Context context) {
    	
    	
    	int myroad_add1=MyUtil.getResourceId(this, "layout", "cq_traffic_myroad_add1");
		View view = View.inflate(this, myroad_add1, null);
		
		int selectorDialog =MyUtil.getResourceId(this, "style", "selectorDialog");
	    //获取Dialog
		alertDialog = new Dialog(this,selectorDialog);
		// alertDialog is shared with the delete dialog; this dialog's buttons close this one.
		final Dialog addDialog = alertDialog;
		//设置Dialog的布局
		alertDialog.setContentView(view);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();

		Display display = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
		lp.width = (int) (display.getWidth() * 0.9); //设置dialog的宽度为屏幕宽度的90%
		lp.alpha = 0.8f;               


		alertDialog.getWindow().setAttributes(lp);
     	
		
		int route_sure=MyUtil.getResourceId(this, "id", "route_sure");
		Button btn_19 = (Button)view.findViewById(route_sure);
		btn_19.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// roadposition is the last index reported by spinnervideo's listener. It indexes
				// whichever videolist getDownValue most recently loaded. Duplicates are detected
				// by vid through isExistsRoad. A road or area without cameras leaves nothing to add.
				if(roadposition>=videolist.size()){
					showToast("没有路口信息");
					return;
				}
				if(isExistsRoad(videolist.get(roadposition).getVid())){
					showToast("该路口已经存在");
					addDialog.dismiss();
				}else{
				String roadname=videolist.get(roadposition).getName();
				
				videolist.get(roadposition).setName(roadname);
				route.add(videolist.get(roadposition));
				
				refreshList(2);
				addDialog.cancel();
				addDialog.dismiss();
				}
			}
		});
		
		int route_cancel=MyUtil.getResourceId(this, "id", "route_cancel");
		Button btn_20 = (Button)view.findViewById(route_cancel);
		btn_20.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addDialog.dismiss();
			}
		});
		
		int city1=MyUtil.getResourceId(this, "id", "city");
		spinnercity=(Spinner)view.findViewById(city1);
		int mode1=MyUtil.getResourceId(this, "id", "mode");
		spinnermode=(Spinner)view.findViewById(mode1);
		int road1=MyUtil.getResourceId(this, "id", "road");
		spinnerroadarea=(Spinner)view.findViewById(road1);
		int video1=MyUtil.getResourceId(this, "id", "video");
		spinnervideo=(Spinner)view.findViewById(video1);
		int modetext1=MyUtil.getResourceId(this, "id", "modetext");
		modetext=(TextView)view.findViewById(modetext1);
		
		String cid="";
		String name1="";
		//城市
		citylist=roaddapter.getCityList();
		// The initial fill takes the first city, and later the first area and the first road, so
		// these lookups need at least one row each. An empty table throws
		// IndexOutOfBoundsException, and a non-numeric id throws NumberFormatException.
		cid=citylist.get(0).getCid();
		String str[]=new String[citylist.size()];
		for(int i=0;i<citylist.size();i++){
			name1=citylist.get(i).getName();
			str[i]=name1;
		}
		//模式
		String str1[]={"区域模式"};
		//区域
		String name2="";
		String aid="";
		arealist=roaddapter.getAreaList1(Integer.parseInt(cid));
		aid=arealist.get(0).getAid();
		String str2[]=new String[arealist.size()];
		for(int i=0;i<arealist.size();i++){
			name2=arealist.get(i).getName();
			str2[i]=name2;
		}
		//路口名称
		String name3="";
		String rid="";
		roadlist=roaddapter.getRoadAllList1(Integer.parseInt(cid));
		rid=roadlist.get(0).getRid();
		String str3[]=new String[roadlist.size()];
		for(int i=0;i<roadlist.size();i++){
			name3=roadlist.get(i).getName();
			str3[i]=name3;
		}
		//摄像头名称，地址;
		String name4="";
		// The first road's cameras form the initial camera list. In getRoadList a road id goes in
		// the third argument and an area id in the second, with the other arguments 0.
		videolist=roaddapter.getRoadList(0,0,Integer.parseInt(rid));
		String str4[]=new String[videolist.size()];
		for(int i=0;i<videolist.size();i++){
			name4=videolist.get(i).getName();
			str4[i]=name4;
		}

		
		city=new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,str);
		
		// The mode spinner holds only the 区域模式 entry, so the listeners below take their area (type
		// 3) branch.
		mode=new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,str1);
		
		road_area=new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,str3);
		
		video=new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,str4);
		
		int myroadspinner2=MyUtil.getResourceId(this, "layout", "cq_traffic_myroadspinner");
		city.setDropDownViewResource(myroadspinner2);
		mode.setDropDownViewResource(myroadspinner2);
		road_area.setDropDownViewResource(myroadspinner2);
		video.setDropDownViewResource(myroadspinner2);
		spinnercity.setAdapter(city);
		spinnermode.setAdapter(mode);
		spinnerroadarea.setAdapter(road_area);
		spinnervideo.setAdapter(video);
		
		// A spinner reports its selection once a new adapter is laid out, so this chain also runs
		// when the dialog first appears. The city selection loads that city's areas, and the area
		// selection then loads its cameras, replacing the initial lists.
		spinnercity.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
					long id) {
		        	int type=0;
		        	
		        	// The mode text picks the loader: 道路模式 gives type 1 (the city's roads) and
		        	// 区域模式 gives type 3 (the city's areas). Any other text leaves type 0, for
		        	// which getDownValue returns null and the spinner gets no adapter.
		        	if("道路模式".equalsIgnoreCase(spinnermode.getSelectedItem().toString())){
		        		type=1;
		        	}
		        	if("区域模式".equalsIgnoreCase(spinnermode.getSelectedItem().toString())){
		        		type=3;
		        	}
		        	
		        	comm_cid=position;
		        	
		        	spinnerroadarea.setAdapter(getDownValue(position,type));
				
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
	        
        });
        
        // Switching mode relabels the second spinner and reloads it for the city stored in
        // comm_cid.
        spinnermode.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
        	
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long id) {
                if("道路模式".equalsIgnoreCase(spinnermode.getSelectedItem().toString())){
                	
                	modetext.setText("道路");
                	spinnerroadarea.setAdapter(getDownValue(comm_cid,1));
                	
	   			}
                if("区域模式".equalsIgnoreCase(spinnermode.getSelectedItem().toString())){
                	
                	modetext.setText("区域");
                	spinnerroadarea.setAdapter(getDownValue(comm_cid,3));
                	
	   			}
	   			

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // position indexes the roadlist or arealist that getDownValue last loaded for the second
        // spinner; type 2 reads the mode again to decide which.
        spinnerroadarea.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
					long id) {
				
					spinnervideo.setAdapter(getDownValue(position,2));
				
			
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
	        
        });
		// Only records the index; nothing is added until dialog 2's confirm.
		spinnervideo.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
					long id) {
				 roadposition=position;
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
	        
       });
		
		// Reads a private field of the dialog by reflection and gives the object it holds a new
		// Handler. Any exception, including a missing field, is caught and printed, so the dialog
		// is returned either way.
		try {
			
			   Field field = alertDialog.getClass().getDeclaredField("mAlert");//获取mAlert对象

			   field.setAccessible(true);    

			   //获得mAlert变量的Field对象，之后要利用反射机制来修改该变量的值

			   Object obj = field.get(alertDialog);    

			   //获得了mAlert变量，接下来要修改mAlert.mHandler了
			   
			   field = obj.getClass().getDeclaredField("mHandler");//修改其类型中的mHandler字段

			   field.setAccessible(true);    

			   field.set(obj, new Handler());    

			   

			  } catch (Exception e) {

			   e.printStackTrace();

			  }
		
		return alertDialog;

	}
    
    /**
     * Rebuilds mylist and a new adapter from route, so the rows and their position tags always
     * match route's current order. Type 2, used after an add, scrolls to the last row: with 4
     * entries it selects index 3.
     */
    private void refreshList(int type){
    	mylist = new ArrayList<HashMap<String,Object>>();
		for(int i=0;i<route.size();i++)
		
		{
            
			HashMap<String,Object> map = new HashMap<String,Object>();
			
			map.put("ItemTitle",route.get(i).getName());
			map.put("btn_del",MyUtil.getResourceId(this, "drawable", "cq_traffic_myroute14"));
			mylist.add(map);
		}
    	
    	int myroute_list3=MyUtil.getResourceId(this, "layout", "cq_traffic_myroute_list3");
        int ItemTitle=MyUtil.getResourceId(this, "id", "ItemTitle");
        int btn_del=MyUtil.getResourceId(this, "id", "btn_del");
        
		MySimpleAdapter mSchedule = new MySimpleAdapter(this,mylist,myroute_list3,                   
                                   new String[] {"ItemTitle", "btn_del"},   
                                  new int[] {ItemTitle,btn_del});   
		
		listView.setAdapter(mSchedule);
		
		if(type==2)
        listView.setSelection(mylist.size() - 1);
    }
    
    /**
     * Loads one level of dialog 2 and returns a fresh adapter for it. It also replaces the
     * matching fields (roadlist, arealist or videolist, and road_area or video), so the next
     * level's listener and dialog 2's confirm index the list loaded here. Type 1 gives the roads
     * of the city at position, 2 the cameras of the road or area at position, and 3 the areas of
     * the city; anything else returns null.
     */
    private ArrayAdapter getDownValue(int position,int type){
    	String str3[] = null;
    	String str4[] = null;
    	String name3="";
    	String name4="";
    	String rid="";
    	String aid="";
    	String cid="";
    	
    	if(type==1){
    		cid=citylist.get(position).getCid();
    		roadlist=roaddapter.getRoadAllList1(Integer.parseInt(cid));
    		str3=new String[roadlist.size()];
    		for(int i=0;i<roadlist.size();i++){
    			name3=roadlist.get(i).getName();
    			str3[i]=name3;
    		}
    		road_area=new ArrayAdapter<String>(MyRoadAdd.this,android.R.layout.simple_spinner_item,str3);
    		int myroadspinner2=MyUtil.getResourceId(this, "layout", "cq_traffic_myroadspinner");
    		road_area.setDropDownViewResource(myroadspinner2);
    		return road_area;
    		
    	}
    	// The mode text decides whether position is a road index or an area index. If it matches
    	// neither, videolist keeps its previous contents.
    	if(type==2){
    		String mode="";
    		if("道路模式".equalsIgnoreCase(spinnermode.getSelectedItem().toString())){
    			mode="road";
    		}
    		if("区域模式".equalsIgnoreCase(spinnermode.getSelectedItem().toString())){
    			mode="area";
    		}
    		if("road".equalsIgnoreCase(mode)){
    			rid=roadlist.get(position).getRid();
    			videolist=roaddapter.getRoadList(0,0,Integer.parseInt(rid));
    		}
    		if("area".equalsIgnoreCase(mode)){
    			aid=arealist.get(position).getAid();
    			videolist=roaddapter.getRoadList(0,Integer.parseInt(aid),0);
    		}
    		str4=new String[videolist.size()];
    		for(int i=0;i<videolist.size();i++){
    			name4=videolist.get(i).getName();
    			str4[i]=name4;
    		}
    		video=new ArrayAdapter<String>(MyRoadAdd.this,android.R.layout.simple_spinner_item,str4);
    		int myroadspinner2=MyUtil.getResourceId(this, "layout", "cq_traffic_myroadspinner");
    		video.setDropDownViewResource(myroadspinner2);
    		return video;
    		
    	}
    	if(type==3){
    		cid=citylist.get(position).getCid();
    		System.out.println("XXXXXXXXXXXXXXXX cid="+cid);
    		arealist=roaddapter.getAreaList(Integer.parseInt(cid));
    		str3=new String[arealist.size()];
    		for(int i=0;i<arealist.size();i++){
    			name4=arealist.get(i).getName();
    			str3[i]=name4;
    			System.out.println("****************"+arealist.get(i).getName());
    		}
    		road_area=new ArrayAdapter<String>(MyRoadAdd.this,android.R.layout.simple_spinner_item,str3);
    		int myroadspinner2=MyUtil.getResourceId(this, "layout", "cq_traffic_myroadspinner");
    		road_area.setDropDownViewResource(myroadspinner2);
    		return road_area;
    	}

		return null;
    
    }
    
    /**
     * Binds each row map to a freshly inflated layout: a Button gets its drawable from the map
     * value and its row position as a tag, and a TextView gets the text. getItem and getItemId
     * return 0 for every row, so rows are identified only by that tag.
     */
    public class MySimpleAdapter extends BaseAdapter {   

          
        private List<HashMap<String, Object>> list;   
        private LayoutInflater mInflater;   
        private int layoutID;   
        private String[] flag;   
           
        private int[] ItemIDs;   

          
        public MySimpleAdapter(Context context,ArrayList<HashMap<String,Object>> mylist,int layoutID,String[] flag,int[] ItemIDs)   
        {   
            this.mInflater = LayoutInflater.from(context);   
            this.list = mylist;   
            this.layoutID = layoutID;   
            this.flag = flag;   
            this.ItemIDs=ItemIDs;   
           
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
        
    	public View getView(final int position, View convertView, ViewGroup parent) {   
       
    		// A new view is inflated on every call and convertView is not reused, so each row gets
    		// a fresh listener from addListener and its current position tag.
    		View view = mInflater.inflate(layoutID, null);   
    		
    		// Button is a subclass of TextView, so the Button test must come first. Otherwise the
    		// delete button would take the TextView branch, and the Integer drawable id would be
    		// cast to String.
    		for (int i = 0; i < flag.length; i++) {   

 		        // 获得页面控件   
    			if (view.findViewById(ItemIDs[i]) instanceof Button){
 		        	Button iv = (Button) view.findViewById(ItemIDs[i]);   
	 	        	iv.setTag(position);
	 	        	iv.setBackgroundResource((Integer) list.get(position).get(flag[i]));   
       			
    			}else if(view.findViewById(ItemIDs[i]) instanceof TextView){
    				
    				TextView tv=(TextView) view.findViewById(ItemIDs[i]);
    			
    				tv.setText((String) list.get(position).get(flag[i]));
    			
    		
    			} 	
    		}
    		addListener(view);

    		return view;   


       }   
 
       
  
       /**
        * Looks up btn_del again by resource name and routes its click to dialog 1.
        */
       public void addListener(final View convertView)
       {
    	   int btn_del=MyUtil.getResourceId(MyRoadAdd.this, "id", "btn_del");
    	   Button gift=(Button)convertView.findViewById(btn_del);
    		gift.setOnClickListener(new View.OnClickListener() {
   			public void onClick(View v) {
   				// The tag set in getView is the row position boxed as an Integer. Its text is
   				// parsed back to an int and stored for dialog 1's confirm.
   				int position =Integer.parseInt(v.getTag().toString());
   				myrouteposition=position;
   			    showDialog(1);
   			}
   		    });  
   		}
    } 


	private LayoutInflater getInflater() {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		return inflater;
	}
	private View inflateView(int resource) {
		return ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(resource, null);
	}

	/**
	 * Shows name in a short toast with the custom layout cq_traffic_user_contact_panel.
	 */
	protected void showToast(String name) {
		int user_contact_panel=MyUtil.getResourceId(this, "layout", "cq_traffic_user_contact_panel");
		View view = this.inflateView(user_contact_panel);
		int username=MyUtil.getResourceId(this, "id", "username");
		TextView tv = (TextView) view.findViewById(username);
		tv.setText(name);
		Toast toast = new Toast(this);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}


	public boolean onDown(MotionEvent e) {
		return false;
	}


	/**
	 * Returns false in every case, so a fling is never consumed. A gesture drifting more than 250
	 * px vertically is dropped first. Otherwise a move from x=400 to x=250 (150 px) at over 200
	 * px/s counts as leftward, and the mirror case as rightward; both branches are empty.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			   //上下滑动幅度过大时不处理
			  System.out.println("X1=="+e1.getX());
			  System.out.println("X2=="+e2.getX());
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
			    return false;

			//左右滑动，注意限定α值（滑动距离）大小，否则手指稍微一动即跳啊跳……
			if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
			{
			//向左滑动
			}
			else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
			{
			//向右滑动
			}
			} catch (Exception e) {
			 e.printStackTrace();
			}
		return false;
	}


	public void onLongPress(MotionEvent e) {
		
	}


	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}


	public void onShowPress(MotionEvent e) {
		
	}


	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	/**
	 * Forwards every touch on the registered views to the gesture detector and returns its answer.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event); 
	}
	
	/**
	 * Sends the route on a worker thread while a cancelable progress dialog is shown. Dismissing
	 * the dialog is the hand-off: the thread sets Result and then dismisses, and the listener acts
	 * on Result, so Result must be written before dismiss.
	 */
	public void routeosave(){
		routestr="";
		// Until the request answers, the save counts as failed, so Back during it stays here.
		Result = -1;
		
		 dialog = new ProgressDialog(this);
		 dialog.setMessage("正在请求操作，请稍候...");
		 dialog.setIndeterminate(true);
		 dialog.setCancelable(true);
		 dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					// Result 0 leaves for MyRoad with the route number as "isadd". -1 and -2,
					// including a Back press during the request, show the failure toast and keep
					// the edits on screen.
					switch (Result) {
					case 0:
						Intent i = new Intent(MyRoadAdd.this, MyRoad.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("isadd", sn+"");
						i.putExtras(mBundle);
						
						finish();
					 	startActivity(i);
						break;
					default:
						showToast("路线保存失败");
					}
					dialog.dismiss();
				}
			 });
		 dialog.show();
		 
		 // Networking runs off the UI thread; only Result and the dismiss call connect it back to
		 // the screen.
		 new Thread() {// 开始一个线程
				public void run() {// 重写的方法
					try {
						String p;
						String Digest;
						String URL;
						p = new String();
						Date d = new Date(); // create a current date object
						// Current time in milliseconds as a decimal string; the same value goes
						// into the digest and into the timestamp parameter.
						String time =String.format("%d", d.getTime()); // now access the underlying milisecond property
						// The authstring is the MD5 of icpname, then the timestamp, then a fixed
						// suffix, concatenated in that order.
						Digest = MD5.MD5Encode(icpname+time+"YOUR_AUTH_SALT");
						
						// Each vid is followed by a comma, so vids 12 and 7 give "12,7,". routestr
						// was reset on entry, so a repeated save does not append to the previous
						// one.
						for(int i=0;i<route.size();i++)
						{
							routestr=routestr+route.get(i).getVid()+",";
						}
						
						// Only routename is URL-encoded, in GBK. The vids, icpname, timestamp and
						// digest go in unencoded, and all data travels in the query string.
						URL = Environment.SERVER_IP + "/roadview_get_routesave.flow" +
						"?imsi=" + Environment.IMSI + "&mid=" +mid+ 
						"&routename=" + URLEncoder.encode(routename,"gbk") +"&routestr="+routestr+ "&icpname=" + icpname + 
						"&timestamp=" + time +
						"&authstring=" + Digest;
						String responseBody ="";
						
						// A null stream leaves responseBody empty, which the marker check below
						// treats as failure.
						InputStream stream = CommonBus.httpRequestPost(URL, null);
						if (stream != null) {
							responseBody = MyUtil.convertStreamToString(stream);
						}

						

						// Success depends only on the substring <state>Y</state> appearing
						// anywhere in the reply; nothing else is parsed.
						if (responseBody.indexOf("<state>Y</state>") != -1) {
							// 保存成功
							Result = 0;
						} else{
							Result = -1;
						}
						dialog.dismiss();
					} catch (Exception e) {
						// Any exception, including encoding or network errors, gives -2, which the
						// dismiss listener handles like -1.
						Result = -2;
						dialog.dismiss();
						e.printStackTrace();
					}

				};
			}.start();

	}
	
	/**
	 * Linear scan of route that compares vids with String equals. It returns true on the first
	 * match and false for an empty route. Dialog 2 calls it with the selected camera's vid to
	 * reject duplicates.
	 */
	public boolean isExistsRoad(String aid){
		
		boolean result=false;
		for (int i = 0; i < route.size(); i++) {
		if (route.get(i).getVid().equals(aid)) {
			result=true;
			break;
			}
		}
		return result;
	}
	
	
	 /**
	  * Back behaves like the cancel button: it finishes this screen, starts a new MyRoad and
	  * returns true, so the key is consumed. Other keys return false without reaching
	  * super.onKeyDown.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result = false;
			if (keyCode == KeyEvent.KEYCODE_BACK) {//点击的是返回键
			
					Intent i = new Intent(MyRoadAdd.this, MyRoad.class);
					finish();
					startActivity(i);
					result = true;
				
			}
			return result;
		}
	
}
