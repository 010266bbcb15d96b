/*
 * Fetches the province list with one ProvinceRequest into a list that callers read through getList
 * after the task finishes; no shared state is touched. The result is 1 on success, including a
 * null response or null areas, which leave the list empty, and 0 only when an exception is thrown.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.request.ProvinceRequest;
import com.welravia.zhcity.response.ProvinceResponse;

import java.util.ArrayList;
import java.util.List;

public class ProvinceTask extends CommonAsyncTask {
	private List<AreaEntity> list =  new ArrayList<AreaEntity>();
	public ProvinceTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		ProvinceRequest req = new ProvinceRequest();
		try {
			ProvinceResponse response = client.execute(req);
			if(null!=response&&null!=response.getAreas()){
				list.addAll(response.getAreas());
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}
	public List<AreaEntity> getList() {
		return list;
	}
	public void setList(List<AreaEntity> list) {
		this.list = list;
	}

}
