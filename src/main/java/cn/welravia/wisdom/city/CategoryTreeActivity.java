/*
 * Shows every home menu category as a tab strip in a Gallery. Under it, the selected category's
 * sub menus appear either as a flat ListView or as an ExpandableListView, depending on the
 * category's catalog type. The fields homeMenuList, mSelection, homeMenu and subMenuList hold the
 * current choice: initData sets them from the optional ITEM_ID extra, and a tab click resets them
 * before the list, title, usual-function widget and traffic widget are refreshed. Tapping a leaf
 * item passes its SubMenuItemEntity to AppMgrUtils.launchAPP. A help overlay stays up until the
 * user taps it, and that tap is remembered in shared preferences.
 */
package cn.welravia.wisdom.city;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravia.config.MenuType;
import cn.welravia.skin.SkinManager;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.adapter.CategoryExpandableListAdapter;
import cn.welravia.wisdom.adapter.CategoryListAdapter;
import cn.welravia.wisdom.adapter.GalleryTabAdapter;
import cn.welravia.wisdom.bo.TrafficWidgetBo;
import cn.welravia.wisdom.bo.UsuallyBo;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.entity.HomeMenuEntity;
import cn.welravia.wisdom.entity.SubMenuEntity;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.utils.AppMgrUtils;
import cn.welravia.wisdom.utils.TopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类
 */
