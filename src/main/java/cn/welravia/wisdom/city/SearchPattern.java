/*
 * Runs as a child page inside an ActivityGroup and shows a fixed set of TextViews from its layout
 * as keyword suggestions. On each resume it starts SearchKeyWordTask, whose callback fills those
 * TextViews from the returned list. Tapping a suggestion writes it into the parent's search box
 * and saves it under "key_word". It then replaces the parent's container content with
 * KeyWordListActivity. It looks up views in the parent's window, so it only works when a host
 * supplies search_keyword and search_container.
 */
package cn.welravia.wisdom.city;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.entity.CommonEntity;
import cn.welravia.wisdom.entity.KeyWord;
import cn.welravia.wisdom.resp.SearchKeyWordResp;
import cn.welravia.wisdom.task.SearchKeyWordTask;

import java.util.List;

/**
 * 搜索web关键字组织页面
 * 
 */
public class SearchPattern extends WisdomActivity implements
		android.view.View.OnClickListener {

	/**
	 * Every child of this layout is cast to TextView in onClick and init, so it may hold only
	 * TextViews.
	 */
	private ViewGroup keywordsContainer;
	private ViewGroup container;
	private EditText mKeyword;

	@Override
	protected void onResume() {
		super.onResume();
		// The suggestions are fetched again every time this page resumes, not only when it is
		// first created.
		loadKeyWord();
	}

	@Override
	protected void initComponents() {
		// getParent() is cast to ActivityGroup, and the box and container are looked up in the
		// parent's views rather than in this page's own layout.
		ActivityGroup activityGroup = (ActivityGroup) getParent();
		mKeyword = (EditText) activityGroup.findViewById(R.id.search_keyword);
		keywordsContainer = (ViewGroup) findViewById(R.id.keyword_container);
		container = (ViewGroup) activityGroup
				.findViewById(R.id.search_container);
		int count = keywordsContainer.getChildCount();
		for (int i = 0; i < count; ++i) {
			// One listener covers all slots, so a tap is handled by reading the tapped view's
			// text.
			keywordsContainer.getChildAt(i).setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		String keyword = ((TextView) v).getText().toString();
		ActivityGroup activityGroup = (ActivityGroup) getParent();
		mKeyword.setText(keyword);
		// Moves the caret to the end of the inserted keyword.
		mKeyword.setSelection(keyword.length());
		// Clearing the parent container also removes this page's own view before the result view
		// is added.
		container.removeAllViews();

		// 设置指定的布局参数
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		Intent intent = new Intent(SearchPattern.this,
				KeyWordListActivity.class);

		// 保存查询关键字
		SharedPreferencesUtil.setValue(mContext, "key_word", keyword);

		if (container == null) {
			container.addView(
					activityGroup
							.getLocalActivityManager()
							.startActivity(
									"keyWorkListActivity",
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
											| Intent.FLAG_ACTIVITY_SINGLE_TOP))
							.getDecorView(), param);
		} else {
			// 使用默认布局参数
			container.addView(activityGroup
					.getLocalActivityManager()
					.startActivity(
							"keyWorkListActivity",
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_SINGLE_TOP))
					.getDecorView());
		}

	}

	/**
	 * 加载搜索关键字
	 * 
	 */
	private void loadKeyWord() {
		// 查询关键字
		SearchKeyWordTask task = new SearchKeyWordTask(
				new KeyWordHttpCallBack(), mContext);
		// The response is delivered to KeyWordHttpCallBack, which fills the slots.
		task.execute();
	}

	/**
	 * 得到关键字
	 * 
	 */
	class KeyWordHttpCallBack implements HttpCallBack<SearchKeyWordResp> {
		@Override
		public void call(SearchKeyWordResp response) {
			// A failed response or a null entity leaves the current suggestion texts unchanged.
			if (response.isSuccess()) {
				CommonEntity<KeyWord> entity = response.getEntity();
				if (entity != null) {
					init(entity);
				}
			}
		}
	}

	/**
	 * 初始化关键字
	 * 
	 */
	private void init(CommonEntity<KeyWord> info) {
		if (info != null) {
			List<KeyWord> list = info.getItem_list();
			if (list != null && list.size() > 0) {
				int count = keywordsContainer.getChildCount();
				int listCount = list.size();
				// The loop runs over the slots, not the list. With 5 slots and 3 keywords, slots 0
				// to 2 get words and slots 3 and 4 are cleared. Keywords beyond the slot count are
				// dropped, and an empty list leaves every slot as it was.
				for (int i = 0; i < count; i++) {
					TextView textView = (TextView) keywordsContainer
							.getChildAt(i);
					if (listCount > i) {
						textView.setText(list.get(i).getKey_word());
					} else {
						textView.setText("");
					}
				}
			}
		}
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.search_pattern;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {

	}

}
