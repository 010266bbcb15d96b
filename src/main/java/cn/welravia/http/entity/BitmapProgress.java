package cn.welravia.http.entity;

import android.graphics.Bitmap;

/**
 * 图片下载结果，下载失败时图片为空
 */
public class BitmapProgress extends Progress {
	
	/**
	 * Null when the download or decode failed, so check it before drawing.
	 */
	private Bitmap bitmap;
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
