package cn.welravia.wisdom.processor;

import android.content.Context;
import android.content.Intent;

import cn.welravia.base.BaseProcessor;
import cn.welravia.base.RouterType;
import cn.welravia.http.BaseResp;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.resp.RouterResp;

/**
 * 分享路由处理类：打开短信分享页面
 */
public class ShareProcessor extends BaseProcessor {

	public ShareProcessor(Context context, Intent intent) {
		super(context, intent);
	}

	@Override
	public BaseResp process() {
		RouterResp resp = new RouterResp();
		// The target class name comes from the router table. If it is empty or missing, the result
		// is status -1 and nothing is started.
		String shareStr = RouterType.getValue("inner_share_friends");
		if (!StringUtil.isEmpty(shareStr)) {
			Intent intent = new Intent();
			intent.setClassName(mContext, shareStr);
			// Needed because starting an activity from a non-Activity context requires a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			mContext.startActivity(intent);
			// The action type is set only on success.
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
