/*
 * Backs an expandable list of vehicles and their traffic violations, with one group per stored
 * WzCarInfo record. Each record carries a JSON string that every accessor parses again into a
 * WzCarEntity, so no parsed result is kept between calls. A group has at most one child, and that
 * single child view stacks one table row per violation, built by getBreakRulesTableView. Group
 * views show the car number, the violation count and an arrow that follows the expanded state.
 */
package cn.welravia.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.notify.WzCarEntity;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.sqlite.model.WzCarInfo;

import java.util.Collections;
import java.util.List;

/**
 * 违章信息listadapter
 *
 */
public class WzCarExpandListAdapter extends BaseExpandableListAdapter {

	/**
	 * Never null; one entry per group, indexed directly by groupPosition.
	 */
	private List<WzCarInfo> mWzCarList;

	private LayoutInflater mInflater;
	
	private Context mContext;
	
	/**
	 * A null list is replaced by an empty immutable list, so getGroupCount returns 0 instead of
	 * throwing.
	 */
	public WzCarExpandListAdapter(Context context, List<WzCarInfo> wzCar) {
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (wzCar == null) {
			mWzCarList = Collections.emptyList();
		} else {
			mWzCarList = wzCar;
		}
	}

	/**
	 * Parses the group's JSON and returns the violation at childPosition, or null when the JSON
	 * string is empty; because getChildrenCount reports at most one child, the list only asks for
	 * child 0.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		
		WzCarInfo wzCarInfo = mWzCarList.get(groupPosition);
		String json = wzCarInfo.getWzCarInfo();

		WzCarEntity.WzCarItem wzCarTo = null;
		
		if (!StringUtil.isEmpty(json)) {
			WzCarEntity wzCarEntity = JsonUtil.toObject(json, WzCarEntity.class);
			List<WzCarEntity.WzCarItem> breakRules = wzCarEntity.getCarWZInfo();
			wzCarTo = breakRules.get(childPosition);
		}

		return wzCarTo;
	}

	/** Gets the row id for the given child. */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Positions double as ids, which matches hasStableIds returning false.
		return childPosition;
	}

	/** Gets a View that displays all break rules of the given group. */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		// A recycled convertView may hold another group's content, so everything below is rebuilt
		// rather than assumed fresh.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.widget_break_rules_child_layout, null);
		}
		
		WzCarInfo wzCarInfo = mWzCarList.get(groupPosition);
		String json = wzCarInfo.getWzCarInfo();

		// With an empty JSON string the layout is returned without being filled in.
		if (mWzCarList.size() == 0 || StringUtil.isEmpty(json)) {
			return convertView;
		}
		
		WzCarEntity wzCarEntity = JsonUtil.toObject(json, WzCarEntity.class);
		List<WzCarEntity.WzCarItem> wzCarItemList = wzCarEntity.getCarWZInfo();
		
		// The tag key is the layout resource id, which meets setTag's rule that keys be resource
		// ids; the value records the child position.
		convertView.setTag(R.layout.widget_break_rules_child_layout, childPosition);

		LinearLayout mWzCarTableLayout = (LinearLayout)convertView.findViewById(R.id.break_rules_table_layout);
		// Clears rows left by a previous bind; without it, rows would pile up each time a recycled
		// view is reused.
		mWzCarTableLayout.removeAllViews();
		Button mMoreBtn = (Button)convertView.findViewById(R.id.more);
		// A click flags the entity parsed during this bind and asks the list to rebind its views.
		mMoreBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				wzCarEntity.setExpandMore(true);
				WzCarExpandListAdapter.this.notifyDataSetChanged();
			}
		});
		
		if(wzCarItemList != null && wzCarItemList.size() > 0) {
		
			// Every violation becomes one row numbered from 1; a vehicle with three entries gets
			// rows titled 1, 2 and 3.
			for (int i=0; i < wzCarItemList.size(); i++) {
				WzCarEntity.WzCarItem wzCarItem = wzCarItemList.get(i);
				
				View view = getBreakRulesTableView(mContext, mInflater, wzCarItem, (i+1));
				mWzCarTableLayout.addView(view);
			}

			// The button ends up hidden in both branches.
			mMoreBtn.setVisibility(View.GONE);
		} else {
			mMoreBtn.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/** Gets the number of children in the given group. */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 1 when the parsed list has any entry and 0 otherwise, because all violations
		// share one child view; five violations still give a count of 1.
		WzCarInfo wzCarInfo = mWzCarList.get(groupPosition);
		
		if (!StringUtil.isEmpty(wzCarInfo.getWzCarInfo())) {
			WzCarEntity wzCarEntity = JsonUtil.toObject(wzCarInfo.getWzCarInfo(), WzCarEntity.class);
			List<WzCarEntity.WzCarItem> breakRules = wzCarEntity.getCarWZInfo();
			if(breakRules.size() > 0) {
				return 1;
			}
		}

		return 0;
	}

	/** Gets the data associated with the given group. */
	@Override
	public Object getGroup(int groupPosition) {
		// Returns a newly parsed WzCarEntity, or null when the JSON string is empty.
		WzCarInfo wzCarInfo = mWzCarList.get(groupPosition);
		String json = wzCarInfo.getWzCarInfo();

		if (!StringUtil.isEmpty(json)) {
			WzCarEntity wzCarEntity = JsonUtil.toObject(json, WzCarEntity.class);
			return wzCarEntity;
		}

		return null;
	}

	/** Gets the number of groups. */
	@Override
	public int getGroupCount() {
		return mWzCarList.size();
	}

	/** Gets the row id for the given group. */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/** Gets a View that displays the given group. */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.widget_break_rules_parent_layout, null);
		}
		
		WzCarInfo wzCarInfo = mWzCarList.get(groupPosition);
		String json = wzCarInfo.getWzCarInfo();

		// Same early return as in getChildView: an empty JSON string leaves the layout unfilled.
		if (mWzCarList.size() == 0 || StringUtil.isEmpty(json)) {
			return convertView;
		}
		
		// Stores the group position under the parent layout's resource id.
		convertView.setTag(R.layout.widget_break_rules_parent_layout, groupPosition);

		WzCarEntity wzCarEntity = JsonUtil.toObject(json, WzCarEntity.class);
		List<WzCarEntity.WzCarItem> wzCarItemList = wzCarEntity.getCarWZInfo();
		
		TextView wzCarTv = (TextView) convertView.findViewById(R.id.break_rules_car);
		wzCarTv.setText(wzCarEntity.getCarNo());
		
		TextView wzCarNumber = (TextView) convertView.findViewById(R.id.break_rules_number);
		// The count text is formatted with the list size, so the parsed JSON must contain the
		// violation list.
		wzCarNumber.setText(mContext.getString(R.string.wz_car_times, wzCarItemList.size()));
		
		ImageView indicator = (ImageView) convertView.findViewById(R.id.category_group_indicator);
		// The arrow is set on every bind because a recycled view may come from a group in the
		// other state.
		if (isExpanded) {
			indicator.setImageResource(R.drawable.icon_arrow_up);
		} else {
			indicator.setImageResource(R.drawable.icon_arrow_down);
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/** Whether the given child is selectable. */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	/**
	 * Inflates a new row on every call, with no recycling, and fills it from one violation; pos is
	 * the 1-based number in the title. If the inflater is null, the context's system inflater is
	 * used instead.
	 */
	private View getBreakRulesTableView(Context context, LayoutInflater inflater, WzCarEntity.WzCarItem wzCar, int pos) {
	
		LayoutInflater mInflaterTmp = inflater;
		if(mInflaterTmp == null) {
			mInflaterTmp = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		View breakRulesView = mInflaterTmp.inflate(R.layout.widget_break_rules_table_layout, null);
		
		TextView wzCarTitleTv = (TextView) breakRulesView.findViewById(R.id.break_rules_title);
		wzCarTitleTv.setText("违章" + pos);
		
		TextView wzCarDateTv = (TextView) breakRulesView.findViewById(R.id.break_rules_date);
		wzCarDateTv.setText(wzCar.getWzTime());
		
		TextView wzCarPlaceTv = (TextView) breakRulesView.findViewById(R.id.break_rules_place);
		wzCarPlaceTv.setText(wzCar.getWzAddress());
		
		TextView wzCarActionTv = (TextView) breakRulesView.findViewById(R.id.break_rules_action);
		wzCarActionTv.setText(wzCar.getWfxx());
		
		TextView wzCarPointTv = (TextView) breakRulesView.findViewById(R.id.break_rules_point);
		// Points and fine amount pass through format string resources, with the item's values as
		// arguments.
		wzCarPointTv.setText(context.getString(R.string.wz_car_fen, wzCar.getKfz()));
		
		TextView wzCarMoneyTv = (TextView) breakRulesView.findViewById(R.id.break_rules_money);
		wzCarMoneyTv.setText(context.getString(R.string.wz_car_yuan, wzCar.getFkje()));
		
		return breakRulesView;
	}
	
}
