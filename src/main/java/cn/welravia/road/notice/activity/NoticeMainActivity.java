/*
 * Lists road notices for a city code taken from the Intent, fetching them page by page through
 * NoticeTask with a page size and an offset held as decimal strings. The initial load, pull-down
 * refresh and search all reset the offset to 0 and use NoticePullDownCallback, which hands the
 * page to the adapter's addData. Stopping a scroll at the last row advances the offset by one page
 * size and uses NoticePullUpCallback, which calls addAnotherData instead; mIsLoading keeps those
 * pull-up requests from overlapping. Typed search text is limited to letters, digits and CJK
 * ideographs and is sent as roadInfoTitle with every later request. Tapping a row opens
 * NoticeContentActivity with that notice under "itemContent".
 */
package cn.welravia.road.notice.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.base.BaseActivity;
import cn.welravia.http.HttpCallBack;
import cn.welravia.road.notice.R;
import cn.welravia.road.notice.adapter.NoticeAdapter;
import cn.welravia.road.notice.entity.NoticeRoadEntity;
import cn.welravia.road.notice.resp.NoticeResp;
import cn.welravia.road.notice.task.NoticeTask;
import cn.welravia.tools.CommonUtils;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件名：NoticeMainActivity.java
 * 类名：NoticeMainActivity
 * 功能：消息列表Activity
 */
public class NoticeMainActivity extends BaseActivity {

    private NoticeAdapter mNoticeAdapter;
    /**
     * The list the adapter was built with; ListItemClick reads tapped notices from it by position.
     */
    private List<NoticeRoadEntity.NoticeInfo> mNoticeInfo = new ArrayList<NoticeRoadEntity.NoticeInfo>();
    /**
     * Scratch list that both callbacks clear and refill with the response page before handing it
     * to the adapter.
     */
    private List<NoticeRoadEntity.NoticeInfo> noticeInfos = new ArrayList<NoticeRoadEntity.NoticeInfo>();
    private NoticeRoadEntity mRoadNotice;
    private ImageView mReturnBtn;
    private ImageButton mSearchImg;
    private TextView mSearchNone;
    private EditText mSearchText;
    private PullToRefreshListView mSearchPullListView;
    private ListView mSearchListView;
    private LinearLayout mNoticeProgress;
    private ProgressBar mNoticeProgressBar;
    private RelativeLayout noticeContentList;

    /**
     * Starts empty and is changed only by SearchBtnClick; refresh and pull-up reuse it, so later
     * pages keep the same search.
     */
    private String roadInfoTitle = "";
    /**
     * Both values are parsed with Integer.parseInt in PullUp, so they must stay plain decimal
     * numbers: the offset goes "0", "10", "20" as pages are added.
     */
    private String pageNumber = "10";
    private String currentPage = "0";
    private boolean mIsLoading = false;
    /**
     * Read from the "k_icity_citycode" extra in initComponents and passed unchanged to every
     * NoticeTask.
     */
    private String cityCode;


    /**
     * 设置标题的自定义部分
     */
    @Override
    protected void setCustomTitleTop() {

    }

    /**
     * 界面内容的布局ID
     */
    @Override
    protected int getMainContentViewId() {

        return R.layout.notice_main;
    }

    /**
     * 返回资源文件类
     */
    @Override
    protected Class<?> getResouceClass() {
        return null;
    }

    @Override
    protected void initComponents() {
        noticeContentList = (RelativeLayout) findViewById(R.id.notice_list_content);
        mReturnBtn = (ImageView) findViewById(R.id.notice_return);
        mSearchText = (EditText) findViewById(R.id.search_edit);
        mSearchImg = (ImageButton) findViewById(R.id.search_img);
        mSearchPullListView = (PullToRefreshListView) findViewById(R.id.search_listview);
        // The adapter and item click attach to this inner ListView, while the refresh and scroll
        // listeners attach to the pull-to-refresh wrapper.
        mSearchListView = mSearchPullListView.getRefreshableView();
        mNoticeProgress = (LinearLayout) findViewById(R.id.notice_progress);
        mNoticeProgressBar = (ProgressBar) findViewById(R.id.notice_progressbar);
        mSearchNone = (TextView) findViewById(R.id.search_status);

        mNoticeAdapter = new NoticeAdapter(this, mNoticeInfo);
        mSearchListView.setAdapter(mNoticeAdapter);

        cityCode = getIntent().getStringExtra("k_icity_citycode");

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //添加软键盘的隐藏
        CommonUtils.hideKeyboard(this);
        // Clearing focus fires SearchTextFocus, which restores the hint when the box is empty.
        mSearchText.clearFocus();
        return super.onTouchEvent(event);
    }

