/*
 * Loads the list of downloadable skins. querySkinList shows the host activity's progress bar and
 * runs a QuerySkinTask against SkinMgr.URL_SKIN; call hides the bar and, on success, binds the
 * returned skins to the skin ListView. The host activity must be a WisdomActivity, because both
 * progress methods cast to it.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.widget.ListView;

import cn.welravia.base.BaseBo;
import cn.welravia.http.HttpCallBack;
import cn.welravia.wisdom.adapter.SkinListAdapter;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WisdomActivity;
import cn.welravia.wisdom.datamgr.SkinMgr;
import cn.welravia.wisdom.entity.SkinInfo;
import cn.welravia.wisdom.resp.QuerySkinResp;
import cn.welravia.wisdom.task.QuerySkinTask;

import java.util.List;

public class SkinBo extends BaseBo implements HttpCallBack<QuerySkinResp> {

	private ListView mSkinListView;
	private SkinListAdapter mAdapter;

	public SkinBo(Activity activity) {
		super(activity);
		mSkinListView = (ListView) findViewById(R.id.skin_listview);
	}

	public void querySkinList() {
		showProgress();
		String imageUrl = SkinMgr.URL_SKIN;
		QuerySkinTask task = new QuerySkinTask(this, imageUrl);
		task.execute();
	}

	public void showProgress() {
		((WisdomActivity) mActivity).showProgressBar();
	}

	public void hideProgress() {
		((WisdomActivity) mActivity).hideProgressBar();
	}

	@Override
	public void call(QuerySkinResp response) {
		hideProgress();
		if (response.isSuccess()) {
			refreshSkinData(response.getThemeDownLoadInfo());
		}
	}

	/**
	 * 刷新皮肤数据
	 * 
	 * @param cityList
	 */
	public void refreshSkinData(List<SkinInfo> cityList) {
		// Each successful response builds and sets a fresh adapter instead of updating the
		// previous one.
		mAdapter = new SkinListAdapter(mActivity);
		mAdapter.setData(cityList);
		mSkinListView.setAdapter(mAdapter);
	}

}
