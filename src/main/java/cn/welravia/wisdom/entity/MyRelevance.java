/*
 * Plain data holder for a related-menu group: parent type id, menu name, business name and a list
 * of MyRelevanceDetail entries, with getters and setters and no logic.
 */
package cn.welravia.wisdom.entity;

import java.util.List;

/**
 * @Description:  我的关联
 */
public class MyRelevance {
	
    private String parentTypeId;
	private String menuName;
    private String businessName;
    /**
     * Null until setList is called; nothing here creates an empty list.
     */
    private List<MyRelevanceDetail> list;
    
	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public List<MyRelevanceDetail> getList() {
		return list;
	}

	public void setList(List<MyRelevanceDetail> list) {
		this.list = list;
	}

	public String getParentTypeId() {
		return parentTypeId;
	}

	public void setParentTypeId(String parentTypeId) {
		this.parentTypeId = parentTypeId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}
	
}
