package road.norrira.bus;

/**
 * 道路：所属城市、道路ID与名称
 */
public class RoadListInfo implements Cloneable {

	private String cid;
	/**
	 * The road ID is only meaningful together with its city ID.
	 */
	private String rid;
	private String name;

	public RoadListInfo() {
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy; all fields are immutable Strings, so the copy shares no changeable state.
		return super.clone();
	}
}
