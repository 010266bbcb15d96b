/*
 * Fetches the icon of each EightMenu in the list and stores the decoded Bitmap in MenuBitmapMgr
 * under the item's cache key, reporting "done/total" through an optional MenuProgress. With an SD
 * card, icons are cached as files in ImageLoader's image cache directory and downloaded only when
 * the file is missing or empty. Without one, each icon is decoded straight from the HTTP stream.
 * run blocks on network and file I/O, and both download overloads share the conn field, so one
 * loader instance must not run on two threads at once.
 */
package cn.welravia.wisdom.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.welravia.tools.ImageLoader;
import cn.welravia.tools.Log;
import cn.welravia.tools.SdCardTool;
import cn.welravia.tools.StreamUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.MenuBitmapMgr;
import cn.welravia.wisdom.entity.EightMenu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class EightMenuImageLoader {
	
	private List<EightMenu> list;
	
	private MenuCompleteTask.MenuProgress progress;
	
	/**
	 * Set by download(String) and disconnected in the finally block of download(String, File); it
	 * holds only the most recent connection.
	 */
	private HttpURLConnection conn;
	
	private Context mContext;
	
	public EightMenuImageLoader(Context context,List<EightMenu> list){
		this.list = list;
		mContext = context;
	}
	
	public void setMenuProgress(MenuCompleteTask.MenuProgress progress) {
		this.progress = progress;
	}

	public void run() {
		
		// Checked once before the loop, so the same storage path is used for every item.
		boolean sdcard = SdCardTool.exists();
		
		mContext.getString(R.string.menu_download_eight_image);
		
		if(list != null && list.size() > 0) {
			
			int size = list.size();
			String progressMsg;
			if(progress != null) {
				 // Sends a starting message before any download, with its placeholders filled as
				 // (done, total); for 8 items it is formatted with 0 and 8.
				 progressMsg  = mContext.getString(R.string.menu_download_eight_image);
				 progressMsg = String.format(progressMsg, 0, size);
				 progress.progress(progressMsg);
			}
			
			for(int i=0;i<list.size();i++) {
				EightMenu entity = list.get(i);
				
				
				String iconUrl = entity.getUrl();// 图标的URL
				
				String cacheKey = entity.getCacheKey();
				
				if(sdcard) { // 存在SD卡
					
					File iconFile = createFile(cacheKey);
					// A zero-length file counts as missing, so a file left empty by an earlier
					// failed download is fetched again.
					if (!iconFile.exists() || !(iconFile.length() > 0)) { // 文件不存在或为空时
						download(iconUrl, iconFile);
					}
					
					// If the download failed and the file was deleted or left empty, decodeFile
					// returns null and null is what gets saved for this key.
					Bitmap iconBitmap = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
					
					MenuBitmapMgr.getInstance().saveBitmap(cacheKey, iconBitmap);
					
				}else {
					InputStream in = download(iconUrl);
					
					Bitmap iconBitmap = BitmapFactory.decodeStream(in);
					MenuBitmapMgr.getInstance().saveBitmap(cacheKey, iconBitmap);
				}
				
				if(progress != null) {
					progressMsg  = mContext.getString(R.string.menu_download_eight_image);
					// After item i, this reports i + 1 done; with 8 items the last message is
					// formatted with 8 and 8.
					progressMsg = String.format(progressMsg, i + 1, size);
					progress.progress(progressMsg);
				}
			}
			
		}
		
	}

	
	private File createFile(String cacheKey) {
		// Creates the cache directory on demand. The result of mkdirs is not checked, so a failure
		// only shows up when the output stream is opened.
		File file = new File(ImageLoader.SDCARD_IMAGE_CACHE_DIR);
        if(!file.exists())
        	file.mkdirs();
        file = new File(ImageLoader.SDCARD_IMAGE_CACHE_DIR, cacheKey);
        return file;
    }
	
	/**
	 * Returns null if the file cannot be opened for writing, after logging the path and removing
	 * any existing file at it.
	 */
	private FileOutputStream createOutputStream(File file) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			Log.e(e.getMessage() + ", file absolutePath:" + file.getAbsolutePath(), e);
			this.deleteFile(file);
		}
		return fos;
	}
	
	/**
	 * 功能：下载
	 * @param url
	 * @param file
	 * @return void
	 */
	private void download(String url, File file){
		
		// The output file is opened before any connection, so a path that cannot be written
		// returns without a network call.
		FileOutputStream fos = this.createOutputStream(file);
		if(fos == null)
			return;
        
        InputStream in = null;
		try {
			in = download(url);
			
			// On a null stream, finally still closes fos, which leaves an empty file; the length
			// check in run downloads it again next time.
			if(in == null)
				return;
			
			byte[] buffer = new byte[1024];
			int len = 0;
			int fix = 0;
			// Copies in 1 KB chunks until read returns -1; the > 0 test also stops on a read of 0.
			while((len = in.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
				fix += len;
				
			}
		} catch (MalformedURLException e) {
			Log.e(e.getMessage(), e);
			// The partial file is deleted so that it is not later taken for a cached icon.
			this.deleteFile(file);
		} catch (IOException e) {
			Log.e(e.getMessage(), e);
			this.deleteFile(file);
		} finally {
            StreamUtil.closeSilently(fos);
            if(conn != null)
            	conn.disconnect();
        }
	}
	
	/**
	 * 功能：下载
	 * @param url
	 * @return InputStream
	 */
	private InputStream download(String url) {
		try {
			URL u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoOutput(false);
			conn.connect();
			return conn.getInputStream();
		} catch (MalformedURLException e) {
			Log.e(e.getMessage(), e);
		} catch (IOException e) {
			Log.e(e.getMessage(), e);
		}
		
		// A malformed URL and an I/O failure both end here, returning null after logging.
		return null;
	}
	
	private void deleteFile(File file) {
		if(file != null && file.exists())
			file.delete();
	}

}
