/*
 * Stand-in for com.baidu.mapapi.MapView of the Baidu map SDK 1.x (not on Maven; see README):
 * no map tiles. It keeps a centre and zoom level, draws its overlays over a plain background,
 * places child views at their GeoPoint and passes a tap to its overlays.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图视图
 */
public class MapView extends ViewGroup {

	private final MapController controller = new MapController(this);

	private final Projection projection = new Projection(this);

	private final List<Overlay> overlays = new ArrayList<Overlay>();

	private boolean traffic;

	/** 中心点，由 MapController 设置 */
	GeoPoint center = new GeoPoint(0, 0);

	/** 缩放级别，由 MapController 设置 */
	int zoomLevel = 12;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFEAE6DC);
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/**
	 * 实时路况图层开关（只记下状态）
	 */
	public void setTraffic(boolean traffic) {
		this.traffic = traffic;
	}

	public boolean isTraffic() {
		return traffic;
	}

	/**
	 * 内置缩放控件：不显示
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	/**
	 * 缩放时是否画覆盖物：不做缩放动画，不用设置
	 */
	public void setDrawOverlayWhenZooming(boolean on) {
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/**
	 * 子视图按 LayoutParams 的坐标点和对齐方式摆放，没有坐标点时摆在左上角
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int x = 0;
			int y = 0;
			int align = LayoutParams.TOP_LEFT;
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				align = lp.align;
				if (lp.point != null) {
					Point p = projection.toPixels(lp.point, null);
					x = p.x;
					y = p.y;
				}
			}
			int hGravity = align & Gravity.HORIZONTAL_GRAVITY_MASK;
			int vGravity = align & Gravity.VERTICAL_GRAVITY_MASK;
			if (hGravity == Gravity.CENTER_HORIZONTAL) {
				x -= w / 2;
			} else if (hGravity == Gravity.RIGHT) {
				x -= w;
			}
			if (vGravity == Gravity.CENTER_VERTICAL) {
				y -= h / 2;
			} else if (vGravity == Gravity.BOTTOM) {
				y -= h;
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * 点击交给覆盖物，后加的先处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint p = projection.fromPixels((int) event.getX(), (int) event.getY());
			List<Overlay> copy = new ArrayList<Overlay>(overlays);
			for (int i = copy.size() - 1; i >= 0; i--) {
				if (copy.get(i).onTap(p, this)) {
					break;
				}
			}
		}
		return true;
	}

	/**
	 * 子视图在地图上的位置：坐标点与对齐方式
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;

		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public GeoPoint point;

		public int align;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			super(width, height);
			this.point = point;
			this.align = align;
		}
	}
}
