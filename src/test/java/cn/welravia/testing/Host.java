package cn.welravia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The host's part, as the tests and the start command play it: start screens, let them work, tap texts. */
public final class Host {

	private Host() {
	}

	/** The launcher activity's intent, as the host builds it from the manifest. */
	public static Intent launcher() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	/** Starts the activity an intent names, through its whole start. */
	public static Activity start(Intent intent) throws Exception {
		// The intent must name its component, and that class must be an Activity; otherwise
		// asSubclass throws.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Lets the screen's work finish (at most 2 s) and returns the activity it asked the host to start, or null. */
	public static Intent settle(Activity screen) throws Exception {
		Intent next = null;
		// At most 40 rounds of 50 ms, which is 2 s. The loop stops at the first activity the
		// screen starts.
		for (int i = 0; i < 40 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep gives background threads time between idles, so their results can be
			// posted.
			Thread.sleep(50);
			next = shadowOf(screen).getNextStartedActivity();
		}
		return next;
	}

	/** The visible text of a screen, its showing dialog and the latest toast, one line each. */
	public static String text(Activity screen) {
		StringBuilder text = new StringBuilder();
		collect(screen.getWindow().getDecorView(), text);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the latest dialog counts, and only while it is showing.
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), text.append("\n  [dialog]"));
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			text.append("\n  [toast] ").append(ShadowToast.getTextOfLatestToast());
		}
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		// A hidden view is skipped together with everything inside it.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	/** Taps the first shown view whose text is label: the list row holding it, or the nearest clickable view. */
	public static boolean tap(View view, String label) {
		if (!view.isShown()) {
			return false;
		}
		// The text must match exactly and whole.
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			// Walks up through View parents and stops at the root, whose parent is no View.
			for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
				// A row of a list is clicked as an item, so the list's item listener fires. This
				// is checked before the row's own click listener.
				if (v.getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) v.getParent();
					int position = list.getPositionForView(v);
					return list.performItemClick(v, position, list.getItemIdAtPosition(position));
				}
				if (v.hasOnClickListeners()) {
					return v.performClick();
				}
			}
			// A matching text with nothing to click counts as not tapped, and the search goes on
			// in later siblings.
			return false;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (tap(((ViewGroup) view).getChildAt(i), label)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Taps label on a screen (or its showing dialog). */
	public static boolean tap(Activity screen, String label) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The showing dialog is tried first, as it sits over the screen.
		if (dialog != null && dialog.isShowing() && tap(dialog.getWindow().getDecorView(), label)) {
			return true;
		}
		return tap(screen.getWindow().getDecorView(), label);
	}
}
