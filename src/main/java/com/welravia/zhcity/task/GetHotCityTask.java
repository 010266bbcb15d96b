/*
 * Fetches hot cities with one HotAreaRequest into a private buffer, returning 1 on success or 0 on
 * any exception, and then on completion republishes them into the shared Constants.hotCityList
 * before passing the result to the base class.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.request.HotAreaRequest;
import com.welravia.zhcity.response.HotAreaResponse;

import java.util.ArrayList;
import java.util.List;

public class GetHotCityTask extends CommonAsyncTask {
	private List<AreaEntity> list =  new ArrayList<AreaEntity>();
	public GetHotCityTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		HotAreaRequest har = new HotAreaRequest();
		try {
			HotAreaResponse response = client.execute(har);
				if(null!=response.getArea()){
					list.addAll(response.getArea());
				}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}
	@Override
	protected void onPostExecute(Integer result) {
		// Cleared even on failure, so a failed fetch leaves the shared list empty rather than
		// stale.
		Constants.hotCityList.clear();   
		if(result.intValue() == 1){
			Constants.hotCityList.addAll(list);
		}

		super.onPostExecute(result);
	}

}
