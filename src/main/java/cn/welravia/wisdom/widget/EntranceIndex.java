/*
 * Shows the quick-entrance grid inside the activity's favoriteIndexLayout, combining recommended
 * apps from MenuMgr with the favorites that FavoriteService stores for the current city code.
 * initData must be called after construction: it starts the slide-up animation, whose end callback
 * runs refreshFavData, so every later slide-up also reloads the list. The grid is backed by the
 * single list mApp, which holds recommended items first, then favorites, then one empty entry that
 * acts as the link to FavListActivity. A long press on a favorite offers to cancel it, and a plain
 * tap launches the app or opens the list.
 */
package cn.welravia.wisdom.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.welravia.wisdom.adapter.FavoriteGridAdapter;
import cn.welravia.wisdom.city.FavListActivity;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.sqlite.service.FavoriteService;
import cn.welravia.wisdom.utils.AppMgrUtils;

import java.util.ArrayList;
import java.util.List;

public class EntranceIndex implements AdapterView.OnItemLongClickListener {

	private final MenuMgr mMenuMgr = MenuMgr.getInstance();
	private final LayoutInflater mInflater;

	private Activity mActivity;// 父类Activity
	private Context mContext;
	private ViewGroup mContainer;// 放置快捷入口的大容器
	private LinearLayout mBasicLayout;// 放在快捷入口Gallery的布局
	private GridView mFavoriteGrid;// 快捷入口GridView
	private FavoriteGridAdapter mAdapter;

	private Animation mFavAnimationUp;// 向上的动画
	private Animation mFavAnimationDown;// 向下的动画

	/**
	 * The same list instance is handed to the adapter, so it is refilled in place rather than
	 * replaced.
	 */
	private List<SubMenuItemEntity> mApp = new ArrayList<SubMenuItemEntity>();// 快捷入口的列表

	private List<SubMenuItemEntity> mRecommand = new ArrayList<SubMenuItemEntity>();// 推荐应用列表
	private List<SubMenuItemEntity> mFavList = new ArrayList<SubMenuItemEntity>();// 本地快捷入口列表

	private SubMenuItemEntity mMenuItemRecommand = new SubMenuItemEntity();// 推荐应用子项
	private SubMenuItemEntity mMenuItemFav = new SubMenuItemEntity();

	private String mRecommandItemId;
	private String mFavItemId;

	private boolean mMenuFavVisiable = true;// 判断快捷入口是否可见

	public EntranceIndex(Context context, Activity activity) {
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取布局填充器
		mActivity = activity;
		mContext = context;
		mContainer = (ViewGroup) activity.findViewById(R.id.favoriteIndexLayout);// 获取快捷入口容器
		mBasicLayout = (LinearLayout) mInflater.inflate(R.layout.act_favoriteindex, null);// 快捷入口界面布局
		initComponent();// 初始化组件
		mContainer.addView(mBasicLayout);// 添加至容器
	}

	/**
	 * 初始化组件
	 */
	public void initComponent() {
		mFavoriteGrid = (GridView) mBasicLayout.findViewById(R.id.favorite_grid);// 快捷入口GridView
		mFavoriteGrid.setOnItemLongClickListener(this);// 长按事件
		mFavoriteGrid.setOnItemClickListener(new OnItemClickListener());// GridView 点击事件
		mFavAnimationUp = AnimationUtils.loadAnimation(mContext, R.anim.push_up);// 动画显示
		mFavAnimationDown = AnimationUtils.loadAnimation(mContext, R.anim.push_down);// 动画隐藏
	}

