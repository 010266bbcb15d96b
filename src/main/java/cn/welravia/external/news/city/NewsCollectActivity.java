/*
 * Lists the user's saved news items and reloads them each time the screen resumes. initData
 * fetches the shared NewsBo and onResume asks it for the collect list, so initData must have run
 * before the first resume. NewsCollectCallBack then refills newsList, sets a new
 * NewsCollectAdapter and shows the no_collect text when the result is empty or null. Tapping a row
 * opens NewsDescriptionActivity with the item's fields plus the whole entity under "newsEntity".
 */
package cn.welravia.external.news.city;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.base.BaseActivity;
import cn.welravia.external.news.R;
import cn.welravia.external.news.adapter.NewsCollectAdapter;
import cn.welravia.external.news.bo.NewsBo;
import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.resp.GetNewsCollectListResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏界面
 */
public class NewsCollectActivity extends BaseActivity {

    private ImageButton returnBtn = null;
    private ListView listview;
    private List<NewsContentEntity> newsList = new ArrayList<NewsContentEntity>();
    private NewsCollectAdapter newsAdapter = null;
    private ProgressBar loadingBar = null;
    private NewsBo newsBo = null;
    private TextView noCollect;
    private TextView newsTitle;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reloading on every resume picks up items saved or removed on screens opened from
            // here; this catch only covers starting the request, while response errors are handled
            // in NewsCollectCallBack.
            getCollectList(mContext, new NewsCollectCallBack());
        } catch (Exception e) {
            Toast.makeText(mContext, "获取收藏新闻失败", Toast.LENGTH_SHORT).show();
            Log.e("Exception" + e);
        }

    }

    /**
     * 调用异步任务获取收藏列表
     */
    private void getCollectList(Context context,
            HttpCallBack<GetNewsCollectListResp> iCall) {
        // The result arrives later through the callback, not as a return value.
        newsBo.getCollectList(context, iCall);

    }

    @Override
    protected void initComponents() {
        returnBtn = (ImageButton) findViewById(R.id.news_return);
        listview = (ListView) findViewById(R.id.news_listview);
        listview.setDivider(getResources().getDrawable(R.drawable.news_divider));
        loadingBar = (ProgressBar) findViewById(R.id.loading_progressbar);
        noCollect = (TextView) findViewById(R.id.no_collect);
        newsTitle = (TextView) findViewById(R.id.news_title);

    }

    @Override
    protected void initData() {
        newsBo = NewsBo.getInstance();
        newsTitle.setText(getString(R.string.news_collect));

        returnBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent it = new Intent(NewsCollectActivity.this,
                        NewsDescriptionActivity.class);

                NewsContentEntity newsEntity = (NewsContentEntity) parent
                        .getAdapter().getItem(position);
                it.putExtra("id", newsEntity.getResultDetail_id());
                it.putExtra("title", newsEntity.getTitle());
                it.putExtra("time", newsEntity.getPubDate());
                it.putExtra("source", newsEntity.getSource());
                // The whole entity is passed as well, so NewsContentEntity must be a type an
                // Intent extra can hold.
                it.putExtra("newsEntity", newsEntity);

                startActivity(it);

            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.news_collect;
    }

    @Override
    protected Class<?> getResouceClass() {
        return R.class;
    }

    @Override
    protected void setCustomTitleTop() {

    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimation.PendingTransitionOut(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        ActivityAnimation.PendingTransitionIn(this);
    }

    // 收藏列表
    class NewsCollectCallBack implements HttpCallBack<GetNewsCollectListResp> {

        @Override
        public void call(GetNewsCollectListResp dataMap) {
            try {
                // A non-"0" status leaves the list and adapter unchanged; only the spinner is
                // hidden below.
                if (dataMap.getStatus().equals("0")) {
                    List<NewsContentEntity> list = dataMap.getList();
                    // no_collect is only ever made visible here and never hidden again in this
                    // class, so it stays shown after a later load returns items.
                    if (list == null || list.size() == 0) {
                        noCollect.setVisibility(View.VISIBLE);
                    }
                    newsList.clear();
                    // A null list from the response leaves the list empty.
                    if (list != null) {
                        newsList.addAll(list);
                    }
                    // A fresh adapter each load over the same newsList object, which was cleared
                    // and refilled just above.
                    newsAdapter = new NewsCollectAdapter(mContext, newsList);
                    listview.setAdapter(newsAdapter);
                }
            } catch (Exception e) {
                loadingBar.setVisibility(View.GONE);
                Log.e("Exception:" + e);
                Toast.makeText(mContext, "获取收藏新闻失败", Toast.LENGTH_SHORT)
                        .show();
            }
            // Reached on every path, including after the catch, so the spinner always hides once
            // the response arrives.
            loadingBar.setVisibility(View.GONE);

        }
    }
}
