package road.norrira.bus;

/**
 * 风景点视频
 */
public class LandscapeListInfo implements Cloneable {

	private String vid;
	private String name;
	/**
	 * The online flag and picture address are raw server strings; nothing here validates them.
	 */
	private String ifonline;
	private String picurl;
	private String memo;

	public LandscapeListInfo() {
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIfonline() {
		return ifonline;
	}

	public void setIfonline(String ifonline) {
		this.ifonline = ifonline;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy; all fields are immutable Strings, so the copy shares no changeable state.
		return super.clone();
	}
}
