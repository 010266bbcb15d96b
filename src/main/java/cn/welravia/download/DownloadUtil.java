/*
 * Helpers for downloads: URL-to-key hashing, percent text, the default directory under the SD card
 * path, remote size lookup, the size of a partial file, and clearing that directory.
 */
package cn.welravia.download;

import cn.welravia.tools.Log;
import cn.welravia.tools.MD5;
import cn.welravia.tools.SdCardTool;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 
 * 下载工具类。
 * 
 */
public class DownloadUtil {
	
	public static String getDownloadKey(String urlPath) {
		return MD5.getMD5Str(urlPath);
	};

	public static String formatPercent(int x, int y) {
		// Example: x 200 and y 50 give 0.25, which the "0%" pattern formats as "25%".
		float baifenshu = ((float) y / (float) x);
		DecimalFormat myformat = new DecimalFormat();
		myformat.applyPattern("0%");
		return myformat.format(baifenshu);
	}

	/**
	 * 获取文件下载的暂时存储路径。
	 * 
	 * @return 路径。
	 */
	public static String getFileDir() {
		return SdCardTool.getSdcardDir() + DownloadConfig.FILE_TEMP_DIR;
	}

	/**
	 * 从网上获取文本大小。
	 * 
	 * @param urlStr ：路径。
	 * @return 大小。
	 */
	public static int fileSizeFromNet(String urlStr) {
		URL url = null;
		HttpURLConnection urlconn = null;
		int size = 0;
		try {
			url = new URL(urlStr);
			urlconn = (HttpURLConnection) url.openConnection();
			// Returns -1 when the server sends no length; any caught exception leaves the size at
			// 0.
			size = urlconn.getContentLength();
		} catch (MalformedURLException e) {
			Log.e(e.getMessage(), e);
		} catch (IOException e) {
			Log.e(e.getMessage(), e);
		} finally {
			if (urlconn != null) {
				urlconn.disconnect();
			}
		}
		return size;
	}
	
	/**
	 * 根据路径和文件名称获取文件已下载的大小，以方便断点续传。
	 * 
	 * @param fileDir  ：下载文件存放路径。
	 * @param fileName ：下载文件名称。
	 * @return 已下载大小，单位byte
	 */
	public static int getCompleteSize(String fileDir, String fileName) {
		// The strings are joined directly, so the directory must end with a separator, as the one
		// from getFileDir does.
		File file = new File(fileDir + fileName);
		if (file.exists()) {
			return (int) file.length();
		}
		return 0;
	}

	/**
	 * 删除所有已下载文件。
	 */
	public static void deleteAll(){
		File file = new File(getFileDir());
		if(file.isDirectory()){
			File[] files = file.listFiles();
			// Only the directory's direct entries are deleted.
			for(File f:files){
				f.delete();
			}
		}
	}
}
