package cn.welravia.wisdom.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.testing.Host;
import cn.welravia.testing.StandInTest;
import cn.welravia.wisdom.entity.SubMenuItemEntity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Home for Chongqing: its categories, adverts and recommendations, the bottom tabs, the weather, the exit. */
public class HomeTabsTest extends StandInTest {

	/**
	 * Opened afresh before every test.
	 */
	private Activity home;

	@Before
	public void openChongqing() throws Exception {
		home = openHome("重庆", "重庆");
	}

	/** The host draws a frame every 100 ms (Robolectric draws none itself), so scrolls and animations move. */
	private void frames(int ms) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		// ms is rounded up to whole frames: frames(250) draws three, covering 300 ms.
		for (int t = 0; t < ms; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			home.getWindow().getDecorView().draw(canvas);
		}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void homeShowsTheEightCategoriesRotatingAdvertsAndRecommendedServices() throws Exception {
		Activity index = tab(home, 0);
		assertEquals(HomeIndexActivity.class, index.getClass());
		frames(600);
		waitFor(() -> Host.text(index).contains("公交线路、换乘与到站查询"));
		String shown = Host.text(index);
		for (String category : new String[] { "新闻", "交通", "全球眼", "生活", "政务", "医疗", "教育", "娱乐" }) {
			// The newline on each side and the two leading spaces match a category's own label,
			// not the same word inside a service's text.
			assertTrue(category, shown.contains("\n  " + category + "\n"));
		}
		assertTrue(shown.contains("重庆新闻") && shown.contains("公积金查询"));
		// the city's adverts and the one for every city, in turn, then round again
		assertEquals("重庆公积金查询上线，足不出户查账户", text(index, R.id.advertising_adname));
		// Each wait moves the adverts on by one, and the third wait is back at the first. The
		// first wait is longer because the turn is counted from the 600 ms already drawn.
		frames(5800);
		assertEquals("主城路口视频全面开放，出门先看路况", text(index, R.id.advertising_adname));
		frames(5000);
		assertEquals("下载客户端，城市服务随身带", text(index, R.id.advertising_adname));
		frames(5000);
		assertEquals("重庆公积金查询上线，足不出户查账户", text(index, R.id.advertising_adname));
	}

	@Test
	public void theBottomTabsShowRankTheFavouritesPanelAndMore() throws Exception {
		Activity rank = tab(home, 1);
		assertEquals(RankActivity.class, rank.getClass());
		ListView list = (ListView) rank.findViewById(R.id.list_view);
		waitFor(() -> list.getCount() > 0);
		String[] top = { "重庆新闻", "实时路况", "公积金查询", "公交查询" };
		for (int i = 0; i < top.length; i++) {
			assertEquals(top[i], ((SubMenuItemEntity) list.getItemAtPosition(i)).getItem_name());
		}

		home.findViewById(R.id.btn_bottom_menu_fav).performClick();
		frames(1000);
		assertTrue(home.findViewById(R.id.favoriteIndexLayout).isShown());
		// the recommended services (no favourites yet), then the cell that opens the full list
		GridView grid = (GridView) home.findViewById(R.id.favorite_grid);
		// Five recommended services plus the cell for the full list, which is at index 5.
		assertEquals(6, grid.getCount());
		assertEquals("重庆新闻", ((SubMenuItemEntity) grid.getItemAtPosition(0)).getItem_name());
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		assertEquals(FavListActivity.class.getName(), StartJobsTest.next(home).getComponent().getClassName());
		// A second press closes the panel.
		home.findViewById(R.id.btn_bottom_menu_fav).performClick();
		frames(1000);
		assertFalse(home.findViewById(R.id.favoriteIndexLayout).isShown());

		Activity more = tab(home, 4);
		assertEquals(MoreActivity.class, more.getClass());
		assertTrue(Host.text(more).contains("检查新版本"));
	}

	@Test
	public void searchShowsHotWordsRefusesAnEmptyKeywordAndListsResults() throws Exception {
		ActivityGroup search = (ActivityGroup) tab(home, 3);
		assertEquals(SearchActivity.class, search.getClass());
		EditText keyword = (EditText) search.findViewById(R.id.search_keyword);
		search.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入搜索内容", keyword.getError().toString());
		// An empty keyword opens no results screen.
		assertNull(search.getLocalActivityManager().getActivity("keyWorkListActivity"));

		// Hot words load in the background, so the tap is retried until one is shown.
		waitFor(() -> Host.tap(search.getWindow().getDecorView(), "公积金"));
		assertEquals("公积金", keyword.getText().toString());
		waitFor(() -> Host.text(search).contains("公积金查询"));

		// a second search reuses the results screen
		keyword.setText("新闻");
		search.findViewById(R.id.btn_search).performClick();
		waitFor(() -> Host.text(search).contains("重庆新闻"));
		// The earlier results are replaced, not appended to.
		assertFalse(Host.text(search).contains("公积金查询"));
		assertTrue(Host.tap(search.getWindow().getDecorView(), "重庆新闻"));
		assertEquals("cn.welravia.news.NewsRead", StartJobsTest.next(home).getComponent().getClassName());
	}

	@Test
	public void theTitleBarShowsTodaysWeatherAndOpensTheForecast() throws Exception {
		waitFor(() -> "19~27℃".equals(text(home, R.id.weather_desc)));
		home.findViewById(R.id.top_left).performClick();
		Activity weather = Host.start(StartJobsTest.next(home));
		assertEquals(WeatherActivity.class, weather.getClass());
		waitFor(() -> "19~27℃".equals(text(weather, R.id.today_templature)));
		assertEquals("18~23℃", text(weather, R.id.tomorrow_templature));
		assertTrue(Host.text(weather).contains("后天"));
	}

	@Test
	public void backTwiceClosesEveryOpenScreen() throws Exception {
		Activity index = tab(home, 0);
		Activity rank = tab(home, 1);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back only shows the exit toast. Nothing finishes until the second.
		home.dispatchKeyEvent(back);
		frames(1000);
		assertTrue(ShadowToast.showedToast(home.getString(R.string.exit_platform)));
		assertFalse(home.isFinishing() || index.isFinishing() || rank.isFinishing());
		home.dispatchKeyEvent(back);
		frames(1000);
		// Every tab's screen finishes along with home.
		assertTrue(home.isFinishing());
		assertTrue(index.isFinishing());
		assertTrue(rank.isFinishing());
	}
}
