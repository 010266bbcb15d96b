package cn.welravia.wisdom.sqlite.model;

import cn.welravia.notify.NotificationEntity;
import cn.welravia.sqlite.annotation.Column;
import cn.welravia.sqlite.annotation.Id;
import cn.welravia.sqlite.annotation.Table;
import cn.welravia.tools.JsonUtil;

/**
 * 通知中心消息表，消息内容以json保存
 */
@Table(name = "t_notification_table")
public class NotificationTable {

	/**
	 * Local key. item_id holds the server's message number, so the two are different values.
	 */
	@Id
	@Column(name = "id")
	private int id;

	// 服务器的消息编号
	@Column(name = "item_id", length = 50)
	private String itemId;

	@Column(name = "city_code", length = 20)
	private String cityCode;

	// 消息类型，见MsgType
	@Column(name = "msg_type", length = 10)
	private String msgType;

	// 是否未读 "true"/"false"
	@Column(name = "is_new", length = 10)
	private String isNew;

	// 收到时间（毫秒）
	@Column(name = "insert_date")
	private long insertDate;

	@Column(name = "notice_info", length = 2000)
	private String noticeInfo;

	public int getId() {
		return id;
	}

	/**
	 * Returns the text "true" or "false", not a boolean, so compare it as a string.
	 */
	public String getIsNew() {
		return isNew;
	}

	public String getNoticeInfo() {
		return noticeInfo;
	}

	/**
	 * 消息转为未读的表记录，id由插入时生成
	 */
	public static NotificationTable converter(NotificationEntity.Message msg,
			String cityCode) {
		NotificationTable table = new NotificationTable();
		table.itemId = msg.getId();
		table.cityCode = cityCode;
		table.msgType = msg.getMsgType();
		// Every converted message starts out unread.
		table.isNew = "true";
		table.insertDate = System.currentTimeMillis();
		// The whole message is kept as JSON in notice_info, whose declared length is 2000.
		table.noticeInfo = JsonUtil.toJson(msg);
		return table;
	}
}
