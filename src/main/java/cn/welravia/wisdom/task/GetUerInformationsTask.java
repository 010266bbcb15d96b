/*
 * Background task that posts a username and password to USER_INFORMATION. On a successful reply it
 * parses the body as UserInformationEntity and attaches its single UserInformation to the
 * response. Any exception while parsing is logged and sets the status to "-1", and the HttpRequest
 * is released in every case.
 */
package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;
import cn.welravia.wisdom.entity.UserInformation;
import cn.welravia.wisdom.entity.UserInformationEntity;
import cn.welravia.wisdom.resp.UserInformationResp;

public class GetUerInformationsTask extends BaseTask<String, Void, UserInformationResp> {

    public GetUerInformationsTask(Context context, HttpCallBack<UserInformationResp> call) {
        super(call, context);
    }

    @Override
    protected UserInformationResp doInBackground(String... params) {
        // 声明BaseResp
        HttpRequest request = new HttpRequest(UserInformationResp.class);
        // Discarded when the result of execute is assigned below.
        UserInformationResp resp =new UserInformationResp();

        // Needs two parameters, username then password; with fewer, this throws
        // ArrayIndexOutOfBoundsException before any request is built.
        String username = params[0];
        String password = params[1];

        request.addParameter("username", username);
        request.addParameter("password", password);

        String url = Constants.UrlConfig.USER_INFORMATION;
        resp = (UserInformationResp) request.execute(url);

        try {
            if (resp.isSuccess()) {
                String result = resp.getHttpResult();
                UserInformationEntity userInformationEntity = JsonUtil.toObject(result, UserInformationEntity.class);
                // Here getMap yields one object, not a list as in GetRelevanceTask.
                UserInformation entity = userInformationEntity.getMap();
                resp.setUserInformation(entity);
            }
        } catch (Exception e) {
            Log.e(e.getMessage(), e);
            resp.setStatus("-1");
        } finally {
            request.release();
        }
        return resp;
    }
}
