package cn.welravia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左右滑动分页的容器，每个子视图占一屏，换页后回调 OnViewChangeListener
 */
public class ScrollLayout extends ViewGroup {
	
	// 快速滑动换页的速度阈值
	private static final int SNAP_VELOCITY = 600;
	
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	
	// 当前页
	private int mCurScreen = 0;
	
	private int mTouchSlop;
	private float mLastMotionX;
	private boolean mScrolling = false;
	
	private OnViewChangeListener mOnViewChangeListener;
	
	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	
	public void setOnViewChangeListener(OnViewChangeListener listener) {
		mOnViewChangeListener = listener;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page in view after a re-measure. For example, page 2 at width 480
		// scrolls to x = 960.
		scrollTo(mCurScreen * MeasureSpec.getSize(widthMeasureSpec), 0);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 子视图横向依次排开
		int childLeft = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int width = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + width, child.getMeasuredHeight());
				childLeft += width;
			}
		}
	}
	
	/**
	 * 滑到离当前位置最近的一页
	 */
	private void snapToDestination() {
		int width = getWidth();
		// Rounds to the nearest page. At width 480, scrollX 700 gives (700 + 240) / 480 = 1, and
		// 730 gives 2.
		snapToScreen((getScrollX() + width / 2) / width);
	}
	
	/**
	 * 滑到指定页
	 */
	private void snapToScreen(int whichScreen) {
		// Clamps the page into 0 .. childCount - 1, so a fling past either end stops on the first
		// or last page.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration in ms equals the distance in pixels, so a full 480px page takes 480 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		mCurScreen = whichScreen;
		invalidate();
		// The listener is told when the animation starts, and also when the page is unchanged.
		if (mOnViewChangeListener != null) {
			mOnViewChangeListener.OnViewChange(mCurScreen);
		}
	}
	
	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			// Each redraw calls computeScroll again, and this continues until the scroller reports
			// it has finished.
			postInvalidate();
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = event.getX();
			// A touch that lands during a snap animation is taken over at once instead of going to
			// a child.
			mScrolling = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - mLastMotionX) > mTouchSlop) {
				mScrolling = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mScrolling = false;
			break;
		}
		// Returning true hands the rest of the gesture to onTouchEvent.
		return mScrolling;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// 跟随手指，不超出第一页和最后一页
			int deltaX = (int) (mLastMotionX - x);
			int maxX = (getChildCount() - 1) * getWidth();
			int newX = Math.max(0, Math.min(getScrollX() + deltaX, maxX));
			scrollTo(newX, 0);
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Pixels per second. A positive value means the finger moved right, toward the
			// previous page.
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY
					&& mCurScreen < getChildCount() - 1) {
				snapToScreen(mCurScreen + 1);
			} else {
				snapToDestination();
			}
			// The tracker lives for one gesture and is obtained again on the next event.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mScrolling = false;
			break;
		}
		// Always consumes the event, so the later MOVE and UP events of the gesture keep arriving
		// here.
		return true;
	}
}
