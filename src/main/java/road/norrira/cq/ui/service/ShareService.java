package road.norrira.cq.ui.service;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.SmsManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.HttpHostConnectException;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.bus.CommonBus;

public class ShareService extends Service {
	private final IBinder mBinder = new LocalBinder();
	Thread shareThread;
	private String textnum1;
	public class LocalBinder extends Binder {
		ShareService getService() {
			return ShareService.this;
		}
	}

	public void onCreate(){  
		System.out.println("启动服务ShareService");
	}  

	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
	}  
	@Override   
	public int onStartCommand(Intent intent, int flags, int startId) {   

		String message = "天翼看交通，出行常相伴，路况实时看，车位随时有。 http://203.0.113.55/TrafficeViewCQ_beta.apk";
		if (intent != null) {
			textnum1 = intent
					.getStringExtra("textnum");
			// The share screen's text is sent; without one the app's own message goes out.
			String textcontent = intent.getStringExtra("textcontent");
			if (textcontent != null && textcontent.length() > 0) {
				message = textcontent;
			}

			String[] sp = textnum1.split(",");
			System.out.println("接收发送号码textnum  "+textnum1);

			try {
				String result = new String();
				String URL = Environment.SERVER_IP
						+ "/roadview_smssharelog.flow?&phone="+textnum1;
				InputStream in = CommonBus.httpRequestPost(URL,
						new String[][] { { "type", "share" } });
				if (null != in) {
					result = MyUtil.convertStreamToString(in);
				}

				if (result.indexOf("<state>Y</state>") != -1) {
					System.out.println("号码记录成功");
					for(int k=0;k<sp.length;k++){
						//此处用于检测号码是否正确
						if(sp[k].trim().startsWith("1")&&sp[k].length()<=11){
							System.out.println("spStr["+k+"]   "+sp[k]);
							//发送分享短信
							sendSms(sp[k],message);
						}
					}
					return START_STICKY;
				}

			} catch (HttpHostConnectException e) {
				Log.i("SysParamXmlParser.java->doInBackground is error. HttpHostConnectException e ",e.toString());
			} catch (SocketException e) {
				Log.i("SysParamXmlParser.java->doInBackground is error. SocketException e ",e.toString());
			} catch (SocketTimeoutException e) {
				Log.i("SysParamXmlParser.java->doInBackground is error. SocketTimeoutException e ",e.toString());
			} catch (ClientProtocolException e) {
				Log.i("SysParamXmlParser.java->doInBackground is error. ClientProtocolException e2 ",e.toString());
			} catch (IOException e) {
				Log.i("SysParamXmlParser.java->doInBackground is error. IOException e ",e.toString());
			} catch (Exception e) {
				Log.i("SysParamXmlParser.java->doInBackground is error. Exception e ",e.toString());
			}
		}
		return START_STICKY;  
	}  

	public void onDestroy() {   

	}  
	public IBinder onBind(Intent intent) {         
		return mBinder;  
	}  



	public void sendSms(String number, String message) {
		String SENT = "SMS_SENT";
		String DELIVERED = "SMS_DELIVERED";

		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
				new Intent(SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
				new Intent(DELIVERED), 0);

		// ---when the SMS has been sent---
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					System.out.println("登记失败:一般故障");
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					System.out.println("登记失败:手机无网络服务");
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					System.out.println("登记失败1");
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					System.out.println("登记失败2");
					break;
					default:
						System.out.println("登记失败default");
				}
			}
		}, new IntentFilter(SENT));

		// ---when the SMS has been delivered---
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					break;
				case Activity.RESULT_CANCELED:
					break;
				}
			}
		}, new IntentFilter(DELIVERED));

		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(number, null, message, sentPI, deliveredPI);
	}
}
