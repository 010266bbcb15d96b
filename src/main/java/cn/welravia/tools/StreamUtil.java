package cn.welravia.tools;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具类。
 */
public final class StreamUtil {
	
	private StreamUtil() {
	}
	
	public static void closeSilently(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			Log.e("close stream failed", e);
		}
	}
}
