package road.norrira.cq.ui.menu;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import road.norrira.RoadTest;
import road.norrira.cq.ui.Main;
import road.norrira.cq.ui.Player;

public class SearchTest extends RoadTest {

	/** Subscriber of this class's routes. */
	private static final String IMSI = "460030912121004";


	/**
	 * The click clears the prompt, and the toast reset leaves only this search's message. Waiting
	 * for zero rows also returns when nothing is found.
	 */
	private static ListView search(Search search, String name) throws Exception {
		EditText addr = (EditText) search.findViewById(id("addrname"));
		addr.performClick();
		addr.setText(name);
		ShadowToast.reset();
		search.findViewById(id("Button_search")).performClick();
		ListView list = (ListView) search.findViewById(id("ListView02"));
		awaitWorkers(Search.class);
		awaitRows(list, 0);
		return list;
	}

	/** The route picker (opened by a long press): its rows, routes first, "new route" last. */
	private static ListView picker(ListView results, int row) throws Exception {
		results.performLongClick();
		// The item listener is called directly with the row, because the long click on the list
		// alone carries no row.
		results.getOnItemLongClickListener().onItemLongClick(results, results.getChildAt(row), row, 0);
		idle();
		ListView routes = (ListView) dialog().findViewById(id("ListView"));
		awaitRows(routes, 1);
		return routes;
	}

	/** Search a junction by name; a long press puts it into a new route, then into that route. */
	@Test
	public void searchAndLongPress() throws Exception {
		Main main = startPaid(IMSI);
		grid(main).performItemClick(null, 5, 0);
		Search search = next(main, Search.class);
		awaitWorkers(Search.class);
		ListView results = search(search, "解放");
		assertEquals("YZ001 解放碑", title(results, 0));

		ListView routes = picker(results, 0);
		// This subscriber has no route yet, so row 0 is the new-route entry.
		assertEquals("点选线路名称添加路口", title(routes, 0));
		routes.performItemClick(routes.getChildAt(0), 0, 0);
		idle();
		Dialog name = dialog();
		((EditText) name.findViewById(id("routename"))).setText("上班");
		name.findViewById(id("btn_30")).performClick();
		waitFor(() -> "添加到我的路线成功".equals(ShadowToast.getTextOfLatestToast()));
		// The route save must finish before the next search runs.
		awaitWorkers(Search.class);

		results = search(search, "观音");
		assertEquals("JB001 观音桥", title(results, 0));
		ShadowToast.reset();
		routes = picker(results, 0);
		assertEquals("上班", title(routes, 0));
		routes.performItemClick(routes.getChildAt(0), 0, 0);
		waitFor(() -> "添加到我的路线成功".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		// Adding the same junction to the same route again is refused with 该路口已经存在.
		routes.performItemClick(routes.getChildAt(0), 0, 0);
		waitFor(() -> "该路口已经存在".equals(ShadowToast.getTextOfLatestToast()));

		results.performItemClick(results.getChildAt(0), 0, 0);
		Player player = awaitNext(search, Player.class);
		assertEquals("观音桥", text(player, "viewcontent"));
	}

	/** An empty search and one that finds nothing are told apart. */
	@Test
	public void emptyAndUnknownNames() throws Exception {
		Main main = startPaid(IMSI);
		grid(main).performItemClick(null, 5, 0);
		Search search = next(main, Search.class);
		awaitWorkers(Search.class);
		// An empty name and an unknown name give different toasts.
		search(search, "");
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		search(search, "天安门");
		assertEquals("没有找到匹配的路口视频...", ShadowToast.getTextOfLatestToast());
	}
}
