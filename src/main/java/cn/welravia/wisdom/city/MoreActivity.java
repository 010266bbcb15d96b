/*
 * Builds the "more" screen, where initComponents finds each row and gives it a click listener that
 * opens another activity, runs a version check or toggles the video quality. onResume counts new
 * notifications and new feedback through NotificationService and shows each count as a badge, so
 * it depends on the badge views assigned in initComponents. The video choice lives in the app-wide
 * preferences under "Video_Format" as NORMAL_TAG or HIGH_TAG, which both initComponents and
 * OnSurfingListener read. onSkin paints the skinned right-arrow drawable onto every row icon.
 */
package cn.welravia.wisdom.city;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import cn.welravia.skin.SkinManager;
import cn.welravia.tools.AlertHelper;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.bo.VersionCheckBo;
import cn.welravia.wisdom.sqlite.model.NotificationTable;
import cn.welravia.wisdom.sqlite.service.NotificationService;

import com.welravia.zhcity.SurfingSceneApp;

import java.util.List;

/**
 * 更多模块
 */
public class MoreActivity extends WisdomActivity {

	/**
	 * Value saved under "Video_Format" when high-bitrate video is chosen.
	 */
	private static final int HIGH_TAG = 3;

	/**
	 * Value saved for normal-bitrate video, and also the default that getIntConfig returns when
	 * nothing has been saved yet, so a fresh install counts as normal.
	 */
	private static final int NORMAL_TAG = 2;

	private View feedback;

	private View share;

	private View version;

	private View about;

	private Button mSurfingSwitch;

	private View mNotice;

	/**
	 * Badge for new notifications, filled in by onResume and hidden when there are none.
	 */
	private TextView mNoticeCount;

	private View mPushSettings;

	private View downloadMgr;

