/*
 * Runs the road-notice query as a background task. It sends the title filter, city code and paging
 * values to the configured notice URL, turns a successful reply body into a NoticeRoadEntity held
 * by a NoticeResp, and returns that response. The constructor only stores the query values and
 * hands the callback and context to BaseTask.
 */
package cn.welravia.road.notice.task;

import android.content.Context;
import android.util.Log;

import cn.welravia.base.BaseTask;
import cn.welravia.config.Constants;
import cn.welravia.http.HttpCallBack;
import cn.welravia.http.HttpRequest;
import cn.welravia.road.notice.entity.NoticeRoadEntity;
import cn.welravia.road.notice.resp.NoticeResp;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.StringUtil;

public class NoticeTask extends BaseTask<Void, cn.welravia.http.entity.Progress, NoticeTask> {
	Context context;
	NoticeResp resp;
	String noticeResultStr;
	String noticeHttpUrl = Constants.UrlConfig.ROAD_NOTICE;
	String roadInfoTitle;
    String pageNumber;
    String currentPage;
    String cityCode;

	public NoticeTask(HttpCallBack<NoticeResp> iCall, Context context
			,String roadInfoTitle,String pageNumber,
            String currentPage,String cityCode) {
		super(iCall, context);
		this.roadInfoTitle=roadInfoTitle;
		this.pageNumber=pageNumber;
		this.currentPage=currentPage;
		this.cityCode=cityCode;
	}

	@Override
	protected NoticeResp doInBackground(Void... params) {
		
		HttpRequest httpRequest = new HttpRequest(NoticeResp.class);
		
		// The title filter is sent only when non-empty, so a blank title queries without that
		// parameter.
		if(!StringUtil.isEmpty(roadInfoTitle)){
			httpRequest.addParameter("roadInfoTitle", roadInfoTitle);
		}
		httpRequest.addParameter("city_code", cityCode);
		httpRequest.addParameter("currentPage", currentPage);
		httpRequest.addParameter("pageNumber", pageNumber);
		httpRequest.addParameter("currentPage", currentPage);
		NoticeResp resp = new NoticeResp();
        try {
            resp = (NoticeResp) httpRequest.execute(noticeHttpUrl);
            // With a successful reply and a non-empty body, the status is overwritten by the
            // body's own "status" field, so the returned status reflects the server's answer
            // rather than the transport result.
            if (resp.isSuccess()) {
            	noticeResultStr = resp.getHttpResult();
            if(!StringUtil.isEmpty(noticeResultStr)){	
            	NoticeRoadEntity mRoadNotice = JsonUtil.toObject(noticeResultStr, NoticeRoadEntity.class);
            	resp.setNoticeList(mRoadNotice);
            	resp.setStatus(JsonUtil.parseJSON(noticeResultStr).optString("status"));
            	}
            Log.d("NoticeTask", noticeResultStr);}
        }
        catch (Exception e) {
        	// Any failure, JSON parsing included, marks the status "-1"; if execute itself threw,
        	// this is the blank NoticeResp created above. The finally block releases the request
        	// on every path.
        	resp.setStatus("-1");
        }finally {
            httpRequest.release();
        }
        return resp;
	}


}
