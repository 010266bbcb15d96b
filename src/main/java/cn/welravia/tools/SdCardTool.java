package cn.welravia.tools;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * SD卡工具类。
 */
public final class SdCardTool {
	
	private SdCardTool() {
	}
	
	/**
	 * SD卡是否已挂载
	 */
	public static boolean exists() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	/**
	 * SD卡根目录，末尾不带"/"
	 */
	public static String getSdcardDir() {
		return Environment.getExternalStorageDirectory().getPath();
	}
	
	/**
	 * 把图片以JPEG格式保存为 dir/fileName，目录不存在时创建
	 */
	public static void save(Bitmap bitmap, String dir, String fileName) throws IOException {
		File path = new File(dir);
		path.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(path, fileName));
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} finally {
			out.close();
		}
	}
}
