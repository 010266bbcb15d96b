package road.norrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.welravia.testing.StandInTest;
import road.norrira.bus.db.RoadDbAdapter;
import road.norrira.cq.ui.Main;
import standin.Road;

/**
 * Base of the road module's tests: the phone's SIM card, the module's start from the city menu
 * ("交通视频") and following the screens it starts.
 */
@Config(shadows = HostXml.class)
public abstract class RoadTest extends StandInTest {

	/** Registered subscribers (stubs/data/road/subscribers.json); tests mark them paid. */
	protected static final String SUBSCRIBER = "460030912121001";
	/** A registered subscriber no test marks paid. */
	protected static final String UNPAID = "460030912121002";
	/** A subscriber who has not registered. */
	protected static final String UNREGISTERED = "460030912121003";

	/** A new process: what the module keeps in static fields starts over. */
	@Before
	public void freshProcess() {
		// These statics outlive a test in the same JVM; resetting them makes each test start as a
		// new process would.
		Environment.isreg = false;
		Environment.unreg = false;
		Environment.BOOKING = "";
	}

	protected static Road road() {
		return Road.of(SERVER);
	}

	/** The SIM card in the phone. */
	protected static void sim(String imsi) {
		// The subscriber id set here is what TelephonyManager reports to the module.
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
	}

	/** The module's start as the host runs it (for the intents the host delivers to it). */
	protected static ActivityController<Main> launched;

	/** Opens the module from the city menu and waits until the system parameters are handled. */
	protected static Main start(String imsi) throws Exception {
		// Set before the module opens, so it sees this subscriber from its first screen.
		sim(imsi);
		launched = openMenuItem("500100", "交通视频", Main.class);
		final Main main = launched.get();
		final View splash = main.findViewById(id("splashscreen"));
		// The splash view goes GONE only after the system parameters are handled.
		waitFor(() -> splash.getVisibility() == View.GONE);
		return main;
	}

	/** Starts as a paid subscriber and waits for the road database. */
	protected static Main startPaid() throws Exception {
		return startPaid(SUBSCRIBER);
	}

	/** Starts as this subscriber, paid, and waits for the road database. */
	protected static Main startPaid(String imsi) throws Exception {
		// Marked paid before the start, so the module's first check already sees the payment.
		road().markPaid(imsi);
		Main main = start(imsi);
		final RoadDbAdapter db = new RoadDbAdapter(main).open();
		// A dataVersion above 0 means the road data has been stored. The adapter is closed again
		// so the test holds no open database.
		waitFor(() -> db.getEdition("dataVersion") > 0);
		db.close();
		return main;
	}

	/** The text of the TextView with this id inside a view. */
	protected static String text(View view, String id) {
		return ((android.widget.TextView) view.findViewById(id(id))).getText().toString();
	}

	/** The text of the TextView with this id on a screen. */
	protected static String text(Activity screen, String id) {
		// Looking up from the decor view lets one lookup serve screens and dialogs alike.
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The text of the TextView with this id in a dialog. */
	protected static String text(Dialog dialog, String id) {
		return text(dialog.getWindow().getDecorView(), id);
	}

	/** A list row's title (ItemTitle). */
	protected static String title(ListView list, int row) {
		// getChildAt returns only rows that are laid out; call awaitRows first.
		return text(list.getChildAt(row), "ItemTitle");
	}

	/** Main's first grid page (全部路口 … 好友推荐). */
	protected static GridView grid(Main main) {
		// Child 0 of the scroll layout is the first grid page.
		return (GridView) ((ViewGroup) main.findViewById(id("ScrollLayoutTest"))).getChildAt(0);
	}

	/** Picks a spinner's item as a user does (the spinner lays out, then reports the selected view). */
	protected static void select(Spinner spinner, int position) {
		// The property applies only around this call; finally clears it, even if setSelection
		// throws, so other spinners keep the default behaviour.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			spinner.setSelection(position);
			idle();
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
	}

	/** The latest dialog still showing, or null. */
	protected static Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Scanned from the newest, so a later dialog that has closed does not hide an earlier one
		// still open.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	protected static int id(String name) {
		Context app = RuntimeEnvironment.getApplication();
		// getIdentifier returns 0 for an unknown name, and no view has that id.
		return app.getResources().getIdentifier(name, "id", app.getPackageName());
	}

	/** The screen that `from` asked the host to start, started. */
	protected static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// getNextStartedActivity takes the intent off the queue, so a second call for the same
		// start finds nothing.
		assertNotNull(screen.getSimpleName() + " not started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen that `from` asked the host to start, once background work has asked for it. */
	protected static <T extends Activity> T awaitNext(final Activity from, Class<T> screen) throws Exception {
		// A one-element array lets the lambda hand the intent out, since lambdas capture only
		// effectively final variables. The poll that succeeds has already removed the intent, so
		// it must be kept here.
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(screen, started[0]).setup().get();
	}

	/** The process was asked to end. */
	protected static class ExitRequested extends SecurityException {
	}

	/**
	 * Runs an action that ends the process (System.exit): here the request is only recorded, and
	 * what the app did before it stays observable.
	 */
	@SuppressWarnings("removal")
	protected static void expectExit(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		// Only exit is turned into an exception. The empty checkPermission lets every other check
		// through, so the action runs unhindered.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new ExitRequested();
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			action.run();
			// Reached only if the action returned without asking to exit.
			throw new AssertionError("the process was not ended");
		} catch (ExitRequested expected) {
			// the host ends the process
		} finally {
			// The earlier manager is restored whether the action exits, fails otherwise or
			// returns.
			System.setSecurityManager(before);
		}
	}

	/** Waits until no background thread runs the screen's code (its requests are answered and handled). */
	protected static void awaitWorkers(Class<?> screen) throws Exception {
		waitFor(() -> !working(screen));
		// idle then runs the main-thread work that the finished threads posted.
		idle();
	}

	/** A background thread of the screen's (started, if not yet running) or one running its code. */
	protected static boolean working(Class<?> screen) {
		// The "$" limits matches to the screen's inner and anonymous classes: for Main, Main$1
		// matches but MainActivity does not.
		final String prefix = screen.getName() + "$";
		for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (thread.getKey().getClass().getName().startsWith(prefix)) {
				return true;
			}
			for (StackTraceElement frame : thread.getValue()) {
				// A run frame of such a class catches the screen's Runnable executing on an
				// ordinary Thread.
				if (frame.getClassName().startsWith(prefix) && frame.getMethodName().equals("run")) {
					return true;
				}
			}
		}
		return false;
	}

	/** Waits until the list shows at least n rows, laid out. */
	protected static void awaitRows(final ListView list, final int n) throws Exception {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
		// getChildAt needs laid-out rows. A 480×800 layout makes children only of the rows that
		// fit that height.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}
}
