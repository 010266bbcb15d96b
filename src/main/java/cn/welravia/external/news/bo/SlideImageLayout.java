package cn.welravia.external.news.bo;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welravia.external.news.R;

/**
 * 轮播图下方的小圆点
 */
public class SlideImageLayout {

	private Activity activity;
	private ImageView[] circles;

	public SlideImageLayout(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 建立count个圆点，第一个为选中状态
	 */
	public void setCircleImageLayout(int count) {
		// Each call replaces the previous dots.
		circles = new ImageView[count];
		for (int i = 0; i < count; i++) {
			circles[i] = new ImageView(activity);
			circles[i].setBackgroundResource(i == 0 ? R.drawable.news_dot_selected
					: R.drawable.news_dot_none);
		}
	}

	/**
	 * 第index个圆点
	 */
	public ImageView getCircleImageLayout(int index) {
		// Call setCircleImageLayout first; index must be from 0 to count - 1.
		return circles[index];
	}

	/**
	 * 把圆点以width×height大小放进一个留有间距的LinearLayout
	 */
	public View getLinearLayout(View view, int width, int height) {
		LinearLayout layout = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height);
		// Margins are raw pixels, 5 on each side, not dp.
		params.setMargins(5, 0, 5, 0);
		layout.addView(view, params);
		return layout;
	}
}
