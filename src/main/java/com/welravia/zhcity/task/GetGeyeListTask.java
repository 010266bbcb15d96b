/*
 * Loads the geye list for a city, type code and name into the application-wide nearbyList, keeping
 * only entries with usable coordinates. A kept entry gets a distance from the current city
 * coordinates when both of those are positive. onPostExecute then sorts nearbyList before
 * notifying the listener.
 */
package com.welravia.zhcity.task;

import android.content.Context;

import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.client.Constants;
import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.request.GeyeListRequest;
import com.welravia.zhcity.response.GeyeListResponse;

import java.util.Collections;
import java.util.Comparator;

public class GetGeyeListTask extends CommonAsyncTask{
	private float lat = 0f;
	private float lon  = 0f;
	private SurfingSceneApp app;
	public GetGeyeListTask(AsyncUpdate asyncUpdate, Context context,int asyncUpdateType) {
		super(asyncUpdate, context,asyncUpdateType);
		MySharedPreferences preferences = new MySharedPreferences(context);
		app = (SurfingSceneApp)context.getApplicationContext();
		// Cleared in the constructor, so building a new task empties results that another task or
		// screen may still be using.
		app.nearbyList.clear();
		lat = preferences.getFloatConfig("Current_City_Latitude");
		lon = preferences.getFloatConfig("Current_City_Longitude");
	}

	@Override
	protected Integer doInBackground(Object... params) {
		String cityId = (String)params[0];
		String typeCode = (String)params[1];
		// params order is city id, type code, then name, all Strings.
		String puName = (String)params[2];
		GeyeListRequest glr = new GeyeListRequest();
		GeyeListResponse response;
		
		try {
			glr.setCityId(cityId);
			glr.setTypeCode(typeCode);
			glr.setPuName(puName);
			response = client.execute(glr);
			if(response.getGeyes()!=null&&response.getGeyes().size()>0){
				for (GlobalEyeEntity globalEyeEntity : response.getGeyes()) {
					// Entries failing this check are dropped entirely instead of being listed at
					// the end.
					if(globalEyeEntity.getLatitude()!=null&& globalEyeEntity.getLongitude()!=null
							&&!globalEyeEntity.getLatitude().trim().equals("") && !globalEyeEntity.getLongitude().trim().equals("") 
							&&!globalEyeEntity.getLatitude().trim().equals("0") && !globalEyeEntity.getLongitude().trim().equals("0")){
						Double eLat = Double.valueOf(globalEyeEntity.getLatitude());
						Double eLon = Double.valueOf(globalEyeEntity.getLongitude());
							// Non-positive stored coordinates skip the distance. For example, a
							// latitude of -12.5 leaves every entry without one, and the stable
							// sort keeps arrival order. The values above are still parsed, so bad
							// text still ends in FAIL.
							if(lat>0&&lon>0)
							globalEyeEntity.setDistanct(Constants.getDistance(lat, lon, eLat, eLon));
						app.nearbyList.add(globalEyeEntity);
					}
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
		// Emptied here but never refilled; the results live only in app.nearbyList.
		Constants.geyeList.clear();
		Comparator<GlobalEyeEntity> com1 = new Comparator<GlobalEyeEntity>() {
			public int compare(GlobalEyeEntity arg0, GlobalEyeEntity arg1) {
				// Entries without a distance sort after those with one.
				int i = 0;
				if (arg0.getDistanct() != null && arg1.getDistanct() != null) {
					// Numeric order by distance: 1.2 against 3.5 gives a negative value, so the
					// 1.2 entry comes first.
					i = arg0.getDistanct().compareTo(arg1.getDistanct());
				} else if (arg0.getDistanct() != null) {
					i = -1;
				} else if (arg1.getDistanct() != null) {
					i = 1;
				}
				return i;
			}
		};
		//按从近到远排序
		Collections.sort(app.nearbyList,com1);
		super.onPostExecute(result);
	}
}
