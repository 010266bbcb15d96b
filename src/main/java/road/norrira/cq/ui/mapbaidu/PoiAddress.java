package road.norrira.cq.ui.mapbaidu;

/**
 * 搜索到的地点：地址与名称
 */
public class PoiAddress {

	/**
	 * A plain holder. Both fields stay null until they are set.
	 */
	private String address;
	private String name;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
