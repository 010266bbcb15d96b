package com.welravia.zhcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.welravia.wisdom.surfingscene.TrafficsMain;

/** Changing city by a hot city, the current city, or province then city; the list reloads. */
public class ChangeCityTest extends GeyeTestBase {

	/**
	 * Kept as a controller so the test can move the list screen through pause, stop and restart as
	 * the system would.
	 */
	private ActivityController<RoadActivity> road;

	/** Opens the city picker from the list, as the list screen goes to the background. */
	private MainChangeCity picker() throws Exception {
		road.get().findViewById(R.id.change_area_spinner).performClick();
		// The list screen goes to the background after the spinner starts the picker, as it does
		// when covered.
		road.pause().stop();
		return next(road.get(), MainChangeCity.class);
	}

	/** The list screen comes back once the pickers are closed, and reloads. */
	private void backToList(Activity picker, String count) throws Exception {
		assertTrue(picker.isFinishing());
		// Restarting the list is what makes it reload for the chosen city; the count arrives
		// asynchronously, hence the wait.
		road.restart().start().resume();
		waitFor(() -> count.equals(text(road.get(), R.id.eye_count_tv)));
	}

	@Test
	public void hotCityThenProvinceAndCityThenCurrentCity() throws Exception {
		TrafficsMain menu = openMenuItem("350100", "交通路口", TrafficsMain.class).get();
		// Built here rather than with next, so the controller stays available for the lifecycle
		// steps.
		road = Robolectric.buildActivity(RoadActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
		waitFor(() -> "共6个视频点".equals(text(road.get(), R.id.eye_count_tv)));

		MainChangeCity hot = picker();
		ListView hotList = (ListView) hot.findViewById(R.id.hot_city_lv);
		assertEquals(Arrays.asList("福州市", "重庆市", "厦门市"), rows(hotList, R.id.city_item_name_tv));
		// Hot-city counts are not the road list's counts: 福州 shows 12 here but 6 road cameras.
		assertEquals(Arrays.asList("12", "4", "2"), rows(hotList, R.id.city_eye_count_tv));
		// Row 2 is 厦门市, whose list then holds 2 cameras.
		tap(hotList, 2);
		backToList(hot, "共2个视频点");
		assertEquals("厦门市", text(road.get(), R.id.city_name_tv));

		MainChangeCity more = picker();
		more.findViewById(R.id.change_city_tv).performClick();
		ChangeCity provinces = next(more, ChangeCity.class);
		ListView provinceList = (ListView) provinces.findViewById(R.id.city_list_lv);
		assertEquals(Arrays.asList("福建省", "重庆市"), rows(provinceList, R.id.city_item_name_tv));
		// Row 1, 重庆市, is a province whose only city has the same name.
		tap(provinceList, 1);
		SelectCity cities = next(provinces, SelectCity.class);
		assertEquals("重庆市", text(cities, R.id.title_tv));
		ListView cityList = (ListView) cities.findViewById(R.id.city_list_lv);
		assertEquals(Arrays.asList("重庆市"), rows(cityList, R.id.city_item_name_tv));
		tap(cityList, 0);
		// Choosing a city finishes both the province and the city screens.
		assertTrue(provinces.isFinishing() && cities.isFinishing());
		backToList(more, "共3个视频点");
		assertEquals("重庆市", text(road.get(), R.id.city_name_tv));

		// the map SDK's licence is refused, so the located city is unknown: no city, every road camera
		MainChangeCity current = picker();
		current.findViewById(R.id.current_city_btn).performClick();
		backToList(current, "共11个视频点");
		// With no located city, the name is empty and the list holds all 11 road cameras.
		assertEquals("", text(road.get(), R.id.city_name_tv));
	}
}
