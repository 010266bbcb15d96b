package road.norrira.bus;

/**
 * 热点线路的起止地点
 */
public class HotRoadFromToInfo implements Cloneable {

	/**
	 * This ID is kept as text, like the place names.
	 */
	private String fid;
	private String from;
	private String to;

	public HotRoadFromToInfo() {
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy; all fields are immutable Strings, so the copy shares no changeable state.
		return super.clone();
	}
}
