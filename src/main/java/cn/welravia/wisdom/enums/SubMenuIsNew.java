package cn.welravia.wisdom.enums;

/**
 * 菜单项角标，对应菜单项的isNew
 */
public enum SubMenuIsNew {

	/**
	 * 新
	 */
	NEW(1),

	/**
	 * 热
	 */
	HOT(2);

	private int value;

	private SubMenuIsNew(int value) {
		this.value = value;
	}

	/**
	 * Compare as text with the string isNew of a menu item.
	 */
	public int getValue() {
		return value;
	}
}
