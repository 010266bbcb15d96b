package cn.welravia.wisdom.city;

import static cn.welravia.wisdom.city.AccountJobsTest.loggedIn;
import static cn.welravia.wisdom.city.AccountJobsTest.next;
import static cn.welravia.wisdom.city.AccountJobsTest.registered;
import static cn.welravia.wisdom.city.NotificationJobsTest.app;
import static cn.welravia.wisdom.city.NotificationJobsTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.welravia.testing.Host;
import cn.welravia.testing.StandInTest;
import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.bo.PublicityBo;
import cn.welravia.wisdom.datamgr.MenuBitmapMgr;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.datamgr.ProvinceMgr;
import cn.welravia.wisdom.entity.PublicityEntity;

import com.welravia.zhcity.SurfingSceneApp;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.City;

/** About and video quality, the guide pages, the publicity page, choosing a skin; the channel record. */
public class MoreJobsTest extends StandInTest {

	/**
	 * These managers keep static singletons. Clearing them makes each test load menus, provinces
	 * and menu bitmaps afresh rather than reuse another test's city.
	 */
	@Before
	public void freshProcess() {
		ReflectionHelpers.setStaticField(MenuMgr.class, "mInstance", null);
		ReflectionHelpers.setStaticField(ProvinceMgr.class, "mInstance", null);
		ReflectionHelpers.setStaticField(MenuBitmapMgr.class, "mInstance", null);
	}

	@Test
	public void aboutShowsVersionAndSupportAndMoreSwitchesVideoQuality() throws Exception {
		Activity more = tab(openHome("重庆", "重庆"), 4);
		Activity about = open(more, "关于");
		assertTrue(Host.text(about).contains("版本：1.0"));
		assertTrue(Host.tap(about, "support@mail.example"));
		Intent mail = Host.settle(about);
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("support@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		assertTrue(Host.tap(more, "切换"));
		// Each 切换 toggles Video_Format between 2 and 3. The check reads 2 when nothing is stored.
		assertEquals(3, SurfingSceneApp.surfingSceneApp.preferences.getIntConfig("Video_Format", 2));
		assertTrue(Host.tap(more, "切换"));
		assertEquals(2, SurfingSceneApp.surfingSceneApp.preferences.getIntConfig("Video_Format", 2));
	}

	private static void swipeLeft(View view) {
		long t = SystemClock.uptimeMillis();
		// Down at x 300, then to 200, then up at 60 within 40 ms: a quick 240 px fling left that
		// turns one page.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 60, 200, 0));
		// One second lets the page scroll come to rest.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void guidePagesTurnAndTheLastOneStarts() throws Exception {
		Activity guide = Robolectric.buildActivity(NewbieGuidActivity.class,
				new Intent(app(), NewbieGuidActivity.class).putExtra("k_newguid_for_newuser", true)).setup().get();
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.llayout);
		View pages = guide.findViewById(R.id.scroll_layout);
		// The current page's dot is disabled and the others are enabled.
		assertFalse(dots.getChildAt(0).isEnabled());
		swipeLeft(pages);
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());
		// Back does not leave the guide.
		guide.onBackPressed();
		assertFalse(guide.isFinishing());
		swipeLeft(pages);
		swipeLeft(pages);
		// Dot 3 is disabled, so the three swipes ended on the fourth page, whose start button is
		// pressed next.
		assertFalse(dots.getChildAt(3).isEnabled());
		guide.findViewById(R.id.newbie_guid_5).performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void publicityPageShowsOnceTheUserOptsOut() throws Exception {
		Activity home = openHome("福建", "福州");
		// 福州 has a publicity page, which home starts on opening.
		Intent shown = Host.settle(home);
		assertEquals(PublicityActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals(SERVER.url() + "/icity/pages/publicity.html", shown.getStringExtra("k_publicity_url"));
		Activity page = Host.start(shown);
		assertTrue(Host.tap(page, "不再显示"));
		assertTrue(page.isFinishing());

		// the same page is not shown again; a new one is
		int sent = shadowOf(app()).getBroadcastIntents().size();
		new PublicityBo(home).showPublicity();
		waitFor(() -> shadowOf(app()).getBroadcastIntents().size() > sent);
		// The page the user opted out of is not started again.
		assertNull(Host.settle(home));
		Intent next = new Intent("cn.welravia.wisdom.bo.publicitybo").putExtra("k_publicity_pro", JsonUtil.toObject(
				"{\"id\":\"p350100-2\",\"is_show\":\"yes\",\"link\":\"x\"}", PublicityEntity.Propaganda.class));
		// A page with another id is still shown after the opt-out.
		home.sendOrderedBroadcast(next, null);
		assertEquals("p350100-2", Host.settle(home).getStringExtra("k_publicity_id"));
	}

	/** The skin list from the personal centre; a chosen skin is fetched and home's bars wear it. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the skin's image decoded
	public void aChosenSkinIsDownloadedAndHomeWearsIt() throws Exception {
		Activity home = openHome("重庆", "重庆");
		// Without a skin, the top bar's background is not a bitmap.
		assertFalse(home.findViewById(R.id.top_layout).getBackground() instanceof BitmapDrawable);
		registered("13700000016", "skin123");
		Activity account = loggedIn(home, "13700000016", "skin123");
		account.findViewById(R.id.top_right).performClick();
		Activity person = next(account, PersonCenterActivity.class);
		person.findViewById(R.id.my_skin).performClick();
		Activity skins = next(person, SkinManagerActivity.class);
		waitFor(() -> Host.text(skins).contains("中国红"));
		assertTrue(Host.tap(skins, "天空蓝"));
		waitFor(() -> "已换用新皮肤".equals(ShadowToast.getTextOfLatestToast()));
		// Home picks up the chosen skin when it resumes.
		new Instrumentation().callActivityOnResume(home); // back on home
		Bitmap top = ((BitmapDrawable) home.findViewById(R.id.top_layout).getBackground()).getBitmap();
		// The top-left pixel must come from the fetched skin's image.
		assertEquals(0xFF1E6FD9, top.getPixel(0, 0));
	}

	@Test
	public void homeReportsItsChannelAfterFiveSeconds() throws Exception {
		int before = City.of(SERVER).channelRecords().size();
		openHome("重庆", "重庆");
		// The main looper is moved on 5 s to reach the delayed report. The wait below covers the
		// upload done in the background.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(() -> City.of(SERVER).channelRecords().size() > before);
		List<Map<String, String>> records = City.of(SERVER).channelRecords();
		// The last record is this run's. Earlier tests may have added others.
		Map<String, String> record = records.get(records.size() - 1);
		assertEquals(app().getString(R.string.channel_num), record.get("channelNum"));
		// The resolution is recorded as two numbers joined by "*".
		assertTrue(record.get("screenResolution").matches("\\d+\\*\\d+"));
		assertEquals("1.0", record.get("appversionName"));
	}
}
