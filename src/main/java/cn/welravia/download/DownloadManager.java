/*
 * Tracks active downloads by a key hashed from their URL. newDownload computes that key, stops and
 * drops any download already held under it, fills the entity with key, file name, directory and
 * bytes already on disk, then registers and returns a new Downloader; lookups and removal use the
 * same key.
 */
package cn.welravia.download;

import android.content.Context;

import cn.welravia.tools.Log;
import cn.welravia.tools.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>
 * 下载管理器。
 * </p>
 * 
 * 
 */
public class DownloadManager {
	
	/*上下文。*/
	private Context mContext;
	
	/*下载任务。*/
	private Map<String, Contral> threads;
	
	public DownloadManager(Context context) {
		this.mContext = context;
		this.threads = new HashMap<String, Contral>();
	}
	
	/**
	 * 删除线程。
	 * 
	 * @param key ：线程唯一标识。
	 */
	public void removeThread(String key) {
		if (!StringUtil.isEmpty(key)) {
			threads.remove(key);
		}
	}

	public Contral newDownload(DownloadBaseEntity downloadBaseEntity) {
		String url = downloadBaseEntity.getUrl();
		String localFileName = DownloadUtil.getDownloadKey(url);
		if (StringUtil.isEmpty(url)) {
			Log.e("url is null. download exit.");
			return null;
		}
		// 判断这个URL对应的文件是否已经启动另条线程下载，有则停止并移除
		Downloader<DownloadBaseEntity> existing = (Downloader<DownloadBaseEntity>) (getContral(localFileName));
		// A second request for the same URL stops the first download before the new one takes its
		// place.
		if (existing != null) {
			existing.stop();
			removeThread(localFileName);
		}
		String dir = downloadBaseEntity.getDir();
		if (StringUtil.isEmpty(dir)) {
			dir = DownloadUtil.getFileDir();
		}
		// The file name equals the key, so a partly written file from an earlier run yields a
		// nonzero complete size to resume from.
		int completeSize = DownloadUtil.getCompleteSize(dir, localFileName);
		downloadBaseEntity.setKey(localFileName);
		downloadBaseEntity.setFileName(localFileName);
		downloadBaseEntity.setCompleteSize(completeSize);
		downloadBaseEntity.setDir(dir);
		Downloader<DownloadBaseEntity> downloader = new Downloader<DownloadBaseEntity>(
				mContext, downloadBaseEntity);
		this.add(localFileName, downloader);
		return downloader;
	}
	
	/**
	 * 添加下载线程。
	 * 
	 * @param key    :线程唯一标识。
	 * @param contral：控制线程。
	 */
	public void add(String key, Contral contral) {
		// A null control is ignored, so the map never holds null values.
		if (contral != null) {
			synchronized (threads) {
				threads.put(key, contral);
			}
		}
	}
	

	public List<Contral> getDownloadTheads() {
		// Returns a copy, so later adds or removals don't change the list a caller holds.
		return new ArrayList<Contral>(threads.values());
	}

	/**
	 * 获取下载Contral实例。
	 * 
	 * @param key  :线程唯一标识。
	 * @return contral：控制线程。
	 */
	public Contral getContral(String key) {
		return StringUtil.isEmpty(key) ? null : threads.get(key);
	}

}
