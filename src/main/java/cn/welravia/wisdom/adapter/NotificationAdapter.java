package cn.welravia.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.notify.NotificationEntity;
import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.sqlite.model.NotificationTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知列表适配器：标题、日期，未读的显示新消息标记
 */
public class NotificationAdapter extends BaseAdapter {

	/**
	 * Starts as an empty list so getCount works before setData is called.
	 */
	private List<NotificationTable> mList = new ArrayList<NotificationTable>();
	private final LayoutInflater mInflater;

	public NotificationAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Replaces the list reference without notifying. Call notifyDataSetChanged afterwards.
	 */
	public void setData(List<NotificationTable> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public NotificationTable getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.widget_notification_item, parent, false);
		}
		NotificationTable table = mList.get(position);
		// The stored notice info is JSON and is parsed again each time a row is bound.
		NotificationEntity.Message message = JsonUtil.toObject(table.getNoticeInfo(),
				NotificationEntity.Message.class);

		TextView desc = (TextView) convertView.findViewById(R.id.notification_desc);
		TextView date = (TextView) convertView.findViewById(R.id.date);
		ImageView newView = (ImageView) convertView.findViewById(R.id.notification_new);

		desc.setText(message.getTitle());
		date.setText(message.getDate());
		// Only the exact string "true" shows the new mark. Any other value, including null, hides
		// it.
		if ("true".equals(table.getIsNew())) {
			newView.setVisibility(View.VISIBLE);
		} else {
			newView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
