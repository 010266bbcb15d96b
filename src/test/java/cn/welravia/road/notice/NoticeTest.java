package cn.welravia.road.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.road.notice.activity.NoticeContentActivity;
import cn.welravia.road.notice.activity.NoticeMainActivity;
import cn.welravia.testing.StandInTest;
import cn.welravia.widget.PullToRefreshListView;

/** Road notices: pages newest first, pull to refresh, search, reading and sharing one. */
public class NoticeTest extends StandInTest {

	private static ListView list(NoticeMainActivity main) {
		return ((PullToRefreshListView) main.findViewById(R.id.search_listview)).getRefreshableView();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Scrolls the list to its last row and lets it come to rest. */
	private static void scrollToEnd(ListView list) {
		// setSelection reports no scroll state of its own. The listener is therefore told directly
		// that the scroll came to rest, which is what loads the next page here.
		list.setSelection(list.getCount() - 1);
		idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Scrolls the list to its top, drags it down far and lets go. */
	private static void pullDown(PullToRefreshListView pull) {
		// The pull only takes effect with the list at its top row.
		pull.getRefreshableView().setSelection(0);
		idle();
		// All events share one down and event time. The finger goes down at y 10, moves in 50 px
		// steps (60, 110 … 960: 19 moves) and lifts at 1000.
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 60; y <= 1000; y += 50) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
	}

	@Test
	public void noticesPageRefreshSearchReadAndShare() throws Exception {
		NoticeMainActivity main = openMenuItem("500100", "路况公告", NoticeMainActivity.class).get();
		ListView list = list(main);
		// The first page holds 10 notices, newest first.
		waitFor(() -> list.getCount() == 10);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("解放碑步行街周边临时交通管制", text(first, R.id.notice_title));
		assertEquals("刚刚", text(first, R.id.notice_pubdate));
		assertEquals("因大型活动，今晚19:00至23:00解放碑步行街周边道路实行临时交通管制，请绕行。",
				text(first, R.id.notice_content).trim());

		scrollToEnd(list);
		// The second page adds the last 3, for 13 in all.
		waitFor(() -> list.getCount() == 13);
		assertEquals("朝天门广场改造施工围挡", text(list.getAdapter().getView(12, null, list), R.id.notice_title));
		scrollToEnd(list);
		// A third scroll to the end finds nothing more and says so in a toast.
		waitFor(() -> "已是全部信息".equals(ShadowToast.getTextOfLatestToast()));

		pullDown((PullToRefreshListView) main.findViewById(R.id.search_listview));
		// Refreshing replaces the three pages with the first page again.
		waitFor(() -> list.getCount() == 10);

		EditText search = main.findViewById(R.id.search_edit);
		search.setText("施工#");
		// The '#' is dropped as it is typed, and a toast warns.
		assertEquals("施工", search.getText().toString());
		assertEquals("请不要输入特殊字符！", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.search_img).performClick();
		waitFor(() -> list.getCount() == 5);
		for (int i = 0; i < 5; i++) {
			assertTrue(text(list.getAdapter().getView(i, null, list), R.id.notice_title).contains("施工"));
		}

		list.performItemClick(list.getChildAt(0), 0, 0);
		NoticeContentActivity content = Robolectric
				.buildActivity(NoticeContentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("嘉陵江大桥夜间施工", text(content.getWindow().getDecorView(), R.id.content_title));
		assertEquals("嘉陵江大桥北向南方向夜间封闭一条车道施工，预计持续一周。",
				text(content.getWindow().getDecorView(), R.id.content_detail).trim());
		content.findViewById(R.id.content_share).performClick();
		// The share goes through a chooser, and the send intent travels inside it as EXTRA_INTENT.
		Intent share = shadowOf(content).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("嘉陵江大桥夜间施工", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("嘉陵江大桥北向南方向夜间封闭一条车道施工"));
	}

	@Test
	public void aSearchWithNoResultSaysSoInPlaceOfTheList() throws Exception {
		NoticeMainActivity main = openMenuItem("350100", "路况公告", NoticeMainActivity.class).get();
		// This city's menu has only 2 notices.
		waitFor(() -> list(main).getCount() == 2);
		((EditText) main.findViewById(R.id.search_edit)).setText("地铁");
		main.findViewById(R.id.search_img).performClick();
		View none = main.findViewById(R.id.search_status);
		waitFor(() -> none.getVisibility() == View.VISIBLE);
		// With no result the list is hidden, not emptied, and the status text takes its place.
		assertEquals(View.GONE, main.findViewById(R.id.search_listview).getVisibility());
		assertEquals("没有找到相关的路况信息", ((TextView) none).getText().toString());
	}
}
