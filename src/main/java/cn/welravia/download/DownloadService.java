/*
 * Bound service that creates one DownloadManager when the service starts and hands it, or the
 * service itself, to clients through the binder returned from onBind.
 */
package cn.welravia.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.welravia.tools.Log;

/**
 * 
 * <p>
 * 下载服务。
 * </p>
 * 
 */
public class DownloadService extends Service {
	
	public static final String DOWNLOADSERVICE_ACTION = "cn_welravia_download_DownloadService_filter";
	
	private final DownloadBind mBind = new DownloadBind();
	
	DownloadManager downloadManager;
	
	@Override
	public IBinder onBind(Intent intent) {
		Log.d("onBind execute.");
		return mBind;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("onCreate execute.");
		// Android calls onCreate before onBind, so the binder's getDownloadManager sees this
		// instance rather than null.
		downloadManager = new DownloadManager(DownloadService.this);
	}
	
	@Override
	public void onDestroy() {
		Log.d("onDestroy execute.");
		super.onDestroy();
	}
	
	public class DownloadBind extends Binder {
		
		public DownloadService getService() {
			return DownloadService.this;
		}
		
		public DownloadManager getDownloadManager() {
			return downloadManager;
		}
	}
	
	

}
