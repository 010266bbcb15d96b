package road.norrira;

/**
 * MD5摘要（32位小写十六进制），即 cn.welravia.tools.MD5
 */
public final class MD5 {

	private MD5() {
	}

	/**
	 * Both methods make the same call, so they return identical results.
	 */
	public static String compile(String src) {
		return cn.welravia.tools.MD5.getMD5Str(src);
	}

	public static String MD5Encode(String src) {
		return cn.welravia.tools.MD5.getMD5Str(src);
	}
}
