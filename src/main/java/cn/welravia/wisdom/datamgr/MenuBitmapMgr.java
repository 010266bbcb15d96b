package cn.welravia.wisdom.datamgr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.welravia.tools.ImageLoader;

import java.util.HashMap;

/**
 * 首页八大应用图标的内存缓存，键为图标地址的MD5
 * 
 */
public class MenuBitmapMgr {

	private static MenuBitmapMgr mInstance = new MenuBitmapMgr();

	/**
	 * Keyed by cacheKey; a value may be null after a failed download. Nothing in this class
	 * removes entries.
	 */
	private HashMap<String, Bitmap> mBitmaps = new HashMap<String, Bitmap>();

	private MenuBitmapMgr() {

	}

	public static MenuBitmapMgr getInstance() {
		if (mInstance == null) {
			mInstance = new MenuBitmapMgr();
		}
		return mInstance;
	}

	/**
	 * 缓存图标，下载失败时为null
	 */
	public synchronized void saveBitmap(String cacheKey, Bitmap bitmap) {
		// A null bitmap is stored as given. getDrawable treats it like a missing entry and tries
		// the file.
		mBitmaps.put(cacheKey, bitmap);
	}

	/**
	 * 取图标；内存中没有时读SD卡缓存目录下的同名文件（重启后菜单不再下载图标）
	 * 
	 * @return 都没有时为null
	 */
	public synchronized Drawable getDrawable(String cacheKey) {
		Bitmap bitmap = mBitmaps.get(cacheKey);
		if (bitmap == null) {
			// The file name equals the cache key: the cache directory followed by the key.
			bitmap = BitmapFactory.decodeFile(ImageLoader.SDCARD_IMAGE_CACHE_DIR + cacheKey);
			if (bitmap == null) {
				return null;
			}
			mBitmaps.put(cacheKey, bitmap);
		}
		// Each call wraps the same cached Bitmap in a new drawable.
		return new BitmapDrawable(bitmap);
	}
}
