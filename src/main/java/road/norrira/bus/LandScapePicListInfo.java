package road.norrira.bus;

/**
 * 风景区域的幻灯片图片：区域ID、文件名与下载地址
 */
public class LandScapePicListInfo {

	/**
	 * aid is an int here but a String in LandscapeAreaInfo, so convert when matching them. The
	 * no-argument constructor leaves it at 0.
	 */
	private int aid;
	private String fileName;
	private String fileUrl;

	public LandScapePicListInfo() {
	}

	public LandScapePicListInfo(int aid, String fileName, String fileUrl) {
		this.aid = aid;
		this.fileName = fileName;
		this.fileUrl = fileUrl;
	}

	public int getAid() {
		return aid;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
}
