package com.welravia.zhcity.domain;

import com.welravia.zhcity.net.ws.VauAddress;

import java.io.Serializable;

/**
 * 一个视频点（摄像头）。字段名即接口返回的JSON字段名。
 */
public class GlobalEyeEntity implements Serializable {

	/**
	 * 设备号-通道号，收藏以它为键
	 */
	private String puidAndChannelno;

	private String puName;

	/**
	 * Boxed, so a missing JSON value stays null.
	 */
	private Integer isOnline;

	private Integer showflag;

	/**
	 * 是否高清，1 是
	 */
	private Integer highflag;

	/**
	 * 是否全景，1 是
	 */
	private Integer panoramaflag;

	/**
	 * Primitive, so a missing value reads as 0.
	 */
	private int geyeId;

	private String lable;

	private GeyeType geyeType;

	/**
	 * 经度（度）
	 */
	private String longitude;

	/**
	 * 纬度（度）
	 */
	private String latitude;

	private String intro;

	/**
	 * 本地数据库的行号
	 */
	private int id;

	/**
	 * 与当前位置的距离（米）
	 */
	private Float distanct;

	/**
	 * 在地图上的屏幕位置（像素）
	 */
	private int x;

	private int y;

	/**
	 * 播放地址，播放接口返回
	 */
	private String rtspAddr;

	/**
	 * 自有摄像头所属用户
	 */
	private String userId;

	/**
	 * 自有摄像头分配的VAU地址
	 */
	private VauAddress vauAddress;

	public String getPuidAndChannelno() {
		return puidAndChannelno;
	}

	public void setPuidAndChannelno(String puidAndChannelno) {
		this.puidAndChannelno = puidAndChannelno;
	}

	public String getPuName() {
		return puName;
	}

	public void setPuName(String puName) {
		this.puName = puName;
	}

	/**
	 * May return null, and unboxing it to int then throws NullPointerException.
	 */
	public Integer getIsOnline() {
		return isOnline;
	}

	/**
	 * Setters take int while the getters return Integer, so values set here are never null.
	 */
	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public Integer getShowflag() {
		return showflag;
	}

	public void setShowflag(int showflag) {
		this.showflag = showflag;
	}

	public Integer getHighflag() {
		return highflag;
	}

	public void setHighflag(int highflag) {
		this.highflag = highflag;
	}

	public Integer getPanoramaflag() {
		return panoramaflag;
	}

	public void setPanoramaflag(int panoramaflag) {
		this.panoramaflag = panoramaflag;
	}

	public int getGeyeId() {
		return geyeId;
	}

	public void setGeyeId(int geyeId) {
		this.geyeId = geyeId;
	}

	public String getLable() {
		return lable;
	}

	public void setLable(String lable) {
		this.lable = lable;
	}

	public GeyeType getGeyeType() {
		return geyeType;
	}

	public void setGeyeType(GeyeType geyeType) {
		this.geyeType = geyeType;
	}

	/**
	 * Degrees kept as text. Callers must parse it before use.
	 */
	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Null until setDistanct is called.
	 */
	public Float getDistanct() {
		return distanct;
	}

	/**
	 * Stored as float, which holds only about 7 significant digits.
	 */
	public void setDistanct(double distanct) {
		this.distanct = (float) distanct;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	/**
	 * No setter exists. It is only filled by deserialisation.
	 */
	public String getRtspAddr() {
		return rtspAddr;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public VauAddress getVauAddress() {
		return vauAddress;
	}

	public void setVauAddress(VauAddress vauAddress) {
		this.vauAddress = vauAddress;
	}
}
