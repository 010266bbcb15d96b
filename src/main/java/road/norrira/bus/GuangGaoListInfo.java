package road.norrira.bus;

/**
 * 广告图片：文件名与下载地址
 */
public class GuangGaoListInfo {

	private String fileName;
	private String fileUrl;

	/**
	 * There are no setters, so both values are fixed at construction.
	 */
	public GuangGaoListInfo(String fileName, String fileUrl) {
		this.fileName = fileName;
		this.fileUrl = fileUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}
}
