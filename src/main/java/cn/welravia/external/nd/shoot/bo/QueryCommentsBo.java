/*
 * Fetches one page of comments by running a QueryCommentTask that reports back to this object.
 * call then forwards only successful responses to the caller's callback; otherwise it shows a
 * failure toast and leaves the caller's callback uncalled.
 */
package cn.welravia.external.nd.shoot.bo;

import android.app.Activity;
import android.widget.Toast;

import cn.welravia.external.nd.shoot.resp.QueryCommentResp;
import cn.welravia.external.nd.shoot.task.QueryCommentTask;
import cn.welravia.external.shoot.activity.R;
import cn.welravia.http.HttpCallBack;

public class QueryCommentsBo implements HttpCallBack<QueryCommentResp> {
    private Activity mActivity;
    private HttpCallBack<QueryCommentResp> mQueryCommentCallback;

    public QueryCommentsBo(Activity context, HttpCallBack<QueryCommentResp> queryCommentCallback) {
        mActivity = context;
        mQueryCommentCallback = queryCommentCallback;
    }

    @Override
    public void call(QueryCommentResp response) {
        if (response.isSuccess()) {
            mQueryCommentCallback.call(response);
        } else {
            Toast.makeText(mActivity, R.string.nd_shoot_downloading_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void getComments(String url, long guid, int currentPage, int pageNumber, String pageFlag, String cityCode) {
        // Each call builds a new task, and passing this object as the callback routes the result
        // through call above before it reaches the caller.
        QueryCommentTask queryCommentTask = new QueryCommentTask(this, mActivity);
        queryCommentTask.setParams(url, guid, currentPage, pageNumber, pageFlag, cityCode);
        queryCommentTask.execute();
    }
}
