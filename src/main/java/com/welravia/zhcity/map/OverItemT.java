/*
 * Shows camera points as markers on a Baidu map overlay and reacts to taps on them. The
 * constructor keeps entries with usable coordinates, adding each one to mGeoList as an overlay
 * item and to tempList as an entity at the same index, then calls populate so the base class reads
 * them through size and createItem. Each draw stores every entity's current screen position on the
 * entity itself, and onTap reads those positions back to find the cameras near a tap. One nearby
 * camera opens the shared pop view through the ClickPopListener; several open a chooser dialog
 * that plays the picked camera's video.
 */
package com.welravia.zhcity.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.welravia.zhcity.R;
import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.util.ArrayList;
import java.util.List;

class OverItemT extends ItemizedOverlay<OverlayItem> {

	private Drawable marker;
	private Context mContext;
	private ClickPopListener clickPopListener;
	// 用来控制是否定位到视频点的中间
	private boolean       isCenterOperation = false;

	private List<OverlayItem> mGeoList           = new ArrayList<OverlayItem>();
	// 该集合与mGeoList是同步的,两个集合都是按照其所占有集合内部的当前索引来控制是否同步的.
	private List<GlobalEyeEntity>    tempList    = new ArrayList<GlobalEyeEntity>();
	private List<GlobalEyeEntity>    playGlobalEyeEntities = new ArrayList<GlobalEyeEntity>();

	/**
	 * Row chosen in the chooser dialog. It starts at 0 to match the dialog's default checked row
	 * and is set back to 0 when either dialog button is pressed.
	 */
	private int playSelectedGlobalEyeIndex;
	public OverItemT(Drawable marker, Context context, List<GlobalEyeEntity> geyeList) {
		super(boundCenterBottom(marker));
		this.marker = marker;
		mContext = context;
		if(geyeList != null && geyeList.size() > 0){
			// 只在第一次找到有效视频点时定位到该视频点
			for (GlobalEyeEntity globalEyeEntity : geyeList) {
				// Coordinates arrive as strings. An entry is skipped when either one is null or
				// exactly "0", so it never reaches either list.
				if (globalEyeEntity.getLatitude() != null
						&& !globalEyeEntity.getLatitude().equals("0")
						&& globalEyeEntity.getLongitude() != null
						&& !globalEyeEntity.getLongitude().equals("0")) {
					// GeoPoint takes microdegrees, so a latitude of "22.5" becomes 22500000. A
					// non-numeric string throws here and stops construction.
					GeoPoint geyePoint = new GeoPoint((int)(Double.valueOf(globalEyeEntity.getLatitude()) * 1E6),
							(int)(Double.valueOf(globalEyeEntity.getLongitude())*1E6));
					mGeoList.add(new OverlayItem(geyePoint, "", ""));
					tempList.add(globalEyeEntity);
					if (! isCenterOperation) {
						GlobalEyeMapActivity.mMapView.getController().animateTo(geyePoint);
						isCenterOperation = true;
					}
				}
			}
		}
		// Must run after both lists are filled, because populate is what makes the base class ask
		// size and createItem for the items.
		populate();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		/*
		 * 计算每个视频点当前在屏幕上的像素位置
		 */
		for (GlobalEyeEntity globalEyeEntity : tempList) {
			int longitude = (int)(Double.valueOf(globalEyeEntity.getLongitude())*1E6);
			int latitude = (int)(Double.valueOf(globalEyeEntity.getLatitude())*1E6);
			Point point = new Point();
			mapView.getProjection().toPixels(new GeoPoint(latitude, longitude), point);
			globalEyeEntity.setX(point.x-25);//摄像头显示图标的宽度
			globalEyeEntity.setY(point.y-29);//摄像头显示时摄像头的高度
		}
		// Positions are refreshed before the markers are painted, so onTap uses where the icons
		// were on the last drawn frame.
		super.draw(canvas, mapView, shadow);
		boundCenterBottom(marker);
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mGeoList.get(i);
	}

	@Override
	public int size() {
		return mGeoList.size();
	}

