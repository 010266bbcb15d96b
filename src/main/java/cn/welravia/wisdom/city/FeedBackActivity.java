/*
 * Collects free-text feedback and submits it through SendAdviceTask along with the app version
 * name and code and the device brand and model, under the fixed type mAdviceType. send checks for
 * non-empty text, then for a network connection, then shows a progress dialog and starts the task;
 * OnSendListener closes the dialog and, on success, either opens FeedbackResultActivity for a
 * logged-in user or finishes. The top-right button opens the reply list and calls
 * NotificationService.updateNewByMsgType with type "2".
 */
package cn.welravia.wisdom.city;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.skin.SkinManager;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.sqlite.service.NotificationService;
import cn.welravia.wisdom.task.SendAdviceTask;
import cn.welravia.wisdom.utils.TopUtil;

/**
 * 意见反馈 界面
 * 
 */
public class FeedBackActivity extends WisdomActivity {

    /**
     * Sent as the advice type on every submission; the screen offers no way to pick another.
     */
    private static final String mAdviceType = "其他";

    private EditText mContentEdit;

    private View mSendBtn;

    private View mSeeListBtn;

    private ProgressDialog mProgressDialog;

    /**
     * Loaded lazily on the first send and reused for every later validation error.
     */
    Animation shake;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initComponents() {
        mContentEdit = (EditText) findViewById(R.id.feedback_content);
        mSendBtn = (View) findViewById(R.id.feedback_submit);
        mSendBtn.setOnClickListener(new OnSendSubmitListener());

        mSeeListBtn = (View) findViewById(R.id.top_right);
        mSeeListBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        FeedbackResultActivity.class);
                startActivity(intent);
                // startActivity returns immediately, so this update runs while the reply screen is
                // still starting.
                NotificationService.getInstance(getApplication())
                        .updateNewByMsgType("2");
            }
        });
    }

    @Override
    protected void onSkin() {
        super.onSkin();
        Drawable seeListDrawable = SkinManager.getDrawable(mContext,
                R.drawable.btn_feedback_list_selector);
        mSeeListBtn.setBackgroundDrawable(seeListDrawable);

        Drawable sendDrawable = SkinManager.getDrawable(mContext,
                R.drawable.btn_yellow_bg);
        mSendBtn.setBackgroundDrawable(sendDrawable);
    }

    private void send() {
        if (shake == null) {
            shake = AnimationUtils.loadAnimation(mContext,
                    R.anim.shake);
        }
        // Trimmed, so text made only of spaces counts as empty and is rejected.
        String context = mContentEdit.getText().toString().trim();

        if (StringUtil.isEmpty(context)) {
            CommonUtils.showErrorByEditText(mContentEdit,
                    getString(R.string.feedback_please_input_advice), shake);

            return;
        }
        // With no network only a toast appears: no dialog is shown and no task is started.
        if (!CommonUtils.isNetConnectionAvailable(mContext)) {
            Toast.makeText(mContext, R.string.network_error,
                    Toast.LENGTH_SHORT).show();

        } else {
            showProgress();

            SendAdviceTask task = new SendAdviceTask(new OnSendListener(),
                    mContext);

            String versionName = AppHelper.getVersionName(mContext);
            int versionCode = AppHelper.getVersionCode(mContext);
            // Brand and model are joined with no separator into the single device argument of
            // initParam.
            String Brand = AppHelper.getBrand();
            String model = AppHelper.getModel();

            task.initParam(mAdviceType, context, versionName, versionCode,
                    Brand + model);

            task.execute();
        }
    }

    class OnSendListener implements HttpCallBack<BaseResp> {

        @Override
        public void call(BaseResp response) {

            dismissProgress();
            if (response.isSuccess()) {

                Toast.makeText(mContext,
                        getString(R.string.feedback_success),
                        Toast.LENGTH_SHORT).show();

                // The login flag is stored as a string, and only the exact value "true" counts as
                // logged in.
                String isLogin = SharedPreferencesUtil
                        .getValue(mContext, "k_is_login");

                if ("true".equals(isLogin)) {
                    // 到反馈列表界面
                    Intent intent = new Intent(mContext,
                            FeedbackResultActivity.class);
                    startActivity(intent);
                } else {

                    // A user who is not logged in has nowhere to see replies, so the screen simply
                    // closes after a successful send.
                    finish();
                }
            } else {
                // On failure the activity and the typed text stay, so the user can retry, and the
                // server's description is shown.
                Toast.makeText(mContext, response.getDesc(),
                        Toast.LENGTH_LONG).show();
            }

        }

    }

    class OnSendSubmitListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            send();
        }
    }

    /**
     * Created lazily; because dismissProgress sets it back to null, each send builds a new dialog.
     */
    private void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.feedback_sending));

        }
        mProgressDialog.show();
    }

    private void dismissProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Clearing the field makes the next showProgress create a fresh dialog instead of
            // reusing a dismissed one.
            mProgressDialog = null;
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_feedback;
    }

    @Override
    protected Class<?> getResouceClass() {
        return R.class;
    }

    @Override
    protected void setCustomTitleTop() {
        TopUtil.updateTitle(this, R.id.top_title,
                getString(R.string.more_feedback));
        // The top-right button receives the same drawable that onSkin later sets through
        // SkinManager.
        TopUtil.updateRight(this, R.id.top_right,
                R.drawable.btn_feedback_list_selector);
    }

    @Override
    protected void initData() {

    }

}
