/*
 * Serializable holder of client version fields with plain getters and setters. It implements
 * Serializable directly rather than extending FFCSObject.
 */
package com.welravia.android.api.domain;

import java.io.Serializable;

/**
 * 客户端版本实体
 * 
 */
public class Clientversion  implements Serializable {

	/**
	 * Fixed explicitly, so adding or removing fields does not change the version Java
	 * serialization checks against a stream.
	 */
	private static final long serialVersionUID = 5454155825314635342L;
	private Long id;
	private String clientname;
	private String updatedsc;
	/**
	 * sversion and nversion are both boxed Long values; nothing in this class relates or compares
	 * them.
	 */
	private Long sversion;
	private String filepath;
	private String versionname;
	private String remark;
	private Long nversion;

	public Clientversion() {
	}

	public void setId(Long value) {
		this.id = value;
	}
	
	public Long getId() {
		return this.id;
	}
	
	public void setClientname(String value) {
		this.clientname = value;
	}
	
	public String getClientname() {
		return this.clientname;
	}
	
	public void setUpdatedsc(String value) {
		this.updatedsc = value;
	}
	
	public String getUpdatedsc() {
		return this.updatedsc;
	}
	
	public void setSversion(Long value) {
		this.sversion = value;
	}
	
	public Long getSversion() {
		return this.sversion;
	}
	
	public void setFilepath(String value) {
		this.filepath = value;
	}
	
	public String getFilepath() {
		return this.filepath;
	}
	
	public void setVersionname(String value) {
		this.versionname = value;
	}
	
	public String getVersionname() {
		return this.versionname;
	}
	
	public void setRemark(String value) {
		this.remark = value;
	}
	
	public String getRemark() {
		return this.remark;
	}
	
	public void setNversion(Long value) {
		this.nversion = value;
	}
	
	public Long getNversion() {
		return this.nversion;
	}
	
}
