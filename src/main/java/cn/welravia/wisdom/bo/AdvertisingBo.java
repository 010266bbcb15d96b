/*
 * Shows server-supplied announcements in a ViewFlipper placed inside the screen's advertising
 * layout, rotating one text line every few seconds. loadData starts an AdvertisingTask only when
 * no request is running and no load has succeeded yet. The task reports back through call, which
 * clears the in-flight flag and, on success, rebuilds the flipper's children. Each line is a
 * clickable span that opens the linked app or page through AppMgrUtils. The area stays hidden from
 * the start of a request until a successful response with at least one entry.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.welravia.base.BaseBo;
import cn.welravia.http.HttpCallBack;
import cn.welravia.skin.SkinManager;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.Advertising;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.resp.AdvertisingResp;
import cn.welravia.wisdom.task.AdvertisingTask;
import cn.welravia.wisdom.utils.AppMgrUtils;

import java.util.List;

/**
 * 公告列表数据操作类
 * 
 * 
 */
public class AdvertisingBo extends BaseBo implements HttpCallBack<AdvertisingResp> {

	private ViewFlipper mFlipper;

	/**
	 * Once true, later loadData calls do nothing, so ads are fetched again only after
	 * setLoadSuccess resets it.
	 */
	private boolean loadSuccess;// 是否加载成功

	/**
	 * Prevents overlapping requests; call clears it whatever the response.
	 */
	private boolean httpRequesting;// 是否正在请求网络

	private LinearLayout mAdLayout;

	LayoutInflater mInflater;

	public AdvertisingBo(Activity activity) {
		super(activity);
		init();
	}

	private void init() {
		mAdLayout = (LinearLayout) findViewById(R.id.advertising);
		mInflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The constructor runs init, so the flipper and layout are assigned before any other
		// method can use them.
		mFlipper = new ViewFlipper(mActivity);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		mFlipper.setLayoutParams(params);
		
		mFlipper.setAutoStart(true);
		// The interval is in milliseconds: 3000 shows each line for 3 seconds before the push-up
		// animation.
		mFlipper.setFlipInterval(3000);
		mFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.push_up_in));
		mFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.push_up_out));

		mAdLayout.addView(mFlipper);
	}

	/**
	 * 获取广告区域焦点
	 */
	public void requestFocus() {
		mAdLayout.setFocusable(true);
		mAdLayout.setFocusableInTouchMode(true);
		mAdLayout.requestFocus();
	}

	public void setLoadSuccess(boolean load) {
		loadSuccess = load;
	}
	
	public void onSkin() {
		if(mFlipper != null) {
			Drawable flipperDrawable = SkinManager.getDrawable(mActivity, R.drawable.advertising_bg);
			mFlipper.setBackgroundDrawable(flipperDrawable);
		}
	}

	public void removeAllData() {
		mFlipper.removeAllViews();
	}

	private void setVisibility(int p) {
		mAdLayout.setVisibility(p);
	}

	/**
	 * 加载数据，如果尚未加载成功，向服务器请求数据，Callback中再填充到View中
	 */
	public void loadData() {
		// A second call while a request is in flight is ignored.
		if (httpRequesting) {
			return;
		}

		if (!loadSuccess) {
			// Hidden until call decides whether there is anything to show.
			setVisibility(View.GONE);
			httpRequesting = true;
			AdvertisingTask task = new AdvertisingTask(this, this.mActivity);
			task.execute();
		}

	}

	@Override
	public void call(AdvertisingResp response) {
		// Cleared first so a failed response still allows a retry; in that case loadSuccess stays
		// false and the area stays hidden.
		httpRequesting = false;
		if (response.isSuccess()) {
			setLoadSuccess(true);
			List<Advertising> advs = response.getAdvs();
			if (advs != null && !advs.isEmpty()) {
				// Drops earlier lines so a repeated success does not add duplicates.
				removeAllData();
				// 填充数据
				fillData(advs);
				setVisibility(View.VISIBLE);
			} else {
				// 整个区域隐藏
				setVisibility(View.GONE);
			}
		}
	}

	private void fillData(List<Advertising> advs) {

		// The final loop variable lets each click handler capture its own advertisement.
		for (final Advertising advertising : advs) {
			TextView textView = (TextView) mInflater.inflate(R.layout.advertising_row, null);
			SpannableString officalSpan = new SpannableString(advertising.getContent());
			// The span runs from 0 to the content length, so the whole line is clickable.
			officalSpan.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					// Copies the ad's app link, class, package, title, type and web link into the
					// menu entity that AppMgrUtils.launchAPP consumes.
					SubMenuItemEntity subMenuItemEntity = new SubMenuItemEntity();
					subMenuItemEntity.setUrl_android(advertising.getApp_link());
					subMenuItemEntity.setCls(advertising.getCls());
					subMenuItemEntity.setPkg(advertising.getPkg());
					subMenuItemEntity.setItem_name(advertising.getOfficial_title());
					subMenuItemEntity.setItem_type(advertising.getItem_type());
					subMenuItemEntity.setUrl_wap(advertising.getOfficial_link());
					AppMgrUtils.launchAPP(mActivity, subMenuItemEntity, false);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					// Drawn white and without underline, replacing the default link style.
					ds.setColor(Color.WHITE);
					ds.setUnderlineText(false);
				}
			}, 0, advertising.getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			textView.setText(officalSpan);
			// Without a LinkMovementMethod, the TextView would not pass touches to the
			// ClickableSpan.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			mFlipper.addView(textView);
		}
	}

}
