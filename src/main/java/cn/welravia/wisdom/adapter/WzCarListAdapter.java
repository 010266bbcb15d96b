/*
 * Lists stored violation notifications, one row per NotificationTable, showing the car number, a
 * date and a new-item badge. Each row's content comes from JSON in the table's notice info, parsed
 * again on every getView.
 */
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

import java.util.List;

/**
 * 违章信息列表
 *
 */
public class WzCarListAdapter extends BaseAdapter {

	/**
	 * Held as given; it must be non-null because getCount reads its size.
	 */
	private List<NotificationTable> tableList;
	
	private final LayoutInflater mInflater;
	
	public WzCarListAdapter(Context context,
			List<NotificationTable> list) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
		this.tableList = list;
	}

	@Override
	public int getCount() {
		return tableList.size();
	}

	@Override
	public Object getItem(int i) {
		return tableList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		NotificationTable table = tableList.get(i);
		// Parsed on every bind, including rebinds of recycled rows, before the view is inflated or
		// reused.
		NotificationEntity.Message entity = JsonUtil.toObject(table.getNoticeInfo(), NotificationEntity.Message.class);

		if (view == null) {
			view = mInflater.inflate(R.layout.listview_item_wz, viewGroup, false);
		}

		TextView carNo = (TextView) view.findViewById(R.id.car_number);
		TextView daTextView = (TextView) view.findViewById(R.id.date);
		ImageView newView = (ImageView)view.findViewById(R.id.notification_new);
		
		// Exact string comparison: only "true" shows the badge, other values such as "TRUE" or "1"
		// hide it, and a null value throws.
		if(table.getIsNew().equals("true")) {
			newView.setVisibility(View.VISIBLE);
		} else {
			newView.setVisibility(View.GONE);
		}

		// The car number follows a fixed prefix character and a space.
		carNo.setText("闽 " + entity.getCarNo());
		daTextView.setText(entity.getDate());

		return view;
	}
}
