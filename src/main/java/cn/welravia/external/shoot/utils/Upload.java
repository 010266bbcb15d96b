package cn.welravia.external.shoot.utils;

import cn.welravia.tools.Log;
import cn.welravia.tools.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件上传（multipart/form-data），在工作线程里同步调用
 */
public class Upload {

	/**
	 * 上传表单参数和文件（字段名 file）
	 * 
	 * @return 服务器返回内容，失败时为空
	 */
	public static String upload(String url, String method, Parameters params, String filePath) {
		// The clock makes the boundary unique per call. It must not occur inside the file bytes or
		// the field values.
		String boundary = "----shoot" + System.currentTimeMillis();
		File file = new File(filePath);
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			StringBuilder fields = new StringBuilder();
			for (int i = 0; i < params.size(); i++) {
				// Each text field is its own part, written as raw UTF-8 without escaping.
				fields.append("--").append(boundary).append("\r\n")
						.append("Content-Disposition: form-data; name=\"").append(params.getKey(i)).append("\"\r\n\r\n")
						.append(params.getValue(i)).append("\r\n");
			}
			// The file part always declares image/jpeg, whatever the file's actual type.
			fields.append("--").append(boundary).append("\r\n")
					.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName())
					.append("\"\r\nContent-Type: image/jpeg\r\n\r\n");
			out.write(fields.toString().getBytes("UTF-8"));
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// The leading CRLF ends the file data, and the trailing "--" marks the last part.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			// Any code other than 200 returns null, the same as an I/O failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w("upload failed, code " + conn.getResponseCode());
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream reply = conn.getInputStream();
			while ((len = reply.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			reply.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("upload failed: " + url, e);
			return null;
		} finally {
			// Runs on every exit path. The request stream is closed above; the file stream and the
			// connection are closed here.
			StreamUtil.closeSilently(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
