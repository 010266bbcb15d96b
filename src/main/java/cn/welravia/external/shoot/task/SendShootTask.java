package cn.welravia.external.shoot.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.external.shoot.common.UrlConfig;
import cn.welravia.external.shoot.resp.ShootResp;
import cn.welravia.external.shoot.utils.Parameters;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.SharedPreferencesUtil;

/**
 * 发布随手拍（图片已上传），审核后发布，回调收到ShootResp
 */
public class SendShootTask extends BaseTask<Void, Void, SendShootTask> {

	private Parameters params = new Parameters();

	public SendShootTask(HttpCallBack<BaseResp> callBack, Context context) {
		super(callBack, context);
	}

	/**
	 * 发布人为本机号码，城市为当前城市
	 */
	public void setParmas(String title, String content, String bigImageUrl, String smallImageUrl,
			String actionType) {
		// Appends to params, so call it once per task; repeated calls duplicate every field.
		params.add("title", title);
		params.add("content", content);
		params.add("bigImageUrl", bigImageUrl);
		params.add("smallImageUrl", smallImageUrl);
		params.add("actionType", actionType);
		// Phone number and city code are read from preferences here, not when the task runs. A
		// null value goes out as an empty string (see HttpRequest.addParameter).
		params.add("mobile", SharedPreferencesUtil.getValue(mContext, "k_phone_number"));
		params.add("cityCode", SharedPreferencesUtil.getValue(mContext, "k_local_city_code"));
	}

	@Override
	protected BaseResp doInBackground(Void... p) {
		// Posts to the fixed publish address. The images must already be uploaded and their URLs
		// passed in.
		return ShootRequest.post(ShootResp.class, UrlConfig.URL_SHOOT_SEND, params);
	}
}
