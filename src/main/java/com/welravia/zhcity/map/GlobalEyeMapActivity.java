package com.welravia.zhcity.map;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.welravia.zhcity.R;
import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.domain.GlobalEyeEntity;

/**
 * 在地图上显示视频点（SurfingSceneApp.mapList），点标注弹出名称，可播放
 */
public class GlobalEyeMapActivity extends MapActivity {

	/**
	 * Static fields outlive the activity that set them. Each onCreate replaces them.
	 */
	public static MapView mMapView;

	/** 点击标注时弹出的视图 */
	public static View mPopView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidu_map_view);
		// Binds this activity to the app's shared map manager before the map view is used.
		initMapActivity(SurfingSceneApp.surfingSceneApp.mapManager);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.setBuiltInZoomControls(true);

		mPopView = getLayoutInflater().inflate(R.layout.map_popup_window, null);
		// The popup is added once with no geo point and starts hidden. The overlay's listener
		// fills it.
		mMapView.addView(mPopView, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.GONE);
		final TextView nameTv = (TextView) mPopView.findViewById(R.id.map_surfing_name);
		final TextView typeTv = (TextView) mPopView.findViewById(R.id.map_surfing_type);
		final Button playBtn = (Button) mPopView.findViewById(R.id.map_play_btn);

		OverItemT overlay = new OverItemT(getResources().getDrawable(R.drawable.qqy), this, SurfingSceneApp.mapList);
		overlay.setClickPopListener(new OverItemT.ClickPopListener() {
			@Override
			public void show(final GlobalEyeEntity entity) {
				nameTv.setText(entity.getPuName());
				typeTv.setText(entity.getGeyeType().getTypeName());
				// Each shown marker replaces the button's listener, so the button plays the point
				// shown last.
				playBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String code = entity.getGeyeType().getTypeCode();
						// A blank or missing code passes null. " 1001 " gives 1001, and a
						// non-numeric code throws NumberFormatException.
						Long typeCode = code != null && !code.trim().equals("") ? Long.valueOf(code.trim()) : null;
						// The video format falls back to 2 when none is saved.
						VideoHelper.instance.playVideoByGlobalEyeIdFromMap(GlobalEyeMapActivity.this, entity.getGeyeId(),
								SurfingSceneApp.surfingSceneApp.preferences.getIntConfig("Video_Format", 2), 2,
								entity.getPuName(), typeCode);
					}
				});
			}
		});
		mMapView.getOverlays().add(overlay);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
}
