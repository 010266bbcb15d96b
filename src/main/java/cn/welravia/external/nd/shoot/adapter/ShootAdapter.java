/*
 * List adapter that turns a list of ShootElements into rows showing a thumbnail, a masked author
 * number, a shortened publish date, a truncated description and a click count. getView first looks
 * for a row view in a map keyed by position. Otherwise it inflates the row layout and binds its
 * widgets in a ViewHolder stored as the view's tag. It then fills every widget from the element at
 * that position. The list is held by reference, so count and items follow whatever the caller's
 * list currently contains.
 */
package cn.welravia.external.nd.shoot.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.external.nd.shoot.common.Constants;
import cn.welravia.external.nd.shoot.entity.ShootElements;
import cn.welravia.external.nd.shoot.utils.HandleEmotionString;
import cn.welravia.external.shoot.activity.R;

import java.util.HashMap;
import java.util.List;

public class ShootAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Row views keyed by list position; getView reads this map before deciding to inflate a new
     * row.
     */
    HashMap<Integer, View> hashMap;

    private final LayoutInflater mInflater;

    private List<ShootElements> mData;

    public ShootAdapter(Context context, List<ShootElements> data) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mData = data;
        // 保存item view的Map
        hashMap = new HashMap<Integer, View>();
    }

    public final int getCount() {
        return mData.size();
    }

    public final Object getItem(int position) {
        return mData.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 取出该条记录的各个数据项，并生成对应的view
        final ShootElements news = mData.get(position);
        View view = hashMap.get(position);
        final ViewHolder holder;
        if (view == null) {
            // 动态加载得到一个ListItem的视图
            view = mInflater.inflate(R.layout.nd_shoot_snapshot_home_item, parent, false);
            // 创建一个ViewHolder将item里的控件取出来
            holder = new ViewHolder();
            holder.mImageView = (ImageView) view.findViewById(R.id.shoot_home_image);
            holder.mAuthor = (TextView) view.findViewById(R.id.shoot_home_item_author);
            holder.mDate = (TextView) view.findViewById(R.id.shoot_home_item_date);
            holder.mDescription = (TextView) view.findViewById(R.id.shoot_home_item_desc);
            holder.mClickCount = (TextView) view.findViewById(R.id.shoot_home_item_clickcount);
            /* 将View与ViewHolder绑定在一起 */
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 加载缩略图，失败时显示默认图片
        final ImageView picture = holder.mImageView;
        // The image loader is asked for the bitmap; a null result, like a missing thumbnail
        // address, shows the download-failure image instead.
        if (news.getThumbnail() != null) {
            Bitmap bitmap = Constants.getImageLoader().getBitmap(mContext, picture,
                    news.getThumbnail());
            if (bitmap == null) {
                picture.setImageResource(R.drawable.shoot_pic_download_fail);
            }
        } else {
            picture.setImageResource(R.drawable.shoot_pic_download_fail);
        }
        TextView textView = null;
        textView = holder.mAuthor;
        String authorName = "";
        // Authors of 11 or more characters are masked by keeping the first three characters and
        // everything from index 7, e.g. ABCDEFGHIJK becomes ABC****HIJK; shorter or null authors
        // show an empty string.
        if (news.getAuthor() != null && news.getAuthor().length() >= 11) {
            String phoneNo = news.getAuthor().substring(0, 3) + "****"
                    + news.getAuthor().substring(7);
            authorName = phoneNo;
        }
        textView.setText(authorName);
        textView = holder.mDate;
        String pubDate = news.getPubDate();
        // For a value shaped like yyyy-MM-dd HH:mm:ss, indices 5 to 16 keep MM-dd HH:mm; strings
        // of 16 characters or fewer are shown unchanged.
        if (pubDate != null && pubDate.length() > 16) {
            // 取月和日期
            pubDate = pubDate.substring(5, 16);
        }
        textView.setText(pubDate);
        textView = holder.mDescription;
        String shootDescription = news.getDescription();
        // Text longer than nine characters is cut to its first nine plus "...", so a 12-character
        // description shows as nine characters and the ellipsis.
        if (shootDescription != null && shootDescription.length() > 9) {
            // 截断过长的描述
            shootDescription = shootDescription.subSequence(0, 9) + "...";
        }
        // 微短信特殊字符处理
        Spanned customSpanned = HandleEmotionString.getCustomizedSpannedString(mContext,
                shootDescription);
        // Truncation is applied to the raw string before HandleEmotionString builds the Spanned
        // that is displayed.
        textView.setText(customSpanned);
        textView = holder.mClickCount;
        String clickCount = news.getClickCount();
        // A missing click count is formatted as 0 in the same string resource.
        if (clickCount != null) {
            textView.setText(mContext.getString(R.string.nd_shoot_click_count, clickCount));
        } else {
            textView.setText(mContext.getString(R.string.nd_shoot_click_count, 0));
        }

        return view;

    }

    /*****************************************************************
     * 内部类定义
     ****************************************************************/
    final static class ViewHolder {
        public ImageView mImageView;

        public TextView mDescription;

        public TextView mAuthor;

        public TextView mDate;

        public TextView mClickCount;

        @Override
        public int hashCode() {
            // Sums the hash codes of the five widgets, so every field must be set first; a null
            // field throws NullPointerException.
            return mImageView.hashCode() + mDescription.hashCode() + mAuthor.hashCode()
                    + mDate.hashCode() + mClickCount.hashCode();
        }
    }

}
