package cn.welravia.notify;

/**
 * 一条要显示的通知
 */
public class NotificationIQ {
	
	// 通知id
	private int id;
	
	// 标题
	private String title;
	
	// 内容
	private String content;
	
	// 对应的消息，点击通知时传给目标界面
	private NotificationEntity.Message message;
	
	// 图标资源id，-1 表示用应用图标
	private int icon;
	
	// 是否响铃
	private boolean sound;
	
	// 是否震动
	private boolean vibrate;
	
	// 是否显示
	private boolean enable;
	
	/**
	 * Used both as the notification id and as the PendingIntent request code. Reusing an id
	 * replaces the earlier notification.
	 */
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public NotificationEntity.Message getMessage() {
		return message;
	}
	
	public void setMessage(NotificationEntity.Message message) {
		this.message = message;
	}
	
	public int getIcon() {
		return icon;
	}
	
	public void setIcon(int icon) {
		this.icon = icon;
	}
	
	public boolean isSound() {
		return sound;
	}
	
	public void setSound(boolean sound) {
		this.sound = sound;
	}
	
	public boolean isVibrate() {
		return vibrate;
	}
	
	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}
	
	/**
	 * When this is false, Notifier.notify returns without showing anything.
	 */
	public boolean isEnable() {
		return enable;
	}
	
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}