	@Override
	protected boolean onTap(int i) {
		return true;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		super.onTap(p, mapView);
		/*
		 * 根据当前点击的位置找到附近的摄像头(以摄像头图标位置为中心的矩形范围来判断)
		 * 如果点击位置附近的摄像头个数多于一个,则弹出选择窗口,让用户选择要播放哪个摄像头.
		 * 如果只有一个,那么就弹出这一个的popview
		 */
		playGlobalEyeEntities.clear();
		if (tempList != null && !tempList.isEmpty()) {
			for (GlobalEyeEntity globalEyeEntity : tempList) {
				// Entries whose longitude parses to zero are never candidates.
				if (Double.compare(Double.valueOf(globalEyeEntity.getLongitude()),0)!=0) {
					Point point = new Point();
					mapView.getProjection().toPixels(p, point);
					// Adding back 25 and 29 turns the stored corner into the icon's anchor point.
					// A camera matches when the tap lies within 40 pixels of that point on both
					// axes: a stored x of 100 gives 125, so taps from x 85 to 165 match
					// horizontally.
					if (Math.abs(globalEyeEntity.getX()+25-point.x) <= 40
							&& Math.abs(globalEyeEntity.getY()+29 - point.y) <= 40) {

						playGlobalEyeEntities.add(globalEyeEntity);
					}
				}
			}
		}
		if (playGlobalEyeEntities.size() > 1) {
			showSelectedGlobalEyeDialog();
			GlobalEyeMapActivity.mPopView.setVisibility(View.GONE);
		} else if (playGlobalEyeEntities.size() == 1) {
			// 只有一个视频点,则弹出popview
			GlobalEyeMapActivity.mMapView.updateViewLayout(GlobalEyeMapActivity.mPopView,
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
							MapView.LayoutParams.WRAP_CONTENT, p,
							MapView.LayoutParams.BOTTOM_CENTER));
			GlobalEyeMapActivity.mPopView.setVisibility(View.VISIBLE);
			// The listener must be set through setClickPopListener before any tap that matches
			// exactly one camera, since it is called here directly.
			clickPopListener.show(playGlobalEyeEntities.get(0));
		} else {
			GlobalEyeMapActivity.mPopView.setVisibility(View.GONE);
		}

		return true;
	}
	/**
	 * 当点击位置附近还有多个摄像头时，弹出选择对话框,让用户选择要播放哪个摄像头
	 */
	private void showSelectedGlobalEyeDialog() {
		// Dialog rows use each candidate's PU name in the same order as playGlobalEyeEntities, so
		// a row index is also a list index.
		String[] strings = new String[playGlobalEyeEntities.size()];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = playGlobalEyeEntities.get(i).getPuName();
		}
		new AlertDialog.Builder(mContext).setTitle("选择摄像头")
		.setSingleChoiceItems(strings, 0,
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				playSelectedGlobalEyeIndex = which;
			}
		})
		.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// A missing or blank type code becomes null. Otherwise the trimmed text is parsed
				// as a Long, which throws on non-numeric text.
				Long typeCode =(playGlobalEyeEntities.get(playSelectedGlobalEyeIndex).getGeyeType().getTypeCode() != null
						&& !playGlobalEyeEntities.get(playSelectedGlobalEyeIndex).getGeyeType().getTypeCode().trim().equals(""))?
								Long.parseLong(playGlobalEyeEntities.get(playSelectedGlobalEyeIndex).getGeyeType().getTypeCode().trim()) : null;
								// The video format comes from the saved "Video_Format" setting, or
								// 2 when it is unset.
								VideoHelper.instance.playVideoByGlobalEyeIdFromMap(mContext,playGlobalEyeEntities.get(playSelectedGlobalEyeIndex).getGeyeId(),
										SurfingSceneApp.surfingSceneApp.preferences.getIntConfig("Video_Format",2), 2,
										playGlobalEyeEntities.get(playSelectedGlobalEyeIndex).getPuName(),typeCode);
										playSelectedGlobalEyeIndex = 0;
			}
		}).setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int whichButton) {
				playSelectedGlobalEyeIndex = 0;
			}
		}).show();
	}

	/*
	 * interface for the click event of pop view
	 */
	public interface ClickPopListener {
		public void show(GlobalEyeEntity globalEyeEntity);
	}

	public void setClickPopListener(ClickPopListener listener) {
		this.clickPopListener = listener;
	}
}
