/*
 * Queues traffic records for a device in the local database and uploads them to a server from a
 * background thread. onCreate opens the database adapter and starts the worker, and each onStart
 * stores one record from the intent extras when its size is nonzero. The worker loops every two
 * seconds while flowstatus is true. It fetches a pending record for the current imsi, posts it
 * with a timestamp and MD5 token, and deletes it on a success reply or raises a sound notification
 * otherwise. setupViews must run before msgnotice, because it builds the notification and manager
 * that msgnotice uses.
 */
package road.norrira.cq.ui.myroad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import road.norrira.Environment;
import road.norrira.MD5;
import road.norrira.MyUtil;
import road.norrira.bus.CommonBus;
import road.norrira.bus.db.RoadDbAdapter;

public class RoadFlowService extends Service 
{
	private static final String TAG = "RoadFlowService";
	
	/**
	 * Written by every onStart and read by the worker thread, so uploads use the imsi of the
	 * latest start.
	 */
	private String imsi ;
	
	private String icpname = "ICP_NAME_PLACEHOLDER";
	
	private RoadDbAdapter roaddapter;
	
	private String mflowstr;
	
	private String midstr;

	/**
	 * Loop guard for the worker; onDestroy sets it to false so the loop stops at its next check.
	 */
	private boolean flowstatus = true;
	
	Thread flowthread;
	
	private Context mContext;
	
	// ------------- 添加声音 ---------------
	private static final int NOTIFICATION_ID = 1;
	
    private Notification mNotification;
    
    private NotificationManager mNotificationManager;

	@Override
	public void onCreate()
	{
		Log.d(TAG, "service onCreate!");
		super.onCreate();
		// The adapter is opened before sentFlow starts the worker, which reads from it
		// immediately.
		roaddapter = new RoadDbAdapter(this);
		roaddapter.open();
		this.sentFlow();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		// Runs before the null-intent check, so the notification is prepared even when the service
		// restarts without an intent.
		this.setupViews();
		Log.e("RoadFlowService", "service onStart");
		if (intent == null)
		{
			return;
		}
		Bundle bunde = intent.getExtras();
		imsi = bunde.getString("imsi");
		int vid = bunde.getInt("vid");
		float size = bunde.getFloat("size");
		String bdate = bunde.getString("bdate");
		String edate = bunde.getString("edate");
		String network = bunde.getString("network");
		// A missing "type" extra defaults to "3".
		String type = bunde.getString("type")==null?"3":bunde.getString("type");
		// Bundle.getFloat returns 0 for a missing key, so an intent without "size" stores nothing.
		if (size != 0)
		{
			roaddapter.addFlow(imsi, vid, size, bdate, edate, network,type);
		}
	}

	@Override
	public void onDestroy()
	{
		Log.e("RoadFlowService", "RoadFlowService.onCreate");
		this.flowstatus = false;
		roaddapter.close();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	public class ThreadFlow implements Runnable
	{	
		public void run()
		{
				while(flowstatus)
				{
					try
					{
						// Element 0 is the record id used by delFlow and element 1 is the payload;
						// an empty payload means nothing is pending this pass.
						String[] resultstr = roaddapter.getFlow(imsi);
						midstr = resultstr[0];
						mflowstr = resultstr[1];
						if(!"".equals(mflowstr))
						{
							String authKey = new String();
							// 当前系统时间（毫秒）
							Date mDate = new Date();
							String time = String.format("%d", mDate.getTime());

							// 将icpname+时间戳+密钥作为令牌的依据
							String str = icpname+time+"AUTH_SALT_PLACEHOLDER";
							String Digest = MD5.MD5Encode(str); // MD5加密
							String URL = Environment.SERVER_IP + "/roadview_get_flowsave.flow?imsi=" + imsi + "&flowstr="+mflowstr+"&icpname="+icpname+"&timestamp=" + time + "&authstring="
									+ Digest;
							Log.d("aaaaa", URL);
							String responseBody = "";
							// All parameters travel in the query string with a null body; a null
							// stream leaves responseBody empty, which counts as a failure below.
							InputStream mInputStream = CommonBus.httpRequestPost(URL,
									null);
							if (mInputStream != null)
							{
								responseBody = MyUtil
										.convertStreamToString(mInputStream);
							}
							Log.d("aaaaa", responseBody);
							// Success is detected by a plain substring match on the reply rather
							// than by parsing it.
							if (responseBody.indexOf("<state>Y</state>") != -1)
							{
								System.out.println("sentFlow success!");
								// The record is deleted only after a confirmed upload, so a failed
								// record is fetched and sent again on the next pass.
								roaddapter.delFlow(midstr);
							} else
							{
								System.out.println("sentFlow fail!");
								// Every failure reuses NOTIFICATION_ID, so repeated failures
								// replace one notification instead of stacking.
								msgnotice();
							}
						}
					} catch (Exception e)
					{
						// Any exception is caught here so a single bad pass does not end the
						// upload loop.
						e.printStackTrace();
					}
					try
					{
						Thread.sleep(2000);
					} catch (InterruptedException e)
					{
						// An interrupt during the pause ends the worker thread.
						return;
					}
				}
		}

	}
	
	
	public void sentFlow()
	{
		// 定义一个Thread
		Runnable flowrun = new ThreadFlow();
		flowthread = new Thread(flowrun);
		flowthread.start();
	}
	
	
	public void setupViews() {
		this.mContext = this;
        int cq_traffic_icon = MyUtil.getResourceId(this, "drawable", "cq_traffic_icon");
        mNotification = new Notification(cq_traffic_icon, "您的流量传送失败，请及时检查网络状况。", System.currentTimeMillis());
        mNotification.defaults = Notification.DEFAULT_SOUND; // 设置默认声音
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }
	
	public void msgnotice() {
		  Intent mIntent = new Intent(mContext, RoadFlowService.class);
	        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        PendingIntent mContentIntent = PendingIntent.getActivity(mContext, 0, mIntent, 0);
	        mNotification.setLatestEventInfo(mContext, "55501234", "您的流量传送失败，请及时检查网络状况。", mContentIntent);
	        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
	}
	
	public static String getFlowTime()
	{
		Date mDate = new Date();
		// "kk" gives hours 1 to 24, so midnight prints as 24 rather than 00; the result is always
		// 14 digits.
		DateFormat format=new SimpleDateFormat("yyyyMMddkkmmss");
		return format.format(mDate); 
	}
	
}
