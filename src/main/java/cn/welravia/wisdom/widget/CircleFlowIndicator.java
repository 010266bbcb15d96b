package cn.welravia.wisdom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.welravia.wisdom.city.R;

/**
 * 广告翻页的圆点指示器：每张广告一个圆点，当前一张用实心高亮色。
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

	private static final int STYLE_STROKE = 0;
	private static final int STYLE_FILL = 1;

	private float mRadius = 4;
	private float mActiveRadius = 4;
	/**
	 * The default gap between centres is the diameter plus one radius: 2*4 + 4 = 12.
	 */
	private float mCircleSeparation = 2 * 4 + 4;
	private boolean mCentered = false;
	private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private AdvertisingViewFlow mViewFlow;
	private int mCurrentPosition;

	public CircleFlowIndicator(Context context) {
		super(context);
		initColors(0xFFFFFFFF, 0x80FFFFFF, STYLE_FILL, STYLE_STROKE);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		int activeType = a.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL);
		int activeColor = a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF);
		int inactiveType = a.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE);
		int inactiveColor = a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF);
		mRadius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4.0f);
		mActiveRadius = a.getDimension(R.styleable.CircleFlowIndicator_activeRadius, mRadius);
		mCircleSeparation = a.getDimension(R.styleable.CircleFlowIndicator_circleSeparation,
				2 * mRadius + mRadius);
		mCentered = a.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
		a.recycle();
		initColors(activeColor, inactiveColor, activeType, inactiveType);
	}

	private void initColors(int activeColor, int inactiveColor, int activeType, int inactiveType) {
		mPaintInactive.setStyle(inactiveType == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
		mPaintInactive.setColor(inactiveColor);
		// Any activeType other than STROKE fills; any inactiveType other than FILL strokes.
		mPaintActive.setStyle(activeType == STYLE_STROKE ? Paint.Style.STROKE : Paint.Style.FILL);
		mPaintActive.setColor(activeColor);
	}

	/**
	 * 圆点个数：广告的实际张数
	 */
	private int getCount() {
		// Three dots are drawn before a view flow is attached. The minimum of 1 keeps the modulo
		// in onDraw from dividing by zero.
		int count = 3;
		if (mViewFlow != null) {
			count = mViewFlow.getViewsCount();
		}
		return Math.max(count, 1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		float circleSeparation = mCircleSeparation;
		float leftPadding = getPaddingLeft();
		if (mCentered) {
			// This centres the row, e.g. width 100 with no padding and 3 dots 12 apart starts at
			// 50 - 18 = 32.
			leftPadding += (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f
					- (count * circleSeparation) / 2.0f;
		}
		float y = getPaddingTop() + mRadius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(leftPadding + mRadius + i * circleSeparation, y, mRadius, mPaintInactive);
		}
		// The position wraps by dot count, so any adapter position maps to a dot.
		int active = mCurrentPosition % count;
		canvas.drawCircle(leftPadding + mRadius + active * circleSeparation, y, mActiveRadius, mPaintActive);
	}

	@Override
	public void onSwitched(View view, int position) {
		mCurrentPosition = position;
		invalidate();
	}

	@Override
	public void setViewFlow(AdvertisingViewFlow view) {
		mViewFlow = view;
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		// Redraws on every scroll step, although the highlighted dot changes only in onSwitched.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			return specSize;
		}
		// The wrap width is count * separation + diameter + 1, e.g. 3 dots, radius 4, gap 12 gives
		// 45 plus padding.
		int result = (int) (getPaddingLeft() + getPaddingRight() + getCount() * mCircleSeparation
				+ 2 * mRadius + 1);
		if (specMode == MeasureSpec.AT_MOST) {
			result = Math.min(result, specSize);
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			return specSize;
		}
		// Uses the larger radius so an enlarged active dot fits the height.
		int result = (int) (2 * Math.max(mRadius, mActiveRadius) + getPaddingTop() + getPaddingBottom() + 1);
		if (specMode == MeasureSpec.AT_MOST) {
			result = Math.min(result, specSize);
		}
		return result;
	}
}
