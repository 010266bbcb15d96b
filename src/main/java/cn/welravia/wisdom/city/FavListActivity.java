/*
 * Shows app entries under two tabs: tab one fetches a ranking from the server through RankTask,
 * and tab two reads locally stored history from HistoryRecordService. Both paths refill the shared
 * mFavAppList in place and post MSG_REFRESH_LISTVIEW to mHandler, which rebinds the list view;
 * tapping a row launches the entry at that position. initData simulates a click on tab one, so the
 * ranking is what loads first, and initComponents must have assigned the buttons before that.
 */
package cn.welravia.wisdom.city;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.welravia.http.HttpCallBack;
import cn.welravia.skin.SkinManager;
import cn.welravia.wisdom.adapter.FavoriteListAdapter;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.resp.RankResp;
import cn.welravia.wisdom.sqlite.service.HistoryRecordService;
import cn.welravia.wisdom.task.RankTask;
import cn.welravia.wisdom.utils.AppMgrUtils;
import cn.welravia.wisdom.utils.TopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 最受欢迎/最近使用
 */
public class FavListActivity extends WisdomActivity {

	private Button mTabOneBtn;
	private Button mTabTwoBtn;

	private ListView mListView;

	/**
	 * Backing list for whichever tab loaded last; it is cleared and refilled rather than replaced,
	 * so item clicks always index the data the adapter was built on.
	 */
	private List<SubMenuItemEntity> mFavAppList = new ArrayList<SubMenuItemEntity>();

	private static final int MSG_REFRESH_LISTVIEW = 1001;

	private FavoriteListAdapter mAdapter;

	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the activity,
	 * and refreshView runs there even when the message is sent from a callback.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_LISTVIEW:
				refreshView();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void initComponents() {
		mListView = (ListView) findViewById(R.id.listview_index);
		mListView.setOnItemClickListener(new OnItemClickListener());
		mListView.setOnCreateContextMenuListener(this);

		mTabOneBtn = (Button) findViewById(R.id.tab_one);
		mTabOneBtn.setOnClickListener(new OnClickListener());

		mTabTwoBtn = (Button) findViewById(R.id.tab_two);
		mTabTwoBtn.setOnClickListener(new OnClickListener());
	}

	@Override
	protected void onSkin() {
		super.onSkin();
		Drawable tabOneDrawable = SkinManager.getDrawable(mContext,
				R.drawable.tab_2_selected);
		mTabOneBtn.setBackgroundDrawable(tabOneDrawable);

		Drawable tabTwoDrawable = SkinManager.getDrawable(mContext,
				R.drawable.tab_2_normal);
		mTabTwoBtn.setBackgroundDrawable(tabTwoDrawable);
	}

	/**
	 * Builds a new adapter on every refresh instead of notifying the old one, so the view rebinds
	 * to the current contents of mFavAppList.
	 */
	private void refreshView() {
		mAdapter = new FavoriteListAdapter(mContext, mFavAppList);
		mListView.setAdapter(mAdapter);
	}

	// 获取本地历史记录
	private List<SubMenuItemEntity> getHistoryRecord() {
		HistoryRecordService service = HistoryRecordService
				.getInstance(getApplication());
		List<SubMenuItemEntity> hisList = service.findAll();
		return hisList;
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_favorite_recent_used;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.fav_recent);
	}

	@Override
	protected void initData() {
		// One simulated click both styles the tabs and starts the ranking request, so the screen
		// opens on tab one.
		mTabOneBtn.performClick();
	}

	/**
	 * 点击列表项
	 * 
	 */
	private class OnItemClickListener implements AdapterView.OnItemClickListener {
		/**
		 * arg2 is the clicked position and indexes mFavAppList directly, which matches because the
		 * adapter wraps that same list.
		 */
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// 应用程序入口
			AppMgrUtils.launchAPP(mContext, mFavAppList.get(arg2));
		}
	}

	private class OnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Shown for either tab; tab one hides it in GetRankAppsCall when the request returns,
			// and tab two hides it a few steps below after the synchronous history load.
			showProgressBar();

			Drawable normalDrawable = SkinManager.getDrawable(mContext,
					R.drawable.tab_2_normal);
			Drawable selectedDrawable = SkinManager.getDrawable(mContext,
					R.drawable.tab_2_selected);
			if (v.getId() == R.id.tab_one) {
				mTabOneBtn.setBackgroundDrawable(selectedDrawable);
				mTabOneBtn.setTextColor(Color.BLACK);

				mTabTwoBtn.setBackgroundDrawable(normalDrawable);
				mTabTwoBtn.setTextColor(Color.WHITE);
				// Raises the selected tab above its sibling in the parent's drawing order.
				mTabOneBtn.bringToFront();

				RankTask task = new RankTask(new GetRankAppsCall(), mContext);
				task.execute();
			} else if (v.getId() == R.id.tab_two) {
				mTabOneBtn.setBackgroundDrawable(normalDrawable);
				mTabOneBtn.setTextColor(Color.WHITE);

				mTabTwoBtn.setBackgroundDrawable(selectedDrawable);
				mTabTwoBtn.setTextColor(Color.BLACK);

				mTabTwoBtn.bringToFront();
				if (mFavAppList != null) {
					mFavAppList.clear();
					// Reads history synchronously on the click thread, so the list is refilled
					// before the refresh message is handled.
					mFavAppList.addAll(getHistoryRecord());
				}
				mHandler.sendEmptyMessage(MSG_REFRESH_LISTVIEW);
				hideProgressBar();
			}
		}
	}

	private class GetRankAppsCall implements HttpCallBack<RankResp> {
		@Override
		public void call(RankResp resp) {
			// Hidden whether or not the request succeeded; on failure no message is shown and the
			// list keeps its previous contents.
			hideProgressBar();
			if (resp.isSuccess()) {
				if (mFavAppList != null) {
					mFavAppList.clear();
					mFavAppList.addAll(resp.getList());
					mHandler.sendEmptyMessage(MSG_REFRESH_LISTVIEW);
				}
			}
		}
	}
}
