package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.UserInformation;

/**
 * 用户信息
 */
public class UserInformationResp extends BaseResp {

	/**
	 * Set directly, not wrapped under map as in UserInformationEntity.
	 */
	private UserInformation userInformation;

	public UserInformation getUserInformation() {
		return userInformation;
	}

	public void setUserInformation(UserInformation userInformation) {
		this.userInformation = userInformation;
	}
}
