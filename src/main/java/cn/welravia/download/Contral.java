package cn.welravia.download;

/**
 * 
 * <p>下载控制接口。</p>
 * 
 *
 */
public interface Contral {

	/**
	 * 下载是否饱活动状态。
	 * 
	 * @return true:激活 false:没有激活。
	 */
	public boolean isRunning();

	/**
	 * 开始下载。
	 */
	public void start();

	/**
	 * 停止下载。
	 */
	public void stop();
	
	/**
	 * 设置进度监听器。
	 * 
	 * @param listener 进度监听器。
	 */
	public void setProgressListener(DownloadProgressListener listener);
	
	
	/**
	 * 设置数据监听器。
	 * 
	 * @param dataListener 监听器。
	 */
	public void setDataListener(DownloadDataListener dataListener);
	
	/**
	 * 获取download entity。
	 * 
	 * @return download entity。
	 */
	public DownloadBaseEntity getDownloadEntity();
	
}
