package cn.welravia.wisdom.city;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.welravia.http.HttpCallBack;
import cn.welravia.wisdom.bo.SearchBo;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.resp.RankResp;
import cn.welravia.wisdom.task.RankTask;
import cn.welravia.wisdom.utils.AppMgrUtils;

/**
 * 排行：当前城市最受欢迎的应用，可收藏，点击打开
 */
public class RankActivity extends WisdomActivity implements HttpCallBack<RankResp>,
		AdapterView.OnItemClickListener {

	private ListView mListView;

	/**
	 * 应用列表与收藏按钮沿用搜索结果的显示
	 */
	private SearchBo mListBo;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_rank;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		mListView = (ListView) findViewById(R.id.list_view);
		mListView.setOnItemClickListener(this);
		// SearchBo fills this list view, but item clicks are still handled here.
		mListBo = new SearchBo(this, mListView);
	}

	@Override
	protected void initData() {
		RankTask task = new RankTask(this, mContext);
		task.execute();
	}

	@Override
	protected void setCustomTitleTop() {
	}

	@Override
	public void call(RankResp response) {
		// On failure the list is left as it was and no message is shown.
		if (response.isSuccess()) {
			mListBo.refresh(response.getList());
			mListBo.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items come from the adapter SearchBo sets and must be SubMenuItemEntity, or the cast
		// fails.
		SubMenuItemEntity item = (SubMenuItemEntity) parent.getAdapter().getItem(position);
		AppMgrUtils.launchAPP(mContext, item);
	}
}
