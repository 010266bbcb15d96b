/*
 * Routes an Intent to a background processor chosen by its "k_router_processor_type" extra, then
 * broadcasts the processor's result. exec maps the type to one of three factory keys and hands the
 * processor to process. process rejects a null processor and runs it in a RouterTask.
 * RouterCallBack receives the response; only on success does it broadcast an Intent whose action
 * comes from the response, with the result under "k_router_response_result". A single shared
 * instance keeps the Context from the first getInstance call and uses it for every task and
 * broadcast.
 */
package cn.welravia.wisdom.utils;

import android.content.Context;
import android.content.Intent;

import cn.welravia.base.IProcessor;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.Log;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.processor.ProcessorFactory;
import cn.welravia.wisdom.resp.RouterResp;
import cn.welravia.wisdom.task.RouterTask;

public class Router {
    private Context mContext;
    private static Router router;

    private Router(Context context) {
        this.mContext = context;
    }

    /**
     * The instance is created lazily, so only the first caller's context is stored; contexts
     * passed on later calls are ignored.
     */
    public static Router getInstance(Context context) {
        if (router == null) {
            router = new Router(context);
        }
        return router;
    }

    public void exec(Intent data) {
        String type = data
                .getStringExtra("k_router_processor_type");
        ProcessorFactory processorFactory = ProcessorFactory.getInstance(
                mContext, data);

        IProcessor processor = null;

        // An empty or missing type does nothing at all. A non-empty type that matches none of the
        // three leaves processor null, which process logs and drops. For example,
        // "inner_share_friends" maps to the key "processor_share".
        if (!StringUtil.isEmpty(type)) {
            if ("inner_login".equals(type)) {
                processor = processorFactory
                        .creator("processor_login");
            } else if ("inner_share_friends".equals(type)) {
                processor = processorFactory
                        .creator("processor_share");
            } else if ("k_common".equals(type)) {
                processor = processorFactory
                        .creator("processor_common");
            } 
            process(this.mContext, processor);
        }
    }

    private void process(Context context, IProcessor processor) {
        if (processor == null) {
            Log.e("processor is null");
            return;
        }
        // A new callback and task are built for each exec call, so concurrent routes do not share
        // state.
        RouterTask routerTask = new RouterTask(new RouterCallBack(),
                context);
        routerTask.setParams(processor);
        routerTask.execute();
    }

    class RouterCallBack implements HttpCallBack<BaseResp> {
        @Override
        public void call(BaseResp response) {
            // The cast relies on RouterTask delivering a RouterResp. Unsuccessful responses end
            // here with no broadcast, so receivers never hear about failures.
            RouterResp routerResp = (RouterResp) response;

            if (routerResp.isSuccess()) {
                Intent intent = new Intent();
                intent.setAction(routerResp.getRespActionType());
                intent.putExtra("k_router_response_result",
                        routerResp.getHttpResult());
                mContext.sendBroadcast(intent);
            }
        }
    }
}
