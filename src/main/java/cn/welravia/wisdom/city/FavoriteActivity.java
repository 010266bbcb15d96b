/*
 * Shows the saved favourites for the current city in a grid, followed by one empty placeholder
 * entry that opens FavListActivity. Every onResume reloads mApp from FavoriteService, so changes
 * made on other screens appear on return. A long press on a real favourite offers a cancel item
 * that deletes it from storage and from the grid. The top bar stays hidden unless the starting
 * intent asks for it.
 */
package cn.welravia.wisdom.city;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.welravia.wisdom.adapter.FavoriteGridAdapter;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.sqlite.service.FavoriteService;
import cn.welravia.wisdom.utils.AppMgrUtils;
import cn.welravia.wisdom.utils.TopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function : 个人中心 我的收藏
 */
public class FavoriteActivity extends WisdomActivity {

    private LinearLayout mTopBar;

    private FavoriteGridAdapter mAdapter;

    private GridView mFavoriteGrid;

    /**
     * Backing list shared with the adapter; after refreshFavData its last element is the
     * placeholder, and favourites occupy the indices before it.
     */
    private List<SubMenuItemEntity> mApp = new ArrayList<SubMenuItemEntity>();

    @Override
    protected void initComponents() {
        mFavoriteGrid = (GridView) findViewById(R.id.favorite_grid);
        mFavoriteGrid.setOnCreateContextMenuListener(this);
        mFavoriteGrid.setOnItemClickListener(new OnItemClickListener());

        // 顶部栏
        mTopBar = (LinearLayout) findViewById(R.id.topbar);
    }

    /**
     * The adapter is created once and bound to mApp; later calls only notify, which works because
     * mApp is always mutated in place and never reassigned.
     */
    private void refreshFavGrid() {
        if (mAdapter == null) {
            mAdapter = new FavoriteGridAdapter(mContext, mApp);
            mFavoriteGrid.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFavData();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // Example: three favourites give a size of 4, so positions 0 to 2 get the cancel item and
        // position 3, the placeholder, gets an empty menu.
        if (mApp != null && mApp.size() > 0) {
            int position = info.position;
            if (position != (mApp.size() - 1)) {
                menu.setHeaderTitle(mApp.get(position).getItem_name());
                menu.add(0, 0, 0, getString(R.string.fav_cancel));
            }
        } else {
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean isHandle = true;

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        switch (item.getItemId()) {
        case 0:
            // info.position is the grid position, which is the same index in mApp because the
            // adapter is built on mApp.
            SubMenuItemEntity menu = mApp.get(info.position);
            if (menu != null) {
                FavoriteService favoriteService = FavoriteService.getInstance(getApplication());
                favoriteService.removeFavorite(menu);
                // Removing from the list as well as from storage keeps the grid in step without a
                // full reload.
                mApp.remove(info.position);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                Toast.makeText(mContext,
                        getString(R.string.fav_cancel_success),
                        Toast.LENGTH_LONG).show();
            } else {
                isHandle = false;
            }
            break;
        default:
            // Returning false for unknown ids lets Android pass the selection on to other
            // handlers.
            isHandle = false;
            break;
        }
        return isHandle;
    }

    /**
     * 初始化收藏数据
     */
    private void refreshFavData() {
        FavoriteService favoriteService = FavoriteService.getInstance(getApplication());
        // Refilled in place so the adapter's reference to mApp stays valid across reloads.
        mApp.clear();
        mApp.addAll(favoriteService.findByCityCode(MenuMgr.getInstance()
                .getCityCode(mContext)));

        // 多创建一个按钮在末尾
        mApp.add(new SubMenuItemEntity());

        refreshFavGrid();
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_favorite;
    }

    @Override
    protected Class<?> getResouceClass() {
        return R.class;
    }

    @Override
    protected void setCustomTitleTop() {
        TopUtil.updateTitle(this, R.id.top_title,
                getString(R.string.user_center_favorite));
    }

    @Override
    protected void initData() {
        // The extra defaults to false, so the bar is hidden unless the caller passes
        // k_show_top_bar as true.
        boolean isShow = getIntent().getBooleanExtra("k_show_top_bar", false);
        if (!isShow) {
            mTopBar.setVisibility(View.GONE);
        }
    }

    /**
     * 点击我的收藏
     * 
     */
    private class OnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapter, View v, int pos, long arg3) {
            if (mApp == null || mApp.size() <= 0) {
                return;
            }
            // pos + 1 equal to the size means the placeholder was tapped; with size 4 that is pos
            // 3.
            if ((pos + 1) == mApp.size()) {
                // 最后一个 跳转
                Intent intent = new Intent(FavoriteActivity.this,
                        FavListActivity.class);
                startActivity(intent);
            } else if (pos >= 0 && pos < mApp.size()) {
                // 其它点击
                AppMgrUtils.launchAPP(mContext, mApp.get(pos));
            }
        }
    }
}
