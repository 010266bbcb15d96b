/*
 * Loads the cities of one province in the background into list, using the shared client. It
 * reports FAIL if the request throws and SUCCESS otherwise.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.request.CityRequest;
import com.welravia.zhcity.response.CityResponse;

import java.util.ArrayList;
import java.util.List;

public class CityTask extends CommonAsyncTask{

	private List<AreaEntity> list = new ArrayList<AreaEntity>();
	

	public CityTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// params[0] must be the province id as a String. The cast happens outside the try block,
		// so a wrong type throws rather than returning FAIL.
		String provinceId = (String)params[0];
		CityRequest req = new CityRequest();
		CityResponse response;
		
		try {
			req.setProvinceId(provinceId);
			
			response = client.execute(req);
			// No response or no areas leaves list empty, yet the task still returns SUCCESS.
			if(response!=null && response.getAreas()!=null ){
				list.addAll(response.getAreas());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		
		return AsyncUpdate.SUCCESS;
	}

	public List<AreaEntity> getList() {
		return list;
	}

	public void setList(List<AreaEntity> list) {
		this.list = list;
	}
}
