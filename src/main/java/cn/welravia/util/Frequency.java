package cn.welravia.util;

import android.os.SystemClock;

/**
 * 频率控制：每个间隔内最多执行一次
 */
public class Frequency {
	
	private final int interval;
	
	private long lastTime = -1;
	
	/**
	 * @param interval 间隔，毫秒
	 */
	public Frequency(int interval) {
		this.interval = interval;
	}
	
	/**
	 * 距上次执行已满一个间隔（或从未执行）时返回 true 并记下本次时间
	 */
	public boolean toRun() {
		long now = SystemClock.uptimeMillis();
		if (lastTime < 0 || now - lastTime >= interval) {
			lastTime = now;
			return true;
		}
		return false;
	}
}
