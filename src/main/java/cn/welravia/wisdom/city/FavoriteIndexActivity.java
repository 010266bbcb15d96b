/*
 * Shows a favourites grid whose list is built as recommended entries first, then the saved
 * favourites for the current city, then one empty placeholder entry that opens FavListActivity.
 * initData stores the recommendations from MenuMgr, and every onResume rebuilds mApp from them
 * plus FavoriteService, using whatever mRecommand holds at that moment. The context menu offers
 * cancel only on favourite positions, so recommended items and the placeholder cannot be removed.
 * Removing a favourite deletes it from storage and from mApp in place.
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
 * Function : 首页 我的收藏
 */
public class FavoriteIndexActivity extends WisdomActivity {

    private FavoriteGridAdapter mAdapter;

    private GridView mFavoriteGrid;

    private final MenuMgr mMenuMgr = MenuMgr.getInstance();

    private LinearLayout mTopBar;

    /**
     * Backing list shared with the adapter; layout is recommended entries at indices 0 to n-1,
     * then favourites, then the placeholder last.
     */
    private List<SubMenuItemEntity> mApp = new ArrayList<SubMenuItemEntity>();

    /**
     * Starts empty and is replaced by the MenuMgr result in initData; refreshFavData copies its
     * contents into mApp on each reload.
     */
    private List<SubMenuItemEntity> mRecommand = new ArrayList<SubMenuItemEntity>();

    @Override
    protected void initComponents() {
        mFavoriteGrid = (GridView) findViewById(R.id.favorite_grid);
        mFavoriteGrid.setOnCreateContextMenuListener(this);
        mFavoriteGrid.setOnItemClickListener(new OnItemClickListener());

        // 顶部栏
        mTopBar = (LinearLayout) findViewById(R.id.topbar);
    }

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
        // Example: two recommended items and three favourites give size 6, a difference of 4, and
        // positions 2 to 4 get the cancel item; with no favourites the size is 3, and none of
        // positions 0 to 2 qualify, so the menu stays empty.
        if (mApp != null && (mApp.size() - mRecommand.size()) > 0) {
            int position = info.position;
            // 推荐项和末尾按钮不可取消收藏
            if (position >= mRecommand.size()
                    && position != (mApp.size() - 1)) {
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
            // The cancel item is only offered on favourite positions, so this index points at a
            // stored favourite rather than a recommendation.
            SubMenuItemEntity menu = mApp.get(info.position);
            if (menu != null) {
                FavoriteService favoriteService = FavoriteService.getInstance(getApplication());
                favoriteService.removeFavorite(menu);
                mApp.remove(info.position);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Uses the resource-id overload of makeText, so the string is resolved by Toast
                // itself.
                Toast.makeText(mContext, R.string.fav_cancel_success,
                        Toast.LENGTH_LONG).show();
            } else {
                isHandle = false;
            }
            break;
        default:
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
        mApp.clear();
        // Adding recommendations first keeps their indices below mRecommand.size(), which the
        // context-menu check relies on.
        mApp.addAll(mRecommand);
        mApp.addAll(favoriteService.findByCityCode(MenuMgr.getInstance()
                .getCityCode(mContext)));

        // 多创建一个按钮在末尾
        mApp.add(new SubMenuItemEntity());

        refreshFavGrid();
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_favoriteindex;
    }

    @Override
    protected Class<?> getResouceClass() {
        return R.class;
    }

    @Override
    protected void setCustomTitleTop() {
        TopUtil.updateTitle(this, R.id.top_title, R.string.user_center_favorite);
    }

    @Override
    protected void initData() {
        boolean isShow = getIntent().getBooleanExtra("k_show_top_bar", false);
        if (!isShow) {
            mTopBar.setVisibility(View.GONE);
        }

        // Swaps in the list returned by MenuMgr; mApp is not rebuilt here, only on the next
        // refreshFavData.
        mRecommand = mMenuMgr.getRecommend(this);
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
            // The last index is always the placeholder, since refreshFavData appends it after the
            // other entries and removal is only offered on earlier positions.
            if ((pos + 1) == mApp.size()) {
                // 最后一个 跳转
                Intent intent = new Intent(FavoriteIndexActivity.this,
                        FavListActivity.class);
                startActivity(intent);
            } else {
                if (pos >= 0 && pos < mApp.size()) {
                    // 其它点击
                    AppMgrUtils.launchAPP(mContext, mApp.get(pos));
                }
            }
        }
    }
}
