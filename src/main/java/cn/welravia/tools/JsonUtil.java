package cn.welravia.tools;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

/**
 * JSON工具类。
 */
public final class JsonUtil {
	
	private static final Gson GSON = new Gson();
	
	private JsonUtil() {
	}
	
	/**
	 * 解析JSON，内容不合法时返回空的JSONObject
	 */
	public static JSONObject parseJSON(String json) {
		try {
			return new JSONObject(json);
		} catch (Exception e) {
			Log.w("bad json: " + json);
			return new JSONObject();
		}
	}
	
	/**
	 * JSON转对象，失败时返回空
	 */
	public static <T> T toObject(String json, Class<T> clazz) {
		try {
			return GSON.fromJson(json, clazz);
		} catch (JsonParseException e) {
			Log.e("json to " + clazz.getSimpleName() + " failed", e);
			return null;
		}
	}
	
	public static String toJson(Object obj) {
		return GSON.toJson(obj);
	}
}
