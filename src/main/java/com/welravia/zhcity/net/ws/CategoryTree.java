package com.welravia.zhcity.net.ws;

/**
 * 用户目录树的一个目录
 */
public class CategoryTree {

	private String categoryName;

	private String categoryId;

	/** 上级目录ID */
	private String parentId;

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getParentId() {
		return parentId;
	}

	/**
	 * Holds another entry's categoryId; nothing here checks that the parent exists or that the
	 * links form no cycle.
	 */
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
