package cn.welravia.wisdom.entity;

/**
 * 用户账号，登录后由AccountMgr保存（含明文密码）
 */
public class Account {

	/**
	 * AccountMgr.refresh stores this object as JSON under k_account. It also copies mobile to
	 * k_phone_number, which is what getMobile reads.
	 */
	private String mobile;
	private String imsi;
	private String username;
	private String password;
	private String email;
	private String communityCode;
	private String communityName;
	// 注册时的短信验证码
	private String mVerifyCode;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCommunityCode() {
		return communityCode;
	}

	public void setCommunityCode(String communityCode) {
		this.communityCode = communityCode;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	/**
	 * Accessor names keep the m of the field name.
	 */
	public String getMVerifyCode() {
		return mVerifyCode;
	}

	public void setMVerifyCode(String mVerifyCode) {
		this.mVerifyCode = mVerifyCode;
	}
}
