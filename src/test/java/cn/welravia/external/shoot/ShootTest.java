package cn.welravia.external.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.external.nd.shoot.activity.WriteShootComments;
import cn.welravia.external.nd.shoot.entity.ShootElements;
import cn.welravia.external.shoot.activity.R;
import cn.welravia.external.shoot.activity.SendCommentsActivity;
import cn.welravia.external.shoot.activity.SendShootActivity;
import cn.welravia.external.shoot.activity.ShootActivity;
import cn.welravia.external.shoot.activity.ShootDescriptionActivity;
import cn.welravia.external.shoot.common.ShootConstants;
import cn.welravia.testing.StandInTest;
import cn.welravia.tools.SdCardTool;
import cn.welravia.tools.SharedPreferencesUtil;
import standin.External;

/** Photo reports: the lists, posting one with a picture, and commenting on it, all moderated. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShootTest extends StandInTest {

	/**
	 * Stored as the sign-in. Posted reports must carry it as "mobile".
	 */
	private static final String PHONE = "13912345678";

	@Before
	public void signedInAtHome() {
		// The screens read storage state, city, phone and action type from here.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferencesUtil.setValue(app, "k_local_city_code", "500100");
		SharedPreferencesUtil.setValue(app, "k_phone_number", PHONE);
		SharedPreferencesUtil.setValue(app, "snapshoot_actiontype", "1");
	}

	/** The photo-report home, opened from the city menu through its forwarding screen. */
	private static ShootActivity openHome() throws Exception {
		Activity forward = openMenuItem("500100", "随手拍", cn.welravia.shoot.ShootActivity.class).get();
		// The forwarding screen finishes after starting the real home.
		assertTrue(forward.isFinishing());
		return Robolectric.buildActivity(ShootActivity.class, shadowOf(forward).getNextStartedActivity()).setup().get();
	}

	/** The guids of the reports a list shows (the "more" footer left out). */
	private static List<Long> guids(ListView list) {
		List<Long> out = new ArrayList<Long>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// The "more" footer's item is null.
			if (item != null) {
				out.add(((ShootElements) item).getGuid());
			}
		}
		return out;
	}

	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/**
	 * The host's media store: Android hands a file named as a camera's output to the camera as a
	 * content address (apps below target 30), which this provider opens.
	 */
	public static class MediaStoreHost extends ContentProvider {
		/**
		 * One file per content address handed out by call().
		 */
		private final Map<Uri, File> files = new HashMap<Uri, File>();

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			// Addresses are numbered from 1 in registration order. The first is .../media/1.
			Uri uri = Uri.parse("content://media/external/images/media/" + (files.size() + 1));
			files.put(uri, new File(path));
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, uri);
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** Writes a JPEG of the given size where a picker was asked to put it. */
	private static void writePicture(Context host, Uri out, int width, int height) throws Exception {
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Any fixed colour works. Only the picture's size matters to the tests.
		picture.eraseColor(0xFF3366CC);
		try (OutputStream file = host.getContentResolver().openOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, file);
		}
	}

	/** Picks "take a photo" and, as the camera, takes a 640×480 picture; the camera answers with result. */
	private static void takePhoto(SendShootActivity send, Intent result) throws Exception {
		Robolectric.setupContentProvider(MediaStoreHost.class, "media");
		send.findViewById(R.id.add_picture).performClick();
		// Item 0 is the camera. Item 1 is the gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(send).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The picture is written where EXTRA_OUTPUT points, as a real camera would.
		writePicture(send, (Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 640, 480);
		// A null result means the camera returns no data, so the app must read the file.
		shadowOf(send).receiveResult(camera.intent, Activity.RESULT_OK, result);
	}

	@Test
	public void listsPostAPhotoAndCommentOnIt() throws Exception {
		ShootActivity home = openHome();
		ListView list = home.findViewById(R.id.shoot_listview);
		waitFor(() -> guids(list).size() == 10);
		// First page: 10 reports, newest first, guid 11.
		assertEquals(11L, (long) guids(list).get(0));
		// Clicking the footer at position 10 loads one more report.
		list.performItemClick(list.getAdapter().getView(10, null, list), 10, 0);
		waitFor(() -> guids(list).size() == 11);
		home.findViewById(R.id.shoot_hot).performClick();
		// The hot list has its own order, topped by guid 2.
		waitFor(() -> guids(list).size() == 10 && guids(list).get(0) == 2L);

		home.findViewById(R.id.shoot_add).performClick();
		SendShootActivity send = next(home, SendShootActivity.class);
		((EditText) send.findViewById(R.id.send_shoot_title)).setText("桥上落石");
		EditText content = send.findViewById(R.id.send_shoot_content);
		// 101 characters are refused with an error on the field.
		content.setText(new String(new char[101]).replace('\0', '石'));
		takePhoto(send, null);
		assertEquals(View.VISIBLE, send.findViewById(R.id.img_thumbnail).getVisibility());
		send.findViewById(R.id.send_shoot).performClick();
		assertEquals(send.getString(R.string.shoot_content_pass), content.getError().toString());
		content.setText("长江大桥上有落石[吃惊]");
		send.findViewById(R.id.send_shoot).performClick();
		waitFor(send::isFinishing);
		// Posts go to moderation, not straight into the lists.
		assertEquals("您的随手拍已成功上传。系统审核后发布！", ShadowToast.getTextOfLatestToast());
		JsonObject posted = External.of(SERVER).pending().get(0);
		assertEquals("长江大桥上有落石[吃惊]", posted.get("description").getAsString());
		assertEquals(PHONE, posted.get("mobile").getAsString());

		home.findViewById(R.id.shoot_new).performClick();
		waitFor(() -> guids(list).size() == 10);
		// Still 10 reports from guid 11, because the post is only pending.
		assertEquals(11L, (long) guids(list).get(0));
		// Moderation releases exactly this one post.
		assertEquals(1, External.of(SERVER).moderate());
		home.findViewById(R.id.shoot_my).performClick();
		waitFor(() -> guids(list).size() == 1);
		assertEquals("长江大桥上有落石[吃惊]", ((ShootElements) list.getAdapter().getItem(0)).getDescription());

		list.performItemClick(list.getChildAt(0), 0, 0);
		// Peeked, not popped, so next() still gets it. It is kept to reopen the detail later.
		Intent detailIntent = shadowOf(home).peekNextStartedActivity();
		ShootDescriptionActivity detail = next(home, ShootDescriptionActivity.class);
		ImageView picture = detail.findViewById(R.id.shootdescription_pic);
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 320);

		detail.findViewById(R.id.comments).performClick();
		SendCommentsActivity comment = next(detail, SendCommentsActivity.class);
		((EditText) comment.findViewById(R.id.send_comments_content)).setText("注意安全[good]");
		comment.findViewById(R.id.send_comments_ok).performClick();
		waitFor(comment::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
		detail.findViewById(R.id.comments_edit).performClick();
		WriteShootComments write = next(detail, WriteShootComments.class);
		((EditText) write.findViewById(R.id.send_comments_content)).setText("已通知路政[哈哈]");
		write.findViewById(R.id.send_comments_ok).performClick();
		waitFor(write::isFinishing);
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

		// Both comments are released together.
		assertEquals(2, External.of(SERVER).moderate());
		ShootDescriptionActivity again = Robolectric.buildActivity(ShootDescriptionActivity.class, detailIntent)
				.setup().get();
		ListView comments = again.findViewById(R.id.shoot_comments_list);
		waitFor(() -> comments.getAdapter().getCount() == 2);
		for (int i = 0; i < 2; i++) {
			TextView row = comments.getAdapter().getView(i, null, comments).findViewById(R.id.shoot_comments_content);
			Spanned text = (Spanned) row.getText();
			// Newest comment first.
			assertEquals(i == 0 ? "已通知路政[哈哈]" : "注意安全[good]", text.toString());
			// Each bracketed code is drawn as one image span.
			assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
		}
	}

	@Test
	public void missingSignInOrCommentTextIsRefused() throws Exception {
		// An empty phone counts as signed out.
		SharedPreferencesUtil.setValue(RuntimeEnvironment.getApplication(), "k_phone_number", "");
		ShootActivity home = openHome();
		home.findViewById(R.id.shoot_my).performClick();
		assertEquals(home.getString(R.string.shoot_mobile_null), ShadowToast.getTextOfLatestToast());

		Intent detail = new Intent().putExtra("guid", 2L);
		WriteShootComments write = Robolectric.buildActivity(WriteShootComments.class, detail).setup().get();
		((EditText) write.findViewById(R.id.send_comments_content)).setText(new String(new char[201]).replace('\0', '好'));
		write.findViewById(R.id.send_comments_ok).performClick();
		assertEquals("输入字数不超过200个字符", ShadowToast.getTextOfLatestToast());

		SendCommentsActivity comment = Robolectric.buildActivity(SendCommentsActivity.class,
				new Intent().putExtra("shoot", new ShootElements())).setup().get();
		comment.findViewById(R.id.send_comments_ok).performClick();
		assertEquals("请填写评论内容!",
				((EditText) comment.findViewById(R.id.send_comments_content)).getError().toString());
		// None of the refused inputs reached the server.
		assertTrue(External.of(SERVER).pending().isEmpty());
	}

	@Test
	public void aCameraThatAlsoAnswersWithAThumbnailLeavesThePhotoToSend() throws Exception {
		SendShootActivity send = Robolectric.buildActivity(SendShootActivity.class).setup().get();
		// A 64×48 thumbnail in "data" must not replace the full photo written to the file.
		takePhoto(send, new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
		assertTrue(new File(SdCardTool.getSdcardDir() + ShootConstants.SNAPSHOT_IMAGE_URL, "send.jpg").exists());
	}

	@Test
	public void aGalleryPictureIsCompressedForSending() throws Exception {
		SendShootActivity send = Robolectric.buildActivity(SendShootActivity.class).setup().get();
		send.findViewById(R.id.add_picture).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult gallery = shadowOf(send).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		// The same EXTRA_OUTPUT address is returned as the picked picture.
		Uri out = gallery.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writePicture(send, out, 900, 600);
		shadowOf(send).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(out));
		Bitmap shown = ((BitmapDrawable) ((ImageView) send.findViewById(R.id.img_thumbnail)).getDrawable()).getBitmap();
		// 900×600 is shown at 300 wide, a third.
		assertEquals(300, shown.getWidth());
		// The notice is hidden once a picture is present.
		assertEquals(View.GONE, send.findViewById(R.id.notice).getVisibility());
	}
}
