package cn.welravia.tools;

import android.content.Context;
import android.database.Cursor;
import android.icu.text.Transliterator;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录工具类（需要 READ_CONTACTS 权限）。
 */
public final class ContactsUtil {
	
	private ContactsUtil() {
	}
	
	/**
	 * 所有联系人的电话号码
	 */
	public static String[] getContacts(Context context) {
		List<Map<String, Object>> list = getContactsMapList(context);
		String[] phones = new String[list.size()];
		for (int i = 0; i < phones.length; i++) {
			phones[i] = (String) list.get(i).get("phone");
		}
		return phones;
	}
	
	/**
	 * 联系人列表，每项的键：name 姓名，phone 号码，
	 * pyPhone 姓名拼音按字以","分隔（如 zhang,san），pyKeyPhone 姓名拼音连写（如 zhangsan）
	 */
	public static List<Map<String, Object>> getContactsMapList(Context context) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, Phone.DISPLAY_NAME);
		// 没有通讯录提供者时为空
		if (cursor == null) {
			return list;
		}
		Transliterator pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
		try {
			while (cursor.moveToNext()) {
				String name = cursor.getString(0);
				String phone = cursor.getString(1);
				String[] words = pinyin.transliterate(name).trim().split("\\s+");
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", name);
				map.put("phone", phone);
				map.put("pyPhone", String.join(",", words));
				map.put("pyKeyPhone", String.join("", words));
				list.add(map);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
