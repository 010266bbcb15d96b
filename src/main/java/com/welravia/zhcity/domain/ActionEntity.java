package com.welravia.zhcity.domain;

import java.io.Serializable;

/**
 * 专题（景区）。字段名即接口返回的JSON字段名。
 */
public class ActionEntity implements Serializable {

	/**
	 * Boxed, so an absent value reads as null rather than 0.
	 */
	private Long actionId;

	private String actionName;

	/** 图片地址 */
	private String imgUrl;

	/** 介绍 */
	private String intro;

	public Long getActionId() {
		return actionId;
	}

	public String getActionName() {
		return actionName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIntro() {
		return intro;
	}
}
