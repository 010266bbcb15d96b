package cn.welravia.base;

/**
 * 通用回调
 */
public interface ICallBack {
	
	/**
	 * @param identify 回调标识
	 * @param args 回调参数
	 */
	public void call(String identify, Object... args);
}
