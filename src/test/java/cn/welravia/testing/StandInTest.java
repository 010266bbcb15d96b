package cn.welravia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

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

	protected static final StandInServer SERVER = StandInServer.shared();

	static {
		System.setProperty("server", SERVER.url());
	}

	/** Runs what the app posted to the main thread. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main thread until the condition holds (background work finishing), at most 10 s. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Opens the item named itemName of a city's menu (stubs/data/city/menus) the way home opens an
	 * in-app item (AppMgrUtils), and returns the module screen it starts.
	 */
	protected static <T extends Activity> ActivityController<T> openMenuItem(String cityCode, String itemName,
			Class<T> screen) throws Exception {
		JsonObject menu = JsonParser.parseReader(new FileReader("stubs/data/city/menus/" + cityCode + ".json"))
				.getAsJsonObject();
		for (JsonElement home : menu.getAsJsonArray("home")) {
			for (JsonElement sub : home.getAsJsonObject().getAsJsonArray("sub_menu")) {
				for (JsonElement e : sub.getAsJsonObject().getAsJsonArray("item_list")) {
					JsonObject item = e.getAsJsonObject();
					if (!itemName.equals(item.get("item_name").getAsString())) {
						continue;
					}
					if (!screen.getName().equals(item.get("cls").getAsString())) {
						throw new AssertionError(itemName + " opens " + item.get("cls"));
					}
					Intent intent = new Intent().setClassName("cn.welravia.wisdom.city.cq", screen.getName())
							.putExtra("k_news_android_url", item.get("url_android").getAsString())
							.putExtra("k_icity_citycode", cityCode)
							.putExtra("k_icity_menuname", itemName)
							.putExtra("CITY_NAME", menu.get("city_name").getAsString())
							.putExtra("AREA_CODE", menu.get("tyjx_code").getAsString());
					return Robolectric.buildActivity(screen, intent).setup();
				}
			}
		}
		throw new AssertionError("no menu item " + itemName + " in " + cityCode);
	}

	/**
	 * A first run from the launcher, as the user does it: the province and the city are picked, and
	 * home (PlatFormPageIndexActivity) opens for that city.
	 */
	protected static Activity openHome(String province, String city) throws Exception {
		Activity screen = Host.start(Host.launcher());
		for (String pick : new String[] { province, city }) {
			Intent next = Host.settle(screen);
			screen = Host.start(next);
			next = Host.settle(screen);
			if (next != null) {
				throw new AssertionError(screen + " went on to " + next + " before " + pick + " was picked");
			}
			if (!Host.tap(screen, pick)) {
				throw new AssertionError("no " + pick + " on " + screen + Host.text(screen));
			}
		}
		return Host.start(Host.settle(screen));
	}
}
