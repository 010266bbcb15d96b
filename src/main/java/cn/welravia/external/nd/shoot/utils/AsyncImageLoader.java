package cn.welravia.external.nd.shoot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.welravia.datamgr.BitmapCacheMgr;
import cn.welravia.external.nd.shoot.entity.EmotionMap;
import cn.welravia.external.shoot.activity.R;
import cn.welravia.tools.ImageLoader;

/**
 * 随手拍图片和表情图片
 */
public class AsyncImageLoader {

	/**
	 * 把图片加载到view：已缓存的立即显示并返回；否则后台下载后显示，返回null（下载失败显示失败图）
	 */
	public Bitmap getBitmap(Context context, ImageView view, String url) {
		ImageLoader.loadBitmap(url, view, true, false,
				context.getResources().getDrawable(R.drawable.shoot_pic_download_fail));
		// The cache key is the URL's MD5, not the URL itself.
		return BitmapCacheMgr.getInstance().getBitmap(ImageLoader.getFileNameMD5(url));
	}

	/**
	 * 表情图片，name如"[哈哈]"
	 */
	public Bitmap getEmotion(Context context, String name) {
		// Builds a new EmotionMap and decodes a fresh bitmap on each call.
		return BitmapFactory.decodeResource(context.getResources(), new EmotionMap().getResId(name));
	}
}
