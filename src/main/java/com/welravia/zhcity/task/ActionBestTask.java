/*
 * Fetches ActionEntity items for a city and type code on a background thread and gathers them in
 * list. The request goes through the client shared from CommonAsyncTask. Any exception yields
 * FAIL, and every other outcome yields SUCCESS.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.request.ActionBestRequest;
import com.welravia.zhcity.response.ActionBestResponse;

import java.util.ArrayList;
import java.util.List;

public class ActionBestTask extends CommonAsyncTask{

	private List<ActionEntity> list = new ArrayList<ActionEntity>();
	

	public ActionBestTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// params must hold the city id and then the type code, both Strings. These casts run
		// before the try block, so a wrong argument throws instead of returning FAIL.
		String cityId = (String)params[0];
		String codeId = (String)params[1];
		ActionBestRequest arq = new ActionBestRequest();
		ActionBestResponse response;
		
		try {
			arq.setCityId(cityId);
			arq.setTypeCode(codeId);
			response = client.execute(arq);
			// A null response or action list leaves list empty but still returns SUCCESS.
			if(response!=null && response.getActions()!=null ){
				list.addAll(response.getActions());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		
		return AsyncUpdate.SUCCESS;
	}

	public List<ActionEntity> getList() {
		return list;
	}

	public void setList(List<ActionEntity> list) {
		this.list = list;
	}
}
