/*
 * Downloads all areas and copies each into a fresh AreaEntity stamped with its position. After
 * completion it replaces Constants.areasList and stores the areas in the local database.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.request.AreaRequest;
import com.welravia.zhcity.response.AreaResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAreasTask extends CommonAsyncTask{

	
	private List<AreaEntity> list = new ArrayList<AreaEntity>();
	
	public GetAreasTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
	}
	
	@Override
	protected Integer doInBackground(Object... params) {
		AreaRequest arq = new AreaRequest();
		AreaResponse myResponse;
		try {
			myResponse = client.execute(arq);
			if(myResponse.getArea()!=null){
				for(int i=0;i<myResponse.getArea().size();i++){
					AreaEntity entity = new AreaEntity();
					// cityIndex records server order: the first area gets 0, the third gets 2.
					entity.setCityIndex(i);
					entity.setAreaCode(myResponse.getArea().get(i).getAreaCode());
					entity.setAreaName(myResponse.getArea().get(i).getAreaName());
					entity.setParentCode(myResponse.getArea().get(i).getParentCode());
					list.add(entity);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Cleared even on FAIL, so a failed load empties the shared list. Only SUCCESS refills it.
		Constants.areasList.clear();
		if(result == AsyncUpdate.SUCCESS){
			Constants.areasList.addAll(list);
			if(list!=null&&list.size()>0){
				DatebaseHelp db = new DatebaseHelp(context);
				// This database write happens on the UI thread, and only when at least one area
				// came back.
				db.insertIntoAreasTable(list);
				db.close();
			}
		}
		super.onPostExecute(result);
	}
	
	
}
