/*
 * Shows a personal-centre screen. It fetches the user's profile with the username and password
 * passed in the launching Intent, and fills the phone, nickname, level and score fields from the
 * response. It also runs a daily sign-in request whose result toggles the sign-in button. Two tabs
 * in a ViewFlipper are switched either by tapping a tab title or by a horizontal fling; both paths
 * keep index, curChannel, the title colours and the indicator animation in step. initData
 * dereferences the views that initComponents assigns, so initComponents must run first. Each
 * option row opens another activity, and returning from the profile editor re-fetches the profile.
 */
package cn.welravia.wisdom.city;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.welravia.animation.PushAnimation;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.AlertHelper;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.Log;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.bo.PersonCenterBo;
import cn.welravia.wisdom.entity.UserInformation;
import cn.welravia.wisdom.resp.UserInformationResp;
import cn.welravia.wisdom.utils.TopUtil;

public class PersonCenterActivity extends WisdomActivity {

	private ViewFlipper viewFlipper = null;
	private GestureDetector gestureDetector = null;
	private TextView channelTitle1 = null;
	private TextView channelTitle2 = null;
	private ImageView scrollView = null;
	/**
	 * Pair returned by the last PushAnimation.start call; it is handed back as the first two
	 * arguments of the next animation, so each tab switch continues from where the previous one
	 * ended.
	 */
	private float[] xAndY = {0, 0};
	/**
	 * Page shown by the flipper: 0 for the first tab, 1 for the second; onFling refuses to move
	 * below 0 or above 1.
	 */
	private int index = 0;

	private LinearLayout changeAccount = null;
	private LinearLayout changePassword = null;
	private LinearLayout changeInformation = null;
	private LinearLayout creditBuy = null;
	private LinearLayout myNotice = null;
	private LinearLayout myPay = null;
	private LinearLayout myRelevance = null;
	private LinearLayout myShare = null;
	private LinearLayout myCollect = null;
	private LinearLayout mySkin = null;

	private TextView phone = null;
	private TextView level = null;
	private TextView credit = null;
	private TextView nickName = null;
	private Button signIn = null;

	/**
	 * Performs the network requests and is handed the flipper before each page change.
	 */
	private PersonCenterBo personCenterBo = null;

	// 当前选中的tab
	private int curChannel = 0;

	/**
	 * username and password are kept so the same profile request can be repeated after sign-in or
	 * after editing; personId stays null until a profile response succeeds.
	 */
	private String username;
	private String password;
	private String personId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		personCenterBo = new PersonCenterBo();

