/*
 * Requests playback details for one camera through a PlayRequest built from positional arguments,
 * the network type, and the area and device identifiers held on the application object. The
 * response is kept for callers via getResponse; the task result is 1 only when its trimmed return
 * code equals "1", else 0.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.net.NetworkHttpManager;
import com.welravia.zhcity.request.PlayRequest;

public class GetPlayInfoTask extends CommonAsyncTask {
	private FFCSResponse response;

	public GetPlayInfoTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
	}
	@Override
	protected Integer doInBackground(Object... params) {
		PlayRequest arq = new PlayRequest();
		// Params order: Integer eye id, Integer streaming type, Integer plid, Long timestamp, Long
		// type code, Long action id, Integer request flag; a mismatched type throws here, outside
		// the try.
		int globalEyeId = ((Integer)params[0]).intValue();
		int streamingType = ((Integer)params[1]).intValue();
		int plid =  ((Integer)params[2]).intValue();
		long timestampId =  ((Long)params[3]).longValue();
		Long typeCode =  ((Long)params[4]);
		Long actionId =  ((Long)params[5]);
		int reqFlag = ((Integer)params[6]).intValue();
		int netType = 0;
		if(NetworkHttpManager.isWap()){
			netType = 1;
		}
		System.out.println("typeCode:"+typeCode);
		try {
			arq.setGeyeId(globalEyeId);
			arq.setTypeCode(typeCode);
			arq.setActionId(actionId);
			arq.setReqFlag(reqFlag);
			arq.setStreamingType(streamingType);
			arq.setPlid(plid);
			arq.setTimestampId(timestampId);
			arq.setNetType(netType);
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
