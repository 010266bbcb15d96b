package cn.welravia.wisdom.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.welravia.config.MenuType;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.Log;
import cn.welravia.wisdom.city.ApkManagerActivity;
import cn.welravia.wisdom.city.BrowserActivity;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.entity.CityMenuEntity;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.sqlite.service.HistoryRecordService;

import java.io.File;

/**
 * 应用启动：网页、客户端内功能、外部应用（未安装时下载）
 */
public class AppMgrUtils {
	
	/**
	 * 启动菜单项并记入最近使用
	 */
	public static void launchAPP(Context context, SubMenuItemEntity item) {
		launchAPP(context, item, true);
	}
	
	/**
	 * 按item_type启动菜单项
	 * 
	 * @param record 是否记入最近使用
	 */
	public static void launchAPP(Context context, SubMenuItemEntity item, boolean record) {
		String type = item.getItem_type();
		if (MenuType.WAP.equals(type)) {
			openUrl(context, item);
		} else if (MenuType.NATIVE_APP.equals(type)) {
			openNativeApp(context, item);
		} else if (MenuType.EXTERNAL_APP.equals(type)) {
			openExternalApp(context, item);
		} else {
			// Returns before the history step, so an unrecognised type is neither launched nor
			// recorded.
			Log.w("unknown item type: " + type);
			return;
		}
		// Reached only after the launch call returns, so if startActivity throws, the item is not
		// recorded.
		if (record) {
			HistoryRecordService.getInstance(context).add(context, item);
		}
	}
	
	/**
	 * 打开网页
	 */
	public static void openUrl(Context context, SubMenuItemEntity item) {
		Intent intent = new Intent(context, BrowserActivity.class);
		intent.putExtra("url", item.getUrl_wap());
		intent.putExtra("title", item.getItem_name());
		// No FLAG_ACTIVITY_NEW_TASK is set here, so the context passed in should be an Activity.
		context.startActivity(intent);
	}
	
	/**
	 * 安装下载好的应用
	 */
	public static void installApp(Context context, File apk, String apkName) {
		Log.d("install " + apkName + ": " + apk);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start even when the context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * 客户端内功能：按类名启动，带上城市和菜单信息
	 */
	private static void openNativeApp(Context context, SubMenuItemEntity item) {
		MenuMgr menuMgr = MenuMgr.getInstance();
		Intent intent = new Intent();
		// The class is resolved inside this app's own package, so getCls must name a class in this
		// app.
		intent.setClassName(context, item.getCls());
		intent.putExtra("k_news_android_url", item.getUrl_android());
		intent.putExtra("k_icity_citycode", menuMgr.getCityCode(context));
		intent.putExtra("k_icity_menuname", item.getItem_name());
		// 全球眼等模块读取城市名和区域编码
		CityMenuEntity cityMenu = menuMgr.getCityMenu(context);
		intent.putExtra("CITY_NAME", menuMgr.getCityName(context));
		// AREA_CODE is sent as null when no city menu is stored.
		intent.putExtra("AREA_CODE", cityMenu != null ? cityMenu.getTyjx_code() : null);
		context.startActivity(intent);
	}
	
	/**
	 * 外部应用：已安装则打开，否则进入下载管理下载
	 */
	private static void openExternalApp(Context context, SubMenuItemEntity item) {
		Intent intent = new Intent();
		// Installed means package info was found; then the app's own class is launched. Otherwise
		// the download screen gets everything it needs to fetch and later start the app.
		if (AppHelper.getPackageInfo(context, item.getPkg()) != null) {
			intent.setClassName(item.getPkg(), item.getCls());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent.setClass(context, ApkManagerActivity.class);
			intent.putExtra("apk_url", item.getUrl_android());
			intent.putExtra("apk_name", item.getItem_name());
			intent.putExtra("apk_icon_url", item.getItem_image_url());
			intent.putExtra("package_name", item.getPkg());
			intent.putExtra("apk_main", item.getCls());
		}
		context.startActivity(intent);
	}
}
