/*
 * Lists stored notifications, reloading them from NotificationService each time the screen
 * resumes, and shows a placeholder image when the loaded list is empty. Tapping a row parses its
 * JSON payload into a message, routes by category to a browser screen, another app's component or
 * the detail screen, then marks the row as no longer new. A long press opens a context menu whose
 * single item removes the message through the service and reloads the list. The noticeList field,
 * reset on each reload, is what the context menu handlers index by position.
 */
package cn.welravia.wisdom.city;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.welravia.config.MenuType;
import cn.welravia.notify.NotificationEntity;
import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.adapter.NotificationAdapter;
import cn.welravia.wisdom.sqlite.model.NotificationTable;
import cn.welravia.wisdom.sqlite.service.NotificationService;
import cn.welravia.wisdom.utils.TopUtil;

import java.util.List;

public class NotificationActivity extends WisdomActivity {

	private ListView mListView;
	private NotificationAdapter mAdapter;
	private ImageView mNoDataImg;

	private List<NotificationTable> noticeList;

	@Override
	protected void initComponents() {

		mListView = (ListView) this.findViewById(R.id.notification_listview);
		mListView.setOnItemClickListener(new OnItemClickLinstener());
		// Registers the activity itself as the context menu creator, so long presses on rows reach
		// onCreateContextMenu below.
		this.mListView.setOnCreateContextMenuListener(this);
		mNoDataImg = (ImageView) this.findViewById(R.id.notification_nodata);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		this.updateListView();
	}

	private void updateListView() {
		// This local shadows the field, but getNotificationList also assigns the field, so both
		// refer to the same list.
		List<NotificationTable> noticeList = this.getNotificationList();
		// The adapter is built on the first resume only; later resumes swap in the new data and
		// notify the list.
		if (mAdapter == null) {
			mAdapter = new NotificationAdapter(mContext);
			mAdapter.setData(noticeList);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.setData(noticeList);
			mAdapter.notifyDataSetChanged();
		}
		// A null list hides the placeholder just like a non-empty one; only an empty list shows
		// it.
		if (noticeList != null && noticeList.size() == 0) {
			mNoDataImg.setVisibility(View.VISIBLE);
		} else {
			mNoDataImg.setVisibility(View.GONE);
		}
	}

	private List<NotificationTable> getNotificationList() {
		NotificationService noticeService = NotificationService
				.getInstance(getApplication());

		// Stored in the field so the context menu handlers index the same list the adapter was
		// given.
		noticeList = noticeService.findAll(mContext);

		return noticeList;
	}

	// 更新最新一条信息为不是最新消息
	private void updateNewNotice(String id) {
		NotificationService noticeService = NotificationService
				.getInstance(getApplication());

		noticeService.updateNewById(id);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// With no loaded rows the default menu is built instead; otherwise the header is the
		// message title whenever its JSON parses.
		if (noticeList != null && noticeList.size() > 0) {
			int pos = info.position;
			NotificationTable table = noticeList.get(pos);
			NotificationEntity.Message notice = JsonUtil.toObject(
					table.getNoticeInfo(), NotificationEntity.Message.class);
			if (notice != null) {
				menu.setHeaderTitle(notice.getTitle());
			}
			// Item id 0 is the id onContextItemSelected treats as remove.
			menu.add(0, 0, 0, getString(R.string.notice_cancel));
		} else {
			super.onCreateContextMenu(menu, v, menuInfo);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		if (item.getItemId() == 0) {
			int pos = info.position;
			NotificationTable table = noticeList.get(pos);
			NotificationEntity.Message notice = JsonUtil.toObject(
					table.getNoticeInfo(), NotificationEntity.Message.class);
			if(notice != null){
				NotificationService noticeService = NotificationService
						.getInstance(getApplication());
				// The service is given the parsed message rather than the table row, and the list
				// is then reloaded from the service.
				noticeService.remove(notice);
				this.updateListView();
				Toast.makeText(mContext, R.string.notice_cancel_success,
						Toast.LENGTH_LONG).show();
				return true;
			}
			
		}
		// Reached for other item ids or a payload that does not parse, so the selection is
		// reported as not handled here.
		return false;
	}

	class OnItemClickLinstener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
			// The row comes from the adapter, not from the noticeList field.
			NotificationTable table = (NotificationTable) ((Adapter) parent.getAdapter())
					.getItem(pos);
			NotificationEntity.Message notice = JsonUtil.toObject(
					table.getNoticeInfo(), NotificationEntity.Message.class);
			if (notice == null) {
				return;
			}

			String category = notice.getCategory();
			Intent intent = new Intent();
			// For a WAP category, the title and link go to BrowserActivity as the "title" and
			// "url" extras.
			if (MenuType.WAP.equals(category)) {//H5
				intent.putExtra("title", notice.getTitle());
				intent.putExtra("url", notice.getLink());
				intent.setClass(mContext, BrowserActivity.class);
			} else if (MenuType.EXTERNAL_APP.equals(category)
					|| MenuType.NATIVE_APP.equals(category)) {//客户端
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// If either the package or the class is null, the intent is left without a target
				// component.
				if (notice.getPkg() != null && notice.getCls() != null) {
					intent.setClassName(notice.getPkg(), notice.getCls());
				}
			} else {// native文本
				// Any other category, including null, opens the detail screen with the message in
				// the "k_notification" extra that NotificationDetailActivity reads.
				intent.setClass(mContext, NotificationDetailActivity.class);
				intent.putExtra("k_notification", notice);
			}

			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// The target is not available; the notice is still marked below.
			}

			// 更新
			updateNewNotice(table.getId() + "");

		}

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_notification;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.notification_title);
	}

}
