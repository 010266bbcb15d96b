package cn.welravia.external.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.external.news.city.MoreNewsActivity;
import cn.welravia.external.news.city.NewsCollectActivity;
import cn.welravia.external.news.city.NewsCommentActivity;
import cn.welravia.external.news.city.NewsDescriptionActivity;
import cn.welravia.external.news.city.NewsPicActivity;
import cn.welravia.external.news.city.NewsReadActivity;
import cn.welravia.news.NewsRead;
import cn.welravia.testing.StandInTest;
import cn.welravia.widget.PullToRefreshListView;

/** The news jobs, each from the menu item of 500100 (Chongqing) through the screens it starts. */
public class NewsJobsTest extends StandInTest {

	/**
	 * Every article loads this asset page. Its content reaches the page through the "news"
	 * JavaScript interface.
	 */
	private static final String PAGE = "file:///android_asset/showNews.html";
	/** The two newest items of the first city channel (头条, 22 items), the first two carousel pictures. */
	private static final String NEWEST = "重庆渝中区城市绿道再添新段";
	private static final String SECOND = "重庆渝北区跨江大桥完成荷载试验";

	/** The news screen that the menu item's forwarding activity starts. */
	private static Intent newsIntent(String itemName) throws Exception {
		// NewsRead finishes at once after starting NewsReadActivity. Its intent is reused to open
		// the real screen.
		NewsRead forward = openMenuItem("500100", itemName, NewsRead.class).get();
		assertTrue(forward.isFinishing());
		return started(forward, NewsReadActivity.class);
	}

	private static NewsReadActivity openNews(String itemName) throws Exception {
		return Robolectric.buildActivity(NewsReadActivity.class, newsIntent(itemName)).setup().get();
	}

