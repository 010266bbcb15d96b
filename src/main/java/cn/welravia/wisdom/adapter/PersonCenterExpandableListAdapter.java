package cn.welravia.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.notify.NotificationEntity;
import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.sqlite.model.NotificationTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心“我的通知”：组为通知标题，展开后是通知内容
 */
public class PersonCenterExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Starts as an empty list so getGroupCount works before setData is called.
	 */
	private List<NotificationTable> mList = new ArrayList<NotificationTable>();
	private final LayoutInflater mInflater;

	public PersonCenterExpandableListAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<NotificationTable> list) {
		mList = list;
	}

	/**
	 * Parses the group's stored JSON. Both the group view and the child view call this, so one
	 * item is parsed for each view.
	 */
	private NotificationEntity.Message getMessage(int groupPosition) {
		return JsonUtil.toObject(mList.get(groupPosition).getNoticeInfo(),
				NotificationEntity.Message.class);
	}

	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each notification has exactly one child, which is its body.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child is the same record as the group, and childPosition is ignored.
		return mList.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// With a single child this is always 0. Ids are not stable, as hasStableIds returns false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.widget_person_center_parent_layout, parent, false);
		}
		NotificationEntity.Message message = getMessage(groupPosition);
		TextView title = (TextView) convertView.findViewById(R.id.person_notice_title);
		ImageView isNew = (ImageView) convertView.findViewById(R.id.is_new);
		ImageView indicator = (ImageView) convertView.findViewById(R.id.icon_up_and_down);

		title.setText(message.getTitle());
		// Only the exact string "true" shows the new mark.
		isNew.setVisibility("true".equals(mList.get(groupPosition).getIsNew()) ? View.VISIBLE : View.GONE);
		// The arrow follows the isExpanded value passed in on every call, so recycled group views
		// stay correct.
		indicator.setImageResource(isExpanded ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.widget_person_center_child_layout, parent, false);
		}
		NotificationEntity.Message message = getMessage(groupPosition);
		TextView content = (TextView) convertView.findViewById(R.id.notice_content);
		TextView date = (TextView) convertView.findViewById(R.id.notice_date);
		content.setText(message.getDesc());
		date.setText(message.getDate());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Bodies cannot be selected, so tapping one does nothing.
		return false;
	}
}
