package cn.welravia.wisdom.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 城市菜单，服务器返回的整个菜单，按城市编码缓存到文件
 */
public class CityMenuEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	// "200" 表示菜单未变化
	private String status;
	private String city_code;
	private String city_name;
	private String menu_version;
	// 闪屏图片地址
	private String splash_bg;
	// "1" 表示分类默认展开
	private String is_expand;
	// 路况、视频模块的区域编码
	private String tyjx_code;
	/**
	 * recommend holds items directly. home nests them: HomeMenuEntity, then SubMenuEntity, then
	 * SubMenuItemEntity.
	 */
	private List<SubMenuItemEntity> recommend;
	private List<HomeMenuEntity> home;

	/**
	 * Compare with "200" to detect an unchanged menu.
	 */
	public String getStatus() {
		return status;
	}

	public String getCity_code() {
		return city_code;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getMenu_version() {
		return menu_version;
	}

	public String getSplash_bg() {
		return splash_bg;
	}

	public String getIs_expand() {
		return is_expand;
	}

	public String getTyjx_code() {
		return tyjx_code;
	}

	public List<SubMenuItemEntity> getRecommend() {
		return recommend;
	}

	public List<HomeMenuEntity> getHome() {
		return home;
	}
}
