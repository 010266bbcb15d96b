/*
 * Wraps one SharedPreferences instance with typed getters and setters for the stored account,
 * password, user name, confirmation flag and IMSI. Every setter commits at once through a single
 * editor created in the constructor. String getters return the text "NULL", not a null reference,
 * when a key is absent, and NeedConfirm defaults to true.
 */
package road.norrira.cq.ui.myroad;

import android.content.SharedPreferences;

/**
 * 存储操作类
 */
public class RoadSettings {
	
	SharedPreferences mSettings;
	
	/**
	 * One editor is shared by all setters; each commit writes only the key that was just put.
	 */
	SharedPreferences.Editor mEditor;
	
	public RoadSettings(SharedPreferences settings) {
		mSettings = settings;
		mEditor = mSettings.edit();
	}
	
	/*读取保存的账号*/
	public String getUserAccount(){
		return mSettings.getString("UserAccount", "NULL");
	}
	
	/*读取保存的密码*/
	public String getUserPassword(){
		return mSettings.getString("UserPassword", "NULL");
	}
	
	/*读取通知是否需要确认*/
	public boolean getNeedConfirm(){
		return mSettings.getBoolean("NeedConfirm", true);
	}
	
	/*读取本机IMSI码*/
	public String getIMSI(){
		return mSettings.getString("IMSI", "NULL");
	}
	
	/*设置保存的账号*/
	public void setUserAccount(String Account) {
		this.mEditor.putString("UserAccount", Account);
		this.mEditor.commit();
	}
	
	/*设置保存的密码*/
	public void setUserPassword(String Password) {
		this.mEditor.putString("UserPassword", Password);
		this.mEditor.commit();
	}
	
	/*设置保存的用户名*/
	public void setUserName(String UserName) {
		this.mEditor.putString("UserName", UserName);
		this.mEditor.commit();
	}
	
	/*设置通知是否需要确认*/
	public void setNeedConfirm(boolean need) {
		this.mEditor.putBoolean("NeedConfirm", need);
		this.mEditor.commit();
	}
	
	/*设置本机IMSI码*/
	public void setIMSI(String IMSI) {
		this.mEditor.putString("IMSI", IMSI);
		this.mEditor.commit();
	}
}
