package cn.welravia.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.MyRelevanceDetail;

import java.util.List;

/**
 * 我的关联业务列表适配器
 */
public class MyRelevanceListAdapter extends BaseAdapter {

	private List<MyRelevanceDetail> mList;
	private final LayoutInflater mInflater;

	/**
	 * The context is only used to get the inflater and is not kept.
	 */
	public MyRelevanceListAdapter(Context context, List<MyRelevanceDetail> list) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public MyRelevanceDetail getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item_relevance, parent, false);
		}
		MyRelevanceDetail detail = mList.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.show_name);
		// 没有显示名时用业务名
		String showName = detail.getShowName();
		if (StringUtil.isEmpty(showName)) {
			showName = detail.getMenuName();
		}
		// Both paths set the text, so a recycled row always shows its own name.
		name.setText(showName);
		return convertView;
	}
}
