/*
 * Plays a live intersection video stream in a VideoMiniPlayer, rotates a banner image and shows
 * the current download rate. onCreate picks a layout by Environment.shouJiType and reads the
 * stream URL, title and video size from the launching Intent's extras. It then starts playback and
 * schedules a TimerTask every 1.5 s that posts message 0 to mHandler, so all per-tick UI work runs
 * on the main thread. The handler also warns about Wi-Fi when Environment.DISABLEWIFI is "Y", and
 * it detects stalled traffic, retrying and finally finishing. While flag is true, onDestroy starts
 * RoadFlowService with the session's traffic total and start and end times; fullscreen, sharing
 * and the dialogs hang off buttons, keys and the options menu.
 */
package road.norrira.cq.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import norrira.video.IPlayerEventHandler;
import norrira.video.VideoMiniPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.VideoListInfo;
import road.norrira.cq.ui.myroad.RoadFlowService;

public class Player extends Activity {
	
	/**
	 * Base period in ms. The timer period and the rate divisor both use DURATION/2, so changing
	 * this value changes the refresh interval and the scale of the displayed rate together.
	 */
	private static int DURATION = 3 * 1000;
	protected int Result;
	/**
	 * Set and cleared only by the player's event callbacks. The handler measures traffic only
	 * while this is true, and onResume uses it to decide whether to restart playback.
	 */
	private boolean isPlaying = false;
	public float netsize2=0;
    Timer timer = null;
    Button btn = null;
    
    public Bitmap bmpDefaultPic;
    public String pathName;
    String linkurl = "";
    String vurl = "";
    
	/**
	 * Counts consecutive ticks in which the total traffic in KB did not change. It is reset to 0
	 * whenever the total grows.
	 */
	int times = 0;
	ProgressDialog dialog = null;
	Random  random;
	private VideoMiniPlayer playerNewView;
	private PopupWindow pop;

	/**
	 * Total traffic in KB at the previous tick, compared with the current total to detect a stall.
	 */
	long lastallbyte;
	ArrayList<VideoListInfo> infos = new ArrayList<VideoListInfo>();
	/**
	 * Index into Environment.piclist of the banner picture currently shown, advanced once per
	 * tick.
	 */
	int temp;
	
	private ImageView img;
	private Button fullPlayer;
	private TextView viewcontent;
	private LinearLayout playerLine;
	private LinearLayout limg;
	
	private Button imgShare;
	
	private String vid = "";
	/**
	 * Captured when the activity instance is created, so it marks the start of the viewing session
	 * that is reported to RoadFlowService.
	 */
	private String bdate = RoadFlowService.getFlowTime();
	/**
	 * Latest total traffic in KB (flow2/1024), sent as "size" in the flow reports.
	 */
	private long countsize = 0;
	private String netWorkType = "";   
	public boolean fullscreen = false;
	/**
	 * While true, leaving the activity sends a traffic report to RoadFlowService. The handler
	 * clears it when it shows the Wi-Fi dialog.
	 */
	public boolean flag = true;
	
	
	/**
	 * The Handler is created on the thread that constructs the activity, so messages posted from
	 * the Timer's background thread are handled on the UI thread, where views may be touched.
	 */
	private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
          //连接到WIFI网络的时候给提示框
			if (Environment.DISABLEWIFI != null && "Y".equalsIgnoreCase(Environment.DISABLEWIFI)){
				// This local shadows the field of the same name; getNetType still updates the
				// field as well.
				String netWorkType = getNetType();
				Log.i("***Player.java->network=", netWorkType);
				if("WIFI".equalsIgnoreCase(netWorkType)){
					// This check runs on every tick while on Wi-Fi. showDialog with the same id
					// reuses the dialog built once by onCreateDialog instead of creating new ones.
					showDialog(24);
					flag = false;	
				}
			}
            
