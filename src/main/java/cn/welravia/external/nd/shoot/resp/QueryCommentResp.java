package cn.welravia.external.nd.shoot.resp;

import cn.welravia.external.nd.shoot.entity.Comment;
import cn.welravia.http.BaseResp;

import java.util.List;

/**
 * 评论列表返回
 */
public class QueryCommentResp extends BaseResp {

	private static final long serialVersionUID = 1L;

	private List<Comment> list;

	/**
	 * One page of comments, sized by the request's pageNumber.
	 */
	public List<Comment> getList() {
		return list;
	}
}
