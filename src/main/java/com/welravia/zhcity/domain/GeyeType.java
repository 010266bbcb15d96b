package com.welravia.zhcity.domain;

import java.io.Serializable;

/**
 * 视频点类型，如 1000 路况、1001 旅游
 */
public class GeyeType implements Serializable {

	/**
	 * 类型编码（数字串）
	 */
	private String typeCode;

	/**
	 * 类型名称，如"路况"、"旅游"、"风景"
	 */
	private String typeName;

	/**
	 * Kept as text. Callers parse it to a number and must handle a blank code first.
	 */
	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
