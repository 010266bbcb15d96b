package norrira.video;

/**
 * <p>播放器事件处理接口。</p>
 * 
 */
public interface IPlayerEventHandler {
	
	/** 开始播放  */
	void playerPlaying();
	
	/** 播放结束 */
	void playerStopped();
	
	/** 网络错误 */
	void playerNetworkError();
	
}
