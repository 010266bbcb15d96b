package road.norrira.cq.ui.mapbaidu;

/**
 * 热门分类：序号、名称与图标
 */
public class HotSpot {

	private int id;
	private String name;
	/**
	 * Despite the name, this holds a drawable resource id. HotSpotAdapter passes it to
	 * setImageResource.
	 */
	private int imageUrl;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(int imageUrl) {
		this.imageUrl = imageUrl;
	}
}
