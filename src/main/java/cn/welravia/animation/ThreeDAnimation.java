package cn.welravia.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕Y轴的3D翻转动画，时长由调用方设置
 */
public class ThreeDAnimation extends Animation {
	
	// 起始角度
	private final float mFromDegrees;
	
	// 结束角度
	private final float mToDegrees;
	
	// 旋转中心
	private final float mCenterX;
	private final float mCenterY;
	
	private Camera mCamera;
	
	public ThreeDAnimation(float fromDegrees, float toDegrees, float centerX,
			float centerY) {
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
		mCenterX = centerX;
		mCenterY = centerY;
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		mCamera = new Camera();
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = mFromDegrees + (mToDegrees - mFromDegrees)
				* interpolatedTime;
		Matrix matrix = t.getMatrix();
		// Save and restore so each frame starts from an unrotated camera instead of adding to the
		// last angle.
		mCamera.save();
		mCamera.rotateY(degrees);
		mCamera.getMatrix(matrix);
		mCamera.restore();
		// Pre- and post-translate move the rotation pivot from the view's origin to (mCenterX,
		// mCenterY).
		matrix.preTranslate(-mCenterX, -mCenterY);
		matrix.postTranslate(mCenterX, mCenterY);
	}
}
