package road.norrira.cq.ui.menu;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import road.norrira.RoadTest;
import road.norrira.cq.ui.Main;
import road.norrira.cq.ui.Player;

public class AllRoadsTest extends RoadTest {


	/** Areas with their camera counts, an area's cameras with their state, one played. */
	@Test
	public void allJunctionsByArea() throws Exception {
		Main main = startPaid();
		grid(main).performItemClick(null, 0, 0);
		AllRoads all = next(main, AllRoads.class);
		ListView areas = (ListView) all.findViewById(id("ListView02"));
		// Each area row shows its camera count in the title. 渝中区 has three cameras, which matches
		// the three rows awaited below.
		awaitRows(areas, 4);
		assertEquals("渝中区(摄像头总数：3)", title(areas, 0));
		assertEquals("沙坪坝区(摄像头总数：1)", title(areas, 3));

		areas.performItemClick(areas.getChildAt(0), 0, 0);
		AllRoadsVideo cameras = next(all, AllRoadsVideo.class);
		assertEquals("渝中区", text(cameras, "videotext"));
		ListView list = (ListView) cameras.findViewById(id("ListView02"));
		awaitRows(list, 3);
		assertEquals("较场口", title(list, 2));
		// Row 2 isn't online yet. Clicking it gives a toast and starts no player.
		list.performItemClick(list.getChildAt(2), 2, 0);
		assertEquals("路口尚未上线...", ShadowToast.getTextOfLatestToast());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Player player = awaitNext(cameras, Player.class);
		assertEquals("解放碑", text(player, "viewcontent"));
		assertEquals("路口编号为:YZ001", text(player, "lukouno"));
		// Idling lets the player post its connecting status.
		idle();
		assertEquals("正在连接服务器...", text(player, "netflow"));
	}
}
