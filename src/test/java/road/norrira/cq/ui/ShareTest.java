package road.norrira.cq.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.testing.PhoneBook;

import road.norrira.RoadTest;
import road.norrira.cq.ui.menu.Search;
import road.norrira.cq.ui.service.ShareService;

public class ShareTest extends RoadTest {

	/** The app shared from the grid, a player snapshot, and the app sent to a contact by SMS. */
	@Test
	public void share() throws Exception {
		Main main = startPaid();
		grid(main).performItemClick(null, 8, 0);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(SERVER.url() + "/files/trafficview.apk"));

		// a snapshot needs a picture from the stream; with none yet the player says so
		grid(main).performItemClick(null, 5, 0);
		Search search = next(main, Search.class);
		((EditText) search.findViewById(id("addrname"))).setText("南坪");
		search.findViewById(id("Button_search")).performClick();
		ListView results = (ListView) search.findViewById(id("ListView02"));
		awaitRows(results, 1);
		results.performItemClick(results.getChildAt(0), 0, 0);
		Player player = awaitNext(search, Player.class);
		player.findViewById(id("imgShare")).performClick();
		assertEquals("请稍候，图片正在生成。", ShadowToast.getTextOfLatestToast());

		// sharing to contacts (started by class name): a contact picked from the address book
		PhoneBook.install(new String[] { "1", "张三", "13900002222" }, new String[] { "2", "李四", "13900003333" });
		Shareapps sms = Robolectric.buildActivity(Shareapps.class,
				new Intent().putExtra(Intent.EXTRA_TEXT, send.getStringExtra(Intent.EXTRA_TEXT))).setup().get();
		sms.findViewById(id("addcontact")).performClick();
		idle();
		AlertDialog book = (AlertDialog) dialog();
		ListView people = (ListView) book.findViewById(id("list1"));
		awaitRows(people, 2);
		assertEquals("李四", ((TextView) people.getChildAt(1).findViewById(id("contact_name"))).getText().toString());
		people.getChildAt(1).findViewById(id("checkbox1")).performClick();
		book.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("李四,", ((EditText) sms.findViewById(id("addrnum"))).getText().toString());
		sms.findViewById(id("send")).performClick();
		assertEquals("您的分享信息已发送！", ShadowToast.getTextOfLatestToast());
		Intent service = shadowOf(sms).getNextStartedService();
		while (!ShareService.class.getName().equals(service.getComponent().getClassName())) {
			service = shadowOf(sms).getNextStartedService();
		}
		int logged = road().shareLog().size();
		Robolectric.buildService(ShareService.class, service).create().startCommand(0, 1);
		assertEquals("13900003333,", road().shareLog().get(logged).get("phone"));
		assertEquals("share", road().shareLog().get(logged).get("type"));
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("13900003333", sent.getDestinationAddress());
		assertEquals(send.getStringExtra(Intent.EXTRA_TEXT), sent.getText());
	}

	/** The numbers that the next send hands to the share service. */
	private static String sent(Shareapps sms) {
		sms.findViewById(id("send")).performClick();
		Intent service = shadowOf(sms).getNextStartedService();
		while (!ShareService.class.getName().equals(service.getComponent().getClassName())) {
			service = shadowOf(sms).getNextStartedService();
		}
		return service.getStringExtra("textnum");
	}

	/** Confirms the contact dialog after ticking the rows given. */
	private static void pick(Shareapps sms, int... rows) throws Exception {
		sms.findViewById(id("addcontact")).performClick();
		idle();
		AlertDialog book = (AlertDialog) dialog();
		ListView people = (ListView) book.findViewById(id("list1"));
		awaitRows(people, 2);
		for (int row : rows) {
			people.getChildAt(row).findViewById(id("checkbox1")).performClick();
		}
		book.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Contacts picked in two goes, then a number typed by hand for the next send, go out as given;
	 * a screen that sent nothing closes while the share service runs.
	 */
	@Test
	public void picksInTwoGoesAndATypedNumberAreSentAsGiven() throws Exception {
		PhoneBook.install(new String[] { "1", "张三", "13900002222" }, new String[] { "2", "李四", "13900003333" });
		Shareapps sms = Robolectric.buildActivity(Shareapps.class).setup().get();
		EditText to = (EditText) sms.findViewById(id("addrnum"));
		pick(sms, 0);
		pick(sms, 1);
		assertEquals("张三,李四,", to.getText().toString());
		assertEquals("13900002222,13900003333,", sent(sms));

		to.performClick();
		to.setText("13900004444");
		assertEquals("13900004444,", sent(sms));

		ActivityManager.RunningServiceInfo share = new ActivityManager.RunningServiceInfo();
		share.service = new ComponentName(sms, ShareService.class);
		shadowOf((ActivityManager) sms.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(share));
		Robolectric.buildActivity(Shareapps.class).setup().destroy();
	}

	/** Cancelling the contact dialog drops the picks, and neither the ticks nor the names still show them. */
	@Test
	public void cancelledPicksNoLongerShow() throws Exception {
		PhoneBook.install(new String[] { "1", "张三", "13900002222" }, new String[] { "2", "李四", "13900003333" });
		Shareapps sms = Robolectric.buildActivity(Shareapps.class).setup().get();
		EditText to = (EditText) sms.findViewById(id("addrnum"));
		pick(sms, 0);
		sms.findViewById(id("addcontact")).performClick();
		idle();
		AlertDialog book = (AlertDialog) dialog();
		ListView people = (ListView) book.findViewById(id("list1"));
		people.getChildAt(1).findViewById(id("checkbox1")).performClick();
		book.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("", to.getText().toString());

		sms.findViewById(id("addcontact")).performClick();
		idle();
		awaitRows(people, 2);
		assertFalse(((CheckBox) people.getChildAt(0).findViewById(id("checkbox1"))).isChecked());
		assertFalse(((CheckBox) people.getChildAt(1).findViewById(id("checkbox1"))).isChecked());
	}
}
