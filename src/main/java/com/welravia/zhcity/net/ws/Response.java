package com.welravia.zhcity.net.ws;

import java.util.ArrayList;
import java.util.List;

/**
 * 全球眼服务的查询结果
 */
public class Response<T> {

	/**
	 * Starts empty rather than null, and the getter returns this same list, so callers fill it in
	 * place.
	 */
	private List<T> entities = new ArrayList<T>();

	public List<T> getEntities() {
		return entities;
	}
}
