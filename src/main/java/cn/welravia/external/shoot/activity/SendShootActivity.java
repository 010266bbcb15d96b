/*
 * Publishes a photo post with a title and text in two network steps. The camera or gallery picker
 * writes profile.jpg, which processPicture compresses into send.jpg before deleting it. uploadFile
 * validates the input and then uploads send.jpg on a worker thread, which reports back through
 * mHandler. After a successful upload, send parses the returned image paths and runs
 * SendShootTask. The requesting flag and the progress dialog span both steps.
 */
package cn.welravia.external.shoot.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.welravia.base.BaseActivity;
import cn.welravia.config.Constants;
import cn.welravia.external.shoot.common.ShootConstants;
import cn.welravia.external.shoot.resp.ShootResp;
import cn.welravia.external.shoot.task.SendShootTask;
import cn.welravia.external.shoot.utils.Parameters;
import cn.welravia.external.shoot.utils.Upload;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.ImageLoader;
import cn.welravia.tools.SdCardTool;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布随手拍
 */
public class SendShootActivity extends BaseActivity {

	/**
	 * Posted by onActivityResult so that a garbage-collection request runs through the handler
	 * before the picked image is processed.
	 */
	private static final int SYSTEM_GC = 10032;
	// 上传结束
	private static final int UPLOAD_AFTER_UPLOAD_FILE = 1001;
	// 要上传的文件不存在
	private static final int UPLOAD_FILE_NO_EXISTS = 1002;
	// 上传失败
	private static final int UPLOAD_FILE_ERROR = 1005;
	// 上传图片中
	private ProgressDialog mProgress;
	/**
	 * Set when an upload starts and cleared when a failure is reported or SendShootTask answers,
	 * so repeated taps on send do not start a second upload.
	 */
	private boolean requesting = false;

	private ImageView mImage;
	private EditText mTitleEdit;
	private EditText mContentEdit;
	private LinearLayout mNotice;

	private View mSendShoot;

	private View mAddPic;

	/**
	 * Directory on the SD card that holds profile.jpg and send.jpg; it is fixed when the activity
	 * object is built.
	 */
	private final String fileDir = SdCardTool.getSdcardDir()
			+ ShootConstants.SNAPSHOT_IMAGE_URL;

