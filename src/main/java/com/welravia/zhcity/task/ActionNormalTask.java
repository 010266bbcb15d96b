/*
 * Loads ActionEntity items for a city and type code in the background and collects them in list,
 * which callers read once the listener is told. It uses the shared client, mapping a thrown
 * exception to FAIL and anything else to SUCCESS.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.domain.ActionEntity;
import com.welravia.zhcity.request.ActionNormalRequest;
import com.welravia.zhcity.response.ActionNormalResponse;

import java.util.ArrayList;
import java.util.List;

public class ActionNormalTask extends CommonAsyncTask{

	private List<ActionEntity> list = new ArrayList<ActionEntity>();
	

	public ActionNormalTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// Expects the city id first and the type code second, both Strings. The casts sit outside
		// the try block, so bad params are not reported as FAIL.
		String cityId = (String)params[0];
		String codeId = (String)params[1];
		ActionNormalRequest arq = new ActionNormalRequest();
		ActionNormalResponse response;
		
		try {
			arq.setCityId(cityId);
			arq.setTypeCode(codeId);
			response = client.execute(arq);
			// Empty or missing data still ends in SUCCESS with list unchanged.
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
