package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.CityMenuEntity;
import cn.welravia.wisdom.entity.EightMenu;

import java.util.List;

/**
 * 城市菜单
 */
public class MenuResp extends BaseResp {

	private CityMenuEntity menuEntity;
	/**
	 * Each entry carries the cacheKey that MenuBitmapMgr looks up.
	 */
	private List<EightMenu> eights;

	public CityMenuEntity getMenuEntity() {
		return menuEntity;
	}

	public void setMenuEntity(CityMenuEntity menuEntity) {
		this.menuEntity = menuEntity;
	}

	public List<EightMenu> getEights() {
		return eights;
	}

	public void setEights(List<EightMenu> eights) {
		this.eights = eights;
	}
}
