package cn.welravia.notify;

import java.io.Serializable;
import java.util.List;

/**
 * 推送消息列表，由服务端json解析而来
 */
public class NotificationEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The messages from one server reply.
	 */
	private List<Message> list;
	
	public List<Message> getList() {
		return list;
	}
	
	/**
	 * 一条消息，msgType：1 通知，2 意见反馈回复，4 违章
	 */
	public static class Message implements Serializable {
		
		/**
		 * Serializable because Notifier passes a Message as the "k_notification" intent extra.
		 */
		private static final long serialVersionUID = 1L;
		
		// 消息id
		private String id;
		
		// 标题
		private String title;
		
		// 内容
		private String desc;
		
		// 日期
		private String date;
		
		// 发布者
		private String author;
		
		// 图片地址
		private String img_url;
		
		// 链接
		private String link;
		
		// 类别，与 MenuType 比较
		private String category;
		
		// 打开的应用包名
		private String pkg;
		
		// 打开的类名
		private String cls;
		
		// 消息类型
		private String msgType;
		
		// 车牌号（违章消息）
		private String carNo;
		
		public String getId() {
			return id;
		}
		
		public String getTitle() {
			return title;
		}
		
		public String getDesc() {
			return desc;
		}
		
		public String getDate() {
			return date;
		}
		
		public String getAuthor() {
			return author;
		}
		
		public String getImg_url() {
			return img_url;
		}
		
		public String getLink() {
			return link;
		}
		
		public String getCategory() {
			return category;
		}
		
		public String getPkg() {
			return pkg;
		}
		
		public String getCls() {
			return cls;
		}
		
		/**
		 * A string, so compare it with "1", "2" or "4" as text, not as integers.
		 */
		public String getMsgType() {
			return msgType;
		}
		
		public String getCarNo() {
			return carNo;
		}
	}
}
