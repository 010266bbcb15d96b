/*
 * Carries the parsed road-notice entity alongside the fields of BaseResp; NoticeTask fills it
 * through setNoticeList after a successful reply.
 */
package cn.welravia.road.notice.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.road.notice.entity.NoticeRoadEntity;

public class NoticeResp extends BaseResp {

    private NoticeRoadEntity roadNotice;

    public NoticeRoadEntity getNoticeList() {
        return roadNotice;
    }

    public void setNoticeList(NoticeRoadEntity roadNotice) {
        this.roadNotice = roadNotice;
    }

}
