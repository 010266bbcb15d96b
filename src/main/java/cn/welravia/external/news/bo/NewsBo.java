/*
 * Single entry point for the news module's data requests: each method builds a new task around the
 * caller's callback and starts it with the given arguments, so results reach the caller only
 * through HttpCallBack.call. The shared instance is created on the first getInstance call and
 * reused afterwards; it holds no other state, so callers keep their own lists and views.
 */
package cn.welravia.external.news.bo;

import android.content.Context;

import cn.welravia.external.news.resp.GetNewsCollectListResp;
import cn.welravia.external.news.resp.NewsContentResp;
import cn.welravia.external.news.resp.NewsItemResp;
import cn.welravia.external.news.resp.NewsListResp;
import cn.welravia.external.news.task.GetCollectListTask;
import cn.welravia.external.news.task.GetNewsContentTask;
import cn.welravia.external.news.task.GetNewsItemTask;
import cn.welravia.external.news.task.GetNewsListTask;
import cn.welravia.http.HttpCallBack;

/**
 * 新闻资讯模块的业务逻辑处理类
 */
public class NewsBo {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static NewsBo newsBo;

    public static NewsBo getInstance() {
        if (newsBo == null) {
            newsBo = new NewsBo();
        }
        return newsBo;
    }

    public void getNewsItem(HttpCallBack<NewsItemResp> iCall, String city_code,
            String columnnum) {
        GetNewsItemTask getNewsItemTask = new GetNewsItemTask(iCall);
        getNewsItemTask.execute(city_code, columnnum);
    }

    /**
     * Passes channel, page size, request type and cursor id to the task in that order; callers use
     * type "1" with id "0" to load from the top.
     */
    public void getNewsList(HttpCallBack<NewsListResp> iCall,
            String channel_id, String max, String type, String id) {

        GetNewsListTask getNewsList = new GetNewsListTask(iCall);
        getNewsList.execute(channel_id, max, type, id);
    }

    /**
     * Runs the same task with the same argument order as getNewsList; callers tell the two apart
     * with type "2" and the last item's id.
     */
    public void getMore(HttpCallBack<NewsListResp> iCall, String channel_id,
            String max, String type, String id) {
        GetNewsListTask getNewsList = new GetNewsListTask(iCall);
        getNewsList.execute(channel_id, max, type, id);
    }

    /**
     * 调用异步任务获取新闻详情
     * 
     * @param iCall
     * @param newsId
     */
    public void getNewsContent(HttpCallBack<NewsContentResp> iCall,
            String newsId) {
        // A new task per call, since each task object is executed once here.
        GetNewsContentTask getNewsContentTask = new GetNewsContentTask(iCall);
        getNewsContentTask.execute(newsId);
    }

    /**
     * 调用异步任务获取收藏页列表
     * 
     * @param context
     * @param iCall
     */
    public void getCollectList(Context context,
            HttpCallBack<GetNewsCollectListResp> iCall) {
        // Unlike the other requests, this task also receives the Context and is started with no
        // arguments.
        GetCollectListTask getCollectListTask = new GetCollectListTask(context,
                iCall);
        getCollectListTask.execute();// 发送指令，执行任务
    }
}