    @Override
    protected void initData() {
        mNoticeProgressBar.setVisibility(View.VISIBLE);
        // The first load follows the same path as a pull-down refresh: offset 0 and the pull-down
        // callback.
        currentPage = "0";
        NoticeTask noticeTask = new NoticeTask(new NoticePullDownCallback(), mContext, roadInfoTitle, pageNumber, currentPage, cityCode);
        noticeTask.execute();

        //退出此界面
        mReturnBtn.setOnClickListener(new ReturnBtnClick());

        //搜索框失去焦点且为空时设置提示
        mSearchText.setOnFocusChangeListener(new SearchTextFocus());
        //搜索框输入字符限制
        mSearchText.addTextChangedListener(new SearchTextLimit());

        //搜索按钮事件监听
        mSearchImg.setOnClickListener(new SearchBtnClick());

        //跳转至消息详情界面
        mSearchListView.setOnItemClickListener(new ListItemClick());

        //下拉刷新事件监听
        mSearchPullListView.setOnRefreshListener(new PullDown());

        //上拉事件监听
        mSearchPullListView.setOnScrollListener(new PullUp());

    }

    /**
     * 下拉刷新
     */
    public class PullDown implements PullToRefreshBase.OnRefreshListener{

        @Override
        public void onRefresh() {

            // Only the offset is reset; roadInfoTitle is kept, so a refresh repeats the current
            // search.
            currentPage = "0";
            NoticeTask noticeTask = new NoticeTask(new NoticePullDownCallback(), mContext, roadInfoTitle, pageNumber, currentPage, cityCode);
            noticeTask.execute();

        }
    }

    /**
     * 上拉加载
     */
    public class PullUp implements AbsListView.OnScrollListener{

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            int itemsLastIndex = view.getCount() - 1;  //数据集最后一项的索引
            // Example: with 10 positions, itemsLastIndex is 9, and a load starts once scrolling
            // stops with position 9 either as the last visible row or as the only row left at the
            // top.
            int lastIndex = view.getLastVisiblePosition();  //当前最后可以看到的终索引
            //处于最后一项并且停止滑动
            if(itemsLastIndex == lastIndex || itemsLastIndex == view.getFirstVisiblePosition()){
                // mIsLoading keeps a second page request from starting while one is pending; the
                // success branches and the pull-up failure branch set it back to false.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !mIsLoading) {
                    mIsLoading = true;

                    mNoticeProgress.setVisibility(View.VISIBLE);
                    // The offset advances before the request is sent, e.g. "10" plus "10" gives
                    // "20"; only the initial load, pull-down or search set it back to "0".
                    currentPage = String.valueOf(Integer.parseInt(currentPage) + Integer.parseInt(pageNumber));
                    NoticeTask noticeTask = new NoticeTask(new NoticePullUpCallback(), mContext, roadInfoTitle, pageNumber, currentPage, cityCode);
                    noticeTask.execute();
                }
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    /**
     * 下拉刷新回调函数
     */
    public class NoticePullDownCallback implements HttpCallBack<NoticeResp>{
        @Override
        public void call(NoticeResp response) {

            try{
                // The success branch is taken only when both the notice entity and its list are
                // non-null; a null entity leaves the screen unchanged.
                if(response.isSuccess()) {

                    mRoadNotice = response.getNoticeList();

                    if(mRoadNotice != null) {

                        List<NoticeRoadEntity.NoticeInfo> noticeInfo = mRoadNotice.getList();
                        if(noticeInfo != null) {
                            noticeInfos.clear();
                            noticeInfos.addAll(noticeInfo);
                            mNoticeAdapter.addData(noticeInfos);
                            mNoticeAdapter.notifyDataSetChanged();
                            mSearchPullListView.onRefreshComplete();
                            mSearchNone.setVisibility(View.GONE);
                            mSearchPullListView.setVisibility(View.VISIBLE);
                            // bringToFront reorders the RelativeLayout's children, and the
                            // parent's requestLayout below makes the new order take effect on
                            // older platform versions.
                            mSearchPullListView.bringToFront();
                            mNoticeProgress.setVisibility(View.GONE);
                            mNoticeProgressBar.setVisibility(View.GONE);
                            noticeContentList.requestLayout();
                            // Cleared here too, so a pull-up that was pending before this refresh
                            // no longer blocks the next one.
                            mIsLoading = false;
                        }else {
                            mSearchPullListView.onRefreshComplete();
                            Toast.makeText(NoticeMainActivity.this, "获取信息失败，请重新获取", Toast.LENGTH_SHORT).show();
                        }

                    }

                }else {
                    mSearchPullListView.onRefreshComplete();
                    // Status "1016" is handled as an empty result: here the "none" text replaces
                    // the list, while the pull-up callback treats the same status as no further
                    // pages.
                    if("1016".equals(response.getStatus())) {
                        mSearchNone.setVisibility(View.VISIBLE);
                        mSearchNone.bringToFront();
                        mSearchPullListView.setVisibility(View.GONE);
                        mNoticeProgressBar.setVisibility(View.GONE);
                        noticeContentList.requestLayout();
                    }else {
                        Toast.makeText(NoticeMainActivity.this, "获取信息失败，请检查网络连接是否正常", Toast.LENGTH_SHORT).show();
                        mNoticeProgressBar.setVisibility(View.GONE);
                    }
                }

            }catch (Exception e){
                // Any exception, including one from a null response, is only logged, so the
                // progress and list views keep whatever state they had.
                Log.e("Response exception", e.getMessage(), e);
            }
        }
    }

