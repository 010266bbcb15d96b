package cn.welravia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.welravia.web.DefaultWebActivity;

/** BaseActivity's screen template, through the app's generic web screen, and "ExitApp" closing open screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	private static ActivityController<DefaultWebActivity> open(String url) {
		// DefaultWebActivity reads the page address from the "url" extra.
		Intent intent = new Intent().putExtra("url", url);
		// setup() drives the screen through create, start and resume.
		return Robolectric.buildActivity(DefaultWebActivity.class, intent).setup();
	}

	@Test
	public void templateLaysOutTheScreenAndLoadsTheUrl() {
		DefaultWebActivity web = open("http://127.0.0.1:1/page.html?a=1&b=2").get();
		WebView view = web.getWebView();
		assertEquals("http://127.0.0.1:1/page.html?a=1&b=2", shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
		// The query string after "?" comes back unchanged, ampersands kept.
		assertEquals("a=1&b=2", web.getQueryParams());
	}

	@Test
	public void exitAppBroadcastClosesEveryOpenScreen() {
		DefaultWebActivity first = open("http://127.0.0.1:1/a").get();
		// A second open screen shows the broadcast reaches every screen, not only the sender.
		DefaultWebActivity second = open("http://127.0.0.1:1/b").get();
		assertFalse(first.isFinishing());
		first.sendBroadcast(new Intent("ExitApp"));
		// The broadcast is delivered on the main looper, so run the looper before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(first.isFinishing());
		assertTrue(second.isFinishing());
	}
}
