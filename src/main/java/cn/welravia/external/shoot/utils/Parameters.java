package cn.welravia.external.shoot.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单参数，按加入的顺序发送
 */
public class Parameters {

	/**
	 * Two parallel lists. Index i of keys pairs with index i of values, and duplicate keys are
	 * kept.
	 */
	private List<String> keys = new ArrayList<String>();
	private List<String> values = new ArrayList<String>();

	public void add(String key, String value) {
		keys.add(key);
		values.add(value);
	}

	public int size() {
		return keys.size();
	}

	public String getKey(int index) {
		return keys.get(index);
	}

	public String getValue(int index) {
		return values.get(index);
	}
}
