/*
 * Background task that posts one request to GET_RELEVANCE with relevanceType "2". The request
 * carries the mobile number from AccountMgr, the value from AppHelper.getIMEI and a group id taken
 * from the first task parameter. The BaseResp built by HttpRequest is returned, and its status is
 * forced to "0" on success or "-1" if checking it throws.
 */
package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.Log;
import cn.welravia.wisdom.datamgr.AccountMgr;

public class DeleteRelevanceTask extends BaseTask<String, Void, BaseResp> {
    private Context mContext;

    public DeleteRelevanceTask(Context context, HttpCallBack<BaseResp> iCall) {
        super(iCall, context);
        this.mContext = context;
    }

    @Override
    protected BaseResp doInBackground(String... params) {

        // 声明BaseResp
        HttpRequest request = new HttpRequest(BaseResp.class);
        // This instance is replaced by the result of execute a few lines below.
        BaseResp resp = new BaseResp();
        String imsi = AppHelper.getIMEI(mContext);
        String mobile = AccountMgr.getInstance().getMobile(mContext);
        // Needs at least one parameter; running the task with none throws
        // ArrayIndexOutOfBoundsException here, before any request is sent.
        String groupId = params[0];


        request.addParameter("relevanceType", "2");
        request.addParameter("mobile",mobile);
        request.addParameter("imsi", imsi);
        request.addParameter("groupId", groupId);

        String url = Constants.UrlConfig.GET_RELEVANCE;
        resp = (BaseResp) request.execute(url);
        try {
            // On success the status is overwritten with "0", whatever value the response held
            // before.
            if (resp.isSuccess()) {
                resp.setStatus("0");
            }
        } catch (Exception e) {
            Log.e(e.getMessage(), e);
            resp.setStatus("-1");
        } finally {
            // Runs in finally, so the request is released after the status check whether or not
            // that check threw.
            request.release();
        }
        return resp;
    }

}
