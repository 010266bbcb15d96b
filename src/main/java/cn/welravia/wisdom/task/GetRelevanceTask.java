/*
 * Background task that asks GET_RELEVANCE for the relevance list with relevanceType "0", sending
 * the AccountMgr mobile number and the AppHelper.getIMEI value but no group id. On a successful
 * response the raw body is parsed as MyRelevanceEntity and its map list is stored on the response.
 * An exception while parsing is logged and sets the status to "-1", so the caller gets a failure
 * status instead of the exception.
 */
package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.entity.MyRelevance;
import cn.welravia.wisdom.entity.MyRelevanceEntity;
import cn.welravia.wisdom.resp.MyRelevanceResp;

import java.util.List;

public class GetRelevanceTask extends BaseTask<String, Void, MyRelevanceResp> {
    private Context mContext;

    public GetRelevanceTask(Context context, HttpCallBack<MyRelevanceResp> iCall) {
        super(iCall, context);
        this.mContext = context;
    }

    @Override
    protected MyRelevanceResp doInBackground(String... params) {

        // 声明BaseResp
        HttpRequest request = new HttpRequest(MyRelevanceResp.class);
        // Discarded when the result of execute is assigned below.
        MyRelevanceResp resp = new MyRelevanceResp();
        String imsi = AppHelper.getIMEI(mContext);
        String mobile = AccountMgr.getInstance().getMobile(mContext);


        request.addParameter("relevanceType", "0");
        request.addParameter("mobile",mobile);
        request.addParameter("imsi", imsi);

        String url = Constants.UrlConfig.GET_RELEVANCE;
        // Uses the same URL as DeleteRelevanceTask; only relevanceType and the groupId parameter
        // differ between the two requests.
        resp = (MyRelevanceResp) request.execute(url);
        try {
            if (resp.isSuccess()) {
                String result = resp.getHttpResult();
                MyRelevanceEntity entity = JsonUtil.toObject(result, MyRelevanceEntity.class);
                List<MyRelevance> listRelevance = entity.getMap();
                resp.setList(listRelevance);
            }
        } catch (Exception e) {
            Log.e(e.getMessage(), e);
            resp.setStatus("-1");
        } finally {
            // Runs after parsing, whether it succeeded or threw.
            request.release();
        }
        return resp;
    }

}
