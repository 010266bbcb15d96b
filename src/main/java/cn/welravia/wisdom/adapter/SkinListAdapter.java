package cn.welravia.wisdom.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.SkinInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤列表适配器：预览图与皮肤名称
 */
public class SkinListAdapter extends BaseAdapter {

	private List<SkinInfo> mList = new ArrayList<SkinInfo>();
	private final LayoutInflater mInflater;

	public SkinListAdapter(Activity activity) {
		mInflater = activity.getLayoutInflater();
	}

	public void setData(List<SkinInfo> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public SkinInfo getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Reuses the favorites row layout. Only the image and title are set here.
			convertView = mInflater.inflate(R.layout.listview_item_row_favlist, parent, false);
		}
		SkinInfo skin = mList.get(position);
		ImageView preview = (ImageView) convertView.findViewById(R.id.listview_image);
		TextView name = (TextView) convertView.findViewById(R.id.listview_title);
		// Resets to the default icon first, so a recycled row never keeps an earlier skin's
		// preview if no new one is set.
		preview.setImageResource(R.drawable.skin_def_icon);
		cn.welravia.tools.ImageLoader.loadBitmap(skin.getPreviewUrl(), preview);
		name.setText(skin.getName());
		return convertView;
	}
}
