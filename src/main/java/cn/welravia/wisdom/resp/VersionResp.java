package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;

/**
 * 版本检查，由返回的json整体解析而来
 */
public class VersionResp extends BaseResp {

	private static final long serialVersionUID = 1L;

	// 是否需要更新
	private boolean needupdate;
	// 安装包地址
	private String download_url;
	// 更新说明
	private String update_desc;
	// 更新类型："1"普通 "2"重要 "3"紧急
	private String update_type;
	private String version_name;

	public boolean getNeedupdate() {
		return needupdate;
	}

	public String getDownload_url() {
		return download_url;
	}

	public String getUpdate_desc() {
		return update_desc;
	}

	/**
	 * String codes "1", "2" and "3"; compare them as text.
	 */
	public String getUpdate_type() {
		return update_type;
	}

	public String getVersion_name() {
		return version_name;
	}
}
