package com.welravia.android.api.internal.util;

import com.welravia.android.api.FileItem;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名工具
 */
public final class FFCSUtils {

	/**
	 * Digest input and HMAC key are both UTF-8. Changing this changes every signature.
	 */
	private static final String CHARSET = "UTF-8";

	private FFCSUtils() {
	}

	/**
	 * MD5 of secret + "app_key" + appKey + "timestamp" + timestamp + secret (UTF-8), upper-case
	 * hex.
	 */
	public static String signAppRequest(String appKey, String timestamp, String secret) throws IOException {
		// For key "k", timestamp "t" and secret "s", the signed text is "sapp_keyktimestampts".
		String text = secret + "app_key" + appKey + "timestamp" + timestamp + secret;
		return md5(text);
	}

	/**
	 * Signs every param of the holder (must, optional and application params), sorted by key, with
	 * empty keys and values left out, as key1value1key2value2...; hmac gives HMAC-MD5 of that text
	 * keyed with the secret, otherwise MD5 of secret + text + secret. Upper-case hex.
	 */
	public static String signTopRequestNew(RequestParametersHolder holder, String secret, boolean isHmac)
			throws IOException {
		// TreeMap sorts keys in String order. A key in a later map overwrites an earlier one, so
		// application params win over protocol params.
		Map<String, String> sorted = new TreeMap<String, String>();
		putAll(sorted, holder.getProtocalMustParams());
		putAll(sorted, holder.getProtocalOptParams());
		putAll(sorted, holder.getApplicationParams());

		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			// Keys and values are joined with no separators, so {a=1, b=2} gives "a1b2".
			query.append(entry.getKey()).append(entry.getValue());
		}

		if (isHmac) {
			try {
				Mac mac = Mac.getInstance("HmacMD5");
				mac.init(new SecretKeySpec(secret.getBytes(CHARSET), "HmacMD5"));
				return toHex(mac.doFinal(query.toString().getBytes(CHARSET)));
			} catch (GeneralSecurityException e) {
				// Algorithm errors are rethrown as IOException, so callers handle one exception
				// type.
				throw new IOException(e.toString());
			}
		}
		return md5(secret + query + secret);
	}

	/**
	 * Copies the map without entries whose key or value is null.
	 */
	public static Map<String, FileItem> cleanupMap(Map<String, FileItem> map) {
		// Returns a new map and leaves the input unchanged. A null map throws
		// NullPointerException.
		Map<String, FileItem> result = new HashMap<String, FileItem>();
		for (Map.Entry<String, FileItem> entry : map.entrySet()) {
			if (entry.getKey() != null && entry.getValue() != null) {
				result.put(entry.getKey(), entry.getValue());
			}
		}
		return result;
	}

	private static void putAll(Map<String, String> to, Map<String, String> from) {
		for (Map.Entry<String, String> entry : from.entrySet()) {
			// Entries with a null or empty key or value are skipped, so they do not affect the
			// signature.
			if (!StringUtils.isEmpty(entry.getKey()) && !StringUtils.isEmpty(entry.getValue())) {
				to.put(entry.getKey(), entry.getValue());
			}
		}
	}

	private static String md5(String text) throws IOException {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return toHex(md.digest(text.getBytes(CHARSET)));
		} catch (GeneralSecurityException e) {
			throw new IOException(e.toString());
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xFF makes the byte unsigned, so -1 becomes 255, which is "ff".
			String hex = Integer.toHexString(b & 0xFF);
			// Pads to two digits per byte, so 10 gives "0A".
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex.toUpperCase());
		}
		return sb.toString();
	}
}
