/*
 * Holds one text message record as a serializable bean: a numeric id and version, the called and
 * caller numbers, the message text, a state string and two timestamps. Each field is reached only
 * through its own getter and setter, with no checks or conversion.
 */
package com.welravia.android.api.domain;

import java.io.Serializable;
import java.util.Date;

public class EntSmsUplink implements Serializable{

	/**
	 * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize
	 * with an InvalidClassException.
	 */
	private static final long serialVersionUID = 5454155825314635342L;

    private java.lang.Long id;

    private java.lang.Long version;

    private java.lang.String calledTelno;

    private java.lang.String callerTelno;

    private java.lang.String msgText;

    private java.lang.String state;

    private java.util.Date tmUpdate;

    private java.util.Date tmUpload;


    /**
     * Leaves every field null, so callers fill the record through the setters.
     */
    public EntSmsUplink(){

    }

    public void setId(java.lang.Long value) {
		this.id = value;
	}

	public java.lang.Long getId() {
		return this.id;
	}

    public void setVersion(java.lang.Long value) {
		this.version = value;
	}

	public java.lang.Long getVersion() {
		return this.version;
	}

    public void setCalledTelno(java.lang.String value) {
		this.calledTelno = value;
	}

	public java.lang.String getCalledTelno() {
		return this.calledTelno;
	}

    public void setCallerTelno(java.lang.String value) {
		this.callerTelno = value;
	}

	public java.lang.String getCallerTelno() {
		return this.callerTelno;
	}

    public void setMsgText(java.lang.String value) {
		this.msgText = value;
	}

	public java.lang.String getMsgText() {
		return this.msgText;
	}

    public void setState(java.lang.String value) {
		this.state = value;
	}

	public java.lang.String getState() {
		return this.state;
	}

    public void setTmUpdate(java.util.Date value) {
		this.tmUpdate = value;
	}

	public java.util.Date getTmUpdate() {
		return this.tmUpdate;
	}

    public void setTmUpload(java.util.Date value) {
		this.tmUpload = value;
	}

	public java.util.Date getTmUpload() {
		return this.tmUpload;
	}

}
