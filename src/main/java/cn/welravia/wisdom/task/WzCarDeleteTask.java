/*
 * Deletes a saved car. setParams stores the car number, type, last-four code and result flag, and
 * doInBackground sends them with imsi and the account mobile. An exception yields a QueryWzCarResp
 * with status -1, and the request is released in finally.
 */
package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.Log;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.resp.QueryWzCarResp;

/**
 * @ps： 删除我的车辆
 * 
 */
public class WzCarDeleteTask extends BaseTask<Void, Void, Void> {

	public WzCarDeleteTask(HttpCallBack<BaseResp> iCall, Context context) {
		super(iCall, context);
	}

	private String carNo;
	private String carLast4Code;
	private String carType;
	private String resultFlag;

	/**
	 * The argument order differs from the field order: type comes second and the last-four code
	 * third, so callers must pass them in that order.
	 */
	public void setParams(String car_code, String car_type,String last4_code,String _resultFlag) {
		carNo = car_code;
		carLast4Code = last4_code;
		carType = car_type;
		resultFlag = _resultFlag;

	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		
		HttpRequest request = new HttpRequest(QueryWzCarResp.class);
		BaseResp resp = null;
		
		String imsi = AppHelper.getMobileIMSI(mContext);
		String mobile = AccountMgr.getInstance().getMobile(mContext);
		
		// Parameters are added before the try, so only the request itself is covered by the catch.
		request.addParameter("imsi", imsi);	
		request.addParameter("mobile", mobile);	
		request.addParameter("carNo", carNo);
		request.addParameter("carLast4Code", carLast4Code);
		request.addParameter("carType", carType);
		request.addParameter("resultFlag", resultFlag);
		
		try {
			resp = request.execute(Constants.UrlConfig.URL_WZ_DELETE);
		} catch (Exception e) {
			Log.e("获取违章车辆信息异常",e);
			resp = new QueryWzCarResp();
			resp.setStatus("-1");
		}finally{
			request.release();
		}
		return resp;
	}



}
