package com.welravia.zhcity.net;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 异步加载网络图片，并缓存在内存中
 */
public class AsyncImageLoader {

	/**
	 * Soft references let the system reclaim images under memory pressure. A cleared entry is
	 * downloaded again.
	 */
	private Map<String, SoftReference<Drawable>> imageCache = new ConcurrentHashMap<String, SoftReference<Drawable>>();

	/**
	 * Callbacks run on the main thread whatever thread called loadDrawable.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 已缓存的图片立即返回；否则返回null，在后台下载，下载完后在主线程回调
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
		SoftReference<Drawable> cached = imageCache.get(imageUrl);
		if (cached != null && cached.get() != null) {
			return cached.get();
		}
		// Each call for an uncached URL starts its own thread, so concurrent calls download the
		// same image more than once.
		new Thread() {
			@Override
			public void run() {
				final Drawable drawable = loadImageFromUrl(imageUrl);
				// Failures are not cached, so the next call retries. The callback still runs, with
				// null.
				if (drawable != null) {
					imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageCallback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}

	/**
	 * 下载图片，失败时返回null
	 */
	private static Drawable loadImageFromUrl(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				// createFromStream returns null for undecodable data, which is treated like a
				// failed download.
				return Drawable.createFromStream(in, "src");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 图片加载完成的回调
	 */
	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
