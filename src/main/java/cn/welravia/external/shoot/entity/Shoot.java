package cn.welravia.external.shoot.entity;

import java.io.Serializable;

/**
 * 一条随手拍
 */
public class Shoot implements Serializable {

	/**
	 * Serialized form is fixed at version 1. Change it when fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	/** 编号 */
	private long guid;
	/** 发布人手机号码 */
	private String mobile;

	public long getGuid() {
		return guid;
	}

	public String getMobile() {
		return mobile;
	}
}
