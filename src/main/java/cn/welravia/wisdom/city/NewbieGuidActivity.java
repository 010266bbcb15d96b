/*
 * Runs a paged introduction screen: a ScrollLayout holds the pages and a row of dots marks the
 * current page by disabling its dot. initComponents disables the first dot and registers this
 * activity for page changes, and OnViewChange then moves the disabled state to the new page's dot.
 * The screen is left only by tapping the start image, since back presses are swallowed.
 */
package cn.welravia.wisdom.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welravia.widget.OnViewChangeListener;
import cn.welravia.widget.ScrollLayout;

public class NewbieGuidActivity extends WisdomActivity implements
		OnViewChangeListener {

	private ScrollLayout mScrollLayout;
	private LinearLayout mPointLayout;
	private ImageView mStartView;
	private int count;
	private int mCurrentId;

	@Override
	protected void initComponents() {
		mPointLayout = (LinearLayout) findViewById(R.id.llayout);
		mScrollLayout = (ScrollLayout) findViewById(R.id.scroll_layout);
		mStartView = (ImageView) findViewById(R.id.newbie_guid_5);
		mScrollLayout.setOnViewChangeListener(this);

		// 点击进入时执行的动作按钮
		mStartView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getIntent().getBooleanExtra("k_newguid_for_newuser", false);
				finish();
			}
		});
		// count is the number of pages and bounds the positions accepted in OnViewChange; the dot
		// row needs at least as many children.
		count = mScrollLayout.getChildCount();
		mCurrentId = 0;
		View view = mPointLayout.getChildAt(mCurrentId);
		view.setEnabled(false);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setCustomTitleTop() {
		// No title update on this screen.
		return;
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_newbie_guid;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	public void OnViewChange(int position) {
		// Out-of-range or unchanged positions are ignored; for example, with 5 pages a position of
		// 5 is dropped.
		if (position < 0 || position > count - 1 || mCurrentId == position) {
			return;
		}
		// The old dot is re-enabled before the new one is disabled, so only one dot is disabled at
		// a time.
		mPointLayout.getChildAt(mCurrentId).setEnabled(true);
		mCurrentId = position;
		mPointLayout.getChildAt(mCurrentId).setEnabled(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Empty body, so the back key does nothing here.
	 */
	@Override
	public void onBackPressed() {

	}
}
