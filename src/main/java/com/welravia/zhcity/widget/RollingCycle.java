package com.welravia.zhcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向整屏翻页、首尾相接的容器（每个子视图占满一屏）
 */
public class RollingCycle extends ViewGroup {

	/** 快速滑动翻页的速度（像素/秒） */
	private static final int SNAP_VELOCITY = 600;

	private Scroller mScroller;

	private VelocityTracker mVelocityTracker;

	private int mCurScreen;

	private float mDownX;

	private float mLastMotionX;

	private int mTouchSlop;

	private PageListener pageListener;

	public RollingCycle(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	public int getCurrentScreen() {
		return mCurScreen;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child is forced to exactly this view's size, so one child always fills one
			// screen.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Children sit side by side at a scroll offset of index times width. For example, with
			// a width of 480, child 2 spans 960 to 1440.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (changed) {
			// After a size change, the view scrolls again so the current screen stays aligned to
			// the new width.
			scrollTo(mCurScreen * width, 0);
		}
	}

	/**
	 * 翻到第whichScreen屏；-1即最后一屏，子视图个数即第一屏
	 * 
	 * @param isRight 内容向右移（看前一屏）
	 */
	public void switchScreen(int whichScreen, boolean isRight) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		// Wrapping here makes paging circular: -1 goes to the last screen, and count goes to the
		// first.
		if (whichScreen < 0) {
			whichScreen = count - 1;
		} else if (whichScreen >= count) {
			whichScreen = 0;
		}
		int delta = whichScreen * getWidth() - getScrollX();
		// The animation lasts twice the distance in milliseconds, capped at 800. For example, 300
		// px takes 600 ms, and 480 px or more takes 800 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 800));
		mCurScreen = whichScreen;
		invalidate();
		if (pageListener != null) {
			pageListener.page(whichScreen);
		}
	}

	@Override
	public void computeScroll() {
		// postInvalidate keeps requesting frames until the scroller reports that it has finished.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDown(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向移动超过阈值才接管，否则点击交给子视图
			return Math.abs(ev.getX() - mDownX) > mTouchSlop;
		}
		return false;
	}

	private void touchDown(MotionEvent ev) {
		// Stopping a running animation makes the drag start from where the content is now.
		if (!mScroller.isFinished()) {
			mScroller.abortAnimation();
		}
		mDownX = mLastMotionX = ev.getX();
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.clear();
		if (pageListener != null) {
			pageListener.removePlayer(true);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDown(ev);
			// touchDown clears the tracker, so the down event is added again afterwards.
			mVelocityTracker.addMovement(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// The content moves opposite to the finger, so dragging right shows the previous
			// screen.
			scrollBy((int) (mLastMotionX - ev.getX()), 0);
			mLastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityX = mVelocityTracker.getXVelocity();
			boolean isRight = ev.getX() > mDownX;
			// Positive velocity means the finger moved right, so a fast fling goes to the previous
			// screen.
			if (velocityX > SNAP_VELOCITY) {
				switchScreen(mCurScreen - 1, true);
			} else if (velocityX < -SNAP_VELOCITY) {
				switchScreen(mCurScreen + 1, false);
			} else if (getWidth() > 0) {
				// 慢慢拖动：停在离得最近的一屏
				switchScreen((getScrollX() + getWidth() / 2) / getWidth(), isRight);
			}
			if (pageListener != null) {
				pageListener.startPalyer(true, isRight);
			}
			break;
		}
		// Returns true so that this view keeps receiving the rest of the gesture.
		return true;
	}

	/**
	 * 翻页事件
	 */
	public interface PageListener {
		/** 翻到了第page屏 */
		void page(int page);

		/** 手指离开后重新开始自动轮播 */
		void startPalyer(boolean isgo, boolean isright);

		/** 手指按下时停止自动轮播 */
		void removePlayer(boolean isgone);
	}
}
