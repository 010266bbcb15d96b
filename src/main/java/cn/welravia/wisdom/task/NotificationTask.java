package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.notify.NotificationEntity;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.resp.NotificationResp;
import cn.welravia.wisdom.utils.MenuUtil;

/**
 * ps : 轮询新的推送消息
 */
public class NotificationTask extends BaseTask<Void, Void, NotificationResp> {

	public NotificationTask(HttpCallBack<NotificationResp> call, Context context) {
		super(call, context);
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<NotificationResp> request = new HttpRequest<NotificationResp>(NotificationResp.class);
		try {
			request.addParameter("imsi", AppHelper.getMobileIMSI(mContext));
			// The mobile number is read from AccountMgr when the task runs.
			request.addParameter("mobile", AccountMgr.getInstance().getMobile(mContext));
			request.addParameter("city_code", MenuUtil.getCityCode(mContext));
			request.addParameter("os_type", "1");
			NotificationResp resp = request.execute(Constants.UrlConfig.URL_NOTIFICATION);
			// 返回 {status, desc, list:[消息]}
			resp = RespParser.parse(resp, NotificationResp.class);
			if (resp.isSuccess()) {
				// The message list is parsed from the raw JSON only on success.
				resp.setmNotice(JsonUtil.toObject(resp.getHttpResult(), NotificationEntity.class));
			}
			return resp;
		} finally {
			request.release();
		}
	}
}
