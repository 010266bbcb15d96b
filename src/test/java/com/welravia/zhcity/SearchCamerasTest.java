package com.welravia.zhcity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Searching cameras by name in the current city. The main app's search box is the traffic
 * widget of its category screen; the module's own home (IcityMainActivity) has the same box.
 */
public class SearchCamerasTest extends GeyeTestBase {

	static SearchActivity search(String name) throws Exception {
		// The home screen's box searches the current city only.
		IcityMainActivity home = Robolectric.buildActivity(IcityMainActivity.class).setup().get();
		((EditText) home.findViewById(R.id.search_edt)).setText(name);
		home.findViewById(R.id.search_btn).performClick();
		return next(home, SearchActivity.class);
	}

	@Test
	public void camerasWhoseNameHasTheWordInTheCurrentCity() throws Exception {
		SearchActivity found = search("大桥");
		assertEquals("大桥", text(found, R.id.search_key_tv));
		// 厦门大桥 and 菜园坝大桥 are other cities' cameras
		assertEquals(Arrays.asList("金山大桥"), rows((ListView) found.findViewById(R.id.search_lv), R.id.surfing_name));
		assertEquals("共找到1个视频点", text(found, R.id.search_count_tv));
	}

	@Test
	public void anEmptyNameIsNotRefusedByTheCodeAndListsEveryRoadCamera() throws Exception {
		// An empty name is sent as it is and matches every road camera of the city: six.
		SearchActivity all = search("");
		assertEquals(6, rows((ListView) all.findViewById(R.id.search_lv), R.id.surfing_name).size());
	}
}
