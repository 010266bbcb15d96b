package cn.welravia.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 电视关机效果：先上下压成一条线，再左右收成一个点
 */
public class TVDownAnimation extends Animation {
	
	// 视图中心
	private float mCenterX;
	private float mCenterY;
	
	public TVDownAnimation() {
		setDuration(500);
		setFillAfter(true);
		setInterpolator(new AccelerateDecelerateInterpolator());
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		mCenterX = width / 2f;
		mCenterY = height / 2f;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// At 0.8 the height is 1 - 0.99 = 0.01, the value the second phase holds, so there is no
		// jump. Width then falls from 1 to 0.
		if (interpolatedTime < 0.8f) {
			// 前80%：高度压到1%
			t.getMatrix().setScale(1f, 1f - interpolatedTime / 0.8f * 0.99f,
					mCenterX, mCenterY);
		} else {
			// 后20%：宽度收到0
			t.getMatrix().setScale((1f - interpolatedTime) / 0.2f, 0.01f,
					mCenterX, mCenterY);
		}
	}
}
