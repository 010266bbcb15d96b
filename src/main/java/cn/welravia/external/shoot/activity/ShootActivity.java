package cn.welravia.external.shoot.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.base.BaseActivity;
import cn.welravia.external.nd.shoot.adapter.ShootAdapter;
import cn.welravia.external.nd.shoot.entity.ShootElements;
import cn.welravia.external.shoot.resp.ShootResp;
import cn.welravia.external.shoot.task.ShootListTask;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 随手拍首页：最新、最热、我的随手拍，点一条看详情和评论，可发布随手拍
 */
public class ShootActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/** 每页条数 */
	private static final int PAGE_SIZE = 10;

	private TextView mNewTab, mHotTab, mMyTab;
	private ListView mListView;
	private View mFooter;
	private ShootAdapter mAdapter;
	private List<ShootElements> mShoots = new ArrayList<ShootElements>();

	/** 当前列表类型 */
	private String mType;
	/** 已加载的页数 */
	private int mPage;
	/** 最近一次请求的回调 */
	private ListCallback mCallback;

	@Override
	protected void initComponents() {
		mNewTab = (TextView) findViewById(R.id.shoot_new);
		mHotTab = (TextView) findViewById(R.id.shoot_hot);
		mMyTab = (TextView) findViewById(R.id.shoot_my);
		mNewTab.setOnClickListener(this);
		mHotTab.setOnClickListener(this);
		mMyTab.setOnClickListener(this);
		findViewById(R.id.shoot_add).setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.shoot_listview);
		mFooter = getLayoutInflater().inflate(R.layout.shoot_listview_footer, mListView, false);
		mAdapter = new ShootAdapter(this, mShoots);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		showList(ShootListTask.TYPE_NEW);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.shoot_add) {
			startActivity(new Intent(this, SendShootActivity.class));
		} else if (v.getId() == R.id.shoot_new) {
			showList(ShootListTask.TYPE_NEW);
		} else if (v.getId() == R.id.shoot_hot) {
			showList(ShootListTask.TYPE_HOT);
		} else if (v.getId() == R.id.shoot_my) {
			showList(ShootListTask.TYPE_MY);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The footer is a list row too. Test it first, since its position is past the end of
		// mShoots.
		if (view == mFooter) {
			// mPage moves only on success, so a failed page is requested again.
			load(mPage + 1);
		} else {
			Intent intent = new Intent(this, ShootDescriptionActivity.class);
			intent.putExtra("shoot", mShoots.get(position));
			startActivity(intent);
		}
	}

	/**
	 * 切换列表并从第一页加载
	 */
	private void showList(String type) {
		mType = type;
		mNewTab.setSelected(ShootListTask.TYPE_NEW.equals(type));
		mHotTab.setSelected(ShootListTask.TYPE_HOT.equals(type));
		mMyTab.setSelected(ShootListTask.TYPE_MY.equals(type));
		// Cleared before loading so rows of the old list never mix with the new one.
		mShoots.clear();
		mAdapter.notifyDataSetChanged();
		// No load-more row until a full first page arrives.
		mListView.removeFooterView(mFooter);
		load(1);
	}

	private void load(int page) {
		String mobile = SharedPreferencesUtil.getValue(this, "k_phone_number");
		// 我的随手拍按本机号码查，未登录时没有
		if (ShootListTask.TYPE_MY.equals(mType) && mobile.length() == 0) {
			Toast.makeText(this, R.string.shoot_mobile_null, Toast.LENGTH_SHORT).show();
			return;
		}
		// A new callback per request makes any earlier request's result stale, including a
		// repeated tap on the footer.
		mCallback = new ListCallback(mType, page);
		ShootListTask task = new ShootListTask(mCallback);
		task.setParams(mType, mobile, SharedPreferencesUtil.getValue(this, "k_local_city_code"), page,
				PAGE_SIZE);
		task.execute();
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.shoot_activity;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
	}

	/**
	 * 一页列表的回调；切换了列表后到达的旧结果不用
	 */
	private class ListCallback implements HttpCallBack<ShootResp> {

		private String type;
		private int page;

		ListCallback(String type, int page) {
			this.type = type;
			this.page = page;
		}

		@Override
		public void call(ShootResp resp) {
			// Drops stale results, for example page 2 of the newest list arriving after a switch
			// to hot.
			if (!type.equals(mType) || this != mCallback) {
				return;
			}
			if (!resp.isSuccess()) {
				Toast.makeText(ShootActivity.this, resp.getDesc(), Toast.LENGTH_SHORT).show();
				return;
			}
			mPage = page;
			mShoots.addAll(resp.getList());
			mAdapter.notifyDataSetChanged();
			// 满一页时显示"加载更多"，不满一页说明已是最后一页
			mListView.removeFooterView(mFooter);
			if (resp.getList().size() == PAGE_SIZE) {
				mListView.addFooterView(mFooter);
			}
		}
	}
}