	/**
	 * Badge for new feedback replies, set by onResume with the same rules as the notice badge.
	 */
	private TextView mFeedBackCount;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_more;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerSkinObserver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Counts are recomputed on every resume so the badges catch up after the user returns from
		// the notification or feedback screens.
		int noticeCount = getNewNotice();
		// A count of 1 to 99 is shown as its number, for example 7 shows "7"; 100 or more shows
		// "N" so the badge stays short; 0 hides it, since a list size is never negative.
		if (noticeCount > 0 && noticeCount < 100) {
			mNoticeCount.setText(String.valueOf(noticeCount));
			mNoticeCount.setVisibility(View.VISIBLE);
		} else if (noticeCount >= 100) {
			mNoticeCount.setText("N");
			mNoticeCount.setVisibility(View.VISIBLE);
		} else {
			mNoticeCount.setVisibility(View.GONE);
		}
		int feedBackCount = getFeedBack();
		// Same three cases as the notice badge: 42 shows "42", 150 shows "N" and 0 hides the
		// badge.
		if (feedBackCount > 0 && feedBackCount < 100) {
			mFeedBackCount.setText(String.valueOf(feedBackCount));
			mFeedBackCount.setVisibility(View.VISIBLE);
		} else if (feedBackCount >= 100) {
			mFeedBackCount.setText("N");
			mFeedBackCount.setVisibility(View.VISIBLE);
		} else {
			mFeedBackCount.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initComponents() {
		feedback = findViewById(R.id.feedback);
		feedback.setOnClickListener(new OnFeedBackListener());
		share = findViewById(R.id.share);
		share.setOnClickListener(new OnShareListener());
		version = findViewById(R.id.version);
		version.setOnClickListener(new OnVersionCheckListener());
		about = findViewById(R.id.about);
		about.setOnClickListener(new OnAboutListener());

		mSurfingSwitch = (Button) findViewById(R.id.surfing_btn);
		mSurfingSwitch.setOnClickListener(new OnSurfingListener());

		mNotice = findViewById(R.id.notification);
		mNoticeCount = (TextView) findViewById(R.id.user_center_notice_count);
		
		downloadMgr = findViewById(R.id.download_manager);
		downloadMgr.setOnClickListener(new OnDownloadManager());
		
		mFeedBackCount = (TextView) findViewById(R.id.user_center_feedback_count);
		
		mPushSettings = findViewById(R.id.push_settings);
		mPushSettings.setOnClickListener(new OnPushSettings());

		mNotice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 通知
				Intent notice = new Intent(MoreActivity.this,
						NotificationActivity.class);
				MoreActivity.this.startActivity(notice);
			}
		});
		
		// Any stored value other than NORMAL_TAG marks the switch as selected, so a saved 3 starts
		// it selected and a missing key starts it unselected.
		int videoType = SurfingSceneApp.surfingSceneApp.preferences.getIntConfig("Video_Format", NORMAL_TAG);
		if (videoType == NORMAL_TAG) {
			mSurfingSwitch.setSelected(false);
		} else {
			mSurfingSwitch.setSelected(true);
		}
	}

	@Override
	protected void onSkin() {
		super.onSkin();
		// One drawable is fetched once and set as the background of all seven row icons.
		Drawable icon = SkinManager.getDrawable(mContext,
				R.drawable.icon_arrow_right);
		View noticeIcon = findViewById(R.id.notification_icon);
		View shareIcon = findViewById(R.id.share_icon);
		View feedbackIcon = findViewById(R.id.feedback_icon);
		View versionIcon = findViewById(R.id.version_icon);
		View aboutIcon = findViewById(R.id.about_icon);
		View managerIcon = findViewById(R.id.manager_icon);
		View pushIcon = findViewById(R.id.push_icon);
		noticeIcon.setBackgroundDrawable(icon);
		shareIcon.setBackgroundDrawable(icon);
		feedbackIcon.setBackgroundDrawable(icon);
		versionIcon.setBackgroundDrawable(icon);
		aboutIcon.setBackgroundDrawable(icon);
		managerIcon.setBackgroundDrawable(icon);
		pushIcon.setBackgroundDrawable(icon);
	}

	/**
	 * 获取新通知数量
	 */
	private int getNewNotice() {
		NotificationService service = NotificationService
				.getInstance(getApplication());
		// Only the list's size is used; the rows themselves are thrown away.
		List<NotificationTable> noticeList = service.findAllByNew(mContext);
		return noticeList.size();
	}

	/**
	 * 获取新反馈信息数量
	 */
	private int getFeedBack() {
		NotificationService service = NotificationService
				.getInstance(getApplication());
		// Counts feedback rows through findNewFeedBack, which is separate from the notice query in
		// getNewNotice.
		List<NotificationTable> noticeList = service.findNewFeedBack(mContext);
		return noticeList.size();
	}

	@Override
	protected void setCustomTitleTop() {
	}

	/**
	 * 意见反馈
	 * 
	 */
	class OnFeedBackListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, FeedBackActivity.class);
			MoreActivity.this.startActivity(intent);
		}
	}
	
	/**
	 * Apk管理器
	 * 
	 */
	class OnDownloadManager implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, ApkManagerActivity.class);
			MoreActivity.this.startActivity(intent);
		}
	}

	/**
	 * 应用分享
	 * 
	 */
	class OnShareListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The login flag is kept as a string, and Boolean.parseBoolean gives false for null or
			// any text other than "true" in any case, so a missing key is treated as logged out.
			String string = SharedPreferencesUtil.getValue(MoreActivity.this,
					"k_is_login");
			boolean isLogin = Boolean.parseBoolean(string);
			if (isLogin) {
				Intent smsIntent = new Intent(mContext, SMSShareActivity.class);
				MoreActivity.this.startActivity(smsIntent);
			} else {
				// When logged out, the confirm dialog's positive button opens LoginActivity and
				// its negative listener does nothing, so the share screen is not opened in either
				// case.
				AlertHelper.showConfirm(MoreActivity.this,
						getString(R.string.more_share_tips_login),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(mContext,
										LoginActivity.class);
								MoreActivity.this.startActivity(intent);

							}
						}, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

			}
		}
	}

	/**
	 * 版本检测
	 * 
	 */
	VersionCheckBo mVersionCheckBo;

	class OnVersionCheckListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			checkversion();
		}
	}

	/**
	 * 皮肤管理
	 */
	class OnSkinListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext,SkinManagerActivity.class);
			MoreActivity.this.startActivity(intent);
		}
	}
	
	/**
	 * 在普通码率和高码率视频之间切换
	 */
	class OnSurfingListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The next value is chosen from the stored preference, not from the button's state: 2
			// is saved as 3 with the high background, 3 is saved as 2 with the normal background,
			// and any other stored value changes nothing.
			int videoType = SurfingSceneApp.surfingSceneApp.preferences.getIntConfig("Video_Format", NORMAL_TAG);
			switch (videoType) {
			case NORMAL_TAG:
				mSurfingSwitch.setBackgroundResource(R.drawable.surfing_high_btn);
				SurfingSceneApp.surfingSceneApp.preferences.saveIntConfig("Video_Format", HIGH_TAG);
				break;
			case HIGH_TAG:
				mSurfingSwitch.setBackgroundResource(R.drawable.surfing_normal_btn);
				SurfingSceneApp.surfingSceneApp.preferences.saveIntConfig("Video_Format", NORMAL_TAG);
				break;
			}
		}
	}

	/**
	 * 检查更新
	 */
	private void checkversion() {
		// The checker is created on the first click and reused for all later clicks.
		if (mVersionCheckBo == null) {
			mVersionCheckBo = new VersionCheckBo();
		}
		mVersionCheckBo.check(this);
	}

	/**
	 * 关于我们
	 * 
	 */
	class OnAboutListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, FfcsAbout.class);
			MoreActivity.this.startActivity(intent);
		}
	}
	
	/**
	 * 外部的推送设置
	 *
	 */
	class OnPushSettings implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Opens the push settings screen.
			Intent intent = new Intent(mContext, PushSettingsActivity.class);
			MoreActivity.this.startActivity(intent);
		}
	}

}
