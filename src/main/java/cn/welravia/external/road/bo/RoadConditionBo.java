/*
 * Loads the place list for a city code and hands it to a callback supplied by the caller.
 * placeList shows a progress dialog and starts a PlaceTask with this object as that task's
 * callback. call then dismisses the dialog and forwards a successful response to the stored
 * callback; a null or unsuccessful response gets a failure toast instead.
 */
package cn.welravia.external.road.bo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import cn.welravia.external.road.activity.R;
import cn.welravia.external.road.resp.PlaceResp;
import cn.welravia.external.road.task.PlaceTask;
import cn.welravia.http.HttpCallBack;

/**
 * 实时路况
 */
public class RoadConditionBo implements HttpCallBack<PlaceResp> {

	private Activity mActivity;
	private ProgressDialog mProgress;
	/**
	 * Receives only successful responses, because failures are reported here with a toast and are
	 * not passed on.
	 */
	private HttpCallBack<PlaceResp> mPlaceCallback;

	public RoadConditionBo(Activity activity,
			HttpCallBack<PlaceResp> placeCallback) {
		mActivity = activity;
		mPlaceCallback = placeCallback;
	}

	/**
	 * 获取地名列表
	 * 
	 * @param cityCode
	 */
	public void placeList(String cityCode) {
		showProgress();
		PlaceTask task = new PlaceTask(this, mActivity);
		task.setParams(cityCode);
		task.execute();
	}

	@Override
	public void call(PlaceResp response) {
		dismissProgress();
		PlaceResp resp = response;
		if (resp != null && resp.isSuccess()) {
			// 获取地点列表成功
			mPlaceCallback.call(resp);
		} else {
			// 获取地点列表失败
			Toast.makeText(mActivity, R.string.road_place_list_fail,
					Toast.LENGTH_SHORT).show();
		}
	}

	private void showProgress() {
		if (mProgress == null) {
			mProgress = new ProgressDialog(mActivity);
			mProgress.setMessage(mActivity.getString(R.string.road_loadmessage));
		}
		mProgress.show();
	}

	private void dismissProgress() {
		if (mProgress != null) {
			mProgress.dismiss();
			// Clearing the field makes the next showProgress build a new dialog rather than reuse
			// this one.
			mProgress = null;
		}
	}

}