            // With an empty piclist the bundled default drawable is shown.
            if(Environment.piclist.size()==0){
            	//没有滚动图片的时候，播放自带的图片。
            	System.out.println("播放默认图片");
            	// Two device types get the smaller default drawable, and every other type gets the
            	// large one.
            	if("R750".equalsIgnoreCase(Environment.shouJiType)){
            		System.out.println("R750的默认广告图片");
            		int cq_traffic_i909_id = MyUtil.getResourceId(Player.this,"drawable","cq_traffic_i909");
	 		   		img.setImageResource(cq_traffic_i909_id);
            		
            	} else if("C8500".equalsIgnoreCase(Environment.shouJiType)){
            		System.out.println("C8500的默认广告图片");
            		int cq_traffic_i909_id = MyUtil.getResourceId(Player.this,"drawable","cq_traffic_i909");
            		img.setImageResource(cq_traffic_i909_id);
            		
            	}else{
            		int cq_traffic_big_id = MyUtil.getResourceId(Player.this,"drawable","cq_traffic_big");
	 		   		img.setImageResource(cq_traffic_big_id);
	 		   		
            	}
            	
            }else{
            	//有滚动图片的时候，播放滚动图片。
            	System.out.println("播放滚动图片");
	            // temp is reset to 0 only after it exceeds the list size, so when it equals the
	            // size nothing is drawn that tick. With 3 pictures, temp runs 1, 2, 3 (nothing
	            // drawn), 0, 1, 2, 3 and so on.
	            temp++;
	     		if(temp>Environment.piclist.size()){
	     			temp=0;
	     		} 
	     		if(temp < Environment.piclist.size()){
	     			pathName = Environment.piclist.get(temp);
					// The picture is decoded from its file on every tick. If the file cannot be
					// decoded, decodeFile returns null and the ImageView is cleared.
					bmpDefaultPic = BitmapFactory.decodeFile(pathName, null);
					img.setImageBitmap(bmpDefaultPic);
	     		} 
            }
            
