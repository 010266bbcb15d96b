package road.norrira.bus;

/**
 * 风景区域
 */
public class LandscapeAreaInfo implements Cloneable {

	private String aid;
	private String name;

	public LandscapeAreaInfo() {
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

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy; all fields are immutable Strings, so the copy shares no changeable state.
		return super.clone();
	}
}
