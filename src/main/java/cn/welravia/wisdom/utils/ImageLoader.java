/*
 * Builds image URLs from the configured server address; every other method delegates to the
 * same-named method of cn.welravia.tools.ImageLoader.
 */
package cn.welravia.wisdom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.welravia.config.Server;
import cn.welravia.http.ProgressListener;
import cn.welravia.http.entity.BitmapProgress;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.entity.ConfigParams;

import java.io.File;

public class ImageLoader {

	/**
	 * Joins the two strings with no separator added, so whether a slash falls between root and
	 * path depends on imgPath and on the configured BASE_URL.
	 */
	public static String getImageUrl(Context ctx, String imgPath) {
		return getImageRootUrl(ctx) + imgPath;
	}

	/**
	 * Uses BASE_URL from the stored config when the config exists and the value is non-empty. A
	 * missing config or an empty value falls back to the built-in host on port 8082, passed
	 * through Server.url.
	 */
	private static String getImageRootUrl(Context context) {
		ConfigParams params = ConfigUtils.readConfigParams(context);
		String ip = null;
		if (params != null) {
			ip = params.getBASE_URL();
		}
		if (!StringUtil.isEmpty(ip)) {
			return params.getBASE_URL();
		}
		// File.separator supplies the trailing slash, which is "/" on Android.
		return Server.url(new StringBuffer().append("http://").append("www.image-host.example")
				.append(":").append("8082").append(File.separator)
				.toString());
	}

	public static String getFileNameMD5(String urlKey) {
		return cn.welravia.tools.ImageLoader.getFileNameMD5(urlKey);
	}

	public static String getFilePath(String key) {
		return cn.welravia.tools.ImageLoader.getFilePath(key);
	}

	public static Bitmap loadBitmap(String url, ProgressListener<BitmapProgress> listener) {
		// Each wrapper fixes the trailing boolean of the cn.welravia.tools call to false.
		return cn.welravia.tools.ImageLoader.loadBitmap(url, listener, false);
	}

	public static void loadBitmap(String url, View view) {
		cn.welravia.tools.ImageLoader.loadBitmap(url, view);
	}

	public static Bitmap getBitmapFromSdCard(String fileName) {
		return cn.welravia.tools.ImageLoader.getBitmapFromSdCard(fileName, false);
	}

	public static Bitmap getBitmapFromSdCard(String parentDirName, String name) {
		return cn.welravia.tools.ImageLoader.getBitmapFromSdCard(parentDirName, name, false);
	}

	public static void getBitmapFromUrl(String url, String key, ProgressListener<BitmapProgress> listener) {
		cn.welravia.tools.ImageLoader.getBitmapFromUrl(url, key, listener, false);
	}

	public static Bitmap decodeFile(String filePath, int quanlity) {
		return cn.welravia.tools.ImageLoader.decodeFile(filePath, quanlity);
	}

	public static void clearOverdue() {
		cn.welravia.tools.ImageLoader.clearOverdue();
	}

	public static void clearCache() {
		cn.welravia.tools.ImageLoader.clearCache();
	}
}
