package cn.welravia.wisdom.entity;

import java.util.List;

/**
 * 通用列表返回：{status, desc, item_list:[...]}
 */
public class CommonEntity<T> {

	private String status;
	private String desc;
	/**
	 * Entries of type T, e.g. KeyWord in SearchKeyWordResp.
	 */
	private List<T> item_list;

	public String getStatus() {
		return status;
	}

	public String getDesc() {
		return desc;
	}

	public List<T> getItem_list() {
		return item_list;
	}
}
