/*
 * Lets the user write a comment on a Shoot passed in through the launching intent, then submits
 * it. publish checks that the text is not empty, and if it is, shakes the field and shows an
 * error. A non-empty comment goes to AddCommentTask along with the shoot's guid and mobile and the
 * stored local city code. The result comes back in call. On success it toasts, hides the keyboard,
 * sets RESULT_OK and finishes; on failure it only toasts, so the user can retry.
 */
package cn.welravia.external.shoot.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.welravia.base.BaseActivity;
import cn.welravia.external.shoot.common.UrlConfig;
import cn.welravia.external.shoot.entity.Shoot;
import cn.welravia.external.shoot.resp.ShootResp;
import cn.welravia.external.shoot.task.AddCommentTask;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;

/**
 * 发表评论
 * 
 */
public class SendCommentsActivity extends BaseActivity implements
		View.OnClickListener, HttpCallBack<BaseResp> {

	private Button mPublish, mCancel;
	private EditText mCommentsContent;
	private Context mContext;
	/**
	 * Read from the "shoot" extra in initData. publish uses it without a null check, so the
	 * launching intent must supply it.
	 */
	private Shoot shoot;// shoot传递过来

	@Override
	protected void initComponents() {
		mCommentsContent = (EditText) findViewById(R.id.send_comments_content);
		mPublish = (Button) findViewById(R.id.send_comments_ok);
		mCancel = (Button) findViewById(R.id.send_comments_cancel);
		mPublish.setOnClickListener(this);
		mCancel.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The application context is used for the toasts, the animation loading and the preference
		// lookup.
		mContext = getApplicationContext();
		shoot = (Shoot) getIntent().getExtras().getSerializable("shoot");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.send_comments_ok) {
			publish();
		} else if (v.getId() == R.id.send_comments_cancel) {
			finish();
		}
	}

	private void publish() {
		if (StringUtil.isEmpty(mCommentsContent.getText().toString())) {
			Animation shake = AnimationUtils.loadAnimation(mContext,
					R.anim.shoot_shake);
			CommonUtils.showErrorByEditText(mCommentsContent, "请填写评论内容!",
					shake);
		} else {
			AddCommentTask task = new AddCommentTask(this);
			task.setParams(UrlConfig.URL_SHOOT_ADD_COMMENT, shoot.getGuid(),
					shoot.getMobile(), mCommentsContent.getText().toString(),
					SharedPreferencesUtil.getValue(mContext, "k_local_city_code"));
			task.execute();
		}
	}

	@Override
	protected Class<?> getResouceClass() {
		return null;
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.shoot_write_shoot_comments;
	}

	@Override
	protected void setCustomTitleTop() {

	}

	@Override
	public void call(BaseResp response) {
		// The cast assumes AddCommentTask delivers a ShootResp; any other BaseResp subclass would
		// throw ClassCastException.
		ShootResp resp = (ShootResp) response;
		if (resp.isSuccess()) {
			Toast.makeText(mContext, "评论成功！系统审核后发布！", Toast.LENGTH_SHORT).show();
			CommonUtils.hideKeyboard(this);
			setResult(RESULT_OK);
			finish();
		} else {
			Toast.makeText(mContext, "评论失败！请稍后重试！", Toast.LENGTH_SHORT).show();
		}
	}
}
