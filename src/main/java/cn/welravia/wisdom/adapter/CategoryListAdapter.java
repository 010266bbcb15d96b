/*
 * Lists category items as single rows, each showing the item's icon, its name and a star toggle
 * for favorites. getView binds a recycled row through a ParentHolder tag and syncs the item's
 * bIsFav string with FavoriteService on every bind. The click listener then flips that string,
 * updates the stored favorites, and redraws the star and its label. A null list is treated as
 * empty.
 */
package cn.welravia.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.sqlite.service.FavoriteService;
import cn.welravia.wisdom.utils.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * 类别列表适配器
 */
public class CategoryListAdapter extends BaseAdapter {
    /**
     * Never null after construction, because a null argument is replaced by an empty list.
     */
    private List<SubMenuItemEntity> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public CategoryListAdapter(Context context, List<SubMenuItemEntity> list) {
        mContext = context;
        if (list == null) {
            mList = Collections.emptyList();
        } else {
            mList = list;
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParentHolder parentHolder;
        if (convertView == null) {
            // Uses the same layout as the expandable adapter's group rows, but only five of its
            // views are cached here.
            convertView = mInflater.inflate(R.layout.widget_category_parent_item, null);
            parentHolder = new ParentHolder();
            parentHolder.mParentItemImg = (ImageView)convertView.findViewById(R.id.widget_category_parent_icon);
            parentHolder.mParentTitleTv = (TextView)convertView.findViewById(R.id.widget_category_parent_title);
            parentHolder.mParentStarImg = (ImageView)convertView.findViewById(R.id.widget_category_parent_star);
            parentHolder.mParentFavTv = (TextView)convertView.findViewById(R.id.widget_category_parent_favorite_textview);
            parentHolder.mParentFavBtn = (LinearLayout)convertView.findViewById(R.id.widget_category_parent_favorite);
            convertView.setTag(parentHolder);
        } else {
            parentHolder = (ParentHolder) convertView.getTag();
        }
        final SubMenuItemEntity item = (SubMenuItemEntity)getItem(position);
        // Unlike the expandable adapter, the image is requested whether or not the item has an
        // image key.
        String picturePathKey = ImageLoader.getImageUrl(mContext, item.getItem_image_url());
        ImageLoader.loadBitmap(picturePathKey, parentHolder.mParentItemImg);
        parentHolder.mParentTitleTv.setText(item.getItem_name());
        
        final FavoriteService favoriteService = FavoriteService.getInstance(mContext);
        // On each bind the stored favorites decide the state, and the result is cached on the item
        // as the string "true" or "false" for the click handler.
        if (favoriteService.isExist(mContext, item)) {
            parentHolder.mParentStarImg.setImageResource(R.drawable.star_big_hover);
            item.bIsFav = "true";
            parentHolder.mParentFavTv.setText(R.string.rank_favorite_cancel);
        } else {
            parentHolder.mParentStarImg.setImageResource(R.drawable.star_big);
            item.bIsFav = "false";
            parentHolder.mParentFavTv.setText(R.string.rank_favorite_ok);
        }

        final ParentHolder holder = parentHolder;
        parentHolder.mParentFavBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any value other than "false" counts as a favorite and is removed. The item
                // string, the stored favorite, the star and the label are updated together so the
                // next click reads the right state.
                if ("false".equals(item.bIsFav)) {
                    item.bIsFav = "true";
                    favoriteService.add2Favorite(mContext, item);
                    holder.mParentStarImg.setImageResource(R.drawable.star_big_hover);
                    holder.mParentFavTv.setText(R.string.rank_favorite_cancel);
                } else {
                    item.bIsFav = "false";
                    favoriteService.removeFavorite(item);
                    holder.mParentStarImg.setImageResource(R.drawable.star_big);
                    holder.mParentFavTv.setText(R.string.rank_favorite_ok);
                }
            }
        });
        return convertView;
    }
    
    static class ParentHolder {
        ImageView mParentItemImg;
        ImageView mParentStarImg;
        TextView mParentTitleTv;
        TextView mParentFavTv;
        LinearLayout mParentFavBtn;
    }
}
