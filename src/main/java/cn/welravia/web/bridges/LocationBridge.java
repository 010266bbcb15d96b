package cn.welravia.web.bridges;

import android.content.Context;

import cn.welravia.web.IcityWebViewHelper;

/**
 * 定位桥接，返回给js的经纬度与地址
 */
public class LocationBridge {
	
	/**
	 * @return {"func_id":"3","issucced":"true|false",...}
	 */
	public String getLatitudeAndLongitude(Context context) {
		return new IcityWebViewHelper().getLatitudeAndLongitude(context);
	}
}
