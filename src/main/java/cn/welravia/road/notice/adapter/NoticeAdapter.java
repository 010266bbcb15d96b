/*
 * Binds a list of road notices to list rows, showing the title, the message rendered from HTML and
 * a publish time relative to now, worked out from the happen-time text. The adapter keeps a
 * reference to the list it was given, and its two data methods replace or extend that list in
 * place. getView reads the notice for each row from that list and reuses row views through a
 * ViewHolder stored as the view's tag.
 */
package cn.welravia.road.notice.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.road.notice.R;
import cn.welravia.road.notice.entity.NoticeRoadEntity.NoticeInfo;
import cn.welravia.tools.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Holds the caller's list itself, not a copy, so changes made by either side show up in the
	 * rows; every method dereferences it, so it must not be null.
	 */
	private List<NoticeInfo> mNoticeInfo = null;

	public NoticeAdapter(Context mContext, List<NoticeInfo> mNoticeInfo) {
		inflater = LayoutInflater.from(mContext);
		this.mNoticeInfo = mNoticeInfo;
	}

	/**
	 * Replaces the contents in place; a null argument leaves the current rows as they are. Neither
	 * this method nor addAnotherData calls notifyDataSetChanged.
	 */
	public void addData(List<NoticeInfo> mNoticeContent) {
		if (mNoticeContent != null) {
			mNoticeInfo.clear();
			mNoticeInfo.addAll(mNoticeContent);
		}
	}

	/**
	 * Appends after the existing rows, as for a further page; duplicate notices are not filtered
	 * out.
	 */
	public void addAnotherData(List<NoticeInfo> mNoticeContent) {
		if (mNoticeContent != null) {
			mNoticeInfo.addAll(mNoticeContent);
		}

	}

	@Override
	public int getCount() {
		return mNoticeInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mNoticeInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever addData replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// Only a new row inflates the layout and looks up the three text views; a recycled row
		// gets its holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.notice_listitem, null);
			mViewHolder = new ViewHolder();
			mViewHolder.noticeTitle = (TextView) convertView.findViewById(R.id.notice_title);
			mViewHolder.noticePubDate = (TextView) convertView.findViewById(R.id.notice_pubdate);
			mViewHolder.noticeDetail = (TextView) convertView.findViewById(R.id.notice_content);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		// The current date and hour are read per row; the day count is taken from whole calendar
		// dates, and the hour fields are compared only for a notice from today.
		Calendar calendar = Calendar.getInstance();
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

		NoticeInfo info = mNoticeInfo.get(position);
		if (info != null) {
			String pubDate = info.getHappenTime();
			String noticeTitle = info.getRoadInfoTitle();
			String noticeDetail = info.getRoadInfoMsg();

			if (!StringUtil.isEmpty(pubDate)) {
				try {
					// The happen time must match this pattern exactly; text that does not parse is
					// logged below and the date view is not updated.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date mPubDate = format.parse(pubDate);
					int hour = mPubDate.getHours();
					// The day difference counts calendar days between the publish date and today,
					// across month and year ends; the hour difference is plain subtraction.
					SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
					long pubStart = dayFormat.parse(dayFormat.format(mPubDate)).getTime();
					long todayStart = dayFormat.parse(dayFormat.format(calendar.getTime())).getTime();
					// Math.round absorbs a 23- or 25-hour day around a daylight-saving change,
					// where the gap between the two midnights is not an exact multiple of
					// 86,400,000 ms.
					int pubDay = (int) Math.round((todayStart - pubStart) / 86400000.0);
					int pubHour = currentHour - hour;

					// Example: a happen time of yesterday 23:50 read at 00:10 gives pubDay 1 and
					// shows "1天前", three or more days shows "很久以前", and a same-day time of 09:xx
					// read at 14:xx gives pubHour 5, "5小时前", while the same hour shows "刚刚".
					if (pubDay > 2) {
						mViewHolder.noticePubDate.setText("很久以前");
					} else if (pubDay <= 2 && pubDay != 0) {
						mViewHolder.noticePubDate.setText(pubDay + "天前");
					} else if (pubDay == 0) {
						if (pubHour == 0) {
							mViewHolder.noticePubDate.setText("刚刚");
						} else {
							mViewHolder.noticePubDate.setText(pubHour + "小时前");
						}
					}
				} catch (ParseException e) {
					Log.e("NoticeAdapter", e.getMessage(), e);
				}
			} else {
				// Empty values are cleared explicitly because the row view may be recycled from
				// another notice.
				mViewHolder.noticePubDate.setText("");
			}

			if (!StringUtil.isEmpty(noticeTitle)) {
				mViewHolder.noticeTitle.setText(noticeTitle);
			} else {
				mViewHolder.noticeTitle.setText("");
			}

			if (!StringUtil.isEmpty(noticeDetail)) {
				// Html.fromHtml turns the message's markup into styled text instead of showing the
				// tags.
				mViewHolder.noticeDetail.setText(Html.fromHtml(noticeDetail));
			} else {
				mViewHolder.noticeDetail.setText("");
			}
		}
		return convertView;
	}

	static class ViewHolder {
		private TextView noticeTitle;
		private TextView noticePubDate;
		private TextView noticeDetail;
	}

}
