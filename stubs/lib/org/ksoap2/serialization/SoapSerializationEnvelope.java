/*
 * Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope of ksoap2-android (not on Maven
 * Central; see README): writes bodyOut as a SOAP 1.1 request and reads a reply into bodyIn, every
 * element with child elements becoming a SoapObject and every other one its text.
 */
package org.ksoap2.serialization;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * 把SoapObject写成SOAP请求、把应答读成SoapObject的信封
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

	/**
	 * .NET风格：方法元素用默认命名空间，参数元素随之带上该命名空间
	 */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * 应答的第一个结果；没有应答或应答为空时为null
	 * 
	 * @throws SoapFault 应答为Fault时
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject body = (SoapObject) bodyIn;
		// Only the first result comes back; ksoap2 returns a Vector of all results when the body
		// holds more than one.
		return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}

	/**
	 * 整个请求报文
	 */
	public String toXml() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		// Always the SOAP 1.1 envelope namespace, whatever version holds; ksoap2 uses the SOAP 1.2
		// one for VER12.
		sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
				.append("\" xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
		SoapObject rpc = (SoapObject) bodyOut;
		if (dotNet) {
			sb.append('<').append(rpc.getName()).append(" xmlns=\"").append(rpc.getNamespace()).append("\">");
			writeProperties(sb, rpc);
			sb.append("</").append(rpc.getName()).append('>');
		} else {
			sb.append("<n0:").append(rpc.getName()).append(" xmlns:n0=\"").append(rpc.getNamespace()).append("\">");
			writeProperties(sb, rpc);
			sb.append("</n0:").append(rpc.getName()).append('>');
		}
		return sb.append("</v:Body></v:Envelope>").toString();
	}

	private void writeProperties(StringBuilder sb, SoapObject o) {
		for (int i = 0; i < o.getPropertyCount(); i++) {
			String name = o.getPropertyName(i);
			Object value = o.getProperty(i);
			if (value == null) {
				sb.append('<').append(name).append(" i:nil=\"true\" />");
			} else if (value instanceof SoapObject) {
				sb.append('<').append(name).append('>');
				writeProperties(sb, (SoapObject) value);
				sb.append("</").append(name).append('>');
			} else {
				String type = value instanceof Integer ? "d:int" : value instanceof Long ? "d:long"
						: value instanceof Boolean ? "d:boolean" : "d:string";
				sb.append('<').append(name).append(" i:type=\"").append(type).append("\">")
						.append(escape(value.toString())).append("</").append(name).append('>');
			}
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * 读应答：Body下第一个元素成为bodyIn（Fault时为SoapFault）
	 */
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser p = Xml.newPullParser();
		p.setInput(in, null);
		bodyIn = null;
		while (p.next() != XmlPullParser.END_DOCUMENT) {
			if (p.getEventType() == XmlPullParser.START_TAG && "Body".equals(p.getName())
					&& ENV.equals(p.getNamespace())) {
				if (p.nextTag() == XmlPullParser.START_TAG) {
					if ("Fault".equals(p.getName())) {
						SoapObject f = (SoapObject) readElement(p);
						bodyIn = new SoapFault(text(f, "faultcode"), text(f, "faultstring"));
					} else {
						Object o = readElement(p);
						bodyIn = o instanceof SoapObject ? o : new SoapObject(p.getNamespace(), p.getName());
					}
				}
				return;
			}
		}
	}

	private static String text(SoapObject f, String name) {
		// A missing faultcode or faultstring gives "" here; ksoap2 leaves that field null.
		return f.hasProperty(name) ? f.getProperty(name).toString() : "";
	}

	/** 当前START_TAG所在的元素，读到它的END_TAG为止 */
	private static Object readElement(XmlPullParser p) throws IOException, XmlPullParserException {
		SoapObject o = new SoapObject(p.getNamespace(), p.getName());
		StringBuilder text = new StringBuilder();
		boolean children = false;
		while (p.next() != XmlPullParser.END_TAG) {
			if (p.getEventType() == XmlPullParser.START_TAG) {
				children = true;
				String name = p.getName();
				o.addProperty(name, readElement(p));
			} else if (p.getEventType() == XmlPullParser.TEXT) {
				text.append(p.getText());
			}
		}
		return children ? o : text.toString().trim();
	}
}
