package com.welravia.zhcity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.welravia.testing.StandInTest;
import cn.welravia.wisdom.receiver.LocationReceiver;

/** Helpers of the live-camera tests: the module's application, the user's position, the screens a screen starts. */
@Config(application = SurfingSceneApp.class)
public abstract class GeyeTestBase extends StandInTest {

	/** A new process starts with no favourite marks in memory. */
	@Before
	public void freshProcess() {
		// isFav is static and outlives a test in the same JVM; clearing it keeps the result
		// independent of test order.
		SurfingSceneApp.isFav.clear();
	}

	/** The main app's location fix (福州, near 屏山), as its location receiver gets it. */
	protected static void locate() {
		// The extras carry the position in degrees; list order and distances are derived from it.
		Intent fix = new Intent().putExtra("k_location_lat", 26.1065831).putExtra("k_location_lng", 119.3137796);
		// The receiver is called directly, as the main app's broadcast would reach it.
		new LocationReceiver(RuntimeEnvironment.getApplication()).onReceive(RuntimeEnvironment.getApplication(), fix);
		idle();
	}

	/** Starts the screen that this one asked the host to start. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
		// getNextStartedActivity removes the intent from the queue, so each started screen can be
		// taken only once; waits use peek instead.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError(screen.getSimpleName() + " not started, got " + intent);
		}
		// setup runs create, start and resume, so the screen is shown when returned.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits until the list shows rows and returns each row's name. */
	protected static List<String> rows(final android.widget.AbsListView list, final int nameId) throws Exception {
		// An empty list is never returned: the wait needs at least one row.
		waitFor(() -> list.getAdapter().getCount() > 0);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built with getView, so rows beyond the visible area are read too,
			// without a layout pass.
			View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(nameId)).getText().toString());
		}
		return names;
	}

	/** Taps row i of a list. */
	protected static void tap(ListView list, int i) {
		// Position and id are both i.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		idle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
