/*
 * Binds the activity's recommend_listview to a RowsAdapter over this class's own list of
 * recommended apps, and launches the tapped entry through AppMgrUtils. refresh only replaces the
 * list's contents in place, and the view updates only after notifyDataSetChanged, so callers call
 * the two in that order.
 */
package cn.welravia.wisdom.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import cn.welravia.wisdom.adapter.RowsAdapter;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.utils.AppMgrUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendLayout {

	private Activity mActivity;
	private List<SubMenuItemEntity> mData = new ArrayList<SubMenuItemEntity>();// 推荐应用所有数据
	private ListNoScrollView mRecommendListView;// 推荐应用的ListView容器
	private RowsAdapter mRowsAdapter;// 自定义的ListView对象Adapter

	public RecommendLayout(Activity activity, List<SubMenuItemEntity> data) {
		mActivity = activity;
		// A null list starts empty. Otherwise the entries are added to this class's own list, so
		// later changes to the caller's list do not reach the view.
		if (data == null) {
			mData = new ArrayList<SubMenuItemEntity>();
		} else {
			mData.addAll(data);
		}

		initRecommendView();
	}

	/**
	 * 初始化推荐应用
	 */
	private void initRecommendView() {
		mRecommendListView = (ListNoScrollView) mActivity.findViewById(R.id.recommend_listview);
		mRecommendListView.setOnItemClickListener(new RecommendItemListener());
		mRecommendListView.setScrollContainer(false);
		// A cache color hint of 0 is fully transparent.
		mRecommendListView.setCacheColorHint(0);
		mRowsAdapter = new RowsAdapter(mActivity, mData);
		mRecommendListView.setAdapter(mRowsAdapter);
	}

	/**
	 * 刷新数据
	 * 
	 * @param data
	 */
	public void refresh(List<SubMenuItemEntity> data) {
		// A null argument keeps the current entries. The adapter still holds mData, so clearing
		// and refilling it in place keeps that link.
		if (data != null) {
			mData.clear();
			mData.addAll(data);
		}
	}

	/**
	 * 通知数据集已改变
	 */
	public void notifyDataSetChanged() {
		mRowsAdapter.notifyDataSetChanged();
	}

	class RecommendItemListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions outside the list are ignored, so an empty list launches nothing.
			int size = mData.size();
			if (mData != null && size > 0) {
				if (position >= 0 && position < size) {
					SubMenuItemEntity menu = mData.get(position);
					AppMgrUtils.launchAPP(mActivity, menu);
				}
			}
		}
	}

}
