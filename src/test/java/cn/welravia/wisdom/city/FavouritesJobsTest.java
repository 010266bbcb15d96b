package cn.welravia.wisdom.city;

import static cn.welravia.wisdom.city.ServicesJobsTest.column;
import static cn.welravia.wisdom.city.ServicesJobsTest.home;
import static cn.welravia.wisdom.city.ServicesJobsTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.news.NewsRead;
import cn.welravia.testing.Host;
import cn.welravia.testing.StandInTest;

/** Favourites: a service favourited and unfavourited; favourites, recently used, most popular. */
public class FavouritesJobsTest extends StandInTest {

	/** The row of a category list that shows the item named name. */
	static View row(ListView list, String name) {
		// Only child views are searched, so the row must be laid out. An item scrolled out of view
		// fails with "no row".
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.widget_category_parent_title)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError("no row " + name);
	}

	/**
	 * The label of the row's favourite toggle: 收藏 while it is not a favourite, 取消收藏 while it is.
	 */
	static String favourite(ListView list, String name) {
		return ((TextView) row(list, name).findViewById(R.id.widget_category_parent_favorite_textview)).getText().toString();
	}

	/** The names of a favourites grid's cells (its last cell, the way to the lists, has none). */
	static List<String> cells(GridView grid) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			// The last cell has no name and yields "" rather than null.
			out.add(((TextView) grid.getChildAt(i).findViewById(R.id.index_grid_desc)).getText().toString());
		}
		return out;
	}

	/**
	 * A service is favourited on its category and used; the user centre's favourites show it,
	 * the lists show the most popular services and the recently used ones; unfavourited from the
	 * favourites, it is no longer one on its category.
	 */
	@Test
	public void favouriteAServiceSeeFavouritesPopularAndRecentThenUnfavourite() throws Exception {
		Activity home = home();
		CategoryTreeActivity news = column(home, "新闻");
		ListView list = news.findViewById(R.id.categorytree_listview);
		assertEquals("收藏", favourite(list, "政务公开"));
		row(list, "政务公开").findViewById(R.id.widget_category_parent_favorite).performClick();
		assertEquals("取消收藏", favourite(list, "政务公开"));
		// 政务公开 is used twice and 重庆新闻 once. The recent list later shows each once, the latest
		// first.
		for (String used : new String[] { "政务公开", "重庆新闻", "政务公开" }) {
			assertTrue(Host.tap(list, used));
			// Settling also consumes this start, so the next tap's start is the one read.
			assertEquals(NewsRead.class.getName(), Host.settle(news).getComponent().getClassName());
		}

		home.findViewById(R.id.user_center).performClick();
		Activity user = Host.start(Host.settle(home));
		assertTrue(Host.tap(user, "我的收藏"));
		FavoriteActivity favourites = (FavoriteActivity) Host.start(Host.settle(user));
		GridView grid = favourites.findViewById(R.id.favorite_grid);
		assertEquals(Arrays.asList("政务公开", ""), cells(grid));

		// Position 1 is the way to the lists, the cell after the single favourite.
		assertTrue(grid.performItemClick(grid.getChildAt(1), 1, 1));
		FavListActivity lists = (FavListActivity) Host.start(Host.settle(favourites));
		ListView shown = lists.findViewById(R.id.listview_index);
		// The list is filled in the background, and its adapter is null until then.
		waitFor(() -> shown.getAdapter() != null);
		assertEquals(Arrays.asList("重庆新闻", "实时路况", "公积金查询", "公交查询", "交通视频", "全球眼", "路况公告", "预约挂号",
				"政务公开", "电影购票"), names(shown));
		lists.findViewById(R.id.tab_two).performClick();
		idle();
		assertEquals(Arrays.asList("政务公开", "重庆新闻"), names(shown)); // the latest first, each once

		// Cell 0 is the favourite. Its context menu offers 取消收藏.
		assertTrue(grid.showContextMenuForChild(grid.getChildAt(0)));
		idle();
		assertTrue(Host.tap(favourites, "取消收藏"));
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		idle();
		// Only the cell leading to the lists remains.
		assertEquals(Arrays.asList(""), cells(grid));
		// The column is fetched again so the toggle is read after the removal.
		assertEquals("收藏", favourite((ListView) column(home, "新闻").findViewById(R.id.categorytree_listview), "政务公开"));
	}

	/**
	 * Home's favourites panel: the recommended services, then the favourites not among them, then
	 * the way to the lists; a long press removes a favourite, but not a recommended service.
	 */
	@Test
	public void homePanelShowsRecommendedThenOtherFavouritesAndRemovesOnlyFavourites() throws Exception {
		Activity home = home();
		ListView list = column(home, "新闻").findViewById(R.id.categorytree_listview);
		row(list, "政务公开").findViewById(R.id.widget_category_parent_favorite).performClick();
		row(list, "重庆新闻").findViewById(R.id.widget_category_parent_favorite).performClick();

		home.findViewById(R.id.btn_bottom_menu_fav).performClick();
		GridView panel = home.findViewById(R.id.favorite_grid);
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		// Up to 20 frames of 100 ms (2 s) for the panel to get its adapter. If it never does, the
		// assertion below fails.
		for (int t = 0; t < 20 && panel.getAdapter() == null; t++) { // the panel slides up, drawn by the host
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			home.getWindow().getDecorView().draw(canvas);
		}
		// The recommended services come first. 重庆新闻 is both recommended and a favourite and shows
		// once, 政务公开 follows, and null is the way to the lists.
		assertEquals(Arrays.asList("重庆新闻", "实时路况", "全球眼", "公积金查询", "公交查询", "政务公开", null), names(panel));
		AdapterView.OnItemLongClickListener press = panel.getOnItemLongClickListener();
		// Position 0 is recommended, so the long press is refused and no menu opens.
		assertFalse(press.onItemLongClick(panel, null, 0, 0));
		// Position 5 is the favourite 政务公开, so the long press is taken.
		assertTrue(press.onItemLongClick(panel, null, 5, 5));
		idle();
		assertTrue(Host.tap(home, "取消收藏"));
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("重庆新闻", "实时路况", "全球眼", "公积金查询", "公交查询", null), names(panel));
	}
}
