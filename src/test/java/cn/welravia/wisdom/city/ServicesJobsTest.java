package cn.welravia.wisdom.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;
import android.webkit.WebView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import cn.welravia.external.road.activity.RoadConditionActivity;
import cn.welravia.news.NewsRead;
import cn.welravia.testing.Host;
import cn.welravia.testing.StandInTest;
import cn.welravia.wisdom.entity.SubMenuEntity;
import cn.welravia.wisdom.entity.SubMenuItemEntity;

/** Services: browse a category, open web pages, in-app modules and videos, traffic violations. */
public class ServicesJobsTest extends StandInTest {

	/**
	 * Spinners as on a device: selecting the item already selected tells no listener (Robolectric's
	 * own spinner tells it on every call, which would have the violation widget query forever).
	 */
	@Before
	public void deviceSpinners() {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void defaultSpinners() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/** Home of a first run for 重庆, its start-up work done. */
	static Activity home() throws Exception {
		Activity home = openHome("重庆", "重庆");
		Host.settle(home);
		return home;
	}

	/** Taps a column of home's eight-cell grid (the icon above its caption) and returns the category screen. */
	static CategoryTreeActivity column(Activity home, String name) throws Exception {
		ViewGroup grid = (ViewGroup) ((ViewGroup) ((TabActivity) home).getCurrentActivity()
				.findViewById(R.id.menu_container)).getChildAt(0);
		for (int row = 1; row < grid.getChildCount(); row += 2) {
			ViewGroup captions = (ViewGroup) grid.getChildAt(row);
			for (int i = 0; i < captions.getChildCount(); i++) {
				if (name.equals(((TextView) captions.getChildAt(i)).getText().toString())) {
					View icon = ((ViewGroup) grid.getChildAt(row - 1)).getChildAt(i);
					long t = SystemClock.uptimeMillis();
					icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
					icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
					return (CategoryTreeActivity) Host.start(Host.settle(home));
				}
			}
		}
		throw new AssertionError("no column " + name);
	}

	/** The names of the services a list or grid holds (null for the favourites' last cell). */
	static List<String> names(AdapterView<?> view) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			out.add(((SubMenuItemEntity) view.getAdapter().getItem(i)).getItem_name());
		}
		return out;
	}

	/** Each group's name, then its items' names. */
	static List<String> groups(ExpandableListView tree) {
		ExpandableListAdapter a = tree.getExpandableListAdapter();
		List<String> out = new ArrayList<String>();
		for (int g = 0; g < a.getGroupCount(); g++) {
			out.add(((SubMenuEntity) a.getGroup(g)).getDivide_name() + (tree.isGroupExpanded(g) ? "+" : "-"));
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				out.add(((SubMenuItemEntity) a.getChild(g, c)).getItem_name());
			}
		}
		return out;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A category as a list, another as expanded groups with its common apps (one opened); the help shows once. */
	@Test
	public void browseACategoryAsListOrGroupsWithCommonApps() throws Exception {
		Activity home = home();
		CategoryTreeActivity news = column(home, "新闻");
		assertEquals("新闻", text(news, R.id.top_title));
		AdapterView<?> list = news.findViewById(R.id.categorytree_listview);
		ExpandableListView tree = news.findViewById(R.id.categorytree_exlv);
		assertEquals(Arrays.asList("重庆新闻", "政务公开", "政策解读"), names(list));
		assertTrue(list.isShown() && !tree.isShown() && !news.findViewById(R.id.usually_layout).isShown());
		// the help over the screen shows on the first visit only
		View help = news.findViewById(R.id.help_img);
		assertTrue(help.isShown());
		help.performClick();
		assertEquals(View.GONE, help.getVisibility());

		assertTrue(Host.tap(news.findViewById(R.id.gallery_menu_bar), "交通"));
		idle();
		assertEquals("交通", text(news, R.id.top_title));
		assertTrue(tree.isShown() && !list.isShown());
		assertEquals(Arrays.asList("路况+", "实时路况", "路况公告", "交通视频", "互动+", "随手拍"), groups(tree));
		assertTrue(news.findViewById(R.id.usually_layout).isShown());
		AdapterView<?> common = news.findViewById(R.id.usually_grid);
		assertEquals(Arrays.asList("实时路况", "随手拍"), names(common));
		// the traffic widget is for 福建's cities only
		assertEquals(View.GONE, news.findViewById(R.id.widget_container).getVisibility());

		assertTrue(Host.tap(common, "实时路况"));
		Intent road = Host.settle(news);
		assertEquals(RoadConditionActivity.class.getName(), road.getComponent().getClassName());
		assertEquals("500100", road.getStringExtra("k_icity_citycode"));

		assertEquals(View.GONE, column(home, "交通").findViewById(R.id.help_img).getVisibility());
	}

	/** An in-app item starts its module with the menu's extras; a common app starts the same way. */
	@Test
	public void inAppModulesStartWithTheMenuExtras() throws Exception {
		Intent news = openMenuItem("500100", "政务公开", NewsRead.class).getIntent();
		assertEquals("1", news.getStringExtra("k_news_android_url"));
		assertEquals("500100", news.getStringExtra("k_icity_citycode"));
		assertEquals("政务公开", news.getStringExtra("k_icity_menuname"));
		assertEquals("重庆", news.getStringExtra("CITY_NAME"));
		assertEquals("500100", news.getStringExtra("AREA_CODE"));
	}

	/** The links of a page the browser loaded, as the server serves it. */
	static List<String> links(String url) throws Exception {
		String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		List<String> out = new ArrayList<String>();
		for (Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(page); m.find();) {
			out.add(m.group(1));
		}
		return out;
	}

	/** The browser's web page for the menu item 办事指南, and its links. */
	static BrowserActivity guide(List<String> links) throws Exception {
		BrowserActivity browser = openMenuItem("500100", "办事指南", BrowserActivity.class).get();
		assertEquals("办事指南", text(browser, R.id.top_title));
		String url = shadowOf((WebView) browser.findViewById(R.id.browser_view)).getLastLoadedUrl();
		assertEquals(SERVER.url() + "/icity/pages/guide.html", url);
		links.addAll(links(url));
		return browser;
	}

	/** A link of the page followed: the browser's client decides. */
	static void follow(BrowserActivity browser, String link) {
		WebView web = browser.findViewById(R.id.browser_view);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		idle();
	}

	/** A web service in the browser; its page's bridge calls reach the app: location, share, a module. */
	@Test
	public void webServiceBridgeGivesLocationSharesAndOpensAModule() throws Exception {
		List<String> links = new ArrayList<String>();
		BrowserActivity browser = guide(links);
		WebView web = browser.findViewById(R.id.browser_view);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(29.5630);
		fix.setLongitude(106.5516);
		LocationManager lm = (LocationManager) browser.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

		follow(browser, links.get(0));
		String reply = shadowOf(web).getLastLoadedUrl();
		assertTrue(reply, reply.startsWith("javascript:icity_func('{\"func_id\":\"3\",\"issucced\":\"true\",\"lng\":\"106.5516\",\"lat\":\"29.563\""));
		// a device's page stays as it was after a javascript: reply; Robolectric's web view takes it for a page
		web.loadUrl(SERVER.url() + "/icity/pages/guide.html");

		follow(browser, links.get(1));
		Intent share = Host.settle(browser);
		assertEquals(SMSShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("办事指南", share.getStringExtra("k_icity_share_title"));
		assertEquals("城市办事指南，户籍、出入境、社保一查就知道", share.getStringExtra("k_icity_share_content"));

		follow(browser, links.get(2));
		Intent road = Host.settle(browser);
		assertEquals(RoadConditionActivity.class.getName(), road.getComponent().getClassName());
		assertEquals("实时路况", road.getStringExtra("k_icity_menuname"));
		assertEquals("500100", road.getStringExtra("k_icity_citycode"));
	}

	/** A page of another site, reached by a link, gets neither the location nor the user's details. */
	@Test
	public void pagesOfOtherSitesDoNotReachTheBridge() throws Exception {
		List<String> links = new ArrayList<String>();
		BrowserActivity browser = guide(links);
		WebView web = browser.findViewById(R.id.browser_view);
		String other = "http://other.example/page.html";
		follow(browser, other);
		follow(browser, links.get(0));
		follow(browser, "api:%7B%22func_id%22%3A%222%22%7D");
		assertEquals(other, shadowOf(web).getLastLoadedUrl());
	}

	/** An rtsp link of a page opens the video screen, which plays that stream. */
	@Test
	public void rtspLinkPlaysInTheVideoScreen() throws Exception {
		List<String> links = new ArrayList<String>();
		BrowserActivity browser = guide(links);
		follow(browser, links.get(3));
		Intent video = Host.settle(browser);
		assertEquals(MPlayerActivity.class.getName(), video.getComponent().getClassName());
		MPlayerActivity player = Robolectric.buildActivity(MPlayerActivity.class, video).setup().get();
		ShadowVideoView view = shadowOf((VideoView) player.findViewById(R.id.videoView));
		assertEquals("rtsp://127.0.0.1:8554/live/hall", view.getVideoURIString());
		assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
	}

	/**
	 * On 福州's traffic column a car is added through the violation widget (an empty plate is
	 * refused on the field, an unknown one by the server), its violations are shown, then it is deleted.
	 */
	@Test
	public void trafficViolationsAddACarSeeItsViolationsAndDeleteIt() throws Exception {
		Activity home = openHome("福建", "福州");
		Host.settle(home);
		CategoryTreeActivity traffic = column(home, "交通");
		assertTrue(traffic.findViewById(R.id.widget_container).isShown());
		EditText plate = traffic.findViewById(R.id.car_number);
		EditText last4 = traffic.findViewById(R.id.car_last_4);
		View search = traffic.findViewById(R.id.car_btn_search);
		View found = traffic.findViewById(R.id.car_have_history);
		assertEquals("闽A", plate.getText().toString());
		assertEquals("小型汽车", text(traffic, R.id.car_type_spinner));
		plate.setText("");
		search.performClick();
		assertEquals(traffic.getString(R.string.wz_please_input_car_number), plate.getError().toString());
		plate.setText("闽A00000");
		last4.setText("6789");
		search.performClick();
		View progress = traffic.findViewById(R.id.car_search_status);
		waitFor(() -> !progress.isShown());
		assertFalse(found.isShown());

		plate.setText("闽A12345");
		search.performClick();
		waitFor(() -> found.isShown());
		assertEquals("2024-04-12 08:35", text(traffic, R.id.car_status_desc));
		// then the widget rests: its car list is not rebuilt again and again (each rebuild asked anew)
		Spinner plates = traffic.findViewById(R.id.car_number_spinner);
		Object list = plates.getAdapter();
		for (int i = 0; i < 20; i++) {
			idle();
			Thread.sleep(50);
		}
		assertTrue(list == plates.getAdapter());
		traffic.findViewById(R.id.car_look_more).performClick();
		BreakRulesActivity rules = (BreakRulesActivity) Host.start(Host.settle(traffic));
		assertEquals("已添加1辆车", text(rules, R.id.car_numbers));
		assertTrue(Host.tap(rules, "闽A12345"));
		idle();
		String shown = Host.text(rules);
		assertTrue(shown, shown.contains("违章2次") && shown.contains("福州市五四路与东街口交叉路口") && shown.contains("扣3分")
				&& shown.contains("罚款150元"));

		ExpandableListView cars = rules.findViewById(R.id.wz_expandlistview);
		View row = cars.getChildAt(0);
		assertTrue(cars.getOnItemLongClickListener().onItemLongClick(cars, row, 0, 0));
		idle();
		assertTrue(Host.tap(rules, rules.getString(R.string.wz_car_remove)));
		waitFor(() -> "已添加0辆车".equals(text(rules, R.id.car_numbers)));
		assertEquals(0, cars.getExpandableListAdapter().getGroupCount());
	}

	/**
	 * The violations screen's own form: a car with a wrong engine code is refused with the server's
	 * reason and the form stays; with the right one it is added and the form closes. A long press on
	 * a violation (not on a car) opens nothing.
	 */
	@Test
	public void violationsFormRefusesAWrongEngineCodeAndALongPressOnAViolationDoesNothing() throws Exception {
		Activity home = openHome("福建", "福州");
		Host.settle(home);
		CategoryTreeActivity traffic = column(home, "交通");
		((EditText) traffic.findViewById(R.id.car_number)).setText("闽A12345");
		((EditText) traffic.findViewById(R.id.car_last_4)).setText("6789");
		traffic.findViewById(R.id.car_btn_search).performClick();
		waitFor(() -> traffic.findViewById(R.id.car_have_history).isShown());
		assertTrue(Host.tap(traffic, "添加车辆"));
		Intent add = Host.settle(traffic);
		assertTrue(add.getExtras().containsKey(BreakRulesActivity.ADD_NEW_CAR));
		BreakRulesActivity rules = (BreakRulesActivity) Host.start(add);
		View form = rules.findViewById(R.id.add_new_car);
		assertTrue(form.isShown());
		((EditText) form.findViewById(R.id.car_number)).setText("闽A88888");
		((EditText) form.findViewById(R.id.car_last_4)).setText("0000");
		form.findViewById(R.id.car_btn_search).performClick();
		waitFor(() -> "发动机号后4位不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(form.isShown());
		((EditText) form.findViewById(R.id.car_last_4)).setText("1234");
		form.findViewById(R.id.car_btn_search).performClick();
		waitFor(() -> "已添加2辆车".equals(text(rules, R.id.car_numbers)));
		assertFalse(form.isShown());

		ExpandableListView cars = rules.findViewById(R.id.wz_expandlistview);
		cars.expandGroup(0);
		cars.expandGroup(1);
		idle();
		View violation = null;
		for (int i = 0; i < cars.getChildCount(); i++) {
			if (cars.getChildAt(i).findViewById(R.id.break_rules_table_layout) != null) {
				violation = cars.getChildAt(i);
			}
		}
		assertTrue(cars.getOnItemLongClickListener().onItemLongClick(cars, violation, cars.getPositionForView(violation), 0));
		idle();
		assertFalse(Host.text(rules).contains(rules.getString(R.string.wz_car_remove)));
	}

	/**
	 * The browser's own rules: without a fix the location reply says it failed; a plain link opens
	 * in the browser and Back walks back through the pages, then closes it; a page that cannot load
	 * shows the app's not-found page.
	 */
	@Test
	public void browserReportsNoFixWalksBackAndShowsNotFound() throws Exception {
		List<String> links = new ArrayList<String>();
		BrowserActivity browser = guide(links);
		WebView web = browser.findViewById(R.id.browser_view);
		follow(browser, links.get(0));
		assertEquals("javascript:icity_func('{\"func_id\":\"3\",\"issucced\":\"false\"}')", shadowOf(web).getLastLoadedUrl());

		String other = SERVER.url() + "/icity/pages/gjj.html";
		follow(browser, other);
		assertEquals(other, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", other);
		String notFound = shadowOf(web).getLastLoadedUrl();
		assertEquals("file:///android_asset/web_page_no_found.html", notFound);
		browser.getAssets().open(notFound.substring("file:///android_asset/".length())).close();

		// the pages visited (the web view's history), then Back: back a page, then out
		shadowOf(web).pushEntryToHistory(SERVER.url() + "/icity/pages/guide.html");
		shadowOf(web).pushEntryToHistory(other);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		browser.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(SERVER.url() + "/icity/pages/guide.html", web.getUrl());
		assertFalse(browser.isFinishing());
		browser.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(browser.isFinishing());
	}
}
