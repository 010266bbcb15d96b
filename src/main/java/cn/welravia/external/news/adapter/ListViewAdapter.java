/*
 * Feeds NewsList items to a ListView as rows of title and publish date, inflating
 * news_listview_item only when no recycled row is offered. Child views are cached in a ViewHolder
 * kept in the row's tag, and every getView call overwrites both texts, so a recycled row never
 * keeps the previous item's values.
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

public class ListViewAdapter extends BaseAdapter {
    /** The inflater used to Load the layout file. */
    private final LayoutInflater mInflater;
    /**
     * Shared with the caller, not copied; must be non-null before the list asks for rows.
     */
    List<NewsList> list = null;

    public ListViewAdapter(Context context, List<NewsList> list) {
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
        // The position is returned as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    /**
     * 返回每一个列的具体视图.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        NewsList newsItem = list.get(position);
        ViewHolder viewHoler;
        // A null convertView means the list has no row to recycle, so one is inflated and its
        // holder attached.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_listview_item,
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
        viewHoler.mTitle.setText(newsItem.getTitle());
        viewHoler.mPubDate.setText(newsItem.getPubDate());

        return convertView;
    }

    /**
     * 用来存储子项的控件.
     */
    static final class ViewHolder {
        /**
         * Set once when the row is inflated and reused for every later item bound to that row.
         */
        public TextView mTitle;
        public TextView mPubDate;
    }

}
