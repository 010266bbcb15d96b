/*
 * Serializable holder of table data with plain getters and setters and no logic. It implements
 * Serializable directly rather than extending FFCSObject.
 */
package com.welravia.android.api.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 桌号实体
 * 
 */
public class  Dinnertable  implements Serializable {

	private static final long serialVersionUID = 5454155825314635342L;
	private Long id;
	private String name;
	private Long tdConferenceId;
	private Long tdDinnerplanId;
	/**
	 * A Boolean, unlike the Integer status in Conference; unset reads back as null, so unboxing it
	 * in a condition throws NullPointerException.
	 */
	private Boolean status;
	private Date createdate;
	private String conferencename;
	private String content;
	/**
	 * A boxed Integer, so there is no default of zero: an unset index is null.
	 */
	private Integer tableindex;
	private String dinnername;

	public Dinnertable() {
	}
	
	/**
	 * Sets only the id and leaves all other fields null.
	 */
	public Dinnertable(Long id) {
		this.id = id;
	}

	public void setId(Long value) {
		this.id = value;
	}
	
	public Long getId() {
		return this.id;
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setTdConferenceId(Long value) {
		this.tdConferenceId = value;
	}
	
	public Long getTdConferenceId() {
		return this.tdConferenceId;
	}
	
	public void setTdDinnerplanId(Long value) {
		this.tdDinnerplanId = value;
	}
	
	public Long getTdDinnerplanId() {
		return this.tdDinnerplanId;
	}
	
	public void setStatus(Boolean value) {
		this.status = value;
	}
	
	public Boolean getStatus() {
		return this.status;
	}
	
	public void setCreatedate(Date value) {
		this.createdate = value;
	}
	
	public Date getCreatedate() {
		return this.createdate;
	}


	public String getConferencename() {
		return conferencename;
	}

	public void setConferencename(String conferencename) {
		this.conferencename = conferencename;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getTableindex() {
		return tableindex;
	}

	public void setTableindex(Integer tableindex) {
		this.tableindex = tableindex;
	}

	public String getDinnername() {
		return dinnername;
	}

	public void setDinnername(String dinnername) {
		this.dinnername = dinnername;
	}

}
