package cn.welravia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Base of the tests: the stand-in server runs in-process, and the `server` setting points the
 * app's addresses at it before any app class reads them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	protected static final StandInServer SERVER = StandInServer.start(0);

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
}
