/*
 * Router processor that opens the login screen whose class name RouterType holds under
 * "inner_login". The intent it was given is not used. An empty value yields status "-1" and no
 * launch.
 */
package cn.welravia.wisdom.processor;

import android.content.Context;
import android.content.Intent;

import cn.welravia.base.BaseProcessor;
import cn.welravia.base.RouterType;
import cn.welravia.http.BaseResp;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.resp.RouterResp;

/**
 * 登陆路由处理类
 * 
 * 
 */
public class LoginProcessor extends BaseProcessor {

	public LoginProcessor(Context context, Intent intent) {
		super(context, intent);
	}

	@Override
	public BaseResp process() {
		RouterResp resp = new RouterResp();
		String loginStr = RouterType.getValue("inner_login");
		if (!StringUtil.isEmpty(loginStr)) {// 区分外部登陆还是内部登陆
			Intent intent = new Intent();
			intent.setClassName(mContext, loginStr);
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			mContext.startActivity(intent);
			resp.setRespActionType(getRespAction());
			resp.setStatus("0");
			resp.setDesc("调用成功！");
		} else {
			resp.setStatus("-1");
			resp.setDesc("找不到相关的启动类");
		}

		return resp;
	}
}
