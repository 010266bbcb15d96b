package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;

import java.util.List;
import java.util.Map;

/**
 * 通讯录联系人
 */
public class ContactResp extends BaseResp {

	/**
	 * Each contact is a loose key-value map, not a typed entity.
	 */
	private List<Map<String, Object>> contact;

	public List<Map<String, Object>> getContact() {
		return contact;
	}

	public void setContact(List<Map<String, Object>> contact) {
		this.contact = contact;
	}
}
