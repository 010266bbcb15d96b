package com.welravia.zhcity.domain;

/**
 * 景区的一段录像。字段名即接口返回的JSON字段名。
 */
public class VideoEntiey {

	private String videoName;

	/** 缩略图地址 */
	private String thumUrl;

	/** 播放地址 */
	private String rtsp;

	public String getVideoName() {
		return videoName;
	}

	public String getThumUrl() {
		return thumUrl;
	}

	public String getRtsp() {
		return rtsp;
	}
}
