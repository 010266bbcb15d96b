/*
 * Shows the user-centre menu: favourites, account, and a notification entry with a new-message
 * badge. Each onResume rereads the stored login flag and phone number and recounts new messages,
 * so the screen reflects changes made on other screens. The notification entry is only visible
 * when logged in, and the account entry opens either the account screen or the login screen
 * depending on the flag read in the last onResume.
 */
package cn.welravia.wisdom.city;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.welravia.notify.NotificationEntity;
import cn.welravia.skin.SkinManager;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.sqlite.service.NotificationService;
import cn.welravia.wisdom.utils.TopUtil;

import java.util.List;

public class UserCenterActivity extends WisdomActivity {

	/** 收藏 */
	private View mFavorite;
	/** 消息通知 */
	private View mNotice;
	/** 公告数目 */
	private TextView mNoticeCount;
	/** 我的账户 */
	private View mAccount;
	/** 账户登录状态 */
	private boolean mIsLogin;
	/** 登录提示语 */
	private TextView mIsLoginTip;
	/**
	 * Holds the messages from the last count; only its size is used here.
	 */
	private List<NotificationEntity.Message> messageList;

	@Override
	protected void onResume() {
		super.onResume();
		// 账户登录状态
		mIsLogin = Boolean.parseBoolean(SharedPreferencesUtil.getValue(this,
				"k_is_login"));
		String tip = getString(R.string.user_center_account_tip);
		if (mIsLogin) {
			String mobile = SharedPreferencesUtil.getValue(this, "k_phone_number");
			// The tip string takes one format argument: the stored phone number when logged in,
			// otherwise the "not logged in" text.
			tip = String.format(tip, mobile);
			mIsLoginTip.setText(tip);
			// 公告
			mNotice.setVisibility(View.VISIBLE);
		} else {
			tip = String.format(tip,
					getString(R.string.user_center_account_nologin));
			mIsLoginTip.setText(tip);
			mNotice.setVisibility(View.GONE);
		}
		//显示新消息数目
		int noticeCount = getNewNotice();
		// Badge rule: 1 to 99 shows the number, 100 or more shows "N" (150 gives "N"), and 0 hides
		// it.
		if (noticeCount > 0 && noticeCount < 100) {
			mNoticeCount.setText(String.valueOf(noticeCount));
			mNoticeCount.setVisibility(View.VISIBLE);
		} else if (noticeCount >= 100) {
			mNoticeCount.setText("N");
			mNoticeCount.setVisibility(View.VISIBLE);
		}else {
			mNoticeCount.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initComponents() {
		mFavorite = findViewById(R.id.user_center_favorite);
		mAccount = findViewById(R.id.user_center_account);
		mNotice = findViewById(R.id.user_center_notification);
		mIsLoginTip = (TextView) findViewById(R.id.user_center_login_tip);
		mNoticeCount = (TextView) findViewById(R.id.user_center_notice_count);

		mFavorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent favorite = new Intent(UserCenterActivity.this,
						FavoriteActivity.class);
				favorite.putExtra("k_show_top_bar", true);
				startActivity(favorite);
			}
		});
		mNotice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent notice = new Intent(UserCenterActivity.this,
						WzCarListActivity.class);
				startActivity(notice);
			}
		});
		mAccount.setOnClickListener(new OnAcountClickListener());
	}

	@Override
	protected void initData() {

	}

	private int getNewNotice() {
		NotificationService notificationService = NotificationService
				.getInstance(mContext);
		// Queried on each resume, so returning from the message list refreshes the count.
		messageList = notificationService.findNewWzCar(mContext);
		return messageList.size();
	}

	class OnAcountClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Uses the flag cached by onResume, not a fresh read of the stored value.
			if (mIsLogin) {
				Intent intent = new Intent(mContext, MyAccountActivity.class);
				startActivity(intent);

			} else {
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onSkin() {
		super.onSkin();
		// 皮肤设置
		Drawable iconDrawable = SkinManager.getDrawable(mContext,
				R.drawable.icon_arrow_right);
		View view_accout = findViewById(R.id.user_center_account_icon);
		view_accout.setBackgroundDrawable(iconDrawable);

		View view_notice = findViewById(R.id.user_center_notice_icon);
		view_notice.setBackgroundDrawable(iconDrawable);

		View view_favorite = findViewById(R.id.user_center_favorite_icon);
		view_favorite.setBackgroundDrawable(iconDrawable);

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_user_content;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title,
				getString(R.string.user_center));
	}
}
