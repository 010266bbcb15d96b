/*
 * Builds a bottom menu bar on a TabHost. Each child of menu_container becomes a menu entry tagged
 * "menu_tag_" plus its index, and every entry except index 2 gets a click listener and a tab whose
 * content is the matching intent. Selecting an entry goes through switchPage, which resets all
 * icons, hides the entrance view, switches the TabHost by tag and moves the selected state. The
 * icon arrays and the intents array are indexed by child position, so the container is expected to
 * hold at most five image children.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import cn.welravia.tools.Log;
import cn.welravia.wisdom.city.FavoriteIndexActivity;
import cn.welravia.wisdom.city.HomeIndexActivity;
import cn.welravia.wisdom.city.MoreActivity;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.RankActivity;
import cn.welravia.wisdom.city.SearchActivity;
import cn.welravia.wisdom.widget.EntranceIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MenuTabsBoIndex
 * @Description: (底部五个菜单栏样式图片和点击事件)
 * 底部菜单栏实现类
 */
public class MenuTabsBoIndex {
	
    private List<View> menus;
    private TabHost mTabHost;
    private int count;//菜单的总项
    private LinearLayout menuContainer;
    /**
     * One intent per menu position; setupIntent fills all five before setupTabs reads them.
     */
    private Intent[] intents = new Intent[5];
    private EntranceIndex mEntranceIndex;
    private Activity mActivity;
    private ImageButton mEntranceButton;
    /**
     * Base icons; index 2 uses the same blank image in all three arrays.
     */
    private final int[] drawables = {R.drawable.menu_home_bg, R.drawable.menu_rank_bg, R.drawable.menu_favorite_blank, R.drawable.menu_search_bg, R.drawable.menu_more_bg};
    private final int[] unfocused_drawables = {R.drawable.menu_home_unfocused, R.drawable.menu_rank_unfocused, R.drawable.menu_favorite_blank, R.drawable.menu_search_unfocused, R.drawable.menu_more_unfocused};
    private final int[] focused_drawables = {R.drawable.menu_home_pressed,R.drawable.menu_rank_pressed, R.drawable.menu_favorite_blank, R.drawable.menu_search_pressed, R.drawable.menu_more_pressed};
    /**
     * Starts at 0; setCurrentTab reads it as the previously selected entry.
     */
    private int mCurrentTabIndex;
    
    public MenuTabsBoIndex(Activity act, TabHost tabHost){
        menus = new ArrayList<View>(5);
        this.mTabHost    = tabHost;  
        this.mActivity    = act;
        // setupIntent must run first because setupTabs passes intents[i] as tab content.
        setupIntent();
        setupTabs();
    }
    
    private void setupTabs(){
    	
        menuContainer = (LinearLayout)mActivity.findViewById(R.id.menu_container);
        count = menuContainer.getChildCount();
        
        if(count == 0){
            Log.w("tabs no one.");
            // With no children, menus stays empty and no page is selected; switchPage and
            // setCurrentTab then return early for every index.
            return;
        }
        
        TabHost localTabHost = this.mTabHost;
        
        for(int i=0; i<count; i++){
            // add a tabs
            View v = menuContainer.getChildAt(i);
            String tag =  "menu_tag_"+ i;
            v.setTag(tag);
            // Position 2 is still added to menus but gets neither a listener nor a tab, so list
            // indexes keep matching child indexes.
            if(i != 2){
                v.setOnClickListener(new OnTabSpecClickListener(i));
                localTabHost.addTab(localTabHost.newTabSpec(tag)
                        .setIndicator(tag)
                        .setContent(intents[i]));
            }
            this.menus.add(v);
        }
        // Opens the first entry; mCurrentTabIndex is 0 here, so setCurrentTab deselects and then
        // reselects entry 0.
        switchPage(0);          
    }
    
    /**
     * @Title: drawMenuBackground
     * @Description: (获取下五个菜单的图片第一个,然后按顺序获取一直到第五个)
     */
    public void drawMenuBackground(){
        
        for (int i = 0; i < count; i++) {
            ImageView v = (ImageView) menuContainer.getChildAt(i);
            // Each child must be an ImageView, and a count above five would run past the drawable
            // arrays.
            v.setImageResource(drawables[i]);
        }
    }
    