	private static Intent started(Activity from, Class<?> screen) {
		// This pops the intent, so the next call sees the following start.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	private static ListView list(Activity a, int id) {
		// The ids name the pull-to-refresh wrappers. The rows live in the inner list.
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	private static Callable<Boolean> count(ListView list, int n) {
		// The adapter is null until the first page arrives. Header rows are counted too.
		return () -> list.getAdapter() != null && list.getAdapter().getCount() == n;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Runs the main thread for a while (tab animations). */
	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The list comes to rest at its last row. */
	private static void scrollToEnd(ListView list) {
		// Selecting the last row alone loads nothing. The listener acts when scrolling stops, so
		// the idle state is reported by hand.
		list.setSelection(list.getCount() - 1);
		idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Pulls the list down past its header and lets go. */
	private static void pull(PullToRefreshListView view) {
		view.getRefreshableView().setSelection(0);
		idle();
		// Down at y=10, then moves to 100 and 400, a 390 px pull well past the header. The release
		// starts a refresh.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	private static NewsDescriptionActivity openArticle(Intent intent) throws Exception {
		NewsDescriptionActivity d = Robolectric.buildActivity(NewsDescriptionActivity.class, intent).setup().get();
		WebView web = d.findViewById(R.id.news_webview);
		waitFor(() -> PAGE.equals(shadowOf(web).getLastLoadedUrl()));
		return d;
	}

	private static NewsDescriptionActivity.ShowNews page(Activity d) {
		WebView web = d.findViewById(R.id.news_webview);
		// The article data as the page's script sees it under "news".
		return (NewsDescriptionActivity.ShowNews) shadowOf(web).getJavascriptInterface("news");
	}

	private static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void cityNewsHasChannelTabsCarouselRefreshAndLoadMore() throws Exception {
		NewsReadActivity a = openNews("重庆新闻");
		ListView big = list(a, R.id.news_big_pic_listview);
		// the carousel header and the rest of the first page of 20
		waitFor(count(big, 1 + 17));
		assertEquals("头条", text(a, R.id.tv_title_first));
		assertEquals("娱乐", text(a, R.id.tv_title_five));
		assertEquals("更多", text(a, R.id.tv_more_title));
		ViewPager pager = a.findViewById(R.id.image_slide_page);
		// Three pictures. 20 items minus these 3 leave the 17 rows, plus 1 header gives 18.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(NEWEST, text(a, R.id.tvSlideTitle));
		// false skips the animation, so the title updates after idle.
		pager.setCurrentItem(1, false);
		idle();
		assertEquals(SECOND, text(a, R.id.tvSlideTitle));

		scrollToEnd(big);
		// Load more adds the last 2 of the channel's 22 items.
		waitFor(count(big, 1 + 17 + 2));
		// The loading footer hides again once the page has arrived.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.news_loading_more).getVisibility());
		pull(a.findViewById(R.id.news_big_pic_listview));
		// Refresh reloads only the first page, dropping the loaded-more rows.
		waitFor(count(big, 1 + 17));

		a.findViewById(R.id.tv_title_second).performClick();
		// The tab switch animates. 500 ms lets the other list show.
		idleFor(500);
		ListView other = list(a, R.id.news_listview);
		// The second channel fills a separate list, here 4 rows.
		waitFor(count(other, 4));
		assertEquals(View.VISIBLE, a.findViewById(R.id.news_listview).getVisibility());
	}

	@Test
	public void governmentListsShowWithoutChannelBar() throws Exception {
		// Each list's menu name and its expected row count.
		String[][] lists = { { "政务公开", "6" }, { "政策解读", "5" } };
		for (String[] l : lists) {
			NewsReadActivity a = openNews(l[0]);
			waitFor(count(list(a, R.id.news_big_pic_listview), Integer.parseInt(l[1])));
			assertEquals(View.GONE, a.findViewById(R.id.news_channel_bar).getVisibility());
		}
	}

	@Test
	public void missingOrUnknownTypeShowsTheFailure() throws Exception {
		Intent intent = newsIntent("政务公开");
		// Without the type extra the screen fails at once, before any request.
		intent.removeExtra("k_news_android_url");
		Robolectric.buildActivity(NewsReadActivity.class, intent).setup();
		assertEquals("获取新闻类型失败，请稍后再试", lastToast());

		// a type the city has no channels of: the server refuses it
		intent.putExtra("k_news_android_url", "3");
		Robolectric.buildActivity(NewsReadActivity.class, intent).setup();
		// This failure comes back from the request, so wait for it.
		waitFor(() -> "获取新闻频道失败".equals(lastToast()));
	}

	@Test
	public void moreChannelsOpenWithRefreshAndLoadMore() throws Exception {
		NewsReadActivity a = openNews("重庆新闻");
		// 18 means the first page has loaded: header plus 17 rows.
		waitFor(count(list(a, R.id.news_big_pic_listview), 18));
		a.findViewById(R.id.tv_more_title).performClick();
		idleFor(500);
		ListView more = a.findViewById(R.id.news_more_listview);
		assertEquals(View.VISIBLE, more.getVisibility());
		assertEquals(3, more.getAdapter().getCount());
		idle();
		assertEquals("科技", ((TextView) more.getChildAt(0).findViewById(R.id.news_content_title)).getText());
		shadowOf(more).performItemClick(0);

		Intent next = started(a, MoreNewsActivity.class);
		// The picked channel's code travels as a string extra.
		assertEquals("106", next.getStringExtra("channel"));
		MoreNewsActivity m = Robolectric.buildActivity(MoreNewsActivity.class, next).setup().get();
		ListView news = list(m, R.id.news_listview);
		// There is no carousel here. 20 rows, 22 after load more, back to 20 on refresh.
		waitFor(count(news, 20));
		scrollToEnd(news);
		waitFor(count(news, 22));
		pull(m.findViewById(R.id.news_listview));
		waitFor(count(news, 20));
	}

	@Test
	public void readArticleChangeFontSizeAndShare() throws Exception {
		NewsReadActivity a = openNews("重庆新闻");
		waitFor(count(list(a, R.id.news_big_pic_listview), 18));
		// the second carousel picture opens its article
		ViewPager pager = a.findViewById(R.id.image_slide_page);
		pager.setCurrentItem(1, false);
		idle();
		// The ViewPager keeps neighbouring pages as children. Only the one aligned with the scroll
		// offset is on screen.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).performClick();
			}
		}
		NewsDescriptionActivity d = openArticle(started(a, NewsDescriptionActivity.class));
		NewsDescriptionActivity.ShowNews news = page(d);
		assertEquals(SECOND, news.getTitle());
		assertEquals("重庆日报", news.getSource());
		assertTrue(news.getTime().startsWith("2013-03-"));
		assertTrue(news.getBody().contains("跨江大桥完成荷载试验工作自启动以来进展顺利"));

		d.findViewById(R.id.news_fontsize_btn).performClick();
		// Item 0 is the big size, which calls showBigSize on the page.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		WebView web = d.findViewById(R.id.news_webview);
		assertEquals("javascript:showBigSize()", shadowOf(web).getLastLoadedUrl());
		// remembered for the next article
		NewsDescriptionActivity again = openArticle(d.getIntent());
		assertEquals(20, page(again).getCurFontSize());
		again.findViewById(R.id.news_fontsize_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(0, dialog.getListView().getCheckedItemPosition());
		dialog.dismiss();

		d.findViewById(R.id.news_share_btn).performClick();
		Intent chooser = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text ends with the title, a newline and the article address. (?s) lets .*
		// cross lines.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*" + SECOND + "\nhttp://news\\.city\\.example/news/\\d+\\.html"));
	}

	@Test
	public void savedArticleReadsWhileServerIsDownAndUnsaves() throws Exception {
		NewsReadActivity a = openNews("重庆新闻");
		ListView big = list(a, R.id.news_big_pic_listview);
		waitFor(count(big, 18));
		shadowOf(big).performItemClick(1);
		NewsDescriptionActivity d = openArticle(started(a, NewsDescriptionActivity.class));
		String title = page(d).getTitle(), body = page(d).getBody();
		d.findViewById(R.id.news_collect_btn).performClick();
		assertEquals("收藏成功", lastToast());

		String server = System.getProperty("server");
		// Port 1 on loopback refuses connections, so every request fails as if the server were
		// down. It is restored in finally.
		System.setProperty("server", "http://127.0.0.1:1");
		try {
			a.findViewById(R.id.news_big_collect).performClick();
			ActivityController<NewsCollectActivity> c = Robolectric.buildActivity(NewsCollectActivity.class,
					started(a, NewsCollectActivity.class)).setup();
			ListView saved = c.get().findViewById(R.id.news_listview);
			waitFor(count(saved, 1));
			assertEquals("我的收藏", text(c.get(), R.id.news_title));
			idle();
			assertEquals(title, ((TextView) saved.getChildAt(0).findViewById(R.id.news_content_title)).getText());

			shadowOf(saved).performItemClick(0);
			NewsDescriptionActivity offline = openArticle(started(c.get(), NewsDescriptionActivity.class));
			assertEquals(body, page(offline).getBody());
			offline.findViewById(R.id.news_collect_btn).performClick();
			assertEquals("取消收藏成功", lastToast());

			// Pause and resume reload the saved list, which is now empty.
			c.pause().resume();
			waitFor(() -> c.get().findViewById(R.id.no_collect).getVisibility() == View.VISIBLE);
			assertEquals(0, saved.getAdapter().getCount());
		} finally {
			System.setProperty("server", server);
		}
	}

	@Test
	public void commentsAndPicturesScreensOpen() throws Exception {
		NewsReadActivity a = openNews("重庆新闻");
		ListView big = list(a, R.id.news_big_pic_listview);
		waitFor(count(big, 18));
		shadowOf(big).performItemClick(2);
		NewsDescriptionActivity d = openArticle(started(a, NewsDescriptionActivity.class));
		d.findViewById(R.id.news_comment_btn).performClick();
		NewsCommentActivity comments = Robolectric.buildActivity(NewsCommentActivity.class,
				started(d, NewsCommentActivity.class)).setup().get();
		assertEquals("新闻评论", text(comments, R.id.news_title));

		// the host starts the pictures screen by its class name
		Intent pictures = new Intent().setClassName("cn.welravia.wisdom.city.cq", NewsPicActivity.class.getName());
		// isShown proves the window is attached and visible.
		assertTrue(Robolectric.buildActivity(NewsPicActivity.class, pictures).setup().get().getWindow().getDecorView().isShown());
	}

	@Test
	public void serverDownShowsFailuresAndLoadMoreCanBeRetried() throws Exception {
		NewsReadActivity a = openNews("重庆新闻");
		ListView big = list(a, R.id.news_big_pic_listview);
		waitFor(count(big, 18));
		String server = System.getProperty("server");
		System.setProperty("server", "http://127.0.0.1:1");
		try {
			scrollToEnd(big);
			// Load more fails with this toast, and the footer hides again.
			waitFor(() -> "亲，没有获取到更多新闻！！".equals(lastToast()));
			assertEquals(View.INVISIBLE, a.findViewById(R.id.news_loading_more).getVisibility());

			// an article that can't load can't be saved
			shadowOf(big).performItemClick(1);
			NewsDescriptionActivity d = Robolectric.buildActivity(NewsDescriptionActivity.class,
					started(a, NewsDescriptionActivity.class)).setup().get();
			waitFor(() -> "获取新闻内容失败".equals(lastToast()));
			d.findViewById(R.id.news_collect_btn).performClick();
			// Saving needs a loaded article.
			assertEquals("请等待新闻加载完毕", lastToast());
		} finally {
			System.setProperty("server", server);
		}
		// With the server back, the same load more now succeeds, so it can be retried.
		scrollToEnd(big);
		waitFor(count(big, 1 + 17 + 2));
	}
}