	// 处理上传结果
	private Handler mHandler = new Handler() {
		// Overrides dispatchMessage rather than handleMessage, so the messages posted from the
		// upload thread are handled here, on the thread that created the handler.
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case SYSTEM_GC: {
				System.gc();
				break;
			}
			case UPLOAD_FILE_NO_EXISTS:
				dismissProgress();
				requesting = false;
				Toast.makeText(SendShootActivity.this, "文件不存在",
						Toast.LENGTH_SHORT).show();
				break;
			case UPLOAD_AFTER_UPLOAD_FILE:
				String result = (String) msg.obj;
				// The dialog and the requesting flag stay set at this point; send clears them once
				// the post finishes or fails.
				send(result);
				break;
			case UPLOAD_FILE_ERROR:
				dismissProgress();
				requesting = false;
				Toast.makeText(SendShootActivity.this, "上传失败，请重试。",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 上传图片
	 */
	private void uploadFile() {
		// Each check below returns early without touching requesting or the dialog, which leaves
		// the form ready for another try.
		CommonUtils.hideKeyboard(SendShootActivity.this);
		Animation shake = AnimationUtils.loadAnimation(mContext,
				R.anim.shoot_shake);
		// 有没有SD卡
		if (!SdCardTool.exists()) {
			Toast.makeText(SendShootActivity.this, "SD卡不存在，请插入SD卡",
					Toast.LENGTH_LONG).show();
			return;
		}

		// 检查手机网络
		if (!CommonUtils.isNetConnectionAvailable(SendShootActivity.this)) {
			Toast.makeText(SendShootActivity.this,
					getString(R.string.shoot_network_error), Toast.LENGTH_LONG)
					.show();
			return;
		}

		// 标题
		String title = mTitleEdit.getText().toString().trim();
		if (StringUtil.isEmpty(title)) {
			CommonUtils.showErrorByEditText(mTitleEdit, "你还没有写标题哦", shake);
			return;
		}

		// 内容格式校验
		String content = mContentEdit.getText().toString().trim();
		if (StringUtil.isEmpty(content)) {
			CommonUtils.showErrorByEditText(mContentEdit,
					R.string.shoot_not_shoot_content, shake);
			return;
		}

		// Content is measured after trimming: 101 characters is rejected, and exactly 100 passes.
		if (content.length() > 100) {
			CommonUtils.showErrorByEditText(mContentEdit,
					R.string.shoot_content_pass, shake);
			return;
		}

		// 检测文件是否存在
		File file = new File(fileDir, "send.jpg");
		if (!file.exists()) {
			Toast.makeText(this, "图片不存在,请设置图片", Toast.LENGTH_SHORT).show();
			return;
		}

		// Checked only after validation, so the form still shows field errors while an upload is
		// in flight.
		if (requesting) {
			return;
		}

		requesting = true;
		showProgress();

		new Thread() {
			@Override
			public void run() {
				// 找到文件
				File temp = new File(fileDir, "send.jpg");
				if (temp != null && temp.exists()) {
					Parameters params = new Parameters();
					params.add("businessType", "photo");
					params.add("cityCode", SharedPreferencesUtil.getValue(
							mContext, "k_local_city_code"));
					// The upload endpoint is the image root URL plus uploadFile.action, and
					// businessType photo and the stored city code are sent along with the file.
					StringBuilder temp1 = new StringBuilder(String.valueOf(
							Constants.UrlConfig.GET_IMAGE_ROOT_URL(SendShootActivity.this)));
					temp1.append("uploadFile.action");
					String tempUrl = temp1.toString();
					// 进行上传
					String result = Upload.upload(tempUrl, "POST", params,
							temp.getAbsolutePath());
					// 上传失败
					if (StringUtil.isEmpty(result)) {
						mHandler.sendEmptyMessage(UPLOAD_FILE_ERROR);
					} else {
						// 上传成功 发消息处理
						Message msg = mHandler.obtainMessage();
						msg.what = UPLOAD_AFTER_UPLOAD_FILE;
						msg.obj = result;
						mHandler.sendMessage(msg);
					}
				} else {
					temp.delete();
					mHandler.sendEmptyMessage(UPLOAD_FILE_NO_EXISTS);
				}
			}

		}.start();
	}

	/**
	 * 发布
	 * 
	 * @param result
	 */
	private void send(String result) {
		// Expects JSON with a status field; status "0" means the first relist entry holds both
		// image paths. For example,
		// {"status":"0","relist":[{"filePath":"a.jpg","thumbnailFilePath":"a_s.jpg"}]} gives
		// bigImageUrl a.jpg and smallImageUrl a_s.jpg.
		try {
			// 获取结果，并进行解析
			JSONObject object = new JSONObject(result);
			String status = object.getString("status");
			if ("0".equals(status)) {
				// 成功
				JSONObject obj = object.getJSONArray("relist").getJSONObject(0);
				String bigImageUrl = obj.getString("filePath");
				String smallImageUrl = obj.getString("thumbnailFilePath");

				// The dialog stays up until this callback runs, so it covers both the upload and
				// the post.
				SendShootTask task = new SendShootTask(new HttpCallBack<BaseResp>() {
					@Override
					public void call(BaseResp resp) {
						dismissProgress();
						ShootResp resp1 = (ShootResp) resp;
						if (resp1.isSuccess()) {
							Toast.makeText(SendShootActivity.this,
									"您的随手拍已成功上传。系统审核后发布！", Toast.LENGTH_LONG)
									.show();
							finish();

						} else {
							// 失败
							Toast.makeText(SendShootActivity.this,
									resp1.getDesc(), Toast.LENGTH_LONG).show();
						}
						// Runs after both success and failure, freeing the send button and
						// deleting send.jpg. After a failure, a new photo must be picked before
						// the user can retry.
						requesting = false;
						File temp = new File(fileDir, "send.jpg");
						if (temp.exists()) {
							temp.delete();
						}
					}
				}, this);
				task.setParmas(mTitleEdit.getText().toString(), mContentEdit.getText().toString(), bigImageUrl, smallImageUrl,
						getActionType());
				task.execute();
			} else {
				// 失败
				dismissProgress();
				requesting = false;
				Toast.makeText(SendShootActivity.this, "上传文件失败，请重试",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A non-JSON body or a missing field lands here, and the upload state is reset so the
			// user can send again.
			e.printStackTrace();
			dismissProgress();
			requesting = false;
		} catch (Exception e) {
			Log.d("Exception", "" + e);
		}
	}

	/**
	 * Reads the action type stored under snapshoot_actiontype and passes it unchanged to
	 * SendShootTask.
	 */
	private String getActionType() {
		String value = SharedPreferencesUtil.getValue(this,
				"snapshoot_actiontype");
		return value;
	}

	/**
	 * 弹出选择图片方式的对话框
	 */
	private void pickImage() {
		// The order of the string array must match the switch below: index 0 opens the camera and
		// index 1 opens the gallery.
		CharSequence[] items = getResources().getStringArray(
				R.array.shoot_pick_image_selector);
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(
				R.string.shoot_pick_image_dialog_title).setSingleChoiceItems(
				items, -1, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// The directory is created before either picker runs, because both write
						// their output to profile.jpg inside it.
						createFile(fileDir);
						switch (item) {
						case 0:// camera
							pickFromCamera();
							break;
						case 1:// gallery
							pickFromGallery();
							break;
						default:
							break;
						}
						dialog.dismiss();
					}
				});
		builder.show();
	}

	/**
	 * 目录不存在时创建所需的目录
	 * 
	 * @param md
	 */
	public static void createFile(String md) {
		File myFile = new File(md);
		if (!myFile.exists()) {
			myFile.mkdirs();
		}
	}

	/**
	 * 拍照方式获取图片
	 */
	private void pickFromCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(fileDir, "profile.jpg");
		Uri imageUri = Uri.fromFile(file);
		// The camera writes the full image to profile.jpg rather than returning it in the intent;
		// request code 103 routes the result in onActivityResult.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// 103: 拍照
		startActivityForResult(intent, 103);
	}

	/**
	 * 选取图库方式获取图片
	 */
	private void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		// Asks the gallery picker to crop the image and write it to profile.jpg; the result
		// returns under request code 104.
		intent.putExtra("crop", "true");
		File file = new File(fileDir, "profile.jpg");
		Uri imageUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// 104: 图库
		startActivityForResult(intent, 104);

	}

