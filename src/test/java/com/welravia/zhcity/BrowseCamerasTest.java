package com.welravia.zhcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

import cn.welravia.wisdom.surfingscene.GlobalEyeMain;
import cn.welravia.wisdom.surfingscene.TrafficsMain;
import cn.welravia.wisdom.surfingscene.TrafficsMain130;

/** A city's live road cameras, nearest first, with the count; the guidance screens. */
public class BrowseCamerasTest extends GeyeTestBase {

	@Test
	public void roadCamerasNearestFirstThenGuidanceScreensThenGlobalEye() throws Exception {
		// The position must be set before the list loads; the nearest-first order is measured from
		// it.
		locate();
		TrafficsMain menu = openMenuItem("350100", "交通路口", TrafficsMain.class).get();
		// The menu screen only hands over: it finishes once it has started the road list.
		assertTrue(menu.isFinishing());
		RoadActivity road = next(menu, RoadActivity.class);
		assertEquals("随便看看", text(road, R.id.title_tv));
		assertEquals("福州", text(road, R.id.city_name_tv));
		// 屏山 is nearest to the fix; the camera without a position comes last
		assertEquals(Arrays.asList("屏山", "福州火车站", "东街口", "五一广场", "金山大桥", "工业路口"),
				rows((ListView) road.findViewById(R.id.road_lv), R.id.surfing_name));
		// The count matches the six rows above.
		assertEquals("共6个视频点", text(road, R.id.eye_count_tv));

		// The same road screen, launched from another menu item, lists only the guidance screens.
		TrafficsMain130 guidance = openMenuItem("350100", "诱屏导航", TrafficsMain130.class).get();
		RoadActivity screens = next(guidance, RoadActivity.class);
		assertEquals("诱屏导航", text(screens, R.id.title_tv));
		assertEquals(Arrays.asList("二环路诱导屏", "三环路诱导屏"),
				rows((ListView) screens.findViewById(R.id.road_lv), R.id.surfing_name));

		// the menu's 全球眼 item names no type: the road cameras again, not the last launch's type
		RoadActivity all = next(openMenuItem("350100", "全球眼", GlobalEyeMain.class).get(), RoadActivity.class);
		assertEquals("随便看看", text(all, R.id.title_tv));
		// Six rows, the same as the first launch's road cameras.
		assertEquals(6, rows((ListView) all.findViewById(R.id.road_lv), R.id.surfing_name).size());
	}
}
