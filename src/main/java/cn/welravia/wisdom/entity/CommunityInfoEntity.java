package cn.welravia.wisdom.entity;

/**
 * 社区信息，由社区编码拆分得到区、街道、社区
 */
public class CommunityInfoEntity {

	/**
	 * Setters only; nothing in this class reads the values back.
	 */
	private String region;
	private String street;
	private String community;

	public void setRegion(String region) {
		this.region = region;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setCommunity(String community) {
		this.community = community;
	}
}