		// One detector serves both the activity's own touches and the touches forwarded from every
		// option row.
		gestureDetector = new GestureDetector(new FlipperGestureDetector());
		// Starting on the first tab makes a tap on the first title a no-op until the user has
		// moved to the second tab.
		curChannel = R.id.channel_title_1;
		username = getIntent().getStringExtra("username");
		password = getIntent().getStringExtra("password");
		// The result arrives asynchronously in GetUserInformationCallBack, which fills the views.
		getUerInformationsTask(username, password);

	}

	void getUerInformationsTask(String username, String password) {

		personCenterBo.getUerInformations(username, password, mContext,
				new GetUserInformationCallBack());

	}

	void signIn(String id) {

		personCenterBo.signIn(id, mContext,
				new SignInCallBack());

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Its return value decides whether the event is consumed; a plain tap returns false from
		// onFling's path.
		return gestureDetector.onTouchEvent(event);
	}

	class FlipperGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {

			// Only horizontal distance counts. For example, going from x=300 to x=380 gives +80,
			// which is over 50, so the fling goes back a page. From 300 to 220 gives -80, which
			// moves forward. Any difference within ±50 is ignored and returns false.
			if (e2.getX() - e1.getX() > 50.0F) {
				// Already on the first page, so nothing changes and the fling is not consumed.
				if(index == 0) {
					return false;
				}
				index--;
				curChannel = R.id.channel_title_1;
				channelTitle1.setTextColor(getResources().getColor(
						R.color.person_blue));
				channelTitle2.setTextColor(getResources().getColor(
						R.color.black));
				xAndY = new PushAnimation(scrollView, xAndY[0], xAndY[1],
						"left", 500).start();

				// Called before showPrevious so anything it configures on the flipper is in place
				// for this switch.
				personCenterBo.rightAnimation(mContext, viewFlipper);

				viewFlipper.showPrevious();
			} else if (e2.getX() - e1.getX() < -50.0F) {
				if(index == 1) {
					return false;
				}
				index++;
				curChannel = R.id.channel_title_2;
				channelTitle2.setTextColor(getResources().getColor(
						R.color.person_blue));
				channelTitle1.setTextColor(getResources()
						.getColor(R.color.black));
				xAndY = new PushAnimation(scrollView, xAndY[0], xAndY[1],
						"right", 500).start();

				personCenterBo.leftAnimation(mContext, viewFlipper);

				viewFlipper.showNext();
			} else {
				return false;
			}

			// Consumes the fling only when a page actually changed.
			return true;
		}

	}

	@Override
	protected void initComponents() {
		viewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);

		channelTitle1 = (TextView) this.findViewById(R.id.channel_title_1);
		channelTitle2 = (TextView) this.findViewById(R.id.channel_title_2);
		scrollView = (ImageView) this.findViewById(R.id.scroll_view);

		int screenWidth = AppHelper.getScreenWidth(mContext);
		// The indicator covers one of the two tabs; for example, a 1080-pixel screen gives a
		// 540-pixel minimum width.
		int itemWidth = screenWidth / 2;
		scrollView.setMinimumWidth(itemWidth);
		changePassword = (LinearLayout) this
				.findViewById(R.id.change_password);
		changeInformation = (LinearLayout) this
				.findViewById(R.id.change_information);
		creditBuy = (LinearLayout) this.findViewById(R.id.credit_buy);
		signIn = (Button) this.findViewById(R.id.sign_in);

		changeAccount = (LinearLayout) this.findViewById(R.id.change_account);
		myNotice = (LinearLayout) this.findViewById(R.id.my_notice);
		myPay = (LinearLayout) this.findViewById(R.id.my_pay);
		myRelevance = (LinearLayout) this.findViewById(R.id.my_relevance);
		myShare = (LinearLayout) this.findViewById(R.id.my_share);
		myCollect = (LinearLayout) this.findViewById(R.id.my_collect);
		mySkin = (LinearLayout) this.findViewById(R.id.my_skin);

		phone = (TextView) this.findViewById(R.id.phone);
		nickName = (TextView) this.findViewById(R.id.nick_name);
		level = (TextView) this.findViewById(R.id.level);
		credit = (TextView) this.findViewById(R.id.credit);

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData() {
		// 子标签显示
		channelTitle1.setOnClickListener(new ChannelOnClickListener());
		// Both titles share one listener type, which tells them apart by view id.
		channelTitle2.setOnClickListener(new ChannelOnClickListener());
		signIn.setOnClickListener(new OnButtonClickListenr());
		changeAccount.setOnClickListener(new OnLayoutClickListener());
		changePassword.setOnClickListener(new OnLayoutClickListener());
		changeInformation.setOnClickListener(new OnLayoutClickListener());
		creditBuy.setOnClickListener(new OnLayoutClickListener());
		myNotice.setOnClickListener(new OnLayoutClickListener());
		myPay.setOnClickListener(new OnLayoutClickListener());
		myRelevance.setOnClickListener(new OnLayoutClickListener());
		myShare.setOnClickListener(new OnLayoutClickListener());
		myCollect.setOnClickListener(new OnLayoutClickListener());
		mySkin.setOnClickListener(new OnLayoutClickListener());
		// Forwarding row touches to the gesture detector lets a swipe that starts on a row still
		// flip the page, while taps still reach the click listeners.
		changeAccount.setOnTouchListener(new OnLayoutTouchListener());
		changePassword.setOnTouchListener(new OnLayoutTouchListener());
		changeInformation.setOnTouchListener(new OnLayoutTouchListener());
		creditBuy.setOnTouchListener(new OnLayoutTouchListener());
		myNotice.setOnTouchListener(new OnLayoutTouchListener());
		myPay.setOnTouchListener(new OnLayoutTouchListener());
		myRelevance.setOnTouchListener(new OnLayoutTouchListener());
		myShare.setOnTouchListener(new OnLayoutTouchListener());
		myCollect.setOnTouchListener(new OnLayoutTouchListener());
		mySkin.setOnTouchListener(new OnLayoutTouchListener());
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_person_center_main;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(mContext, R.id.top_title, R.string.user_center);
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	/**
	 * 子标签点击事件监听
	 *
	 */
	class ChannelOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int itemId = v.getId();
			// Re-tapping the current tab returns early, so index only moves by one when the tab
			// actually changes, mirroring the fling logic.
			if (itemId == curChannel) {
				return;
			}
			if (itemId == R.id.channel_title_1) {
				index--;
				curChannel = R.id.channel_title_1;
				channelTitle1.setTextColor(getResources().getColor(
						R.color.person_blue));
				channelTitle2.setTextColor(getResources().getColor(
						R.color.black));
				xAndY = new PushAnimation(scrollView, xAndY[0], xAndY[1],
						"left", 500).start();
				personCenterBo.rightAnimation(mContext, viewFlipper);
				viewFlipper.showPrevious();
			} else if (itemId == R.id.channel_title_2) {
				index++;
				curChannel = R.id.channel_title_2;
				channelTitle1.setTextColor(getResources()
						.getColor(R.color.black));
				channelTitle2.setTextColor(getResources().getColor(
						R.color.person_blue));
				xAndY = new PushAnimation(scrollView, xAndY[0], xAndY[1],
						"right", 500).start();
				personCenterBo.leftAnimation(mContext, viewFlipper);
				viewFlipper.showNext();
			}

		}

	}

	class OnLayoutClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Stays null for the account-change branch (which uses a dialog), the pay row (which
			// sets nothing) and any unlisted id, so no activity starts for those.
			Intent intent = null;

			int id = v.getId();
			if (id == R.id.change_account) {
				AlertHelper.showConfirm(mContext, "确定要更换账号吗？",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {

								Intent intent2 = new Intent(
										PersonCenterActivity.this,
										LoginActivity.class);
								// The flag is passed to the login screen; the stored login flag is
								// then cleared and this screen is closed so back navigation does
								// not return here.
								intent2.putExtra("isPerson", true);
								startActivity(intent2);
								SharedPreferencesUtil.setValue(mContext,
										"k_is_login", "false");
								finish();
							}
						}, null);

			} else if (id == R.id.change_password) {
				intent = new Intent(mContext, ChangePasswordActivity.class);

			} else if (id == R.id.change_information) {
				intent = new Intent(mContext, ChangeUsernameActivity.class);
				// Request code 1 is what onActivityResult checks to reload the profile; it returns
				// early so the shared startActivity below is skipped.
				startActivityForResult(intent, 1);
				return;

			} else if (id == R.id.credit_buy) {
				intent = new Intent(mContext, MyLevelActivity.class);

			} else if (id == R.id.my_notice) {
				intent = new Intent(mContext, MyNoticeActivity.class);

			} else if (id == R.id.my_pay) {

			} else if (id == R.id.my_relevance) {
				intent = new Intent(mContext, MyRelevanceActivity.class);

			} else if (id == R.id.my_share) {
				intent = new Intent(mContext, SMSShareActivity.class);

			} else if (id == R.id.my_collect) {
				intent = new Intent(mContext, FavoriteActivity.class);
				// Passed so the favourites screen can show its own top bar.
				intent.putExtra("k_show_top_bar", true);

			} else if (id == R.id.my_skin) {
				intent = new Intent(mContext, SkinManagerActivity.class);

			}
			if (intent != null) {
				startActivity(intent);
			}
		}

	}

	class OnLayoutTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector.onTouchEvent(event);
		}

	}

	class OnButtonClickListenr implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.sign_in) {
				// Disabled at once so repeated taps do not send several sign-in requests;
				// SignInCallBack re-enables it on failure.
				signIn.setClickable(false);
				signIn.setBackgroundResource(R.drawable.person_center_sign_in_already);
				// Uses the id from the latest successful profile response; it is null if no
				// profile has loaded yet.
				signIn(personId);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads the profile when either the request code is 1 or the result is RESULT_OK, so a
		// cancelled return from the editor also triggers a reload.
		if (requestCode == 1 || resultCode == RESULT_OK) {
			getUerInformationsTask(username, password);
		}

	}

	class GetUserInformationCallBack implements HttpCallBack<UserInformationResp> {

		@Override
		public void call(UserInformationResp response) {
			try
			{
				// Only status "0" counts as success; any other status shows the failure toast and
				// leaves the previous values on screen.
				if (response.getStatus().equals("0")) {
					UserInformation entity = response.getUserInformation();
					phone.setText(entity.getMobile());
					nickName.setText(entity.getName());
					level.setText(entity.getScoreLevel());
					credit.setText(entity.getScore());
					personId = entity.getPersonId();
					String signType = entity.getSignType();
					// Only the exact string "true" marks the user as already signed in; null or
					// any other value enables the button.
					if ("true".equals(signType)) {
						signIn.setClickable(false);
						signIn.setText(getString(R.string.person_center_sign_in_already));
						signIn.setBackgroundResource(R.drawable.person_center_sign_in_already);

					} else{
						signIn.setClickable(true);
						signIn.setText(getString(R.string.person_center_sign_in));
						signIn.setBackgroundResource(R.drawable.person_center_sign_in);

					}
				} else {// 失败

					Toast.makeText(mContext, "获取个人信息失败", Toast.LENGTH_SHORT).show();
				}
			}catch (Exception e){
				Toast.makeText(mContext, "获取个人信息失败", Toast.LENGTH_SHORT).show();
				Log.e("Exception" + e);
			}

		}
	}

	class SignInCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			try {
				// On success the profile is fetched again so the level and score shown pick up the
				// change from signing in.
				if (response.getStatus().equals("0")) {
					signIn.setClickable(false);
					signIn.setText(getString(R.string.person_center_sign_in_already));
					signIn.setBackgroundResource(R.drawable.person_center_sign_in_already);
					Toast.makeText(mContext, "签到成功", Toast.LENGTH_SHORT).show();
					getUerInformationsTask(username, password);
				} else {
					// Restores the clickable button that the click handler disabled, so the user
					// can retry.
					signIn.setClickable(true);
					signIn.setText(getString(R.string.person_center_sign_in));
					signIn.setBackgroundResource(R.drawable.person_center_sign_in);
					Toast.makeText(mContext, "签到失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Log.e("Exception" + e);
				// Any exception is handled like a failed status, so the button is never left
				// disabled after an error.
				signIn.setClickable(true);
				signIn.setText(getString(R.string.person_center_sign_in));
				signIn.setBackgroundResource(R.drawable.person_center_sign_in);
				Toast.makeText(mContext, "签到失败", Toast.LENGTH_SHORT).show();
			}
		}

	}

}
