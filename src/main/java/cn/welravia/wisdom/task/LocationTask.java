/*
 * Background task that sends the latitude and longitude of a Location to URL_LOCATION, adding the
 * city name from an Address stored in its extras when one is there. It fills a LocationResp from
 * the JSON reply: the city name and code go into a CityEntity, and the reply's own status and desc
 * replace the response's. setParams must be called before the task runs; without a Location it
 * returns status "-1" and makes no request.
 */
package cn.welravia.wisdom.task;

import android.content.Context;
import android.location.Location;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.http.entity.Progress;
import cn.welravia.lbs.Address;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.entity.CityEntity;
import cn.welravia.wisdom.resp.LocationResp;

import org.json.JSONObject;

public class LocationTask extends BaseTask<Void, Progress, LocationResp> {
	
	private Address address;
	
	private Location loc;

	public LocationTask(HttpCallBack<LocationResp> iCall, Context context) {
		super(iCall, context);
	}
	
	/**
	 * 功能：设置参数
	 * @param loc
	 * @return void
	 */
	public void setParams(Location loc) {
		this.loc = loc;
	}

	@Override
	protected BaseResp doInBackground(Void... params) {

		// If execute throws, resp is still null here and null is returned, because the catch only
		// marks a non-null response.
		LocationResp resp = null;
		
		if(loc == null) {
			resp = new LocationResp();
			resp.setStatus("-1");
			return resp;
		}
		
		// Reads the Address stored in the Location's extras under "k_address"; when it is absent,
		// the city_name parameter is left out.
		this.address = (Address)loc.getExtras().getSerializable("k_address");
		
		// 声明LocationResp
		HttpRequest request = new HttpRequest(LocationResp.class);

		request.addParameter("lat", String.valueOf(loc.getLatitude()));
		request.addParameter("lng", String.valueOf(loc.getLongitude()));
		
		if(address != null)
			request.addParameter("city_name", address.getCity());

		try {

			String url = Constants.UrlConfig.URL_LOCATION;
			resp = (LocationResp) request.execute(url);
			if (resp.isSuccess()) {
				String result = resp.getHttpResult();
				if (!StringUtil.isEmpty(result)) {
					// getString throws JSONException if any of the four keys is missing, and the
					// catch then sets the status to "-1".
					JSONObject json = new JSONObject(result);
					String cityname = json.getString("city_name");
					String citycode = json.getString("city_code");
					String status = json.getString("status");
					String desc = json.getString("desc");
					CityEntity entity = new CityEntity();
					entity.setCitycode(citycode);
					entity.setCityname(cityname);
					entity.setStatus(status);
					// The status from the JSON body replaces the one execute set, so the caller
					// sees the server's own status and desc.
					resp.setStatus(status);
					resp.setDesc(desc);
					resp.setCityEntity(entity);
					// The original Location is attached so the caller gets the coordinates along
					// with the resolved city.
					resp.setLocation(loc);
				}
			}

		} catch (Exception e) {
			if(resp != null)
				resp.setStatus("-1");
		} finally {
			request.release();
		}
		
		return resp;
	}

}
