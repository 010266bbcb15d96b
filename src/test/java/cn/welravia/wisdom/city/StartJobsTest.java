package cn.welravia.wisdom.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import cn.welravia.testing.Host;
import cn.welravia.testing.StandInTest;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.datamgr.MenuBitmapMgr;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.entity.CityMenuEntity;
import cn.welravia.wisdom.entity.EightMenu;
import cn.welravia.wisdom.entity.ProvinceEntity;
import cn.welravia.wisdom.utils.MenuUtil;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The start: the first run picks a city, later runs open home for it, the city is switched. */
public class StartJobsTest extends StandInTest {

	static final double[] FUZHOU = { 26.08, 119.30 };
	static final double[] XIAMEN = { 24.48, 118.09 };

	/** The device's network location (what LocationUtils reads). */
	static void locate(double[] at) {
		Location loc = new Location(LocationManager.NETWORK_PROVIDER);
		loc.setLatitude(at[0]);
		loc.setLongitude(at[1]);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, loc);
	}

	/** From the launcher to the first-run province list, which waits for the user. */
	private static Activity provinces() throws Exception {
		Activity welcome = Host.start(Host.launcher());
		Activity guide = Host.start(next(welcome));
		assertEquals("a first run shows the guide over the province list", NewbieGuidActivity.class, guide.getClass());
		guide.findViewById(R.id.newbie_guid_5).performClick();
		assertTrue(guide.isFinishing());
		Activity provinces = Host.start(next(welcome));
		assertTrue(welcome.isFinishing());
		assertEquals(ProvinceListFirstActivity.class, provinces.getClass());
		return provinces;
	}

	/** What a screen asks the host to start once its work is done (at most 10 s). */
	static Intent next(Activity screen) throws Exception {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Taps label once it shows, and starts the screen that this opens. */
	static Activity pick(Activity screen, String label) throws Exception {
		waitFor(() -> Host.tap(screen, label));
		return Host.start(next(screen));
	}

	static String cityShown(Activity home) {
		return ((TextView) home.findViewById(R.id.location_name)).getText().toString();
	}

	@Test
	public void firstRunLocatesTheCityListsProvincesAndOpensHomeForThePickedCity() throws Exception {
		locate(FUZHOU);
		Activity provinces = provinces();
		waitFor(() -> provinces.findViewById(R.id.current_city).isShown());
		assertEquals("福州", ((TextView) provinces.findViewById(R.id.city_current_name)).getText().toString());
		waitFor(() -> Host.text(provinces).contains("四川"));
		String list = Host.text(provinces);
		assertTrue(list, list.contains("重庆") && list.contains("福建"));

		Activity cities = pick(provinces, "重庆");
		assertEquals(CityListFirstActivity.class, cities.getClass());
		Activity home = pick(cities, "重庆");
		assertEquals(PlatFormPageIndexActivity.class, home.getClass());
		assertEquals("重庆", cityShown(home));
		assertEquals("500100", MenuUtil.getCityCode(home));
		assertTrue(SharedPreferencesUtil.getBoolean(home, "k_first_install_newbie_guid", false));
		// the eight categories' images were downloaded with the menu
		List<EightMenu> eights = MenuMgr.getInstance().getEightMenu(home);
		assertEquals(8, eights.size());
		for (EightMenu m : eights) {
			assertNotNull(m.getUrl(), MenuBitmapMgr.getInstance().getDrawable(m.getCacheKey()));
		}
	}

	@Test
	public void theLocatedCityOpensWithOneTapUnlessItIsUnderConstruction() throws Exception {
		locate(XIAMEN);
		Activity provinces = provinces();
		waitFor(() -> Host.text(provinces).contains("厦门站正在建设中，敬请期待"));
		assertTrue(Host.tap(provinces, "厦门"));
		assertNull(Host.settle(provinces));
		assertTrue(ShadowToast.showedToast(provinces.getString(R.string.city_buiding)));

		locate(FUZHOU);
		Activity home = pick(provinces(), "福州");
		assertEquals(PlatFormPageIndexActivity.class, home.getClass());
		assertEquals("福州", cityShown(home));
	}

	@Test
	public void withoutALocationTheCityIsPickedFromTheListAndCitiesUnderConstructionAreRefused() throws Exception {
		Activity provinces = provinces();
		waitFor(() -> provinces.findViewById(R.id.loction_loading_fail).isShown());
		assertFalse(provinces.findViewById(R.id.current_city).isShown());
		Activity cities = pick(provinces, "福建");
		waitFor(() -> Host.tap(cities, "厦门"));
		assertNull(Host.settle(cities));
		assertTrue(ShadowToast.showedToast(cities.getString(R.string.city_buiding)));
		Activity home = pick(cities, "福州");
		assertEquals("福州", cityShown(home));
	}

	@Test
	public void aLaterRunOpensHomeForTheSavedCityAndTheUserSwitchesCity() throws Exception {
		openHome("重庆", "重庆");
		newAppProcess(); // a later run, in a new process
		Activity welcome = Host.start(Host.launcher());
		Intent next = next(welcome);
		assertEquals(PlatFormPageIndexActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(welcome.getString(R.string.menu_success),
				((TextView) welcome.findViewById(R.id.tip_text)).getText().toString());
		Activity home = Host.start(next);
		assertEquals("重庆", cityShown(home));

		home.findViewById(R.id.top_center).performClick();
		Activity provinces = Host.start(next(home));
		assertEquals(ProvinceListActivity.class, provinces.getClass());
		Activity cities = pick(provinces, "福建");
		assertEquals(CityListIndexActivity.class, cities.getClass());
		home = pick(cities, "福州");
		assertEquals(PlatFormPageIndexActivity.class, home.getClass());
		assertEquals("福州", cityShown(home));
		assertEquals("350100", MenuUtil.getCityCode(home));
		Activity fuzhou = home;
		waitFor(() -> Host.text(fuzhou).contains("福州水费可在线查询缴纳啦")); // its notices, fetched
	}

	/** A city listed as open whose menu can't be had: the loading goes away and the list stays usable. */
	@Test
	public void aCityWhoseMenuFailsLeavesTheListWithoutTheLoading() throws Exception {
		ProvinceEntity sichuan = JsonUtil.toObject("{\"provinceName\":\"四川\",\"buildCities\":[],\"cities\":"
				+ "[{\"citycode\":\"510100\",\"cityname\":\"成都\",\"is_build\":\"0\",\"alterMsg\":\"\"}]}", ProvinceEntity.class);
		Activity cities = Robolectric.buildActivity(CityListIndexActivity.class,
				new Intent().putExtra("province_entity", sichuan)).setup().get();
		waitFor(() -> Host.tap(cities, "成都"));
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		waitFor(() -> ShadowToast.showedToast(cities.getString(R.string.network_error)));
		assertFalse(loading.isShowing());
		assertFalse(cities.isFinishing());
	}

	@Test
	public void aLaterRunKeepsTheSavedMenuWhenItsRefreshFails() throws Exception {
		Activity first = openHome("重庆", "重庆");
		// the saved city is one whose service the server no longer opens
		CityMenuEntity saved = MenuUtil.getCityMenu(first);
		ReflectionHelpers.setField(saved, "city_code", "510100");
		ReflectionHelpers.setField(saved, "city_name", "成都");
		MenuUtil.setCityMenu(first, saved);
		MenuUtil.setCityCode(first, "510100");
		newAppProcess(); // a later run, in a new process
		Activity home = Host.start(next(Host.start(Host.launcher())));
		assertEquals(PlatFormPageIndexActivity.class, home.getClass());
		assertEquals("成都", cityShown(home));
	}

	@Test
	public void acceptingTheLocatedCityChangedPromptOpensHomeForTheLocatedCity() throws Exception {
		locate(FUZHOU);
		Activity home = openHome("重庆", "重庆");
		waitFor(() -> Host.text(home).contains("与当前城市不同"));
		assertTrue(Host.tap(home, "确定"));
		Intent next = next(home);
		assertEquals(PlatFormPageIndexActivity.class.getName(), next.getComponent().getClassName());
		Activity switched = Host.start(next);
		assertEquals("福州", cityShown(switched));
		assertEquals("350100", MenuUtil.getCityCode(switched));
	}
}
