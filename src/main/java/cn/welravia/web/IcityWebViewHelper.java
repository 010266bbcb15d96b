/*
 * Serves native features that a web page calls from script: it starts the camera, album, contact
 * picker and sharing screens, reads login data from shared preferences, gets a network location,
 * and shows alerts. It also places SMS and calls, and sends two broadcast actions. The methods
 * that report back build flat JSON strings by hand. Each string has a fixed func_id (2 user, 3
 * location, 6 SMS, 8 share) and an issucced value of the string "true" or "false". Exceptions are
 * logged and never rethrown; the methods that return a string turn them into the "false" form.
 */
package cn.welravia.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Environment;

import cn.welravia.lbs.Address;
import cn.welravia.lbs.LocationUtils;
import cn.welravia.tools.AlertHelper;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.tools.SystemCallUtil;

import org.json.JSONObject;

/**
 * 易城综合版 特有的js本地功能
 * 
 */
public class IcityWebViewHelper {
	 // 拍照
	 public void camera(Activity activity) {
		 // The photo target lies under the external storage root, and showSelect builds the same
		 // path, so the two must change together.
		 String filePath =Environment.getExternalStorageDirectory().getPath()+ "/wisdomcity/tmp";
		 SystemCallUtil.camera(activity,filePath);
	 }
	// 相册
	 public void photoAlbum(Activity activity){
		 SystemCallUtil.photoAlbum(activity);
	 }
	// 选择照片或拍摄
	 public void showSelect(Activity activity){
		 String filePath =Environment.getExternalStorageDirectory().getPath()+ "/wisdomcity/tmp"; 
		 SystemCallUtil.showSelect(activity,filePath);
	 }
   //  获取用户信息
	 public String getUserImformation(Context context){
		 String jsonString = "";
		 // Login depends only on whether k_is_login is empty; any non-empty stored value counts as
		 // logged in.
		 if (StringUtil.isEmpty(SharedPreferencesUtil.getValue(context,"k_is_login"))) {
			 jsonString = "{\"func_id\":\"2\",\"issucced\":\"false\",\"username\":\"\",\"phone\":\"\",\"city\":\"\"}";
			} else {
				String username = SharedPreferencesUtil.getValue(context,"k_phone_number");
				// The stored phone number is reported both as username and as phone.
				String phone = username;
				String city = SharedPreferencesUtil.getValue(context,"k_local_city_code");
				jsonString = "{\"func_id\":\"2\",\"issucced\":\"true\",\"username\":\""+username+"\",\"phone\":\""+phone+"\",\"city\":\""+city+"\"}";
			}
		 return jsonString;	
	 }
	//  获取GPS
	 public String getLatitudeAndLongitude(Context context){
		String json = "";
		try {
			// This uses only a network-based fix; a null location gives the "false" result.
			Location loc = LocationUtils.getLocationByNetwork(context);
			if(loc != null){
				// The location extras must carry an Address under k_address; if the extras or the
				// address are missing, an exception is thrown, caught below, and the "false"
				// result is returned.
				Address address = (Address) loc.getExtras().getSerializable("k_address");
				json = "{\"func_id\":\"3\",\"issucced\":\"true\","
						+ "\"lng\":\""+loc.getLongitude()+"\","
						+ "\"lat\":\""+loc.getLatitude()+"\","
						+ "\"country\":\""+address.getCountry()+"\","
						+ "\"region\":\""+address.getRegion()+"\","
						+ "\"city\":\""+address.getCity()+"\"}";
			}else {
				 json = "{\"func_id\":\"3\",\"issucced\":\"false\"}";
			}
		} catch (Exception e) {
			Log.e("Exception" + e);
			json = "{\"func_id\":\"3\",\"issucced\":\"false\"}";
		}
		return json;
	 }
	//  alert框显示
	 public void showAlert(Context context,String info){
		// Both title and info keys are required; if either is missing, getString throws and only a
		// log line is written.
		JSONObject json = JsonUtil.parseJSON(info);
		try {
			String title =json.getString("title");
			 String message =json.getString("info");
			 AlertHelper.showMessage(context,title, message, null);
		} catch (Exception e) {
			Log.e("Exception : "+e);
	    }
	 }
	//  发送短信
	 public String sendSMS(Context context,String num_msg){
		 String json = "";
		try {
			String num = "";
			String msg = "";
			// Two input forms are accepted: text starting with sms: gives only a number with an
			// empty message, e.g. "sms:12345" gives "12345"; anything else must be JSON with
			// phone_num and content.
			if (num_msg.indexOf("sms:") == 0) {
				num = num_msg.replaceAll("sms:", "");
			} else {
				 JSONObject jsonObject = JsonUtil.parseJSON(num_msg);
				 num = jsonObject.getString("phone_num");
				 msg = jsonObject.getString("content");
			}
			SystemCallUtil.sendSMS(context,num,msg);
			json ="{\"func_id\":\"6\",\"issucced\":\"true\"}";
		} catch (Exception e) {
			Log.e("Exception" + e);
			json ="{\"func_id\":\"6\",\"issucced\":\"false\"}";
		}
		return json;
	 }
	// 拨打电话
	 public void callPhone(Context context,String phoneNum){
		try {
			if(phoneNum.indexOf("tel:") == 0||phoneNum.indexOf("wtai://wp/mc;")==0){
				phoneNum = phoneNum.replace("wtai://wp/mc;", "");
				phoneNum = phoneNum.replace("tel:", "");
			 }else{
			JSONObject jsonObject = JsonUtil.parseJSON(phoneNum);
			phoneNum = jsonObject.getString("tel");		
			}
			SystemCallUtil.callPhone(context,phoneNum);
		} catch (Exception e) {
			Log.e("Exception" + e);
		}
	 }
	//  分享
	 public String share(Context context,String info){
	   String json = "";	
	  try {	
		JSONObject jsonObject = JsonUtil.parseJSON(info);	
	    String title = jsonObject.getString("title");
		String content = jsonObject.getString("content");
		Intent intent = new Intent();
		// The target activity is resolved from a class name string; if it can't be started, the
		// exception is caught and the "false" result is returned.
		intent.setClassName(context,"cn.welravia.wisdom.city.SMSShareActivity");	
		intent.putExtra("k_icity_share_title", title);
		intent.putExtra("k_icity_share_content", content);
		context.startActivity(intent);
		json ="{\"func_id\":\"8\",\"issucced\":\"true\"}";
	  } catch (Exception e) {
			Log.e("Exception" + e);
			json ="{\"func_id\":\"8\",\"issucced\":\"false\"}";
	  }
	  return json;	  
	}
	//  获取通讯录
	 public void getPhone(Activity activity){
		Intent intent = new Intent();
		intent.setClassName(activity,"cn.welravia.wisdom.city.SelectContactActivity");
	    // The chosen contacts come back through the activity's onActivityResult under request code
	    // 1.
	    activity.startActivityForResult(intent, 1);		
	 }
	 /**
	    *  开通业务受理界面
		* @param json
		*/  
	public void openClass(Context context,String json){
	 	   Intent intent= new Intent();
	 	   // These are implicit broadcasts with bare action strings, so only a receiver registered
	 	   // for openClass or openPlayer reacts; nothing is returned to the page.
	 	   intent.setAction("openClass");
		   intent.putExtra("json", json);
		   context.sendBroadcast(intent);  
	 }
	/**
	 *  播放视频
	 * @param url
	 */  
	public void openPlayer(Context context,String url){
		//实例化Intent
		   Intent intent= new Intent();  
		   intent.setAction("openPlayer");
		   intent.putExtra("url", url);
		   context.sendBroadcast(intent);  
	} 
}
