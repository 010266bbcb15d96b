package cn.welravia.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.welravia.http.entity.BitmapProgress;
import cn.welravia.tools.ImageLoader;
import cn.welravia.tools.Log;
import cn.welravia.tools.StreamUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载任务：有目录时先存为文件再读出，否则只在内存中解码。
 * 结束时总是回调一个 BitmapProgress，下载失败时其中的图片为空。
 */
public class ImageGetter extends AsyncTask<String, BitmapProgress, BitmapProgress> {
	
	/**
	 * When dir is non-null, the image is written to a file first. When it is null, the image is
	 * decoded in memory only.
	 */
	private String dir;
	
	private String fileName;
	
	/**
	 * 是否压缩（见 ImageLoader.compressBitmap）
	 */
	private boolean compress;
	
	private String key;
	
	private ProgressListener<BitmapProgress> listener;
	
	/**
	 * 下载保存到 dir + fileName，dir 以分隔符结尾
	 */
	public ImageGetter(String dir, String fileName, boolean compress) {
		this.dir = dir;
		this.fileName = fileName;
		this.compress = compress;
	}
	
	/**
	 * 无SD卡时使用，只在内存中解码
	 */
	public ImageGetter(boolean compress, String key) {
		this.compress = compress;
		this.key = key;
	}
	
	public void setProgressListener(ProgressListener<BitmapProgress> listener) {
		this.listener = listener;
	}
	
	@Override
	protected BitmapProgress doInBackground(String... params) {
		BitmapProgress progress = new BitmapProgress();
		// Only the first argument is used, as the URL.
		String url = params[0];
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(30 * 1000);
			// A non-200 reply returns an empty result, not null, so the listener always gets an
			// object.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w("image download failed, code " + conn.getResponseCode() + ": " + url);
				return progress;
			}
			in = conn.getInputStream();
			if (dir != null) {
				progress.setBitmap(saveAndDecode(in));
			} else {
				// compress selects ImageLoader.compressBitmap over a plain decode.
				Bitmap bitmap = compress ? ImageLoader.compressBitmap(in) : BitmapFactory.decodeStream(in);
				progress.setBitmap(bitmap);
				Log.d("image " + key + " loaded in memory");
			}
		} catch (IOException e) {
			Log.e("image download failed: " + url, e);
		} catch (OutOfMemoryError e) {
			Log.e("image decode failed: " + url, e);
		} finally {
			StreamUtil.closeSilently(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return progress;
	}
	
	@Override
	protected void onPostExecute(BitmapProgress result) {
		// Runs on the UI thread. With no listener the result is dropped.
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
	
	/**
	 * 存为文件后解码，下载中断时删除不完整的文件
	 */
	private Bitmap saveAndDecode(InputStream in) throws IOException {
		// Creates dir if needed. dir must end with a separator because the path is plain
		// concatenation, e.g. "/a/b/" + "c.jpg".
		new File(dir).mkdirs();
		File file = new File(dir + fileName);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			// A failed copy leaves a partial file, so it is deleted before the exception is
			// rethrown.
			StreamUtil.closeSilently(out);
			file.delete();
			throw e;
		}
		out.close();
		String path = file.getPath();
		return compress ? ImageLoader.compressBitmap(path) : BitmapFactory.decodeFile(path);
	}
}
