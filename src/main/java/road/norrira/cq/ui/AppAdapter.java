package road.norrira.cq.ui;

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
 * 九宫格一页的菜单：图标 cq_traffic_mg1…，文字取自菜单名
 */
public class AppAdapter extends BaseAdapter {

	// 每页显示的菜单数
	private static final int APP_PAGE_SIZE = 9;

	private Context mContext;
	private List<String> mList;
	// 本页第一项在菜单中的位置
	private int mStart;

	public AppAdapter(Context context, List<String> menulist, int page) {
		mContext = context;
		mList = menulist;
		// For example, page 2 starts at item 18.
		mStart = page * APP_PAGE_SIZE;
	}

	public int getCount() {
		// The last page may be short. With 20 items, page 2 shows min(9, 20-18) = 2. The page must
		// be below the page count, or the result goes negative.
		return Math.min(APP_PAGE_SIZE, mList.size() - mStart);
	}

	public Object getItem(int position) {
		return mList.get(mStart + position);
	}

	public long getItemId(int position) {
		return mStart + position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused; the icon and text are rebound on every call.
		if (convertView == null) {
			int app_item = MyUtil.getResourceId(mContext, "layout", "cq_traffic_app_item");
			convertView = LayoutInflater.from(mContext).inflate(app_item, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(MyUtil.getResourceId(mContext, "id", "ItemImage"));
		TextView name = (TextView) convertView.findViewById(MyUtil.getResourceId(mContext, "id", "ItemText"));
		// Icons are numbered from 1 across all pages, so position 0 on page 1 uses
		// cq_traffic_mg10.
		icon.setImageResource(MyUtil.getResourceId(mContext, "drawable", "cq_traffic_mg" + (mStart + position + 1)));
		name.setText(mList.get(mStart + position));
		return convertView;
	}
}
