/*
 * Comment screen for a news item: it inflates the news_comment layout, sets the header text to the
 * comment title and closes when the return button is tapped, with the shared slide transitions
 * applied on opening and closing.
 */
package cn.welravia.external.news.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.base.BaseActivity;
import cn.welravia.external.news.R;

public class NewsCommentActivity extends BaseActivity {
	TextView titleText = null;
	ListView newsCommentList = null;
	ImageButton newReturn;
	String newsTitle;
	String newsPubTime;
	String newsContent;
	String newsId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initComponents() {
		titleText = (TextView) findViewById(R.id.news_title);
		newsCommentList = (ListView)findViewById(R.id.news_comment_list);
		newReturn = (ImageButton)findViewById(R.id.news_return);
		// The listener switches on the view id, so the same class could serve more buttons; here
		// only the return button is wired to it.
		newReturn.setOnClickListener(new mOnClickListener());
	}

	@Override
	protected void initData() {
		titleText.setText("新闻评论");
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.news_comment;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}
	
	class mOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.news_return) {
				finish();
			}
		}
		
	}
	
	@Override
	protected void setCustomTitleTop() {
		
	}
	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish() so this exit transition replaces the default one for the
		// closing screen.
		ActivityAnimation.PendingTransitionOut(this);
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		ActivityAnimation.PendingTransitionIn(this);
	}

}
