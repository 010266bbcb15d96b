package cn.welravia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import cn.welravia.R;
import cn.welravia.config.Constants;
import cn.welravia.datamgr.BitmapCacheMgr;
import cn.welravia.testing.StandInTest;

/** Images load through memory, the file cache and the network, with the failure placeholder when the fetch fails. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest extends StandInTest {

	private ImageView view;

	@Before
	public void mount() {
		// Storage is reported mounted before each test, because the file-cache assertions need
		// files under getFilePath.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		view = new ImageView(RuntimeEnvironment.getApplication());
	}

	/**
	 * This is null while no drawable is set, or when the drawable is not a BitmapDrawable.
	 */
	private Bitmap shown() {
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	@Test
	public void networkFetchFillsFileCacheAndMemory() throws Exception {
		String url = Constants.UrlConfig.GET_IMAGE_ROOT_URL() + "sample.png";
		// The memory cache is keyed by the URL's MD5. It is checked empty first, so the later hit
		// can only come from this load.
		String key = ImageLoader.getFileNameMD5(url);
		assertNull(BitmapCacheMgr.getInstance().getBitmap(key));

		ImageLoader.loadBitmap(url, view, true, false);
		waitFor(() -> shown() != null);
		assertEquals(40, shown().getWidth());
		assertTrue(new File(ImageLoader.getFilePath(url)).isFile());
		Bitmap cached = BitmapCacheMgr.getInstance().getBitmap(key);
		assertNotNull(cached);

		// the next load is served from memory at once, with no request
		ImageView again = new ImageView(RuntimeEnvironment.getApplication());
		ImageLoader.loadBitmap(url, again, true, false);
		// This checks identity, not equality: the very cached Bitmap is shown, and it is shown
		// synchronously because there is no wait.
		assertTrue(((BitmapDrawable) again.getDrawable()).getBitmap() == cached);
	}

	@Test
	public void fileCacheServesWithoutTheNetwork() throws Exception {
		// Nothing listens on port 1 of loopback, so an image shown here can only come from the
		// file.
		String url = "http://127.0.0.1:1/offline.png";
		File file = new File(ImageLoader.getFilePath(url));
		file.getParentFile().mkdirs();
		Files.copy(new File("stubs/data/images/sample.png").toPath(), file.toPath());

		ImageLoader.loadBitmap(url, view, true, false);
		// There is no wait, because a file hit is shown during the call itself.
		assertNotNull("shown at once from the file", shown());
		assertNotNull(BitmapCacheMgr.getInstance().getBitmap(ImageLoader.getFileNameMD5(url)));
	}

	@Test
	public void failedFetchShowsThePlaceholderOrHides() throws Exception {
		String missing = Constants.UrlConfig.GET_IMAGE_ROOT_URL() + "missing.png";
		ImageLoader.loadBitmap(missing, view, true, false);
		waitFor(() -> view.getDrawable() != null);
		assertEquals(R.drawable.base_download_fail, shadowOf(view.getDrawable()).getCreatedFromResId());
		// A failed fetch leaves no file behind, so a later load tries the network again.
		assertFalse(new File(ImageLoader.getFilePath(missing)).exists());

		ImageView hidden = new ImageView(RuntimeEnvironment.getApplication());
		// The "?2" makes a new URL, so this load shares nothing with the one above. With false as
		// the third argument, failure hides the view instead of showing the placeholder.
		ImageLoader.loadBitmap(missing + "?2", hidden, false, false);
		waitFor(() -> hidden.getVisibility() == ImageView.GONE);
	}
}
