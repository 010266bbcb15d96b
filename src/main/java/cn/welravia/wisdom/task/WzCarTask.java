package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.resp.QueryWzCarResp;

/**
 * @ps： 查询车辆违章，返回内容由WzCarInfoBo解析
 */
public class WzCarTask extends BaseTask<Void, Void, QueryWzCarResp> {

	private String carNo;
	private String carType;
	private String carLast4Code;

	public WzCarTask(HttpCallBack<QueryWzCarResp> call, Context context) {
		super(call, context);
	}

	/**
	 * Call before the task runs; the three fields are sent under the same parameter names.
	 */
	public void setParams(String carNo, String carType, String carLast4Code) {
		this.carNo = carNo;
		this.carType = carType;
		this.carLast4Code = carLast4Code;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest<QueryWzCarResp> request = new HttpRequest<QueryWzCarResp>(QueryWzCarResp.class);
		try {
			// The IMSI and stored mobile are read on the background thread each time the task
			// runs, not when setParams is called.
			request.addParameter("imsi", AppHelper.getMobileIMSI(mContext));
			request.addParameter("mobile", AccountMgr.getInstance().getMobile(mContext));
			request.addParameter("carNo", carNo);
			request.addParameter("carType", carType);
			request.addParameter("carLast4Code", carLast4Code);
			QueryWzCarResp resp = request.execute(Constants.UrlConfig.URL_WZ_QUERY);
			// 返回 {status, desc, carNo, carType, MSG, carWZInfo:[...]}
			return RespParser.parse(resp, QueryWzCarResp.class);
		} finally {
			// Runs in finally, so the request is released even when execute or parsing throws.
			request.release();
		}
	}
}
