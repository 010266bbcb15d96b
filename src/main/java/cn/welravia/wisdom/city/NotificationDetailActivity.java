/*
 * Shows a single notification message passed in the "k_notification" extra: title, date and
 * author, an optional image, and body text. initData reads the extra, then fills the header, the
 * image and the content in that order. Each of those steps returns early when the extra is
 * missing, leaving the views as the layout defines them.
 */
package cn.welravia.wisdom.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.notify.NotificationEntity;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.utils.ImageLoader;
import cn.welravia.wisdom.utils.TopUtil;

public class NotificationDetailActivity extends WisdomActivity {

	private NotificationEntity.Message mNotice;
	private TextView mNoticeTitle;
	private TextView mNoticeDate;
	private TextView mNoticeAuthor;
	private TextView mNoticeContent;
	private ImageView mNoticeImg;

	@Override
	protected void initComponents() {
		mNoticeTitle = (TextView) this.findViewById(R.id.notice_title);
		mNoticeDate = (TextView) this.findViewById(R.id.notice_date);
		mNoticeAuthor = (TextView) this.findViewById(R.id.notice_author);
		mNoticeContent = (TextView) this.findViewById(R.id.notice_content);
		mNoticeImg = (ImageView) this.findViewById(R.id.notice_img);
	}

	@Override
	protected void initData() {
		// A missing extra yields null here, which each of the three show methods checks before
		// touching the views.
		mNotice = (NotificationEntity.Message) getIntent()
				.getSerializableExtra("k_notification");
		this.showHead();
		this.showImage();
		this.showContent();
	}

	private void showHead() {
		if (mNotice == null) {
			return;
		}
		String headStr = mNotice.getTitle();
		String dateStr = mNotice.getDate();
		String authorStr = mNotice.getAuthor();

		mNoticeTitle.setText(headStr);
		mNoticeDate.setText(dateStr);
		mNoticeAuthor.setText(authorStr);

	}

	private void showImage() {
		if (mNotice == null) {
			return;
		}
		// The image view is shown only when the message has an image URL, and the bitmap is loaded
		// into it through ImageLoader; otherwise the view is hidden.
		if (!StringUtil.isEmpty(mNotice.getImg_url())) {
			String imageUrl = mNotice.getImg_url();
			if (!StringUtil.isEmpty(imageUrl)) {
				ImageLoader.loadBitmap(imageUrl, mNoticeImg);
			}

			mNoticeImg.setVisibility(View.VISIBLE);
		} else {
			mNoticeImg.setVisibility(View.GONE);
		}

	}

	private void showContent() {
		if (mNotice == null) {
			return;
		}
		// An empty description leaves the content view as the layout defines it; otherwise the
		// text goes through StringUtil.toSBC before display.
		if (!StringUtil.isEmpty(mNotice.getDesc())) {

			String content = StringUtil.toSBC(mNotice.getDesc());
			mNoticeContent.setText(content);
		}
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_notification_detail;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(mContext, R.id.top_title,
				R.string.notification_detail);
	}

}
