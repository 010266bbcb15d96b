package cn.welravia.http;

/**
 * 异步任务进度监听
 */
public interface ProgressListener<T> {
	
	public void onProgressUpdate(T t);
	
	/**
	 * Receives the final result. ImageGetter calls it on the UI thread.
	 */
	public void onPostExecute(T t);
}
