/*
 * Serializable record of one push message entry, with plain getters and setters and no logic.
 * Every field is a boxed or reference type, so an unset value reads back as null rather than zero.
 */
package com.welravia.android.api.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 推送信息表实体
 *
 */
public class  ClientPush  implements Serializable {

	/**
	 * Declared separately for this class. The same number appears in Clientversion and
	 * Dinnertable, which is harmless because Java serialization matches the UID per class name.
	 */
	private static final long serialVersionUID = 5454155825314635342L;
	private Long id;
	private Long conferenceId;
	private Long userId;
	private Long type;
	private String pushMsg;
	private Long optId;
	private Date editDate;

	public ClientPush() {
	}

	public void setId(Long value) {
		this.id = value;
	}
	
	public Long getId() {
		return this.id;
	}
	
	public void setConferenceId(Long value) {
		this.conferenceId = value;
	}
	
	public Long getConferenceId() {
		return this.conferenceId;
	}
	
	public void setUserId(Long value) {
		this.userId = value;
	}
	
	public Long getUserId() {
		return this.userId;
	}
	
	public void setType(Long value) {
		this.type = value;
	}
	
	public Long getType() {
		return this.type;
	}
	
	public void setPushMsg(String value) {
		this.pushMsg = value;
	}
	
	public String getPushMsg() {
		return this.pushMsg;
	}

	public Long getOptId() {
		return optId;
	}

	public void setOptId(Long optId) {
		this.optId = optId;
	}

	public Date getEditDate() {
		return editDate;
	}

	/**
	 * Stores the given Date object itself, not a copy, so later changes to it show through
	 * getEditDate.
	 */
	public void setEditDate(Date editDate) {
		this.editDate = editDate;
	}
}
