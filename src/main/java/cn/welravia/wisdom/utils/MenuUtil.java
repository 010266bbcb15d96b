/*
 * Keeps the current city's code, its name and the menu version in shared preferences, and caches
 * each city's menu in a file named by its city code. It also turns a list of home menu entries
 * into the home-page app tiles and the groups of common menus. getCityMenu reads the city code
 * first and then loads the file of that name, so setCityCode and setCityMenu together decide which
 * menu is loaded.
 */
package cn.welravia.wisdom.utils;

import android.content.Context;

import cn.welravia.config.Constants;
import cn.welravia.tools.FileUtils;
import cn.welravia.tools.MD5;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.entity.CityMenuEntity;
import cn.welravia.wisdom.entity.EightMenu;
import cn.welravia.wisdom.entity.HomeMenuEntity;
import cn.welravia.wisdom.entity.SubMenuEntity;
import cn.welravia.wisdom.entity.SubMenuItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuUtil {

	public static String getCityCode(Context context) {
		return getCityCode(context, "");
	}

	/**
	 * A null context and an empty stored code both yield defaultCityCode.
	 */
	public static String getCityCode(Context context, String defaultCityCode) {
		String cityCode = defaultCityCode;
		if (context != null) {
			cityCode = SharedPreferencesUtil.getValue(context,
					"k_local_city_code");
			if (StringUtil.isEmpty(cityCode)) {
				cityCode = defaultCityCode;
			}
		}
		return cityCode;
	}

	public static void setCityCode(Context context, String cityCode) {
		SharedPreferencesUtil.setValue(context,
				"k_local_city_code", cityCode);
	}

	public static String getCityName(Context context) {
		String cityName = SharedPreferencesUtil.getValue(context,
				"k_local_city_name");
		return cityName;
	}

	public static String getCityName(Context context, String defaultCityName) {
		String cityName = getCityName(context);
		if (StringUtil.isEmpty(cityName)) {
			cityName = defaultCityName;
		}
		return cityName;
	}

	public static void setCityName(Context context, String cityName) {
		SharedPreferencesUtil.setValue(context,
				"k_local_city_name", cityName);
	}

	public static String getProvinceCode(Context context, String cityCode) {
		String provinCode = "";
		// Takes the first two characters as the province code, so "440300" gives "44". A null or
		// empty code, or one of two characters or fewer, gives an empty string.
		if (!StringUtil.isEmpty(cityCode) && cityCode.length() > 2) {
			provinCode = cityCode.substring(0, 2);
		}
		return provinCode;
	}

	public static String getProviceCode(Context context) {
		String cityCode = getCityCode(context);
		return getProvinceCode(context, cityCode);
	}

	public static CityMenuEntity getCityMenu(Context context) {
		CityMenuEntity cityMenu = null;
		if (context != null) {
			String cityCode = getCityCode(context);
			cityMenu = getCityMenu(context, cityCode);
		}
		return cityMenu;
	}

	public static CityMenuEntity getCityMenu(Context context, String cityCode) {
		CityMenuEntity cityMenu = null;
		if (context != null) {
			// The file name is the city code itself, matching what setCityMenu writes; the cast
			// throws ClassCastException if some other object was stored under that name.
			cityMenu = (CityMenuEntity) FileUtils.read(context, cityCode);
		}
		return cityMenu;
	}

	public static void setCityMenu(Context context, CityMenuEntity cityMenu) {
		if (context == null || cityMenu == null) {
			return;
		}
		String cityCode = cityMenu.getCity_code();
		FileUtils.write(context, cityCode, cityMenu);
	}

	/**
	 * Returns 1 when nothing is stored. Otherwise the stored string is parsed as a decimal int, so
	 * a non-numeric value throws NumberFormatException.
	 */
	public static int getMenuVersion(Context context, String cityCode) {
		String version = SharedPreferencesUtil.getValue(context,
				"k_local_menu_version",
				Constants.PREFERENCES_MENU_VERSION);
		if (StringUtil.isEmpty(version)) {
			return 1;
		} else {
			return Integer.parseInt(version);
		}
	}

	public static void setMenuVersion(Context context, String version) {
		SharedPreferencesUtil.setValue(context,
				"k_local_menu_version", version,
				Constants.PREFERENCES_MENU_VERSION);
	}

	/**
	 * 创建首页的八大应用
	 * 
	 * @param context
	 * @param items
	 * @return
	 */
	public static List<EightMenu> createEights(Context context,
			List<HomeMenuEntity> items) {
		// Keeps the entries whose is_eight_show is "1", in list order, and stops at eight, so
		// twelve flagged entries give the first eight. Each tile gets the full image URL and its
		// MD5 string.
		List<EightMenu> apps = new ArrayList<EightMenu>(8);

		if (items != null && items.size() > 0) {
			for (HomeMenuEntity item : items) {
				String is_eight_show = item.getIs_eight_show();
				if (is_eight_show != null && "1".equals(is_eight_show)) {
					String url = ImageLoader.getImageUrl(context,
							item.getItem_image_url());
					String urlMd5 = MD5.getMD5Str(url);
					EightMenu app = new EightMenu(item.getItem_id(), item
							.getItem_name(), item.getItem_type(), url, urlMd5);
					apps.add(app);
					if (apps.size() >= 8) {
						break;
					}
				}
			}
		}
		return apps;
	}

	/**
	 * 创建常用应用
	 * 
	 * @param items
	 * @return
	 */
	public static HashMap<String, List<SubMenuItemEntity>> createCommons(
			List<HomeMenuEntity> items) {
		// 保存相同父菜单的常用菜单(因为有多套常用菜单)
		HashMap<String, List<SubMenuItemEntity>> commonMap = new HashMap<String, List<SubMenuItemEntity>>();


		if (items != null && items.size() > 0) {
			for (HomeMenuEntity item : items) { // 一套菜单
				// 父菜单编号
				String parentItemId = item.getItem_id();
				// 获取常用菜单的编号
				String commonItemIdStr = item.getCommen_useid();

				// Entries with no commen_useid get no map key, and a later entry with the same
				// item_id replaces the list of an earlier one. Ids found nowhere are dropped, so a
				// stored list can be empty.
				if (!StringUtil.isEmpty(commonItemIdStr)) {
					// Ids are split on commas with no trimming, so " 12" with a leading space does
					// not match "12".
					String[] commonItemIds = commonItemIdStr.split(",");

					List<SubMenuItemEntity> commons = new ArrayList<SubMenuItemEntity>();
					for (String commonItemId : commonItemIds) {
						SubMenuItemEntity common = contains(items, commonItemId);
						if (common != null) {
							commons.add(common);
						}
					}
					commonMap.put(parentItemId, commons);
				}
			}
		}
		return commonMap;
	}

	/**
	 * Searches every sub-menu item of every entry, across all entries and not only the parent, and
	 * returns the first item whose item_id equals the id. It expects each sub_menu and item_list
	 * to be non-null.
	 */
	private static SubMenuItemEntity contains(List<HomeMenuEntity> items,String commonItemId){
		for(HomeMenuEntity item:items){//homemenu
			List<SubMenuEntity> subMenus = item.getSub_menu();
			for(SubMenuEntity subMenu:subMenus){

				List<SubMenuItemEntity> entities = subMenu.getItem_list();
				for(SubMenuItemEntity entity:entities){
					if (entity.getItem_id().equals(commonItemId)) {
						return entity;
					}
				}
			}
		}
		return null;
	}

}
