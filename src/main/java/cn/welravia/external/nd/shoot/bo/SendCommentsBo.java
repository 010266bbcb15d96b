/*
 * Posts a comment by running a SendCommentTask that reports back to this object. call forwards a
 * successful response to the supplied callback and otherwise only shows a toast, so a caller such
 * as WriteShootComments stays open after a failed send.
 */
package cn.welravia.external.nd.shoot.bo;

import android.app.Activity;
import android.widget.Toast;

import cn.welravia.external.nd.shoot.resp.SendCommentResp;
import cn.welravia.external.nd.shoot.task.SendCommentTask;
import cn.welravia.external.shoot.activity.R;
import cn.welravia.http.HttpCallBack;

public class SendCommentsBo implements HttpCallBack<SendCommentResp> {
    private Activity mActivity;
    private HttpCallBack<SendCommentResp> mQueryCommentCallback;

    public SendCommentsBo(Activity context, HttpCallBack<SendCommentResp> sendCommentCallback) {
        mActivity = context;
        mQueryCommentCallback = sendCommentCallback;
    }

    @Override
    public void call(SendCommentResp response) {
        if (response.isSuccess()) {
            mQueryCommentCallback.call(response);
        } else {
            Toast.makeText(mActivity, R.string.nd_shoot_downloading_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void sendComments(String mobile, String content, long shootId, String cityCode) {
        // A new task is built for each send, with this object as its callback so the success check
        // in call runs first.
        SendCommentTask queryCommentTask = new SendCommentTask(this, mActivity);
        queryCommentTask.setParams(mobile, content, shootId, cityCode);
        queryCommentTask.execute();
    }
}
