package cn.welravia.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 多选联系人适配器：每行姓名、号码和勾选框，勾选状态存于 "checked"
 */
public class SelectContactAdapter extends BaseAdapter {

	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
	private final LayoutInflater mInflater;

	public SelectContactAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<Map<String, Object>> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item_check_box, parent, false);
		}
		Map<String, Object> map = mList.get(position);
		TextView nameAndPhone = (TextView) convertView.findViewById(R.id.name_and_phone);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.multiple_checkbox);

		// A missing "name" or "phone" key is shown as the text "null", because string
		// concatenation prints null values that way.
		nameAndPhone.setText(map.get("name") + "  " + map.get("phone"));
		// Only Boolean.TRUE ticks the box. A missing key or any other value unticks it, so
		// recycled rows are always reset.
		checkBox.setChecked(Boolean.TRUE.equals(map.get("checked")));
		return convertView;
	}
}
