/*
 * Fills the common-services grid from MenuMgr's common items for a given code and hides the whole
 * block when there are none. refresh replaces the contents of mData and notifies the adapter, the
 * adapter renders each item's icon and name, and a tap launches the item through AppMgrUtils.
 * Image URLs are built from the configured base URL, or from a default root when that is empty.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.base.BaseBo;
import cn.welravia.config.Constants;
import cn.welravia.tools.ImageLoader;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.datamgr.MenuMgr;
import cn.welravia.wisdom.entity.ConfigParams;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.utils.AppMgrUtils;
import cn.welravia.wisdom.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用电话/即时服务模块业务层
 */
public class UsuallyBo extends BaseBo {

	/**
	 * 数据
	 */
	private List<SubMenuItemEntity> mData = new ArrayList<SubMenuItemEntity>();

	/**
	 * 即时服务GridView
	 */
	private GridView mGridView;

	/**
	 * 即时服务Adapter
	 */
	private UsuallyAdapter mUsuallyAdapter;

	/**
	 * This container is hidden whenever no items exist, so an empty grid is not shown.
	 */
	private LinearLayout mUsuallyLayout;

	public UsuallyBo(Activity activity) {
		super(activity);
		mGridView = (GridView) findViewById(R.id.usually_grid);
		mUsuallyLayout = (LinearLayout) findViewById(R.id.usually_layout);
		mUsuallyAdapter = new UsuallyAdapter(activity);
		mGridView.setAdapter(mUsuallyAdapter);
		mGridView.setOnItemClickListener(new OnCommendGridItemClick());

	}

	public void refresh(String contact_code) {
		MenuMgr mgr = MenuMgr.getInstance();
		List<SubMenuItemEntity> commons = mgr.getCommon(mActivity, contact_code);
		// The list is cleared before the check, so a null or empty result empties the grid and
		// hides the layout.
		mData.clear();
		if (commons != null && commons.size() > 0) {
			mData.addAll(commons);
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
		mUsuallyAdapter.notifyDataSetChanged();
	}

	public void setVisibility(int visibility) {
		mUsuallyLayout.setVisibility(visibility);
	}

	// ============================================================================================================================
	// 监听
	// ============================================================================================================================

	/**
	 * 即时服务点击事件监听器
	 * 
	 * 描述: 即时服务点击事件监听器
	 */
	class OnCommendGridItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The bounds check skips a position past the current list, and null entries are
			// ignored.
			if (position < mData.size()) {
				SubMenuItemEntity appMenu = mData.get(position);
				if (appMenu != null) {
					/**
					 * 启用自有应用模块
					 */
					AppMgrUtils.launchAPP(mActivity, appMenu);
				}
			}
		}

	}

	// ============================================================================================================================
	// 适配器
	// ============================================================================================================================
	/**
	 * 常用电话Adapter
	 * 
	 * 描述: 常用电话Adapter
	 */
	class UsuallyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public UsuallyAdapter(Context context) {
			this.mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.gridview_item_usually, parent, false);
			}
			SubMenuItemEntity menu = mData.get(position);
			// 设置图标
			ImageView icon = (ImageView) convertView
					.findViewById(R.id.commen_grid_icon);
			// The config is read again for every row that is bound. If it is null the root stays
			// empty and the URL is just the item's relative path; if BASE_URL is empty the
			// Constants default root is used. A root R and a path p give R followed directly by p.
			ConfigParams config = ConfigUtils.readConfigParams(mActivity);
			String imageRootUrl = "";
			if (config != null) {
				if (StringUtil.isEmpty(config.getBASE_URL())) {
					imageRootUrl = Constants.UrlConfig.GET_IMAGE_ROOT_URL();
				} else {
					imageRootUrl = config.getBASE_URL();
				}
			}
			String imageUrl = imageRootUrl + menu.getItem_image_url();
			// This loader from cn.welravia.tools is given the ImageView itself, unlike the
			// callback form used in SearchBo.
			ImageLoader.loadBitmap(imageUrl, icon);
			// 设置应用名称
			TextView appname = (TextView) convertView
					.findViewById(R.id.commen_grid_appname);
			appname.setText(menu.getItem_name());
			return convertView;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

}
