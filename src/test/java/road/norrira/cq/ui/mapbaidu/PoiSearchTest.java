package road.norrira.cq.ui.mapbaidu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import road.norrira.RoadTest;
import road.norrira.cq.ui.Main;
import road.norrira.cq.ui.Player;
import road.norrira.cq.ui.menu.AllRoads;

public class PoiSearchTest extends RoadTest {

	/** Map mode: refused key, keyword search, hot spots, route plan, a camera marker played. */
	@Test
	public void mapMode() throws Exception {
		Main main = startPaid();
		grid(main).performItemClick(null, 0, 0);
		AllRoads all = next(main, AllRoads.class);
		// Area 1 of the spinner switches to map mode.
		select((Spinner) all.findViewById(id("TextAreas")), 1);
		PoiSearchActivity map = awaitNext(all, PoiSearchActivity.class);
		// the map key is refused: the screen says so and runs without the map engine
		assertEquals("请在BMapApiDemoApp.java文件输入正确的授权Key！", ShadowToast.getTextOfLatestToast());

		((TextView) map.findViewById(id("search"))).setText("重庆市解放碑");
		// Without the map engine, keyword search ends in a toast. Only the message is checked.
		map.findViewById(id("query_button")).performClick();
		idle();
		assertEquals("暂时无法获取信息!", ShadowToast.getTextOfLatestToast());

		map.findViewById(id("hotspot_btn")).performClick();
		idle();
		android.app.AlertDialog hot = (android.app.AlertDialog) dialog();
		assertEquals("热门分类", shadowOf(hot).getTitle());
		// There are seven hot categories. Item 0 opens its sub-list titled 热门分类>餐饮.
		assertEquals(7, hot.getListView().getAdapter().getCount());
		shadowOf(hot).clickOnItem(0);
		idle();
		android.app.AlertDialog kinds = (android.app.AlertDialog) dialog();
		assertEquals("热门分类>餐饮", shadowOf(kinds).getTitle());
		shadowOf(kinds).clickOnItem(1);
		idle();
		// The host has no location fix, so a nearby search within a category can't run.
		assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());

		map.findViewById(id("route_plan")).performClick();
		idle();
		android.app.Dialog plan = dialog();
		// Drive mode is chosen before start and end are filled in.
		plan.findViewById(id("drive")).performClick();
		((TextView) plan.findViewById(id("start"))).setText("解放碑");
		((TextView) plan.findViewById(id("end"))).setText("观音桥");
		plan.findViewById(id("searchBtn")).performClick();
		idle();
		assertEquals("无结果返回", ShadowToast.getTextOfLatestToast());

		// camera markers: a tap on 解放碑's marker plays it
		MapView view = (MapView) map.findViewById(id("map_View"));
		// Camera markers are added after the map loads, so the test waits for more than the first
		// overlay.
		waitFor(() -> view.getOverlays().size() > 1);
		// GeoPoint takes microdegrees: 29557000 is 29.557° N and 106577000 is 106.577° E.
		Point at = view.getProjection().toPixels(new GeoPoint(29557000, 106577000), null);
		// A single ACTION_UP, 4 px above the projected point, selects the marker.
		view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y - 4, 0));
		Player player = awaitNext(map, Player.class);
		assertEquals("解放碑", text(player, "viewcontent"));
	}
}
