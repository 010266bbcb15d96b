package cn.welravia.download;

/**
 * 
 * 进度监听接口。
 * 
 */
public interface DownloadProgressListener {
	
	/**
	 * 下载执行前UI工作，必须运行在UI线程，可更新进度条UI数据显示。
	 * 
	 * @param entity 页面参数
	 */
	public void onPreExecute(DownloadBaseEntity entity);
	
	/**
	 * 下载过程中UI处理，必须运行在UI线程，可更新进度条UI数据显示。
	 * 
	 * @param entity 页面参数
	 */
	public void onProgressUpdate(DownloadBaseEntity entity);

	/**
	 * 下载执行后UI数据处理，必须运行在UI线程，可更新进度条UI数据显示，以及其它操作来处理返回数据。
	 * 
	 * @param entity 页面参数
	 */
	public void onPostExecute(DownloadBaseEntity entity);

	/**
	 * 下载出错后UI处理。
	 * 
	 * @param e 异常对象
	 */
	public void onError(Throwable e);

	/**
	 * 下载超时UI处理。
	 */
	public void onTimeOut();

	/**
	 * 下载停止。
	 */
	public void onStop();

}
