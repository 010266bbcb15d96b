package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.SkinInfo;

import java.util.List;

/**
 * 皮肤列表
 */
public class QuerySkinResp extends BaseResp {

	/**
	 * Each entry gives a name, a preview and a package address.
	 */
	private List<SkinInfo> themeDownLoadInfo;

	public List<SkinInfo> getThemeDownLoadInfo() {
		return themeDownLoadInfo;
	}
}
