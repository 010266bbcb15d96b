/*
 * Describes one module entry as a bean extending FFCSObject: identity, display names, icon data, a
 * link, a status, a remark, a modules string, a creation date, a Boolean type flag, a linked
 * conference id, a function id and a display order. Every field is a nullable wrapper with a
 * direct getter and setter, so an absent value is null rather than a default number. Nothing
 * validates or derives values.
 */
package com.welravia.android.api.domain;

import com.welravia.android.api.FFCSObject;

import java.util.Date;

public class ModuleConference extends FFCSObject {
	/**
	 * Serialization version id; keep it stable so forms serialized earlier stay readable.
	 */
	private static final long serialVersionUID = 5454155825314635342L;
	private java.lang.Long id;
	private java.lang.String name;
	private java.lang.String icon;
	private java.lang.String iconName;
	private java.lang.String url;
	private java.lang.Integer status;
	private java.lang.String remark;
	private java.lang.String modules;
	private java.util.Date createdate;
	/**
	 * A Boolean wrapper, so getType may return null as well as true or false; unboxing a null into
	 * a boolean throws NullPointerException.
	 */
	private java.lang.Boolean type;
	private java.lang.Long tdConferenceId;
	private java.lang.Integer functionid;
	private java.lang.Integer showindex;
	private java.lang.String englishname;

	/**
	 * Leaves all fields null until setters fill them.
	 */
	public ModuleConference() {

	}

	/**
	 * Sets only the id and leaves the other fields null, for when only the identity is known.
	 */
	public ModuleConference(java.lang.Long id) {
		this.id = id;
	}

	public void setId(java.lang.Long value) {
		this.id = value;
	}

	public java.lang.Long getId() {
		return this.id;
	}

	public void setName(java.lang.String value) {
		this.name = value;
	}

	public java.lang.String getName() {
		return this.name;
	}

	public void setIcon(java.lang.String value) {
		this.icon = value;
	}

	public java.lang.String getIcon() {
		return this.icon;
	}

	public void setUrl(java.lang.String value) {
		this.url = value;
	}

	public java.lang.String getUrl() {
		return this.url;
	}

	public void setStatus(java.lang.Integer value) {
		this.status = value;
	}

	public java.lang.Integer getStatus() {
		return this.status;
	}

	public void setRemark(java.lang.String value) {
		this.remark = value;
	}

	public java.lang.String getRemark() {
		return this.remark;
	}

	public void setModules(java.lang.String value) {
		this.modules = value;
	}

	public java.lang.String getModules() {
		return this.modules;
	}

	public void setCreatedate(java.util.Date value) {
		this.createdate = value;
	}

	public java.util.Date getCreatedate() {
		return this.createdate;
	}

	public void setType(java.lang.Boolean value) {
		this.type = value;
	}

	public java.lang.Boolean getType() {
		return this.type;
	}

	public void setTdConferenceId(java.lang.Long value) {
		this.tdConferenceId = value;
	}

	public java.lang.Long getTdConferenceId() {
		return this.tdConferenceId;
	}

	public void setFunctionid(java.lang.Integer value) {
		this.functionid = value;
	}

	public java.lang.Integer getFunctionid() {
		return this.functionid;
	}

	public void setShowindex(java.lang.Integer value) {
		this.showindex = value;
	}

	public java.lang.Integer getShowindex() {
		return this.showindex;
	}

	public void setEnglishname(java.lang.String value) {
		this.englishname = value;
	}

	public java.lang.String getEnglishname() {
		return this.englishname;
	}

	public java.lang.String getIconName() {
		return iconName;
	}

	public void setIconName(java.lang.String iconName) {
		this.iconName = iconName;
	}	

}