	public void initData() {
		mRecommand = mMenuMgr.getRecommend(mContext);// 获取推荐应用的数据
		mFavAnimationUp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				refreshFavData();// 刷新快捷入口列表数据
			}
		});
		mContainer.startAnimation(mFavAnimationUp);// 从下至上显示动画
	}

	/**
	 * 刷新快捷入口列表数据
	 */
	public void refreshFavData() {
		mRecommand = mMenuMgr.getRecommend(mContext);// 推荐应用数据
		FavoriteService favoriteService = FavoriteService.getInstance(mContext.getApplicationContext());// 获取收藏服务
		mFavList = favoriteService.findByCityCode(MenuMgr.getInstance().getCityCode(mContext));// 获取指定城市应用项

		// Drops favorites whose item_id equals a recommended item's id, so that app appears only
		// in the recommended part.
		for (int i = 0; i < mRecommand.size(); i++) {
			mMenuItemRecommand = mRecommand.get(i);
			mRecommandItemId = mMenuItemRecommand.getItem_id();

			for (int j = 0; j < mFavList.size(); j++) {
				mMenuItemFav = mFavList.get(j);
				mFavItemId = mMenuItemFav.getItem_id();
				if (mRecommandItemId.equals(mFavItemId)) {
					mFavList.remove(j);// 删除项
				}
			}
		}

		mApp.clear();
		mApp.addAll(mRecommand);
		mApp.addAll(mFavList);
		// The empty trailing entry is the last grid cell, and both click handlers identify it by
		// position size - 1.
		mApp.add(new SubMenuItemEntity());// 快捷入口列表的添加
		refreshFavGrid();
	}

	/**
	 * 刷新GridView
	 */
	private void refreshFavGrid() {
		// The adapter is created once over mApp. Later calls only notify it, because mApp stays
		// the same list.
		if (mAdapter == null) {
			mAdapter = new FavoriteGridAdapter(mContext, mApp);
			mFavoriteGrid.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Toggles visibility and returns the new state. Showing makes the container visible and slides
	 * it up, which also reloads the data through the animation's end callback. Hiding starts the
	 * slide-down and sets GONE at once.
	 */
	public boolean setEntranceVisiable() {
		if (mContainer.getVisibility() == View.GONE) {
			mContainer.setVisibility(View.VISIBLE);
			mContainer.startAnimation(mFavAnimationUp);
			mMenuFavVisiable = true;
		} else {
			mContainer.startAnimation(mFavAnimationDown);
			mContainer.setVisibility(View.GONE);
			mMenuFavVisiable = false;
		}
		return mMenuFavVisiable;
	}

	public boolean isEntranceVisiable() {
		return mContainer.getVisibility() != View.GONE;
	}

	/**
	 * 隐藏快捷入口
	 */
	public void hideEntrance() {
		// Acts only when VISIBLE, so an INVISIBLE container is left as it is.
		if (mContainer.getVisibility() == View.VISIBLE) {
			mContainer.startAnimation(mFavAnimationDown);
			mContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

		// Only favorites can be cancelled, meaning positions from the recommended count up to but
		// not including the trailing entry. For example, 3 recommended items and 2 favorites give
		// mApp size 6, so positions 3 and 4 open the dialog, while 0-2 and 5 return false.
		int mPostion = mRecommand.size();
		final String title = mApp.get(position).getItem_name();
		final String[] message = { mActivity.getString(R.string.fav_cancel) };
		boolean mIsAdapter = false;
		if (position >= mPostion && position + 1 != mApp.size()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(title).setItems(message, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Removes the stored favorite, then the same position from mApp, and redraws
					// the grid without reloading from storage.
					SubMenuItemEntity menu = mApp.get(position);
					if (menu != null) {
						FavoriteService favoriteService = FavoriteService.getInstance(mContext.getApplicationContext());
						favoriteService.removeFavorite(menu);
						mApp.remove(position);
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
						Toast.makeText(mContext, R.string.fav_cancel_success, Toast.LENGTH_LONG).show();
					}
				}
			});
			builder.create();
			builder.show();
			mIsAdapter = true;
		}
		// True tells the grid that the long press was handled.
		return mIsAdapter;
	}

	/*
	 * GridView App事件监听
	 */
	private class OnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
			// The last cell opens FavListActivity, and any other valid position launches that
			// entry through AppMgrUtils.
			if (mApp != null && mApp.size() > 0) {
				// 最后一条数据
				if (pos + 1 == mApp.size()) {
					Intent intent = new Intent(mActivity, FavListActivity.class);
					mActivity.startActivity(intent);
				}
				// 其他一般数据
				else if (pos >= 0 && pos < mApp.size()) {
					AppMgrUtils.launchAPP(mActivity, mApp.get(pos));
				}
			}
		}
	}

}
