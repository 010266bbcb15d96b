package road.norrira.bus;

/**
 * 热点线路上的路口摄像头
 */
public class HotRoadVideoListInfo implements Cloneable {

	private String vid;
	private String name;
	/**
	 * The online flag and state are raw server strings; their values are not interpreted here.
	 */
	private String ifonline;
	private String state;

	public HotRoadVideoListInfo() {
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

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy; all fields are immutable Strings, so the copy shares no changeable state.
		return super.clone();
	}
}
