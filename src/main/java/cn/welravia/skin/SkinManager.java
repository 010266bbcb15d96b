package cn.welravia.skin;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;

/**
 * 皮肤管理：提供界面用的图片，并通知皮肤变化的观察者
 */
public class SkinManager {
	
	private static final String K_SKIN_DIR = "k_skin_dir";
	
	private static DataSetObservable mObservable = new DataSetObservable();
	
	/**
	 * 取当前皮肤的图片：皮肤目录里有同名的 png 时用它，否则用应用自带的资源
	 */
	public static Drawable getDrawable(Context context, int resId) {
		String dir = SharedPreferencesUtil.getValue(context, K_SKIN_DIR);
		if (!StringUtil.isEmpty(dir)) {
			File image = new File(dir, context.getResources().getResourceEntryName(resId) + ".png");
			if (image.exists()) {
				return new BitmapDrawable(context.getResources(), image.getPath());
			}
		}
		return context.getResources().getDrawable(resId);
	}
	
	/**
	 * 换用皮肤目录里的图片，并通知观察者
	 */
	public static void setSkin(Context context, File dir) {
		SharedPreferencesUtil.setValue(context, K_SKIN_DIR, dir.getPath());
		mObservable.notifyChanged();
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
