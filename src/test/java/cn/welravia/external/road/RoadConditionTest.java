package cn.welravia.external.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.external.road.activity.PlaceListActivity;
import cn.welravia.external.road.activity.R;
import cn.welravia.external.road.activity.RoadConditionActivity;
import cn.welravia.testing.StandInTest;

/** Road conditions: the map page around the location or the city's centre, and moving it to a picked landmark. */
public class RoadConditionTest extends StandInTest {

	private static final String PAGE = SERVER.url() + "/icity/real_time_road_condition.html";

	/** Waits for the map page the screen loads, then, as the web view, reports it loaded; returns the script run on it. */
	private static String loadMap(RoadConditionActivity road, String expectedUrl) throws Exception {
		WebView web = road.findViewById(R.id.webview);
		// The page is loaded by address first.
		waitFor(() -> expectedUrl.equals(shadowOf(web).getLastLoadedUrl()));
		// The web view runs no page, so onPageFinished is called by hand. The screen answers with
		// a javascript: call.
		shadowOf(web).getWebViewClient().onPageFinished(web, expectedUrl);
		// The last load is now the script call, not the page.
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void noLocationShowsTheCityCentreThenAPickedLandmark() throws Exception {
		RoadConditionActivity road = openMenuItem("500100", "实时路况", RoadConditionActivity.class).get();
		assertEquals("实时路况", ((TextView) road.findViewById(R.id.menuTitle)).getText().toString());
		// With no location, the city's centre and name are used, and an error toast is shown.
		assertEquals("javascript:showLocation(29.56301,106.551556,'重庆')",
				loadMap(road, PAGE + "?lat=29.56301&lon=106.551556"));
		assertEquals(road.getString(R.string.road_location_error), ShadowToast.getTextOfLatestToast());

		road.findViewById(R.id.btn_place).performClick();
		// The landmark list is opened for a result. Its intent is replayed below.
		ShadowActivity.IntentForResult pick = shadowOf(road).getNextStartedActivityForResult();
		PlaceListActivity places = Robolectric.buildActivity(PlaceListActivity.class, pick.intent).setup().get();
		ExpandableListView list = places.findViewById(R.id.myExpandableLiseView);
		idle();
		// districts come expanded: 渝中区 (3), 江北区 (观音桥 …)
		assertEquals("江北区", ((TextView) list.getChildAt(4).findViewById(R.id.place_textview)).getText().toString());
		// Row 0 is 渝中区 and rows 1-3 are its landmarks. Row 4 is 江北区, so row 5 is its first
		// landmark.
		View row = list.getChildAt(5);
		assertEquals("观音桥", ((TextView) row).getText().toString());
		// The row's own id is passed, as a tap would.
		list.performItemClick(row, 5, list.getItemIdAtPosition(5));
		assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());

		// The result is handed back by hand. The map reloads at the landmark.
		shadowOf(road).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(places).getResultIntent());
		assertEquals("javascript:showLocation(29.57505,106.53012,'观音桥')",
				loadMap(road, PAGE + "?lat=29.57505&lon=106.53012"));
	}

	@Test
	public void aNetworkLocationCentresTheMapOnIt() throws Exception {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(26.08);
		here.setLongitude(119.3);
		// The 30 m accuracy becomes the third argument of changeLatLng.
		here.setAccuracy(30f);
		here.setTime(System.currentTimeMillis());
		// The location is set before the screen opens, so the screen finds it at once.
		shadowOf(lm).simulateLocation(here);
		RoadConditionActivity road = openMenuItem("350100", "实时路况", RoadConditionActivity.class).get();
		assertEquals("javascript:changeLatLng(26.08,119.3,30.0)", loadMap(road, PAGE + "?lat=26.08&lon=119.3"));
	}

	@Test
	public void aCityWithoutRoadDataSaysSoAndLoadsNoMap() throws Exception {
		// The server has no place list for 110100, so the result is a failure toast and no map
		// page.
		Intent intent = new Intent().putExtra("k_icity_citycode", "110100");
		RoadConditionActivity road = Robolectric.buildActivity(RoadConditionActivity.class, intent).setup().get();
		String fail = road.getString(R.string.road_place_list_fail);
		waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf((WebView) road.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
