package cn.welravia.wisdom.entity;

import java.util.List;

/**
 * 我的关联查询结果：{map:[...]}
 */
public class MyRelevanceEntity {

	/**
	 * Held under the key map even though it is a list.
	 */
	private List<MyRelevance> map;

	public List<MyRelevance> getMap() {
		return map;
	}
}
