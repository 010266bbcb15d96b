package cn.welravia.base;

import cn.welravia.http.BaseResp;

/**
 * 消息处理器
 */
public interface IProcessor {
	
	/**
	 * Handles one message; the concrete response type depends on the processor.
	 */
	public BaseResp process();
}
