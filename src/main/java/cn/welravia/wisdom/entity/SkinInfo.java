package cn.welravia.wisdom.entity;

/**
 * 一款皮肤
 */
public class SkinInfo {

	// 皮肤名称
	private String name;
	// 预览图地址
	private String previewUrl;
	// 皮肤包地址
	private String downloadUrl;

	public String getName() {
		return name;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	/**
	 * The zip of png files that SkinMgr.download extracts.
	 */
	public String getDownloadUrl() {
		return downloadUrl;
	}
}
