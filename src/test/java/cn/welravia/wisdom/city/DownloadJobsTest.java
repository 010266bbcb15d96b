package cn.welravia.wisdom.city;

import static cn.welravia.wisdom.city.ServicesJobsTest.column;
import static cn.welravia.wisdom.city.ServicesJobsTest.home;
import static cn.welravia.wisdom.city.ServicesJobsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.download.DownloadService;
import cn.welravia.testing.Host;
import cn.welravia.testing.StandInTest;
import cn.welravia.wisdom.resp.VersionResp;

/** Downloads: an app from the menu that is not installed, the download manager, the update check. */
public class DownloadJobsTest extends StandInTest {

	/** The host's download service, bound by the screens that bind it; an SD card in place. */
	@Before
	public void downloadService() {
		// Set before the service is created, so it finds the storage mounted from the start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DownloadService service = Robolectric.setupService(DownloadService.class);
		// Robolectric binds no service by itself. This hands the binder from onBind to every
		// bindService aimed at DownloadService, so all screens share this one instance.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
				service.onBind(new Intent(DownloadService.DOWNLOADSERVICE_ACTION)));
	}

	/** Held by slowNetwork until counted down (at the latest when the test ends). */
	private final CountDownLatch network = new CountDownLatch(1);

	@After
	public void networkBack() {
		// Released after every test, so a test that never counts it down does not leave
		// AsyncTask.SERIAL_EXECUTOR blocked for the next one.
		network.countDown();
	}

	/**
	 * A slow network: the app's background work (the download too) waits until network is counted
	 * down, so a screen shows a download under way (the stand-in's packages are small).
	 */
	void slowNetwork() {
		// SERIAL_EXECUTOR runs one task at a time, in order, so this blocking task holds back
		// every AsyncTask queued after it.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				network.await();
			} catch (InterruptedException e) {
				// An interrupt fails the test rather than letting the held work run early.
				throw new AssertionError(e);
			}
		});
	}

	/** The row's button as drawn (a download under way draws its percentage). */
	static String button(Activity manager, int row) {
		TextView b = ((ViewGroup) manager.findViewById(R.id.apk_listview)).getChildAt(row).findViewById(R.id.apk_btn_progress);
		// The percentage is set while drawing, so the button is drawn once onto a throwaway 100×40
		// bitmap before its text is read.
		b.draw(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)));
		return b.getText().toString();
	}

	/**
	 * An app of the menu that is not installed downloads in the download manager, with
	 * progress, and is offered for install; the manager lists it later too; installed, it starts
	 * from there and from the menu.
	 */
	@Test
	public void anAppNotInstalledDownloadsWithProgressAndIsOfferedForInstall() throws Exception {
		Activity home = home();
		CategoryTreeActivity life = column(home, "生活");
		// Called before the tap, so the download the tap queues waits behind the latch and the
		// manager can be seen at 0%.
		slowNetwork();
		assertTrue(Host.tap(life.findViewById(R.id.categorytree_exlv), "公交查询"));
		ApkManagerActivity manager = (ApkManagerActivity) Host.start(Host.settle(life));
		idle();
		assertEquals("下载管理", text(manager, R.id.top_title));
		assertTrue(Host.text(manager).contains("公交查询"));
		// Still 0%, because the latch has not been released yet.
		assertEquals("0%", button(manager, 0));
		network.countDown();
		waitFor(() -> "安装".equals(button(manager, 0)));
		assertTrue(Host.tap(manager, "安装"));
		Intent install = Host.settle(manager);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file offered for install must match the served package byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/files/cqbus.apk").toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));

		// opened again, it is not downloaded again: the manager offers its install
		assertTrue(Host.tap(life.findViewById(R.id.categorytree_exlv), "公交查询"));
		// start() idles first, so the screen has bound the service before its rows are counted.
		Activity again = start(Host.settle(life));
		// One row only: opening the app again does not queue a second download.
		assertEquals(1, ((ViewGroup) again.findViewById(R.id.apk_listview)).getChildCount());
		assertEquals("安装", button(again, 0));

		// later, from More: the manager lists it; once the host has installed it, it starts from there
		Activity more = tab(home, 4);
		assertTrue(Host.tap(more, "下载管理"));
		Intent managerAgain = Host.settle(home);
		assertEquals(ApkManagerActivity.class.getName(), managerAgain.getComponent().getClassName());
		assertEquals("安装", button(start(managerAgain), 0));
		PackageInfo bus = new PackageInfo();
		bus.packageName = "com.example.cqbus";
		// Registering the package with the shadow package manager is what turns the row from 安装
		// into 启动.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(bus);
		// Started anew from the same intent, so the row is read again with the package now
		// installed.
		Activity installed = start(managerAgain);
		assertEquals("启动", button(installed, 0));
		assertTrue(Host.tap(installed, "启动"));
		assertEquals(new ComponentName("com.example.cqbus", "com.example.cqbus.MainActivity"),
				Host.settle(installed).getComponent());
		assertTrue(Host.tap(life.findViewById(R.id.categorytree_exlv), "公交查询"));
		assertEquals(new ComponentName("com.example.cqbus", "com.example.cqbus.MainActivity"), Host.settle(life).getComponent());
	}

	/**
	 * Home prompts for the newer version the server has for 福州; the update screen shows it
	 * and downloads it with progress (the stand-in's package, not signed as this app, is refused and
	 * removed); the manual check from More finds it too.
	 */
	@Test
	public void newerVersionIsPromptedOnHomeAndDownloaded() throws Exception {
		Activity home = openHome("福建", "福州");
		// The first intent started is the promotion page. It is consumed here so that the next
		// settle returns what the update prompt starts.
		Host.settle(home); // the promotion page
		waitFor(() -> Host.text(home).contains("发现新版本，是否立即升级？"));
		assertTrue(Host.tap(home, "确定"));
		Intent prompted = Host.settle(home);
		VersionUpdateActivity update = (VersionUpdateActivity) start(prompted);
		assertEquals("当前版本：1.0", text(update, R.id.version_name));
		assertEquals("最新版本：1.1", text(update, R.id.version_name_new));
		assertEquals("1.1版更新：\n1. 新增交通违章查询\n2. 首页加载更快", text(update, R.id.update_desc));
		ProgressBar progress = update.findViewById(R.id.download_progressbar);
		View download = update.findViewById(R.id.download_button);
		download.performClick();
		// While downloading, the bar shows and the button cannot be clicked. Its becoming
		// clickable again marks the end.
		assertTrue(progress.isShown() && !download.isClickable());
		waitFor(() -> download.isClickable());
		// Max and progress are both 165, so the bar ran to its end before the package was refused.
		assertEquals(165, progress.getMax());
		assertEquals(165, progress.getProgress());
		assertEquals("安装包签名校验失败，请重新下载更新", ShadowToast.getTextOfLatestToast());
		// Nothing is started: the refused package is not offered for install.
		assertNull(Host.settle(update));

		assertTrue(Host.tap(tab(home, 4), "检查新版本"));
		Intent checked = Host.settle(home);
		assertEquals(VersionUpdateActivity.class.getName(), checked.getComponent().getClassName());
		assertEquals("1.1", ((VersionResp) checked.getSerializableExtra("version")).getVersion_name());
	}

	/** Where the server has no newer version, home does not prompt and More's check says so. */
	@Test
	public void currentVersionIsNotPromptedAndMoreSaysItIsTheNewest() throws Exception {
		Activity home = openHome("重庆", "重庆");
		// With no newer version there is no prompt, so nothing is started.
		assertNull(Host.settle(home));
		assertFalse(Host.text(home).contains("发现新版本"));
		Activity more = tab(home, 4);
		assertTrue(Host.tap(more, "检查新版本"));
		waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Host.settle(home));
	}

	/** Starts a screen and lets it bind the download service. */
	static Activity start(Intent intent) throws Exception {
		Activity screen = Host.start(intent);
		// Idling runs the queued binding and loading before the screen is used.
		idle();
		return screen;
	}
}
