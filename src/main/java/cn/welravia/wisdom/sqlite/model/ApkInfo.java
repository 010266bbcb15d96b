package cn.welravia.wisdom.sqlite.model;

import cn.welravia.sqlite.annotation.Column;
import cn.welravia.sqlite.annotation.Id;
import cn.welravia.sqlite.annotation.Table;

/**
 * 外部应用安装包的下载记录
 */
@Table(name = "t_apk_info")
public class ApkInfo {

	/**
	 * Primary key. This class has no getter or setter for id, so it is read and written only
	 * through the annotation mapping.
	 */
	@Id
	@Column(name = "id")
	private int id;

	// 下载唯一键
	@Column(name = "key", length = 100)
	private String key;

	@Column(name = "url", length = 300)
	private String url;

	@Column(name = "apk_name", length = 100)
	private String apkName;

	/**
	 * The size is kept as text, apart from the integer file_length column.
	 */
	@Column(name = "apk_size", length = 30)
	private String apkSize;

	@Column(name = "dir", length = 200)
	private String dir;

	@Column(name = "file_name", length = 100)
	private String fileName;

	/**
	 * Integer column. It stays 0 until setFileLength is called.
	 */
	@Column(name = "file_length")
	private int fileLength;

	@Column(name = "icon_url", length = 300)
	private String iconUrl;

	// 是否支持断点续传 0/1
	@Column(name = "support")
	private int support;

	// 是否下载完成 0/1
	@Column(name = "download_success")
	private int downloadSuccess;

	@Column(name = "package_name", length = 100)
	private String packageName;

	// 启动类
	@Column(name = "apk_main", length = 200)
	private String apkMain;

	/**
	 * Plain accessors follow. support and downloadSuccess hold 0 or 1 according to the field
	 * comments, but their setters accept any int.
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getApkName() {
		return apkName;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public String getApkSize() {
		return apkSize;
	}

	public void setApkSize(String apkSize) {
		this.apkSize = apkSize;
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

	public void setFileLength(int fileLength) {
		this.fileLength = fileLength;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getSupport() {
		return support;
	}

	public void setSupport(int support) {
		this.support = support;
	}

	public int getDownloadSuccess() {
		return downloadSuccess;
	}

	public void setDownloadSuccess(int downloadSuccess) {
		this.downloadSuccess = downloadSuccess;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getApkMain() {
		return apkMain;
	}

	public void setApkMain(String apkMain) {
		this.apkMain = apkMain;
	}
}
