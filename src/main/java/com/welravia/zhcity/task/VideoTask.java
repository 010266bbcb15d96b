/*
 * Fetches the videos for one action with a VideoRequest into a list that callers read through
 * getList; the result is 1 when the call completes, 0 on any exception.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.domain.VideoEntiey;
import com.welravia.zhcity.request.VideoRequest;
import com.welravia.zhcity.response.VideoResponse;

import java.util.ArrayList;
import java.util.List;

public class VideoTask extends CommonAsyncTask {
	private List<VideoEntiey> list =  new ArrayList<VideoEntiey>();

	public VideoTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// The single param must be a Long action id; it is read before the try, so a wrong type is
		// not caught here.
		Long actionId =  ((Long)params[0]);
		VideoRequest vrq = new VideoRequest();
		try {
			vrq.setActionId(actionId);
			VideoResponse response = client.execute(vrq);
				if(null!=response.getVideos()){
					list.addAll(response.getVideos());
				}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}
	public List<VideoEntiey> getList() {
		return list;
	}
	public void setList(List<VideoEntiey> list) {
		this.list = list;
	}

}
