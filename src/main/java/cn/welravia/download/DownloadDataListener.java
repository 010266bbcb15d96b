package cn.welravia.download;

/**
 * Gets the entity before and after the download, unlike the progress listener, which is meant for
 * UI updates.
 */
public interface DownloadDataListener {
	
	/**
	 * 下载预处理。
	 * 
	 * @param entity
	 */
	public void onDataPre(DownloadBaseEntity entity);

	/**
	 * 下载完成后处理。
	 * 
	 * @param entity
	 */
	public void onDataPost(DownloadBaseEntity entity);
}
