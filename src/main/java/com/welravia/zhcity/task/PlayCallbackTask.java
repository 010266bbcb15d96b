/*
 * Reports the outcome of a playback to the server with one PlayCallbackRequest built from five
 * positional arguments, keeping the response for getResponse. The result is 1 whenever execute
 * returns without throwing, whatever the response contains.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.request.PlayCallbackRequest;

public class PlayCallbackTask extends CommonAsyncTask {
	private FFCSResponse response;

	public PlayCallbackTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
	}
	@Override
	protected Integer doInBackground(Object... params) {
		PlayCallbackRequest arq = new PlayCallbackRequest();
		// Params order: Integer eye id, Long timestamp id, Integer status, Integer sub-status,
		// Long play time.
		int globalEyeId = ((Integer)params[0]).intValue();
		long timestampId =  ((Long)params[1]).longValue();
		int playStatus = ((Integer)params[2]).intValue();
		int playSubStatus = ((Integer)params[3]).intValue();
		long playLongTime =  ((Long)params[4]).longValue();
		try {
			arq.setGeyeId(globalEyeId);
			arq.setTimestampId(timestampId);
			arq.setPlayStatus(playStatus);
			arq.setPlaySubStatus(playSubStatus);
			arq.setPlayLongTime(playLongTime);
			response = client.execute(arq);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}
	public FFCSResponse getResponse() {
		return response;
	}
	public void setResponse(FFCSResponse response) {
		this.response = response;
	}
	
}
