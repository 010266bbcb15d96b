package cn.welravia.wisdom.entity;

/**
 * 我的关联中的一项业务
 */
public class MyRelevanceDetail {

	/**
	 * Getters only; values come only from parsing.
	 */
	private String groupId;
	private String menuId;
	private String menuName;
	private String showName;
	private String url;

	public String getGroupId() {
		return groupId;
	}

	public String getMenuId() {
		return menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public String getShowName() {
		return showName;
	}

	public String getUrl() {
		return url;
	}
}
