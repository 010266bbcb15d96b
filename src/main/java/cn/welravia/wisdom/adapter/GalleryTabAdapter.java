package cn.welravia.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.HomeMenuEntity;

import java.util.List;

/**
 * 全部分类顶部的栏目标签，每一项是一个 TextView
 */
public class GalleryTabAdapter extends BaseAdapter {

	private List<HomeMenuEntity> mList;
	private final LayoutInflater mInflater;

	public GalleryTabAdapter(Context context, List<HomeMenuEntity> list) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// Ids are positions and shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of the inflated layout must be a TextView, because both a recycled view and a
		// new one are cast to it.
		TextView tab = (TextView) convertView;
		if (tab == null) {
			tab = (TextView) mInflater.inflate(R.layout.widget_menu_bar_item, parent, false);
		}
		tab.setText(mList.get(position).getItem_name());
		return tab;
	}
}
