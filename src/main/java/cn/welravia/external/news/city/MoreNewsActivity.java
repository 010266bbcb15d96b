/*
 * Shows one channel's news as a pull-to-refresh list and loads further pages when scrolling stops
 * at the bottom. The channel id comes from the launching Intent's "channel" extra; a refresh
 * requests type "1" with id "0", and NewsListCallBack replaces newsList and sets a new
 * ListViewAdapter. Reaching the end requests type "2" with the last item's id as the cursor, and
 * GetMoreCallBack appends to the same newsList and notifies the adapter. Because a more-request
 * needs a non-empty newsList, which only a successful refresh fills, newsAdapter is always set
 * before GetMoreCallBack uses it. Tapping a row opens NewsDescriptionActivity with that item's id,
 * title, date and source.
 */
package cn.welravia.external.news.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.base.BaseActivity;
import cn.welravia.external.news.R;
import cn.welravia.external.news.adapter.ListViewAdapter;
import cn.welravia.external.news.bo.NewsBo;
import cn.welravia.external.news.entity.NewsList;
import cn.welravia.external.news.resp.NewsListResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.Log;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示更多new的界面
 */
public class MoreNewsActivity extends BaseActivity{
	
	 private ImageButton returnBtn = null;
	 private ListView listview; 
	 private String channelID;
	 /**
	  * Page size sent with every request, kept as a string because the task takes string
	  * arguments.
	  */
	 private String max = "20";
	 private List<NewsList> newsList = new ArrayList<NewsList>();
	 private ListViewAdapter newsAdapter = null;
	 private Context context = null;
	 private boolean mIsLoadingMore = false;//标识listview是否处于加载更多的请求下
     private LinearLayout moreLoadingBar = null;
     private ProgressBar loadingBar = null;
     private PullToRefreshListView pullListView;
     private NewsBo bo = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 channelID = this.getIntent().getStringExtra("channel");
		 bo = NewsBo.getInstance();
		 // First page: type "1" with id "0" asks for the newest items from the top.
		 getNewsList(new NewsListCallBack(), channelID, max, "1", "0");
		 
	}
	 /**
     * 调用异步任务获取新闻列表
     * 
     * @param iCall
     * @param channelID
     * @param max
     * @param type:1是刷新 2是获取更多(在获取更多时id一定是列表中最后一项的id)
     * @param id:获取更多时这个值不是"0"
     */
    private void getNewsList(HttpCallBack<NewsListResp> iCall,
            String channelID, String max, String type, String id) {
    	// Shown for each refresh; NewsListCallBack hides it again on every path.
    	loadingBar.setVisibility(View.VISIBLE);
    	bo.getNewsList(iCall, channelID, max, type, id);
        
    }

    /**
     * 调用异步任务获取更多新闻列表
     * 
     * @param iCall
     * @param channelID
     * @param max
     * @param type
     * @param id
     */
    private void getMore(HttpCallBack<NewsListResp> iCall, String channelID,
            String max, String type, String id) {
    	// Shows no spinner; the moreLoadingBar made visible by the scroll listener stands for this
    	// request.
    	bo.getMore(iCall, channelID, max, type, id);
    }
	@Override
	protected void initComponents() {
		context = getApplicationContext();
		moreLoadingBar = (LinearLayout) findViewById(R.id.news_loading_more);
		returnBtn = (ImageButton) findViewById(R.id.news_return);
		pullListView = (PullToRefreshListView) findViewById(R.id.news_listview);
		listview = pullListView.getRefreshableView();
		listview.setDivider(getResources().getDrawable(R.drawable.news_divider));
		loadingBar = (ProgressBar) findViewById(R.id.loading_progressbar);
		
	}

	@Override
	protected void initData() {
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
                Intent it = new Intent(MoreNewsActivity.this,
                        NewsDescriptionActivity.class);
                // Read through the adapter, which holds the same newsList object that the
                // callbacks fill.
                NewsList newslist = (NewsList) parent.getAdapter().getItem(
                        position);
                it.putExtra("id", newslist.getResultDetail_id());
                it.putExtra("title", newslist.getTitle());
                it.putExtra("time", newslist.getPubDate());
                it.putExtra("source", newslist.getSource());

                startActivity(it);

            }
        });
		
	
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Example: with 20 rows the check passes when position 19 is the first or last
				// visible one, the scroll has just come to rest, no more-request is running and
				// the list is not empty.
				int count = view.getCount();
				// 1:滑动到最后一项 2:手指离开屏幕时 3:请求网络中不能执行加载更多
				if ((count - 1 == view.getFirstVisiblePosition() || count - 1 == view
						.getLastVisiblePosition())
						&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& !mIsLoadingMore && !newsList.isEmpty()) {
					moreLoadingBar.setVisibility(View.VISIBLE);
					moreLoadingBar.bringToFront();
					// Set before the request so further idle events at the bottom start no second
					// request; GetMoreCallBack clears it.
					mIsLoadingMore = true;

					// The last item's id is the cursor for the next page; an empty newsList never
					// reaches here.
					String maxID = newsList.get(newsList.size() - 1)
							.getResultDetail_id();
					// 请求加载更多
					getMore(new GetMoreCallBack(), channelID, max, "2", maxID);
				}
			}
		});
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {

				getNewsList(new NewsListCallBack(), channelID, max, "1", "0");// 请求初始数据
			}
		});
		
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.news_more;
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
	        // Every exit through finish, including the return button, also calls
	        // ActivityAnimation.PendingTransitionOut.
	        super.finish();
	        ActivityAnimation.PendingTransitionOut(this);
	    }

	    @Override
	    public void startActivity(Intent intent) {
	        super.startActivity(intent);
	        ActivityAnimation.PendingTransitionIn(this);
	    }
	
	class GetMoreCallBack implements HttpCallBack<NewsListResp> {
		@Override
		public void call(NewsListResp dataMap) {
			try {
				// A non-"0" status leaves the list unchanged and shows a toast; a null response or
				// null list throws and lands in the catch.
				if (dataMap.getStatus().equals("0")) {
					newsList.addAll(dataMap.getList());

					newsAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(context, "\u4eb2\uff0c\u6ca1\u6709\u65b0\u95fb\u55bd\uff01\uff01", Toast.LENGTH_SHORT)
							.show();

				}
			} catch (Exception e) {
				Log.e("Exception:" + e);
				Toast.makeText(context, "获取更多新闻失败,请检查网络",
						Toast.LENGTH_SHORT).show();
				moreLoadingBar.setVisibility(View.INVISIBLE);
			}
			// Runs after both branches and after the catch, so even a failed request lets the next
			// scroll to the bottom try again.
			mIsLoadingMore = false; // 开放加载更多功能
			moreLoadingBar.setVisibility(View.INVISIBLE);

		}

	}

	class NewsListCallBack implements HttpCallBack<NewsListResp> {
		@Override
		public void call(NewsListResp dataMap) {
			try {
				if (dataMap.getStatus().equals("0")) {

					// Cleared in place because the scroll listener and adapters read this same
					// object; if getList returns null, addAll throws with the list already empty.
					newsList.clear();
					newsList.addAll(dataMap.getList());
					// A new adapter is set on each successful refresh, and GetMoreCallBack
					// notifies whichever one was set last.
					newsAdapter = new ListViewAdapter(context, newsList);
					listview.setAdapter(newsAdapter);
				} else {
					Toast.makeText(context, "获取新闻列表失败", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				loadingBar.setVisibility(View.GONE);
				pullListView.onRefreshComplete();//刷新结束
				Log.e("Exception:" + e);
				Toast.makeText(context, "获取新闻列表失败,请检查网络",
						Toast.LENGTH_SHORT).show();
			}
			// Runs on every path, so the pull indicator and the spinner stop whether the refresh
			// succeeded or not.
			pullListView.onRefreshComplete();//刷新结束
			loadingBar.setVisibility(View.GONE);
		}
		

	}

}
