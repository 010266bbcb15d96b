package com.welravia.zhcity.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 视频模块的配置存取（当前城市、经纬度、视频格式等），全部存在同一个配置文件里。
 */
public class MySharedPreferences {

	private static final String PREFERENCES_NAME = "surfing_scene_config";

	private SharedPreferences preferences;

	public MySharedPreferences(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public void saveConfig(String key, String value) {
		// commit writes on the calling thread and returns whether it succeeded. That result is
		// ignored here.
		preferences.edit().putString(key, value).commit();
	}

	/**
	 * 取值，没有时返回空串
	 */
	public String getConfig(String key) {
		// A stored empty string and a missing key read the same.
		return preferences.getString(key, "");
	}

	public void saveFloatConfig(String key, float value) {
		preferences.edit().putFloat(key, value).commit();
	}

	/**
	 * 取值，没有时返回0（即没有位置）
	 */
	public float getFloatConfig(String key) {
		// A missing key and a stored 0 cannot be told apart.
		return preferences.getFloat(key, 0);
	}

	public void saveIntConfig(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public int getIntConfig(String key, int def) {
		return preferences.getInt(key, def);
	}
}
