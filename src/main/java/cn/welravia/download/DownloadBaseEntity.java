package cn.welravia.download;

/**
 * 下载任务信息
 */
public class DownloadBaseEntity {
	
	/**
	 * 下载地址
	 */
	private String url;
	
	/**
	 * 唯一标识（地址的MD5），也是本地文件名
	 */
	private String key;
	
	/**
	 * 存放目录，以分隔符结尾
	 */
	private String dir;
	
	private String fileName;
	
	/**
	 * 文件总长度
	 */
	private int fileLength;
	
	/**
	 * 已下载长度
	 */
	private int completeSize;
	
	/**
	 * 断点续传：0 支持，1 不支持
	 */
	private int support;
	
	/**
	 * 下载完成：0 已完成，-1 未完成
	 */
	private int downloadSuccess = -1;
	
	/**
	 * Only the url is set; other fields stay null or 0, and downloadSuccess starts at -1.
	 */
	public DownloadBaseEntity(String url) {
		this.url = url;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getDir() {
		return dir;
	}
	
	public void setDir(String dir) {
		this.dir = dir;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public int getFileLength() {
		return fileLength;
	}
	
	/**
	 * int lengths hold at most Integer.MAX_VALUE bytes, about 2 GB.
	 */
	public void setFileLength(int fileLength) {
		this.fileLength = fileLength;
	}
	
	public int getCompleteSize() {
		return completeSize;
	}
	
	public void setCompleteSize(int completeSize) {
		this.completeSize = completeSize;
	}
	
	public int getSupport() {
		return support;
	}
	
	/**
	 * Note that 0 means supported and 1 not, the reverse of a boolean flag.
	 */
	public void setSupport(int support) {
		this.support = support;
	}
	
	public int getDownloadSuccess() {
		return downloadSuccess;
	}
	
	public void setDownloadSuccess(int downloadSuccess) {
		this.downloadSuccess = downloadSuccess;
	}
}
