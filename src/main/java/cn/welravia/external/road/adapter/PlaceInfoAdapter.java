/*
 * Feeds an ExpandableListView with two levels: each group is a PlaceEntity shown by its district
 * name with an up or down arrow, and its children are that entry's AddressEntity items shown by
 * location name. Data only grows through addData and is never cleared here. Views are inflated
 * once and then reused through convertView.
 */
package cn.welravia.external.road.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.external.road.activity.R;
import cn.welravia.external.road.entity.CityListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListAdapter适配器
 * 
 */
public class PlaceInfoAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * Created at declaration and never reassigned, so the null checks below always pass.
     */
    private List<CityListEntity.PlaceEntity> mPlaceListGroup = new ArrayList<CityListEntity.PlaceEntity>();

    public PlaceInfoAdapter(Context context) {
        super();
        this.mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addData(List<CityListEntity.PlaceEntity> data) {
        // Null or empty input is ignored, and other input is appended after the existing groups.
        // The adapter does not notify the list itself, so the caller must do that.
        if (data != null && data.size() > 0) {
            synchronized (mPlaceListGroup) {
                mPlaceListGroup.addAll(data);
            }
        }
    }

    public Object getChild(int groupPosition, int childPosition) {
        CityListEntity.PlaceEntity pe = mPlaceListGroup.get(groupPosition);
        List<CityListEntity.AddressEntity> aessence = pe.getAddresslist();
        return aessence == null ? null : aessence;
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the position within a group, so they repeat across groups;
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (null != mPlaceListGroup) {
            CityListEntity.PlaceEntity pe = mPlaceListGroup.get(groupPosition);
            List<CityListEntity.AddressEntity> essenceinfolist = pe.getAddresslist();
            // Returns 0 when the group's address list is null or empty.
            return (essenceinfolist == null || essenceinfolist.isEmpty()) ? 0
                    : essenceinfolist.size();
        }
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates a child row only when the list gives no recycled view to reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.road_place_list_child,
                    null);
        }

        String addrname = "";
        CityListEntity.AddressEntity address = null;
        TextView areaTextView = null;
        if (mPlaceListGroup != null) {
            // The child position is expected to be within the group's address list, as given by
            // getChildrenCount.
            address = mPlaceListGroup.get(groupPosition).getAddresslist()
                    .get(childPosition);
            addrname = address.getLocationName();
            areaTextView = (TextView) convertView
                    .findViewById(R.id.area_textview);
            areaTextView.setText(addrname);
        }

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        CityListEntity.PlaceEntity pe = null;
        if (mPlaceListGroup != null) {
            pe = mPlaceListGroup.get(groupPosition);
        }
        return pe;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return mPlaceListGroup == null ? 0 : mPlaceListGroup.size();
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.road_place_list_parent,
                    null);
        }

        if (mPlaceListGroup != null) {
            CityListEntity.PlaceEntity pe = mPlaceListGroup.get(groupPosition);
            String addrname = pe.getDistrictname();

            TextView areaTextView = null;
            areaTextView = (TextView) convertView.findViewById(R.id.place_textview);
            areaTextView.setText(addrname);

            ImageView indicator = (ImageView) convertView
                    .findViewById(R.id.place_group_indicator);

            // The arrow points up while the group is expanded and down while it is collapsed.
            if (isExpanded) {
                indicator.setImageResource(R.drawable.road_icon_arrow_up);
            } else {
                indicator.setImageResource(R.drawable.road_icon_arrow_down);
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
