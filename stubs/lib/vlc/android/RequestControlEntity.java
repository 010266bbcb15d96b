/*
 * Stand-in for vlc.android.RequestControlEntity of the LibVLC player (not on Maven; see README): one
 * pan-tilt-zoom command, written as the XML body of the SIP INFO message that UdpClient sends
 * (content type application/global_eye_v10+xml).
 */
package vlc.android;

/**
 * 云台控制请求
 */
public class RequestControlEntity {

	private final String userName;

	private final String puIdAndChannelNo;

	/** UP、DOWN、LEFT、RIGHT、ZOOMIN、ZOOMOUT、LIGHT、DARK */
	private final String command;

	public RequestControlEntity(String userName, String puIdAndChannelNo, String command) {
		this.userName = userName;
		this.puIdAndChannelNo = puIdAndChannelNo;
		this.command = command;
	}

	public String toXmlString() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Message Version=\"1.0\">"
				+ "<IE_HEADER MessageType=\"MSG_PTZ_SET_REQ\" UserName=\"" + userName + "\"/>"
				+ "<IE_PTZ PuId-ChannelNo=\"" + puIdAndChannelNo + "\" Command=\"" + command + "\"/></Message>";
	}
}
