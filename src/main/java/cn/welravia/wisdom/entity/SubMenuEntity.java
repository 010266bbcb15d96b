package cn.welravia.wisdom.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目下的一个分组
 */
public class SubMenuEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * divide_name labels the group; its items are in item_list.
	 */
	private String divide_name;
	private List<SubMenuItemEntity> item_list;

	public String getDivide_name() {
		return divide_name;
	}

	public List<SubMenuItemEntity> getItem_list() {
		return item_list;
	}
}
