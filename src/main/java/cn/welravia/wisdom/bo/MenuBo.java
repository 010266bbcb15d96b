package cn.welravia.wisdom.bo;

import android.content.Context;

import cn.welravia.http.HttpCallBack;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.resp.MenuResp;
import cn.welravia.wisdom.task.MenuCompleteTask;

/**
 * 获取城市菜单：成功后保存菜单并刷新，再交给调用者的回调
 */
public class MenuBo implements HttpCallBack<MenuResp> {

	private Context mContext;

	private HttpCallBack<MenuResp> mCallBack;

	public MenuBo(Context context, HttpCallBack<MenuResp> callBack) {
		this.mContext = context;
		this.mCallBack = callBack;
	}

	/**
	 * @param progress 加载进度提示
	 * @param cityCode 城市编码
	 */
	public void startGetMenu(MenuCompleteTask.MenuProgress progress, String cityCode) {
		MenuCompleteTask task = new MenuCompleteTask(this, mContext, cityCode);
		task.setMenuProgress(progress);
		task.execute();
	}

	@Override
	public void call(MenuResp resp) {
		if (resp.isSuccess()) {
			MenuMgr menuMgr = MenuMgr.getInstance();
			// Saved before the refresh. The caller's callback below runs on success and on
			// failure.
			menuMgr.saveCityMenu(mContext, resp.getMenuEntity());
			menuMgr.refresh(mContext, resp.getMenuEntity(), resp.getEights());
		}
		mCallBack.call(resp);
	}
}
