/*
 * Shows the About screen: app version, text that varies by city code, a tappable support email
 * link and the system requirement line. A long press on the top bar opens a number-entry dialog
 * that shows a shared progress dialog, and the call callback later reports the result and
 * dismisses it. getAppVersion reads the package info once: it stores the version name in the
 * static mAppVersion as a side effect and returns the name mapped from the target SDK level.
 * initComponents depends on that order, because it prints mAppVersion only after getAppVersion has
 * filled it.
 */
package cn.welravia.wisdom.city;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.base.ICallBack;
import cn.welravia.tools.AlertHelper;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.datamgr.MenuMgr;

/**
 * <p>
 * 模块：关于
 * </p>
 * <p>
 * 做用：显示关于版本等信息。
 * </p>
 */
public class FfcsAbout extends WisdomActivity implements ICallBack {

	/**
	 * Static and written by every getAppVersion call; stays null if versionName is null.
	 */
	public static String mAppVersion;

	TextView email = null;
	TextView about = null;
	TextView appname = null;
	TextView cqweb = null;
	TextView cq_zc = null;
	TextView cq_weibo = null;
	/**
	 * Created lazily by the long-click handler and reused by the confirm button and the callback.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void initComponents() {
		// An empty result means versionName was null, so the version row is left unset rather than
		// showing "null".
		String version = getAppVersion(this);
		if (!version.equals("")) {
			((TextView) findViewById(R.id.version))
					.setText(getString(R.string.about_version) + mAppVersion);
		}

		about = (TextView) findViewById(R.id.about);
		appname = (TextView) findViewById(R.id.app_name);
		cqweb = (TextView) findViewById(R.id.copyright);
		cq_zc = (TextView) findViewById(R.id.technology_support);
		cq_weibo = (TextView) findViewById(R.id.cq_weibo);
		MenuMgr menumgr = MenuMgr.getInstance();
		String CityCode = menumgr.getCityCode(this);
		System.out.println("citycode=" + CityCode);
		// The bounds are exclusive, so codes 5001 to 5099 use the cq_ strings and show the weibo
		// row; 5000, 5100 and others only change the app name. A non-numeric code makes parseInt
		// throw NumberFormatException.
		if (5000 < Integer.parseInt(CityCode)
				&& 5100 > Integer.parseInt(CityCode)) {
			about.setText(R.string.cq_about_us_content);
			cqweb.setText(R.string.about_cq_copyright_site);
			cq_zc.setText(R.string.about_cq_technology_support_site);
			cq_weibo.setVisibility(View.VISIBLE);
		} else {
			appname.setText(R.string.icity_appname);
		}

		email = (TextView) findViewById(R.id.technology_support_email);
		email.setTextColor(Color.BLUE);
		email.setText(Html.fromHtml("<u>support@mail.example</u>"));
		email.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					Intent i = new Intent(Intent.ACTION_SEND);
					// 调用系统的邮件系统
					// 设置邮件格式
					i.setType("message/rfc822");
					// 收件人地址
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
					// 抄送地址
					i.putExtra(Intent.EXTRA_CC, "");
					// 邮件标题
					i.putExtra(Intent.EXTRA_SUBJECT, "");
					// 邮件内容
					i.putExtra(Intent.EXTRA_TEXT, "");
					// The chooser lists only apps that accept the message/rfc822 type.
					startActivity(Intent.createChooser(i, "请选择邮件发送软件"));

				} catch (Exception e) {
					// If no activity can handle the intent, startActivity throws, and the toast
					// then tells the user there is no mail app.
					e.printStackTrace();
					Toast.makeText(FfcsAbout.this, "你手机上没有邮件程序", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		String osRequireFmt = getResources().getString(
				R.string.about_os_requirement);
		// version is the mapped system version name, so a target SDK of 8 gives "2.2". It is an
		// empty string when versionName is null.
		String osRequire = String.format(osRequireFmt, version);

		((TextView) findViewById(R.id.os_require)).setText(osRequire);

		// 管理渠道
		View view = findViewById(R.id.top);
		view.setOnLongClickListener(new ChannelClickListener());

	}

	/**
	 * 记录应用版本名称，并返回目标系统版本名称；版本名称为空时返回空串
	 */
	public static String getAppVersion(Context context) {
		// The default of 7 maps to "2.1", which is what a failed package lookup returns.
		int version = 7;
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			String versionName = pi.versionName;
			version = pi.applicationInfo.targetSdkVersion;
			mAppVersion = versionName;
			if (versionName == null) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionWrapper(version);
	}

	/**
	 * Maps API levels 3 to 14 to their release names, for example 11 to "3.0". Any level outside
	 * that range, such as 21, falls to the default "2.1".
	 */
	private static String versionWrapper(int version) {
		String versionName;
		switch (version) {
		case 3:
			versionName = "1.5";
			break;
		case 4:
			versionName = "1.6";
			break;
		case 5:
			versionName = "2.0";
			break;
		case 6:
			versionName = "2.0.1";
			break;
		case 7:
			versionName = "2.1";
			break;
		case 8:
			versionName = "2.2";
			break;
		case 9:
			versionName = "2.3";
			break;
		case 10:
			versionName = "2.3.3";
			break;
		case 11:
			versionName = "3.0";
			break;
		case 12:
			versionName = "3.1";
			break;
		case 13:
			versionName = "3.2";
			break;
		case 14:
			versionName = "4.0";
			break;
		default:
			versionName = "2.1";
			break;
		}
		return versionName;
	}

	/**
	 * Not the framework's onCreateDialog(int), so it is called only from the long-click handler.
	 * Each call builds a fresh dialog.
	 */
	protected Dialog onCreateDialog() {
		final EditText input = new EditText(this);
		// A 200-pixel-wide input that fills the dialog's height.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.FILL_PARENT);
		input.setLayoutParams(params);

		return new AlertDialog.Builder(this).setTitle("请输入编号").setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String assistantNum = input.getText().toString();
						// A non-empty number only shows the progress dialog from here; the
						// callback is what dismisses it.
						if (!StringUtil.isEmpty(assistantNum)) {
							progressDialog.setTitle("正在激活，请稍候...");
							progressDialog.show();
						} else {
							Toast.makeText(getApplicationContext(), "编号不能为空",
									Toast.LENGTH_SHORT).show();
						}
					}
				}).setNegativeButton("取消", null).create();
	}

	class ChannelClickListener implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(View v) {
			onCreateDialog().show();
			// The progress dialog is created here, after the dialog is shown but before the user
			// can press confirm, so it exists by then.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(FfcsAbout.this);
			}
			// Returning true consumes the long press, so no click is delivered afterwards.
			return true;
		}
	}

	/**
	 * 获取应用版本名称
	 */
	public static String getAppVersionName(Context context) {
		// Returns "" only if the lookup throws; a null versionName is returned as null.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionName;
	}

	@Override
	public void call(String identify, Object... args) {
		// Other identifiers are ignored. For this one, args[0] is an Integer status where -1 means
		// failure, and otherwise args[1] holds the message to show.
		if ("MSG_CHANNEL_REGISTER".equals(identify)) {
			int status = (Integer) args[0];
			if (status == -1) {
				AlertHelper.showMessage(this, "注册失败，请重试");
			} else {
				AlertHelper.showMessage(this, (String) args[1]);
			}
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected int getMainContentViewId() {

		return R.layout.act_ffcs_about;
	}

	@Override
	protected Class<?> getResouceClass() {

		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		setTopTitle(R.string.about);

	}

}
