package road.norrira.bus;

/**
 * 我的路线（路线选择用）：路线ID与名称
 */
public class AllRoadMyRoadInfo implements Cloneable {

	private String mid;
	private String name;

	public AllRoadMyRoadInfo() {
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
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
