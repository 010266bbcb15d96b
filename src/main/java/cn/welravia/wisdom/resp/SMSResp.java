package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;

/**
 * 短信分享
 */
public class SMSResp extends BaseResp {

}
