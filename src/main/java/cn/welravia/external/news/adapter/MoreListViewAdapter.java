package cn.welravia.external.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.external.news.R;
import cn.welravia.external.news.entity.NewsChannelItem;

import java.util.List;

/**
 * “更多”标签下的频道列表，每行一个频道标题
 */
public class MoreListViewAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private List<NewsChannelItem> list;

	public MoreListViewAdapter(Context context, List<NewsChannelItem> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must not be null; it is read in place, not copied.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with false gives the row its layout params without attaching it; the
			// ListView attaches it.
			convertView = mInflater.inflate(R.layout.news_more_listview_item,
					parent, false);
		}
		TextView title = (TextView) convertView
				.findViewById(R.id.news_content_title);
		title.setText(list.get(position).getTitle());
		return convertView;
	}

}
