/*
 * Converts a JSON string into a CityListEntity with Gson, using a TypeToken to get the target
 * type. Malformed JSON makes Gson throw, and PlaceTask catches that.
 */
package cn.welravia.external.road.utils;

import cn.welravia.external.road.entity.CityListEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 地址解析工具类
 */
public class JsonParserUtil {

	/**
	 * 解析地点列表json串
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static CityListEntity parseToCityListEntity(String jsonStr) {
		Type typeList = new TypeToken<CityListEntity>() {
		}.getType();
		Gson gson = new Gson();
		CityListEntity cityListEntity = gson.fromJson(jsonStr, typeList);
		return cityListEntity;
	}

}
