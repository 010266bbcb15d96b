/*
 * Fetches the menu for a city code received by broadcast, then opens the platform index page on
 * success or shows a network-error toast on failure. The Activity given to the constructor
 * supplies the context for the request, the toast and the new page. Progress text from the menu
 * task goes to updateProgressTip, which inflates a loading-bar layout once and keeps its tip
 * label.
 */
package cn.welravia.wisdom.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.bo.MenuBo;
import cn.welravia.wisdom.city.PlatFormPageIndexActivity;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.resp.MenuResp;
import cn.welravia.wisdom.task.MenuCompleteTask;

public class CityChangeReceiver extends BroadcastReceiver {

	/**
	 * LocationReceiver builds its city-switch intent with this action, so both classes must use
	 * the same string.
	 */
	public static final String CITYCHANGE_ACTION = "cn.welravia.wisdom.receiver.CityChangeReceiver";

	private LayoutInflater mInflater;
	private Activity mActivity;

	public CityChangeReceiver(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String cityCode = intent.getStringExtra("k_icity_citycode");
		// An empty or missing city code ends here, and no menu request is made.
		if (!StringUtil.isEmpty(cityCode)) {
			cityChange(cityCode);
		}
	}

	/**
	 * 切换地市
	 * 
	 * @param cityCode
	 */
	private void cityChange(String cityCode) {
		MenuBo menuBo = new MenuBo(mActivity, new HttpCallBack<MenuResp>() {
			@Override
			public void call(MenuResp menuResp) {
				if (menuResp.isSuccess()) {// 更新地市
					Intent intent = new Intent(mActivity, PlatFormPageIndexActivity.class);
					mActivity.startActivity(intent);
				} else {
					Toast.makeText(mActivity, R.string.network_error, Toast.LENGTH_LONG).show();
				}
			}
		});

		menuBo.startGetMenu(new MenuCompleteTask.MenuProgress() {
			@Override
			public void progress(String progress) {
				updateProgressTip(progress);
			}
		}, cityCode);
	}

	private View mInflaterView;

	/**
	 * The inflater and the layout are created only on the first call, and later calls reuse the
	 * stored label. If the layout has no TextView at progress_tip, the text is dropped.
	 */
	public void updateProgressTip(String tip) {
		if (mProgressTip == null) {
			if (mInflater == null) {
				mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mInflaterView = mInflater.inflate(R.layout.inc_loading_bar, null);
			}
			View view = mInflaterView.findViewById(R.id.progress_tip);
			if (view instanceof TextView)
				mProgressTip = (TextView) view;
		}

		if (mProgressTip != null)
			mProgressTip.setText(tip);
	}

	private TextView mProgressTip;

}
