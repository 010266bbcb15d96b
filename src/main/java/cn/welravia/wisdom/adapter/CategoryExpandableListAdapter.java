/*
 * Backs an expandable category list in which each group is a SubMenuEntity and its children are
 * that entity's item list. getGroupView shows the group's divide name with an arrow that reflects
 * expansion. getChildView binds an item's icon, title and hot/new badge, plus three actions:
 * share, favorite toggle and launch. Rows are recycled through holder objects stored as view tags,
 * so each bind resets state left by an earlier item. Favorite state is read from and written to
 * the FavoriteService instance.
 */
package cn.welravia.wisdom.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravia.tools.Log;
import cn.welravia.tools.StringUtil;
import cn.welravia.tools.SystemCallUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.ConfigParams;
import cn.welravia.wisdom.entity.SubMenuEntity;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.enums.SubMenuIsNew;
import cn.welravia.wisdom.sqlite.service.FavoriteService;
import cn.welravia.wisdom.utils.AppMgrUtils;
import cn.welravia.wisdom.utils.ConfigUtils;
import cn.welravia.wisdom.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类别列表扩展适配器
 */
public class CategoryExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Never null: a null list passed to the constructor becomes an empty list, so group counts and
     * lookups still work.
     */
    private List<SubMenuEntity> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private List<SubMenuItemEntity> childSubMenuList = new ArrayList<SubMenuItemEntity>();

    public CategoryExpandableListAdapter(Context context, List<SubMenuEntity> list) {
        mContext = context;
        if (list == null) {
            mList = Collections.emptyList();
        } else {
            mList = list;
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the group or its item list is null; an index outside the list makes
        // the list throw.
        SubMenuEntity parentItem = (SubMenuEntity)this.mList.get(groupPosition);
        if (parentItem != null) {
            List<SubMenuItemEntity> grandsons = parentItem.getItem_list();
            if (grandsons != null) {
                return grandsons.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // On first use the row is inflated and its sub-views are cached in a ChildHolder tag;
        // recycled rows reuse that holder instead of searching the view tree again.
        if (convertView == null) {
            // 项内容
            convertView = mInflater.inflate(R.layout.widget_category_child_item, null);
            childHolder = new ChildHolder();
            childHolder.mChildTitleTv = (TextView) convertView.findViewById(R.id.category_child_item_title);
            childHolder.mMainLayout = (RelativeLayout) convertView.findViewById(R.id.category_main_layout);
            childHolder.mMoreLayout = (LinearLayout) convertView.findViewById(R.id.category_more_layout);
            childHolder.mAnimLayout = (LinearLayout) convertView.findViewById(R.id.category_anim_layout);
            childHolder.mFavBtn = (Button) convertView.findViewById(R.id.category_favorite_btn);
            childHolder.mShareBtn = (Button) convertView.findViewById(R.id.category_share_btn);
            childHolder.mGoToAppBtn = (Button) convertView.findViewById(R.id.category_goto_btn);
            childHolder.mChildItemImg = (ImageView) convertView.findViewById(R.id.category_child_item_icon);
            childHolder.mIsNew = (ImageView) convertView.findViewById(R.id.category_is_new);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The badge is hidden up front, so a recycled row loses its hot/new mark when this item's
        // flag is empty or not numeric.
        childHolder.mIsNew.setVisibility(View.GONE);
        SubMenuEntity parentItem = this.mList.get(groupPosition);
        // Unlike getChild and getChildrenCount, this assumes the group's item list is not null.
        List<SubMenuItemEntity> subMenuItemList = parentItem.getItem_list();
        final SubMenuItemEntity item = subMenuItemList.get(childPosition);
        
        // The default icon is set first and is replaced by a loaded image only when the item has
        // an image key; items without one keep the default.
        childHolder.mChildItemImg.setImageResource(R.drawable.default_image);
        String picturePathKey = item.getItem_image_url();
        if (!StringUtil.isEmpty(picturePathKey)) {
            // The stored key is turned into a full image URL before the bitmap is loaded into the
            // icon view.
            picturePathKey = ImageLoader.getImageUrl(mContext, item.getItem_image_url());
            Log.d("image url : " + picturePathKey);
            ImageLoader.loadBitmap(picturePathKey, childHolder.mChildItemImg);
        }
        childHolder.mChildTitleTv.setText(item.getItem_name());
        // The extra action row is visible only for items contained in childSubMenuList; every
        // other row hides it, which also resets recycled rows.
        if (childSubMenuList.contains(item)) {
            childHolder.mMoreLayout.setVisibility(View.VISIBLE);
        } else {
            childHolder.mMoreLayout.setVisibility(View.GONE);
        }
        
        childHolder.mChildItemImg.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            }
        });
        
        childHolder.mShareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Share text: the configured share URL, or the default URL when it is empty, is
                // formatted with the item name and the configured share content into
                // category_share_msg. The default message is used only if that formatted result is
                // empty.
                ConfigParams configParams = ConfigUtils.readConfigParams(mContext);
                String url = configParams.getMenuShareUrl();
                String appName = item.getItem_name();
                String msg = configParams.getMenuShareContent();
                if (StringUtil.isEmpty(url)) {
                    url = mContext.getString(R.string.category_default_url);
                }
                msg = mContext.getString(R.string.category_share_msg, appName, msg, url);
                if (StringUtil.isEmpty(msg)) {
                    msg = mContext.getString(R.string.category_default_msg, appName);
                }
                // The adapter's context must be an Activity, otherwise this cast throws when the
                // share button is pressed.
                SystemCallUtil.systemShare((Activity) mContext, "爱城市·分享", msg);
            }
        });
        
        // The initial favorite look is read from the stored favorites each time the row is bound,
        // so recycled rows show the right state.
        final FavoriteService favoriteService = FavoriteService.getInstance(mContext);
        if (favoriteService.isExist(mContext, item)) {
            childHolder.mFavBtn.setBackgroundResource(R.drawable.category_fav);
            childHolder.mFavBtn.setText(R.string.category_cancel_favorite);
        } else {
            childHolder.mFavBtn.setBackgroundResource(R.drawable.category_unfav);
            childHolder.mFavBtn.setText(R.string.category_favorite);
        }

        // A final copy lets the click listener update this row's button.
        final ChildHolder holder = childHolder;
        childHolder.mFavBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button label carries the state. If it shows the "favorite" text, the item is
                // not yet a favorite and a click adds it; any other label removes it. Label and
                // background are switched together to keep that check in step.
                String favText = holder.mFavBtn.getText().toString();
                String fav = mContext.getString(R.string.category_favorite);
                if (fav.equals(favText)) {
                    favoriteService.add2Favorite(mContext, item);
                    holder.mFavBtn.setBackgroundResource(R.drawable.category_fav);
                    holder.mFavBtn.setText(R.string.category_cancel_favorite);
                } else {
                    favoriteService.removeFavorite(item);
                    holder.mFavBtn.setBackgroundResource(R.drawable.category_unfav);
                    holder.mFavBtn.setText(R.string.category_favorite);
                }
            }
        });
        childHolder.mGoToAppBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppMgrUtils.launchAPP(mContext, item);
            }
        });
        String isnew = item.getIsNew();
        // Only numeric flags are parsed. The HOT value shows the hot badge, the NEW value shows
        // the new badge, and any other number leaves it hidden.
        if(!StringUtil.isEmpty(isnew) && StringUtil.isDigitsOnly(isnew)) {
            int new_or_hot = Integer.parseInt(isnew);
            if (SubMenuIsNew.HOT.getValue() == new_or_hot) {
                childHolder.mIsNew.setImageResource(R.drawable.hot_box);
                childHolder.mIsNew.setVisibility(View.VISIBLE);
            } else if (SubMenuIsNew.NEW.getValue() == new_or_hot) {
                childHolder.mIsNew.setImageResource(R.drawable.new_box);
                childHolder.mIsNew.setVisibility(View.VISIBLE);
            } else {
                childHolder.mIsNew.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null item list counts as zero children.
        SubMenuEntity parentItem = (SubMenuEntity)this.mList.get(groupPosition);
        if (parentItem != null) {
            List<SubMenuItemEntity> grandsons = parentItem.getItem_list();
            if (grandsons != null) {
                return grandsons.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentHolder parentHolder;
        // Same holder pattern as the child rows, using the parent layout.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.widget_category_parent_item, null);
            parentHolder = new ParentHolder();
            parentHolder.mParentItemImg = (ImageView)convertView.findViewById(R.id.widget_category_parent_icon);
            parentHolder.mParentTitleTv = (TextView)convertView.findViewById(R.id.widget_category_parent_title);
            parentHolder.mParentStarImg = (ImageView)convertView.findViewById(R.id.widget_category_parent_star);
            parentHolder.mParentFavTv = (TextView)convertView.findViewById(R.id.widget_category_parent_favorite_textview);
            parentHolder.mParentFavBtn = (LinearLayout)convertView.findViewById(R.id.widget_category_parent_favorite);
            parentHolder.mParentIndicator = (ImageView) convertView.findViewById(R.id.widget_category_parent_indicator);
            convertView.setTag(parentHolder);
        } else {
            parentHolder = (ParentHolder) convertView.getTag();
        }
        SubMenuEntity item = (SubMenuEntity)getGroup(groupPosition);
        // Group rows reuse the parent layout but hide its icon and favorite area, so only the
        // title and the expansion arrow are shown.
        parentHolder.mParentItemImg.setVisibility(View.GONE);
        parentHolder.mParentTitleTv.setText(item.getDivide_name());
        parentHolder.mParentFavBtn.setVisibility(View.GONE);
        parentHolder.mParentIndicator.setVisibility(View.VISIBLE);
        // The arrow points down while the group is expanded and up while it is collapsed.
        if (isExpanded) {
            parentHolder.mParentIndicator.setImageResource(R.drawable.icon_arrow_down);
        } else {
            parentHolder.mParentIndicator.setImageResource(R.drawable.icon_arrow_up);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not declared stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    /**
     * Caches a child row's sub-views so findViewById runs only when the row is first inflated.
     */
    static final class ChildHolder {
        ImageView mChildItemImg;
        TextView mChildTitleTv;
        RelativeLayout mMainLayout;
        LinearLayout mMoreLayout;
        LinearLayout mAnimLayout;
        Button mShareBtn;
        Button mFavBtn;
        Button mGoToAppBtn;
        ImageView mIsNew;
        public int hashCode() {
            // Sums the hash codes of eight of the cached views.
            return mChildItemImg.hashCode() + mChildTitleTv.hashCode() + mFavBtn.hashCode() + mGoToAppBtn.hashCode() 
                    + mMainLayout.hashCode() + mMoreLayout.hashCode() + mShareBtn.hashCode() + mAnimLayout.hashCode();
        }
    }
    
    /**
     * Caches a group row's sub-views for reuse across binds.
     */
    static final class ParentHolder {
        ImageView mParentItemImg;
        ImageView mParentStarImg;
        TextView mParentTitleTv;
        TextView mParentFavTv;
        LinearLayout mParentFavBtn;
        ImageView mParentIndicator;
        public int hashCode() {
            // Sums the hash codes of all six cached views.
            return mParentItemImg.hashCode() + mParentTitleTv.hashCode() + mParentFavBtn.hashCode() + mParentStarImg.hashCode()
                    + mParentFavTv.hashCode() + mParentIndicator.hashCode();
        }
    }
}
