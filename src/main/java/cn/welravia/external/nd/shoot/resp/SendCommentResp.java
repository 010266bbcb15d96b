package cn.welravia.external.nd.shoot.resp;

import cn.welravia.http.BaseResp;

/**
 * 发表评论返回，status为"0"表示成功
 */
public class SendCommentResp extends BaseResp {

	/**
	 * Adds no fields; success is read from BaseResp alone.
	 */
	private static final long serialVersionUID = 1L;
}
