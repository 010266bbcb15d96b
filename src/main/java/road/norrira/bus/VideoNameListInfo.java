package road.norrira.bus;

/**
 * 路口摄像头：所属城市、区域、道路，经纬度（度）与在线状态
 */
public class VideoNameListInfo implements Cloneable {

	private String cid;
	private String aid;
	private String rid;
	private String vid;
	private String name;
	/**
	 * Longitude comes before latitude here; keep that order in mind for APIs that take latitude
	 * first.
	 */
	private String lon;
	private String lat;
	private String ifonline;
	/**
	 * The log time is stored as received and is not parsed here.
	 */
	private String logtime;

	public VideoNameListInfo() {
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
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

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getIfonline() {
		return ifonline;
	}

	public void setIfonline(String ifonline) {
		this.ifonline = ifonline;
	}

	public String getLogtime() {
		return logtime;
	}

	public void setLogtime(String logtime) {
		this.logtime = logtime;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy; all fields are immutable Strings, so the copy shares no changeable state.
		return super.clone();
	}
}
