/*
 * Background service that fetches the ad list and the landscape list for Environment.shouJiType
 * and hands both to SaveANDget for download. onBind and onStart share myThread, so a new worker
 * starts only when no worker is held; onUnbind clears its flag and drops the reference. The worker
 * retries every two minutes while the ad list is empty. It stops after one download pass, on any
 * exception, or at once when external storage is not mounted.
 */
package road.norrira.cq.ui.guanggao;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

import road.norrira.bus.GuangGaoListInfo;
import road.norrira.bus.LandScapePicListInfo;

/*
 * 开启一个Service线程，来下载图片
 * 
 * */
public class MyService extends Service {
	MyThread myThread;

	@Override
	public IBinder onBind(Intent intent) {
		Log.d("MyService", "onBind");
		if (myThread == null) {
			myThread = new MyThread();
			myThread.start();
		}
		return null;
	}
	
	@Override
    public boolean onUnbind(Intent intent) {
        Log.d("MyService", "onUnbind");
        if (myThread != null) {
            // Clearing flag ends the loop only at its next check, so a sleep or download already
            // in progress runs to completion.
            myThread.flag = false;
            myThread = null;
        }
        return super.onUnbind(intent);
    }

	@Override
	public void onCreate() {
		Log.d("MyService", "onCreate");
		System.out.println("启动MyService");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.d("MyService", "onStart");
		if (myThread == null) {
			myThread = new MyThread();
			myThread.start();
		}
		super.onStart(intent, startId);
	}

	// 创建一个线程，去获取图片
	public class MyThread extends Thread {
		boolean flag = true;
		int i = 0;

		@Override
		public void run() {
			// This Environment is android.os.Environment; the app's own class is written fully
			// qualified.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				while (flag) {
					try {
						Log.d("PicService", "图片i = " + i++);
						SaveANDget s = new SaveANDget();
						List<GuangGaoListInfo> list = GetGuanggao.getData(road.norrira.Environment.shouJiType);
						System.out.println("Environment.piclist.size()       "+road.norrira.Environment.piclist.size());
						
						List<LandScapePicListInfo> piclist = GetLandScapePic.getData(road.norrira.Environment.shouJiType);
						
						if (list == null || list.size()<=0) {
							Thread.sleep(1000 * 60 * 2);
							continue;
						}
						
						s.download(list);
						
						s.downloadPic(piclist);
						
						flag = false;

					} catch (Exception e) {
						e.printStackTrace();
						flag = false;
					}
				}
			} else {
				System.out.println("SD卡不存在！");
				flag = false;
			}
		}

	}

}
