/*
 * Lists the violations of one vehicle in a plain list, one table-style row per
 * WzCarEntity.WzCarItem, using the same row layout and fields as the expandable adapter's rows.
 */
package cn.welravia.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.notify.WzCarEntity;
import cn.welravia.wisdom.city.R;

import java.util.List;

/**
 * 违章信息详情
 * 
 * 
 */
public class WzCarInfoListAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;

	/**
	 * Stored as given; getCount reads its size directly, so it must not be null.
	 */
	List<WzCarEntity.WzCarItem> list;
	private Context context;

	public WzCarInfoListAdapter(Context context, List<WzCarEntity.WzCarItem> messages) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.list = messages;
		this.context = context;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		WzCarEntity.WzCarItem wzCarItem = list.get(i);

		// Rows are recycled; passing the parent with attachToRoot false lets the inflater use the
		// parent's layout params without adding the row to it.
		if (view == null) {
			view = mInflater.inflate(R.layout.widget_break_rules_table_layout, viewGroup, false);
		}

		// Every field is reset on each bind, so a recycled row never keeps values from another
		// position.
		TextView wzCarTitleTv = (TextView) view.findViewById(R.id.break_rules_title);
		// Titles are 1-based, so position 0 is numbered 1.
		wzCarTitleTv.setText("违章" + (i+1));
		
		TextView wzCarDateTv = (TextView) view.findViewById(R.id.break_rules_date);
		wzCarDateTv.setText(wzCarItem.getWzTime());
	
		TextView wzCarPlaceTv = (TextView) view.findViewById(R.id.break_rules_place);
		wzCarPlaceTv.setText(wzCarItem.getWzAddress());
		
		TextView wzCarActionTv = (TextView) view.findViewById(R.id.break_rules_action);
		wzCarActionTv.setText(wzCarItem.getWfxx());

		TextView wzCarPointTv = (TextView) view.findViewById(R.id.break_rules_point);
		wzCarPointTv.setText(context.getString(R.string.wz_car_fen, wzCarItem.getKfz()));
		
		TextView wzCarMoneyTv = (TextView) view.findViewById(R.id.break_rules_money);
		wzCarMoneyTv.setText(context.getString(R.string.wz_car_yuan, wzCarItem.getFkje()));

		return view;
	}
	
}
