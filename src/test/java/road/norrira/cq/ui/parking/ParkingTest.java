package road.norrira.cq.ui.parking;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.temobi.drag.DragListView;

import org.junit.Test;

import road.norrira.RoadTest;
import road.norrira.cq.ui.Main;

public class ParkingTest extends RoadTest {


	private static void touch(ListView list, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Parking areas reordered by dragging, an area's car parks with free spaces, refreshed. */
	@Test
	public void parking() throws Exception {
		Main main = startPaid();
		grid(main).performItemClick(null, 4, 0);
		DragActivity areas = awaitNext(main, DragActivity.class);
		DragListView list = (DragListView) areas.findViewById(id("drag_list"));
		awaitRows(list, 3);
		assertEquals("渝中区", text(list.getChildAt(0), "drag_list_item_text"));

		// drag 渝中区 by its handle down to the last row
		View handle = list.getChildAt(0).findViewById(id("drag_list_item_image"));
		Rect r = new Rect();
		handle.getDrawingRect(r);
		list.offsetDescendantRectToMyCoords(handle, r);
		View last = list.getChildAt(2);
		touch(list, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
		touch(list, MotionEvent.ACTION_MOVE, r.centerX(), (last.getTop() + last.getBottom()) / 2);
		touch(list, MotionEvent.ACTION_UP, r.centerX(), (last.getTop() + last.getBottom()) / 2);
		awaitRows(list, 3);
		assertEquals("江北区", text(list.getChildAt(0), "drag_list_item_text"));
		assertEquals("渝中区", text(list.getChildAt(2), "drag_list_item_text"));
		// the new order is kept: the next visit lists the areas in it
		DragActivity again = org.robolectric.Robolectric.buildActivity(DragActivity.class).setup().get();
		ListView kept = (ListView) again.findViewById(id("drag_list"));
		awaitRows(kept, 3);
		assertEquals("江北区", text(kept.getChildAt(0), "drag_list_item_text"));
		assertEquals("渝中区", text(kept.getChildAt(2), "drag_list_item_text"));

		list.getChildAt(2).findViewById(id("drag_list_item_text")).performClick();
		ParkingNewInfo lots = next(areas, ParkingNewInfo.class);
		ListView rows = lots.getListView();
		awaitRows(rows, 2);
		assertEquals("解放碑地下停车场", text(rows.getChildAt(0), "ItemTitle"));
		assertEquals("剩余车位:35", text(rows.getChildAt(0), "ItemLeft"));
		assertEquals("地址:渝中区民族路188号", text(rows.getChildAt(0), "ItemAddress"));

		road().parkingLeft("101", 12);
		lots.findViewById(id("refresh")).performClick();
		awaitWorkers(ParkingNewInfo.class);
		awaitRows(rows, 2);
		assertEquals("剩余车位:12", text(rows.getChildAt(0), "ItemLeft"));
	}

	/** The plain area list (started by class name) opens the tapped area's car parks. */
	@Test
	public void areaListOpensTheAreasCarParks() throws Exception {
		startPaid();
		ParkingNewArea areas = org.robolectric.Robolectric.buildActivity(ParkingNewArea.class).setup().get();
		ListView list = (ListView) areas.findViewById(id("ListView02"));
		awaitRows(list, 3);
		assertEquals("渝中区", title(list, 0));
		list.performItemClick(list.getChildAt(0), 0, 0);
		ParkingNewInfo lots = next(areas, ParkingNewInfo.class);
		awaitRows(lots.getListView(), 2);
		assertEquals("解放碑地下停车场", title(lots.getListView(), 0));
	}
}
