package cn.welravia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start (README), not a test: with the stand-in server running and `server` set, it
 * launches the launcher activity and plays the host: each activity the app asks for is started, to a
 * small bound. Where a screen waits for the user, it taps the next text of -Dpick (a city on a first
 * run). It prints each screen's visible text and writes the last screen to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StandInTest {

	@Test
	public void start() throws Exception {
		List<String> picks = new ArrayList<String>(Arrays.asList(System.getProperty("pick", "重庆,重庆").split(",")));
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity screen = null;
		for (int step = 0; step < 12 && intent != null; step++) {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			screen = Robolectric.buildActivity(cls, intent).setup().get();
			intent = settle(screen);
			while (intent == null && !picks.isEmpty() && tap(screen.getWindow().getDecorView(), picks.remove(0))) {
				intent = settle(screen);
			}
		}
		Bitmap png = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		View decor = screen.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		decor.draw(new Canvas(png));
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/start.png");
		png.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("last screen written to target/start.png");
	}

	/** Lets the screen's work finish (bounded), prints what it shows, and returns what it asked to start. */
	private static Intent settle(Activity screen) throws Exception {
		Intent next = null;
		for (int i = 0; i < 40 && next == null; i++) {
			idle();
			Thread.sleep(50);
			next = shadowOf(screen).getNextStartedActivity();
		}
		StringBuilder text = new StringBuilder();
		collect(screen.getWindow().getDecorView(), text);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collect(dialog.getWindow().getDecorView(), text.append("\n  [dialog]"));
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			text.append("\n  [toast] ").append(ShadowToast.getTextOfLatestToast());
		}
		System.out.println("== " + screen.getClass().getName() + text);
		return next;
	}

	private static void collect(View view, StringBuilder text) {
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

	/** Taps the first shown view whose text is the given one, or the list row holding it. */
	private static boolean tap(View view, String label) {
		if (!view.isShown()) {
			return false;
		}
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
				if (v.getParent() instanceof android.widget.AdapterView) {
					android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
					int position = list.getPositionForView(v);
					return list.performItemClick(v, position, list.getItemIdAtPosition(position));
				}
				if (v.hasOnClickListeners()) {
					return v.performClick();
				}
			}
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
}
