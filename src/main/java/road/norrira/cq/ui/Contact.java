package road.norrira.cq.ui;

/**
 * 联系人：ID、姓名与电话
 */
public class Contact {

	private String id;
	private String name;
	private String phone;

	/**
	 * There are no setters, so all values are fixed at construction.
	 */
	public Contact(String id, String name, String phone) {
		this.id = id;
		this.name = name;
		this.phone = phone;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
