/*
 * List adapter that renders a list of Comment objects as rows of author, publish time and text. It
 * reuses the recycled convertView when one is passed and inflates the row layout otherwise.
 */
package cn.welravia.external.nd.shoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.external.nd.shoot.entity.Comment;
import cn.welravia.external.shoot.activity.R;
import cn.welravia.tools.StringUtil;

import java.util.List;

public class ShootCommentsAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<Comment> mData;

    public ShootCommentsAdapter(Context context, List<Comment> data) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mData = data;
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final Comment comment = mData.get(position);
        View view = convertView;
        // A null entry in the list yields a null row view.
        if (comment == null) {
            return null;
        }

        if (view == null) {
            view = mInflater.inflate(R.layout.nd_shoot_comments_listview_item, parent, false);
        }
        TextView mobile = (TextView) view.findViewById(R.id.shoot_comments_mobile);
        // Authors that StringUtil.isMobile accepts are shown in brackets with characters 0–3 and
        // 8–10 kept, e.g. ABCDEFGHIJK shows as [ABCD****IJK]; other authors are shown as they are.
        if (StringUtil.isMobile(comment.getAuth())) {
            mobile.setText("[" + comment.getAuth().substring(0, 4) + "****"
                    + comment.getAuth().substring(8, 11) + "]");
        } else {
            mobile.setText(comment.getAuth());
        }
        TextView puDate = (TextView) view.findViewById(R.id.shoot_comments_pubdate);
        // The last three characters are dropped, e.g. a yyyy-MM-dd HH:mm:ss value loses its :ss
        // seconds.
        puDate.setText(comment.getPubDate().substring(0, comment.getPubDate().length() - 3));
        TextView content = (TextView) view.findViewById(R.id.shoot_comments_content);
        content.setText(comment.getContent());

        return view;
    }

}
