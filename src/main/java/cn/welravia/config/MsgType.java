package cn.welravia.config;

/**
 * 消息类型
 * 
 */

public class MsgType {
	
	/**
	 * 广告
	 */
	public static final int MSG_AD = 1;
	
	/**
	 * 意见反馈
	 */
	public static final int MSG_FEEDBACE = 2;
	
	/**
	 * 爆单
	 */
	public static final int MSG_BREAKCAR = 4;
}
