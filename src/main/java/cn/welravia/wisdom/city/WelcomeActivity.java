package cn.welravia.wisdom.city;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.bo.MenuBo;
import cn.welravia.wisdom.resp.MenuResp;
import cn.welravia.wisdom.task.MenuCompleteTask;
import cn.welravia.wisdom.utils.MenuUtil;
import cn.welravia.wisdom.utils.SplashUtil;

/**
 * 启动页：显示闪屏。第一次使用（没有保存的城市菜单）进入省份选择；
 * 以后启动先更新当前城市的菜单，再进入首页，更新失败时用本地菜单。
 */
public class WelcomeActivity extends WisdomActivity {

	private ImageView mSplash;

	/**
	 * 菜单加载提示
	 */
	private TextView mTip;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_welcome;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		mSplash = (ImageView) findViewById(R.id.splash_image);
		mTip = (TextView) findViewById(R.id.tip_text);
		SplashUtil.setSplashImage(this, mSplash);
	}

	@Override
	protected void initData() {
		// A missing city menu is taken to mean first use.
		if (MenuUtil.getCityMenu(this) == null) {
			// 第一次使用：选择城市，未看过引导页的先看引导页（盖在城市选择之上）
			startActivity(new Intent(this, ProvinceListFirstActivity.class));
			if (!SharedPreferencesUtil.getBoolean(this, "k_first_install_newbie_guid", false)) {
				// Started after the province list, so the guide sits on top and is seen first.
				startActivity(new Intent(this, NewbieGuidActivity.class).putExtra("k_newguid_for_newuser", true));
			}
			// Finished so that back never returns to the splash page.
			finish();
		} else {
			refreshMenu();
		}
	}

	@Override
	protected void setCustomTitleTop() {
	}

	/**
	 * 更新当前城市的菜单，完成后进入首页
	 */
	private void refreshMenu() {
		MenuBo menuBo = new MenuBo(this, new HttpCallBack<MenuResp>() {
			@Override
			public void call(MenuResp response) {
				// Goes on whenever a menu exists, even if this refresh failed.
				if (response.isSuccess() || MenuUtil.getCityMenu(mContext) != null) {
					// 更新失败时沿用本地保存的菜单
					startActivity(new Intent(mContext, PlatFormPageIndexActivity.class));
					finish();
				} else {
					// With no menu at all the page stays open showing the error, and nothing
					// retries.
					mTip.setText(R.string.network_error);
					Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_LONG).show();
				}
			}
		});
		menuBo.startGetMenu(new MenuCompleteTask.MenuProgress() {
			@Override
			public void progress(String progressDesc) {
				mTip.setText(progressDesc);
			}
		}, MenuUtil.getCityCode(this));
	}
}
