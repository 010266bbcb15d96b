/*
 * Holds shared settings for the road-condition screens: the asset page and its script function
 * names, handler message codes, error codes, a timeout in milliseconds, the request URL and a
 * fallback position.
 */
package cn.welravia.external.road.common;

public class Constants {
    // 加载html
    public static String LOCATIONURL = "file:///android_asset/real_time_road_condition.html";
    // 纠偏markjs
    public static String CORRECTFUNC = "changeLatLng";
    // 返回的location
    public static String SHOWLOCATIONFUNC = "showLocation";
    // 纠偏信息用handler int值
    public static int CORRECTLOCATION = 101;
    /**
     * Paired with CORRECTLOCATION; the two codes must stay distinct for a handler to tell them
     * apart.
     */
    public static int DISPLAYLOCATION = 102;
    public static String NOGPS = "1";// 没有打开GPS
    public static String LOCATEERROR = "2";// 定位失败
    // 路况标题
    public static String ROADTITLE = "实时路况";

	// 连接超时
	public static int CONN_TIMEOUT = 10000;
	// 请求地址
	public static String URL = String.valueOf(cn.welravia.config.Constants.UrlConfig.GET_SERVER_ROOT_URL())
			+ "exter.shtml?serviceType=1056";

	// 默认位置
	public static double DEFAULLATITUDE = 26.11794;
	public static double DEFAULTLONGTITUDE = 119.325392;

}
