package road.norrira.cq.ui.drivehelp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;

import road.norrira.RoadTest;
import road.norrira.cq.ui.Main;

public class DriveHelpTest extends RoadTest {


	/** A company of the list: its detail screen, then the call confirmed (logged, then dialled). */
	private static <T extends Activity> T company(Activity list, int row, Class<T> detail) throws Exception {
		ListView companies = (ListView) list.findViewById(id("ListView02"));
		awaitRows(companies, row + 1);
		companies.performItemClick(companies.getChildAt(row), row, 0);
		T info = next(list, detail);
		info.findViewById(id("phoneiv")).performClick();
		idle();
		Dialog confirm = dialog();
		assertEquals("您即将拨打代驾公司电话", text(confirm, "checkdial"));
		confirm.findViewById(id("btn_30")).performClick();
		return info;
	}

	/** Drive help and roadside succor on the grid's second page. */
	@Test
	public void driveHelpAndSuccor() throws Exception {
		Main main = startPaid();
		ViewGroup pages = (ViewGroup) main.findViewById(id("ScrollLayoutTest"));
		GridView second = (GridView) pages.getChildAt(1);
		assertEquals("代驾服务", second.getAdapter().getItem(1));

		second.performItemClick(null, 1, 0);
		Helpdriving drive = next(main, Helpdriving.class);
		ListView companies = (ListView) drive.findViewById(id("ListView02"));
		awaitRows(companies, 2);
		assertEquals("安驾代驾", text(companies.getChildAt(0), "ItemTitle"));
		int logged = road().shareLog().size();
		CoInfo co = company(drive, 0, CoInfo.class);
		assertEquals("         10公里内39元\n         超出每5公里加20元\n         22点后加收10元\n", text(co, "cost"));
		Intent call = shadowOf(co).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://02361234567", call.getDataString());
		waitFor(() -> road().shareLog().size() > logged);
		Map<String, String> log = road().shareLog().get(logged);
		assertEquals("02361234567,", log.get("phone"));
		assertEquals("drive", log.get("type"));

		second.performItemClick(null, 0, 0);
		Succor succor = next(main, Succor.class);
		SuInfo su = company(succor, 0, SuInfo.class);
		assertEquals("高速路段请先拨打122", text(su, "memo").trim());
		assertEquals("tel://02368886666", shadowOf(su).getNextStartedActivity().getDataString());
		waitFor(() -> road().shareLog().size() > logged + 1);
		assertEquals("sos", road().shareLog().get(logged + 1).get("type"));
	}
}
