/*
 * Shows the current and new version with the update notes, downloads the new package on request
 * and opens the system installer for it. Version data arrives as a VersionResp in the "version"
 * extra; download control comes from DownloadBaseActivity (newDownload, getDownloadByKey,
 * removeDownload). One OnDownloadProgress instance receives progress and completion and re-enables
 * the download button when a download ends. A completed file is installed only if its size equals
 * the expected length and it carries this app's package name and signatures; otherwise it is
 * deleted.
 */
package cn.welravia.wisdom.city;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.download.Contral;
import cn.welravia.download.DownloadBaseEntity;
import cn.welravia.download.DownloadProgressListener;
import cn.welravia.download.DownloadUtil;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.resp.VersionResp;
import cn.welravia.wisdom.utils.TopUtil;

import java.io.File;
import java.util.Arrays;

/**
 * 
 * 类描述：版本下载界面
 * 
 */
public class VersionUpdateActivity extends DownloadBaseActivity {

	/**
	 * Created in initComponents and shared by new downloads and by a running download reattached
	 * in onDownloadConnected.
	 */
	private OnDownloadProgress mProgressListener;
	/** 版本信息 */
	private VersionResp mVersion;
	/** 更新描述 */
	private EditText mUpdateDesc;
	/** 当前版本名 */
	private TextView mVersionName;
	/** 新版本名 */
	private TextView mVersionNameNew;
	/** 下载进度 */
	private ProgressBar mProgressbar;
	/** 下载btn */
	private View mDownloadBtn;

	@Override
	public void initComponents() {
		// 界面
		mUpdateDesc = (EditText) findViewById(R.id.update_desc);
		mVersionName = (TextView) findViewById(R.id.version_name);
		mVersionNameNew = (TextView) findViewById(R.id.version_name_new);
		mProgressbar = (ProgressBar) findViewById(R.id.download_progressbar);
		mDownloadBtn = findViewById(R.id.download_button);
		mDownloadBtn.setOnClickListener(new OnDownClickListener());
		// 下载进度监听
		mProgressListener = new OnDownloadProgress();
	}

	/**
	 * 
	 * 方法描述：开始下载
	 *
	 */
	private void startDownload(String url) {
		DownloadBaseEntity downloadBaseEntity = new DownloadBaseEntity(url);

		// The progress bar becomes visible only after the download has been started.
		Contral download = newDownload(downloadBaseEntity);
		download.setProgressListener(mProgressListener);
		download.start();

		mProgressbar.setVisibility(View.VISIBLE);
	}

	protected void startInstall(String sFileDir) {
		mDownloadBtn.setClickable(false);
		// Hands the file to the package installer through ACTION_VIEW with the APK MIME type;
		// request code 999 identifies the result.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File file = new File(sFileDir);
		intent.setDataAndType(
				Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivityForResult(intent, 999);
	}

	private boolean isSignedAsThisApp(String filePath) {
		PackageManager pm = getPackageManager();
		// Reads the downloaded archive's package info and signatures without installing it; null
		// or missing signatures mean the file cannot be verified, so it is rejected.
		PackageInfo archive = pm.getPackageArchiveInfo(filePath,
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Both the package name and the full signature array must match this installed app,
			// element by element and in order.
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	class OnDownloadProgress implements DownloadProgressListener {

		@Override
		public void onPreExecute(DownloadBaseEntity d) {
		}

		@Override
		public void onProgressUpdate(DownloadBaseEntity d) {
			// Max and progress are reset on every update, so the bar follows the file length the
			// download reports.
			mProgressbar.setMax(d.getFileLength());
			mProgressbar.setProgress(d.getCompleteSize());
		}

		@Override
		public void onPostExecute(DownloadBaseEntity d) {
			// The directory and file name are joined with no separator added, so getDir must
			// already end with one.
			String filePath = d.getDir() + d.getFileName();
			File file = new File(filePath);
			// A size equal to the expected length is the only completeness check before verifying
			// the signature.
			if (file.length() == d.getFileLength()) {
				if (isSignedAsThisApp(filePath)) {
					startInstall(filePath);
				} else {
					Toast.makeText(mContext, "安装包签名校验失败，请重新下载更新", Toast.LENGTH_SHORT).show();
					file.delete();
				}
			} else {
				// 提醒用户重新下载或使用其他方式更新版本
				Toast.makeText(mContext,"下载的文件不完整，请检查是否本机存储不足，重启应用后，重新下载更新", Toast.LENGTH_SHORT).show();
				// 删除非完整文件，以免以后再次下载时出错
				file.delete();
			}
			// Runs after every branch, including after startInstall disabled it, so the button is
			// clickable again once this call ends.
			mDownloadBtn.setClickable(true);
		}

		@Override
		public void onStop() {
		}

		@Override
		public void onTimeOut() {
			Toast.makeText(mContext, "下载超时，请重新下载更新", Toast.LENGTH_SHORT).show();
			mDownloadBtn.setClickable(true);
		}

		@Override
		public void onError(Throwable e) {
			Toast.makeText(mContext, "下载失败，请重新下载更新", Toast.LENGTH_SHORT).show();
			mDownloadBtn.setClickable(true);
		}
	}

	class OnDownClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			String url = mVersion.getDownload_url();
			if (!StringUtil.isEmpty(url)) {
				// Disabled here to stop a second download; every end callback except onStop turns
				// it back on.
				mDownloadBtn.setClickable(false);
				startDownload(url);
			} else {

				Toast.makeText(mContext,"获取下载地址失败", Toast.LENGTH_LONG).show();
			}
		}

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_download;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(mContext, R.id.top_title, R.string.download);
	}

	@Override
	protected void initData() {
		// initData dereferences mVersion without a null check, so this screen needs the "version"
		// extra.
		mVersion = (VersionResp) getIntent().getSerializableExtra("version");
		// 显示版本
		String defName = AppHelper.getVersionName(mContext);
		String formatName = String.format(
				getString(R.string.download_version_name), defName);
		mVersionName.setText(formatName);
		String versionNameNew = String.format(
				getString(R.string.download_version_name_new),
				mVersion.getVersion_name());
		mVersionNameNew.setText(versionNameNew);
		// 显示更新描述
		mUpdateDesc.setText(mVersion.getUpdate_desc());
	}
	
	@Override
	protected void onDownloadConnected() {
	 // 判断下载是否已经在进行中
		String key = DownloadUtil.getDownloadKey(mVersion
				.getDownload_url());
		Contral c = getDownloadByKey(key);
		if (c != null) {
			// A running download is reattached to this screen's listener with the button locked; a
			// finished or stopped one is removed.
			if (c.isRunning()) {
				mDownloadBtn.setClickable(false);
				c.setProgressListener(mProgressListener);
				mProgressbar.setVisibility(View.VISIBLE);
			} else {
				removeDownload(key);
			}
		}
	}
}
