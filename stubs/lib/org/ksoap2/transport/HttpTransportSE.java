/*
 * Stand-in for org.ksoap2.transport.HttpTransportSE of ksoap2-android (not on Maven Central; see
 * README): posts the envelope to the service over HTTP (through a proxy when given) and reads the
 * reply, a Fault too (HTTP 500), into the envelope.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 通过HTTP调用SOAP服务
 */
public class HttpTransportSE {

	private final Proxy proxy;

	private final String url;

	/** 为true时保留请求和应答报文 */
	public boolean debug;

	public String requestDump;

	public String responseDump;

	public HttpTransportSE(String url) {
		this(null, url);
	}

	public HttpTransportSE(Proxy proxy, String url) {
		this.proxy = proxy;
		this.url = url;
	}

	/**
	 * 调用服务：POST请求报文，应答写入envelope.bodyIn
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
		String request = env.toXml();
		requestDump = debug ? request : null;
		responseDump = null;
		HttpURLConnection conn = (HttpURLConnection) (proxy == null ? new URL(url).openConnection()
				: new URL(url).openConnection(proxy));
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		// soapAction goes out as given, even null; ksoap2 sends an empty quoted string then.
		conn.setRequestProperty("SOAPAction", soapAction);
		conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		try {
			OutputStream out = conn.getOutputStream();
			out.write(request.getBytes(StandardCharsets.UTF_8));
			out.close();
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			if (debug) {
				responseDump = buf.toString("UTF-8");
			}
			env.parse(new ByteArrayInputStream(buf.toByteArray()));
		} finally {
			conn.disconnect();
		}
	}
}
