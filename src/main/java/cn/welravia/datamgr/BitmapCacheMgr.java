package cn.welravia.datamgr;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存，最多占可用内存的八分之一
 */
public class BitmapCacheMgr {
	
	private static final BitmapCacheMgr INSTANCE = new BitmapCacheMgr();
	
	private final LruCache<String, Bitmap> mCache;
	
	private BitmapCacheMgr() {
		// The limit and sizeOf are both in KB. For example, 64 MB max memory gives a budget of
		// 8192 KB.
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		mCache = new LruCache<String, Bitmap>(maxKb) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Integer division: bitmaps under 1 KB count as 0.
				return value.getByteCount() / 1024;
			}
		};
	}
	
	public static BitmapCacheMgr getInstance() {
		return INSTANCE;
	}
	
	public Bitmap getBitmap(String key) {
		return mCache.get(key);
	}
	
	public void saveBitmap(String key, Bitmap bitmap) {
		// LruCache rejects a null key or bitmap with NullPointerException.
		mCache.put(key, bitmap);
	}
}
