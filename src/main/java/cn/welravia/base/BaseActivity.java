/*
 * Gives screens a shared lifecycle: onCreate sets the layout, then calls initComponents, initData
 * and setCustomTitleTop in that order, and registers a receiver that finishes the activity on the
 * "ExitApp" action. A skin flag, set by SkinChangeObserver when SkinManager reports a change,
 * makes onResume call onSkin, which clears it; onDestroy unregisters the receiver and any
 * observer.
 */
package cn.welravia.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.Window;

import cn.welravia.skin.SkinManager;

public abstract class BaseActivity extends Activity {
	
	/**
	 * Context
	 */
	protected Activity mContext;
	
	/**
	 * @Fields broadcastReceiver : 退出应用接收机
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			finish();
		}
	};
	
	/**
	 * 获取主页面id，关联层布局
	 * 
	 * @return 主页面id
	 */
	protected abstract int getMainContentViewId();
	
	/**
	 * 获取资源类
	 * 
	 * @return 资源类
	 */
	protected abstract Class<?> getResouceClass();
	
	/**
	 * @方法名 initComponents
	 * @描述 初始化所有View控件
	 * @返回类型 void
	 */
	protected abstract void initComponents();
	
	/**
	 * @方法名 initData
	 * @描述 初始化Activity数据
	 * @返回类型 void
	 */
	protected abstract void initData();
	
	/**
	 * 皮肤改变
	 */
	private boolean mSkinChange = Boolean.TRUE;
	
	/**
	 * 皮肤变化观察者
	 */
	private DataSetObserver mSkinObserver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout is set before initComponents so subclasses can look up their views, and
		// initData runs only after those views exist.
		setContentView(getMainContentViewId());
		mContext = this;
		
		initComponents();
		initData();
		setCustomTitleTop();
		/*注册退出receiver*/
		IntentFilter filter = new IntentFilter();
		filter.addAction("ExitApp");
		registerReceiver(broadcastReceiver, filter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The flag starts true, so the first resume always applies the skin; after that, onSkin
		// runs again only once the observer has reported a change.
		if (mSkinChange) {
			onSkin();
		}
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		if (mSkinObserver != null) {
			unregisterSkinObserver(mSkinObserver);
			mSkinObserver = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Clearing the flag here is what stops later resumes from repeating the update, so an override
	 * keeps that effect only by calling super.
	 */
	protected void onSkin() {
		mSkinChange = Boolean.FALSE;
	};
	
	/**
	 * 注册皮肤改变通知
	 */
	protected void registerSkinObserver() {
		// Drops any earlier observer first, so repeated calls leave just one registered with
		// SkinManager.
		if (mSkinObserver != null) {
			unregisterSkinObserver(mSkinObserver);
			mSkinObserver = null;
		}
		mSkinObserver = new SkinChangeObserver();
		SkinManager.registerObserver(mSkinObserver);
	};
	
	/**
	 * 注销皮肤改变通知
	 *
	 * @param observer
	 */
	protected void unregisterSkinObserver(DataSetObserver observer) {
		SkinManager.unregisterDataSetObserver(observer);
	}
	
	/**
	 * 设置公用的titlebar
	 */
	protected abstract void setCustomTitleTop();
	
	/**
	 *
	 *皮肤变化观察者
	 */
	class SkinChangeObserver extends DataSetObserver {
		
		@Override
		public void onChanged() {
			mSkinChange = Boolean.TRUE;
		}
		
	}
}
