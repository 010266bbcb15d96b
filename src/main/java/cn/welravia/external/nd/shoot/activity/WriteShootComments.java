/*
 * Screen where the user writes a comment on one shoot item and sends it. initData reads the stored
 * phone number and city code from shared preferences and the item id from the launching intent.
 * initComponents wires up the content box and the two buttons. onClick checks the network and the
 * text before handing the send to SendCommentsBo, which calls SendCommentCallback only for a
 * successful response; the callback then shows a toast, sets the activity result from the response
 * status and closes the screen.
 */
package cn.welravia.external.nd.shoot.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.welravia.base.BaseActivity;
import cn.welravia.external.nd.shoot.bo.SendCommentsBo;
import cn.welravia.external.nd.shoot.resp.SendCommentResp;
import cn.welravia.external.shoot.activity.R;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.SharedPreferencesUtil;

public class WriteShootComments extends BaseActivity implements View.OnClickListener {
    private Button mCancelBtn, mSendBtn;
    private EditText mMobileEdit, mContentEdit;
    private Context mContext;
    private SendCommentsBo mSendCommentBo;
    private String mMobile, mContentText;
    /**
     * Item id read from the intent extra "guid"; it is -1 when the extra is absent.
     */
    private long mShootId;
    // 城市编码值
    private String cityCode;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_comments_ok) {
            // 隐藏输入法
            CommonUtils.hideKeyboard(this);
            // mContext is the application context set in initData, so this check and the toasts
            // below depend on initData having run.
            if (CommonUtils.isNetConnectionAvailable(mContext)) {
                mContentText = mContentEdit.getText().toString().trim();
                // Length is counted after trim, so surrounding spaces do not count toward the
                // 200-character limit, and text made only of blanks is caught by the empty check.
                if (mContentText.length() > 200) {
                    Toast.makeText(mContext, "输入字数不超过200个字符", Toast.LENGTH_SHORT).show();
                } else if (mContentText.equals("")) {
                    Toast.makeText(this, getString(R.string.nd_shoot_not_inputed_advice), Toast.LENGTH_LONG)
                            .show();
                } else {
                    sendComments(mMobile, mContentText, mShootId, cityCode);
                }
            } else {
                Toast.makeText(this, getString(R.string.nd_shoot_network_error), Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.send_comments_cancel) {
            // 隐藏输入法
            CommonUtils.hideKeyboard(this);
            finish();
        }
    }

    /**
     * A fresh SendCommentsBo is built for each send, with this activity as its context and
     * SendCommentCallback as the receiver of successful responses.
     */
    public void sendComments(String mobile, String content, long shootId, String cityCode) {
        mSendCommentBo = new SendCommentsBo(this, new SendCommentCallback());
        mSendCommentBo.sendComments(mobile, content, shootId, cityCode);
    }

    @Override
    protected void initComponents() {
        // 手机号码控件
        mMobileEdit = (EditText) this.findViewById(R.id.send_comments_mobile);
        LinearLayout writeCommentLayout = (LinearLayout) this
                .findViewById(R.id.write_comment_root_view);
        // 屏蔽手机号码控件
        writeCommentLayout.removeView(mMobileEdit);
        mContentEdit = (EditText) this.findViewById(R.id.send_comments_content);
        mSendBtn = (Button) this.findViewById(R.id.send_comments_ok);
        mSendBtn.setOnClickListener(this);
        mCancelBtn = (Button) this.findViewById(R.id.send_comments_cancel);
        mCancelBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mContext = this.getApplicationContext();
        mMobile = SharedPreferencesUtil.getValue(mContext, "k_phone_number");
        cityCode = SharedPreferencesUtil.getValue(mContext, "k_local_city_code");
        mShootId = this.getIntent().getLongExtra("guid", -1);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.nd_shoot_write_shoot_comments;
    }

    @Override
    protected Class<?> getResouceClass() {
        return null;
    }

    @Override
    protected void setCustomTitleTop() {
    }

    private class SendCommentCallback implements HttpCallBack<SendCommentResp> {

        @Override
        public void call(SendCommentResp response) {
            String status = response.getStatus();
            // Only status "0" returns RESULT_OK to the caller; any other status returns
            // RESULT_CANCELED, and the screen closes in both cases.
            if ("0".equals(status)) {
                Toast.makeText(mContext, "评论成功！", Toast.LENGTH_LONG).show();
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(mContext, "评论失败，请稍后再试！", Toast.LENGTH_LONG).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }
}
