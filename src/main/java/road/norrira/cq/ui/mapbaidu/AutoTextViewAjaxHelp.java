/*
 * Keeps a short input history per preference key in the default SharedPreferences, stored as one
 * comma-joined string. isExist puts a new, non-duplicate entry at the front, and getExist splits
 * the stored string back into an array. One instance is shared, and it stays bound to the activity
 * passed in on the first getInstance call.
 */
package road.norrira.cq.ui.mapbaidu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AutoTextViewAjaxHelp {
	
	private static AutoTextViewAjaxHelp auto;
	private Activity activity;
	
	public static AutoTextViewAjaxHelp getInstance(Activity activity) {
		if(auto == null) {
			auto = new AutoTextViewAjaxHelp(activity);
		}
		return auto;
	}
	
	private AutoTextViewAjaxHelp(Activity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * 判断是否重复，不重复则插入到最前面保存
	 */
	public void isExist(String flag , String temp) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
		String strSP = sp.getString(flag, "");
		// String.split drops trailing empty strings, so a saved "c,a," reads back as ["c","a"]; an
		// empty string gives [""].
		String[] results = strSP.split(",");
		// Blank input and the "我的位置" entry are never stored.
		if(temp != null  && !"".equals(temp.trim()) && !"我的位置".equals(temp)) {
			boolean flagSP = false;
			for(int i=0;i<results.length;i++) {
				if(temp.equals(results[i])) {
					flagSP = true;
					break;
				}
			}
			if(!flagSP) {
				int len = results.length;
				// At most 20 old entries are kept before the new one is added, so the list can
				// hold 21.
				if(results.length < 20) {
					len = results.length;
				} else {
					len = 20;
				}
				
				String result = "";
				for(int i=0;i<len;i++) {
					result += results[i] + ",";
				}
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
				// On a first save, results is [""], so "c" is written as "c,,"; the split above
				// later reads this back as ["c"].
				editor.putString(flag, temp + "," + result);
				editor.commit();
			}
		}
	}
	
	/**
	 * 获得保存的list
	 */
	public String[] getExist(String flag) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
		String strSP = sp.getString(flag, "");
		if(strSP != null  && !"".equals(strSP)) {
			String[] results = strSP.split(",");
			return results;
		} else {
			// Returns null instead of an empty array when nothing is stored.
			return null;
		}
	}
}
