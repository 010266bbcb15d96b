/*
 * Router processor that starts the activity described by the incoming intent and reports status
 * "0". With no intent it reports "-1" and launches nothing.
 */
package cn.welravia.wisdom.processor;

import android.content.Context;
import android.content.Intent;

import cn.welravia.base.BaseProcessor;
import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.resp.RouterResp;

/**
 * 普通路由处理过程
 * 
 *
 */
public class CommonProcessor extends BaseProcessor {

	public CommonProcessor(Context context,Intent intent) {
		super(context,intent);
	}

	@Override
	public BaseResp process() {
		RouterResp resp = new RouterResp();
		if(mIntent != null) {
			mContext.startActivity(mIntent);
			// The response action type is set only on the success path.
			resp.setRespActionType(getRespAction());
			resp.setStatus("0");
			resp.setDesc("调用成功");
		} else {
			resp.setStatus("-1");
			resp.setDesc("调用失败");
		}
		
		return resp;
	}

}
