package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;

/**
 * 页面跳转处理结果
 */
public class RouterResp extends BaseResp {

	/**
	 * ShareProcessor sets this only on success.
	 */
	private String respActionType;

	public String getRespActionType() {
		return respActionType;
	}

	public void setRespActionType(String respActionType) {
		this.respActionType = respActionType;
	}
}
