/*
 * Base for screens that use the download service. On creation it binds to the service through the
 * application context, stores the DownloadManager from the returned binder in mgr and then calls
 * onDownloadConnected so a subclass knows mgr is ready. The public helpers pass calls to mgr and,
 * while it is still null, return null, an empty list or do nothing. The binding is released in
 * onDestroy.
 */
package cn.welravia.wisdom.city;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import cn.welravia.download.Contral;
import cn.welravia.download.DownloadBaseEntity;
import cn.welravia.download.DownloadManager;
import cn.welravia.download.DownloadService;
import cn.welravia.tools.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载的基类Activity <br>
 * 1、封装从服务中获取DownloadManager的逻辑 <br>
 * 2、提供方法供使用者在DownloadManager连接成功之后执行相关操作
 */
public abstract class DownloadBaseActivity extends WisdomActivity {
	
	/** 下载服务绑定后获得的DownloadManager */
	protected DownloadManager mgr;

	private ServiceConnection conn = new ServiceConnection() {
		
		// A disconnect is ignored, so mgr keeps its last value.
		@Override
		public void onServiceDisconnected(ComponentName name) {
			
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The service must return a DownloadService.DownloadBind; mgr is set before
			// onDownloadConnected runs, so the hook can already use the helpers.
			DownloadService.DownloadBind bind = (DownloadService.DownloadBind) service;
			mgr = bind.getDownloadManager();
			// 通知子类下载管理类已连接
			onDownloadConnected();
			Log.d("service connect success.");
		}
	};
	
	/**
	 * Binding is asynchronous, so mgr stays null through onCreate and becomes usable only after
	 * onServiceConnected.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 绑定下载服务
		bindDownloadService();
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// 解除下载绑定
		unbindDownloadService();
	}
	
	private void bindDownloadService() {
    	// 创建意图对象
    	Intent intent = new Intent("cn_welravia_download_DownloadService_filter");
    	// setPackage limits the action to this app's own package; BIND_AUTO_CREATE starts the
    	// service if it is not running.
    	intent.setPackage(getPackageName());
		// 绑定服务
    	getApplicationContext().bindService(intent, conn, android.content.Context.BIND_AUTO_CREATE);
    }
	
	private void unbindDownloadService() {
		// Unbinds with the same application context and connection object used to bind.
		getApplicationContext().unbindService(conn);
	}
	
	// ============================== 下载管理类接口 ==============================
	
	/**
	 * 新建下载
	 * 
	 * @param obj 下载封装实体
	 * @return 下载控制器，未连接时为null
	 */
	public Contral newDownload(DownloadBaseEntity obj) {
		Contral contral = null;
		if (mgr != null) {
			contral = mgr.newDownload(obj);
		}
		return contral;
	}
	
	/**
	 * 获取指定下载控制器
	 * 
	 * @param key 下载映射key
	 * @return 下载控制器
	 */
	public Contral getDownloadByKey(String key) {
		Contral contral = null;
		if (mgr != null) {
			contral = mgr.getContral(key);
		}
		return contral;
	}
	/**
	 * 获取所有控制器列表
	 * 
	 * @return 包含所有下载控制器的列表
	 */
	public List<Contral> getDownloadTheads() {
		List<Contral> list = null;
		if (mgr != null) {
			list = mgr.getDownloadTheads();
		} else {
			// Returns an empty list instead of null while unbound, so callers can iterate without
			// a null check.
			list = new ArrayList<Contral>(0);
		}
		return list;
	}
	
	/**
	 * 移除指定下载线程
	 * 
	 * @param key 下载线程映射key
	 */
	public void removeDownload(String key) {
		if (mgr != null) {
			mgr.removeThread(key);
		}
	}
	
	/**
	 * 下载服务绑定成功之后要进行的操作
	 */
	protected abstract void onDownloadConnected();
}
