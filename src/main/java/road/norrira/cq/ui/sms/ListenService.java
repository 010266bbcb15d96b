package road.norrira.cq.ui.sms;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.SmsMessage;
import android.util.Log;

import road.norrira.Environment;

public class ListenService extends Service {

	private SMSMsgReceiver recv;
	public static final String strACT = "android.provider.Telephony.SMS_RECEIVED"; 
	public static final String SvrId = "road.norrira.ui.sms.ListenService";
	public static final String KEY_PARAM = "PARAM";
	public static final String KEY_PHONE = "PHONE";
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
	}  
	public class SMSMsgReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
			if (intent.getAction().equals(strACT)) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					Object[] pdus = (Object[]) bundle.get("pdus");
					SmsMessage[] msgs = new SmsMessage[pdus.length];
					Log.i("----------msg.lengty=", String.valueOf(pdus.length));
					for (int i = 0; i < pdus.length; i++) {
						msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
						String phone = msgs[i].getDisplayOriginatingAddress();
						String strmsg = msgs[i].getDisplayMessageBody();
						Log.i("phone" + i, phone);
						Log.i("msg" + i, strmsg);
						System.out.println("收到的短信:" + strmsg);
						System.out.println("收到的短信:" + strmsg);
						System.out.println("收到的短信:" + strmsg);
						if (strmsg!=null&&strmsg.indexOf("您即将定制重庆电信提供的天翼看交通服务") != -1) {
							System.out.println("zzzzzzzzzzzzzzzzzzzzz");
							Intent yy = new Intent(
									"android.provider.Telephony.SMS_ACTION");
							Bundle mBundle = new Bundle(); 
							mBundle.putBoolean("SMS", true); 
							mBundle.putString("BOOKING","booking_request"); 
							mBundle.putString("phone",phone); 
							yy.putExtras(mBundle); 
							Environment.reflushBooking("booking_request",phone);
							sendBroadcast(yy);
						}else if(strmsg!=null&&(strmsg.indexOf("您已定制了重庆电信提供的天翼看交通服务") != -1||strmsg.indexOf("客服电话") != -1)) {
							//已经定制了状态
							System.out.println("jjjjjjjjjjjjjjjjjjjjj");
							Intent yy = new Intent("android.provider.Telephony.SMS_ACTION");
							Bundle mBundle = new Bundle(); 
							mBundle.putBoolean("SMS", true);
							mBundle.putString("BOOKING","booking_success");
							mBundle.putString("phone",phone);
							yy.putExtras(mBundle); 
							Environment.reflushBooking("booking_success",phone);
							sendBroadcast(yy);
						}else if(strmsg!=null&&strmsg.indexOf("您已定制了晨光网络提供的天翼看交通服务") != -1) {
							//已经定制了状态
							System.out.println("vvvvvvvvvvvvvvvvv");
							Intent yy = new Intent("android.provider.Telephony.SMS_ACTION");
							Bundle mBundle = new Bundle(); 
							mBundle.putBoolean("SMS", true); 
							mBundle.putString("BOOKING","booking_successing");
							mBundle.putString("phone",phone);
							yy.putExtras(mBundle); 
							Environment.reflushBooking("booking_successing",phone);
							sendBroadcast(yy);
						}
						}

				}

				
			}
		}
	}

	@Override
	public void onCreate() { 
		System.out.println("lai le .............");
		IntentFilter filter = new IntentFilter(strACT);
		recv = new SMSMsgReceiver();
		registerReceiver(recv, filter);
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		System.out.println("fhdohsufhdsh");
		return null;
	}

	@Override
	public void onDestroy() {

		unregisterReceiver(recv);
		super.onDestroy();
	}
}
