/*
 * Shows one designated-driving company's details, passed in by the list screen, and lets the user
 * call its phone number after a confirmation dialog. onCreate reads the intent extras into the
 * string fields and fills four scrolling text views. Tapping the phone icon calls showDialog(1).
 * That dialog's confirm button starts the call and, on a separate thread, reports the dialed
 * number to the server through markphonenum. The options menu opens an about box (dialog 3) or
 * exits through SysUtil. phone_t is set in onCreate and read later by the confirm button, so the
 * call uses whatever number the extras supplied.
 */
package road.norrira.cq.ui.drivehelp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.CommonBus;

public class SuInfo extends Activity {
	/**
	 * Built up in onCreate from the cost extra; it starts empty so each cost line can be appended.
	 */
	private String cost_t = "";
	/**
	 * Nine-space indent placed before every displayed value and before every cost line.
	 */
	private String spacetemp = "         ";
	private String phone_t;
	private String companytext_t;
	private String cost_temp;
	private String memo_t;
	
	 /**
	  * Builds the managed dialogs opened through showDialog: id 1 is the dial confirmation and id
	  * 3 the about box; any other id yields null, so no dialog appears.
	  */
	 @Override
	protected Dialog onCreateDialog(int id)  
	{  
	  Dialog dialog = null;  
	  switch(id)  
	  {  
	    // 拨号确认
		case 1:  
	      dialog = buildDialog1(this);  
	      break;
	    // 关于
	    case 3:
			dialog = buildDialog3(this);
			break;	
	    default:  
	      break;  
	  }  
	  return dialog;  
	} 
	 /**
	  * Kept as a field so the confirm and cancel listeners created in buildDialog1 can dismiss the
	  * same dialog instance.
	  */
	 Dialog addroad_dialog=null; 
		private Dialog buildDialog1(Context context) {
			// Every layout, id and style here is looked up by name through MyUtil.getResourceId,
			// so resources with these exact names must exist.
			int dialcheck = MyUtil.getResourceId(SuInfo.this,
					"layout", "cq_traffic_dialcheck");
			View view = getInflater().inflate(dialcheck, null);
			int checkdial1 = MyUtil.getResourceId(SuInfo.this,
					"id", "checkdial");
			TextView title = (TextView) view.findViewById(checkdial1);
			title.setText("您即将拨打代驾公司电话");
			int SelectorDialog=MyUtil.getResourceId(SuInfo.this, "style", "selectorDialog");
			addroad_dialog = new Dialog(
					SuInfo.this, SelectorDialog);
			addroad_dialog.setContentView(view);
			addroad_dialog.setCanceledOnTouchOutside(true);
			addroad_dialog.show();
			// 加上以下几句，控制dialog 的宽度
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
			WindowManager.LayoutParams p = addroad_dialog.getWindow()
					.getAttributes(); // 获取对话框当前的参数值
			// Width is 90% of the display width, truncated to int; on a 1080-pixel-wide screen
			// this gives 972.
			p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕宽度的0.9
			p.alpha = 0.8f;
			addroad_dialog.getWindow().setAttributes(p);
			// 确定...
			int btn_30 = MyUtil.getResourceId(SuInfo.this,
					"id", "btn_30");
			Button btn_ok = (Button) view.findViewById(btn_30);
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					//拨打电话前先记录号码（网络请求在子线程中）
					new Thread() {
						public void run() {
							markphonenum(phone_t);
						}
					}.start();
					Intent intent = new Intent();
					// ACTION_CALL places the call directly instead of opening the dialer, which
					// requires the call-phone permission.
					intent.setAction("android.intent.action.CALL");
					intent.setData(Uri.parse("tel://" + phone_t));
					startActivity(intent);
					addroad_dialog.dismiss();
				}
			});

			// 取消
			int btn_31 = MyUtil.getResourceId(SuInfo.this,
					"id", "btn_31");
			Button btn_cancel = (Button) view.findViewById(btn_31);
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addroad_dialog.dismiss();

				}
			});

			return addroad_dialog;
		}
		/**
		 * Builds the about box from the shared explanation layout, showing Environment.ABOUT at
		 * 15sp; its OK button only cancels the dialog.
		 */
		private Dialog buildDialog3(Context context) {
			int lulutong_shuoming = MyUtil.getResourceId(SuInfo.this,
					"layout", "cq_traffic_lulutong_shuoming");
			View view = getInflater().inflate(lulutong_shuoming,
					null);
			int tip1 = MyUtil.getResourceId(SuInfo.this,
					"id", "tip");
			TextView textView = (TextView) view
					.findViewById(tip1);
			textView.setTextSize(15);

			textView.setText(Environment.ABOUT);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("关于");
			builder.setView(view);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();

						}
					});
			return builder.create();
		}
	
		private LayoutInflater getInflater() {
			LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			return mInflater;
		}

		/**
		 * Reports a dialed number to the server with type sos. The number gets a trailing comma
		 * before it goes into the query string, so 12345 is sent as phone=12345,. A reply
		 * containing <state>Y</state> is only logged, and any exception is swallowed, so the
		 * dialing flow never sees a failure.
		 */
		public void markphonenum(String textnum){
			textnum=textnum+",";//每个号码后加一个“,”号
			System.out.println("记录发送号码textnum  "+textnum);
			String resultXml="";
        	try{
        		
            	String URL = Environment.SERVER_IP
						+ "/roadview_smssharelog.flow?"
						+ "&imsi="
						+ Environment.IMSI
						+ "&phone="
						+ textnum
						+"&type="
						+"sos";
                InputStream is=CommonBus.httpRequestPost(URL, null);
                if(is !=null){
                	resultXml=MyUtil.convertStreamToString(is);
                }
    			if(resultXml.indexOf("<state>Y</state>")!=-1){
    			     System.out.println("号码记录成功");
    			}
        		
        	}catch(Exception e){
        	}
		}

		//onCreate
	@Override
	protected void onCreate(Bundle arg) {
		  // Window features must be requested before content is set, so both requests come ahead
		  // of setContentView.
		  requestWindowFeature(android.view.Window.FEATURE_NO_TITLE); //去掉标题栏
	      requestWindowFeature(android.view.Window.FEATURE_PROGRESS);
		super.onCreate(arg);
		int suinfo = MyUtil.getResourceId(SuInfo.this,
				"layout", "cq_traffic_suinfo");
		setContentView(suinfo);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			companytext_t = bundle.getString("companytext");// 企业介绍
			cost_temp = bundle.getString("cost");//费用
			// Each '@'-separated part becomes its own indented line; a cost of A@B yields nine
			// spaces, A, a newline, nine spaces, B and a newline in cost_t.
			String[] costline = cost_temp.split("@");
			for (int i = 0; i < costline.length; i++) {
				String temp = spacetemp + costline[i] + "\n";
				cost_t = cost_t + temp;

				System.out.println("cost_t   " + cost_t);

			}
			phone_t = bundle.getString("phone");//公司电话
			memo_t = bundle.getString("memo");//备注信息
		}
		int companytext1 = MyUtil.getResourceId(SuInfo.this,
				"id", "companytext");
		TextView companytext = (TextView) findViewById(companytext1);
		int cost1 = MyUtil.getResourceId(SuInfo.this,
				"id", "cost");
		TextView cost = (TextView) findViewById(cost1);
		int phone1 = MyUtil.getResourceId(SuInfo.this,
				"id", "phone");
		TextView phone = (TextView) findViewById(phone1);
		int memo1 = MyUtil.getResourceId(SuInfo.this,
				"id", "memo");
		TextView memo = (TextView) findViewById(memo1);
		int phoneiv1 = MyUtil.getResourceId(SuInfo.this,
				"id", "phoneiv");
		ImageView phoneiv = (ImageView) findViewById(phoneiv1);
		companytext.setMovementMethod(ScrollingMovementMethod.getInstance());
		cost.setMovementMethod(ScrollingMovementMethod.getInstance());
		memo.setMovementMethod(ScrollingMovementMethod.getInstance());
		companytext.setText(spacetemp + companytext_t);
		cost.setText(cost_t);
		phone.setText(spacetemp + phone_t);
		memo.setText(spacetemp + memo_t);
		// The icon only opens the confirmation dialog; the call itself starts from that dialog's
		// confirm button.
		phoneiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view01) {
				// 弹出拨号确认对话框
				showDialog(1);
			}
		});
	}

	//menu
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        int main_menu = MyUtil.getResourceId(SuInfo.this,
				"menu", "cq_traffic_main_menu");
        inflater.inflate(main_menu, menu);
        return true;
	}
	
	//按键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Menu ids are resolved by name on every selection and compared with the chosen item; any
     * other item just falls through to the default handling.
     */
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	int about = MyUtil.getResourceId(SuInfo.this,
				"id", "about");
    	int exit = MyUtil.getResourceId(SuInfo.this,
				"id", "exit");
    	if (item.getItemId() == about) {
    		showDialog(3);
    	} else if (item.getItemId() == exit) {
    		SysUtil sys = new SysUtil(this);
    		sys.exitAll();
    	}
    	return super.onMenuItemSelected(featureId, item);
    }
}
