/*
 * Slides a view one step up, down, left or right with a TranslateAnimation and returns the end
 * offset, so a caller can pass it back as the start of the next move.
 */
package cn.welravia.animation;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * 该类提供上下左右移动动画。
 * 
 * 
 */
public class PushAnimation {
	// 移动的距离
	private int longs = 0;

	// 移动的时间
	private int time;

	// 要移动的view
	private View view;

	// 移动的方向
	private String orientation;

	// 开始的位置
	private float startX;
	private float startY;

	public PushAnimation(View view, float startX, float startY,
			String orientation, int time) {
		this.view = view;
		this.orientation = orientation;
		this.time = time;
		this.startX = startX;
		this.startY = startY;
	}

	public PushAnimation(View view, float startX, float startY,
			String orientation, int time, int longs) {
		this.view = view;
		this.orientation = orientation;
		this.time = time;
		this.startX = startX;
		this.startY = startY;
		this.longs = longs;
	}

	public float[] start() {

		float fromXStart = 0;
		float toXStart = 0;
		float fromYStart = 0;
		float toYStart = 0;

		int width;
		int height;
		// A distance of 0 means use the view's own size, height for vertical moves and width for
		// horizontal ones; otherwise the given distance serves both.
		if (longs == 0) {
			height = view.getHeight();
			width = view.getWidth();
		} else {
			height = width = longs;
		}

		// Example: startY 100, height 50 and "up" animate Y from 100 to 50; an unknown direction
		// leaves every value at 0, so nothing moves and {0, 0} is returned.
		if (orientation.equals("up")) {
			fromXStart = startX;
			toXStart = startX;
			fromYStart = startY;
			toYStart = startY - height;
		} else if (orientation.equals("down")) {
			fromXStart = startX;
			toXStart = startX;
			fromYStart = startY;
			toYStart = startY + height;
		} else if (orientation.equals("right")) {
			fromXStart = startX;
			toXStart = startX + width;
			fromYStart = startY;
			toYStart = startY;
		} else if (orientation.equals("left")) {
			fromXStart = startX;
			toXStart = startX - width;
			fromYStart = startY;
			toYStart = startY;
		}

		TranslateAnimation translateAnim = new TranslateAnimation(fromXStart,
				toXStart, fromYStart, toYStart);
		// Holds the view at the end offset after the animation, matching the returned point.
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(time);
		view.startAnimation(translateAnim);
		return new float[] { toXStart, toYStart };
	}

}