public class CategoryTreeActivity extends WisdomActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
		ExpandableListView.OnChildClickListener {

	private TrafficWidgetBo trafficBo;
	private UsuallyBo usuallyBo;
	private List<HomeMenuEntity> homeMenuList;
	private HomeMenuEntity homeMenu;

	/**
	 * Cleared and refilled in place on each tab change, so the expandable list adapter is always
	 * built over this same list object.
	 */
	private List<SubMenuEntity> subMenuList = new ArrayList<SubMenuEntity>();

	private ExpandableListView mExpandableList;
	private ListView mListView;
	private CategoryListAdapter mListAdapter;
	private CategoryExpandableListAdapter mExpandableListAdapter;

	private Gallery mMenuBarGallery;

	/**
	 * Index into homeMenuList of the current tab; onItemSelected also uses it to decide whether a
	 * newly selected tab gets the highlight.
	 */
	private int mSelection;

	private GalleryTabAdapter adapter;

	// help
	private RelativeLayout helpImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag defaults to true, so the help overlay stays visible on first entry; once
		// HelpOnClickListener stores false, later visits hide it here. This relies on helpImage
		// already being bound by initComponents.
		boolean firstIn = SharedPreferencesUtil.getBoolean(mContext,
				"k_first_in_category", true);
		if (!firstIn) {
			helpImage.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initComponents() {

		mListView = (ListView) findViewById(R.id.categorytree_listview);
		mListView.setOnItemClickListener(new OnItemListViewListener());
		// A cache colour hint of 0 is transparent, and a divider height of zero removes the
		// separators between rows.
		mListView.setCacheColorHint(0);
		mListView.setDividerHeight(0);

		mExpandableList = (ExpandableListView) findViewById(R.id.categorytree_exlv);
		mExpandableList.setOnChildClickListener(this);
		mExpandableList.setCacheColorHint(0);
		// A transparent drawable as group indicator hides the default expand arrow on each group
		// row.
		mExpandableList.setGroupIndicator(new ColorDrawable(Color.TRANSPARENT));

		mMenuBarGallery = (Gallery) findViewById(R.id.gallery_menu_bar);
		mMenuBarGallery.setOnItemClickListener(this);
		mMenuBarGallery.setOnItemSelectedListener(this);

		// help imageview
		helpImage = (RelativeLayout) findViewById(R.id.help_img);
		helpImage.setOnClickListener(new HelpOnClickListener());
	}

	@Override
	protected void onSkin() {
		super.onSkin();
		View menuLayout = findViewById(R.id.menu_bar);
		Drawable menuDrawable = SkinManager.getDrawable(mContext,
				R.drawable.menu_bg);
		menuLayout.setBackgroundDrawable(menuDrawable);
	}

	@Override
	protected void initData() {

		homeMenuList = cn.welravia.wisdom.datamgr.MenuMgr.getInstance()
				.getHomeMenuList(mContext);

		// 带过来的ITEM ID
		String itemId = getIntent().getStringExtra("ITEM_ID");

		if (!StringUtil.isEmpty(itemId)) {

			// If several entries share the ID, the last match wins; if none match, mSelection
			// keeps its current value, which is 0 in a fresh activity.
			for (int i = 0; i < homeMenuList.size(); i++) {

				HomeMenuEntity entity = homeMenuList.get(i);

				if (itemId.equals(entity.getItem_id())) {
					mSelection = i;
				}

			}

		} else {
			mSelection = 0;
		}

		mMenuBarGallery.setSelection(mSelection);

		// Assumes homeMenuList is non-empty; get(mSelection) throws on an empty list.
		homeMenu = homeMenuList.get(mSelection);

		subMenuList.clear();
		subMenuList.addAll(homeMenu.getSub_menu());

		// On first load the setSelection call above runs before any adapter is attached, so
		// refreshGallery applies the selection again once the adapter exists.
		refreshGallery();

		refreshCategory();

		// 常用功能
		refreshUsually();

		// 交通信息
		refreshTraffic();

	}

	private void refreshGallery() {

		// The adapter is created once over homeMenuList; later calls only notify it that the same
		// list changed.
		if (adapter == null) {

			adapter = new GalleryTabAdapter(mContext, homeMenuList);
			mMenuBarGallery.setAdapter(adapter);

		} else {
			adapter.notifyDataSetChanged();
		}

		mMenuBarGallery.setSelection(mSelection);

	}

	private void refreshCategory() {
		// MENU_CATALOG_LIST categories show only the first sub menu's items as a flat list; every
		// other catalog type shows all sub menus as expandable groups.
		if (MenuType.MENU_CATALOG_LIST.equals(homeMenu.getApp_catalog())) {
			refreshList();
		} else {
			refreshExpandableList();
		}
	}

	private void refreshUsually() {

		if (usuallyBo == null) {
			usuallyBo = new UsuallyBo(mContext);
		}
		// The Runnable reads homeMenu only when it runs from the message queue, so a tab change
		// made before then makes it refresh for the newer menu.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				usuallyBo.refresh(homeMenu.getItem_id());
			}
		});
	}

	private void refreshTraffic() {

		if (trafficBo == null) {
			trafficBo = new TrafficWidgetBo(mContext);
		}
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				trafficBo.refresh();
			}
		});
	}

	private void refreshExpandableList() {
		mListView.setVisibility(View.GONE);
		mExpandableList.setVisibility(View.VISIBLE);
		mExpandableListAdapter = new CategoryExpandableListAdapter(mContext,
				subMenuList);
		mExpandableList.setAdapter(mExpandableListAdapter);

		// An is_expand value of "1" on the city menu opens every group, and any other value
		// collapses them. The group count comes from homeMenu.getSub_menu(), which subMenuList
		// mirrors after initData or a tab click.
		if ("1".equals(MenuMgr.getInstance()
				.getCityMenu(mContext).getIs_expand())) {
			for (int i = 0; i < homeMenu.getSub_menu().size(); i++) {
				mExpandableList.expandGroup(i);
			}

		} else {
			for (int i = 0; i < homeMenu.getSub_menu().size(); i++) {
				mExpandableList.collapseGroup(i);
			}
		}
	}

	private void refreshList() {
		mListView.setVisibility(View.VISIBLE);
		mExpandableList.setVisibility(View.GONE);

		// Reads straight from homeMenu; if the sub menu list is null or empty, the ListView keeps
		// whatever adapter it had before.
		List<SubMenuEntity> subMenuList = homeMenu.getSub_menu();

		if (subMenuList != null && subMenuList.size() > 0) {
			SubMenuEntity item = subMenuList.get(0);
			mListAdapter = new CategoryListAdapter(mContext, item.getItem_list());
			mListView.setAdapter(mListAdapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		// Only the Gallery registers this activity as item-click listener (the ListView uses
		// OnItemListViewListener), so the cast of parent to Gallery holds.
		mSelection = pos;
		Gallery ga = (Gallery) parent;
		selector(ga, v);
		
		homeMenu = homeMenuList.get(mSelection);

		subMenuList.clear();
		subMenuList.addAll(homeMenu.getSub_menu());

		refreshCategory();
		TopUtil.updateTitle(mContext, R.id.top_title, homeMenuList.get(mSelection)
				.getItem_name());

		refreshUsually();

		refreshTraffic();
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
		// Re-applies the highlight only when the selected position is the current tab, so
		// selecting other positions does not move it.
		if (mSelection == pos) {
			Gallery ga = (Gallery) parent;
			selector(ga, v);
		}
	}
	
	
	private void selector(Gallery ga,View v) {
		
		// Resets every visible tab to white, then paints v with a fixed highlight colour. Each
		// Gallery child must be a TextView, as the casts assume; a null v leaves all tabs white.
		for (int i = 0; i < ga.getChildCount(); i++) {
			((TextView) ga.getChildAt(i)).setTextColor(Color.WHITE);
		}

		if (v != null) {
			TextView tv = (TextView) v;
			tv.setTextColor(Color.rgb(0xfc, 0xdc, 0x0b));

		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_category;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		// Needs homeMenuList to be loaded by initData first, since it reads the current tab's
		// name.
		TopUtil.updateTitle(mContext, R.id.top_title, homeMenuList.get(mSelection)
				.getItem_name());
	}

	private class OnItemListViewListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
			// Taking the item from the clicked list's own adapter keeps pos aligned with the rows
			// currently shown.
			CategoryListAdapter adapter = (CategoryListAdapter) parent
					.getAdapter();
			SubMenuItemEntity item = (SubMenuItemEntity) adapter.getItem(pos);
			AppMgrUtils.launchAPP(mContext, item);
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		CategoryExpandableListAdapter adapter = (CategoryExpandableListAdapter) parent
				.getExpandableListAdapter();
		SubMenuItemEntity item = (SubMenuItemEntity) adapter.getChild(
				groupPosition, childPosition);
		AppMgrUtils.launchAPP(mContext, item);
		// Returning true marks the child click as handled.
		return true;
	}

	// 帮助
	class HelpOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Hides the overlay and stores false, so onCreate hides it on every later visit.
			helpImage.setVisibility(View.GONE);
			SharedPreferencesUtil.setBoolean(mContext,
					"k_first_in_category", false);
		}

	}

}
