package cn.welravia.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.FeedbackEntity;

import java.util.List;

/**
 * 意见反馈及回复列表适配器
 */
public class FeedbackAdapter extends BaseAdapter {

	private Context mContext;
	private List<FeedbackEntity.FeedbackItem> mList;
	private final LayoutInflater mInflater;

	public FeedbackAdapter(Context context, List<FeedbackEntity.FeedbackItem> list) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// Ids are positions and change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled. Every field is set below, so no text from an earlier row remains.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item_feedback_conversations, parent, false);
		}
		FeedbackEntity.FeedbackItem item = mList.get(position);
		TextView content = (TextView) convertView.findViewById(R.id.feedback_content);
		TextView reply = (TextView) convertView.findViewById(R.id.feedback_reply);
		TextView date = (TextView) convertView.findViewById(R.id.feedback_date);

		content.setText(item.getAdvice());
		date.setText(item.getDate());
		// 未回复时显示等待回复
		if (StringUtil.isEmpty(item.getReply())) {
			reply.setText(mContext.getString(R.string.feedback_no_reply));
		} else {
			reply.setText(item.getReply());
		}
		return convertView;
	}
}
