package road.norrira.cq.ui.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.Window;

import java.util.Timer;
import java.util.TimerTask;

import road.norrira.Environment;
import road.norrira.cq.ui.CommonUI;

public class SMSChargeProcess extends Activity{
	public static final String KEY_SMS = "SMS"; 
	public static final String BOOKING = "BOOKING"; 
	public static final String PHONE = "phone"; 
	private static final String SENT_SMS_ACTION = "road.norrira.ui.sms.SMSChargeProcessRequest.SENT_SMS_ACTION";
	int Result = 1;
	String content = "";
	public String numAddr = "";
	public String text = "";
	private Intent serviceintent;
	static ProgressDialog dialog = null;
	public static final String SMS_ACTION = "android.provider.Telephony.SMS_ACTION"; 
	public String booking;
	public String phone;
	public void finishok(){
		Result = 0;
		SMSChargeProcess.dialog.dismiss();
		Intent backIntent = new Intent();
		Bundle stringBundle = new Bundle();
		stringBundle.putBoolean("isSMSSuccess", true);
		stringBundle.putString("BOOKING", booking);
		stringBundle.putString("phone", phone);
		System.out.println("iskkkkkkkkkkkkkkkkkkk");
		backIntent.putExtras(stringBundle);
		setResult(RESULT_OK, backIntent);
		stopService(serviceintent);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean SMS = false;
		// 设置无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 显示进度条
		this
		.requestWindowFeature(Window.FEATURE_PROGRESS);
		Bundle bundle = this.getIntent().getExtras(); 
		if (null != bundle) { 
			SMS= bundle.getBoolean(KEY_SMS); 
			booking = bundle.getString(BOOKING);
			phone =  bundle.getString(PHONE);
		} 
		System.out.println("1111111111111111booking="+booking+"|phone="+phone);

		IntentFilter fillter = new IntentFilter(SMS_ACTION); 
		registerReceiver(new BroadcastReceiver() { 
			@Override 
			public void onReceive(Context context, Intent intent) { 
				if (intent.getAction().equals(SMS_ACTION)) { 
					Bundle bundle = getIntent().getExtras(); 
					if (null != bundle) { 
						boolean SMS= bundle.getBoolean(KEY_SMS); 
						booking = bundle.getString(BOOKING);
						phone =  bundle.getString(PHONE);
					} 
					System.out.println("222222222222222booking="+booking+"|phone="+phone);
					finishok();
				} 
			} 
		}, fillter); 

		if(SMS){
			Result = 0;
			if (SMSChargeProcess.dialog != null) {
				SMSChargeProcess.dialog.dismiss();
			}
			Intent backIntent = new Intent();
			Bundle stringBundle = new Bundle();
			stringBundle.putString("isSMSSuccess", "Y");
			System.out.println("iskkkkkkkkkkkkkkkkkkk");
			backIntent.putExtras(stringBundle);
			setResult(RESULT_OK, backIntent);
			finish();
		}else{
			SMSChargeProcess.dialog = new ProgressDialog(SMSChargeProcess.this);
			SendRegist();
		}
	}
	@Override
	protected void onPause() {
		Intent i = new Intent(this, ListenService.class);
		stopService(i);
		super.onPause();
	}

	private void SendRegist() {
		Result = -1;
		dialog.setMessage("正在发送,请稍候...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
			boolean flag = false;
			public void onDismiss(DialogInterface arg0) {

				switch (Result) {
				case 0:
					Result = 0;
					flag = true;
					break;
				case 1:
					Result = 1;
					CommonUI.showToast(SMSChargeProcess.this, "您已经发收过短信了!");
					flag = true;
					break;
				case 2:
					Result = 2;
					CommonUI.showToast(SMSChargeProcess.this, "结果回复超时!");
					flag = false;
					break;
				default:
					Result = -1;
					CommonUI.showToast(SMSChargeProcess.this, "收发短信失败,请稍候再试!");
					flag = false;
					break;
				}
				Intent backIntent = new Intent();
				Bundle stringBundle = new Bundle();
				stringBundle.putBoolean("isSMSSuccess", flag);
				stringBundle.putLong("result", Result);
				System.out.println("flag============" + flag+ "--------result=" + Result);
				backIntent.putExtras(stringBundle);
				setResult(RESULT_OK, backIntent);
				SMSChargeProcess.this.finish();
			}
		});
		dialog.show();
		new Thread() {
			@Override
			public void run() {
				SmsManager smsMgr = SmsManager.getDefault();
				Intent sentIntent = new Intent(SENT_SMS_ACTION);
				PendingIntent sentPI = PendingIntent.getBroadcast(
						getApplicationContext(), 0, sentIntent, 0);
				registerReceiver(new BroadcastReceiver() {
					@Override
					public void onReceive(Context _context, Intent _intent) {
						System.out.println("进入onReceive.......");
						switch (getResultCode()) {
						case Activity.RESULT_OK:
							// 短信发送成功后收到返回信息有时间限制判断是否成功
							System.out.println("进入time.......");
							Timer timer = new Timer();
							timer.schedule(new TimerTask(){
								@Override
								public void run() {

									stopService(serviceintent);
									Result = 2;
									dialog.dismiss();
								}

							}, 60000); // 60秒

							System.out.println("以新任务启动监听服务");
							serviceintent = new Intent(
									SMSChargeProcess.this,
									ListenService.class);
							startService(serviceintent);
							break;
						default:
							Result = -1;
							dialog.dismiss();
							break;
						}
					}

				}, new IntentFilter(SENT_SMS_ACTION));

				String text = Environment.SMS_TEXT;
				String numAddr = Environment.SMS_NUMBERADDR;
				System.out.println("text============" + text+ "--------numAddr=" + numAddr);
				try {
					smsMgr.sendTextMessage(numAddr, null, text, sentPI, null);
				} catch (Exception e) {
					Log.e(getClass().getSimpleName(), "SendException", e);
					Result = -1;
					dialog.dismiss();
				}
			}

		}.start();
	}


}
