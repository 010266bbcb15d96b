/*
 * Sends control requests to a host as a single UDP datagram shaped like a SIP INFO message with an
 * XML body. requestControl resolves the host and has processRequestMessage build the text. It then
 * encodes the text as UTF-8 and sends it through the one socket each instance creates. Nothing is
 * received back, and errors are only printed.
 */
package com.welravia.zhcity.net;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

import vlc.android.RequestControlEntity;

public class UdpClient {
	/**
	 * Value in seconds, applied as a socket receive timeout of 5000 ms.
	 */
	private static final int TIME_OUT = 5;
	public static UdpClient instance = new UdpClient();
	private InetAddress inetAddress;
	private DatagramSocket datagramSocket;

	public UdpClient() {
		try {
			// If creation fails, the error is logged and datagramSocket stays null for this
			// instance.
			datagramSocket = new DatagramSocket();
			datagramSocket.setSoTimeout(TIME_OUT * 1000);
		} catch (SocketException e) {
			Log.e(UdpClient.class.getName(), "DatagramSocket 创建失败");
			e.printStackTrace();
		}

	}
	public void requestControl(String host, int port, RequestControlEntity requestControlEntity){
		//创建请求地址
		try {
			inetAddress = InetAddress.getByName(host);
			String sendContent = processRequestMessage(requestControlEntity);
			byte[] sendBytes = sendContent.getBytes("utf-8");
			//创建发送类型的数据报
			DatagramPacket sendDatagramPacket = new DatagramPacket(sendBytes, sendBytes.length, inetAddress, port);
			//通过套接字发送数据
			datagramSocket.send(sendDatagramPacket);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds the request line, then the headers, then the body. toXmlString is called twice: once
	 * for the length and once for the body.
	 */
	private String processRequestMessage(RequestControlEntity requestControlEntity){
		StringBuffer buffer = new StringBuffer();
		//request line
		buffer.append("INFO sip:gebroadcast@x SIP/2.0\r\n");
		//header fields
		buffer.append("Content-Type: application/global_eye_v10+xml\r\n");
		// Content-Length counts the UTF-8 bytes of the body, matching how the message is sent.
		buffer.append("Content-Length: "+requestControlEntity.toXmlString().getBytes(Charset.forName("utf-8")).length+"\r\n");
		// These header values are fixed and the same for every request.
		buffer.append("To: <sip:gebroadcast@x>\r\n");
		buffer.append("From: <sip:test@y>\r\n");
		buffer.append("CSeq: 1234 INFO\r\n");
		buffer.append("Call-ID: 01234567890abcdef\r\n");
		buffer.append("Max-Forwards: 70\r\n");
		buffer.append("Via: SIP/2.0/UDP 127.0.0.1;branch=z9hG4bK776asdhds\r\n");
		buffer.append("Contact: <sip:test@y>\r\n\r\n");
		// 上面的message body 与 header fields之间要空一行.否则另一端无法解析这些消息头信息
		//message body
		buffer.append(requestControlEntity.toXmlString());
		return buffer.toString();
	}
}
