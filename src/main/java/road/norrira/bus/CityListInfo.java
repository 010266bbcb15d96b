package road.norrira.bus;

/**
 * 城市：城市ID与名称
 */
public class CityListInfo implements Cloneable {

	private String cid;
	private String name;

	public CityListInfo() {
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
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
