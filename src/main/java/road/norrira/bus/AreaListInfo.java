package road.norrira.bus;

/**
 * 区域：所属城市、区域ID、名称与排序号
 */
public class AreaListInfo implements Cloneable {

	private String cid;
	private String aid;
	private String name;
	/**
	 * The sort order is held as text; parse it before comparing numerically.
	 */
	private String idx;

	public AreaListInfo() {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdx() {
		return idx;
	}

	public void setIdx(String idx) {
		this.idx = idx;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy; all fields are immutable Strings, so the copy shares no changeable state.
		return super.clone();
	}
}
