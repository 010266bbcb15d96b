package road.norrira.bus;

/**
 * 停车场：车位总数、空余车位、更新时间、状态与地址
 */
public class ParkingListInfo implements Cloneable {

	private String id;
	private String name;
	/**
	 * The counts are kept as text; parse them before doing arithmetic, and expect values that are
	 * not numbers.
	 */
	private String total;
	private String left;
	private String time;
	private String status;
	private String address;

	public ParkingListInfo() {
	}

	/**
	 * All seven arguments are Strings, so a swap of total and left compiles without any warning;
	 * keep this order.
	 */
	public ParkingListInfo(String id, String name, String total, String left, String time, String status, String address) {
		this.id = id;
		this.name = name;
		this.total = total;
		this.left = left;
		this.time = time;
		this.status = status;
		this.address = address;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getLeft() {
		return left;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy; all fields are immutable Strings, so the copy shares no changeable state.
		return super.clone();
	}
}
