/*
 * Lists search results for a keyword and city code that are kept in shared preferences under
 * "key_word" and "k_local_city_code". The search is rerun through one SearchBo on every resume and
 * on every new intent, so it always uses the latest stored values. Tapping a row takes the entity
 * from the SearchBo adapter and launches it through the parent activity.
 */
package cn.welravia.wisdom.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.bo.SearchBo;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.utils.AppMgrUtils;

public class KeyWordListActivity extends WisdomActivity implements AdapterView.OnItemClickListener {

	private ListView mListview;
	SearchBo bo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// The search object is built once and reused by each later search.
		bo = new SearchBo(mContext, mListview);

	}

	@Override
	protected void onResume() {

		super.onResume();
		
		String keyWord = SharedPreferencesUtil
		.getValue(mContext, "key_word");
		String cityCode = SharedPreferencesUtil.getValue(mContext,
		"k_local_city_code");
		
		// Runs on every resume, not only the first.
		bo.search(keyWord, cityCode);
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Since Android 9 a reused embedded screen gets the new intent with no pause and resume,
		// so the search for the new keyword runs here.
		bo.search(SharedPreferencesUtil.getValue(mContext, "key_word"),
				SharedPreferencesUtil.getValue(mContext, "k_local_city_code"));
	}

	@Override
	protected void initComponents() {
		
		mListview = (ListView) findViewById(R.id.list_view);

		mListview.setOnItemClickListener(this);

	}

	@Override
	protected int getMainContentViewId() {
		
		return R.layout.act_keyword_listview;
	}

	@Override
	protected Class<?> getResouceClass() {
		
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {

	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos,
			long id) {
		
		 // The list's adapter is expected to be SearchBo.AppsAdapter; any other adapter makes this
		 // cast throw.
		 SearchBo.AppsAdapter adapter = (SearchBo.AppsAdapter) parent
		 .getAdapter();
		 SubMenuItemEntity item = (SubMenuItemEntity) adapter
		 .getItem(pos);
		 // getParent is non-null only when this activity is embedded in another; the launch goes
		 // through that host.
		 AppMgrUtils.launchAPP(KeyWordListActivity.this.getParent(), item, false);

	}

}
