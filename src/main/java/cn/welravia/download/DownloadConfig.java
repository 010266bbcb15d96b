package cn.welravia.download;

/**
 * 
 * 下载配置类。
 * 
 */
public class DownloadConfig {

	/*最大线程数*/
	public static  final int MAX_THREAD_DEFAULT = 3;
	
	/*最大线程数*/
	public static final String K_MAX_THREAD = "k_max_thread";
	
	/**
	 * 下载文件临时保存路径。
	 */
	public static final String FILE_TEMP_DIR = "/wisdomcity/download/";

}
