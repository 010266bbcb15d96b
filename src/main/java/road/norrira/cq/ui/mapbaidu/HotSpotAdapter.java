package road.norrira.cq.ui.mapbaidu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import road.norrira.MyUtil;

/**
 * 热门分类列表：图标与名称
 */
public class HotSpotAdapter extends BaseAdapter {

	private Context mContext;
	private List<HotSpot> mList;

	public HotSpotAdapter(Context context, List<HotSpot> list) {
		mContext = context;
		mList = list;
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate only when no row is recycled. A recycled row is rebound below with the current
		// position's data.
		if (convertView == null) {
			// The layout and view ids are looked up from string names. Renaming them in resources
			// is not caught at compile time.
			int hot_spot_list = MyUtil.getResourceId(mContext, "layout", "cq_traffic_hot_spot_list");
			convertView = LayoutInflater.from(mContext).inflate(hot_spot_list, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(MyUtil.getResourceId(mContext, "id", "ItemImage"));
		TextView name = (TextView) convertView.findViewById(MyUtil.getResourceId(mContext, "id", "name"));
		// The value is a resource id, not an address.
		icon.setImageResource(mList.get(position).getImageUrl());
		name.setText(mList.get(position).getName());
		return convertView;
	}
}
