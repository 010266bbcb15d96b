package road.norrira.cq.ui.hotroute;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

import road.norrira.RoadTest;
import road.norrira.cq.ui.Main;
import road.norrira.cq.ui.Player;

public class HotRoadTest extends RoadTest {

	/** The screen's list, with at least n rows. */
	private static ListView rows(Activity screen, int n) throws Exception {
		ListView list = (ListView) screen.findViewById(id("ListView02"));
		awaitRows(list, n);
		return list;
	}


	/** Hot route areas, from-to pairs, routes, a route's cameras, one played. */
	@Test
	public void hotRoutes() throws Exception {
		Main main = startPaid();
		grid(main).performItemClick(null, 2, 0);
		HotRoadArea areas = next(main, HotRoadArea.class);
		ListView list = rows(areas, 2);
		assertEquals("主城核心区", title(list, 0));
		assertEquals("西部新城", title(list, 1));

		// Each level opens from its row 0, so the data chain 主城核心区 → 解放碑-观音桥 → 经黄花园大桥 fixes the
		// cameras listed.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Hotfromtolist fromTo = next(areas, Hotfromtolist.class);
		list = rows(fromTo, 2);
		assertEquals("解放碑-观音桥", title(list, 0));
		assertEquals("解放碑-南坪", title(list, 1));

		list.performItemClick(list.getChildAt(0), 0, 0);
		HotRoutelist routes = next(fromTo, HotRoutelist.class);
		list = rows(routes, 2);
		assertEquals("经黄花园大桥", title(list, 0));

		list.performItemClick(list.getChildAt(0), 0, 0);
		HotRoadVideoList cameras = next(routes, HotRoadVideoList.class);
		list = rows(cameras, 3);
		assertEquals("解放碑", title(list, 0));
		assertEquals("观音桥", title(list, 2));

		// On the camera list, the click on the row's title view starts the player, not an item
		// click on the list.
		list.getChildAt(2).findViewById(id("ItemTitle")).performClick();
		Player player = awaitNext(cameras, Player.class);
		assertEquals("观音桥", text(player, "viewcontent"));
	}
}
