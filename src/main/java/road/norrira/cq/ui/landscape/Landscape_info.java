/*
 * Shows a detail screen for one landscape spot and can start its live video. The picture URL,
 * video id and memo text come in as intent extras; onCreate downloads the picture on a worker
 * thread and shows the memo. The button calls SearchVideo, which opens a progress dialog, posts
 * the video id and screen size to the server, parses the XML reply and opens Player with the first
 * video's fields. The worker sets Result before it dismisses the dialog, and the dismiss listener
 * turns Result into a toast. The options menu opens the about dialog (id 3) or calls
 * SysUtil.exitAll.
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
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.CommonBus;
import road.norrira.bus.VideoListInfo;
import road.norrira.bus.VideoListXmlParser;
import road.norrira.cq.ui.CommonUI;
import road.norrira.cq.ui.Player;

public class Landscape_info extends Activity {

	ProgressDialog dialog = null;// 加载对话框
	Dialog alertdialog = null;// 显示错误信息对话框
	Dialog addroad_dialog = null;
	/**
	 * Outcome code of the latest search: 0 for success or still running, -11 for no response, -12
	 * for a request or parse failure, -13 for an empty list, and any other value is a server error
	 * code.
	 */
	protected int Result;
	ImageView iv;
	TextView tv;
	Button btn;
	GestureDetector mGestureDetector;
	/**
	 * These start empty and are overwritten from the extras; Bundle.getString gives null for a key
	 * that is missing.
	 */
	String vid = "";
	String picurl = "";
	String memo = "";

	    
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {

		// Id 3 is the about dialog that onMenuItemSelected asks for; any other id returns null, so
		// no dialog is built.
		case 3:
			dialog = buildDialog3(this);
			break;

		}

		return dialog;
	}

	/**
	 * Inflates a layout looked up by name, puts Environment.ABOUT into its tip view at size 15,
	 * and wraps it in an alert whose single button only cancels it.
	 */
	private Dialog buildDialog3(Context context) {
		// 动态设置layout资源ID
		int lulutong_shuoming = MyUtil.getResourceId(this, "layout", "cq_traffic_lulutong_shuoming");
		View view = getInflater().inflate(lulutong_shuoming, null);

		// 动态设置tip资源ID
		int tipId = MyUtil.getResourceId(this, "id", "tip");
		TextView tip = (TextView) view.findViewById(tipId);
		tip.setTextSize(15);
		tip.setText(Environment.ABOUT);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("关于");

		builder.setView(view);

		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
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
		// 窗口特性配置
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		Bundle bundle = this.getIntent().getExtras();//获取图片地址
		if (bundle != null) {
			vid = bundle.getString("vid");
			picurl = bundle.getString("picurl");
			memo = bundle.getString("memo");
			}
		//布局
		int landscape_info = MyUtil.getResourceId(this,"layout","cq_traffic_landscape_info");
		setContentView(landscape_info);
		
		int ivId = MyUtil.getResourceId(this,"id","iv");
		iv = (ImageView)findViewById(ivId);
		
		int tvId = MyUtil.getResourceId(this,"id","tv");
		tv = (TextView)findViewById(tvId);
		
		int btnId = MyUtil.getResourceId(this,"id","btn");
		btn = (Button) findViewById(btnId);
		
		// The picture is fetched on a worker thread and shown on the UI thread; a malformed
		// or unreachable picurl only logs the exception and leaves the image view empty.
		new Thread() {
			public void run() {
				try {
					URL iconUrl = new URL(picurl);
					URLConnection con = iconUrl.openConnection();
					InputStream in = con.getInputStream();
					final Bitmap bmp = BitmapFactory.decodeStream(in);
					runOnUiThread(new Runnable() {
						public void run() {
							iv.setImageBitmap(bmp);
						}
					});
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();

		// Each click starts a new search with the vid taken from the extras.
		btn.setOnClickListener(new View.OnClickListener() {
			//查看直播
			@Override
			public void onClick(View v) {
				SearchVideo(vid);
			}
		});
		
		tv.setText(memo);
	}
	
	   /**
    * 根据视频编号查询并播放路况视频
    */
   public void SearchVideo(final String vid) {
       // Resetting to 0 keeps a code from an earlier search out of this search's toast.
       Result = 0;
       dialog = new ProgressDialog(this);
       dialog.setMessage("正在加载路况视频,请稍候...");
       dialog.setIndeterminate(true);
       dialog.setCancelable(true);
       // Runs on every dismiss, including when the user cancels, and then Result can still be 0,
       // which shows nothing.
       dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
           public void onDismiss(DialogInterface dialog) {
               switch (Result) {

               case 0:
                   break;
               case -11:
                   CommonUI.showToast(Landscape_info.this, "服务器忙,请稍候再查询");
                   break;
               case -12:
                   CommonUI.showToast(Landscape_info.this, "解析数据失败");
                   break;
               case -13:
                   CommonUI.showToast(Landscape_info.this, "该路口视频不存在或已被停用...");
                   break;
               // Any other code is looked up as a string key in the error table, so Result 5 is
               // looked up as "5".
               default:
            	   CommonUI.showToast(Landscape_info.this, MyUtil
                           .getDisplayStringFromStringKey(
                                   Environment.ERRORCODE_Key_Value,
                                   String.valueOf(Result)));
               }
           }
       });
       dialog.show();
       new Thread() {
           @Override
           public void run() {
               Object[] obj = null;
               try {
                   // The screen width and height go into the request with aid fixed at -1 and the
                   // vid.
                   int w = MyUtil.getWidth(Landscape_info.this);
                   int h = MyUtil.getHeith(Landscape_info.this);
                   InputStream stream = CommonBus.httpRequestPost(
                		   Environment.get_landscapevideolist, new String[][] {
                                   { "aid", "-1"},{"vid",vid},
                                   { "width", w + "" },
                                   { "height", h + "" } });
                   // A null stream means the server gave no response, which the listener reports
                   // as busy (-11).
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
               // The parser result is read as [state, errorcode, videos]; state "N" carries a
               // server error code, which parseInt turns into Result; a non-numeric code is reported
               // as a parse failure (-12).
               String state = (String) obj[0];
               String errorcode = (String) obj[1];
               VideoListInfo[] videoinfos = (VideoListInfo[]) obj[2];
               Log.i("state_errorcode", state + "_" + errorcode);
               if ("N".equals(state)) {
                   Result = MyUtil.parseErrorCode(errorcode);
                   dialog.dismiss();
               } else {
                   // A missing or empty video list is reported as -13 and nothing is played.
                   if (videoinfos == null || videoinfos.length < 1) {
                       Result = -13;
                       dialog.dismiss();
                       return;
                   }
                   // All entries are copied into the list, but only the first one is read below.
                   ArrayList<VideoListInfo> list = new ArrayList<VideoListInfo>();
                   for (int j = 0, l = videoinfos.length; j < l; j++) {
                       list.add(videoinfos[j]);
                   }
                   String title = list.get(0).getName();
                   String number = list.get(0).getNumber();
                   String vid = list.get(0).getVid();
                   String vurl = list.get(0).getVurl();
                   String gurl = list.get(0).getGurl();
                   String linkurl = list.get(0).getLinkurl();
                   String ggtype = list.get(0).getGgtype();
                   String url2 = list.get(0).getUrl2();
                   String width = list.get(0).getWidth();
                   String height = list.get(0).getHeight();
                   // A non-empty url2 is appended to vurl, so "abc" with url2 "def" becomes
                   // "abcdef".
                   if (url2 != null && !("").equalsIgnoreCase(url2)) {
                       vurl = vurl + url2;
                   }
                   String ggpix = list.get(0).getGgpix();
                   String direction = list.get(0).getDirection();
                   System.out.println("vid=" + vid + " title=" + title
                           + " vurl=" + vurl + " gurl=" + gurl + " linkurl="
                           + linkurl + " ggtype=" + ggtype + " width=" + width
                           + " height=" + height + " ggpix=" + ggpix
                           + " direction=" + direction);
                   if (Result == 0) {
                       // Player gets every field as a string extra, together with the marker
                       // "player" set to "playerok".
                       Intent intent = new Intent(Landscape_info.this, Player.class);
                       Bundle mBundle = new Bundle();
                       mBundle.putString("number", number);
                       mBundle.putString("vid", vid);
                       mBundle.putString("player", "playerok");
                       mBundle.putString("title", title);
                       mBundle.putString("vurl", vurl);
                       mBundle.putString("gurl", gurl);
                       mBundle.putString("linkurl", linkurl);
                       mBundle.putString("ggtype", ggtype);
                       mBundle.putString("width", width);
                       mBundle.putString("height", height);
                       mBundle.putString("ggpix", ggpix);
                       mBundle.putString("direction", direction);
                       intent.putExtras(mBundle);
                       startActivity(intent);
                   }
                   // Result is still 0 here, so dismissing after startActivity shows no toast.
                   dialog.dismiss();
               }
           }
       }.start();
   }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		int main_menu = MyUtil.getResourceId(this,"menu","cq_traffic_main_menu");
		inflater.inflate(main_menu, menu);
		return true;
	}
	
	 
    /**
     * Only passes the key event to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
	
	//点击菜单事件
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
		// The menu ids are resolved by name on each selection, the same way as the layout ids.
		int about = MyUtil.getResourceId(this,"id","about");
		int exit = MyUtil.getResourceId(this,"id","exit");

		if (item.getItemId() == about) {// 关于
			this.showDialog(3);

		} else if (item.getItemId() == exit) {// 退出
		
			// Exit goes through SysUtil.exitAll instead of finishing only this activity.
			SysUtil sys = new SysUtil(this);
       	 	sys.exitAll();
		}
		
		return super.onMenuItemSelected(featureId, item);
	}
	

}
