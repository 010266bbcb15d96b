/*
 * Stand-in for org.ksoap2.SoapEnvelope of ksoap2-android (not on Maven Central; see README):
 * the SOAP 1.1 envelope that carries the request body out and the reply body in.
 */
package org.ksoap2;

/**
 * SOAP信封
 */
public class SoapEnvelope {

	/** SOAP 1.1 */
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** 收到的Body内容：SoapObject，出错时为SoapFault */
	public Object bodyIn;

	/** 要发送的Body内容（SoapObject） */
	public Object bodyOut;

	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
