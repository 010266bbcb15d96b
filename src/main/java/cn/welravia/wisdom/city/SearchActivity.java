/*
 * Shows a keyword box above a container that holds one embedded child activity at a time. By
 * default that is the SearchPattern suggestion page; after a search it is KeyWordListActivity with
 * the results. A search saves the keyword in SharedPreferences under "key_word" before the result
 * page starts. Clearing the box swaps the suggestions back in.
 */
package cn.welravia.wisdom.city;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;

/**
 * 搜索
 * 
 * 
 */
public class SearchActivity extends WisdomGroupActivity implements TextWatcher {

	private EditText mKeyword;
	private View mSearch;
	/**
	 * Holds the decor view of the embedded page now shown; each caller clears it before adding a
	 * new one.
	 */
	private ViewGroup mContainer;

	@Override
	protected void initComponents() {
		mSearch = findViewById(R.id.btn_search);
		mSearch.setOnClickListener(new OnSearch());
		mKeyword = (EditText) findViewById(R.id.search_keyword);
		mKeyword.addTextChangedListener(this);
		mContainer = (ViewGroup) findViewById(R.id.search_container);
	}

	@Override
	protected void initData() {
		loadKeyword();
	}

	private void loadKeyword() {
		// Starts SearchPattern under the id "keywords" through the LocalActivityManager. The
		// CLEAR_TOP and SINGLE_TOP flags let it reuse an existing instance, and its window's decor
		// view is added to the container.
		mContainer.addView(getLocalActivityManager().startActivity(
				"keywords",
				new Intent(this, SearchPattern.class).setFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP)).getDecorView());
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_search;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	class OnSearch implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mKeyword.getWindowToken(), 0);

			// This value is not trimmed before the empty check.
			String keyWord = mKeyword.getText().toString();

			if (StringUtil.isEmpty(keyWord)) {
				Animation shake = AnimationUtils.loadAnimation(
						SearchActivity.this, R.anim.shake);
				CommonUtils.showErrorByEditText(mKeyword, "请输入搜索内容", shake);
			} else {
				// Removes the suggestion page so that only the result view stays in the container.
				mContainer.removeAllViews();

				Intent intent = new Intent(SearchActivity.this,
						KeyWordListActivity.class);

				// 保存查询关键字
				SharedPreferencesUtil.setValue(mContext, "key_word", keyWord);

				mContainer
						.addView(getLocalActivityManager()
								.startActivity(
										"keyWorkListActivity",
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
												| Intent.FLAG_ACTIVITY_SINGLE_TOP))
								.getDecorView());
			}
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence content, int start, int before,
			int count) {
		// Runs on every edit but acts only when the box becomes empty, for example when the last
		// character is deleted, and then puts the suggestion page back.
		if (StringUtil.isEmpty(content.toString())) {
			mContainer.removeAllViews();
			loadKeyword();
		}
	}

}