    /**
     * @Title: drawMenuBackgroundfocused
     * @Description: (点击之后的图片的切换，注意:position控制切换菜单的position)
     * @param position
     */
    public void drawMenuBackgroundfocused(int position) {
    	
		drawMenuBackground();
		
		ImageView v = (ImageView) menuContainer.getChildAt(position);
		// The full reset first clears any previously highlighted entry, so only this position
		// shows its pressed image.
		v.setImageResource(focused_drawables[position]);
	}
    
    /**
     * @Title: drawMenuBackgroundUnfocused
     * @Description: (点击取消选中的取消之后的状态)
     * @param position
     */
    public void drawMenuBackgroundUnfocused(int position) {
    	
		drawMenuBackground();
		
		ImageView v = (ImageView) menuContainer.getChildAt(position);
		v.setImageResource(unfocused_drawables[position]);
	}
    
    /**
     * @Title: setEntranceIndex
     * @Description: (入口点击初始化事件)
     * @param entranceView
     * @param v
     */
    public void setEntranceIndex(EntranceIndex entranceView, ImageButton v) {
    	
		mEntranceIndex = entranceView;
		mEntranceButton = v;
	}
    
    /**
     * @Title: removeEntrance
     * @Description: (删除入口)
     */
    public void removeEntrance() {
    	
		if(mEntranceIndex != null) {
			mEntranceIndex.hideEntrance();
			// Nothing happens until setEntranceIndex has supplied both views; the button then gets
			// the btn_menu_favorite_before background.
			mEntranceButton.setBackgroundResource(R.drawable.btn_menu_favorite_before);
		}
	}
    
    /**
     * @Title: setupIntent
     * @Description: (设置五个界面跳转的目的类)
     */
    private void setupIntent(){
    	//索引值从0开始，与底部菜单栏图标顺序对应
        intents[0] = new Intent(mActivity, HomeIndexActivity.class);//首页
        // CLEAR_TOP with SINGLE_TOP brings an already running instance of the target activity to
        // the front with the new intent instead of stacking another copy.
        intents[1] = new Intent(mActivity, RankActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
          		| Intent.FLAG_ACTIVITY_SINGLE_TOP);//排行
        intents[2] = new Intent(mActivity, FavoriteIndexActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
          		| Intent.FLAG_ACTIVITY_SINGLE_TOP);//收藏
        intents[3] = new Intent(mActivity, SearchActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
          		| Intent.FLAG_ACTIVITY_SINGLE_TOP);//搜索
        intents[4] = new Intent(mActivity, MoreActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
          		| Intent.FLAG_ACTIVITY_SINGLE_TOP);//更多
    }
    
    /**
     * @Description: (底部菜单的点击事件，切换到对应的页面)
     */
    class OnTabSpecClickListener implements View.OnClickListener {
        
        private int index;
        
        public OnTabSpecClickListener(int i) {
            this.index = i;
        }
        
        public void onClick(View v){
        	
        	switchPage(index);
        }
    }
    
    /**
     * @Title: switchPage
     * @Description: (根据序号获取视图的tag，从而实现现在页的切换)
     * @param position
     */
    public void switchPage(int position) {
    	
        // Out-of-range positions are ignored, including every call made when setupTabs found no
        // children.
        if(position >= this.menus.size() || position < 0) return;
        
        //重置菜单背景
		drawMenuBackground();
		removeEntrance();
        
        String tag = this.menus.get(position).getTag().toString();
        
        this.mTabHost.setCurrentTabByTag(tag);
        
        // setCurrentTab must run before mCurrentTabIndex is updated, since it deselects the entry
        // at the old index; on a switch from 1 to 3, entry 1 is deselected and entry 3 is
        // selected.
        setCurrentTab(position);
        
        mCurrentTabIndex = position;
    }
    
    /**
     * @Title: getCurPagTabIndex
     * @Description: (画面位置)
     * @return 当前页的序号
     */
    public int getCurPagTabIndex(){
    	//index =0,1,2,3,4
    	return mCurrentTabIndex;
    }
    
    /**
     * @Title: setCurrentTab
     * @Description: (isSelected是指是否被选中，这里设置为两种状态，选中和没有选中，_position须小于菜单项数)
     * @param _position
     */
    public void setCurrentTab(int _position){
        
        if(_position >= this.menus.size() || _position < 0) return;
        
        this.menus.get(mCurrentTabIndex).setSelected(false);
        this.menus.get(_position).setSelected(true);
    }
}
