package cn.welravia.tools;

import java.util.regex.Pattern;

/**
 * 字符串工具类。
 */
public final class StringUtil {
	
	/** 11位手机号码 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	
	/** 密码：6到16位字母或数字 */
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
	
	private StringUtil() {
	}
	
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
	
	public static boolean isDigitsOnly(String str) {
		return !isEmpty(str) && str.matches("\\d+");
	}
	
	public static boolean isMobile(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}
	
	public static boolean isPwdValid(String str) {
		return str != null && PASSWORD.matcher(str).matches();
	}
	
	/**
	 * 半角转全角
	 */
	public static String toSBC(String str) {
		if (str == null) {
			return null;
		}
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > 32 && c[i] < 127) {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}
}
