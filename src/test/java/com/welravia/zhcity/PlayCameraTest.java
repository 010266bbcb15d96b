package com.welravia.zhcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;

import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.welravia.wisdom.city.MoreActivity;
import cn.welravia.wisdom.surfingscene.TrafficsMain;
import vlc.android.VLC;

/** Playing a camera; the quality chosen on More is what the play request asks for. */
public class PlayCameraTest extends GeyeTestBase {

	/** Taps row i of the road list and returns the player it opens. */
	static VLC play(RoadActivity road, int i) throws Exception {
		ListView list = (ListView) road.findViewById(R.id.road_lv);
		rows(list, R.id.surfing_name);
		tap(list, i);
		// The player starts only after background work, so this waits with peek; next then takes
		// the intent.
		waitFor(() -> shadowOf(road).peekNextStartedActivity() != null);
		return next(road, VLC.class);
	}

	static List<String> history(RoadActivity road) {
		List<String> names = new ArrayList<String>();
		// History is read back from the app's database, so the played camera must have been stored
		// there.
		for (GlobalEyeEntity e : new DatebaseHelp(road).queryAllHistoryByPuName()) {
			names.add(e.getPuName());
		}
		return names;
	}

	@Test
	public void playedCameraOpensThePlayerWithItsStreamAndLandsInTheHistory() throws Exception {
		RoadActivity road = next(openMenuItem("350100", "交通路口", TrafficsMain.class).get(), RoadActivity.class);
		VLC player = play(road, 0);
		assertEquals("五一广场", text(player, R.id.geye_name_tv));
		assertEquals("rtsp://127.0.0.1:554/live/FZ0101-1?streamingType=2", text(player, R.id.load_tv));
		assertEquals("[五一广场]", history(road).toString());
	}

	@Test
	public void highQualityChosenOnMoreIsAskedForAndNormalAgainAfterSwitchingBack() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// The button toggles quality: the first press asks for streamingType=3, the second for 2
		// again.
		more.findViewById(cn.welravia.wisdom.city.R.id.surfing_btn).performClick();
		RoadActivity road = next(openMenuItem("350100", "交通路口", TrafficsMain.class).get(), RoadActivity.class);
		assertEquals("rtsp://127.0.0.1:554/live/FZ0101-1?streamingType=3", text(play(road, 0), R.id.load_tv));

		more.findViewById(cn.welravia.wisdom.city.R.id.surfing_btn).performClick();
		assertEquals("rtsp://127.0.0.1:554/live/FZ0101-1?streamingType=2", text(play(road, 0), R.id.load_tv));
	}

	@Test
	public void offlineCameraIsRefusedAndNoPlayerOpens() throws Exception {
		RoadActivity road = next(openMenuItem("350100", "交通路口", TrafficsMain.class).get(), RoadActivity.class);
		ListView list = (ListView) road.findViewById(R.id.road_lv);
		// Row 4 must be 金山大桥, the offline camera, before it is tapped.
		assertEquals("金山大桥", rows(list, R.id.surfing_name).get(4));
		tap(list, 4);
		// Taken right after the tap: the progress dialog of the play request.
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		// The dialog closes with no player started.
		assertNull(shadowOf(road).getNextStartedActivity());
	}
}
