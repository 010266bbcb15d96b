/*
 * Shows the single road notice passed in the launching Intent under "itemContent": its title,
 * happen time, HTML body, and an image loaded from the image root URL joined with the notice's
 * icon file name. initData uses the views looked up in initComponents, so initComponents has to
 * run first. The body stays hidden behind the progress layout until a notice is bound. The share
 * button sends the stored title and body to the system share, and the return button finishes the
 * activity.
 */
package cn.welravia.road.notice.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.base.BaseActivity;
import cn.welravia.config.Constants;
import cn.welravia.road.notice.R;
import cn.welravia.road.notice.entity.NoticeRoadEntity;
import cn.welravia.tools.ImageLoader;
import cn.welravia.tools.SystemCallUtil;

/** 
 * 文件名：NoticeContentActivity.java
 * 类名：NoticeContentActivity 
 * 功能：消息内容Activity
 */


public class NoticeContentActivity extends BaseActivity {

	private ImageView mReturnImg;
	private ImageView mContentImg;
	private ImageView mShareImg;
	private TextView mContentTitle;
	private TextView mContentPubDate;
	private TextView mContentDetail;
	private LinearLayout progress;
	private ScrollView mScrollView;

    /**
     * Filled only when the notice extra is present; the share listener reads title and content at
     * click time, so they stay null when no notice arrived.
     */
    private String title;
    private String pubDate;
    private String content;
    private String url;


	/** 设置标题的自定义部分 */
	@Override
	protected void setCustomTitleTop() {
		
	}

	/** 界面内容的布局ID */
	@Override
	protected int getMainContentViewId() {
		
		return R.layout.notice_content;
	}

	/** 返回资源文件类 */
	@Override
	protected Class<?> getResouceClass() {
		return null;
	}

	@Override
	protected void initComponents() {

		mReturnImg = (ImageView) findViewById(R.id.content_return);
		mContentTitle = (TextView) findViewById(R.id.content_title);
		mContentPubDate = (TextView) findViewById(R.id.content_pubdate);
		mContentDetail = (TextView) findViewById(R.id.content_detail);
		mContentImg = (ImageView) findViewById(R.id.content_img);
		mShareImg = (ImageView) findViewById(R.id.content_share);
		mScrollView = (ScrollView) findViewById(R.id.notice_content);
		progress = (LinearLayout) findViewById(R.id.notice_content_progress);
	}

	@Override
	protected void initData() {
		
		// Hidden until the notice has been bound below; when no notice arrives, only the toast is
		// shown and this state remains.
		mScrollView.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);

		//退出此界面
		mReturnImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NoticeContentActivity.this.finish();
			}
		});
		//跳转分享界面
		mShareImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                //调用系统分享界面
                SystemCallUtil.systemShare(NoticeContentActivity.this, title,content);
			}
		});

        NoticeRoadEntity.NoticeInfo mNoticeInfo = (NoticeRoadEntity.NoticeInfo) getIntent().getSerializableExtra("itemContent");
        if(mNoticeInfo != null) {
            title = mNoticeInfo.getRoadInfoTitle();
            pubDate = mNoticeInfo.getHappenTime();
            content = mNoticeInfo.getRoadInfoMsg();

            mContentTitle.setText(title);
            mContentPubDate.setText(pubDate);
            // The body is parsed as HTML, so markup in the notice message is rendered rather than
            // shown as text.
            mContentDetail.setText(Html.fromHtml(content));

            // The root URL and icon file name are joined as they are, with no separator added.
            url = Constants.UrlConfig.GET_IMAGE_ROOT_URL() + mNoticeInfo.getIconFileName();
            ImageLoader.loadBitmap(url, mContentImg, false ,false);
            mScrollView.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, "获取信息失败，请重新获取", Toast.LENGTH_SHORT).show();
        }
    }

}
