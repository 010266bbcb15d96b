package com.welravia.zhcity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.baidu.mapapi.ItemizedOverlay;
import com.welravia.zhcity.map.GlobalEyeMapActivity;

import java.util.Arrays;

import org.junit.Test;

import cn.welravia.wisdom.surfingscene.TrafficsMain;
import cn.welravia.wisdom.surfingscene.TravelMain;
import vlc.android.VLC;

/** Marking and unmarking favourites; the favourites screen after a restart, playing one, the map. */
public class FavouritesTest extends GeyeTestBase {

	/**
	 * The row is built anew on each call, so the button shows the current mark, not a reused
	 * view's.
	 */
	static ImageButton star(ListView list, int i) {
		return (ImageButton) list.getAdapter().getView(i, null, list).findViewById(R.id.fav_btn);
	}

	/**
	 * The drawable's resource tells the mark: favorites_b when marked, favorites_a when not.
	 */
	static int starImage(ListView list, int i) {
		return shadowOf(star(list, i).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void favouritesOutliveARestartPlayShowOnTheMapAndCanBeUnmarked() throws Exception {
		RoadActivity road = next(openMenuItem("350100", "交通路口", TrafficsMain.class).get(), RoadActivity.class);
		ListView list = (ListView) road.findViewById(R.id.road_lv);
		rows(list, R.id.surfing_name);
		star(list, 0).performClick(); // 五一广场
		star(list, 1).performClick(); // 东街口
		// A second tap on the same row removes the mark.
		star(list, 1).performClick(); // 东街口 again: unmarked
		assertEquals(R.drawable.favorites_b, starImage(list, 0));
		assertEquals(R.drawable.favorites_a, starImage(list, 1));

		// a restart: the process's memory is new and the application starts again
		SurfingSceneApp.isFav.clear();
		SurfingSceneApp.surfingSceneApp.onCreate();

		TravelActivity travel = next(openMenuItem("350100", "旅游景点", TravelMain.class).get(), TravelActivity.class);
		travel.findViewById(R.id.travel_collection_btn).performClick();
		CollectionActivity favourites = next(travel, CollectionActivity.class);
		ListView favList = (ListView) favourites.findViewById(R.id.collection_lv);
		// Only 五一广场 is left; 东街口 was unmarked before the restart.
		assertEquals(Arrays.asList("五一广场"), rows(favList, R.id.surfing_name));
		assertEquals(R.drawable.favorites_b, starImage(favList, 0));

		tap(favList, 0);
		waitFor(() -> shadowOf(favourites).peekNextStartedActivity() != null);
		assertEquals("rtsp://127.0.0.1:554/live/FZ0101-1?streamingType=2", text(next(favourites, VLC.class), R.id.load_tv));

		favourites.findViewById(R.id.map_btn).performClick();
		next(favourites, GlobalEyeMapActivity.class);
		// The favourites map's first overlay holds one marker per favourite: one here.
		assertEquals(1, ((ItemizedOverlay<?>) GlobalEyeMapActivity.mMapView.getOverlays().get(0)).size());

		// Unmarking from the favourites list removes it; the reopened screen then shows the empty
		// layout.
		star(favList, 0).performClick();
		travel.findViewById(R.id.travel_collection_btn).performClick();
		CollectionActivity again = next(travel, CollectionActivity.class);
		assertEquals(View.VISIBLE, again.findViewById(R.id.empty_layout).getVisibility());
	}
}
