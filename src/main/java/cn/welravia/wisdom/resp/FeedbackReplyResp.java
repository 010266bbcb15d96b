package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.FeedbackEntity;

/**
 * 意见反馈的回复
 */
public class FeedbackReplyResp extends BaseResp {

	/**
	 * Replies wrapped in FeedbackEntity.list.
	 */
	private FeedbackEntity entity;

	public FeedbackEntity getEntity() {
		return entity;
	}

	public void setEntity(FeedbackEntity entity) {
		this.entity = entity;
	}
}
