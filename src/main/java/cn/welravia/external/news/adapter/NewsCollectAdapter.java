/*
 * Shows saved NewsContentEntity items as rows of title and publish date, reusing recycled rows
 * through a ViewHolder kept in each row's tag. If setting either text throws, the error is logged
 * and the collect cache is cleared through NewsCollectService using the context given at
 * construction. The list is shared with the caller, so its changes show after
 * notifyDataSetChanged.
 */
package cn.welravia.external.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.external.news.R;
import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.sqlite.service.NewsCollectService;
import cn.welravia.tools.Log;

import java.util.List;

public class NewsCollectAdapter extends BaseAdapter {
    /** The inflater used to Load the layout file. */
    private final LayoutInflater mInflater;
    List<NewsContentEntity> list = null;
    private Context context;

    public NewsCollectAdapter(Context context, List<NewsContentEntity> list) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null list both the list and the context stay null, while every other method reads
        // list directly.
        if (list != null) {
            this.list = list;
            this.context = context;
        }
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
        return position;
    }

    /**
     * 返回每一个列的具体视图.
     */
    public View getView(int postion, View convertView, ViewGroup parent) {

        // The item is read before the row is prepared, so an out-of-range position throws before
        // any view work.
        NewsContentEntity newsList = list.get(postion);
        ViewHolder viewHoler;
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
        // Any exception while binding is swallowed after logging, and the row is still returned;
        // deleting the cache does not change the list this adapter holds.
        try {
            viewHoler.mTitle.setText(newsList.getTitle());
            viewHoler.mPubDate.setText(newsList.getPubDate());
        } catch (Exception e) {
            Log.e("Exception" + e);
            NewsCollectService.getInstance(context).deleteCache();

        }

        return convertView;
    }

    /**
     * 用来存储子项的控件.
     */
    static final class ViewHolder {
        public TextView mTitle;
        public TextView mPubDate;

    }

}
