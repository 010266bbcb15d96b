package cn.welravia.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 调用系统功能：拍照、相册、裁剪、短信、电话、分享。
 * 结果码：2001 相册，2002 拍照（照片在 IMAGE_URI），2003 裁剪（结果在 "data"）。
 */
public final class SystemCallUtil {
	
	private static final int REQUEST_ALBUM = 2001;
	
	private static final int REQUEST_CAMERA = 2002;
	
	private static final int REQUEST_CUT = 2003;
	
	/**
	 * 最近一次拍照的照片文件
	 */
	public static Uri IMAGE_URI;
	
	private SystemCallUtil() {
	}
	
	/**
	 * 拍照，照片保存到 dir 下
	 */
	public static void camera(Activity activity, String dir) {
		File path = new File(dir);
		path.mkdirs();
		IMAGE_URI = Uri.fromFile(new File(path, System.currentTimeMillis() + ".jpg"));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE_URI);
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}
	
	/**
	 * 从相册选择图片
	 */
	public static void photoAlbum(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}
	
	/**
	 * 选择相册或拍照
	 */
	public static void showSelect(final Activity activity, final String dir) {
		CharSequence[] items = { "相册", "拍照" };
		new AlertDialog.Builder(activity).setTitle("选择图片").setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					photoAlbum(activity);
				} else {
					camera(activity, dir);
				}
			}
		}).show();
	}
	
	/**
	 * 裁剪图片，结果以 "data" 返回
	 */
	public static void ImageCut(Activity activity, Uri uri, int outX, int outY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outX);
		intent.putExtra("outputY", outY);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, REQUEST_CUT);
	}
	
	/**
	 * 发短信
	 */
	public static void sendSMS(Context context, String num, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + num));
		intent.putExtra("sms_body", body);
		context.startActivity(intent);
	}
	
	/**
	 * 打电话
	 */
	public static void callPhone(Context context, String num) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
		context.startActivity(intent);
	}
	
	/**
	 * 系统分享
	 */
	public static void systemShare(Activity activity, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
