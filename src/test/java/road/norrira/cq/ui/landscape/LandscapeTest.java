package road.norrira.cq.ui.landscape;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import road.norrira.RoadTest;
import road.norrira.cq.ui.Main;
import road.norrira.cq.ui.Player;
import road.norrira.cq.ui.guanggao.GetLandScapePic;

public class LandscapeTest extends RoadTest {


	/** Landscape areas, a spot's slideshow pictures and memo, the hotline, its videos played. */
	@Test
	public void landscapeVideos() throws Exception {
		Main main = startPaid();
		// the pictures service's list (it downloads them to the SD card, which this host lacks)
		GetLandScapePic.getData("I909");
		grid(main).performItemClick(null, 3, 0);
		LandscapeArea areas = next(main, LandscapeArea.class);
		ListView list = (ListView) areas.findViewById(id("ListView02"));
		awaitRows(list, 2);
		assertEquals("主城风光", title(list, 0));
		assertEquals("渝东南", title(list, 1));

		// Area 0 (主城风光) opens its first spot, whose pictures come from the list fetched above.
		list.performItemClick(list.getChildAt(0), 0, 0);
		LandscapeVideo spot = awaitNext(areas, LandscapeVideo.class);
		assertEquals("landscape_1_1.jpg", spot.piclist.get(0).getFileName());
		assertEquals("洪崖洞位于渝中区嘉陵江畔，以吊脚楼群和夜景闻名，是山城的名片。",
				text(spot, "tv"));
		spot.findViewById(id("phoneiv")).performClick();
		Intent call = shadowOf(spot).getNextStartedActivity();
		assertEquals("tel://118114", call.getDataString());

		// The spot screen reuses ListView02 for its videos. Row 1 is played, and its title reaches
		// the player.
		ListView videos = (ListView) spot.findViewById(id("ListView02"));
		awaitRows(videos, 3);
		assertEquals("朝天门两江汇流", title(videos, 1));
		videos.performItemClick(videos.getChildAt(1), 1, 0);
		Player player = awaitNext(spot, Player.class);
		assertEquals("朝天门两江汇流", text(player, "viewcontent"));
	}
}
