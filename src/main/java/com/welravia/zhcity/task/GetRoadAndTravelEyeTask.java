/*
 * Loads camera entries for a city, type code and name, and splits them into those with a distance
 * from the stored current-city position and those without. On completion both are republished into
 * the shared Constants.geyeList, nearest first, then the rest in server order. The position is
 * read once in the constructor, so it must be saved before the task is created.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.request.GeyeListRequest;
import com.welravia.zhcity.response.GeyeListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetRoadAndTravelEyeTask extends CommonAsyncTask {
	private List<GlobalEyeEntity> distanctList =  new ArrayList<GlobalEyeEntity>();
	private List<GlobalEyeEntity> noneDistanctList =  new ArrayList<GlobalEyeEntity>();
	/**
	 * A stored value of 0 or below disables distance calculation for every entry.
	 */
	private float lat = 0;
	private float lon = 0;
	
	public GetRoadAndTravelEyeTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
		MySharedPreferences mySharedPreferences = new MySharedPreferences(context);
		lat = mySharedPreferences.getFloatConfig("Current_City_Latitude");
		lon = mySharedPreferences.getFloatConfig("Current_City_Longitude");
	}

	@Override
	protected Integer doInBackground(Object... params) {
		// Params are three Strings in order: city id, type code, name filter.
		String cityId = (String)params[0];
		String typeCode = (String)params[1];
		String puName = (String)params[2];
		GeyeListRequest grq = new GeyeListRequest();
		try {
			grq.setCityId(cityId);
			grq.setTypeCode(typeCode);
			grq.setPuName(puName);
			GeyeListResponse response = client.execute(grq);
				if(null!=response.getGeyes()&&response.getGeyes().size()>0){
					if(response.getGeyes().size()>0){
						for (GlobalEyeEntity globalEyeEntity : response.getGeyes()) 
						{
							if(null!=globalEyeEntity.getLatitude()&&null!=globalEyeEntity.getLongitude()){
								// Coordinates arrive as strings; a non-numeric one throws, is
								// caught below, and the task returns 0 with an empty shared list.
								Double eLat =  Double.valueOf(globalEyeEntity.getLatitude());//纬度
								
								Double eLon =  Double.valueOf(globalEyeEntity.getLongitude());//经度
								System.out.println(globalEyeEntity.getPuName()+":"+"经度:"+eLat+",纬度:"+eLon);
								if(lat>0&&lon>0){
									System.out.println("============");
								}
								// Example: stored 24.5/118.1 and an eye at "24.4"/"118.0" gets a
								// distance; an eye at "0"/"118.0", or any eye while the stored
								// position is 0, goes to noneDistanctList.
								if(eLat!=0&&eLon!=0&&lat>0&&lon>0){
									double distanct = Constants.getDistance(lat, lon, eLat,eLon);
									globalEyeEntity.setDistanct(distanct);
									distanctList.add(globalEyeEntity);
								}else{
									noneDistanctList.add(globalEyeEntity);
								}
							}else{
								noneDistanctList.add(globalEyeEntity);
							}
						}
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}
	@Override
	protected void onPostExecute(Integer result) {
		Constants.geyeList.clear();   
		if(result.intValue() == 1){
			// Orders ascending by distance so the nearest eye comes first.
			Comparator<GlobalEyeEntity> com1 = new Comparator<GlobalEyeEntity>() {
				public int compare(GlobalEyeEntity lhs, GlobalEyeEntity rhs) {
					if(lhs.getDistanct() == null || rhs.getDistanct() == null
							|| lhs.getDistanct() < rhs.getDistanct())
					{
						return -1;
					}
					else if(lhs.getDistanct().doubleValue() == rhs.getDistanct().doubleValue())
					{
						return 0;
					}
					else if(lhs.getDistanct() > rhs.getDistanct())
					{
						return 1;
					}
					return -1;
				}
			};
			// A sort failure is only printed; the list is then published in whatever order it has.
			try {
				 Collections.sort(distanctList, com1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Constants.geyeList.addAll(distanctList);
			Constants.geyeList.addAll(noneDistanctList);
			distanctList.clear();
			distanctList = null;
			noneDistanctList.clear();
			noneDistanctList = null;
		}

		super.onPostExecute(result);
	}
	/**
	 * Returns the shared static list, not a per-task copy, so it reflects the last published
	 * result.
	 */
	public List<GlobalEyeEntity> getList(){
		return Constants.geyeList;
	}

}
