package road.norrira.bus;

/**
 * 风景点
 */
public class LandscapePointInfo implements Cloneable {

	private String pid;
	private String name;

	public LandscapePointInfo() {
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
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
