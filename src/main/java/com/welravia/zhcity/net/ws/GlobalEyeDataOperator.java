package com.welravia.zhcity.net.ws;

import java.util.List;

/**
 * Requests to the control center. The SOAP implementation returns null for list and address
 * queries unless the server reports success. Authorization returns LOGIN_FAIL or LOGIN_SUCCESS.
 */
public interface GlobalEyeDataOperator {

	/**
	 * 请求用户鉴权
	 * 
	 * @param account
	 * @param password
	 * @param accountType
	 * @return 0:登录失败。<br>
	 *         1:登录成功
	 */
	int reqAuthorization(String account, String password, int accountType);

	/**
	 * 用户目录树查询
	 * 
	 * @param account
	 *            用户账号
	 * @return
	 */
	List<CategoryTree> reqCategoryTreeInfo(String account);

	/**
	 * 用户目录树及通道信息查询
	 * 
	 * @param account
	 *            用户账号
	 * @param categoryID
	 *            目录ID
	 * 
	 * @return
	 */
	List<UserChannel> reqUserCategoryTreeChannelInfo(String account, String categoryID);

	/**
	 * 请求通道所分配的VAU地址
	 * 
	 * @param puId_ChannelNo
	 *            前端设备通道编号
	 * @param m_cuIp
	 *            客户端地址
	 * @param streamingType
	 *            数据流类型
	 * 
	 * @return
	 */
	VauAddress reqVauAdd(String puId_ChannelNo, final String m_cuIp, final int streamingType);

	
	
	/**
	 * 请求用户所拥有的摄像头列表
	 * 
	 * @param account
	 *            用户账号
	 * @return
	 */
	List<UserChannel> reqUserChannelInfo(String account);
}