    /**
     * 上拉刷新回调函数
     */
    public class NoticePullUpCallback implements HttpCallBack<NoticeResp>{
        @Override
        public void call(NoticeResp response) {

            try{
                if(response.isSuccess()) {

                    mRoadNotice = response.getNoticeList();

                    if(mRoadNotice != null) {

                        List<NoticeRoadEntity.NoticeInfo> noticeInfo = mRoadNotice.getList();
                        if(noticeInfo != null) {
                            noticeInfos.clear();
                            noticeInfos.addAll(noticeInfo);
                            // Pull-up pages go through addAnotherData, while refresh and search
                            // pages go through addData.
                            mNoticeAdapter.addAnotherData(noticeInfos);
                            mNoticeAdapter.notifyDataSetChanged();
                            mSearchPullListView.onRefreshComplete();
                            mSearchPullListView.setVisibility(View.VISIBLE);
                            mSearchNone.setVisibility(View.GONE);
                            mNoticeProgress.setVisibility(View.GONE);
                            mNoticeProgressBar.setVisibility(View.GONE);
                            // Clearing the flag lets the next idle scroll at the end request the
                            // following page.
                            mIsLoading = false;
                            noticeContentList.requestLayout();
                        }else {
                            Toast.makeText(NoticeMainActivity.this, "获取信息失败，请重新获取", Toast.LENGTH_SHORT).show();
                        }

                    }

                }else {
                    // Cleared before the status is checked, so a failed page does not block later
                    // pull-ups.
                    mIsLoading = false;
                    if("1016".equals(response.getStatus())) {
                        Toast.makeText(NoticeMainActivity.this, "已是全部信息", Toast.LENGTH_SHORT).show();
                        mNoticeProgress.setVisibility(View.GONE);
                        mNoticeProgressBar.setVisibility(View.GONE);
                    }else {
                        Toast.makeText(NoticeMainActivity.this, "获取信息失败，请检查网络连接是否正常", Toast.LENGTH_SHORT).show();
                        mNoticeProgress.setVisibility(View.GONE);
                        mNoticeProgressBar.setVisibility(View.GONE);
                    }
                }

            }catch (Exception e){
                Log.e("Response exception", e.getMessage(), e);
            }

        }
    }

    /**
     * 返回按钮事件类
     */
    public class ReturnBtnClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            NoticeMainActivity.this.finish();
        }
    }

    /**
     * 搜索框焦点变化
     */
    public class SearchTextFocus implements View.OnFocusChangeListener{
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The hint is restored only when focus is lost with empty text, but the keyboard is
            // hidden on every focus change, whether gained or lost.
            if(!hasFocus) {
                //搜索框为空时设置hint
                if("".equals(mSearchText.getText().toString())){
                    mSearchText.setHint(R.string.notice_search_text);
                }
            }
            //添加软键盘的隐藏
            CommonUtils.hideKeyboard(NoticeMainActivity.this);

        }
    }

    /**
     * 搜索内容字符限制
     */
    public class SearchTextLimit implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable searchEditText) {

            if(searchEditText.length() > 0) {
                // matches() tests the whole string, and {0,} allows any length; the range 一 to 龥
                // covers the common CJK unified ideographs.
                Pattern p = Pattern.compile("[0-9A-Za-z一-龥]{0,}");
                Matcher m = p.matcher(searchEditText.toString());
                int pos = searchEditText.length() - 1;
                //内容含特殊字符时删除最后一个字符
                if(!m.matches()) {
                    // Deleting from the Editable calls this watcher again, so a pasted "ab#c"
                    // loses "c", is checked again as "ab#", loses "#", and stops at "ab", with the
                    // toast shown on each pass.
                    searchEditText.delete(pos , pos + 1);
                    Toast.makeText(NoticeMainActivity.this, "请不要输入特殊字符！", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * 搜索按钮事件类
     */
    public class SearchBtnClick implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            // An empty box is accepted and sent as an empty title.
            roadInfoTitle = mSearchText.getText().toString();
            // The button is made clickable again as soon as execute returns, right below.
            mSearchImg.setClickable(false);
            mNoticeProgressBar.setVisibility(View.VISIBLE);
            currentPage = "0";

            // A search uses the pull-down callback, so its results reach the adapter through
            // addData like a refresh.
            NoticeTask noticeTask = new NoticeTask(new NoticePullDownCallback(), mContext, roadInfoTitle, pageNumber, currentPage, cityCode);
            noticeTask.execute();

            mSearchImg.setClickable(true);

            //添加软键盘的隐藏
            CommonUtils.hideKeyboard(NoticeMainActivity.this);
        }
    }

    /**
     * listview点击事件类
     */
    public class ListItemClick implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent = new Intent();
            intent.setClass(NoticeMainActivity.this, NoticeContentActivity.class);
            // The position indexes mNoticeInfo directly, so this matches the tapped row only while
            // the adapter's positions line up with that list.
            NoticeRoadEntity.NoticeInfo noticeInfo = mNoticeInfo.get(position);
            intent.putExtra("itemContent", noticeInfo);
            startActivity(intent);

        }
    }


}
