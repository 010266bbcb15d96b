package com.welravia.zhcity.net.ws;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 全球眼服务的HTTP请求
 */
public class GlobalEyeHelper {

	/**
	 * GET请求，返回应答内容；出错时返回null
	 */
	public static String doGet(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Both timeouts are 20 seconds, so a stalled server cannot block the calling thread
			// indefinitely.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			try {
				// Any status other than 200 returns null, the same result as a network error.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				for (int n; (n = in.read(b)) > 0;) {
					out.write(b, 0, n);
				}
				in.close();
				// The body is always decoded as UTF-8, whatever charset the server declares.
				return out.toString("UTF-8");
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
