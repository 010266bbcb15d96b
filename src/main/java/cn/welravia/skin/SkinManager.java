package cn.welravia.skin;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;

/**
 * 皮肤管理：提供界面用的图片，并通知皮肤变化的观察者
 */
public class SkinManager {
	
	private static DataSetObservable mObservable = new DataSetObservable();
	
	/**
	 * 取当前皮肤的图片；目前只有默认皮肤，即应用自带的资源
	 */
	public static Drawable getDrawable(Context context, int resId) {
		return context.getResources().getDrawable(resId);
	}
	
	/**
	 * 注册皮肤变化观察者
	 */
	public static void registerObserver(DataSetObserver observer) {
		mObservable.registerObserver(observer);
	}
	
	/**
	 * 注销皮肤变化观察者
	 */
	public static void unregisterDataSetObserver(DataSetObserver observer) {
		mObservable.unregisterObserver(observer);
	}
}
