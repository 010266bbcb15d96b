/*
 * Download entity for an update package that derives its key, directory and file name from the
 * url, and starts its complete size from DownloadUtil.getCompleteSize for that key.
 */
package cn.welravia.wisdom.download;

import cn.welravia.download.DownloadBaseEntity;
import cn.welravia.download.DownloadUtil;

/**
 * 版本升级的包
 * 
 */
public class VersionUpdateEntity extends DownloadBaseEntity {

	public VersionUpdateEntity(String url) {
		super(url);
		String key = DownloadUtil.getDownloadKey(url);
		String dir = DownloadUtil.getFileDir();
		// 取缓存一共下载的长度
		int fileCompeteSize = DownloadUtil.getCompleteSize(dir, key);
		this.setDir(dir);
		this.setKey(key);
		this.setFileName(key);
		this.setCompleteSize(fileCompeteSize);
	}

}
