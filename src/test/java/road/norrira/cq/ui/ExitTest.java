package road.norrira.cq.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import road.norrira.RoadTest;
import road.norrira.cq.ui.guanggao.MyService;
import road.norrira.cq.ui.landscape.Landscape_info;
import road.norrira.cq.ui.menu.AllRoads;
import road.norrira.cq.ui.myroad.RoadFlowService;

public class ExitTest extends RoadTest {

	/** About from the menu; exit from another screen's menu shows the month's flow and stops the services. */
	@Test
	public void aboutAndExit() throws Exception {
		Main main = startPaid();
		shadowOf(main).clickMenuItem(id("about"));
		idle();
		AlertDialog about = (AlertDialog) dialog();
		assertEquals("关于", shadowOf(about).getTitle());
		assertTrue(text(about, "tip").contains("版本号:1"));
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// a landscape spot's screen (its picture fetched) has the same about
		Landscape_info spot = Robolectric.buildActivity(Landscape_info.class, new Intent()
				.putExtra("picurl", SERVER.url() + "/icity/images/landscape_hongyadong.png").putExtra("memo", "洪崖洞")).setup().get();
		waitFor(() -> ((ImageView) spot.findViewById(id("iv"))).getDrawable() != null);
		shadowOf(spot).clickMenuItem(id("about"));
		idle();
		AlertDialog spotAbout = (AlertDialog) dialog();
		assertTrue(text(spotAbout, "tip").contains("版本号:1"));
		spotAbout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		grid(main).performItemClick(null, 0, 0);
		AllRoads all = next(main, AllRoads.class);
		shadowOf(all).clickMenuItem(id("exit"));
		Intent back = shadowOf(all).getNextStartedActivity();
		assertEquals(Main.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		launched.newIntent(back);
		idle();
		final AlertDialog exit = (AlertDialog) dialog();
		assertEquals("温馨提示", shadowOf(exit).getTitle());
		String flow = text(exit, "flowtip");
		assertTrue(flow, flow.contains("您本次使用流量为：0.00M"));
		assertTrue(flow, flow.contains("您本月通过本客户端累计使用流量约为：0.00M"));

		expectExit(() -> {
			exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		});
		assertEquals(RoadFlowService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
		assertEquals(MyService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
