/*
 * Caches the city menu loaded through MenuUtil, along with two views derived from it: the eight
 * shortcut entries and a map of common item lists built from the home menus. getCityMenu loads
 * lazily on first use and passes the result through refresh, which swaps in the new common map and
 * calls notifyDataSetChanged. Shortcuts are built on demand from the home menu list while empty,
 * or replaced directly by the refresh overloads. saveCityMenu persists through MenuUtil but leaves
 * the in-memory cache unchanged.
 */
package cn.welravia.wisdom.datamgr;

import android.content.Context;

import cn.welravia.base.DataManager;
import cn.welravia.wisdom.entity.CityMenuEntity;
import cn.welravia.wisdom.entity.EightMenu;
import cn.welravia.wisdom.entity.HomeMenuEntity;
import cn.welravia.wisdom.entity.SubMenuEntity;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.utils.MenuUtil;
import cn.welravia.wisdom.utils.SplashUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 功能菜单数据管理
 * 
 */
public class MenuMgr extends DataManager{

	/**
	 * Created at class load, so getInstance normally returns this instance without constructing
	 * one.
	 */
	private static MenuMgr mInstance = new MenuMgr();
	/**
	 * Null until getCityMenu or refresh receives a non-null entity; getCityName and getCityCode
	 * fall back to MenuUtil while it is null.
	 */
	private CityMenuEntity cityMenuEntity;
	private List<EightMenu> eightMenus = new ArrayList<EightMenu>();
	/**
	 * Replaced wholesale under its own lock in refresh, from MenuUtil.createCommons over the home
	 * menus.
	 */
	private HashMap<String, List<SubMenuItemEntity>> commonsData = new HashMap<String, List<SubMenuItemEntity>>();

	private MenuMgr() {

	}

	public static MenuMgr getInstance() {
		if (mInstance == null) {
			mInstance = new MenuMgr();
		}
		return mInstance;
	}

	/**
	 * 获取城市菜单
	 * 
	 * @param context
	 * @return 城市功能菜单
	 */
	public CityMenuEntity getCityMenu(Context context) {
		// Loads only when nothing is cached; a null result is ignored by refresh, so the next call
		// tries MenuUtil again.
		if (null == cityMenuEntity) {
			cityMenuEntity = MenuUtil.getCityMenu(context);
			refresh(context,cityMenuEntity);
		}
		return cityMenuEntity;
	}

	/**
	 * 主页内容列表
	 * 
	 * @param context
	 * @return
	 */
	public List<SubMenuEntity> getSubMenuEntityList(Context context) {
		CityMenuEntity city = getCityMenu(context);
		if (city != null) {
			List<HomeMenuEntity> list = city.getHome();
			if (list != null && list.size() > 0) {
				// Only the first home entry's sub menus are used; with three home entries, the
				// second and third are ignored here.
				return list.get(0).getSub_menu();
			}
		}
		// Immutable empty list when there is no city menu or no home entries.
		return Collections.emptyList();
	}

	/**
	 * 主页内容列表
	 * 
	 * @param context
	 * @return
	 */
	public List<HomeMenuEntity> getHomeMenuList(Context context) {
		CityMenuEntity city = getCityMenu(context);
		if (city != null) {
			List<HomeMenuEntity> list = city.getHome();
			if (list != null) {
				return list;
			}
		}
		return Collections.emptyList();
	}

	/**
	 * 获取城市名称
	 * @param context
	 * @return
	 */
	public String getCityName(Context context) {
		// Reads the field directly without triggering a load, so before getCityMenu the value
		// comes from MenuUtil.getCityName.
		return cityMenuEntity != null ? cityMenuEntity.getCity_name() : MenuUtil
				.getCityName(context);
	}

	/**
	 * 获取城市编码
	 * @param context 
	 * @return
	 */
	public String getCityCode(Context context) {
		return cityMenuEntity != null ? cityMenuEntity.getCity_code() : MenuUtil
				.getCityCode(context);
	}

	public List<EightMenu> getEightMenu(Context context) {
		// Rebuilds whenever the list is empty, so an empty result from createEights causes a
		// rebuild on every call.
		if (eightMenus == null || eightMenus.size() == 0) { // 制作8个快捷入口
			reloadEightMenu(context);
		}
		return eightMenus;
	}

	private void reloadEightMenu(Context context) {
		List<EightMenu> eights = MenuUtil.createEights(context, getHomeMenuList(context));
		// Clear and addAll run under the list's own lock, so the replacement is one step for other
		// code locking the same list.
		synchronized (eightMenus) {
			eightMenus.clear();
			eightMenus.addAll(eights);
		}
	}

	public List<SubMenuItemEntity> getRecommend(Context context) {
		return getCityMenu(context).getRecommend();
	}

	public List<SubMenuItemEntity> getCommon(Context context,String key) {
		// HashMap.get gives null for an unknown key, so callers receive null rather than an empty
		// list.
		return commonsData != null ? commonsData.get(key) : Collections
				.<SubMenuItemEntity> emptyList();
	}

	/**
	 * 保存城市菜单入库
	 * 
	 * @param context
	 * @param entity
	 */
	public void saveCityMenu(Context context, CityMenuEntity entity) {
		String cityCode = entity.getCity_code();
		String cityName = entity.getCity_name();

		// 下载闪屏广告图片
		SplashUtil.downloadSplashBg(context, entity.getSplash_bg(), cityCode);

		// The cached cityMenuEntity is not touched here; a refresh call is what makes the getters
		// see the new entity.
		MenuUtil.setCityCode(context, cityCode);
		MenuUtil.setCityName(context, cityName);
		MenuUtil.setMenuVersion(context, entity.getMenu_version());
		MenuUtil.setCityMenu(context, entity);

	}

	public void refresh(Context context, CityMenuEntity entity,List<EightMenu> eights) {
		// A null or empty shortcut list keeps the current shortcuts; the menu refresh below runs
		// either way.
		if (eights != null && !eights.isEmpty()) {
			synchronized (eightMenus) {
				eightMenus.clear();
				eightMenus.addAll(eights);
			}
		}
		refresh(context,entity);
	}
	
	public void refresh(Context context, CityMenuEntity entity) {
		if (entity != null) {
			// The entity is replaced even when createCommons returns an empty map, in which case
			// the old common lists stay.
			cityMenuEntity = entity;
			HashMap<String, List<SubMenuItemEntity>> hdatas = MenuUtil
					.createCommons(entity.getHome());
			if (!hdatas.isEmpty()) {
				synchronized (commonsData) {
					commonsData.clear();
					commonsData.putAll(hdatas);
				}
			}
			// Listeners are notified only for a non-null entity; null input changes nothing.
			notifyDataSetChanged();
		}
	}

	/**
	 * Replaces only the shortcuts and sends no change notification.
	 */
	public void refresh(List<EightMenu> eights) {
		if (eights != null && !eights.isEmpty()) {
			synchronized (eightMenus) {
				eightMenus.clear();
				eightMenus.addAll(eights);
			}
		}
	}
}
