package cn.welravia.config;

/**
 * 服务器地址设置：Java系统属性 server（如 http://127.0.0.1:18080）设置后，
 * 地址的 scheme://host[:port] 换成该值，路径和参数不变；未设置时地址原样返回。
 */
public final class Server {
	
	private Server() {
	}
	
	public static String url(String address) {
		String server = System.getProperty("server");
		if (server == null || server.length() == 0) {
			return address;
		}
		// Dropped because the kept path starts with "/". For example, 18080/ + /icity/ would
		// otherwise double the slash.
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		int start = address.indexOf("://");
		if (start < 0) {
			return address;
		}
		// 主机部分在第一个 / ? # 处结束
		int end = start + 3;
		while (end < address.length() && "/?#".indexOf(address.charAt(end)) < 0) {
			end++;
		}
		// If the host runs to the end, nothing is appended.
		return server + address.substring(end);
	}
}
