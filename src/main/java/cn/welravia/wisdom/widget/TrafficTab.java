/*
 * Supplies the traffic tab for a tab container: a fixed-id button labelled 路况视频 as the tab, and
 * the tab_traffic_content layout as its content. The constructor looks up the content's two image
 * buttons, its search button and its keyword field, so mTabContent must already exist when
 * super(context) returns. Clicks on the image buttons pass unchanged to
 * OnTrafficTabListener.onClick, and the search button passes the keyword text to search.
 */
package cn.welravia.wisdom.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.welravia.wisdom.city.R;

public class TrafficTab extends TabWidget implements View.OnClickListener {

    public interface OnTrafficTabListener {

        /**
         * 点击事件
         * 
         * @param v
         */
        void onClick(View v);

        /**
         * 路况搜索
         * 
         * @param keyword 关键字
         */
        void search(String keyword);

    }

    final Animation mShake;
    private ImageButton mAllScene;
    private ImageButton mSeeRecently;
    private Button mSearch;
    private EditText mKeyword;

    private OnTrafficTabListener mListener;

    public TrafficTab(Context context) {
        super(context);
        mShake = AnimationUtils.loadAnimation(context, R.anim.shake);

        mAllScene = (ImageButton) mTabContent.findViewById(R.id.all_scence);
        mSeeRecently = (ImageButton) mTabContent.findViewById(R.id.see_recently);
        mSearch = (Button) mTabContent.findViewById(R.id.search);
        mKeyword = (EditText) mTabContent.findViewById(R.id.keyword);

        mSeeRecently.setOnClickListener(this);
        mAllScene.setOnClickListener(this);
        mSearch.setOnClickListener(this);

    }

    public void setOnTrafficTabListener(OnTrafficTabListener l) {
        mListener = l;
    }

    @Override
    public void onClick(View v) {

        // Both image buttons reach the same callback, so the listener tells them apart by view id.
        // With no listener set, clicks are ignored.
        if (v.getId() == R.id.see_recently) {
            if (mListener != null) {
                mListener.onClick(v);
            }
        }
        else if (v.getId() == R.id.all_scence) {
            if (mListener != null) {
                mListener.onClick(v);
            }
        }
        else if (v.getId() == R.id.search) {
            if (mListener != null) {
                // The field's current text is sent as it is, with no trimming or check.
                mListener.search(mKeyword.getText().toString());
            }
        }

    }

    @Override
    protected View createTab() {
        Button tab = new Button(mContext);
        // A fixed id lets a later tab in TabLayout be placed right of this one, because addTab
        // positions each tab by the previous tab's id.
        tab.setId(104332032);
        tab.setText("路况视频");
        tab.setTextSize(16.0f);
        tab.setBackgroundResource(R.drawable.tab_2_bg);
        tab.setTextColor(Color.WHITE);
        return tab;
    }

    @Override
    protected View createTabContent() {
        // Inflated without a parent, so the content has no layout params until a container adds
        // it.
        return mInflater.inflate(R.layout.tab_traffic_content, null);
    }

}
