package cn.welravia.external.shoot.task;

import cn.welravia.base.BaseTask;
import cn.welravia.external.shoot.common.UrlConfig;
import cn.welravia.external.shoot.resp.ShootResp;
import cn.welravia.external.shoot.utils.Parameters;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;

/**
 * 取一页随手拍
 */
public class ShootListTask extends BaseTask<Void, Void, ShootListTask> {

	/** 最新 */
	public static final String TYPE_NEW = "new";
	/** 最热 */
	public static final String TYPE_HOT = "hot";
	/** 我的 */
	public static final String TYPE_MY = "my";

	private Parameters params = new Parameters();

	public ShootListTask(HttpCallBack<ShootResp> callBack) {
		super(callBack);
	}

	/**
	 * @param type 列表类型
	 * @param mobile 本机号码（我的随手拍）
	 * @param currentPage 页码，从1开始
	 */
	public void setParams(String type, String mobile, String cityCode, int currentPage, int pageNumber) {
		// Appends, so make one call per task. A null mobile goes out as an empty string.
		params.add("type", type);
		params.add("mobile", mobile);
		params.add("cityCode", cityCode);
		// Page values are sent as decimal text, e.g. currentPage 2 becomes "2".
		params.add("currentPage", String.valueOf(currentPage));
		params.add("pageNumber", String.valueOf(pageNumber));
	}

	@Override
	protected BaseResp doInBackground(Void... p) {
		return ShootRequest.post(ShootResp.class, UrlConfig.URL_SHOOT_LIST, params);
	}
}
