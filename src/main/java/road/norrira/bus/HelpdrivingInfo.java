package road.norrira.bus;

/**
 * 代驾/救援公司
 */
public class HelpdrivingInfo implements Cloneable {

	private String companyid;
	private String name;
	private String companytext;
	/**
	 * Cost and phone are kept as server text, not numbers; nothing here parses them.
	 */
	private String cost;
	private String phone;
	private String logo;
	private String type;
	private String memo;
	/**
	 * The log time is stored as received; its format is not checked here.
	 */
	private String logtime;

	public HelpdrivingInfo() {
	}

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompanytext() {
		return companytext;
	}

	public void setCompanytext(String companytext) {
		this.companytext = companytext;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getLogtime() {
		return logtime;
	}

	public void setLogtime(String logtime) {
		this.logtime = logtime;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy; all fields are immutable Strings, so the copy shares no changeable state.
		return super.clone();
	}
}
