package cn.welravia.wisdom.entity;

/**
 * 热门搜索词
 */
public class KeyWord {

	/**
	 * One word, held in CommonEntity<KeyWord>.item_list.
	 */
	private String key_word;

	public String getKey_word() {
		return key_word;
	}
}
