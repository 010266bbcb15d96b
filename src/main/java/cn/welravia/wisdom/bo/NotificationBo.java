/*
 * Fetches notifications and schedules polling for them. startAlarm sets the push interval from the
 * ANDROID_TIMER config and starts PushManager with NotificationReceiver, stopAlarm stops it, and
 * startNotification runs NotificationTask with this object as callback. On a successful response,
 * call broadcasts one intent per message, then stores the whole list through NotificationService.
 * Each intent carries the message text, the message object, the icon, the current sound, vibrate
 * and notification settings, and a target class name.
 */
package cn.welravia.wisdom.bo;

import android.content.Context;
import android.content.Intent;

import cn.welravia.http.HttpCallBack;
import cn.welravia.notify.NotificationEntity;
import cn.welravia.push.PushManager;
import cn.welravia.push.PushUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.ConfigParams;
import cn.welravia.wisdom.receiver.NotificationReceiver;
import cn.welravia.wisdom.resp.NotificationResp;
import cn.welravia.wisdom.sqlite.service.NotificationService;
import cn.welravia.wisdom.task.NotificationTask;
import cn.welravia.wisdom.utils.ConfigUtils;

import java.util.List;

public class NotificationBo implements HttpCallBack<NotificationResp> {
    
    private Context mContext;
    
    public NotificationBo(Context context) {
    	this.mContext = context;
    }
    
    public void startNotification() {
    	NotificationTask task = new NotificationTask(this, mContext);
    	task.execute();
    }
    
    public void startAlarm() {
    	ConfigParams configParams = ConfigUtils.readConfigParams(mContext);
    	String androidTimer = configParams.getANDROID_TIMER();
    	// Only a non-empty, digits-only value is used; for "10" the interval is 10 × 1000 × 60 =
    	// 600000 ms. Anything else falls back to 5 minutes, which is 300000 ms.
    	if(!StringUtil.isEmpty(androidTimer) && StringUtil.isDigitsOnly(androidTimer)) {
    		Long frequency = Long.valueOf(configParams.getANDROID_TIMER());
    		// 设置推送频率（配置单位为分钟）
    		PushUtil.setPushFrequency(mContext, frequency * 1000L * 60L);
    	} else {
    		PushUtil.setPushFrequency(mContext, 5 * 1000L * 60);
    	}
    	
    	PushManager.startPush(mContext, NotificationReceiver.class);
    }
    
    public void stopAlarm() {
    	PushManager.stopPush(mContext, NotificationReceiver.class);
    }

	@Override
	public void call(NotificationResp t) {
		
		if (t.isSuccess()) {
			
			NotificationEntity mNoticeObj = t.getmNotice();
			
			List<NotificationEntity.Message> noticeList = mNoticeObj.getList();
			
			if(noticeList != null) {
	   		    for (NotificationEntity.Message message : noticeList) {
	   		    	Intent intent = new Intent();
	   				intent.setAction("cn.welravia.notify.NotificationReceiver");
	   				intent.putExtra("NOTIFICATION_TITLE", message.getTitle());
					intent.putExtra("NOTIFICATION_CONTENT", message.getDesc());
					intent.putExtra("NOTIFICATION_MESSAGE", message);
					intent.putExtra("NOTIFICATION_ICON", R.drawable.notification_icon);
	   				
					// The settings are read again for every message, so each broadcast carries
					// their values at the time it is sent.
					boolean isEnabled = PushUtil.getPushSoundEnabled(mContext);
	   				intent.putExtra("SETTINGS_SOUND_ENABLED", isEnabled);
	   				
	   				isEnabled = PushUtil.getPushVibrateEnabled(mContext);
	   				intent.putExtra("SETTINGS_VIBRATE_ENABLED", isEnabled);
	   				
	   				isEnabled = PushUtil.getPushEnabled(mContext);
	   				intent.putExtra("SETTINGS_NOTIFICATION_ENABLED", isEnabled);
	   				
	   				String msgType = message.getMsgType();
	   				String pkg = message.getPkg();
	   				String cls = message.getCls();
	   				
	   				String className = getClassName(msgType, pkg, cls);
	   				intent.putExtra("NOTIFICATION_CLASS", className);
	   				
		   			mContext.sendBroadcast(intent);
	   		    }
	   		    
	   		    // Storing happens after all broadcasts, and only when the list is non-null; a
	   		    // failed response or a null list stores nothing.
	   		    NotificationService service = NotificationService.getInstance(mContext.getApplicationContext());
	   		    service.insertAllByNew(mContext, noticeList);
			}

		}
	}
	
	private String getClassName(String msgType, String pkg, String cls) {
		String clsName = "";
				
		// An empty or non-numeric type gives an empty class name.
		if(!StringUtil.isEmpty(msgType) && StringUtil.isDigitsOnly(msgType)) {
			Integer type = Integer.parseInt(msgType);
			switch(type) {
			case 1:
				clsName = "cn.welravia.wisdom.city.NotificationActivity";
				break;
			case 2:
				clsName = "cn.welravia.wisdom.city.FeedbackResultActivity";
				break;
			case 4:
				clsName = "cn.welravia.wisdom.city.WzCarListActivity";
				break;
			default:
				// Any other numeric type, such as 3, joins pkg and cls with a dot, so "a.b" and
				// "C" give "a.b.C"; if either is empty the result stays empty. Types 1, 2 and 4
				// ignore pkg and cls.
				if(!StringUtil.isEmpty(pkg) && !StringUtil.isEmpty(cls)) {
					clsName = new StringBuilder(pkg).append(".").append(cls).toString();
				}
				break;
			}
		}
		
		return clsName;
	}

}
