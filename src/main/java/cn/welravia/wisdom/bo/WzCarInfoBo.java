/*
 * Fetches and deletes traffic-violation records for a vehicle. getWzCarInfos() runs WzCarTask with
 * this object as its callback. call() parses the successful JSON result into a WzCarEntity, stores
 * the converted record through WzCarInfoService, attaches the entity to the response and forwards
 * it to the constructor's callback. deleteCar() runs WzCarDeleteTask and passes the result to the
 * callback given for that deletion. Both requests share carLast4Code.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.widget.Toast;

import cn.welravia.base.BaseBo;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.notify.WzCarEntity;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.resp.QueryWzCarResp;
import cn.welravia.wisdom.sqlite.model.WzCarInfo;
import cn.welravia.wisdom.sqlite.service.WzCarInfoService;
import cn.welravia.wisdom.task.WzCarDeleteTask;
import cn.welravia.wisdom.task.WzCarTask;

public class WzCarInfoBo extends BaseBo implements HttpCallBack<QueryWzCarResp> {

	private HttpCallBack<QueryWzCarResp> iCall;
	private HttpCallBack<BaseResp> iCallBack;
	/**
	 * Saved when a request starts and read in call(); if requests overlap, the value from the
	 * latest request is used.
	 */
	private String carLast4Code;

	public WzCarInfoBo(Activity activity, HttpCallBack<QueryWzCarResp> iCall) {
		super(activity);
		this.iCall = iCall;
	}

	/**
	 * 拉取车辆违章信息
	 * 
	 * @param carNo
	 * @param carType
	 * @param carLast4Code
	 */
	public void getWzCarInfos(String carNo, String carType, String carLast4Code) {
		WzCarTask task = new WzCarTask(this, mActivity);
		this.carLast4Code = carLast4Code;
		task.setParams(carNo, carType, carLast4Code);
		task.execute();

	}

	/**
	 * 删除违章车辆
	 * 
	 * @param carNo
	 * @param carType
	 * @param carLast4Code
	 */
	public void deleteCar(String carNo, String carType, String carLast4Code,
			WzCarInfo car, HttpCallBack<BaseResp> iCallBack) {
		this.iCallBack = iCallBack;
		WzCarDeleteTask task = new WzCarDeleteTask(new deleteCallBack(),
				mActivity);
		this.carLast4Code = carLast4Code;
		task.setParams(carNo, carType, carLast4Code, "1");
		task.execute();

	}

	/**
	 * 返回结果，map违章数据
	 */
	@Override
	public void call(QueryWzCarResp resp) {

		// A failed query is not forwarded, so the caller's callback gets no response at all.
		if (resp.isSuccess()) {
			// 解析违章Json
			String jsonStr = resp.getHttpResult();
			WzCarEntity wz = JsonUtil.toObject(jsonStr, WzCarEntity.class);
			// The last-four code stored by the latest request is applied to the parsed entity
			// before it is saved.
			wz.setCarWZInfoCount(carLast4Code);
			// 保存违章数据
			String cityCode = MenuMgr.getInstance().getCityCode(mActivity);
			WzCarInfoService wzCarInfoService = WzCarInfoService
					.getInstance(mActivity);
			WzCarInfo wci = WzCarInfo.converter(wz, cityCode);
			// The record is saved only when conversion yields an object with a non-empty car
			// number; the caller still receives the response either way.
			if (wci != null && !StringUtil.isEmpty(wci.getCarNo())) {
				wzCarInfoService.update(wci);
			}

			resp.setEntity(wz);
			iCall.call(resp);
		}
	}

	class deleteCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			try {
				// Only status "0" reaches the caller's callback; any other status, or any
				// exception such as a null status, shows the deletion-failed toast instead.
				if (response.getStatus().equals("0")) {
					iCallBack.call(response);
				} else {
					Toast.makeText(mActivity, "删除失败,请检查网络", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				Log.e("Exception:" + e);
				e.printStackTrace();
				Toast.makeText(mActivity, "删除失败,请检查网络", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

}
