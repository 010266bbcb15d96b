/*
 * Fetches the city's home-page menu on a background thread and turns it into EightMenu items whose
 * images are loaded before returning. The constructor captures imsi, province, the cached menu
 * version and the app version once. doInBackground posts progress text, calls execute, and on a
 * digit-only status either keeps the server's menu or, for status 200, uses the locally stored
 * one. If nothing is stored, getMenuByDefault lowers the saved version and repeats execute.
 * Progress strings from this task and from EightMenuImageLoader pass through mHandler to the
 * listener given to setMenuProgress.
 */
package cn.welravia.wisdom.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.CityMenuEntity;
import cn.welravia.wisdom.entity.EightMenu;
import cn.welravia.wisdom.resp.MenuResp;
import cn.welravia.wisdom.utils.MenuUtil;

import java.util.List;

/**
 * ps :获取首页八大栏目最终执行类
 * 
 */
public class MenuCompleteTask extends BaseTask<String, Void, MenuResp> {

	String imsi;
	String provinceCode;
	String menuVersion;
	String versionCode;
	String url;
	private String cityCode;
	private MenuProgress mProgress;
	
	/**
	 * A Handler built without a Looper binds to the constructing thread, so the task must be
	 * created on a thread with a Looper (normally the main thread) for progress to reach the
	 * listener there.
	 */
	private Handler mHandler = new Handler(){
		public void dispatchMessage(android.os.Message msg) {
			if (mProgress != null) {
				mProgress.progress((String)msg.obj);
			}
		};
	};

	public MenuCompleteTask(HttpCallBack<MenuResp> call, Context context, String citycode) {
		super(call, context);
		cityCode = citycode;
		url = Constants.UrlConfig.URL_REQUEST_MENU;
		imsi = AppHelper.getMobileIMSI(context);
		provinceCode = MenuUtil.getProvinceCode(context, cityCode);
		// Concatenation turns the stored number into the string sent as menu_version, e.g. 5
		// becomes "5".
		menuVersion = MenuUtil.getMenuVersion(context, cityCode) + "";
		versionCode = AppHelper.getVersionCode(context) + "";		
	}

	@Override
	protected MenuResp doInBackground(String... strings) {
		
		sendProgress(mContext.getString(R.string.menu_loading));
		MenuResp menuResp = execute();
		CityMenuEntity menuEntity = null;
		String jsonString = null;
		
		// A failed request is returned untouched, carrying whatever status execute gave it.
		if (menuResp.isSuccess()) {	
			//请求成功
			jsonString = menuResp.getHttpResult();
			menuEntity = JsonUtil.toObject(jsonString, CityMenuEntity.class);
			String menuStatus = menuEntity == null ? null : menuEntity.getStatus();
			// The status is parsed only when it is non-empty and all digits, so text such as "ok"
			// goes straight to the -1 branch instead of failing in parseInt.
			if (!StringUtil.isEmpty(menuStatus) && StringUtil.isDigitsOnly((menuStatus))) {
				// Any other numeric status keeps the entity parsed from the server body.
				if (Integer.parseInt(menuEntity.getStatus()) == 200) {
					/*
					 * 服务端返回的菜单版本是最新的版本，后台返回的是200 
					 *    200: 用户菜单版本和菜单库一致， 无需下发菜单。
					 *    		直接使用本地存储的菜单
					 */
					menuEntity = MenuUtil.getCityMenu(mContext, cityCode);
					if (menuEntity == null) {
						/*
						 * 如果本地没有菜单的存储，则重新请求。
						 */
						menuResp = getMenuByDefault();
						// If this retry also fails, menuEntity stays null and the check below
						// marks the response -1.
						if (menuResp.isSuccess()) {
							jsonString = menuResp.getHttpResult();
							menuEntity = JsonUtil.toObject(jsonString, CityMenuEntity.class);
						}
					}
				}
				/*
				 * 进行获取本地菜单后或者直接服务端返回最新菜单后，进行处理
				 */
				if (menuEntity == null || StringUtil.isEmpty(menuEntity.getCity_code())) {
					// An HTTP success still becomes status -1 when there is no entity or it lacks
					// a city code.
					menuResp.setStatus("-1");
				}else {
					List<EightMenu> menuList = MenuUtil.createEights(mContext, menuEntity.getHome());									
					EightMenuImageLoader loader = new EightMenuImageLoader(mContext, menuList);
					loader.setMenuProgress(new MenuProgress() {						
						@Override
						public void progress(String progress) {
							sendProgress(progress);
						}
					});
					// run is called directly, so images load synchronously on this background
					// thread before the success message and the result fields are set.
					loader.run();
					sendProgress(mContext.getString(R.string.menu_success));
					menuResp.setEights(menuList);	
					menuResp.setMenuEntity(menuEntity);
				}				
			}else {
				menuResp.setStatus("-1");
			}
		}

		return menuResp;
	}

	/**
	 * ps : 具体业务逻辑
	 * 
	 * @return
	 */
	private MenuResp execute() {

		// This empty response is returned when the request throws, after being marked -1.
		MenuResp menuResp = new MenuResp();

		HttpRequest request = new HttpRequest(MenuResp.class);
		try {
			request.addParameter("imsi", imsi);	
			request.addParameter("city_code", cityCode);
			request.addParameter("menu_version", menuVersion);
			request.addParameter("os_type", "1");
			request.addParameter("client_version", versionCode);
			request.addParameter("province", provinceCode);
			request.addParameter("switchSystemType", "1");
		
			menuResp = (MenuResp) request.execute(url);
		} catch (Exception e) {
			Log.e(e.getMessage(), e);
			menuResp.setStatus("-1");
		} finally {
			// The request is released on both the success and the exception path.
			request.release();
		}

		return menuResp;
	}
	
	/**
	 * ps： 再次请求一次（因为没有获取城市信息或者其他异常，导致城市为空，本应访问服务端）
	 * 		由于是最新菜单，所以将其改小1
	 * @return
	 */
	private MenuResp getMenuByDefault () {
		
		String curCityCode = MenuUtil.getCityCode(mContext);
		
		//已有菜单
		int menuVertion = MenuUtil.getMenuVersion(mContext, curCityCode);	
		// The version is lowered only when it is at least 1, e.g. 3 becomes 2 and is saved, while
		// 0 stays 0. It is read for the current city from MenuUtil, not for the cityCode field.
		if (menuVertion >= 1) {
			menuVertion = menuVertion - 1;
			MenuUtil.setMenuVersion(mContext, menuVertion + "");
		}		
		
		// execute reads this field, so the retry sends the lowered number, and the field keeps it
		// afterwards.
		menuVersion = menuVertion + "";
		return execute();
	}

	/**
	 * Safe to call from the background thread; the message is delivered on the handler's thread.
	 */
	public void sendProgress (String progress) {
		Message msg = mHandler.obtainMessage();
		msg.obj = progress;
		mHandler.sendMessage(msg);
	}
	
	public void setMenuProgress (MenuProgress progress) {
		mProgress = progress;
	}
	
	public interface MenuProgress {		
		public void progress(String progress);		
	}
	
}
