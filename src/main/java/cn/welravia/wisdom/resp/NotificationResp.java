package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.notify.NotificationEntity;

/**
 * 新消息
 */
public class NotificationResp extends BaseResp {

	private NotificationEntity mNotice;

	/**
	 * Accessor names keep the m prefix: getmNotice.
	 */
	public NotificationEntity getmNotice() {
		return mNotice;
	}

	public void setmNotice(NotificationEntity mNotice) {
		this.mNotice = mNotice;
	}
}
