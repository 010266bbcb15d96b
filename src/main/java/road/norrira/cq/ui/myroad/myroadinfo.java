package road.norrira.cq.ui.myroad;

import java.io.Serializable;

/**
 * 我的路线上的一个路口：序号、视频ID、名称、截图时间、截图与视频地址
 */
public class myroadinfo implements Serializable {

	/**
	 * A fixed version, so serialized instances still read after the class changes.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private int sn;
	private int vid;
	private String name;
	/**
	 * The time and both addresses are kept as unparsed strings.
	 */
	private String time;
	private String picurl;
	private String videourl;

	/**
	 * Fields are filled only through the setters.
	 */
	public myroadinfo() {
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSn() {
		return sn;
	}

	public void setSn(int sn) {
		this.sn = sn;
	}

	public int getVid() {
		return vid;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}
}
