package cn.welravia.wisdom.city;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.testing.Host;
import cn.welravia.testing.StandInTest;
import cn.welravia.tools.AppHelper;
import cn.welravia.wisdom.entity.Account;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.datamgr.MenuBitmapMgr;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.datamgr.ProvinceMgr;
import cn.welravia.wisdom.sqlite.model.NotificationTable;
import cn.welravia.wisdom.sqlite.service.NotificationService;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Messages;

/** Pushed messages, push settings, feedback. */
public class NotificationJobsTest extends StandInTest {

	/**
	 * Read once when the class loads, so asFound can undo the zone that at() sets.
	 */
	private static final TimeZone ZONE = TimeZone.getDefault();

	@Before
	public void freshProcess() {
		ReflectionHelpers.setStaticField(MenuMgr.class, "mInstance", null);
		ReflectionHelpers.setStaticField(ProvinceMgr.class, "mInstance", null);
		ReflectionHelpers.setStaticField(MenuBitmapMgr.class, "mInstance", null);
		// The service's cached instance and DAO are cleared too, so each test opens the store
		// afresh.
		ReflectionHelpers.setStaticField(NotificationService.class, "noticeService", null);
		ReflectionHelpers.setStaticField(NotificationService.class, "noticeDao", null);
		// this device's id (the stand-in keeps feedback and deliveries per device)
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a6f3c2e1d0b49587");
	}

	@After
	public void asFound() {
		TimeZone.setDefault(ZONE);
		// The device id is cleared again after each test.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, null);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Publishes a message for Chongqing under a title of its own; returns the title. */
	static String publish(String title, String fields) {
		// The nanoTime suffix keeps titles unique across tests, so notification and pollFor never
		// match an older message.
		title += System.nanoTime();
		// title and fields go into the JSON as they are: title must hold no quote, and fields must
		// be non-empty key/value pairs, or the JSON ends in a bare comma.
		Messages.of(SERVER).publish("{\"title\":\"" + title + "\",\"city_code\":\"500100\"," + fields + "}");
		return title;
	}

	/** The polling alarm goes off, as the host fires it. */
	static void tick() {
		AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		// Fires the next scheduled alarm at once, without waiting for its time.
		shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
	}

	static long alarmInterval() {
		AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		// The repeat interval in milliseconds.
		return shadowOf(am).peekNextScheduledAlarm().interval;
	}

	/** The status-bar notification with this title, or null. */
	static Notification notification(String title) {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// The first notification whose title matches. publish keeps titles unique.
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			if (title.equals(shadowOf(n).getContentTitle().toString())) {
				return n;
			}
		}
		return null;
	}

	/** Polls and waits until the message with this title is stored. */
	static void pollFor(String title) throws Exception {
		tick();
		waitFor(() -> {
			// The title is looked for inside each stored message's notice info.
			for (NotificationTable t : NotificationService.getInstance(app()).findAll(app())) {
				if (t.getNoticeInfo().contains(title)) {
					return true;
				}
			}
			return false;
		});
	}

	/** Taps label on a screen and starts what it asks for. */
	static Activity open(Activity from, String label) throws Exception {
		assertTrue(label, Host.tap(from, label));
		Intent next = Host.settle(from);
		// Fails naming the label if the tap started nothing.
		assertNotNull(label, next);
		return Host.start(next);
	}

	static String badge(Activity screen, int id) {
		TextView badge = (TextView) screen.findViewById(id);
		// A hidden badge reads "" whatever text it holds, the same as count(0).
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
	}

