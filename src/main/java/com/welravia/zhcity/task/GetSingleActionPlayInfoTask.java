/*
 * Requests playback details for a single action with a SingleActionPlayRequest, adding the user's
 * area and device identifiers from the application object to four positional arguments. The
 * response is kept for getResponse, and the task result is 1 only when its trimmed return code
 * equals "1".
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.request.SingleActionPlayRequest;

public class GetSingleActionPlayInfoTask extends CommonAsyncTask {
	private FFCSResponse response;

	public GetSingleActionPlayInfoTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
	}
	@Override
	protected Integer doInBackground(Object... params) {
		SingleActionPlayRequest arq = new SingleActionPlayRequest();
		// Params order: Long action id, Integer streaming type, Integer plid, Long timestamp; a
		// wrong type throws before the try and is not caught here.
		Long actionId =  ((Long)params[0]);
		int streamingType = ((Integer)params[1]).intValue();
		int plid =  ((Integer)params[2]).intValue();
		long timestampId =  ((Long)params[3]).longValue();
		try {
			arq.setActionId(actionId);
			arq.setStreamingType(streamingType);
			arq.setPlid(plid);
			arq.setTimestampId(timestampId);
			if(null!=SurfingSceneApp.surfingSceneApp.areaEntity){
				arq.setUserProvinceId(SurfingSceneApp.surfingSceneApp.areaEntity.getParentCode());
				arq.setUserCityId(SurfingSceneApp.surfingSceneApp.areaEntity.getAreaCode());
			}else{
				arq.setUserProvinceId("100000");
				arq.setUserCityId("100000");
			}
			arq.setImsi(SurfingSceneApp.surfingSceneApp.imsi);
			arq.setImei(SurfingSceneApp.surfingSceneApp.imei);
			response = client.execute(arq);
			if (null!=response&&response.getReturnCode().trim().equals("1")) {
				return 1;
			}else{
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	public FFCSResponse getResponse() {
		return response;
	}

	public void setResponse(FFCSResponse response) {
		this.response = response;
	}
	
}
