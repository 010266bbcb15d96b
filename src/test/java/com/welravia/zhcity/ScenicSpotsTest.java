package com.welravia.zhcity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.welravia.zhcity.widget.RollingCycle;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.welravia.wisdom.surfingscene.TravelMain;
import vlc.android.VLC;

/** The rotating banner of best spots and the list of the others; a spot's detail, a clip played. */
public class ScenicSpotsTest extends GeyeTestBase {

	@Test
	public void bannerListAndASpotsIntroCamerasByDistanceAndClips() throws Exception {
		// The spot's camera distances below are measured from this position.
		locate();
		TravelActivity travel = next(openMenuItem("350100", "旅游景点", TravelMain.class).get(), TravelActivity.class);
		assertEquals("景区实况视频", text(travel, R.id.title_tv));
		assertEquals(Arrays.asList("西湖公园", "闽江夜游"), rows((ListView) travel.findViewById(R.id.travel_lv), R.id.travel_surfing_name));
		RollingCycle banner = (RollingCycle) travel.findViewById(R.id.main_gridview_layout);
		// Two pages in the banner; the name shown follows the current page.
		waitFor(() -> banner.getChildCount() == 2);
		assertEquals(View.VISIBLE, travel.findViewById(R.id.travel_gallery_recommend).getVisibility());
		assertEquals("鼓山", text(travel, R.id.show_name_tv));
		// Three seconds on the main looper move the banner on by one page, from 鼓山 to 三坊七巷.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("三坊七巷", text(travel, R.id.show_name_tv));

		// Child 0 is 鼓山, the page shown first.
		banner.getChildAt(0).performClick();
		TravelDetailActivity spot = next(travel, TravelDetailActivity.class);
		assertEquals("鼓山", text(spot, R.id.travel_eye_name));
		spot.findViewById(R.id.look_intro_btn).performClick();
		assertEquals("福州名山，山上有涌泉寺，登顶可望闽江入海。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		ListView cameras = (ListView) spot.findViewById(R.id.travel_geye_layout);
		assertEquals(Arrays.asList("鼓山山门", "鼓山涌泉寺"), rows(cameras, R.id.surfing_name));
		// Distance in kilometres to two decimals, then the quality, with a trailing space.
		assertEquals(Arrays.asList("9.07公里 高清 ", "9.82公里 标清 "), rows(cameras, R.id.search_item_distance));

		RollingCycle clips = (RollingCycle) spot.findViewById(R.id.travel_gridview_layout);
		waitFor(() -> clips.getChildCount() == 2);
		assertEquals(View.VISIBLE, spot.findViewById(R.id.video_layout).getVisibility());
		// Each child of the clip banner is a GridView page of clips.
		GridView page = (GridView) clips.getChildAt(0);
		assertEquals(Arrays.asList("鼓山日出", "涌泉寺晨钟"), rows(page, R.id.video_name_tv));
		page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);
		VLC player = next(spot, VLC.class);
		// A clip plays a vod path, not a live camera path.
		assertEquals("rtsp://127.0.0.1:554/vod/gushan-sunrise", text(player, R.id.load_tv));
	}
}
