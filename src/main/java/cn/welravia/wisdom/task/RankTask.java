/*
 * Requests the click-ranking list for the current city and parses the raw body into
 * SubMenuItemEntity items. City code and imsi are read once in the constructor. On success the
 * item list, status and desc from the Gson-parsed CommonEntity are copied onto the RankResp, and
 * any exception yields status -1.
 */
package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.wisdom.entity.CommonEntity;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.resp.RankResp;
import cn.welravia.wisdom.utils.MenuUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * ps :获取点击排行最终执行类
 * 
 */
public class RankTask extends BaseTask<Void, Void, Void> {

	private String cityCode;
	private String imsi;

	public RankTask(HttpCallBack<RankResp> iCall, Context context) {
		super(iCall, context);
		cityCode = MenuUtil.getCityCode(context);
		imsi = AppHelper.getMobileIMSI(mContext);
	}

	protected BaseResp doInBackground(Void... params) {
		HttpRequest request = new HttpRequest(RankResp.class);
		RankResp resp = new RankResp();
		try {
			request.addParameter("os_type", "1");
			request.addParameter("city_code", cityCode);
			request.addParameter("imsi", imsi);	
			resp = (RankResp) request.execute(Constants.UrlConfig.URL_RANK);

			if (resp.isSuccess()) {
				String result = resp.getHttpResult();
				// 解析返回信息
				CommonEntity<SubMenuItemEntity> map = parseToKeyWordInfo_menu(result);
				// Gson returns null for an empty body; the response then keeps the status set by
				// the request.
				if(map != null){
					resp.setList(map.getItem_list());
					resp.setStatus(map.getStatus());
					resp.setDesc(map.getDesc());
				}
			}
		} catch (Exception e) {
			// resp is null here when execute returned null and the isSuccess call threw, so a
			// fresh object is made before marking -1.
			if (resp == null) {
				resp = new RankResp();
			}
			resp.setStatus("-1");
		} finally {
			request.release();
		}
		return resp;
	}

	public static CommonEntity<SubMenuItemEntity> parseToKeyWordInfo_menu(String result) {

		// The anonymous TypeToken subclass keeps the generic argument, so Gson builds
		// SubMenuItemEntity elements instead of plain maps.
		Type type = new TypeToken<CommonEntity<SubMenuItemEntity>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.fromJson(result, type);

	}
}
