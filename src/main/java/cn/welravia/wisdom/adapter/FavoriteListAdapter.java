package cn.welravia.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.utils.ImageLoader;

import java.util.List;

/**
 * 最受欢迎/最近使用列表适配器
 */
public class FavoriteListAdapter extends BaseAdapter {

	private Context mContext;
	private List<SubMenuItemEntity> mList;
	private final LayoutInflater mInflater;

	public FavoriteListAdapter(Context context, List<SubMenuItemEntity> list) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		// The list is held by reference, so later changes to it show after notifyDataSetChanged.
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
		// Ids are positions, so they shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item_row_favlist, parent, false);
		}
		SubMenuItemEntity menu = mList.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.listview_image);
		TextView title = (TextView) convertView.findViewById(R.id.listview_title);
		TextView desc = (TextView) convertView.findViewById(R.id.listview_desc);

		// The app's ImageLoader builds the full URL and the tools ImageLoader loads it. They share
		// a simple name, so the second one is fully qualified.
		String imageUrl = ImageLoader.getImageUrl(mContext, menu.getItem_image_url());
		cn.welravia.tools.ImageLoader.loadBitmap(imageUrl, image);
		title.setText(menu.getItem_name());
		desc.setText(menu.getItem_desc());
		return convertView;
	}
}
