/*
 * Shows one designated-driver company's description, fee lines and phone number, all taken from
 * the launching intent's extras, and lets the user place a call to that number. onCreate fills the
 * three text views, and tapping the phone icon opens dialog 1 through onCreateDialog. Confirming
 * that dialog starts a thread that reports the number to the server through markphonenum and,
 * without waiting for it, starts a call to phone_t. The options menu shares layouts and dialog 3
 * ("about") with the list screen, and every resource id is looked up by name through
 * MyUtil.getResourceId.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.SysUtil;
import road.norrira.bus.CommonBus;

public class CoInfo  extends  Activity {
	private String  companytext_t;
    private String  cost_temp;
    private String  phone_t;
    /**
     * Starts empty so onCreate can append one indented line per fee entry.
     */
    private String  cost_t = "";
    /**
     * Indent placed before every displayed value and each fee line.
     */
    private String  spacetemp="         ";
	Dialog addroad_dialog = null;

	
	/**
	 * Id 1 is the call confirmation and id 3 is the about box. Any other id returns null, which
	 * showDialog treats as no dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog =null;
		switch (id) {
		case 1:
	
			dialog=buildDialog1(CoInfo.this);
			break;

		
		case 3:
			dialog = buildDialog3(this);
			break;
		}
		return dialog;
	}
	
	/**
	 * Builds the call confirmation and keeps it in addroad_dialog so both button listeners can
	 * dismiss it. It calls show itself before returning.
	 */
	private Dialog buildDialog1(final Context context) {
		int dialcheck = MyUtil.getResourceId(CoInfo.this , "layout" , "cq_traffic_dialcheck");
		View viewDialog = getInflater().inflate(dialcheck, null);
		
		int checkdial = MyUtil.getResourceId(CoInfo.this , "id" , "checkdial");
		TextView configtextshow = (TextView) viewDialog.findViewById(checkdial);
		configtextshow.setText("您即将拨打代驾公司电话");	
		int selectorDialog = MyUtil.getResourceId(CoInfo.this , "style" , "selectorDialog");
		addroad_dialog = new Dialog(this,
				selectorDialog);
			
		addroad_dialog.setContentView(viewDialog);
		addroad_dialog.setCanceledOnTouchOutside(true);
		addroad_dialog.show();

		// Once the dialog is showing, its window is resized to 90% of the display width, e.g. 720
		// px becomes 648 px, and made 80% opaque.
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = addroad_dialog.getWindow()
				.getAttributes();
		lp.width = (int) (display.getWidth() * 0.9); // 设置宽度
		lp.alpha = 0.8f;
		addroad_dialog.getWindow().setAttributes(lp);
		int btn_30 = MyUtil.getResourceId(CoInfo.this , "id" , "btn_30");
		Button caozuo_queding2 = (Button) viewDialog.findViewById(btn_30);
		caozuo_queding2.setOnClickListener(new View.OnClickListener() {
	
			public void onClick(View v) {
				// The number is logged to the server on a worker thread, since markphonenum makes a
				// network request; dialing does not wait for it.
				new Thread() {
					public void run() {
						markphonenum(phone_t);
					}
				}.start();
				Intent dial = new Intent();
				dial.setAction(Intent.ACTION_CALL);
				dial.setData(Uri.parse("tel://" + phone_t));
				startActivity(dial);
				addroad_dialog.dismiss();
			}

		});
		int btn_31 = MyUtil.getResourceId(CoInfo.this , "id" , "btn_31");
		Button caozuo_quxiao2 = (Button) viewDialog.findViewById(btn_31);
		caozuo_quxiao2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				addroad_dialog.dismiss();
			}

		});
	
        return addroad_dialog;
  }
	
	/**
	 * Builds the about box with the Environment.ABOUT text, and its OK button only cancels it.
	 */
	private Dialog buildDialog3(Context context) {

		int lulutong_shuoming = MyUtil.getResourceId(CoInfo.this , "layout" , "cq_traffic_lulutong_shuoming");
		final View Layout = getInflater().inflate(lulutong_shuoming, null); 
		
		int tip1 = MyUtil.getResourceId(CoInfo.this , "id" , "tip");
		TextView tip = (TextView) Layout.findViewById(tip1);
		tip.setTextSize(15);
		tip.setText(Environment.ABOUT);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("关于");
		builder.setView(Layout);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		return builder.create();
	}
	/**
	 * Inflates from the application context, so the inflated views do not carry this activity's
	 * theme.
	 */
	private LayoutInflater getInflater() {
		LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return mInflater;
}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		super.onCreate(savedInstanceState);
		int coinfo = MyUtil.getResourceId(CoInfo.this , "layout" , "cq_traffic_coinfo");
		setContentView(coinfo);
		// Without extras, the three text fields stay null or empty and the views below show the
		// indent, followed by "null" for the company and phone.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			companytext_t = bundle.getString("companytext");
			cost_temp = bundle.getString("cost");
	        String costline[];
	        // Fee entries are separated by '@'. For "day 50@night 80", cost_t becomes the indent
	        // plus "day 50\n", then the indent plus "night 80\n", so each entry shows on its own
	        // line.
	        costline= cost_temp.split("@");

	        int i;
	          
	   
	           for(i=0;i<costline.length;i++){
	        	   
	        	   
	           String temp = spacetemp+costline[i]+"\n";
	            cost_t+=temp;
	            System.out.println("cost_t   "+cost_t);
	           
	           }
	           
			phone_t = bundle.getString("phone");
		}

		int companytext1 = MyUtil.getResourceId(CoInfo.this , "id" , "companytext");
		TextView companytext = (TextView) findViewById(companytext1);
		int cost1 = MyUtil.getResourceId(CoInfo.this , "id" , "cost");
		TextView cost = (TextView) findViewById(cost1);
		int phone1 = MyUtil.getResourceId(CoInfo.this , "id" , "phone");
		TextView phone = (TextView) findViewById(phone1);
		int phoneiv1 = MyUtil.getResourceId(CoInfo.this , "id" , "phoneiv");
		ImageView phoneiv = (ImageView) findViewById(phoneiv1);
		// Scrolling movement lets long company or fee text scroll inside a fixed-size TextView.
		companytext.setMovementMethod(ScrollingMovementMethod.getInstance());
		cost.setMovementMethod(ScrollingMovementMethod.getInstance() );
		companytext.setText(spacetemp + companytext_t);
		cost.setText(cost_t);
		phone.setText(spacetemp + phone_t);

		// Only the phone icon is clickable, so the number label itself does not open the call
		// dialog.
		phoneiv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showDialog(1);

			}

		});
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		int main_menu = MyUtil.getResourceId(CoInfo.this , "menu" , "cq_traffic_main_menu");
		inflater.inflate(main_menu, menu);
		return true;
	}
	/**
	 * Logs a dialed number to the server as a "drive" share record tagged with the device IMSI. It
	 * runs on a worker thread. The outcome is only printed: a null stream, a missing
	 * "<state>Y</state>" or any exception ends the call silently.
	 */
	public void markphonenum(String textnum)
	{
		String num;
		num=textnum+",";
		System.out.println("记录发送号码textnum  "+num);
		try {
			String s = new String();
			// The number goes into the query string with a trailing comma, e.g. "123" is sent as
			// phone=123, and the POST carries no extra parameters.
			String oUrl = Environment.SERVER_IP
					+ "/roadview_smssharelog.flow?&imsi="+Environment.IMSI+"&phone="+num+"&type="+"drive";
	
			InputStream is = null;
			is = CommonBus.httpRequestPost(oUrl, null);
			if (is != null) 
			{
				s = MyUtil.convertStreamToString(is);
				if (s.indexOf("<state>Y</state>") != -1)
				{
					System.out.println("号码记录成功");
				}
			}
			return;
		}
		catch (Exception e) {
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Menu ids are resolved by name on each selection. "about" opens dialog 3, "exit" closes the
	 * app through SysUtil.exitAll, and in every case the item is passed on to super.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		int about = MyUtil.getResourceId(CoInfo.this , "id" , "about");
		int exit = MyUtil.getResourceId(CoInfo.this , "id" , "exit");
		if (item.getItemId() == about) {
			showDialog(3);
		} else if (item.getItemId() == exit) {
			SysUtil sys = new SysUtil(CoInfo.this);
			sys.exitAll();
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
}
