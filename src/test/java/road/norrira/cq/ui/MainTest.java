package road.norrira.cq.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import road.norrira.RoadTest;
import road.norrira.bus.db.RoadDbAdapter;
import road.norrira.cq.ui.guanggao.MyService;
import road.norrira.cq.ui.service.NotifyService;
import road.norrira.cq.ui.sms.SMSChargeProcess;

public class MainTest extends RoadTest {


	/** A paid subscriber gets the grid, the road database, the weather panel and the adverts service. */
	@Test
	public void start() throws Exception {
		Main main = startPaid();
		GridView page = (GridView) ((android.view.ViewGroup) main.findViewById(id("ScrollLayoutTest"))).getChildAt(0);
		assertEquals(9, page.getAdapter().getCount());
		assertEquals("全部路口", page.getAdapter().getItem(0));
		assertEquals(null, dialog());

		RoadDbAdapter db = new RoadDbAdapter(main).open();
		assertEquals("重庆", db.getCityList().get(0).getName());
		assertEquals(4, db.getAreaList(1).size());
		assertEquals(3, db.getCountArea(1));
		db.close();

		waitFor(() -> text(main, "weathermemo").length() > 0);
		assertEquals("多云", text(main, "weathermemo"));
		assertEquals("19℃~27℃", text(main, "temperature"));
		assertEquals("良", text(main, "air"));
		waitFor(() -> ((ImageView) main.findViewById(id("ivResult"))).getDrawable() != null);
		assertEquals("欢迎使用天翼看交通，出行前先看路况。", text(main, "marqueel"));

		assertEquals(MyService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		assertEquals(NotifyService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
	}

	/** The latest question showing (a data download's progress may show beside it). */
	private static AlertDialog alert() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing() && !(shown.get(i) instanceof ProgressDialog)) {
				return (AlertDialog) shown.get(i);
			}
		}
		return null;
	}

	/**
	 * The subscription stays in force: an unpaid subscriber gets the charge dialog; agreeing sends
	 * the premium SMS, and with no reply from the operator the charge fails and the dialog returns.
	 */
	@Test
	public void unpaidSubscriberMustSubscribe() throws Exception {
		Main main = start(UNPAID);
		AlertDialog charge = alert();
		assertEquals(main.getText(main.getResources().getIdentifier("validisfalse", "string", main.getPackageName())),
				shadowOf(charge).getMessage());
		charge.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		SMSChargeProcess sms = org.robolectric.Robolectric.buildActivity(SMSChargeProcess.class, request).setup().get();
		ShadowSmsManager radio = shadowOf(SmsManager.getDefault());
		waitFor(() -> radio.getLastSentTextMessageParams() != null);
		assertEquals("106600800", radio.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("cqkjt", radio.getLastSentTextMessageParams().getText());

		// no mobile network here: the radio reports the SMS not sent
		radio.getLastSentTextMessageParams().getSentIntent().send(SmsManager.RESULT_ERROR_NO_SERVICE);
		waitFor(() -> sms.isFinishing());
		shadowOf(main).receiveResult(request, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
		idle();
		assertEquals("扣费不成功,不能继续", ShadowToast.getTextOfLatestToast());
		assertTrue(alert().isShowing());
		assertEquals(main.getText(main.getResources().getIdentifier("validisfalse", "string", main.getPackageName())),
				shadowOf(alert()).getMessage());
	}

	/**
	 * An unregistered subscriber is asked to register; the registration SMS reaches the server, the
	 * app sees the registration, and the subscription check follows.
	 */
	@Test
	public void unregisteredSubscriberRegisters() throws Exception {
		Main main = start(UNREGISTERED);
		assertEquals("业务使用协议", shadowOf(alert()).getTitle());
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10659001", sent.getDestinationAddress());
		assertEquals("dj" + UNREGISTERED, sent.getText());

		road().smsReceived(sent.getDestinationAddress(), sent.getText());
		sent.getSentIntent().send(android.app.Activity.RESULT_OK);
		waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> alert() != null && "温馨提示".equals(String.valueOf(shadowOf(alert()).getTitle())));
	}

	/** A forced upgrade: the app offers the download or exits. */
	@Test
	public void forcedUpgrade() throws Exception {
		road().release("2", true);
		try {
			Main main = startPaid();
			assertEquals("版本更新", shadowOf(alert()).getTitle());
			alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			Intent download = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals(SERVER.url() + "/files/trafficview.apk", download.getDataString());
			assertTrue(main.isFinishing());
		} finally {
			road().release("1", true);
		}
	}

	/** A system notice is shown at start. */
	@Test
	public void notice() throws Exception {
		road().placard("元旦期间解放碑步行街周边实行交通管制。");
		try {
			startPaid();
			assertEquals("系统公告", shadowOf(alert()).getTitle());
			TextView tip = (TextView) alert().findViewById(id("tip"));
			assertTrue(tip.getText().toString().contains("元旦期间解放碑步行街周边实行交通管制。"));
		} finally {
			road().placard("");
		}
	}

	/** With no scrolling notice (an empty one) the settings still apply: the module starts. */
	@Test
	public void noScrollingNotice() throws Exception {
		road().marquee("");
		try {
			Main main = startPaid();
			assertEquals(null, dialog());
			assertEquals("", text(main, "marqueel"));
		} finally {
			road().marquee("欢迎使用天翼看交通，出行前先看路况。");
		}
	}

	/** The push service started at start fetches the subscriber's new messages into a notification that opens them. */
	@Test
	public void pushMessages() throws Exception {
		sim(SUBSCRIBER);
		org.robolectric.Robolectric.buildService(NotifyService.class).create();
		android.app.NotificationManager nm = (android.app.NotificationManager) org.robolectric.RuntimeEnvironment
				.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
		Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		Notiactivity notice = org.robolectric.Robolectric.buildActivity(Notiactivity.class, open).setup().get();
		assertEquals("重庆天翼看交通提醒您：", notice.getTitle().toString());
		String text = text(notice, "tip");
		assertTrue(text, text.contains("第1条信息国庆期间解放碑步行街周边交通管制，请绕行。"));
		assertTrue(text, text.contains("第2条信息南滨路今晚举行烟花表演，19时起禁止车辆通行。"));
	}
}
