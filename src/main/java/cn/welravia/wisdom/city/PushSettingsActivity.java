/*
 * Settings screen for push notifications with four on/off rows (push, sound, vibration, time
 * interval) and a frequency row. For each toggle, initData copies the flag stored in PushUtil into
 * the enabled state of its ImageView. A tap on the row writes the opposite value and mirrors it on
 * the button. The frequency row opens a single-choice dialog whose selection sets the frequency
 * field. OK saves that value in milliseconds and calls PushManager.startPush with
 * NotificationReceiver.
 */
package cn.welravia.wisdom.city;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.push.PushManager;
import cn.welravia.push.PushUtil;
import cn.welravia.wisdom.receiver.NotificationReceiver;
import cn.welravia.wisdom.utils.TopUtil;

public class PushSettingsActivity extends WisdomActivity {
	// 推送开关
	private ImageView mPushBtn;
	// 声音开关
	private ImageView mNotifySoundBtn;
	// 震动开关
	private ImageView mNotifyVibrateBtn;
	// 推送时间段开关
	private ImageView mPushTimeIntervalBtn;

	// 推送开关
	private LinearLayout mPushLayout;
	// 声音开关
	private LinearLayout mNotifySoundLayout;
	// 震动开关
	private LinearLayout mNotifyVibrateLayout;
	// 推送时间段开关
	private LinearLayout mPushTimeIntervalLayout;
	// 推送频率
	private LinearLayout mPushFrequencyLayout;
	/**
	 * Changes only when an item is picked in the frequency dialog; initData does not fill it from
	 * the saved frequency.
	 */
	private TextView mPushFrequencyText;
	/**
	 * This value is in minutes. It is set from the preselected item when the dialog opens, and
	 * that value is saved if OK is pressed without picking an item.
	 */
	private int frequency;
	/**
	 * Static, so it is shared by every instance. It is loaded at the end of initData and is only
	 * read after a null check in the item listener.
	 */
	private static CharSequence[] frequecyArray;

	@Override
	protected void initComponents() {
		mPushBtn = (ImageView) findViewById(R.id.notification_resident_btn);
		mNotifySoundBtn = (ImageView) findViewById(R.id.notification_sound_btn);
		mNotifyVibrateBtn = (ImageView) findViewById(R.id.notification_shake_btn);
		mPushTimeIntervalBtn = (ImageView) findViewById(R.id.notification_timeinterval_btn);

		mPushLayout = (LinearLayout) findViewById(R.id.notification_resident_switch);
		mNotifySoundLayout = (LinearLayout) findViewById(R.id.notification_sound);
		mNotifyVibrateLayout = (LinearLayout) findViewById(R.id.notification_shake);
		mPushTimeIntervalLayout = (LinearLayout) findViewById(R.id.notification_timeinterval);
		mPushFrequencyLayout = (LinearLayout) findViewById(R.id.notification_frequency);
		mPushFrequencyText = (TextView) findViewById(R.id.notification_frequency_text);
	}

	@Override
	protected void initData() {
		// 初始化推送时间段
		initPushTimeinterval();
		// 初始化推送开关
		initPushSetting();
		// 初始化声音开关
		initNotifySoundSetting();
		// 初始化震动开关
		initNotifyVibrateSetting();
		setClickListener();
		frequecyArray = getResources().getStringArray(R.array.push_frequecy_array);
	}

	/**
	 * 初始化推送时间段
	 */
	private void initPushTimeinterval() {
		// The button's enabled state serves as its on/off display; the same pattern is used for
		// the other three toggles.
		boolean timeinterval = PushUtil.getPushTimeinterval(mContext);
		if (timeinterval) {
			mPushTimeIntervalBtn.setEnabled(true);
		} else {
			mPushTimeIntervalBtn.setEnabled(false);
		}
	}

	/**
	 * 初始化推送设置
	 */
	private void initPushSetting() {
		boolean isResident = PushUtil.getPushEnabled(mContext);
		if (isResident) {
			mPushBtn.setEnabled(true);
		} else {
			mPushBtn.setEnabled(false);
		}
	}

	/**
	 * 初始化声音设置
	 */
	private void initNotifySoundSetting() {
		boolean isSound = PushUtil.getPushSoundEnabled(mContext);
		if (isSound) {
			mNotifySoundBtn.setEnabled(true);
		} else {
			mNotifySoundBtn.setEnabled(false);
		}
	}

	/**
	 * 初始化震动设置
	 */
	private void initNotifyVibrateSetting() {
		boolean isVibrate = PushUtil.getPushVibrateEnabled(mContext);
		if (isVibrate) {
			mNotifyVibrateBtn.setEnabled(true);
		} else {
			mNotifyVibrateBtn.setEnabled(false);
		}
	}

