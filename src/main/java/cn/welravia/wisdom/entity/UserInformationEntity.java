package cn.welravia.wisdom.entity;

/**
 * 用户信息查询结果：{map:{...}}
 */
public class UserInformationEntity {

	/**
	 * The payload sits under the key map.
	 */
	private UserInformation map;

	public UserInformation getMap() {
		return map;
	}
}
