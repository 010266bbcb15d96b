/*
 * Fills search-result rows for GlobalEyeEntity items, following the home list's logic but putting
 * distance, definition and label into a single detail text. Name and type fall back to empty text
 * when missing, and a missing type also selects the road icon. The favourite star is set from the
 * same SurfingSceneApp.isFav key, and tapping it writes to the same DatebaseHelp table as the home
 * list.
 */
package com.welravia.zhcity.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.zhcity.R;
import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.text.DecimalFormat;
import java.util.List;

public class SearchItemAdapter extends ArrayAdapter<GlobalEyeEntity> {

	private LayoutInflater mInflater;
	private int mResource = -1;

	
	public SearchItemAdapter(Context context, int textViewResourceId,
			List<GlobalEyeEntity> objects) {
		super(context, textViewResourceId, objects);

		this.mInflater = LayoutInflater.from(context);
		this.mResource = textViewResourceId;
		db = new DatebaseHelp(context, true);
	}

	/**
	 * Reuses the home list's gray/white alternation, so even and odd rows look the same in both
	 * lists.
	 */
	HomeItemAdapter.DicTableConfig mDicTableConfig = new HomeItemAdapter.DicTableConfig();
	private DatebaseHelp db;

	public View getView(final int position, View convertView, ViewGroup parent) {

		final GlobalEyeEntity entity = getItem(position);
		final GlobalEyeEntity temp = entity;
		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		} else
			view = convertView;

		int colorPos = position % mDicTableConfig.colors.length;
		view.setBackgroundResource(mDicTableConfig.colors[colorPos]);

		final ImageButton fav_btn = (ImageButton) view
				.findViewById(R.id.fav_btn);
		ImageView globalImageView = (ImageView) view
				.findViewById(R.id.global_icon_iv);
		TextView surfing_type = (TextView) view.findViewById(R.id.surfing_type);
		TextView surfing_name = (TextView) view.findViewById(R.id.surfing_name);	
		TextView distance_tv = (TextView) view.findViewById(R.id.search_item_distance);
		
		
		fav_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Same toggle rule as the home list. A key in isFav means the entry's row is
				// deleted and favorites_a is shown; otherwise the entry is inserted and
				// favorites_b is shown. isFav is left unchanged.
				if (SurfingSceneApp.isFav != null && SurfingSceneApp.isFav.containsKey(entity.getPuidAndChannelno())){
					fav_btn.setImageResource(R.drawable.favorites_a);
					db.deleteByPuId(temp.getPuidAndChannelno());
				}else {
					fav_btn.setImageResource(R.drawable.favorites_b);
					db.insertIntoMyFavGlobalEyeTable(temp);
				}	
			}
		});
		
		
		if (entity != null) {
			StringBuilder stringBuilder = new StringBuilder();
			// Text is reset to empty rather than skipped, so a recycled row does not keep an older
			// name.
			if (entity.getPuName() != null) {
				surfing_name.setText(entity.getPuName());
			} else {
				surfing_name.setText("");
			}
			// Both the type and its name are checked before building the bracketed label, so a
			// partial entry shows an empty type.
			if (entity.getGeyeType() != null && entity.getGeyeType().getTypeName() != null) {
				surfing_type.setText("[" + entity.getGeyeType().getTypeName() + "]");
			} else {
				surfing_type.setText("");
			}
			
			if (entity.getDistanct() != null){
				DecimalFormat df = new DecimalFormat("########.00"); 				
				// Meters in: 300 becomes 0.3 and shows as "300.00米", while 1200 becomes 1.2 and
				// shows as "1.20公里".
				Float mFloat = entity.getDistanct()/1000.0F;				
				if (mFloat < 1){
					stringBuilder.append(df.format(mFloat*1000.0)).append("米 ");
				}else{
					stringBuilder.append(df.format(mFloat)).append("公里 ");
				}
			}
			
			// Unlike the home list, this detail line carries no panorama marker.
			if (entity.getHighflag().intValue() == 1) {
				stringBuilder.append("高清 ");
			} else {
				stringBuilder.append("标清 ");
			}
			
			
			if (entity.getLable() != null && !entity.getLable().equals("")) {
				stringBuilder.append(entity.getLable());
			}
			
			distance_tv.setText(stringBuilder.toString());
			
		
		
			// Null type or type name is tested before trim is called; only 风景 (scenery) gets the
			// travel icon, and everything else gets the road icon.
			if (entity.getGeyeType() == null || entity.getGeyeType().getTypeName() == null
					|| entity.getGeyeType().getTypeName().trim().equals("路况")){
				globalImageView.setImageResource(R.drawable.road_eye_icon);
			}else if (entity.getGeyeType().getTypeName().trim().equals("风景")){
				globalImageView.setImageResource(R.drawable.trav_eye_icon);
			}else{
				globalImageView.setImageResource(R.drawable.road_eye_icon);
			}
			
			// favorites_b marks a favourite, matching the click handler.
			if (SurfingSceneApp.isFav.containsKey(entity.getPuidAndChannelno())){
				fav_btn.setImageResource(R.drawable.favorites_b);
			}else {
				fav_btn.setImageResource(R.drawable.favorites_a);
			}
		}
		return view;
	};
};
