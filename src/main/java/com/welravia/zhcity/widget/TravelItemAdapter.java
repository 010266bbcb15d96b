/*
 * Shows ActionEntity rows with a name and an optional introduction on the shared gray/white
 * background. getView reuses a recycled view when one is given and collapses the intro view when
 * the intro is missing or empty.
 */
package com.welravia.zhcity.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welravia.zhcity.R;
import com.welravia.zhcity.domain.ActionEntity;

import java.util.List;

public class TravelItemAdapter extends ArrayAdapter<ActionEntity> {

	private LayoutInflater mInflater;
	private int mResource = -1;

	public TravelItemAdapter(Context context, int textViewResourceId,
			List<ActionEntity> objects) {
		super(context, textViewResourceId, objects);
		this.mResource = textViewResourceId;
		this.mInflater = LayoutInflater.from(context);
	}

	HomeItemAdapter.DicTableConfig mDicTableConfig = new HomeItemAdapter.DicTableConfig();

	public View getView(final int position, View convertView, ViewGroup parent) {

		final ActionEntity entity = getItem(position);
		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		} else
			view = convertView;

		// Even positions get the gray selector and odd positions the white one, from
		// HomeItemAdapter.DicTableConfig.
		int colorPos = position % mDicTableConfig.colors.length;
		view.setBackgroundResource(mDicTableConfig.colors[colorPos]);

		TextView geye_name = (TextView) view
				.findViewById(R.id.travel_surfing_name);
		TextView travel_intro = (TextView) view.findViewById(R.id.travel_item_intro_tv);

		if (entity != null) {
			geye_name.setText(entity.getActionName());
			// GONE rather than INVISIBLE, so an empty intro takes no space. Setting VISIBLE again
			// is needed because a recycled row may have been hidden earlier.
			if (entity.getIntro() != null && !entity.getIntro().equals("")){
				travel_intro.setVisibility(View.VISIBLE);
				travel_intro.setText(entity.getIntro());
			}else{
				travel_intro.setVisibility(View.GONE);
			}
		}
		return view;
	};
};