	/** The local clock shows this hour (the time zone is chosen to make it so). */
	static void at(int hour) {
		// The double modulo keeps the hour gap within 0..23, since Java's % can be negative. For
		// hour 23 at 05 UTC the gap is 18, which is over 12, so the zone is UTC-6 and the local
		// clock reads 23.
		int offset = ((hour - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 + 24) % 24;
		// The offset is kept within -11..+12, inside the range ZoneOffset accepts.
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
	}

	@Test
	public void pushedMessageIsPolledShownListedOpenedAndDeleted() throws Exception {
		Activity home = openHome("重庆", "重庆");
		String web = publish("网页消息", "\"msgType\":\"1\",\"category\":\"1\",\"link\":\"/icity/pages/gjj.html\"");
		String app = publish("应用消息", "\"msgType\":\"1\",\"category\":\"2\",\"pkg\":\"cn.welravia.wisdom.city.cq\","
				+ "\"cls\":\"cn.welravia.road.notice.activity.NoticeMainActivity\"");
		String text = publish("文本消息", "\"msgType\":\"1\",\"category\":\"\",\"desc\":\"今晚停电检修\",\"author\":\"供电局\"");
		tick();
		waitFor(() -> notification(text) != null);
		// All three came in one poll, so once the text message shows, the web message is there
		// too.
		Notification n = notification(web);
		assertEquals("今晚停电检修", shadowOf(notification(text)).getContentText());
		assertEquals(NotificationActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		Activity list = open(tab(home, 4), "消息通知");
		assertTrue(Host.tap(list, web));
		Intent page = Host.settle(list);
		assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(SERVER.url() + "/icity/pages/gjj.html", page.getStringExtra("url"));
		assertTrue(Host.tap(list, app));
		assertEquals("cn.welravia.road.notice.activity.NoticeMainActivity", Host.settle(list).getComponent().getClassName());
		Activity detail = open(list, text);
		assertTrue(Host.text(detail).contains("今晚停电检修"));
		assertTrue(Host.text(detail).contains("供电局"));

		// long press, 删除: the row goes
		ListView rows = (ListView) list.findViewById(R.id.notification_listview);
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView title = (TextView) rows.getChildAt(i).findViewById(R.id.notification_desc);
			if (text.equals(title.getText().toString())) {
				// The long press opens the row's menu, which offers 删除.
				rows.getChildAt(i).performLongClick();
			}
		}
		idle();
		assertTrue(Host.tap(list, "删除"));
		idle();
		assertEquals("已删除", ShadowToast.getTextOfLatestToast());
		assertFalse(Host.text(list).contains(text));
		assertTrue(Host.text(list).contains(web));
	}

	@Test
	public void pushSettingsChangeThePollAndTheNotification() throws Exception {
		Activity home = openHome("重庆", "重庆");
		Activity settings = open(tab(home, 4), "推送设置");
		// A loud notification uses the default sound and vibration together.
		int loud = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		// 23:00 falls inside the quiet hours, but they are still off, so the first message is
		// loud.
		at(23);
		String first = publish("默认", "\"msgType\":\"1\"");
		pollFor(first);
		assertEquals(loud, notification(first).defaults);

		assertTrue(Host.tap(settings, "提示音"));
		assertTrue(Host.tap(settings, "振动"));
		assertFalse(settings.findViewById(R.id.notification_sound_btn).isEnabled());
		String still = publish("无声", "\"msgType\":\"1\"");
		pollFor(still);
		assertEquals(0, notification(still).defaults);
		// Sound and vibration are turned back on for the checks below.
		Host.tap(settings, "提示音");
		Host.tap(settings, "振动");

		// quiet hours: silent from 22:00 to 8:00 only
		assertTrue(Host.tap(settings, "免打扰时段（22:00-8:00）"));
		String night = publish("夜间", "\"msgType\":\"1\"");
		pollFor(night);
		// Still 23:00, now with quiet hours on, so the message is silent.
		assertEquals(0, notification(night).defaults);
		at(12);
		String noon = publish("白天", "\"msgType\":\"1\"");
		pollFor(noon);
		// 12:00 falls outside the quiet hours, so the message is loud again.
		assertEquals(loud, notification(noon).defaults);

		// off: the poll still keeps the message, but nothing shows
		assertTrue(Host.tap(settings, "接收推送消息"));
		String off = publish("关闭", "\"msgType\":\"1\"");
		pollFor(off);
		assertNull(notification(off));

		// frequency: the alarm polls every 30 minutes from now on
		assertEquals(5 * 60000L, alarmInterval());
		assertTrue(Host.tap(settings, "接收频率"));
		idle();
		assertTrue(Host.tap(settings, "30分钟"));
		assertTrue(Host.tap(settings, "确定"));
		idle();
		assertEquals(30 * 60000L, alarmInterval());
		// 确定 with no new pick keeps it
		settings = open(tab(home, 4), "推送设置");
		assertTrue(Host.tap(settings, "接收频率"));
		idle();
		assertTrue(Host.tap(settings, "确定"));
		idle();
		assertEquals(30 * 60000L, alarmInterval());
	}

	static String count(int n) {
		// 0 gives "" (badge hidden), 1 to 99 give the number, and 100 and over give "N".
		return n == 0 ? "" : n < 100 ? String.valueOf(n) : "N";
	}

	private static String target(String title) {
		Notification n = notification(title);
		// null when the notification opens nothing.
		return n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void messageTypeChoosesWhereItsNotificationLeads() throws Exception {
		openHome("重庆", "重庆");
		String reply = publish("反馈回复", "\"msgType\":\"2\"");
		String car = publish("违章", "\"msgType\":\"4\"");
		String other = publish("其它应用", "\"msgType\":\"9\",\"pkg\":\"cn.welravia.wisdom.surfingscene\",\"cls\":\"TravelMain\"");
		// A package without a class leads nowhere, and so does the unknown msgType below.
		String none = publish("无去处", "\"msgType\":\"9\",\"pkg\":\"cn.welravia\"");
		String bad = publish("无类型", "\"msgType\":\"x\",\"pkg\":\"a\",\"cls\":\"B\"");
		tick();
		waitFor(() -> notification(bad) != null);
		assertEquals(FeedbackResultActivity.class.getName(), target(reply));
		assertEquals(WzCarListActivity.class.getName(), target(car));
		assertEquals("cn.welravia.wisdom.surfingscene.TravelMain", target(other));
		assertNull(target(none));
		assertNull(target(bad));
	}

	@Test
	public void badgesCountWhatIsUnread() throws Exception {
		Activity home = openHome("重庆", "重庆");
		Account me = new Account();
		me.setMobile("13800138000");
		// The logged-in mobile matches the violation alert's mobile, so that alert counts for this
		// user.
		AccountMgr.getInstance().refresh(app(), me);
		String notice = publish("未读通知", "\"msgType\":\"1\"");
		String car = publish("违章提醒", "\"msgType\":\"4\",\"mobile\":\"13800138000\"");
		String reply = publish("反馈回复", "\"msgType\":\"2\"");
		pollFor(notice);
		NotificationService service = NotificationService.getInstance(app());
		// Expected counts are read from the store rather than fixed.
		int unread = service.findAllByNew(app()).size();
		Activity more = tab(home, 4);
		assertEquals(count(unread), badge(more, R.id.user_center_notice_count));
		assertEquals(count(service.findNewFeedBack(app()).size()), badge(more, R.id.user_center_feedback_count));
		// At least one reply is unread here, so the later "" shows that replies were read, not
		// that there were none.
		assertNotEquals("", badge(more, R.id.user_center_feedback_count));

		// the list holds neither violation alerts nor feedback replies; opening a message reads it
		Activity list = open(more, "消息通知");
		assertFalse(Host.text(list).contains(car));
		assertFalse(Host.text(list).contains(reply));
		open(list, notice);
		// Leaving More and coming back refreshes its badges.
		tab(home, 0);
		more = tab(home, 4);
		// Opening a message marks it read, so the count drops by one.
		assertEquals(count(unread - 1), badge(more, R.id.user_center_notice_count));
		// looking at my feedback reads the replies
		open(open(more, "意见反馈"), "我的反馈");
		tab(home, 0);
		more = tab(home, 4);
		assertEquals("", badge(more, R.id.user_center_feedback_count));

		// the user centre counts the unread violation alerts
		home.findViewById(R.id.user_center).performClick();
		Activity centre = Host.start(Host.settle(home));
		assertEquals(count(service.findNewWzCar(app()).size()), badge(centre, R.id.user_center_notice_count));
		assertNotEquals("", badge(centre, R.id.user_center_notice_count));
	}

	@Test
	public void feedbackIsSentThenItsReplyRead() throws Exception {
		Activity home = openHome("重庆", "重庆");
		Activity more = tab(home, 4);
		Activity feedback = open(more, "意见反馈");
		EditText content = (EditText) feedback.findViewById(R.id.feedback_content);
		assertTrue(Host.tap(feedback, "提交"));
		// String.valueOf turns a missing error into "null", so the check fails cleanly instead of
		// throwing.
		assertEquals("请输入您的意见或建议", String.valueOf(content.getError()));
		assertFalse(feedback.isFinishing());

		String advice = "希望增加公交到站查询" + System.nanoTime();
		content.setText(advice);
		assertTrue(Host.tap(feedback, "提交"));
		// The feedback is sent in the background, and the screen finishes once it has gone.
		waitFor(feedback::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

		// the service answers; the reply is pushed to this device and opens the replies
		while (Messages.of(SERVER).answerFeedback(AppHelper.getMobileIMSI(app()), "已转交公交集团办理")) {
		}
		// The reply reaches the device on the next poll.
		tick();
		waitFor(() -> notification("您的意见有了回复") != null);
		Intent open = shadowOf(notification("您的意见有了回复").contentIntent).getSavedIntent();
		assertEquals(FeedbackResultActivity.class.getName(), open.getComponent().getClassName());
		tab(home, 0);
		more = tab(home, 4);
		assertNotEquals("", badge(more, R.id.user_center_feedback_count));

		// The replies screen is started from the notification's own intent.
		Activity replies = Host.start(open);
		waitFor(() -> Host.text(replies).contains(advice));
		assertTrue(Host.text(replies).contains("已转交公交集团办理"));
	}
}
