/*
 * Home screen that builds an advertising bar, an eight-item menu grid and a delayed recommendation
 * bar, all from the MenuMgr singleton. initData registers a MenuDataObserver, which reloads data
 * and sets mMenuChange when the menus change. onResume then pushes the reloaded data into the grid
 * and recommendation views and clears the flag. eightMenus is the shared list that both the grid
 * and its click handler index into.
 */
package cn.welravia.wisdom.city;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.welravia.tools.Log;
import cn.welravia.wisdom.bo.VersionAutoCheckBo;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.entity.EightMenu;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.widget.AdvertisingLayout;
import cn.welravia.wisdom.widget.EightMenuLayoutIndex;
import cn.welravia.wisdom.widget.RecommendLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexActivity extends WisdomActivity{
	
	/** 界面组件 **/
	AdvertisingLayout mAdvertisingLayout;
	/**
	 * The click handler looks up position in eightMenus, so the grid must be fed from that list.
	 */
	EightMenuLayoutIndex mEightMenuLayoutIndex;
	RecommendLayout mRecommendLayout;
	
	/** 获得MenuMgr单例对象 **/
	private final MenuMgr mMenuMgr = MenuMgr.getInstance();

	/**
	 * Lazily created in autoCheck and reused.
	 */
	private VersionAutoCheckBo autoUpdateCheckBo;
	
	/** 是否需要重新绑定数据 */
	private boolean mMenuChange = Boolean.FALSE;
	
	/** 顶部的控件，用来获取焦点 **/
	private View mTopFocus;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		registerSkinObserver();
	}

	private List<EightMenu> eightMenus = new ArrayList<EightMenu>();

	/**
	 * 刷新数据
	 * */
	private void refreshData() {
		refreshEightMenu();
		refreshRecommend();
	}

	/**
	 * 刷新8个首页菜单
	 */
	private void refreshEightMenu() {
		List<EightMenu> eights = mMenuMgr
				.getEightMenu(this);
		// The list is cleared and refilled in place, not replaced, so the same object stays in
		// use; the lock covers only this replace.
		synchronized (eightMenus) {
			eightMenus.clear();
			eightMenus.addAll(eights);
		}
	}

	/**
	 * 刷新推荐栏数据
	 * */
	private void refreshRecommend() {
		List<SubMenuItemEntity> list = mMenuMgr.getRecommend(this);
		// Stays null until the delayed initRecommend runs, so early refreshes are skipped.
		if (mRecommendLayout != null)
			mRecommendLayout.refresh(list);
	}

	@Override
	protected void onResume() {

		super.onResume();
		Log.d("mMenuChange:" + mMenuChange);
		// Data may be reloaded while the screen is hidden; views get it only on the next resume,
		// and clearing the flag stops a repeat on later resumes.
		if (mMenuChange) {
			fillEightData();
			recommendDataChange();
			mMenuChange = Boolean.FALSE;
		}
		
		// 获取焦点
		requestFocus();
	}
	
	/**
	 * 获取焦点
	 */
	public void requestFocus() {
		
		// Depends on initComponents having found the view; focus is moved to this top control on
		// every resume.
		mTopFocus.setFocusable(true);
		mTopFocus.setFocusableInTouchMode(true);
		mTopFocus.requestFocus();
	}
	
	
	/**
	 *初始化推荐布局
	 */
	public void initRecommend(){
		List<SubMenuItemEntity> list = mMenuMgr.getRecommend(this);
		// Builds the layout with the current list; later changes arrive through refreshRecommend
		// and notifyDataSetChanged.
		mRecommendLayout = new RecommendLayout(this, list);
	}
	
	/**
	 * 通知推荐栏数据发生改变
	 */
	public void recommendDataChange(){
		if (mRecommendLayout != null )
			mRecommendLayout.notifyDataSetChanged();
	}

	/**
	 * 换肤处理
	 */
	protected void onSkin() {

		super.onSkin();
	}
	
	/**
	 * 填充8个首页菜单数据
	 */
	public void fillEightData() {
		// The list is reloaded only if empty, so a list that is already filled is passed on as is.
		if (eightMenus == null || eightMenus.size() == 0) {
			refreshEightMenu();
		}
		if (mEightMenuLayoutIndex != null) {
			mEightMenuLayoutIndex.refreshData(eightMenus);
		}
	}
	
	/**
	 * 载入 广告栏.
	 */
	public void loadAdvertising(){
		// Built once and then reused; each call reloads its data.
		if (mAdvertisingLayout == null)
			mAdvertisingLayout = new AdvertisingLayout(this);
		mAdvertisingLayout.loadData();
	}

	@Override
	protected void initComponents() {

		mTopFocus = findViewById(R.id.top_focus);
		if (mEightMenuLayoutIndex == null)
			mEightMenuLayoutIndex = new EightMenuLayoutIndex(this);

		mEightMenuLayoutIndex
				.setOnMenuItemClickListener(new EightMenuLayoutIndex.OnMenuItemClickListener() {

					@Override
					public void onItemClick(View v, int position) {
						// position indexes eightMenus directly, and its item id goes to
						// CategoryTreeActivity as "ITEM_ID".
						EightMenu eightMenu = eightMenus.get(position);
						String itemId = eightMenu.getItemId();
						Intent intent = new Intent(HomeIndexActivity.this, CategoryTreeActivity.class);
						intent.putExtra("ITEM_ID", itemId);
						startActivity(intent);
					}
				});
	}

	@Override
	protected int getMainContentViewId() {

		return R.layout.act_homeindex;
	}

	@Override
	protected Class<?> getResouceClass() {

		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
	}

	@Override
	protected void initData() {
		// Registered before the first load so later menu changes are caught; the observer is what
		// sets mMenuChange.
		mMenuMgr.registerDataSetObserver(new MenuDataObserver());
		
		loadAdvertising();
		
		refreshData();
		fillEightData();
		
		Handler handler = new Handler();
		// 延时初始化推荐区
		handler.postDelayed(new Runnable() {
			public void run() {
				initRecommend();
			}
		}, 500);
		
		// 自动检测升级
		autoCheck();
	}
	
	private void autoCheck() {
		if (autoUpdateCheckBo == null) {
			autoUpdateCheckBo = new VersionAutoCheckBo(mContext);
		}
		autoUpdateCheckBo.check();
	}
	
	/**
	 * 菜单 数据监听器，<br/>
	 * 数据更新时刷新数据并重新载入广告栏
	 * 
	 */
	class MenuDataObserver extends DataSetObserver {

		/**
		 * Reloads menus and recommendations and reloads the advertising bar at once, but leaves
		 * the grid to onResume through the flag.
		 */
		public void onChanged() {
			mMenuChange = Boolean.TRUE;
			refreshData();
			Log.d("HomeActivity observer execute success. ");
			loadAdvertising();
		}
	}
}
