package cn.welravia.wisdom.sqlite.model;

import cn.welravia.sqlite.annotation.Column;
import cn.welravia.sqlite.annotation.Id;
import cn.welravia.sqlite.annotation.Table;

/**
 * 用户所在社区；建表用，程序中尚无读写
 */
@Table(name = "t_community_info")
public class CommunityInfo {

	/**
	 * This class has only fields, with no accessors or converter, so these columns are filled only
	 * through the annotation mapping.
	 */
	@Id
	@Column(name = "id")
	private int id;

	/**
	 * The mobile number is stored as text, declared up to 20 characters.
	 */
	@Column(name = "mobile", length = 20)
	private String mobile;

	@Column(name = "community_code", length = 30)
	private String communityCode;

	@Column(name = "community_name", length = 100)
	private String communityName;

	// 区
	@Column(name = "region", length = 50)
	private String region;

	// 街道
	@Column(name = "street", length = 50)
	private String street;

	// 社区
	@Column(name = "community", length = 50)
	private String community;
}
