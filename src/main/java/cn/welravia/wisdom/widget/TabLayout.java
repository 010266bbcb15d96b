/*
 * Builds a tab strip and a content area from tab_layout and fills them through addChild, where
 * each TabChildBinder supplies a tab view and its content view. Tabs and contents go into two
 * lists at the same index, and a tab's click listener passes that index to setCurrentTab. Each tab
 * after the first is placed right of the previous one with a negative margin, so the tabs overlap,
 * and the selected tab is brought to the front. All contents are stacked and start INVISIBLE, and
 * setCurrentTab hides the old one and shows the new one.
 */
package cn.welravia.wisdom.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的Tab控件
 */
public class TabLayout extends Widget implements TabBinder {

    public static final int INVALID_SELECTED = -1;

    /**
     * 当前tab个数
     */
    private int mCount = 0;
    /**
     * 当前选中的tab索引
     */
    private int mSelectedTab = INVALID_SELECTED;
    /**
     * tab标题列表
     */
    private List<View> mTabList = new ArrayList<View>();
    /**
     * tab内容列表
     */
    private List<View> mTabContentList = new ArrayList<View>();
    /**
     * 基本的tab布局
     */
    private LinearLayout mBasicLayout;
    /**
     * 所有tab标题的布局
     */
    private RelativeLayout mTabsLayout;
    /**
     * 所有tab内容的布局
     */
    private RelativeLayout mTabContentLayout;

    /**
     * Tab 0 counts as selected from the start, so setCurrentTab reads index 0 of both lists. At
     * least one child must be added before setCurrentTab is called.
     */
    public TabLayout(Context context) {
        super(context);
        mBasicLayout = (LinearLayout) mInflater.inflate(R.layout.tab_layout, null);
        mTabsLayout = (RelativeLayout) mBasicLayout.findViewById(R.id.tabs);
        mTabContentLayout = (RelativeLayout) mBasicLayout.findViewById(R.id.tabcontent);

        // 默认选中第一个tab
        mSelectedTab = 0;
    }

    @Override
    public View getBasicView() {
        return mBasicLayout;
    }

    public void setVisibility(int visibility) {
        mBasicLayout.setVisibility(visibility);
    }

    public void setTabContentVisibility(int visibility) {
        mTabContentLayout.setVisibility(visibility);
    }

    public int getTabContentVisibility() {
        return mTabContentLayout.getVisibility();
    }

    public void bringToFront() {
        mBasicLayout.bringToFront();
    }

    /**
     * Called from addChild after mCount is incremented, so getTabCount() here is this tab's
     * 1-based number. For example, the second tab sees 2: it gets leftMargin -12, is placed right
     * of mTabList.get(0), and its listener carries index 1.
     */
    @Override
    public void addTab(View child, android.view.ViewGroup.LayoutParams params) {
        // 设置可点击
        child.setClickable(true);
        // Create a new LayoutParams for this view
        RelativeLayout.LayoutParams target = new RelativeLayout.LayoutParams(params);
        // Specify how the view should be positioned:
        if (getTabCount() <= 1) { // 从左往右排列
            target.leftMargin = 5;
        }
        else {
            // align the left edge with the right edge of the previous tab
            target.leftMargin = -12;
            // The previous tab must carry a view id for this RIGHT_OF rule to refer to it.
            View beforeChild = mTabList.get(getTabCount() - 2);
            target.addRule(RelativeLayout.RIGHT_OF, beforeChild.getId());
        }
        // 添加事件
        child.setOnClickListener(new OnTabClickListener(getTabCount() - 1));
        // 设置布局
        child.setLayoutParams(target);
        mTabList.add(child);
        mTabsLayout.addView(child);
    }

    /**
     * Each content keeps its layout while INVISIBLE. All contents are stacked in the same
     * RelativeLayout until one is shown.
     */
    @Override
    public void addTabContent(View child, android.view.ViewGroup.LayoutParams params) {
        // 默认不显示
        child.setVisibility(View.INVISIBLE);
        mTabContentList.add(child);
        mTabContentLayout.addView(child);
    }

    /**
     * When children are added only through here, both lists stay the same length as mCount.
     */
    @Override
    public void addChild(TabChildBinder binder) {
        mCount++;
        addTab(binder.getTab(), binder.getTabLayoutParams());
        addTabContent(binder.getTabContent(), binder.getTabContentLayoutParams());
    }

    public int getTabCount() {
        return mCount;
    }

    /**
     * Out-of-range indices are ignored. The old tab is deselected with white text and its content
     * hidden. The new tab is then selected with black text, its content is shown, and it is raised
     * so that its overlapping edges draw above its neighbours.
     */
    public void setCurrentTab(int index) {
        if (index >= 0 && index < this.getTabCount()) {
            // 之前选中的
            View tab = mTabList.get(mSelectedTab);
            tab.setSelected(false);
            if (tab instanceof TextView) {
                ((Button) tab).setTextColor(Color.WHITE);
            }
            mTabContentList.get(mSelectedTab).setVisibility(View.INVISIBLE);
            // 当前选中的
            mSelectedTab = index;
            View currentTab = mTabList.get(mSelectedTab);
            currentTab.setSelected(true);
            if (currentTab instanceof TextView) {
                ((Button) currentTab).setTextColor(Color.BLACK);
            }
            mTabContentList.get(mSelectedTab).setVisibility(View.VISIBLE);
            // 移至最前端
            mTabList.get(mSelectedTab).bringToFront();
        }
    }

    /**
     * Keeps the index fixed at the moment the tab was added, so each tab selects its own position.
     */
    class OnTabClickListener implements View.OnClickListener {

        private final int mTabIndex;

        public OnTabClickListener(int index) {
            mTabIndex = index;
        }

        @Override
        public void onClick(View v) {
            setCurrentTab(mTabIndex);
        }

    }

}
