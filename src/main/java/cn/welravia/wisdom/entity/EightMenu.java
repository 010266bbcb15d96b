package cn.welravia.wisdom.entity;

/**
 * 首页八大应用的快捷入口
 */
public class EightMenu {

	private String itemId;
	private String itemName;
	private String itemType;
	// 图标地址
	private String url;
	// 图标缓存键，图标地址的MD5
	private String cacheKey;

	/**
	 * cacheKey must be the MD5 of url so MenuBitmapMgr finds the icon saved for it. itemType has
	 * no getter.
	 */
	public EightMenu(String itemId, String itemName, String itemType,
			String url, String cacheKey) {
		this.itemId = itemId;
		this.itemName = itemName;
		this.itemType = itemType;
		this.url = url;
		this.cacheKey = cacheKey;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public String getUrl() {
		return url;
	}

	public String getCacheKey() {
		return cacheKey;
	}
}
