package road.norrira.cq.ui.myroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import road.norrira.RoadTest;
import road.norrira.cq.ui.Main;
import road.norrira.cq.ui.Player;

public class MyRoadTest extends RoadTest {

	/** Subscriber of this class's routes. */
	private static final String IMSI = "460030912121005";

	/** The text of MyRoad's own toast (a panel with the text). */
	private static String toast() {
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(id("username"))).getText().toString();
	}

	/** Adds the camera at position video of area position area in MyRoadAdd's camera picker. */
	private static void addCamera(MyRoadAdd add, int area, int video) throws Exception {
		add.findViewById(id("road_add")).performClick();
		idle();
		Dialog picker = dialog();
		Spinner areas = (Spinner) picker.findViewById(id("road"));
		areas.setSelection(area);
		idle();
		Spinner videos = (Spinner) picker.findViewById(id("video"));
		videos.setSelection(video);
		idle();
		picker.findViewById(id("route_sure")).performClick();
		idle();
	}


	/** A route made of cameras picked by area, listed, renamed, reordered, played and deleted. */
	@Test
	public void myRoutes() throws Exception {
		Main main = startPaid(IMSI);
		grid(main).performItemClick(null, 1, 0);
		MyRoad first = next(main, MyRoad.class);
		MyRoad none = awaitNext(first, MyRoad.class);
		none.findViewById(id("btn_add")).performClick();
		idle();
		Dialog name = dialog();
		((EditText) name.findViewById(id("routename"))).setText("回家");
		name.findViewById(id("btn_30")).performClick();
		idle();

		MyRoadAdd add = next(none, MyRoadAdd.class);
		assertEquals("回家", text(add, "roadname"));
		addCamera(add, 0, 1);
		addCamera(add, 1, 0);
		ListView cameras = (ListView) add.findViewById(id("ListView01"));
		awaitRows(cameras, 2);
		assertEquals("朝天门", text(cameras.getChildAt(0), "ItemTitle"));
		assertEquals("观音桥", text(cameras.getChildAt(1), "ItemTitle"));
		add.findViewById(id("route_sure")).performClick();

		MyRoad routes = awaitNext(add, MyRoad.class);
		ExpandableListView list = routes.getExpandableListView();
		awaitRows(list, 3);
		assertEquals("回家", text(list.getChildAt(0), "route_name"));
		assertEquals("朝天门", text(list.getChildAt(1), "road_nt").split("\n")[0]);
		assertEquals("观音桥", text(list.getChildAt(2), "road_nt").split("\n")[0]);

		// 分享的是点的那一行的截图
		waitFor(() -> ((ImageView) list.getChildAt(1).findViewById(id("road_icon"))).getDrawable() != null);
		list.getChildAt(1).findViewById(id("refresh_icon")).performClick();
		Intent share = shadowOf(routes).getNextStartedActivity();
		assertEquals("file:///sdcard/road102.gif", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

		list.getChildAt(2).findViewById(id("play_icon")).performClick();
		Player player = awaitNext(routes, Player.class);
		assertEquals("观音桥", text(player, "viewcontent"));

		operate(routes, 0);
		Dialog rename = dialog();
		assertEquals("回家", ((EditText) rename.findViewById(id("routename"))).getText().toString());
		((EditText) rename.findViewById(id("routename"))).setText("回家路线");
		rename.findViewById(id("btn_30")).performClick();
		awaitWorkers(MyRoad.class);
		assertEquals("路线修改成功", toast());
		awaitRows(list, 3);
		assertEquals("回家路线", text(list.getChildAt(0), "route_name"));

		operate(routes, 2);
		ListView order = (ListView) dialog().findViewById(id("ListView"));
		awaitRows(order, 2);
		order.getChildAt(0).findViewById(id("btn_down")).performClick();
		awaitRows(order, 2);
		assertEquals("观音桥", text(order.getChildAt(0), "ItemTitle"));
		dialog().findViewById(id("btn_32")).performClick();
		waitFor(() -> "路线排序成功".equals(toast()));
		awaitRows(list, 3);
		assertEquals("观音桥", text(list.getChildAt(1), "road_nt").split("\n")[0]);
		assertEquals("朝天门", text(list.getChildAt(2), "road_nt").split("\n")[0]);

		operate(routes, 3);
		dialog().findViewById(id("btn_30")).performClick();
		waitFor(() -> "路线删除成功".equals(toast()));
		assertNotNull(awaitNext(routes, MyRoad.class).findViewById(id("ll1")));
	}

	/**
	 * A camera deleted from a new route and added again (the add dialog closes after the delete
	 * dialog has been used); Back while the route is being saved stays on the route.
	 */
	@Test
	public void addAfterADeleteAndBackWhileSaving() throws Exception {
		startPaid();
		MyRoadAdd add = org.robolectric.Robolectric.buildActivity(MyRoadAdd.class,
				new Intent().putExtra("routename", "上班").putExtra("sn", 1).putExtra("mid", 0)).setup().get();
		addCamera(add, 0, 1);
		ListView cameras = (ListView) add.findViewById(id("ListView01"));
		awaitRows(cameras, 1);
		cameras.getChildAt(0).findViewById(id("btn_del")).performClick();
		idle();
		dialog().findViewById(id("btn_30")).performClick();
		idle();
		assertEquals(0, cameras.getAdapter().getCount());
		addCamera(add, 0, 1);
		assertNull(dialog());
		awaitRows(cameras, 1);

		add.findViewById(id("route_sure")).performClick();
		dialog().cancel();
		idle();
		assertNull(shadowOf(add).getNextStartedActivity());
		assertFalse(add.isFinishing());
		awaitWorkers(MyRoadAdd.class);
	}

	/**
	 * The camera picker works after the screen has been in the background, and confirming an area
	 * that has no cameras adds nothing.
	 */
	@Test
	public void pickerAfterBackgroundAndAnAreaWithoutCameras() throws Exception {
		startPaid();
		ActivityController<MyRoadAdd> screen = Robolectric.buildActivity(MyRoadAdd.class,
				new Intent().putExtra("routename", "上班").putExtra("sn", 1).putExtra("mid", 0)).setup();
		MyRoadAdd add = screen.get();
		screen.pause().resume();
		addCamera(add, 0, 1);
		ListView cameras = (ListView) add.findViewById(id("ListView01"));
		awaitRows(cameras, 1);

		SQLiteDatabase db = SQLiteDatabase.openDatabase(add.getDatabasePath("road.db").getPath(), null, 0);
		db.execSQL("delete from road_video where aid=?", new Object[] { 4 });
		db.close();
		addCamera(add, 3, 0);
		assertEquals("没有路口信息", toast());
		assertEquals(1, cameras.getAdapter().getCount());
	}

	/** The route operations dialog (the wrench of the open route), then its item. */
	private static void operate(MyRoad routes, int item) throws Exception {
		routes.getExpandableListView().getChildAt(0).findViewById(id("btn_operate")).performClick();
		idle();
		ListView ops = (ListView) dialog().findViewById(id("ListView"));
		awaitRows(ops, 4);
		ops.performItemClick(ops.getChildAt(item), item, 0);
		idle();
	}
}
