package cn.welravia.external.shoot.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.base.BaseActivity;
import cn.welravia.external.nd.shoot.activity.WriteShootComments;
import cn.welravia.external.nd.shoot.adapter.ShootCommentsAdapter;
import cn.welravia.external.nd.shoot.bo.QueryCommentsBo;
import cn.welravia.external.nd.shoot.common.Constants;
import cn.welravia.external.nd.shoot.entity.Comment;
import cn.welravia.external.nd.shoot.entity.ShootElements;
import cn.welravia.external.nd.shoot.resp.QueryCommentResp;
import cn.welravia.external.nd.shoot.utils.HandleEmotionString;
import cn.welravia.external.shoot.common.UrlConfig;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 随手拍详情：大图、描述、点击数和评论，可发表评论（两种评论页）
 */
public class ShootDescriptionActivity extends BaseActivity implements View.OnClickListener,
		HttpCallBack<QueryCommentResp> {

	private static final int REQUEST_COMMENT = 1;

	/** 评论每次取的条数 */
	private static final int COMMENT_COUNT = 50;

	private ShootElements mShoot;
	private List<Comment> mComments = new ArrayList<Comment>();
	private ShootCommentsAdapter mAdapter;

	@Override
	protected void initComponents() {
		ListView list = (ListView) findViewById(R.id.shoot_comments_list);
		// The empty view shows while there are no comments.
		list.setEmptyView(findViewById(R.id.shoot_comments_not_data));
		// 评论里的表情名称显示为图片
		mAdapter = new ShootCommentsAdapter(this, mComments) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Keeps the base row and only replaces its content text with emotion images.
				View view = super.getView(position, convertView, parent);
				((TextView) view.findViewById(R.id.shoot_comments_content)).setText(HandleEmotionString
						.getCustomizedSpannedString(mContext, mComments.get(position).getContent()));
				return view;
			}
		};
		list.setAdapter(mAdapter);
		findViewById(R.id.comments).setOnClickListener(this);
		findViewById(R.id.comments_edit).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Must be started with a ShootElements under "shoot", as ShootActivity does.
		mShoot = (ShootElements) getIntent().getSerializableExtra("shoot");
		ImageView picture = (ImageView) findViewById(R.id.shootdescription_pic);
		Constants.getImageLoader().getBitmap(this, picture, mShoot.getPicture());
		((TextView) findViewById(R.id.shootdescription_des)).setText(HandleEmotionString
				.getCustomizedSpannedString(this, mShoot.getDescription()));
		((TextView) findViewById(R.id.vote_num)).setText(getString(R.string.nd_shoot_click_count,
				mShoot.getClickCount()));
		loadComments();
	}

	private void loadComments() {
		// Only the first page of 50 comments is shown; pageFlag "0" is sent as is.
		new QueryCommentsBo(this, this).getComments(UrlConfig.URL_SHOOT_COMMENTS, mShoot.getGuid(), 1,
				COMMENT_COUNT, "0", SharedPreferencesUtil.getValue(this, "k_local_city_code"));
	}

	@Override
	public void call(QueryCommentResp resp) {
		// Replaced, not appended, so a reload after commenting shows no duplicates.
		mComments.clear();
		mComments.addAll(resp.getList());
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Any view other than comments, that is comments_edit, opens WriteShootComments with only
		// the guid.
		if (v.getId() == R.id.comments) {
			intent = new Intent(this, SendCommentsActivity.class);
			intent.putExtra("shoot", mShoot);
		} else {
			// 以本机号码评论
			intent = new Intent(this, WriteShootComments.class);
			intent.putExtra("guid", mShoot.getGuid());
		}
		// Both pages share one request code, so either one reloads the comments on RESULT_OK.
		startActivityForResult(intent, REQUEST_COMMENT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled comment page leaves the list as it is.
		if (requestCode == REQUEST_COMMENT && resultCode == RESULT_OK) {
			loadComments();
		}
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.shoot_description;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
	}
}
