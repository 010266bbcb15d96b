/*
 * Checks for a newer app version, then acts on the update level in the response. check() starts
 * VersioncheckTask with this object as its callback, and call() then passes a successful response
 * that needs an update to updateCheck(). Level "1" asks the user first and then opens
 * VersionUpdateActivity. Level "2" shows a dialog that Back cannot close, and level "3" starts at
 * once; both download the package here while the shared pdg dialog shows progress.
 * ProgressVerListener checks the finished file's size and signature before it launches the
 * installer, and it closes pdg on every outcome.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.welravia.base.BaseBo;
import cn.welravia.download.DownloadBaseEntity;
import cn.welravia.download.DownloadProgressListener;
import cn.welravia.download.Downloader;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.AlertHelper;
import cn.welravia.wisdom.city.VersionUpdateActivity;
import cn.welravia.wisdom.download.VersionUpdateEntity;
import cn.welravia.wisdom.resp.VersionResp;
import cn.welravia.wisdom.task.VersioncheckTask;

import java.io.File;
import java.util.Arrays;

/**
 * @Description: 版本检查更新
 */
public class VersionAutoCheckBo extends BaseBo implements
		HttpCallBack<VersionResp> {

	// 强制更新 1:普通 2：重要 3：紧急
	public static final String NORMAL = "1";
	public static final String IMPORTANT = "2";
	public static final String EXIGENCE = "3";

	public VersionAutoCheckBo(Activity activity) {
		super(activity);
	}

	/**
	 * 发起软件版本检查
	 * 
	 */
	public void check() {
		// The task reports back through call() on this object, so the prompt appears only after
		// the response arrives.
		VersioncheckTask task = new VersioncheckTask(this, mActivity);
		task.execute();

	}

	/**
	 * The download progress dialog, shared by showProgressDialog and ProgressVerListener; it is
	 * null when no download dialog is open.
	 */
	ProgressDialog pdg;

	/**
	 * 拉取版本数据
	 * 
	 */
	@Override
	public void call(VersionResp resp) {

		// A null response ends the check with no prompt or message.
		if (resp == null) {
			return;
		}

		boolean needUpdate = resp.getNeedupdate();
		// The user is prompted only when the request succeeded and the server flags an update;
		// otherwise nothing is shown.
		if (resp.isSuccess() && needUpdate) {
			updateCheck(resp);
		}
	}

	/**
	 * 检查版本更新，提示用户
	 * 
	 * @param resp
	 */
	public void updateCheck(final VersionResp resp) {

		final String download_url = resp.getDownload_url();
		final String update_desc = resp.getUpdate_desc();
		resp.getVersion_name();
		final String updateType = resp.getUpdate_type();
		// The constants are on the left of equals, so a null or unknown update type matches no
		// branch and nothing is shown.
		if (NORMAL.equals(updateType)) { // 普通
			String updateMsg = "发现新版本，是否立即升级？";
			// 给出提示，是否马上更新
			AlertHelper.showConfirm(mActivity, updateMsg,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 更新
							updateNormal(resp);
						}
					}, null);
		} else if (IMPORTANT.equals(updateType)) {
			// The dialog has only a positive button and consumes Back, so confirming the download
			// is the only way to close it.
			String update_msg = "新版本有重要更新，为不影响正常使用请先升级，谢谢！";
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("提示").setMessage(update_msg)
					.setIcon(android.R.drawable.ic_menu_more)
					.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							// Returning true consumes both the down and up Back events, so Back
							// cannot cancel the dialog.
							if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
								return true;
							}
							return false;
						}
					})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// 更新
									showProgressDialog(download_url,
											update_desc);
									// The dialog is shown before the download starts so that
									// progress callbacks find pdg non-null; progress that arrives
									// while pdg is null is dropped.
									startDownload(download_url);

								}
							});
			builder.show();

		} else if (EXIGENCE.equals(updateType)) {
			// No confirmation is asked at this level; the notice and the server's description are
			// joined with a blank line and shown in the progress dialog.
			String update_msg = "新版本有紧急更新，为不影响正常使用请先等待升级，谢谢！\n\n"
					+ update_desc;
			showProgressDialog(download_url, update_msg);
			startDownload(download_url);
		}

	}

	private void showProgressDialog(final String download_url,
			final String update_desc) {
		// Each call replaces pdg, and the listener later dismisses whichever dialog pdg then
		// holds.
		pdg = new ProgressDialog(mActivity);
		pdg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pdg.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
		pdg.setMessage(update_desc);
		pdg.setTitle("提示");
		pdg.show();
	}

	/**
	 * 更新
	 */
	private void startDownload(final String download_url) {
		VersionUpdateEntity updateEntity = new VersionUpdateEntity(download_url);
		Downloader<DownloadBaseEntity> downloader = new Downloader<DownloadBaseEntity>(
				mActivity, updateEntity);
		// The listener reports progress into pdg and handles the finished, failed or timed-out
		// download.
		DownloadProgressListener progress = new ProgressVerListener();
		downloader.setProgressListener(progress);
		downloader.start();
	}

	/**
	 * 更新
	 */
	public void updateNormal(final VersionResp resp) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("version", resp);

		Intent intent = new Intent();
		intent.setClass(mActivity, VersionUpdateActivity.class);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	class ProgressVerListener implements DownloadProgressListener {

		@Override
		public void onError(Throwable cause) {
			onDownloadFailed();
		}

		private void onDownloadFailed() {
			Toast.makeText(mActivity, "下载更新失败，请检查网络后重新下载更新",
					Toast.LENGTH_SHORT).show();
			if (pdg != null) {
				pdg.dismiss();
				pdg = null;
			}
		}

		@Override
		public void onPostExecute(DownloadBaseEntity entity) {
			// The directory string is joined directly to the file name, so it must end with a path
			// separator for the path to resolve.
			String filePath = entity.getDir() + entity.getFileName();
			File file = new File(filePath);
			// The size on disk must equal the expected length; for example, 999,000 bytes written
			// against 1,000,000 expected goes to the incomplete-file branch and the file is
			// deleted.
			if (file.length() == entity.getFileLength()) {
				if (hasSameSignature(filePath)) {
					startInstall(filePath);
				} else {
					Toast.makeText(mActivity, "安装包校验失败，请重新下载更新",
							Toast.LENGTH_SHORT).show();
					// A package that fails the signature check is deleted so that it cannot be
					// installed later.
					file.delete();
				}
			} else {
				Toast.makeText(mActivity,
						"下载的文件不完整，请检查是否本机存储不足，重启应用后，重新下载更新", Toast.LENGTH_SHORT)
						.show();
				file.delete();
			}

			// The dialog is closed whether the package was installed, rejected or incomplete.
			if (pdg != null) {
				pdg.dismiss();
				pdg = null;
			}
		}

		@Override
		public void onPreExecute(DownloadBaseEntity entity) {
		}

		@Override
		public void onProgressUpdate(DownloadBaseEntity entity) {
			if (pdg != null) {
				// Max and progress both come from the entity; 500,000 of 2,000,000 bytes fills a
				// quarter of the bar.
				pdg.setMax(entity.getFileLength());
				pdg.setProgress(entity.getCompleteSize());
			}
		}

		@Override
		public void onStop() {

		}

		@Override
		public void onTimeOut() {
			onDownloadFailed();
		}

	}

	/**
	 * Returns true only if the downloaded package parses, carries signatures, has this app's
	 * package name and has the same signature array as the installed app; any other case,
	 * including a missing installed package, returns false.
	 */
	private boolean hasSameSignature(String archivePath) {
		try {
			PackageManager pm = mActivity.getPackageManager();
			String packageName = mActivity.getPackageName();
			PackageInfo archive = pm.getPackageArchiveInfo(archivePath,
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !packageName.equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signatures element by element, in order, and also
			// requires both arrays to have the same length.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void startInstall(String sFileDir) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File file = new File(sFileDir);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		// The installer's result is returned to the host activity's onActivityResult under this
		// request code.
		mActivity.startActivityForResult(intent, 2103);
	}
}
