/*
 * Stand-in for org.ksoap2.SoapFault of ksoap2-android (not on Maven Central; see README): a SOAP
 * Fault element of the reply.
 */
package org.ksoap2;

import java.io.IOException;

/**
 * 服务端返回的SOAP Fault
 */
public class SoapFault extends IOException {

	public String faultcode;

	public String faultstring;

	public SoapFault(String faultcode, String faultstring) {
		// The message is faultcode and faultstring joined by ": "; ksoap2's getMessage() gives the
		// faultstring alone.
		super(faultcode + ": " + faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}
}
