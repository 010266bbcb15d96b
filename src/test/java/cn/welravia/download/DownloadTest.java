package cn.welravia.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import cn.welravia.testing.StandInTest;
import cn.welravia.view.ProgressButton;

/** A file downloads through DownloadService, DownloadManager and Downloader with progress, and resumes after an interruption. */
public class DownloadTest extends StandInTest {

	private static final String URL = SERVER.url() + "/files/sample.bin";

	/**
	 * The expected bytes, from the same file this URL is served from.
	 */
	private final byte[] original = read(new File("stubs/data/files/sample.bin"));

	private DownloadManager manager;

	private ProgressButton button;

	private DownloadBaseEntity done;

	private static byte[] read(File f) {
		try {
			return Files.readAllBytes(f.toPath());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Before
	public void bindService() {
		// Downloads write to external storage, so mark it mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DownloadService service = Robolectric.setupService(DownloadService.class);
		// The manager is reached through the binder onBind returns, as a client would.
		manager = ((DownloadService.DownloadBind) service.onBind(new Intent(DownloadService.DOWNLOADSERVICE_ACTION)))
				.getDownloadManager();
		button = new ProgressButton(RuntimeEnvironment.getApplication());
	}

	private Contral start(DownloadBaseEntity entity) {
		Contral contral = manager.newDownload(entity);
		contral.setProgressListener(new DownloadProgressListener() {
			public void onPreExecute(DownloadBaseEntity e) {
				button.setState(ProgressButton.State.RUNNING);
			}

			public void onProgressUpdate(DownloadBaseEntity e) {
				// Each update feeds the button. The last update must leave "100%".
				button.setText(e.getCompleteSize(), e.getFileLength());
				button.setText();
			}

			public void onPostExecute(DownloadBaseEntity e) {
				// Tests poll this field to know the download finished.
				done = e;
			}

			public void onError(Throwable e) {
			}

			public void onTimeOut() {
			}

			public void onStop() {
			}
		});
		contral.start();
		return contral;
	}

	@Test
	public void downloadsWithProgress() throws Exception {
		DownloadBaseEntity entity = new DownloadBaseEntity(URL);
		start(entity);
		waitFor(() -> done != null);
		File file = new File(entity.getDir(), entity.getFileName());
		assertArrayEquals(original, read(file));
		// 0 means success.
		assertEquals(0, entity.getDownloadSuccess());
		assertEquals("100%", button.getText().toString());
	}

	@Test
	public void resumesFromTheBytesOnDisk() throws Exception {
		// The partial file sits where a new download of URL looks for it: the download directory
		// under the URL's key.
		String key = DownloadUtil.getDownloadKey(URL);
		File part = new File(DownloadUtil.getFileDir(), key);
		part.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(part);
		// 20000 bytes already on disk, so the request should start at byte 20000.
		out.write(Arrays.copyOf(original, 20000));
		out.close();

		DownloadBaseEntity entity = new DownloadBaseEntity(URL);
		start(entity);
		// Checked right after start, before any transfer adds bytes.
		assertEquals("resumes at the saved length", 20000, entity.getCompleteSize());
		waitFor(() -> done != null);
		// Support 0 means the server honoured the range request.
		assertEquals("the server answered the range (206)", 0, entity.getSupport());
		// The same partial file is now complete.
		assertArrayEquals(original, read(part));
	}
}

