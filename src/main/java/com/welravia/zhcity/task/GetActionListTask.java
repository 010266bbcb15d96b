/*
 * Fetches the action list for a city and type code into list. On the UI thread it then copies list
 * into the shared Constants.actionList before notifying the listener.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.request.ActionsRequest;
import com.welravia.zhcity.response.ActionsResponse;

import java.util.ArrayList;
import java.util.List;

public class GetActionListTask extends CommonAsyncTask{

	private List<ActionEntity> list = new ArrayList<ActionEntity>();
	

	public GetActionListTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		String cityId = (String)params[0];
		// params order is city id, then type code, both Strings.
		String typeCode = (String)params[1];
		ActionsRequest arq = new ActionsRequest();
		ActionsResponse response;
		
		try {
			arq.setCityId(cityId);
			arq.setTypeCode(typeCode);
			
			response = client.execute(arq);
			// If response is null, this call throws inside the try block and the task returns
			// FAIL.
			if(response.getActions()!=null&&response.getActions().size()>0){
				list.addAll(response.getActions());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		
		return AsyncUpdate.SUCCESS;
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Also runs on FAIL, so a failed fetch leaves the shared list empty. It runs before super,
		// so the listener already sees the new contents.
		Constants.actionList.clear();
		Constants.actionList.addAll(list);
		super.onPostExecute(result);
	}

	public List<ActionEntity> getList() {
		return list;
	}

	public void setList(List<ActionEntity> list) {
		this.list = list;
	}
}
