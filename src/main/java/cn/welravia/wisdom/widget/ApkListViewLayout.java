/*
 * Shows a vertical list of APK rows, each with an icon, a name, a size and a ProgressButton.
 * refreshData copies in a non-empty list, and requestView rebuilds every row from scratch. Each
 * button gets its own OnButtonClickListener, which is both the click handler and the download
 * progress listener. Its status moves between PENDING (download), RUNNING (stop), SUCCESS (install
 * the file) and INSTALL (launch the app). Downloads are created and found through the
 * DownloadBaseActivity, so setActivity must be called before refreshData.
 */
package cn.welravia.wisdom.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.download.Contral;
import cn.welravia.download.DownloadBaseEntity;
import cn.welravia.download.DownloadProgressListener;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.Log;
import cn.welravia.tools.StringUtil;
import cn.welravia.view.ProgressButton;
import cn.welravia.wisdom.city.DownloadBaseActivity;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.download.ApkEntity;
import cn.welravia.wisdom.download.ApkProgressListener;
import cn.welravia.wisdom.utils.AppMgrUtils;
import cn.welravia.wisdom.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkListViewLayout extends LinearLayout {
	/**
	 * Every row listener dereferences this in its constructor, via ApkProgressListener and
	 * getDownloadByKey, so it must be set before any rows are built.
	 */
	private DownloadBaseActivity mActivity;
	private LayoutInflater mInflater;
	private List<ApkEntity> mData = new ArrayList<ApkEntity>();

	public ApkListViewLayout(Context context) {
		super(context);
		init(context);
	}

	public ApkListViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setActivity(DownloadBaseActivity activity) {
		this.mActivity = activity;
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setOrientation(LinearLayout.VERTICAL);
	}
	
	public void refreshData(List<ApkEntity> apkList) {
		// A null or empty list is ignored, and the rows already shown stay as they are.
		if(apkList==null||apkList.size()==0){
			return;
		}
		mData.clear();
		mData.addAll(apkList);
		requestView();
	}

	/**
	 * 显示元素
	 */
	public void requestView() {
		// mData is never empty here when called from refreshData; old rows are removed before
		// the new ones are added.
		if (mData.size() == 0) {
			removeAllViews();// 兼容 当前显示的数据为0，则直接移除
		}
		removeAllViews();
		for (int i = 0; i < mData.size(); i++) {
			// A fresh row view is inflated for each entity; no views are reused across refreshes.
			View convertView = mInflater.inflate(R.layout.listview_item_apklist, null);
			ApkEntity apk = mData.get(i);
			ImageView iconImgView = (ImageView) convertView.findViewById(R.id.apk_icon);
			TextView apkName = (TextView) convertView.findViewById(R.id.apk_name);
			TextView apkSize = (TextView) convertView.findViewById(R.id.apk_size);
			ProgressButton apkButton = (ProgressButton) convertView.findViewById(R.id.apk_btn_progress);

			// Each row's listener reattaches to any download already running under the same key,
			// so progress survives a rebuild of the list.
			apkButton.setOnClickListener(new OnButtonClickListener(apkButton, apk));

			String imgUrl = apk.getIconUrl();
			if (!StringUtil.isEmpty(imgUrl)) {
				// The icon URL is passed through ImageLoader.getImageUrl before the image is
				// loaded into the row's ImageView; rows with an empty URL keep the layout's
				// default icon.
				imgUrl = ImageLoader.getImageUrl(mActivity, imgUrl);
				Log.d("image url : " + imgUrl);
				ImageLoader.loadBitmap(imgUrl, iconImgView);
			}
			apkName.setFocusable(true);
			apkName.setText(apk.getApkName());
			apkSize.setText(apk.getApkSize());
			addView(convertView);
		}
		requestLayout();
	}

	class OnButtonClickListener implements OnClickListener, DownloadProgressListener {
		/**
		 * These values encode what a click does next: 1 starts a download, 2 stops it, 3 installs
		 * the downloaded file, and 4 launches the installed app.
		 */
		public static final int PENDING = 1;
		public static final int RUNNING = 2;
		public static final int SUCCESS = 3;
		public static final int INSTALL = 4;

		private ProgressButton mButton;
		private ApkEntity entity;
		/**
		 * apk下载状态
		 */
		private int status = PENDING;

		/**
		 * apk下载控制器
		 */
		private Contral contral;

		/**
		 * The same data listener is attached both when reattaching to a running download and when
		 * starting a new one.
		 */
		private ApkProgressListener dataListener;

		public OnButtonClickListener(ProgressButton button, ApkEntity entity) {
			this.mButton = button;
			this.entity = entity;
			dataListener = new ApkProgressListener(mActivity);
			init();
		}

		private void init() {
			// The three checks run in order and the last match wins. A running download gives
			// RUNNING, a getDownloadSuccess() of 0 gives SUCCESS, and an installed package gives
			// INSTALL. For example, an installed app with a running download ends up as INSTALL
			// labelled "启动", until the next progress update sets it back to RUNNING.
			contral = mActivity.getDownloadByKey(entity.getKey());
			if (contral != null && contral.isRunning()) {
				contral.setProgressListener(this);
				contral.setDataListener(dataListener);
				mButton.setState(ProgressButton.State.RUNNING);
				status = RUNNING;
			}
			if(entity.getDownloadSuccess() == 0){
				status = SUCCESS;
				mButton.setState(ProgressButton.State.PENDING);
				mButton.setText("安装");
			}

			PackageInfo pkgInfo = AppHelper.getPackageInfo(mActivity,entity.getPackageName());
			if(pkgInfo != null){
				status = INSTALL;
				mButton.setState(ProgressButton.State.PENDING);
				mButton.setText("启动");
			}
		}

		public void onClick(View v) {
			switch (status) {
			case PENDING:
				// Both listeners are attached before start so that the download's callbacks reach
				// this row. The button switches to running right away, without waiting for
				// onPreExecute.
				contral = mActivity.newDownload(entity);
				contral.setProgressListener(this);
				contral.setDataListener(dataListener);
				contral.start();
				progressStart();
				break;

			case RUNNING:
				// The button is reset before stop is called, so its label changes immediately.
				progressStop();
				contral.stop();
				break;

			case SUCCESS:
				// The file path is dir followed by key. For example, dir "/d/apk/" and key "a.apk"
				// give "/d/apk/a.apk".
				File apkPath = new File(new StringBuilder(String.valueOf(entity.getDir())).append(entity.getKey()).toString());
				AppMgrUtils.installApp(mActivity, apkPath,entity.getApkName());
				break;

			case INSTALL:
				// This launches the explicit component made of the package name and getApkMain();
				// FLAG_ACTIVITY_NEW_TASK is added.
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(new ComponentName(entity.getPackageName(),entity.getApkMain()));
				mActivity.startActivity(intent);
				break;

			default:
				break;
			}
		}

		private void progressStop() {
			// On stop, timeout or error, the row returns to install if the entity is marked as
			// downloaded (a value of 0). Otherwise it returns to download.
			if(entity.getDownloadSuccess() == 0){
				status = SUCCESS;
				mButton.setState(ProgressButton.State.PENDING);
				mButton.setText("安装");
			}else{
				status = PENDING;
				mButton.setState(ProgressButton.State.PENDING);
				mButton.setText("下载");
			}
		}

		private void progressSuccess() {
			status = SUCCESS;
			mButton.setState(ProgressButton.State.PENDING);
			mButton.setText("安装");
		}

		private void progressStart() {
			status = RUNNING;
			mButton.setState(ProgressButton.State.RUNNING);
		}

		@Override
		public void onStop() {
			progressStop();
		}

		@Override
		public void onTimeOut() {
			progressStop();
		}

		@Override
		public void onError(Throwable e) {
			progressStop();
		}

		@Override
		public void onPreExecute(DownloadBaseEntity entity) {
			progressStart();
			// The entity is replaced by the one the download reports, so later getDownloadSuccess
			// checks in progressStop read that object.
			this.entity = (ApkEntity) entity;
		}

		@Override
		public void onProgressUpdate(DownloadBaseEntity entity) {
			mButton.setState(ProgressButton.State.RUNNING);
			status = RUNNING;
			// The button label is drawn from the completed size and the total file length.
			mButton.setText(entity.getCompleteSize(),entity.getFileLength());
		}

		@Override
		public void onPostExecute(DownloadBaseEntity entity) {
			// Completion always moves the row to SUCCESS, whatever the entity's downloaded flag
			// says.
			progressSuccess();
		}
	}
}
