package road.norrira.bus;

/**
 * 风景点简介：图片地址与说明
 */
public class LandscapeMemoInfo implements Cloneable {

	private String iconUrl;
	private String memo;

	public LandscapeMemoInfo() {
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy; both fields are immutable Strings.
		return super.clone();
	}
}
