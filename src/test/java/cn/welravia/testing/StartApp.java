package cn.welravia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import cn.welravia.wisdom.city.NewbieGuidActivity;
import cn.welravia.wisdom.city.R;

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
		// Picks are consumed from the front, one per tap, so the list must be mutable. The split
		// is on commas, so a pick cannot contain one.
		List<String> picks = new ArrayList<String>(Arrays.asList(System.getProperty("pick", "重庆,重庆").split(",")));
		Intent intent = Host.launcher();
		Activity screen = null;
		// At most 12 screens are started. The loop ends sooner once a screen asks for nothing.
		for (int step = 0; step < 12 && intent != null; step++) {
			// The guide is tapped through and replaced by the screen that started it, so that
			// screen is kept here.
			Activity below = screen;
			screen = Host.start(intent);
			if (screen instanceof NewbieGuidActivity) {
				// the first-run guide: the user reads to its start button, back to the screen below
				System.out.println("== " + screen.getClass().getName() + Host.text(screen));
				screen.findViewById(R.id.newbie_guid_5).performClick();
				screen = below;
			}
			intent = Host.settle(screen);
			// Picks are tapped only while the screen asks for nothing. A pick whose text is not
			// found is still removed, and it ends the tapping for this screen.
			while (intent == null && !picks.isEmpty() && Host.tap(screen, picks.remove(0))) {
				intent = Host.settle(screen);
			}
			System.out.println("== " + screen.getClass().getName() + Host.text(screen));
		}
		// home fills its recommended list half a second after it opens
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The decor view is measured exactly and laid out before drawing. An unmeasured view has
		// no size and would draw nothing into the 480x800 bitmap.
		Bitmap png = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		View decor = screen.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		decor.draw(new Canvas(png));
		// The directory is made first, because the stream fails where the target directory does
		// not exist.
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/start.png");
		png.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("last screen written to target/start.png");
	}
}
