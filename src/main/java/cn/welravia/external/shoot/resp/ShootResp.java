package cn.welravia.external.shoot.resp;

import cn.welravia.external.nd.shoot.entity.ShootElements;
import cn.welravia.http.BaseResp;

import java.util.List;

/**
 * 随手拍接口返回：发布、评论的结果，列表接口另带一页随手拍
 */
public class ShootResp extends BaseResp {

	private static final long serialVersionUID = 1L;

	/**
	 * One page of shoots from the list request. Publish and comment replies carry no list, so this
	 * can be null.
	 */
	private List<ShootElements> list;

	public List<ShootElements> getList() {
		return list;
	}
}
