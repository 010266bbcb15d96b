/*
 * Loads the replies to the user's feedback with FeedbackReplyTask when the screen's data is
 * initialised, with the activity itself as the callback. call casts the response to
 * FeedbackReplyResp and either fills the list or shows the no-reply label in its place, and a
 * failure only shows a toast.
 */
package cn.welravia.wisdom.city;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.wisdom.adapter.FeedbackAdapter;
import cn.welravia.wisdom.entity.FeedbackEntity;
import cn.welravia.wisdom.resp.FeedbackReplyResp;
import cn.welravia.wisdom.task.FeedbackReplyTask;
import cn.welravia.wisdom.utils.TopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈 回复列表
 */
public class FeedbackResultActivity extends WisdomActivity implements
        HttpCallBack<BaseResp> {

    private TextView mNoReply;

    private LinearLayout mFeedbackLayout;

    private ListView mFeedbackList;

    /**
     * Created on the first non-empty result and bound to list; later results only notify it.
     */
    private FeedbackAdapter adapter;

    /**
     * Shared with the adapter and refilled in place so the adapter's reference stays valid.
     */
    private List<FeedbackEntity.FeedbackItem> list = new ArrayList<FeedbackEntity.FeedbackItem>();

    @Override
    protected void initComponents() {
        mFeedbackList = (ListView) findViewById(R.id.feedback_listview);
        mNoReply = (TextView) findViewById(R.id.no_feedback_reply);
        mFeedbackLayout = (LinearLayout) findViewById(R.id.feedback_result_layout);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_feedback_conversations;
    }

    @Override
    protected Class<?> getResouceClass() {
        return R.class;
    }

    @Override
    protected void setCustomTitleTop() {
        TopUtil.updateTitle(this, R.id.top_title,
                getString(R.string.feedback_my));
    }

    @Override
    protected void initData() {
        showProgressBar();
        // Passing this as the callback routes the result into call below.
        FeedbackReplyTask task = new FeedbackReplyTask(this, mContext);
        task.execute();
    }

    private void updateListView() {
        if (adapter == null) {
            adapter = new FeedbackAdapter(mContext, list);
            mFeedbackList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void call(BaseResp response) {
        hideProgressBar();
        // The cast throws ClassCastException if the task delivers any other BaseResp subtype.
        FeedbackReplyResp resp = (FeedbackReplyResp) response;
        if (response.isSuccess()) {
            list.clear();
            FeedbackEntity entity = resp.getEntity();
            if (entity != null) {
                List<FeedbackEntity.FeedbackItem> itemList = entity.getList();
                if (itemList != null && itemList.size() > 0) {
                    // The list and the no-reply label swap visibility, so exactly one of them is
                    // shown after a successful load with an entity.
                    mFeedbackList.setVisibility(View.VISIBLE);
                    mNoReply.setVisibility(View.GONE);
                    list.addAll(itemList);
                    updateListView();
                } else {
                    mFeedbackList.setVisibility(View.GONE);
                    mNoReply.setVisibility(View.VISIBLE);
                }
                // Asks the container to lay out again after the visibility change.
                mFeedbackLayout.requestLayout();
            }
        } else {
            // On failure only a toast appears; the views keep whatever they showed before.
            Toast.makeText(mContext,
                    getString(R.string.feedback_reply_fail), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
