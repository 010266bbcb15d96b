package com.welravia.zhcity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.welravia.zhcity.map.GlobalEyeMapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.welravia.wisdom.surfingscene.TrafficsMain;
import cn.welravia.wisdom.surfingscene.TrafficsMain130;
import vlc.android.VLC;

/** The current list on the map; tapping a marker, or one of several close together, plays it. */
public class CameraMapTest extends GeyeTestBase {

	/** Opens the map of a road list and draws it once, as the screen does when shown. */
	static GlobalEyeMapActivity map(Activity menu) throws Exception {
		// Reading the rows first waits until the list has loaded, so the map opens with the whole
		// list.
		RoadActivity road = next(menu, RoadActivity.class);
		rows((ListView) road.findViewById(R.id.road_lv), R.id.surfing_name);
		road.findViewById(R.id.map_btn).performClick();
		GlobalEyeMapActivity map = next(road, GlobalEyeMapActivity.class);
		// The map view is a static field of the activity; tapAt and the tests read it there.
		MapView view = GlobalEyeMapActivity.mMapView;
		// Bitmap.createBitmap throws on a zero width or height, so the map view must already be
		// laid out. Drawing places the markers that the taps hit.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		return map;
	}

	/** Taps the map where a camera's marker stands. */
	static void tapAt(double lat, double lng) {
		// GeoPoint takes millionths of a degree, truncated: 26.0600 becomes 26060000.
		Point p = GlobalEyeMapActivity.mMapView.getProjection().toPixels(new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6)), null);
		// A single ACTION_UP at the marker's pixel is enough for the map to take the tap.
		GlobalEyeMapActivity.mMapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
		idle();
	}

	/**
	 * The player starts only after background work. The wait uses peek, which leaves the intent
	 * for next to take.
	 */
	static VLC player(Activity from) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, VLC.class);
	}

	@Test
	public void tappedMarkerShowsTheCameraAndPlaysIt() throws Exception {
		GlobalEyeMapActivity map = map(openMenuItem("350100", "诱屏导航", TrafficsMain130.class).get());
		// The pop-up stays hidden until a marker is tapped.
		assertEquals(View.GONE, GlobalEyeMapActivity.mPopView.getVisibility());
		tapAt(26.0600, 119.3400); // 三环路诱导屏
		assertEquals(View.VISIBLE, GlobalEyeMapActivity.mPopView.getVisibility());
		assertEquals("三环路诱导屏", text(map, R.id.map_surfing_name));
		map.findViewById(R.id.map_play_btn).performClick();
		assertEquals("三环路诱导屏", text(player(map), R.id.geye_name_tv));
	}

	@Test
	public void markersCloseTogetherAreChosenFromAList() throws Exception {
		GlobalEyeMapActivity map = map(openMenuItem("350100", "交通路口", TrafficsMain.class).get());
		// Two markers within reach of one tap bring up a choice list instead of the pop-up, with
		// the tapped marker first.
		tapAt(26.0791, 119.3060); // 五一广场, with 东街口 close by
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("五一广场", choice.getListView().getAdapter().getItem(0));
		assertEquals("东街口", choice.getListView().getAdapter().getItem(1));
		// Row 1 is 东街口. After the positive button it plays, shown by stream FZ0102 rather than
		// 五一广场's FZ0101.
		choice.getListView().performItemClick(choice.getListView(), 1, 1);
		choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("rtsp://127.0.0.1:554/live/FZ0102-1?streamingType=2", text(player(map), R.id.load_tv));
	}
}