	/**
	 * (拍照或相册获取图片返回处理)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 *      android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		mHandler.sendEmptyMessage(SYSTEM_GC);
		switch (requestCode) {
		case 103: {
			Bitmap bitmap = null;
			if (resultCode == RESULT_OK) {
				// The camera writes profile.jpg, which is compressed into send.jpg whether or
				// not data is returned.
				bitmap = processPicture();
			}
			if (bitmap != null) {
				mImage.setVisibility(View.VISIBLE);
				mNotice.setVisibility(View.GONE);
				mImage.setImageBitmap(bitmap);
			} else {
				mNotice.setVisibility(View.VISIBLE);
				mImage.setVisibility(View.GONE);
			}
			break;
		}
		case 104: {
			// Unlike the camera case, a cancelled or empty gallery result leaves the current
			// preview unchanged.
			if (resultCode == RESULT_OK && data != null) {
				Bitmap bitmap = processPicture();
				if (bitmap != null) {
					mImage.setVisibility(View.VISIBLE);
					mNotice.setVisibility(View.GONE);
					mImage.setImageBitmap(bitmap);
				} else {
					mImage.setVisibility(View.GONE);
					mNotice.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Reuses an existing dialog; dismissProgress drops it, so the next upload creates a new one.
	 */
	private void showProgress() {
		if (mProgress == null) {
			mProgress = new ProgressDialog(this);
			mProgress.setTitle("上传图片中，请稍候。");
		}
		mProgress.show();
	}

	private void dismissProgress() {
		if (mProgress != null) {
			mProgress.dismiss();
			mProgress = null;
		}
	}

	/**
	 * 处理图片
	 */
	private Bitmap processPicture() {
		// Returns the compressed bitmap that was also saved as send.jpg, or null if an exception
		// occurred. profile.jpg is deleted either way, so a later pick never reuses an old
		// capture.
		Bitmap bitmap = null;
		try {
			File mPicFile = new File(fileDir + "profile.jpg");
			FileInputStream inputStream = new FileInputStream(mPicFile);
			bitmap = ImageLoader.compressBitmap(inputStream);
			// 压缩后保存为send.jpg
			SdCardTool.save(bitmap, fileDir, "send.jpg");
		} catch (Exception e) {
			Log.d("send processBitmap", "图片压缩失败");
		}
		// 将临时文件删除
		File file = new File(fileDir, "profile.jpg");
		if (file.exists()) {
			file.delete();
		}
		return bitmap;
	}

	@Override
	protected void initComponents() {
		mSendShoot = findViewById(R.id.send_shoot);
		mSendShoot.setOnClickListener(new OnSendShoot());
		mAddPic = findViewById(R.id.add_picture);
		mAddPic.setOnClickListener(new OnAddPic());

		mImage = (ImageView) findViewById(R.id.img_thumbnail);
		mContentEdit = (EditText) findViewById(R.id.send_shoot_content);
		mTitleEdit = (EditText) findViewById(R.id.send_shoot_title);
		mNotice = (LinearLayout) findViewById(R.id.notice);

	}

	@Override
	protected void initData() {
		// 删除send.jpg
		File file = new File(fileDir, "send.jpg");
		// Removes any send.jpg left from earlier, so uploadFile cannot send a photo that was not
		// chosen on this screen.
		if (file.exists()) {
			file.delete();
		}

	}

	@Override
	protected Class<?> getResouceClass() {
		return null;
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.shoot_add_activity;
	}

	@Override
	protected void setCustomTitleTop() {

	}

	/**
	 * 发布
	 */
	class OnSendShoot implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			uploadFile();
		}
	}

	class OnAddPic implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			CommonUtils.hideKeyboard(SendShootActivity.this);
			pickImage();
		}

	}

}
