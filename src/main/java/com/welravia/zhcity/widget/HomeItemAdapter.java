/*
 * Fills rows of GlobalEyeEntity items with a name, a bracketed type, a detail line and a favourite
 * star. Each getView alternates the row background and builds the detail line from distance,
 * definition, the panorama flag and the label. It also picks an icon from the type name and sets
 * the star from the shared SurfingSceneApp.isFav map, keyed by getPuidAndChannelno. Tapping the
 * star inserts the entry into, or deletes it from, the favourites table through the DatebaseHelp
 * opened in the constructor.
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

public class HomeItemAdapter extends ArrayAdapter<GlobalEyeEntity> {

	private LayoutInflater mInflater;
	private int mResource = -1;
	private Context mContext;

	public HomeItemAdapter(Context context, int textViewResourceId,
			List<GlobalEyeEntity> objects) {
		super(context, textViewResourceId, objects);
		this.mContext = context;
		this.mResource = textViewResourceId;
		this.mInflater = LayoutInflater.from(mContext);
		db = new DatebaseHelp(mContext, true);
	}

	DicTableConfig mDicTableConfig = new DicTableConfig();
	private DatebaseHelp db;
	/**
	 * Background drawables applied in turn by row position; SearchItemAdapter and
	 * TravelItemAdapter reuse this class.
	 */
	public static class DicTableConfig {
		public int[] colors = { R.drawable.listview_selector_gray,
				R.drawable.listview_selector_white };
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final GlobalEyeEntity eyeEntity = getItem(position);
		final GlobalEyeEntity temp = eyeEntity;
		View view;
		if (convertView == null) {
			view = mInflater.inflate(mResource, parent, false);
		} else
			view = convertView;

		// With two drawables, even positions get the gray selector and odd positions the white
		// one.
		int colorPos = position % mDicTableConfig.colors.length;
		view.setBackgroundResource(mDicTableConfig.colors[colorPos]);
		TextView surfing_type = (TextView) view
				.findViewById(R.id.surfing_type);
		
		TextView surfing_name = (TextView) view
				.findViewById(R.id.surfing_name);

		TextView home_item_label = (TextView) view
				.findViewById(R.id.home_item_label);
		final ImageButton fav_btn = (ImageButton) view
				.findViewById(R.id.fav_btn);
		
		fav_btn.setTag(eyeEntity.getPuidAndChannelno());
		
		ImageView globalImageView = (ImageView) view
				.findViewById(R.id.global_icon_iv);
		
		//收藏事件
		fav_btn.setOnClickListener(new View.OnClickListener() {
			// The state is read from isFav at click time. A key already present means the entry is
			// a favourite, so the icon goes back to favorites_a and its row is deleted. Otherwise
			// favorites_b is shown and the entry is inserted. This handler does not change the map
			// itself.
			public void onClick(View v) {
				if (SurfingSceneApp.isFav != null && SurfingSceneApp.isFav.containsKey(eyeEntity.getPuidAndChannelno())){
					fav_btn.setImageResource(R.drawable.favorites_a);
					db.deleteByPuId(temp.getPuidAndChannelno());
				}else {
					fav_btn.setImageResource(R.drawable.favorites_b);
					db.insertIntoMyFavGlobalEyeTable(temp);
				}
			}
		});

		if (eyeEntity != null) {
			surfing_name.setText(eyeEntity.getPuName());
			surfing_type.setText("["+eyeEntity.getGeyeType().getTypeName()+"]");
			
			StringBuilder stringBuilder = new StringBuilder();
			if (eyeEntity.getDistanct() != null){
				DecimalFormat df = new DecimalFormat("########.00"); 				
				// Distance is treated as meters. 850 becomes 0.85, which is under 1, so it shows
				// as "850.00米". 2500 becomes 2.5 and shows as "2.50公里".
				Float mFloat = eyeEntity.getDistanct()/1000.0F;				
				if (mFloat < 1){
					stringBuilder.append(df.format(mFloat*1000.0)).append("米 ");
				}else{
					stringBuilder.append(df.format(mFloat)).append("公里 ");
				}
			}
			
			// A flag of 1 shows high definition (高清); any other value shows standard (标清).
			if (eyeEntity.getHighflag().intValue() == 1) {
				stringBuilder.append("高清 ");
			} else {
				stringBuilder.append("标清 ");
			}

			if (eyeEntity.getPanoramaflag().intValue() == 1) {
				stringBuilder.append("全景 ");
			}

			if (eyeEntity.getLable() != null && !eyeEntity.getLable().equals("")){			
				stringBuilder.append(eyeEntity.getLable());
			}
			
			// favorites_b marks a favourite, matching what the click handler reads.
			if (SurfingSceneApp.isFav.containsKey(eyeEntity.getPuidAndChannelno())){
				fav_btn.setImageResource(R.drawable.favorites_b);
			}else {
				fav_btn.setImageResource(R.drawable.favorites_a);
			}
			
			home_item_label.setText(stringBuilder.toString());
			
			// Road-condition (路况) and any unmatched type share the road icon; only 旅游 (travel)
			// gets the travel icon.
			if (eyeEntity.getGeyeType().getTypeName().trim().equals("路况")){
				globalImageView.setImageResource(R.drawable.road_eye_icon);
			}else if (eyeEntity.getGeyeType().getTypeName().trim().equals("旅游")){
				globalImageView.setImageResource(R.drawable.trav_eye_icon);
			}else{
				globalImageView.setImageResource(R.drawable.road_eye_icon);
			}
		
		}
		return view;
	};

	@Override
	public void notifyDataSetChanged() {
		System.out.println("comeing=======");
		super.notifyDataSetChanged();
	}
};
