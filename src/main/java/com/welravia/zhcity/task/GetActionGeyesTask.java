/*
 * Fetches the geye entries of one action in a city and orders them by distance from the current
 * city coordinates kept in preferences. Entries with usable coordinates get a distance and go into
 * distanctList; the others go into noneDistanctList. After sorting, the second list is appended to
 * the first. getActionGeyeList therefore returns the placed entries sorted, followed by the
 * unplaced ones.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.request.ActionInfoRequest;
import com.welravia.zhcity.response.ActionInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetActionGeyesTask extends CommonAsyncTask{

	private List<GlobalEyeEntity> distanctList = new ArrayList<GlobalEyeEntity>();
	private List<GlobalEyeEntity> noneDistanctList = new ArrayList<GlobalEyeEntity>();
	private float lat = 0f;
	private float lon  = 0f;
	public GetActionGeyesTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
		MySharedPreferences preferences = new MySharedPreferences(context);
		// Read once when the task is built, so a later preference change does not affect this
		// task.
		lat = preferences.getFloatConfig("Current_City_Latitude");
		lon = preferences.getFloatConfig("Current_City_Longitude");
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// params[0] must be a Long action id and params[1] a String city id.
		Long actionId = (Long)params[0];
		String cityId = (String)params[1];
		ActionInfoRequest arq = new ActionInfoRequest();
		ActionInfoResponse response;
		
		try {
			arq.setActionId(actionId);
			arq.setCityId(cityId);
			response = client.execute(arq);
			if(response.getGeyes()!=null&&response.getGeyes().size()>0){
				for (GlobalEyeEntity globalEyeEntity : response.getGeyes()) {
					// Both coordinates must be non-null and, once trimmed, neither blank nor the
					// literal 0. For example, " 0 " trims to "0" and the entry goes to
					// noneDistanctList.
					if(globalEyeEntity.getLatitude()!=null&& globalEyeEntity.getLongitude()!=null
							&&!globalEyeEntity.getLatitude().trim().equals("") && !globalEyeEntity.getLongitude().trim().equals("") 
							&&!globalEyeEntity.getLatitude().trim().equals("0") && !globalEyeEntity.getLongitude().trim().equals("0")){
						GlobalEyeEntity nearEntity = globalEyeEntity;
						// Double.valueOf throws on non-numeric text, which ends the whole task
						// with FAIL.
						Double eLat = Double.valueOf(globalEyeEntity.getLatitude());
						Double eLon = Double.valueOf(globalEyeEntity.getLongitude());
						// Catches text such as "0.0" that passes the string test but parses to
						// zero.
						if(eLat!=0&&eLon!=0){
							nearEntity.setDistanct(Constants.getDistance(lat, lon, eLat, eLon));
							distanctList.add(nearEntity);
						}else{
							noneDistanctList.add(nearEntity);
						}
					}else{
						noneDistanctList.add(globalEyeEntity);
					}
				}
				Comparator<GlobalEyeEntity> com1 = new Comparator<GlobalEyeEntity>() {
					public int compare(GlobalEyeEntity arg0, GlobalEyeEntity arg1) {
						int i = -1;
						if (arg0.getDistanct() != null && arg1.getDistanct() != null) {
							if (arg0.getDistanct() < arg1.getDistanct()) {
								i = -1;
							} else if (arg0.getDistanct() == arg1.getDistanct()) {
								i = 0;
							} else if (arg0.getDistanct() > arg1.getDistanct()) {
								i = 1;
							}
						}
						return i;
					}
				};
				//按从近到远排序
				Collections.sort(distanctList,com1);
				// Unplaced entries are added after the sort, so they keep server order at the end
				// of the list.
				distanctList.addAll(noneDistanctList);
				noneDistanctList.clear();
				noneDistanctList = null;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		
		return AsyncUpdate.SUCCESS;
	}

	public List<GlobalEyeEntity> getActionGeyeList() {
		return distanctList;
	}
	public void setActionGeyeList(List<GlobalEyeEntity> actionGeyeList) {
		this.distanctList = actionGeyeList;
	}
	

}
