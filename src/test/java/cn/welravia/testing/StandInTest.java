package cn.welravia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.welravia.wisdom.city.NewbieGuidActivity;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.datamgr.MenuBitmapMgr;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.datamgr.ProvinceMgr;
import cn.welravia.wisdom.sqlite.service.ApkInfoService;
import cn.welravia.wisdom.sqlite.service.FavoriteService;
import cn.welravia.wisdom.sqlite.service.HistoryRecordService;
import cn.welravia.wisdom.sqlite.service.NotificationService;
import cn.welravia.wisdom.sqlite.service.WzCarInfoService;
import cn.welravia.wisdom.utils.MenuUtil;
import standin.StandInServer;

/**
 * Base of the tests: the stand-in server runs in-process, and the `server` setting points the
 * app's addresses at it before any app class reads them.
 */
@RunWith(AppRunner.class)
@Config(shadows = { HostShadows.EmbeddedActivity.class, HostShadows.RealActivityGroup.class,
		HostShadows.RealTabActivity.class, HostShadows.RealTabHost.class, HostShadows.RealTabSpec.class,
		HostShadows.SandboxAuthority.class })
public abstract class StandInTest {

	// One server for the whole JVM, shared across sandboxes through AppRunner.
	protected static final StandInServer SERVER = StandInServer.shared();

	/** Home, once openMenuItem has opened it in this test. */
	private static Activity home;

	static {
		// Set when this class loads, before any test runs, so app classes that read "server" later
		// see SERVER's address.
		System.setProperty("server", SERVER.url());
	}

