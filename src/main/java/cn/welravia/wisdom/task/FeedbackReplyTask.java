package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.entity.FeedbackEntity;
import cn.welravia.wisdom.resp.FeedbackReplyResp;

/**
 * ps : 获取意见反馈的回复
 */
public class FeedbackReplyTask extends BaseTask<Void, Void, FeedbackReplyResp> {

	public FeedbackReplyTask(HttpCallBack<BaseResp> call, Context context) {
		super(call, context);
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<FeedbackReplyResp> request = new HttpRequest<FeedbackReplyResp>(FeedbackReplyResp.class);
		try {
			request.addParameter("imsi", AppHelper.getMobileIMSI(mContext));
			request.addParameter("mobile", AccountMgr.getInstance().getMobile(mContext));
			FeedbackReplyResp resp = request.execute(Constants.UrlConfig.URL_FEEDBACK_REPLY);
			// 返回 {status, desc, list:[...]}
			resp = RespParser.parse(resp, FeedbackReplyResp.class);
			// The entity is filled only when parsing succeeded. On failure resp carries the status
			// and no entity.
			if (resp.isSuccess()) {
				// The same raw JSON is parsed a second time, this time into FeedbackEntity.
				resp.setEntity(JsonUtil.toObject(resp.getHttpResult(), FeedbackEntity.class));
			}
			return resp;
		} finally {
			request.release();
		}
	}
}