	/**
	 * 改变推送时间段设置
	 */
	private void changePushTimeinterval() {
		// Each change method reads the stored flag, saves its opposite and sets the button to
		// match. Only turning the time interval on shows a toast.
		boolean timeinterval = PushUtil.getPushTimeinterval(mContext);
		if (timeinterval) {
			mPushTimeIntervalBtn.setEnabled(false);
			PushUtil.setPushTimeinterval(mContext, false);
		} else {
			mPushTimeIntervalBtn.setEnabled(true);
			PushUtil.setPushTimeinterval(mContext, true);
			Toast.makeText(mContext, R.string.notification_settings_timeinterval, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 改变推送设置
	 */
	private void changePushSetting() {
		boolean isResident = PushUtil.getPushEnabled(mContext);
		if (isResident) {
			mPushBtn.setEnabled(false);
			PushUtil.setPushEnabled(mContext, false);
		} else {
			mPushBtn.setEnabled(true);
			PushUtil.setPushEnabled(mContext, true);
		}
	}

	/**
	 * 改变声音设置
	 */
	private void changeNotifySoundSetting() {
		boolean isSound = PushUtil.getPushSoundEnabled(mContext);
		if (isSound) {
			mNotifySoundBtn.setEnabled(false);
			PushUtil.setPushSoundEnabled(mContext, false);
		} else {
			mNotifySoundBtn.setEnabled(true);
			PushUtil.setPushSoundEnabled(mContext, true);
		}
	}

	/**
	 * 改变震动设置
	 */
	private void changeNotifyVibrateSetting() {
		boolean isVibrate = PushUtil.getPushVibrateEnabled(mContext);
		if (isVibrate) {
			mNotifyVibrateBtn.setEnabled(false);
			PushUtil.setPushVibrateEnabled(mContext, false);
		} else {
			mNotifyVibrateBtn.setEnabled(true);
			PushUtil.setPushVibrateEnabled(mContext, true);
		}
	}

	/**
	 * 设置监听
	 */
	private void setClickListener() {
		mPushLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePushSetting();
			}
		});
		mNotifySoundLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeNotifySoundSetting();
			}
		});
		mNotifyVibrateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeNotifyVibrateSetting();
			}
		});
		mPushTimeIntervalLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePushTimeinterval();
			}
		});

		mPushFrequencyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 由保存的频率换算出选中项：5分钟为第0项，其余按10分钟一档
				Long frequencyL = PushUtil.getPushFrequency(mContext);
				// With no saved frequency, item 0 is preselected and frequency starts at 5
				// minutes.
				if (frequencyL == null) {
					frequencyL = 0L;
					// 第0项对应5分钟
					frequency = 5;
				} else {
					// 未选新项时按确定保留原频率
					frequency = (int) (frequencyL / 60000L);
					// Worked cases: 300000 ms sets frequency to 5 and gives 300000/300000-1 = item
					// 0. 1200000 ms sets frequency to 20 and gives 1200000/600000 = item 2.
					if (frequencyL == 300000L) {
						frequencyL = frequencyL / 300000L - 1;
					} else {
						frequencyL = frequencyL / 600000L;
					}
				}
				
				AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(R.string.notification_settings_frequency_switch)
						.setSingleChoiceItems(R.array.push_frequecy_array, frequencyL.intValue(), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// This is the inverse of the mapping above: item 0 is 5 minutes
								// and item n is n*10 minutes, for example item 3 is 30 minutes.
								if(which == 0){
									frequency = (which+1) * 5;
								}else{
									frequency = which * 10;
								}
								if (frequecyArray != null) {
									mPushFrequencyText.setText(frequecyArray[which]);
								}

							}
						}).setPositiveButton(R.string.exit_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
								// Converts minutes to milliseconds in int arithmetic before
								// widening to long. For example, 30 minutes becomes 1800000.
								Long pushFrequency =(long) (frequency * 60 * 1000);
								PushUtil.setPushFrequency(mContext, pushFrequency);
								PushManager.startPush(mContext, NotificationReceiver.class);
							}
						}).setNegativeButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Cancel saves nothing, but frequency and the label text keep
								// whatever an item click already set.
								if (dialog != null) {
									dialog.dismiss();
								}
							}
						}).create();
				dialog.show();

			}
		});
	}

	

	@Override
	protected int getMainContentViewId() {
		// 获取主容器
		return R.layout.act_notification_setting;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(mContext, R.id.top_title, R.string.notification_settings);
	}

}