	/**
	 * Each test starts the app as a new process would: the app's singletons that an earlier test in
	 * this JVM filled (city menu, account, stored lists bound to that test's files) are dropped.
	 */
	@Before
	public void newAppProcess() throws Exception {
		home = null;
		// The listed classes may hold only reference-typed static fields that are not final, since
		// setting a primitive field to null throws.
		for (Class<?> c : new Class<?>[] { MenuMgr.class, ProvinceMgr.class, AccountMgr.class, MenuBitmapMgr.class,
				FavoriteService.class, HistoryRecordService.class, WzCarInfoService.class, ApkInfoService.class,
				NotificationService.class }) {
			for (Field f : c.getDeclaredFields()) {
				// Final fields are left alone; Field.set cannot change a static final.
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	/**
	 * The app's background tasks end, and what they hand to the main thread runs, within the test
	 * that started them (not in the next test, whose app is not yet there).
	 */
	@After
	public void backgroundTasksDone() throws Exception {
		// AsyncTask.THREAD_POOL_EXECUTOR is a ThreadPoolExecutor, so the cast holds.
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Both counts matter: a task still queued has not yet started, yet it will run.
		waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
	}

	/** Runs what the app posted to the main thread. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main thread until the condition holds (background work finishing), at most 10 s. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each round idles first and then tests, and the deadline is checked only after a failed
		// test. A condition met at the last idle still passes.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Lets background threads progress between idles.
			Thread.sleep(20);
		}
	}

	/**
	 * Opens the item named itemName of a city's menu (stubs/data/city/menus) as a user does: home for
	 * that city (a first run; back to it for a later item), the item's column on the eight-cell
	 * grid, then the item in the category tree, which AppMgrUtils starts; returns the module screen
	 * started.
	 */
	protected static <T extends Activity> ActivityController<T> openMenuItem(String cityCode, String itemName,
			Class<T> screen) throws Exception {
		JsonObject menu = JsonParser.parseReader(new FileReader("stubs/data/city/menus/" + cityCode + ".json"))
				.getAsJsonObject();
		// Counts only the columns shown on the eight-cell grid, and counts them after their items
		// are searched. At a match, cell is the number of shown columns before the matching one.
		int cell = 0;
		for (JsonElement column : menu.getAsJsonArray("home")) {
			JsonArray groups = column.getAsJsonObject().getAsJsonArray("sub_menu");
			for (int g = 0; g < groups.size(); g++) {
				JsonArray items = groups.get(g).getAsJsonObject().getAsJsonArray("item_list");
				for (int c = 0; c < items.size(); c++) {
					if (itemName.equals(items.get(c).getAsJsonObject().get("item_name").getAsString())) {
						// The order is home, then its grid cell touched, then the category screen
						// that touch starts.
						Activity category = Host.start(Host.settle(touch(home(cityCode, menu), cell)));
						Intent started = Host.settle(tap(category, g, c, itemName));
						// Fails with the category screen's text when nothing started or a
						// different screen did.
						if (started == null || !screen.getName().equals(started.getComponent().getClassName())) {
							throw new AssertionError(itemName + " started " + started + Host.text(category));
						}
						return Robolectric.buildActivity(screen, started).setup();
					}
				}
			}
			// Only columns with is_eight_show "1" take a grid cell.
			cell += "1".equals(column.getAsJsonObject().get("is_eight_show").getAsString()) ? 1 : 0;
		}
		throw new AssertionError("no menu item " + itemName + " in " + cityCode);
	}

	/** Home for the city: opened by a first run, where this test has not opened it yet. */
	private static Activity home(String cityCode, JsonObject menu) throws Exception {
		// home is cleared in newAppProcess. Within one test, later items must therefore belong to
		// the same city.
		if (home == null) {
			home = openHome(province(cityCode), menu.get("city_name").getAsString());
			Host.settle(home); // the city's promotion page, where it has one, shows and is closed
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				// The dialog's context must be a ContextWrapper around the activity that opened
				// it.
				Context owner = ((ContextWrapper) d.getContext()).getBaseContext();
				if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
					d.dismiss(); // the first-run screens finished: their windows close with them
				}
			}
		} else if (!cityCode.equals(MenuUtil.getCityCode(home))) {
			throw new AssertionError("home is open for " + MenuUtil.getCityCode(home));
		}
		return home;
	}

	/** Taps item c of group g in the category screen, scrolled to it (its group opened) first. */
	private static Activity tap(Activity category, int g, int c, String itemName) {
		ListView list = category.findViewById(R.id.categorytree_listview);
		ExpandableListView tree = category.findViewById(R.id.categorytree_exlv);
		if (list.isShown()) {
			// A flat list ignores groups, so the item's index alone selects it.
			list.setSelection(c);
		} else {
			tree.expandGroup(g); // collapsed where the city's menu says so
			tree.setSelectedChild(g, c, false);
		}
		idle();
		Host.tap(list.isShown() ? list : tree, itemName);
		return category;
	}

	/** The province name of a city code (stubs/data/city/cities.json). */
	private static String province(String cityCode) throws Exception {
		for (JsonElement p : JsonParser.parseReader(new FileReader("stubs/data/city/cities.json")).getAsJsonArray()) {
			// A match is the quoted code appearing anywhere in the province's JSON text.
			if (p.toString().contains("\"" + cityCode + "\"")) {
				return p.getAsJsonObject().get("provinceName").getAsString();
			}
		}
		throw new AssertionError("no city " + cityCode);
	}

	/** Touches a cell of home's eight-cell grid (rows of icons over rows of captions) and returns home. */
	private static Activity touch(Activity home, int cell) {
		// Home is a TabActivity, and the grid lives in the activity of its current tab.
		ViewGroup grid = (ViewGroup) ((ViewGroup) ((TabActivity) home).getCurrentActivity().findViewById(R.id.menu_container))
				.getChildAt(0);
		// Grid rows alternate icons and captions, 4 cells to a row. Cell 5, for example, lies in
		// child 2 (the second icon row), at index 1.
		View icon = ((ViewGroup) grid.getChildAt(cell / 4 * 2)).getChildAt(cell % 4);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point inside the icon count as a touch on it.
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		return home;
	}

	/**
	 * A first run from the launcher, as the user does it: the province and the city are picked, and
	 * home (PlatFormPageIndexActivity) opens for that city.
	 */
	protected static Activity openHome(String province, String city) throws Exception {
		Activity screen = Host.start(Host.launcher());
		for (String pick : new String[] { province, city }) {
			// The guide, if it opens, is passed first, and the screen it leads on to is started.
			Intent next = pastGuide(screen, Host.settle(screen));
			screen = Host.start(next);
			next = pastGuide(screen, Host.settle(screen));
			// The list screen must wait for the pick; starting anything on its own means the flow
			// changed.
			if (next != null) {
				throw new AssertionError(screen + " went on to " + next + " before " + pick + " was picked");
			}
			if (!Host.tap(screen, pick)) {
				throw new AssertionError("no " + pick + " on " + screen + Host.text(screen));
			}
		}
		// After the city is picked, the screen started next is home.
		return Host.start(Host.settle(screen));
	}

	/** Taps home's bottom menu i and returns the screen its tab shows (4: more). */
	protected static Activity tab(Activity home, int i) {
		((ViewGroup) home.findViewById(R.id.menu_container)).getChildAt(i).performClick();
		idle();
		// Each tab's activity is registered under "menu_tag_" plus its index.
		return ((TabActivity) home).getLocalActivityManager().getActivity("menu_tag_" + i);
	}

	/** A first run shows the guide over the province list: the user reads to its start button. */
	private static Intent pastGuide(Activity screen, Intent next) throws Exception {
		if (next == null || !next.getComponent().getClassName().equals(NewbieGuidActivity.class.getName())) {
			return next;
		}
		Host.start(next).findViewById(R.id.newbie_guid_5).performClick();
		// With the guide closed, the list screen is settled again for the screen it starts next.
		return Host.settle(screen);
	}
}
