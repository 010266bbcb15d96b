/*
 * Shows two channels in a ViewFlipper, the credit rule page and the credit purchase page, which
 * the user switches by tapping a title or by a horizontal fling. Title clicks and flings both
 * update the same state: curChannel, index (0 for the first channel, 1 for the second) and xAndY,
 * the indicator position that each PushAnimation starts from and then replaces. Touches on both
 * the activity and the WebView go to one GestureDetector, so a swipe over the web content can
 * still switch channels.
 */
package cn.welravia.wisdom.city;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.welravia.animation.PushAnimation;
import cn.welravia.tools.AppHelper;
import cn.welravia.wisdom.bo.PersonCenterBo;
import cn.welravia.wisdom.utils.TopUtil;

public class MyLevelActivity extends WisdomActivity
{
	private int curChannel;
	private PersonCenterBo personCenterBo;
	private WebView webView;
	
	private ViewFlipper viewFlipper = null;
	private GestureDetector gestureDetector = null;
	private TextView channelTitle1 = null;
	private TextView channelTitle2 = null;
	private ImageView scrollView = null;
	/**
	 * Last position of the sliding indicator; each PushAnimation starts here and its returned
	 * array becomes the start point for the next move.
	 */
	private float[] xAndY = { 0, 0 };
	/**
	 * Current channel position, 0 or 1; onFling checks it to avoid moving past either end.
	 */
	private int index = 0;

	@Override
	protected int getMainContentViewId()
	{
		return R.layout.act_person_center_credit_main;
	}

	@Override
	protected Class<?> getResouceClass()
	{
		return R.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		personCenterBo = new PersonCenterBo();
		// 手势
		gestureDetector = new GestureDetector(new FlipperGestureDetector());
		// Starts on the first title, matching index 0.
		curChannel = R.id.channel_title_1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void initComponents()
	{
		viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		channelTitle1 = (TextView) findViewById(R.id.channel_title_1); // 选项
		channelTitle2 = (TextView) findViewById(R.id.channel_title_2);
		scrollView = (ImageView) findViewById(R.id.scroll_view);
		// Half the screen width, so the indicator sits under one of the two titles.
		int width = AppHelper.getScreenWidth(mContext) / 2;
		scrollView.setMinimumWidth(width);

		webView = (WebView) findViewById(R.id.credit_web_view);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initData()
	{
		channelTitle1.setOnClickListener(new ChannelOnClickListener());
		channelTitle2.setOnClickListener(new ChannelOnClickListener());
		
		channelTitle1.setText(getString(R.string.person_center_rule));
		channelTitle2.setText(getString(R.string.person_center_credit_buy));

		// Zoom, JavaScript, script-opened windows and plugins are enabled on the WebView's
		// settings.
		webView.getSettings().setSupportZoom(true); 
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginsEnabled(true);

		webView.setOnTouchListener(new OnLayoutTouchListener());
	}

	@Override
	protected void setCustomTitleTop()
	{
		TopUtil.updateTitle(mContext, R.id.top_title, R.string.user_center);
	}

	class OnLayoutTouchListener implements View.OnTouchListener
	{

		@Override
		public boolean onTouch(View view, MotionEvent event)
		{// 返回true时，webview不响应滑动事件，因此，关于跳转的滑动事件写在webview的父控件上。
			return gestureDetector.onTouchEvent(event);
		}

	}

	class ChannelOnClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			int id = v.getId();
			// Tapping the active title returns at once, so a click can only switch to the other
			// channel and index stays 0 or 1.
			if (id == curChannel)
			{
				return;
			}
			if (id == R.id.channel_title_1)
			{
				index--;
				curChannel = R.id.channel_title_1;
				channelTitle1.setTextColor(getResources().getColor(R.color.person_blue));
				channelTitle2.setTextColor(getResources().getColor(R.color.black));
				// The indicator slides left from its saved position, and the flipper's animations
				// are set through personCenterBo before showPrevious so this change uses them.
				xAndY = new PushAnimation(scrollView, xAndY[0], xAndY[1], "left", 500).start();
				personCenterBo.rightAnimation(mContext, viewFlipper);
				viewFlipper.showPrevious();
			}
			else if (id == R.id.channel_title_2)
			{
				index += 1;
				curChannel = R.id.channel_title_2;
				channelTitle1.setTextColor(getResources().getColor(R.color.black));
				channelTitle2.setTextColor(getResources().getColor(R.color.person_blue));
				xAndY = new PushAnimation(scrollView, xAndY[0], xAndY[1], "right", 500).start();
				personCenterBo.leftAnimation(mContext, viewFlipper);
				viewFlipper.showNext();
			}
		}
	}

	class FlipperGestureDetector extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			// 水平滑动距离超过50时切换频道
			if (e2.getX() - e1.getX() > 50)
			{
				// A rightward drag, such as e1 at x 100 and e2 at x 200 (difference 100, more than
				// 50), goes back a channel, but not when already at index 0.
				if (index == 0)
					return false;
				index--;
				curChannel = R.id.channel_title_1;
				channelTitle1.setTextColor(getResources().getColor(R.color.person_blue));
				channelTitle2.setTextColor(getResources().getColor(R.color.black));
				xAndY = new PushAnimation(scrollView, xAndY[0], xAndY[1], "left", 500).start();
				personCenterBo.rightAnimation(mContext, viewFlipper);
				viewFlipper.showPrevious();
				return true;
			}
			else if (e2.getX() - e1.getX() < -50)
			{
				// A leftward drag, such as e1 at x 300 and e2 at x 200 (difference -100), moves
				// forward, but not when already at index 1.
				if (index == 1)
					return false;
				index += 1;
				curChannel = R.id.channel_title_2;

				channelTitle2.setTextColor(getResources().getColor(R.color.person_blue));
				channelTitle1.setTextColor(getResources().getColor(R.color.black));
				xAndY = new PushAnimation(scrollView, xAndY[0], xAndY[1], "right", 500).start();
				personCenterBo.leftAnimation(mContext, viewFlipper);
				viewFlipper.showNext();
				return true;
			}
			// Drags of 50 pixels or less in either direction are not handled.
			return false;
		}
	}
}
