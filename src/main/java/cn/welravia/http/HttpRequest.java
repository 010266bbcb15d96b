package cn.welravia.http;

import cn.welravia.tools.Log;
import cn.welravia.tools.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Http请求：参数以UTF-8表单方式POST，结果放入返回对象。
 * HTTP 200 时 status 为 "0"，httpResult 为返回内容；其它情况 status 为 "-1"。
 */
public class HttpRequest<T extends BaseResp> {
	
	/**
	 * Timeouts are in milliseconds: 15 s to connect, 30 s per read.
	 */
	private static final int CONNECT_TIMEOUT = 15 * 1000;
	
	private static final int READ_TIMEOUT = 30 * 1000;
	
	private Class<T> respClass;
	
	/**
	 * 请求参数，同名参数可重复
	 */
	private List<String[]> params = new ArrayList<String[]>();
	
	/**
	 * Kept as a field so release() can disconnect it once the caller is done. execute and
	 * uploadFile do not disconnect it themselves.
	 */
	private HttpURLConnection conn;
	
	public HttpRequest(Class<T> respClass) {
		this.respClass = respClass;
	}
	
	/**
	 * 添加参数，值为空时按空串发送
	 */
	public void addParameter(String name, String value) {
		// A null value becomes "", so the pair still goes out as "name=".
		params.add(new String[] { name, value == null ? "" : value });
	}
	
	/**
	 * 执行请求，不返回空
	 */
	public T execute(String url) {
		// Created first so that every path, including failures, returns an object.
		T resp = newResp();
		try {
			conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			byte[] body = encodeParams().getBytes("UTF-8");
			// The length must be the UTF-8 byte count, not the char count; e.g. one Chinese
			// character takes 3 bytes.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				resp.setStatus("0");
				resp.setHttpResult(readBody(conn.getInputStream()));
			} else {
				// Any non-200 code is a failure, with the code appended to desc.
				resp.setStatus("-1");
				resp.setDesc("服务器返回错误：" + code);
			}
		} catch (IOException e) {
			Log.e("request failed: " + url, e);
			resp.setStatus("-1");
			resp.setDesc("网络异常，请检查网络连接！");
		}
		return resp;
	}
	
	/**
	 * 上传文件（multipart/form-data，字段名 file）
	 * 
	 * @return 服务器返回内容，失败时为空
	 */
	public String uploadFile(String url, String filePath) {
		String boundary = "----wisdomcity" + System.currentTimeMillis();
		File file = new File(filePath);
		InputStream in = null;
		try {
			conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// Chunked mode streams the file in 8192-byte chunks, so the body size need not be
			// known in advance.
			conn.setChunkedStreamingMode(8192);
			OutputStream out = conn.getOutputStream();
			String head = "--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n";
			out.write(head.getBytes("UTF-8"));
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return readBody(conn.getInputStream());
			}
			Log.w("upload failed, code " + conn.getResponseCode());
		} catch (IOException e) {
			Log.e("upload failed: " + url, e);
		} finally {
			StreamUtil.closeSilently(in);
		}
		// Reached on non-200 replies and on I/O errors.
		return null;
	}
	
	/**
	 * 释放连接
	 */
	public void release() {
		if (conn != null) {
			conn.disconnect();
			conn = null;
		}
	}
	
	private T newResp() {
		try {
			// Needs an accessible no-arg constructor. Otherwise this throws IllegalStateException,
			// which is not caught by execute.
			return respClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create " + respClass, e);
		}
	}
	
	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setConnectTimeout(CONNECT_TIMEOUT);
		c.setReadTimeout(READ_TIMEOUT);
		return c;
	}
	
	private String encodeParams() throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (String[] p : params) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Names and values are both URL-encoded. URLEncoder turns a space into "+", e.g. "a b"
			// becomes "a+b".
			sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
		}
		return sb.toString();
	}
	
	private static String readBody(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} finally {
			// The input stream is closed even when reading fails.
			StreamUtil.closeSilently(in);
		}
	}
}
