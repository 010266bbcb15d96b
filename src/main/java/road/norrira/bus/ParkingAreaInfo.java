package road.norrira.bus;

/**
 * 停车场区域
 */
public class ParkingAreaInfo implements Cloneable {

	private String id;
	private String name;

	public ParkingAreaInfo() {
	}

	/**
	 * Both arguments are Strings, so swapping id and name still compiles.
	 */
	public ParkingAreaInfo(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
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

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
