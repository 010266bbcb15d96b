package com.welravia.zhcity.client;

import android.app.Activity;

import com.welravia.zhcity.ChangeCity;
import com.welravia.zhcity.MainChangeCity;
import com.welravia.zhcity.SelectCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 视频模块打开的界面登记处（不是android的Application）
 */
public class MyApplication {

	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static MyApplication instance = new MyApplication();

	/** 弱引用：界面关闭后可被回收 */
	private List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	private MyApplication() {
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		// Duplicates are not checked. Adding the same activity twice keeps two entries.
		activities.add(new WeakReference<Activity>(activity));
	}

	/**
	 * 选好城市后回到列表界面：关闭城市选择的各级界面，打开它们的列表界面随后重新加载
	 */
	public void goMainActivity() {
		for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext();) {
			Activity activity = it.next().get();
			// Entries whose activity was collected or is finishing are pruned during the walk.
			if (activity == null || activity.isFinishing()) {
				it.remove();
			} else if (activity instanceof MainChangeCity || activity instanceof ChangeCity
					|| activity instanceof SelectCity) {
				// Activities of other types stay open and stay in the list.
				activity.finish();
				it.remove();
			}
		}
	}
}
