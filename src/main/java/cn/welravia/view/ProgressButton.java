/*
 * A TextView that acts as a progress button. Callers set the progress and the maximum, then switch
 * the state to RUNNING. Each setter stores its value and calls invalidate, and onDraw does the
 * rest: it fills a colored bar in proportion to the progress, draws the progress background over
 * it and shows the percentage as text. In any other state, including before setState is first
 * called, only the normal background is drawn.
 */
package cn.welravia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.welravia.config.R;

import java.text.DecimalFormat;

/**
 * @ClassName:ProgressButton
 * 带进度条的button
 */
public class ProgressButton extends TextView {
	private int dprogress;
	private int maxdProgress;
	private Drawable normalBtnBg;// 正常按钮背景
	private Drawable progressBg;// 按钮背景
	private Paint paint;
	private State mState;

	private void init() {
		// A huge default keeps the ratio near zero until a real maximum is set.
		maxdProgress = Integer.MAX_VALUE;
		normalBtnBg = getResources().getDrawable(R.drawable.ffcs_btn_green_bg);
		progressBg = getResources().getDrawable(R.drawable.progressbtn_bg);
		paint = new Paint();
		paint.setColor(Color.rgb(53, 193, 233));// 蓝色进度背景色
		setClickable(true);
	}

	public ProgressButton(Context context) {
		super(context);
		init();
	}

	public ProgressButton(final Context context, AttributeSet atts) {
		super(context, atts);
		setBackgroundResource(R.drawable.ffcs_btn_green_bg);//默认设置背景
		init();
	}

	public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void drawableStateChanged() {

		// Both drawables are painted by hand rather than as the view background, so pressed and
		// enabled states must be passed to them here.
		if (progressBg != null && progressBg.isStateful()) {
			progressBg.setState(getDrawableState());
		}
		if (normalBtnBg != null && normalBtnBg.isStateful()) {
			normalBtnBg.setState(getDrawableState());
		}
		super.drawableStateChanged();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = this.getRight() - this.getLeft();
		int height = this.getBottom() - this.getTop();
		if (mState == State.RUNNING) {
			// Float math avoids int overflow of width times progress; for example width 200,
			// progress 50 and max 100 give a 100px bar.
			int percent = (int) ((float) width * (float) dprogress / (float) maxdProgress);

			canvas.drawRect(0, 0, percent, height, paint);// 绘制进度
			// 恢复按钮边框样式
			progressBg.setBounds(0, 0, width, height);
			// Drawn after the bar so its border sits on top of the fill.
			progressBg.draw(canvas);
			setText();
		} else {
			// 恢复按钮边框样式
			normalBtnBg.setBounds(0, 0, width, height);
			normalBtnBg.draw(canvas);
		}

		// Called last so the text paints over both backgrounds.
		super.onDraw(canvas);

	}

	@Override
	public boolean performLongClick() {
		// Returning false leaves long clicks unconsumed.
		return false;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	/**
	 * @Title:setText
	 * @Description:以百分比显示进度
	 */
	public void setText() {
		float max = (float) maxdProgress;
		float min = (float) dprogress;
		DecimalFormat percentFormat = new DecimalFormat("0%");
		// For example 50/100 formats as "50%"; the pattern rounds to a whole percent.
		String percent = percentFormat.format(min / max);
		super.setText(percent);
		invalidate();
	}

	public void setText(int progress, int maxProgress) {
		// The values are only stored; the percentage text is refreshed in onDraw while RUNNING.
		dprogress = progress;
		maxdProgress = maxProgress;
		invalidate();
	}

	public void setMaxPregress(int maxProgress) {
		maxdProgress = maxProgress;
		invalidate();
	}

	public void setProgress(int progress) {
		dprogress = progress;
		invalidate();
	}

	public enum State {
		RUNNING, PENDING;

	}

	public void setState(State state) {
		mState = state;
		invalidate();
	}

}
