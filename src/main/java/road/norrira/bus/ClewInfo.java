package road.norrira.bus;

/**
 * 功能提醒：标题与内容
 */
public class ClewInfo {

	private String title;
	private String memo;

	/**
	 * There are no setters, so both values are fixed at construction.
	 */
	public ClewInfo(String title, String memo) {
		this.title = title;
		this.memo = memo;
	}

	public String getTitle() {
		return title;
	}

	public String getMemo() {
		return memo;
	}
}
