package cn.welravia.wisdom.city;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.welravia.notify.NotificationEntity;
import cn.welravia.notify.WzCarEntity;
import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.adapter.WzCarInfoListAdapter;
import cn.welravia.wisdom.adapter.WzCarListAdapter;
import cn.welravia.wisdom.sqlite.model.NotificationTable;
import cn.welravia.wisdom.sqlite.model.WzCarInfo;
import cn.welravia.wisdom.sqlite.service.NotificationService;
import cn.welravia.wisdom.sqlite.service.WzCarInfoService;
import cn.welravia.wisdom.utils.TopUtil;

import java.util.List;

/**
 * 违章提醒：违章类消息（类型 4）列表，点击查看该车的违章明细并标为已读
 */
public class WzCarListActivity extends WisdomActivity implements AdapterView.OnItemClickListener {

	/** 违章消息类型 */
	private static final String MSG_TYPE_WZ = "4";

	private ListView mListView;
	private View mNoNew;
	/**
	 * Rows behind the current adapter. onItemClick indexes this by position, so it must always be
	 * the same list the adapter was built from.
	 */
	private List<NotificationTable> mList;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_wz_list;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		mListView = (ListView) findViewById(R.id.wz_listview);
		mListView.setOnItemClickListener(this);
		mNoNew = findViewById(R.id.wz_no_new);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads each time the screen comes back, so messages read or received elsewhere show up.
		refresh();
	}

	/**
	 * Builds a new adapter each time instead of updating the old one. The empty view shows only
	 * when no type-4 messages are stored.
	 */
	private void refresh() {
		mList = NotificationService.getInstance(mContext).findAllByMsgType(mContext, MSG_TYPE_WZ);
		mListView.setAdapter(new WzCarListAdapter(mContext, mList));
		mNoNew.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.user_center_weizhang);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NotificationTable table = mList.get(position);
		NotificationEntity.Message message = JsonUtil.toObject(table.getNoticeInfo(),
				NotificationEntity.Message.class);
		// Marks the message read before the dialog opens. The refresh at the end reloads the list
		// so the change is visible.
		NotificationService.getInstance(mContext).updateNewById(table.getId() + "");

		// 本地保存的该车违章明细
		WzCarEntity car = null;
		// Matches stored records by car number. If several records share the number, the last one
		// in findAll order wins.
		for (WzCarInfo info : WzCarInfoService.getInstance(mContext).findAll()) {
			if (info.getCarNo().equals(message.getCarNo())) {
				car = JsonUtil.toObject(info.getWzCarInfo(), WzCarEntity.class);
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle(message.getTitle());
		// Shows per-violation rows only when stored details exist and are non-empty. Otherwise it
		// falls back to the message's own description.
		if (car != null && car.getCarWZInfo() != null && !car.getCarWZInfo().isEmpty()) {
			builder.setAdapter(new WzCarInfoListAdapter(mContext, car.getCarWZInfo()), null);
		} else {
			builder.setMessage(message.getDesc());
		}
		builder.setPositiveButton(R.string.ok, null).show();
		refresh();
	}
}