            if(isPlaying) {
                // flow2 is treated as a running total, and its difference from the previous tick's
                // flow1 is the amount gained during this tick.
                flow2 = playerNewView.queryFlow();
                long allbytes = (long) flow2/1024;
                // Bytes gained divided by DURATION/2 (1500), the tick interval in ms.
                // For example, 300000 bytes gained gives 200.0, and that value is what the label
                // shows as "KB/s".
                netsize=(float) (flow2-flow1)/(DURATION/2)  ;
                System.out.println("速率 = "+netsize+" Kbps");
                flow1 = flow2;
                videoimg = playerNewView.getSnapShot();
                System.out.println("截图videoimg大小是"+videoimg);
                countsize = allbytes;
                System.out.println("保存总流量countsize    " + countsize); 
                // Stall detection works on whole KB, so the count grows only when less than 1 KB
                // arrived since the last tick.
                if(allbytes - lastallbyte==0) {
                	times++;
                	System.out.println("times:"+times);
                }else {
                	times =0;
                }
                lastallbyte = allbytes;
                // From the sixth unchanged tick (about 9 s) playAgain is called on every tick.
                // After the eleventh (about 16.5 s) the user is told the connection failed, the
                // timer stops, playback stops and the activity finishes.
                if(times>5){
                	playerNewView.playAgain();
                }
                if(times>10){
			    	CommonUI.showToast(Player.this,"网络连接失败,请稍候再试.");
			    	if (timer != null) {
		                timer.cancel();
		            }
		            timer = null;
			    	playerNewView.stopVideo();
			    	finish();
			    	
                }
            }
            
              
            // The timer posts only what=0, which refreshes the rate label. A netsize of 0 means
            // nothing arrived in the last tick and is shown as still connecting; otherwise the
            // pattern "0.0" shows one decimal, so 12.345 becomes "12.3".
            switch (msg.what) {
                case 0:
                    DecimalFormat df5 = new DecimalFormat("0.0");
                    if(netsize==0){
                    	netflow.setText("正在连接服务器...");
                    }else {
                    	netflow.setText("当前速率为:"+df5.format(netsize)+" KB/s");               	
                    }
                    break;
                default:
                    break;
                        
            }
                        
        }
    };
		
    private String number = "";
    double flow1 = 0.0; 
    double flow2 = 0.0;
    public float netsize;
    public TextView netflow;
    public TextView lukouno;
			    	
	/**
	 * Maps the ids passed to showDialog (3 about, 6 intersection number, 24 Wi-Fi warning) to
	 * builders. Any other id yields null, so no dialog appears.
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 3:
                dialog = buildDialog3(this);
                break;
            case 6:
            	dialog = buildDialog6(this);
            	break;
            case 24:
            	dialog = buildDialog24(this);
                break;
            default:
                dialog = null;
        }
        return dialog;
    }
	 /**
	  * The layout and view ids are resolved by name at runtime through MyUtil.getResourceId. The
	  * layout must contain a TextView named "tip" or setTextSize fails on null.
	  */
	 private Dialog buildDialog3(Context context) {
    	int lulutong_shuoming_id = MyUtil.getResourceId(this,"layout","cq_traffic_lulutong_shuoming");
		View v = getInflater().inflate(lulutong_shuoming_id,null);
		int tip_id = MyUtil.getResourceId(this,"id","tip");
		TextView tip = (TextView)v.findViewById(tip_id);
		tip.setTextSize(15);
		tip.setText(Environment.ABOUT);
        
	  AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle("关于");
      builder.setView(v);        
      builder.setPositiveButton("确定",              
    		  new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog, int whichButton) {                    
					  	dialog.cancel();
	                }
	            }
	      );
		return builder.create();
	}
	 /**
	  * Uses the application context's inflater, so the inflated views are not themed by this
	  * activity.
	  */
	 private LayoutInflater getInflater() {
	    	LayoutInflater factory =  (LayoutInflater) getApplicationContext().
	    	                                   getSystemService(LAYOUT_INFLATER_SERVICE);
			return factory;
		}
	 
	 
	 /**
	  * Shows the intersection number. onCreate has already replaced a missing number with
	  * placeholder text.
	  */
	 private Dialog buildDialog6(Context context) {
	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    	int cq_traffic_icon_id = MyUtil.getResourceId(this,"drawable","cq_traffic_icon");
            builder.setIcon(cq_traffic_icon_id);
            int app_name_id = MyUtil.getResourceId(this,"string","app_name");
            builder.setTitle(app_name_id);              
            builder.setMessage("路口编号:"+number);
                
            builder.setPositiveButton("确定",
            		new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        	dialog.cancel();
                        	
                        }
            		}
            		);
    	    
            return builder.create();
	  	}  
	 /**
	  * Confirming finishes the activity, sends a type "3" report while flag is true, and cancels
	  * the timer. Cancelling the dialog with the back key also finishes the activity.
	  */
	 private Dialog buildDialog24(Context context) {
	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(Environment.CLOSEWIFI1);
            builder.setPositiveButton("确定",
            		new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                           finish();
                           if (flag) {
								Intent intent = new Intent(
										Player.this,RoadFlowService.class);
								Bundle mBundle = new Bundle();
								mBundle.putString("imsi", Environment.IMSI);
								mBundle.putInt("vid", Integer.parseInt(vid));
								mBundle.putFloat("size", countsize);
								mBundle.putString("bdate", bdate);
								mBundle.putString("edate", RoadFlowService
										.getFlowTime());
								mBundle.putString("network", getNetType());
								mBundle.putString("type", "3");

								intent.putExtras(mBundle);
								startService(intent);
							}

							// Stopping the timer here ends the per-tick handler work at once
							// instead of waiting for onDestroy.
							if (timer != null) {
								timer.cancel();
							}
							timer = null;
                                
                        }
            		});
            	    builder.setOnCancelListener(
                       new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        	finish();
                            
                        }
            		}
            	    );
            
            return builder.create();
	 	}  
	 
	 /**
	  * Flips fullscreen and returns its new value. Entering hides every surrounding view, requests
	  * landscape, sets the window fullscreen flag and passes the two Environment dimensions in
	  * swapped order for the landscape video size.
	  */
	 public boolean fullscreen(){
		 
		 if(!fullscreen){
			 fullscreen=true;
			 viewcontent.setVisibility(View.GONE);
			 playerLine.setVisibility(View.GONE);
			 limg.setVisibility(View.GONE);
			 img.setVisibility(View.GONE);
			 netflow.setVisibility(View.GONE);
			 lukouno.setVisibility(View.GONE);
			 fullPlayer.setVisibility(View.GONE);
			 imgShare.setVisibility(View.GONE);
			 
			 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 playerNewView.setVideoSize(Environment.heightscreen,Environment.widthscreen);
		 } else {
			 fullscreen=false;
			 // Leaving fullscreen restores the half-height video, so a 480x800 screen gives
			 // 480x400.
			 playerNewView.setVideoSize(Environment.widthscreen,Environment.heightscreen*1/2);
			 viewcontent.setVisibility(View.VISIBLE);
			 playerLine.setVisibility(View.VISIBLE);
			 limg.setVisibility(View.VISIBLE);
			 img.setVisibility(View.VISIBLE);
			 netflow.setVisibility(View.VISIBLE);
			 lukouno.setVisibility(View.VISIBLE);
			 fullPlayer.setVisibility(View.VISIBLE);
			 imgShare.setVisibility(View.VISIBLE);

			 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        	 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 }
		 return fullscreen;   
	 }
	 
		@Override  
		public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState); 
		    // Window features must be requested before setContentView, which is why this comes
		    // ahead of the layout choice below.
		    this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			this.requestWindowFeature(Window.FEATURE_PROGRESS);
			
			// Each device type gets its own layout, with a generic one as the fallback. Every
			// layout must define all the view ids looked up below, or the later calls fail on null
			// views.
			if ("R750".equalsIgnoreCase(Environment.shouJiType)){
				int player_s_id = MyUtil.getResourceId(this,"layout","cq_traffic_player_s");
				setContentView(player_s_id);
				
			} else if("XT928".equalsIgnoreCase(Environment.shouJiType)){
				int player_xt928_id = MyUtil.getResourceId(this,"layout","cq_traffic_player_xt928");
				setContentView(player_xt928_id);
            	
            } else if("C8500".equalsIgnoreCase(Environment.shouJiType)){
            	int player_c8500_id = MyUtil.getResourceId(this,"layout","cq_traffic_player_c8500");
				setContentView(player_c8500_id);
            	
            } else if ("I909".equalsIgnoreCase(Environment.shouJiType)) {
            	int player_i909_id = MyUtil.getResourceId(this,"layout","cq_traffic_player_i909");
            	setContentView(player_i909_id);
            }else if("I889".equalsIgnoreCase(Environment.shouJiType)) {
            	int player_i889_id = MyUtil.getResourceId(this,"layout","cq_traffic_player_i889");
            	setContentView(player_i889_id);
            } else{
            	int player = MyUtil.getResourceId(this,"layout","cq_traffic_player");
				setContentView(player);
            }
			
			int mini_player_id = MyUtil.getResourceId(this, "id", "mini_player");
			playerNewView = (VideoMiniPlayer) findViewById(mini_player_id);
			
			//获取视频区域布局
			int playerline_id = MyUtil.getResourceId(this, "id", "playerline");
			playerLine = (LinearLayout) findViewById(playerline_id);
			
			//获取广告动画布局
			int limg_id = MyUtil.getResourceId(this, "id", "limg");
			limg = (LinearLayout) findViewById(limg_id);
			
			//获取广告动画图片
			int img_id = MyUtil.getResourceId(this, "id", "img");
			img = (ImageView) findViewById(img_id);
			
			//获取路口编号
			int lukouno_id = MyUtil.getResourceId(this, "id", "lukouno");
			lukouno = (TextView) findViewById(lukouno_id);
			
			//获取全屏按钮
			int fullPlayer_id = MyUtil.getResourceId(this, "id", "fullPlayer");
			fullPlayer = (Button) findViewById(fullPlayer_id);
			
			//获取分享按钮
			int imgShare_id = MyUtil.getResourceId(this, "id", "imgShare");
			imgShare = (Button) findViewById(imgShare_id);
			
			fullPlayer.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					fullscreen();
				}
	        });
			
			imgShare.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					
					roadshare();
				}
				
			});
			String title="";
			
			String width="";
			String height="";
			
			// These assign this class's own widthscreen and heightscreen fields, while the video
			// sizing calls read Environment.widthscreen and Environment.heightscreen.
			widthscreen = MyUtil.getWidth(this);
			heightscreen = MyUtil.getHeith(this);
			
			Bundle bundle = getIntent().getExtras();
			
		    // Extras are read by key, and several are read without keeping their values. Without a
		    // bundle, number, vid, vurl and the size strings keep their initial values.
		    if (bundle != null) {
		    	number = bundle.getString("number");
		    	vid = bundle.getString("vid");
		    	bundle.getString("player");
		    	title = bundle.getString("title");
		    	vurl = bundle.getString("vurl");
		    	bundle.getString("gurl");
		    	linkurl = bundle.getString("linkurl");
		    	bundle.getString("ggtype");
		    	width = bundle.getString("width");
		    	height = bundle.getString("height");
		    	bundle.getString("ggpix");

		    }
			if((number==null)||("".equalsIgnoreCase(number))){
				number = "暂无";
			}
			
			viewcontent = (TextView)findViewById(MyUtil.getResourceId(this, "id", "viewcontent"));
			
			viewcontent.setText(title);
			
			
			// The marker is replaced only when it is found past index 1. For example,
			// "...?a=1###WZJ###b=2" becomes "...?a=1&b=2".
			if((vurl!=null)&&(vurl.indexOf("###WZJ###")>1)){
				vurl = vurl.replaceAll("###WZJ###", "&");
			}
			
			// Short-circuiting checks for null and empty before each parseInt. A missing or
			// non-positive size falls back to 352x288, while non-numeric text throws
			// NumberFormatException.
			if ((width == null) || ("".equalsIgnoreCase(width)) || (Integer.parseInt(width) <= 0)
					|| (height == null) || ("".equalsIgnoreCase(height)) || (Integer.parseInt(height) <= 0) ) {
				playerNewView.init(352, 288);
			} else {
				playerNewView.init(Integer.parseInt(width), Integer.parseInt(height));
			}
			
			// A network error triggers an immediate retry, and the playing and stopped events
			// drive isPlaying, which gates the traffic measurement in the handler.
			playerNewView.registerPlayerEventHandler(new IPlayerEventHandler() {
				@Override
				public void playerNetworkError() {
					playerNewView.playAgain();
				}

				@Override
				public void playerPlaying() {
					isPlaying =true;
					System.out.println("playing----------------------------");
				}

				@Override
				public void playerStopped() {
					isPlaying =false;
				}
			});
			playerNewView.play(vurl);
			System.out.println("playerNewView.play的vurl是"+vurl);
			// The video takes half the screen height, and one device type gets 20 px extra.
			playerNewView.setVideoSize(Environment.widthscreen,Environment.heightscreen*1/2);
			if ("C8500".equalsIgnoreCase(Environment.shouJiType)) {
				playerNewView.setVideoSize(Environment.widthscreen,Environment.heightscreen*1/2+20);
			}
			lukouno.setText("路口编号为:"+number);
			
			//下面是统计流量的
			int netflow_id = MyUtil.getResourceId(this, "id", "netflow");
			netflow = (TextView)findViewById(netflow_id);
			
			//定时刷新广告图片和当前速率
	        timer = new Timer();
	        timer.schedule(new TimerTask() {
	            public void run() {
	                Message msg = new Message();
	                msg.what = 0;
	                mHandler.sendMessage(msg);
	            }
	        }, 0, DURATION/2);
		    
		}
		/**
		 * Returns the active network's type name (for example "WIFI" or "MOBILE"), or "unknown"
		 * when there is no active network or it is unavailable. It also stores the result in the
		 * netWorkType field.
		 */
		public String getNetType(){
			//从系统服务中获取名字为connectivity的链接管理类
			ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo netWrokInfo = manager.getActiveNetworkInfo();
			if(netWrokInfo != null && netWrokInfo.isAvailable()) { //判断该网络是否可用
				netWorkType = netWrokInfo.getTypeName();
			} else {
				netWorkType = "unknown";
			}
			Log.i("***Player.java->***network=", netWorkType);
			return netWorkType;
		}
		
		PowerManager.WakeLock wakeLock;
		
		@Override
		protected void onPause() {
			// Releases the lock taken in onResume. Each resume creates and acquires a fresh lock,
			// so acquire and release stay paired.
			if(wakeLock!=null)wakeLock.release();
			super.onPause();
			playerNewView.stopVideo();
		}
		@Override
		protected void onResume() {
			PowerManager pm =(PowerManager) getSystemService(Context.POWER_SERVICE);
	        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on during playback, and ON_AFTER_RELEASE
	        // keeps it lit briefly after release.
	        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |PowerManager.ON_AFTER_RELEASE, "MyActivity");
	        wakeLock.acquire();
			super.onResume();
			// Playback stopped in onPause resumes only if the player last reported playing.
			if (isPlaying) playerNewView.playAgain();
		}

		@Override
	    protected void onDestroy() {
		    
			System.out.println("player onDestroy");
			// Sends a type "5" report with the session start and end times and the KB total. vid
			// must be a numeric string, because Integer.parseInt throws otherwise.
			if (flag) {
				Intent intent = new Intent(Player.this,RoadFlowService.class);
				Bundle mBundle = new Bundle();
	            mBundle.putString("imsi",Environment.IMSI);
	            mBundle.putInt("vid", Integer.parseInt(vid));
	    	    mBundle.putFloat("size", countsize);
	    	    mBundle.putString("bdate", bdate);
	    	    mBundle.putString("edate", RoadFlowService.getFlowTime());
	    	    mBundle.putString("network", getNetType());
	    	    mBundle.putString("type", "5");
	            intent.putExtras(mBundle);
	            startService(intent);
			}
	    	// The timer is cancelled so no more messages reach the handler after the activity is
	    	// gone.
	    	if (timer != null) {
	    		timer.cancel();
	    	}
	    	timer = null;
            super.onDestroy();
	    }
		
		@Override
		public boolean onKeyDown(int KeyCode, KeyEvent event) {
	        // This local shadows the field flag and decides only whether the key is reported as
	        // handled.
	        boolean flag = false;
	        // In fullscreen any key leaves fullscreen and returns false. In the normal view, back
	        // with popStep 1 stops the timer and the video and finishes the activity; otherwise it
	        // dismisses pop and returns true.
	        if(fullscreen){
	        	fullscreen();
	        	 System.out.println("进入全屏");
	        }else {
	        	System.out.println("进入小屏");
		        if(KeyCode == KeyEvent.KEYCODE_BACK) {
		        	
		        	if(popStep == 1) {
		        		if (timer != null) {
		                    timer.cancel();
		                }
		        		timer = null;
		        		playerNewView.stopVideo();
		        		finish();
		        	} else {
		            	if(pop!=null) {		            		
		            		pop.dismiss();
		            		popStep = 1;
		            	}
		        		flag = true;
		        	}
		        }
	        }
	        return flag;
	    }
		
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu){
	        MenuInflater inflater = getMenuInflater();
	        int main_menu_id = MyUtil.getResourceId(this, "menu", "cq_traffic_main_menu");
	        inflater.inflate(main_menu_id, menu);
	        return true;
	    }
	    
	    
	    
	    @Override
	    public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    	// Menu item ids are resolved by name each time an item is selected. "about" opens
	    	// dialog 3, and "exit" calls SysUtil.exitAll.
	    	int about = MyUtil.getResourceId(this, "id", "about");
	    	int exit = MyUtil.getResourceId(this, "id", "exit");
	        if(item.getItemId()==about) {
	    		showDialog(3);	    		
	        } else if(item.getItemId()==exit) {
	        	SysUtil sys = new SysUtil(this);
	        	sys.exitAll();
	        }
	        
	    	return super.onMenuItemSelected(featureId, item);
	    }

	private int popStep = 1;
	public void closeall(){
		// Stops the per-tick refresh without stopping playback or finishing the activity.
		if (timer != null) {
            timer.cancel();
        }
		timer = null;
		
	}
	
	/**
	 * 切换横竖屏。
	 */
	public void setScreenType(){
		System.out.println("横排.....");
		// The configuration still reports the current orientation after setRequestedOrientation,
		// so only one of the two branches runs on each call.
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	}
    	if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
    		CommonUI.showToast(Player.this,"wo shi heng pai");
    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	}
	}
	
	
	public Bitmap videoimg;
	public void roadshare(){
		
		System.out.println("videoimg  "+videoimg);
		// videoimg is filled by the handler on each tick while playing. Until the first snapshot
		// arrives, the user gets a wait message instead.
		if(videoimg!=null){
			Bitmap bitmap = videoimg;
			// The file name is built from vid, so vid "12" gives /sdcard/road12.gif. The data
			// written is JPEG at quality 50, even though the file name and MIME type say gif.
			String fileurl = "/sdcard/road"+vid+".gif";
			if(bitmap==null){System.out.println("kongkongkongkong");}
			try {
				MyUtil.createFile(fileurl, true);
				File file1 = new File(fileurl);	
				FileOutputStream   out  =new FileOutputStream(file1);
				
				 if(bitmap.compress(Bitmap.CompressFormat.JPEG,50, out)){
					out.flush();
					out.close();
				 }    
			} catch (Exception e) {
				e.printStackTrace();
			}
			Uri uri=    Uri.parse("file://" +fileurl);  
			System.out.println("uri   "+uri);
			// One ACTION_SEND intent carries extras for both messaging and mail targets.
			// startActivity launches this intent itself, so the system resolves the handler.
			final Intent returnIt = new Intent(Intent.ACTION_SEND);
			
			returnIt.putExtra("address","");
			returnIt.putExtra("compose_mode", false);
			returnIt.putExtra("exit_on_sent", true);
			returnIt.putExtra("subject", "天翼看交通路况视频截图");
			returnIt.putExtra("sms_body", "我用天翼看交通给您分享了一个路口的实时路况视频截图，推荐您也下载一个客户端吧。   "+Environment.DOWNLOADURL);
			returnIt.putExtra(Intent.EXTRA_STREAM, uri);
			returnIt.setType("image/gif");
			
			String[] tos = {"support@mail.example"};
			
			String[] tos1 = {"share@mail.example"};
			returnIt.putExtra(Intent.EXTRA_TEXT, "我用天翼看交通给您分享了一个路口的实时路况视频截图，推荐您也下载一个客户端吧。  " +Environment.DOWNLOADURL);
			returnIt.putExtra(Intent.EXTRA_SUBJECT, "天翼看交通路况视频截图");
			returnIt.putExtra(Intent.EXTRA_STREAM, uri);
			Intent.createChooser(returnIt, "Choose Email Client");
			returnIt.putExtra(Intent.EXTRA_STREAM, uri);
			Intent.createChooser(returnIt, "Choose blog Client");

			startActivity(returnIt);
			
		}else {
			CommonUI.showToast(Player.this,"请稍候，图片正在生成。");
		}
	} 
	
	private String name = "";
	/**
	 * Filled in onCreate from MyUtil.getWidth and getHeith.
	 */
	int widthscreen = 0;
	int heightscreen = 0;
	int myHeightscreen = 0;
	String  gurl="";
	String  ggtype="";
	String  url2="";
	String  width="";
	String  height="";
	String  ggpix="";	
	String  direction="";
	

}
