package cn.welravia.wisdom.entity;

/**
 * 个人中心的用户信息
 */
public class UserInformation {

	private String mobile;
	private String name;
	private String personId;
	// 积分
	private String score;
	// 积分等级
	private String scoreLevel;
	// "true" 表示今天已签到
	private String signType;

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getPersonId() {
		return personId;
	}

	/**
	 * Score and level are strings; parse them before doing arithmetic.
	 */
	public String getScore() {
		return score;
	}

	public String getScoreLevel() {
		return scoreLevel;
	}

	/**
	 * Only "true" means signed in today.
	 */
	public String getSignType() {
		return signType;
	}
}
