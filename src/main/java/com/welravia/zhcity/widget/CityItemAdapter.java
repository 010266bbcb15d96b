/*
 * Binds AreaEntity rows to a recycled layout whose decoration depends on where the row sits in the
 * list. getView inflates the constructor's layout only when no view is offered for reuse. It then
 * toggles a top block and two kinds of divider by position and fills in the name and count text.
 * First and last rows are judged from the list passed to the constructor, so that list must be the
 * one the adapter shows.
 */
package com.welravia.zhcity.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.zhcity.R;
import com.welravia.zhcity.domain.AreaEntity;

import java.util.List;

public class CityItemAdapter extends ArrayAdapter<AreaEntity> {

	private LayoutInflater mInflater;
	private int mResource = -1;
	private Context mContext;
	/**
	 * The same list handed to the superclass; its size decides which row counts as first or last.
	 */
	private List<AreaEntity> list;

	public CityItemAdapter(Context context, int textViewResourceId,
			List<AreaEntity> objects) {
		super(context, textViewResourceId, objects);
		list = objects;
		this.mContext = context;
		this.mResource = textViewResourceId;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		final AreaEntity entity = getItem(position);
		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		} else
			view = convertView;

		LinearLayout bg_layout_top = (LinearLayout) view
				.findViewById(R.id.city_item_top);
		View diver_v = (View) view.findViewById(R.id.city_item_diver);
		ImageView diver_iv = (ImageView) view.findViewById(R.id.city_item_diver_2);
		TextView city_name = (TextView) view
				.findViewById(R.id.city_item_name_tv);

		TextView eye_count = (TextView) view.findViewById(R.id.city_eye_count_tv);

		if (entity != null) {

			// For three rows, position 0 shows the top block and the plain divider. Position 2
			// shows the image divider instead, and position 1 shows only the plain divider.
			if (list.size() > 1){
				if (position == 0){
					bg_layout_top.setVisibility(View.VISIBLE);
					diver_v.setVisibility(View.VISIBLE);
					diver_iv.setVisibility(View.GONE);
				}else if (list != null && list.size() > 0 && position == list.size() - 1){
					bg_layout_top.setVisibility(View.GONE);
					diver_v.setVisibility(View.GONE);
					diver_iv.setVisibility(View.VISIBLE);
				}else{
					bg_layout_top.setVisibility(View.GONE);
					diver_v.setVisibility(View.VISIBLE);
					diver_iv.setVisibility(View.GONE);
				}
			}else if (list.size() == 1){
				bg_layout_top.setVisibility(View.VISIBLE);
				diver_v.setVisibility(View.GONE);
				diver_iv.setVisibility(View.VISIBLE);
			}


			// Text is set only when a value is present, so a recycled row whose name is null or
			// whose count is empty keeps the text it showed before.
			if (entity.getAreaName() != null) {
				city_name.setText(entity.getAreaName());
			}

			if (entity.getCount() != null && !entity.getCount().equals("")) {
				eye_count.setText(String.valueOf(entity.getCount()));
			}

		}
		return view;
	}
};
