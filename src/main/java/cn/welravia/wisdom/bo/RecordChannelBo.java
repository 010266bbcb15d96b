package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.util.DisplayMetrics;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.Log;
import cn.welravia.wisdom.task.RecordChannelTask;

/**
 * 上报渠道和终端信息
 */
public class RecordChannelBo implements HttpCallBack<BaseResp> {

	private Activity mActivity;

	public RecordChannelBo(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * Sends the screen size in pixels, width then height, as strings. For example, a 1080 by 1920
	 * display sends "1080" and "1920".
	 */
	public void startRecord() {
		DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
		RecordChannelTask task = new RecordChannelTask(this, mActivity);
		task.setScreenPixs(String.valueOf(dm.widthPixels), String.valueOf(dm.heightPixels));
		task.execute();
	}

	/**
	 * The result is only logged. A failed report is not retried.
	 */
	@Override
	public void call(BaseResp resp) {
		Log.d("record channel, status: " + resp.getStatus());
	}
}
