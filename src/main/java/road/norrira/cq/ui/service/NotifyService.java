package road.norrira.cq.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import road.norrira.Environment;
import road.norrira.MyUtil;
import road.norrira.bus.CommonBus;
import road.norrira.bus.MsgListInfo;
import road.norrira.bus.PushDatasXmlParser;
import road.norrira.cq.ui.Notiactivity;

public class NotifyService extends Service {  
	String state;
	String IMSI;
	String content;
	String contents;
	String mid = null;
	private final IBinder mBinder = new LocalBinder();  
	Thread pushThread;
	public class LocalBinder extends Binder {  
		NotifyService getService() {   
			return NotifyService.this;  
		}  
	}  
	public void onCreate(){  
		System.out.println("启动服务pushService");
		pushThread = new Thread(updateRunnable);
		pushThread.start();
	}  

	@Override   
	public int onStartCommand(Intent intent, int flags, int startId) {  
 
		return START_STICKY;  
	}  

	public void onDestroy() {   
		if (pushThread != null) {
			pushThread.interrupt();
		}
	}  
	public IBinder onBind(Intent intent) {         
		return mBinder;  
	}  
	@SuppressWarnings("deprecation")
	public void showNotification(int id,int icon,String tickertext,String title,String content) {
		NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		int cq_traffic_icon = MyUtil.getResourceId(this, "drawable", "cq_traffic_icon");
		Notification n = new Notification(cq_traffic_icon, tickertext,
				System.currentTimeMillis());
		n.flags = Notification.FLAG_AUTO_CANCEL;
		n.defaults = Notification.DEFAULT_ALL;

		Intent i = new Intent(this, Notiactivity.class);
		Bundle mBundle = new Bundle(); 
		mBundle.putString("title", title); 
		mBundle.putString("contents", contents); 
		i.putExtras(mBundle);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int app_name = MyUtil.getResourceId(this, "string", "app_name");
		PendingIntent contentIntent = PendingIntent.getActivity(this,app_name, i,
				PendingIntent.FLAG_UPDATE_CURRENT);
		n.setLatestEventInfo(this, title,content, contentIntent);
		nm.notify(id, n);
	}
	/**
	 * 信息推送
	 */
	public void pushmessage()throws IllegalStateException, IOException{
		TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(
				Context.TELEPHONY_SERVICE);

		if (null != tm) {
			IMSI = tm.getSubscriberId();
			Environment.reflushIMSI(IMSI);
		}
		System.out.println("URL是              "+Environment.roadview_get_pushmessage+IMSI);
		InputStream in = CommonBus.httpRequestPost(Environment.roadview_get_pushmessage+IMSI,new String[][]{{"",""}});
		PushDatasXmlParser push = new PushDatasXmlParser(in);
		Object[] obj = push.doInBackground();
		state = (String) obj[0];
		String statu = (String) obj[1];
		MsgListInfo[] infos = (MsgListInfo[]) obj[2];
		ArrayList<MsgListInfo> messagelist = new ArrayList<MsgListInfo>();
		for (MsgListInfo p : infos) {
			messagelist.add(p);
		}
		if("N".equals(state)){
			System.out.println("获取信息为空");
		}else{
			for (int i=0;i<messagelist.size();i++) {
				MsgListInfo msg = messagelist.get(i);
				mid = msg.getMid();
				content = msg.getContent();
				if(i==0){
					contents = ("\t\t\t"+"第"+mid+"条信息"+content);
				}else if(i>0){
					contents =contents+("第"+mid+"条信息"+content);
				}
				if (messagelist.size() == 1) {

					int cq_traffic_icon = MyUtil.getResourceId(this, "drawable", "cq_traffic_icon");
					showNotification(1, cq_traffic_icon
							, ("您有"+mid+"条新信息，请及时查收！")
									, "重庆天翼看交通提醒您：",contents
									);

				} else if (i == messagelist.size() - 1) {

					int cq_traffic_icon = MyUtil.getResourceId(this, "drawable", "cq_traffic_icon");
					showNotification(1, cq_traffic_icon
							, ("您有"+mid+"条新信息，请及时查收！")
									, "重庆天翼看交通提醒您：",contents
									);
				}
			}
		}

	}
	/**定时拉取推送信息并以Notification显示*/
	private Runnable updateRunnable=new Runnable(){
		@Override
		public void run() {
			boolean isExit=true;
			while (isExit) {
				try {
					Log.i(mid, "线程执行时间："+System.currentTimeMillis());
					pushmessage();
					//开启线程4分钟发送一次
					Thread.sleep(240000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				} catch (IllegalStateException e) {
					e.printStackTrace();
					break;
				} catch (IOException e) {
					e.printStackTrace();
					try {
						Thread.sleep(240000);
					} catch (InterruptedException ie) {
						break;
					}
				}
			}
		}
	};

}
