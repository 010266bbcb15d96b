/*
 * Collects free-text feedback and posts it to a server, then reports the outcome with toasts.
 * onCreate records a click count, picks a layout by screen size and wires the input box and submit
 * button. A submit with real text calls Search, which shows a progress dialog and posts the text
 * from a worker thread. The worker stores an outcome code in Result and then dismisses the dialog,
 * whose dismiss listener reads Result to choose the message. The options menu offers an About
 * dialog and exit.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.CommonBus;
import road.norrira.bus.VideoListInfo;
import road.norrira.bus.VideoListXmlParser;
import road.norrira.cq.ui.CommonUI;

public class Feedback extends Activity {

	GestureDetector mGestureDetector;

	/**
	 * Outcome code read by the dismiss listener in Search: 0 means none yet, -11 no response
	 * stream, -12 a request or parse exception, -13 state "Y", -14 any other state.
	 */
	protected int Result;// 解析结果

	SimpleAdapter mSchedule;// 适配器

	// 共用控件
	EditText addr = null;// 输入框

	Button search = null;// 提交按钮

	TextView tv = null;

	ProgressDialog dialog = null;

	Dialog alertdialog = null;

	Dialog addroad_dialog = null;

	AlertDialog addroad_dialog2 = null;

	TextView msg;

	TextView titleView;

	ArrayList<VideoListInfo> infos = new ArrayList<VideoListInfo>();

	ArrayList<HashMap<String, String>> mylist;

	ArrayList<HashMap<String, Object>> mylistfav;

	final Handler cwjHandler = new Handler();

	ArrayList<HashMap<String, String>> mylist2;

	/**
	 * Only id 3 builds a dialog (the About box via buildDialog3); any other id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		case 3:// 关于
			dialog = buildDialog3(Feedback.this);

			break;

		}
		return dialog;

	}
	
	/**
	 * 关于
	 */
	private Dialog buildDialog3(Context context) {

		int cqTrafficLulutongShuoming=MyUtil.getResourceId(this,"layout","cq_traffic_lulutong_shuoming");
		View v3 = getInflater().inflate(cqTrafficLulutongShuoming, null);
		int tipId=MyUtil.getResourceId(this,"id","tip");
		TextView tip = (TextView) v3.findViewById(tipId);
		tip.setTextSize(15);
		tip.setText(Environment.ABOUT);

		
		AlertDialog.Builder bd = new AlertDialog.Builder(context);

		bd.setTitle("关于");
		bd.setView(v3);
		bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		return bd.create();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS); 
		
		//添加统计
		try{
			// Posts a click-count hit with one empty key/value pair; any exception is only logged,
			// so the screen still opens when the request fails.
			CommonBus.httpRequestPost(Environment.feedback_count_click,
					new String[][] { { "", "" } });
		} catch (Exception e) {
			Log.i("Feedback Exception e", e.toString());
		}
		int screenWidth = MyUtil.getWidth(this);
        int screenHeiht = MyUtil.getHeith(this);
 		// A 240 by 320 screen gets cq_traffic_feedback8500; any other size, for example 480 by
 		// 800, gets cq_traffic_feedback. Both layouts must define the addrname, Button_search and
 		// tv views looked up below.
 		if (screenWidth == 240 && screenHeiht==320) {
 			int cqTrafficFeedback8500=MyUtil.getResourceId(this,"layout","cq_traffic_feedback8500");
 			setContentView(cqTrafficFeedback8500);
		} else {
			int cqTrafficFeedback=MyUtil.getResourceId(this,"layout","cq_traffic_feedback");
			setContentView(cqTrafficFeedback);
		}
	
		int addrname=MyUtil.getResourceId(this,"id","addrname");
		addr=(EditText)findViewById(addrname);
		
		int Button_search=MyUtil.getResourceId(this,"id","Button_search");
		search=(Button)findViewById(Button_search);
		
		int tv2=MyUtil.getResourceId(this,"id","tv");
		
		tv = (TextView) findViewById(tv2);
		tv
				.setText("  尊敬的用户，您的意见将帮助我们改进产品和为您的服务，您可以反馈：\na)\t您认为的堵点反馈 \nb)\t摄像头不清晰的点位反馈\nc)\t位置不合理，命名不准确\nd)\t其他\n");

	
			// The listeners are attached only when the submit button's trimmed label is non-empty;
			// otherwise the activity just shows a toast.
			if((search.getText().toString().trim()!=null)&&(search.getText().toString().trim().length()>=1)){
				addr.setFocusable(false);
				if (addr.isFocusable()) {
					if (addr.getText().toString() != null
							&& addr.getText().toString().startsWith(
									"请在此输入您宝贵的意见")) {
						addr.setFocusable(true);
						addr.setText("");
					}
				}

				// The input box starts unfocusable; the first tap while it still shows the
				// placeholder enables touch focus, makes the submit button unfocusable and clears
				// the box.
				addr.setOnClickListener(new OnClickListener() {
					public void onClick(View v1) {
						if (addr
								.getText()
								.toString() != null
								&& addr.getText().toString().startsWith(
										"请在此输入您宝贵的意见")) {
							addr.setFocusableInTouchMode(true);
							search.setFocusable(false);
							addr.setText("");
						}
					}
				});				
				// Submission is refused with a toast when the box still starts with the
				// placeholder or is empty; any other text, even a single character, goes to
				// Search.
				search.setOnClickListener(new OnClickListener() {

					public void onClick(View v1) {
						if (addr
								.getText()
								.toString() != null
								&& addr.getText().toString().startsWith(
										"请在此输入您宝贵的意见")) {
							CommonUI.showToast(Feedback.this, "请输入反馈内容");
						} else {
							if (addr
									.getText()
									.toString() != null
									&& addr.getText().toString().length() > 0) {
								Search(addr.getText().toString());
							} else {
								CommonUI.showToast(Feedback.this, "请输入反馈内容");
							}
						}
					}
				});
				
			}else{
			CommonUI.showToast(this, "请输入反馈内容...");
		}
			
		}

	
	public void Search(final String name) {
		// Result is reset first, so a dismissal before the worker finishes (for example when the
		// user cancels the dialog) hits case 0 and shows nothing.
		Result = 0;
		dialog = new ProgressDialog(Feedback.this);
		dialog.setMessage("正在提交中,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						switch (Result) {
						
						case -11: // 错误
							CommonUI.showToast(Feedback.this,"服务器忙,请稍候再查询");
							break;

						case -12:
							CommonUI.showToast(Feedback.this,"解析数据失败");
							break;
						case -14:
							CommonUI.showToast(Feedback.this,"提交失败");
							break;
						case 0: // 解析结果

							break;
						case -13:
							CommonUI.showToast(Feedback.this,"提交成功");
							// On success the box returns to its placeholder state, which the click
							// listeners check for, so the next tap clears it again.
							addr.setFocusable(false);
							search.setFocusable(true);
							addr.setText("请在此输入您宝贵的意见");
							break;
				
						default:
							CommonUI.showToast(Feedback.this,MyUtil.getDisplayStringFromStringKey(Environment.ERRORCODE_Key_Value,
											String.valueOf(Result)));
					
							break;
						}
					}
				});
		dialog.show();
		// Network and parsing run off the main thread; the worker reports only through Result
		// followed by dialog.dismiss, and each path sets Result before dismissing. The text is
		// URL-encoded as GBK and sent under the key content.
		new Thread(){
			public void run() {
				Object[] obj;
				try {
					InputStream is = CommonBus.httpRequestPost(
							Environment.commit_connent,
							new String[][] { { "content", URLEncoder.encode(name,"gbk")} });

					if (is == null) {
						Result = -11;
						dialog.dismiss();
						return;
					}
					VideoListXmlParser poip = new VideoListXmlParser(is);

					obj = poip.doInBackground();

				} catch (Exception e) {

					Result = -12;
					dialog.dismiss();
					return;
				}
				// The parser's result array holds the state string at index 0 and an error code at
				// index 1; only the state chooses success or failure, and the error code is just
				// logged.
				String state = (String) obj[0];
				String errorcode = (String) obj[1];
				Log.i("state_errorcode", state+"_"+errorcode);
				if("Y".equals(state)){
					Result = -13;
					dialog.dismiss();
				}else{
					Result = -14;
					dialog.dismiss();
				}
			
			};
		}.start();
	}
	
	private LayoutInflater getInflater() {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			break;
		}
		return false;
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		final MenuInflater inflater = getMenuInflater();
		int cqTrafficMainMenu=MyUtil.getResourceId(this,"menu","cq_traffic_main_menu");
		inflater.inflate(cqTrafficMainMenu, menu);
		return true;
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		int about=MyUtil.getResourceId(this,"id","about");
		int exit=MyUtil.getResourceId(this,"id","exit");
		if (item.getItemId() == about) {
			// showDialog(3) routes to onCreateDialog above, which builds the About dialog.
			this.showDialog(3);
		} else if (item.getItemId() == exit) {
			// Exit delegates to SysUtil.exitAll; the call still falls through to the superclass
			// handler afterwards.
			SysUtil sys=new SysUtil(this);   
			sys.exitAll();
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	

}
