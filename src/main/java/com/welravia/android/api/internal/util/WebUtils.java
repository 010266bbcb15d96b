package com.welravia.android.api.internal.util;

import android.content.Context;

import com.welravia.android.api.FileItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP工具：表单POST、multipart上传和GET，请求与响应都按UTF-8处理。
 * The Context arguments are accepted and not used.
 */
public final class WebUtils {

	private static final String CHARSET = "UTF-8";

	/** Used when 0 is passed. */
	private static final int DEFAULT_CONNECT_TIMEOUT = 15 * 1000;
	private static final int DEFAULT_READ_TIMEOUT = 30 * 1000;

	private WebUtils() {
	}

	/**
	 * Posts params form-encoded.
	 */
	public static String doPost(String url, Map<String, String> params, int connectTimeout, int readTimeout,
			Context context) throws IOException {
		// The charset in the header tells the server how to decode the percent-encoded bytes.
		String ctype = "application/x-www-form-urlencoded;charset=" + CHARSET;
		// Values are URL-encoded in UTF-8. Keys are sent as they are.
		byte[] content = buildQuery(params, CHARSET).getBytes(CHARSET);
		return request("POST", url, ctype, content, connectTimeout, readTimeout);
	}

	/**
	 * Posts params and files as multipart/form-data; with no files it posts the form only.
	 */
	public static String doPost(String url, Map<String, String> params, Map<String, FileItem> fileParams,
			int connectTimeout, int readTimeout, Context context) throws IOException {
		// fileParams must not be null. With no files the call falls back to a form-urlencoded
		// POST.
		if (fileParams.isEmpty()) {
			return doPost(url, params, connectTimeout, readTimeout, context);
		}
		// The boundary is the current time in milliseconds after four dashes. No part content may
		// contain it.
		String boundary = "----" + System.currentTimeMillis();
		String ctype = "multipart/form-data;charset=" + CHARSET + ";boundary=" + boundary;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Empty keys or values are dropped, the same as in buildQuery.
			if (StringUtils.isEmpty(entry.getKey()) || StringUtils.isEmpty(entry.getValue())) {
				continue;
			}
			out.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
					+ "Content-Type: text/plain;charset=" + CHARSET + "\r\n\r\n"
					+ entry.getValue() + "\r\n").getBytes(CHARSET));
		}
		for (Map.Entry<String, FileItem> entry : fileParams.entrySet()) {
			FileItem item = entry.getValue();
			// The part header ends with a blank line, and the raw file bytes follow it.
			out.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
					+ item.getFileName() + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
			// Each file is read fully into memory. A null FileItem value throws
			// NullPointerException at getFileName above.
			out.write(item.getContent());
			out.write("\r\n".getBytes(CHARSET));
		}
		// The closing boundary carries a trailing "--" to end the body.
		out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
		return request("POST", url, ctype, out.toByteArray(), connectTimeout, readTimeout);
	}

	/**
	 * GETs url with params appended as its query.
	 */
	public static String doGet(String url, Map<String, String> params, Context context) throws IOException {
		String query = buildQuery(params, CHARSET);
		if (query.length() > 0) {
			// Uses & when url already has a query, so "a?x=1" plus "y=2" gives "a?x=1&y=2".
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		// Timeouts of 0 select the defaults in request.
		return request("GET", url, null, null, 0, 0);
	}

	/**
	 * Builds "k1=v1&k2=v2" with the values URL-encoded in charset; entries with an empty key or
	 * value are left out. Returns "" for null or no params.
	 */
	public static String buildQuery(Map<String, String> params, String charset) throws IOException {
		StringBuilder query = new StringBuilder();
		if (params == null) {
			return "";
		}
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (StringUtils.isEmpty(entry.getKey()) || StringUtils.isEmpty(entry.getValue())) {
				continue;
			}
			if (query.length() > 0) {
				query.append('&');
			}
			// Only values are encoded, so "a b" becomes "a+b".
			query.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), charset));
		}
		return query.toString();
	}

	/**
	 * Sends one request and returns the body; a status outside 2xx throws IOException carrying the
	 * status and the body text.
	 */
	private static String request(String method, String url, String ctype, byte[] content, int connectTimeout,
			int readTimeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			// A value of 0 or below means the default, so 0 gives 15000 ms and an unlimited
			// timeout cannot be asked for.
			conn.setConnectTimeout(connectTimeout > 0 ? connectTimeout : DEFAULT_CONNECT_TIMEOUT);
			conn.setReadTimeout(readTimeout > 0 ? readTimeout : DEFAULT_READ_TIMEOUT);
			conn.setRequestProperty("Accept", "text/plain,text/xml,text/javascript,text/html,application/json");
			// doOutput and Content-Type must be set before getOutputStream opens the connection.
			// Only requests with a body set them.
			if (content != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", ctype);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(content);
				} finally {
					out.close();
				}
			}
			// Sends the request if it has not gone yet and reads the status.
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				// The error stream can be null. The message then carries an empty body.
				InputStream err = conn.getErrorStream();
				String body = err == null ? "" : read(err);
				throw new IOException("HTTP " + status + ": " + body);
			}
			return read(conn.getInputStream());
		} finally {
			// Runs on every path, including the status error thrown above.
			conn.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			// Bytes are decoded as UTF-8 whatever charset the server names.
			return out.toString(CHARSET);
		} finally {
			in.close();
		}
	}
}
