/*
 * Feeds NewsList items to a ListView as rows of title and publish date, built from the
 * news_zw_listview_item layout. A row is inflated only when no recycled view is offered; its two
 * TextViews are cached in a ViewHolder kept in the tag, and both texts are rewritten on every
 * bind.
 */
package cn.welravia.external.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.external.news.R;
import cn.welravia.external.news.entity.NewsList;

import java.util.List;

public class ZWListViewAdapter extends BaseAdapter {
    /** The inflater used to Load the layout file. */
    private final LayoutInflater mInflater;
    /**
     * Shared with the caller rather than copied; must be non-null before the list asks for rows.
     */
    List<NewsList> list = null;

    public ZWListViewAdapter(Context context, List<NewsList> list) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    /**
     * 获取数据列的数量.
     */
    public int getCount() {
        return list.size();
    }

    /**
     * 根据position获取具体项.
     */
    public Object getItem(int Position) {
        return list.get(Position);
    }

    public long getItemId(int position) {
        // The position stands in as the id, so it is only valid while the list order stays the
        // same.
        return position;
    }

    /**
     * 返回每一个列的具体视图.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        NewsList zwList = list.get(position);
        ViewHolder viewHoler;
        // Fresh rows get a new holder; recycled rows reuse the one stored in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_zw_listview_item,
                    parent, false);
            viewHoler = new ViewHolder();
            viewHoler.mTitle = (TextView) convertView
                    .findViewById(R.id.news_content_title);
            viewHoler.mPubDate = (TextView) convertView
                    .findViewById(R.id.news_content_pubdate);
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHolder) convertView.getTag();
        }
        viewHoler.mTitle.setText(zwList.getTitle());
        viewHoler.mPubDate.setText(zwList.getPubDate());

        return convertView;
    }

    /**
     * 用来存储子项的控件.
     */
    static final class ViewHolder {
        public TextView mTitle;
        /**
         * Filled once per inflated row and reused for each item later bound to that row.
         */
        public TextView mPubDate;

    }

}
