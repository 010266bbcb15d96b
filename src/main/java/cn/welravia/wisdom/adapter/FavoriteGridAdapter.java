/*
 * Fills the favorites grid from a list of menu items, showing each item's image and name. The
 * final position is always drawn as the add-favorite button with an empty caption, so the last
 * list entry's own image and name are never shown.
 */
package cn.welravia.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.utils.ImageLoader;

import java.util.List;

/**
 * 我的收藏列表适配器
 * 
 */
public class FavoriteGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must not be null: it is stored as given, and getCount reads its size directly.
     */
    private List<SubMenuItemEntity> mList;
    private final LayoutInflater mInflater;

    public FavoriteGridAdapter(Context context, List<SubMenuItemEntity> list) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mList = list;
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
        if (convertView == null) {
            // Inflated against the parent without attaching, so the layout's own parameters apply.
            convertView = mInflater.inflate(R.layout.act_favorite_grid, parent, false);
        }
        ImageView mGridPicture = (ImageView) convertView.findViewById(R.id.index_grid_picture);
        TextView mGridDesc = (TextView) convertView.findViewById(R.id.index_grid_desc);
        // 最后一项为添加收藏按钮
        if (position + 1 == mList.size()) {
            mGridPicture.setImageResource(R.drawable.btn_add_favorite);
            mGridDesc.setText("");
        } else {
            // The image key goes through the app's URL builder, then the tools ImageLoader loads
            // the bitmap into the cell.
            String picturePath = ImageLoader.getImageUrl(mContext, this.mList.get(position).getItem_image_url());
            cn.welravia.tools.ImageLoader.loadBitmap(picturePath, mGridPicture);
            mGridDesc.setText(this.mList.get(position).getItem_name());
        }
        return convertView;
    }
}
