/*
 * Runs keyword searches and shows the results in a ListView. search hides the no-data view,
 * empties the list and starts a SearchListTask; call receives the response and, on success, copies
 * its items into the list the adapter reads and refreshes the view. Each row shows a cached or
 * asynchronously loaded image, the title, a shortened description and a favorite toggle that is
 * stored through FavoriteService. A failed response leaves the list empty with the no-data view
 * hidden.
 */
package cn.welravia.wisdom.bo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.http.HttpCallBack;
import cn.welravia.http.ProgressListener;
import cn.welravia.http.entity.BitmapProgress;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.resp.SearchListResp;
import cn.welravia.wisdom.sqlite.service.FavoriteService;
import cn.welravia.wisdom.task.SearchListTask;
import cn.welravia.wisdom.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：查询展示类
 */
public class SearchBo implements HttpCallBack<SearchListResp> {

	private Activity mActivity;
	private AppsAdapter mAdapter;

	/**
	 * AppsAdapter reads this same field, so the list's contents are changed in place and the
	 * instance is never replaced.
	 */
	private List<SubMenuItemEntity> mData = new ArrayList<SubMenuItemEntity>();
	private ListView mListView;

	public SearchBo(Activity activity, ListView lv) {
		mActivity = activity;
		mListView = lv;
		mAdapter = new AppsAdapter(mActivity, mData);
		mListView.setAdapter(mAdapter);
	}

	public void search(String keyWord, String cityCode) {
		mActivity.findViewById(R.id.noData).setVisibility(View.GONE);
		// Clearing and notifying first empties the list while the request runs, so results for an
		// earlier keyword are not shown.
		mData.clear();
		notifyDataSetChanged();
		SearchListTask task = new SearchListTask(mActivity, this);
		task.setParams(keyWord, cityCode);
		task.execute();
	}

	@Override
	public void call(SearchListResp response) {
		if (response.isSuccess()) {
			refresh(response.getItem_list());
			notifyDataSetChanged();
		}

	}

	/**
	 * Shows the no-data view for null or empty input and then replaces the list contents; it does
	 * not notify the adapter, so callers follow it with notifyDataSetChanged.
	 */
	public void refresh(List<SubMenuItemEntity> data) {
		if (data == null || data.isEmpty()) {
			mActivity.findViewById(R.id.noData).setVisibility(View.VISIBLE);
		} else {
			mActivity.findViewById(R.id.noData).setVisibility(View.GONE);
		}
		synchronized (mData) {
			mData.clear();
			if (data != null) {
				mData.addAll(data);
			}
		}

	}

	public void notifyDataSetChanged() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 更多应用适配器
	 */
	public class AppsAdapter extends BaseAdapter {

		private final LayoutInflater mInflater;

		public AppsAdapter(Context context, List<SubMenuItemEntity> menuList) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Assigns the outer field to the list the outer constructor passed in, which is that
			// field's own list, so the reference does not change.
			mData = menuList;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final SubMenuItemEntity menu = mData.get(position);
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listview_item_row,
						parent, false);
			}
			final ImageView image = (ImageView) convertView
					.findViewById(R.id.listview_image);

			final String imageUrl = ImageLoader.getImageUrl(mActivity,
					menu.getItem_image_url());
			// Clearing first keeps a recycled row from showing the previous item's image while the
			// new one loads; the tag is the value the listener below compares against.
			image.setImageBitmap(null);
			image.setTag(imageUrl);
			// A cached bitmap may come back at once; otherwise the listener sets it when loading
			// ends, only if the row still shows the same image URL.
			Bitmap bitmap = ImageLoader.loadBitmap(imageUrl,
					new ProgressListener<BitmapProgress>() {
						@Override
						public void onPostExecute(BitmapProgress progress) {
							Bitmap map = progress.getBitmap();
							if (map != null && imageUrl != null
									&& imageUrl.equals(image.getTag())) {
								image.setImageBitmap(map);
							}
						}

						@Override
						public void onProgressUpdate(BitmapProgress t1) {
						}
					});
			if (bitmap != null) {
				image.setImageBitmap(bitmap);
			}

			// 标题
			final TextView titleView = (TextView) convertView
					.findViewById(R.id.listview_title);
			String title = menu.getItem_name();
			titleView.setText(title);

			// 描述
			final TextView descView = (TextView) convertView
					.findViewById(R.id.listview_desc);
			String desc = menu.getItem_desc();
			// Descriptions longer than ten characters are cut to their first ten plus "..."; a
			// 14-character text shows 10 characters and the ellipsis, and one of 10 or fewer is
			// left as is.
			if (desc.length() > 10) {
				desc = desc.substring(0, 10) + "...";
			}
			descView.setText(desc);

			// 收藏按钮
			LinearLayout btn = (LinearLayout) convertView
					.findViewById(R.id.app_menu_favorite);
			final ImageView starView = (ImageView) convertView
					.findViewById(R.id.star);
			final TextView favoriteTextView = (TextView) convertView
					.findViewById(R.id.favorite);
			final FavoriteService favoriteService = FavoriteService
					.getInstance(mActivity);

			// The favorite state is read from FavoriteService on every bind and stored in
			// menu.bIsFav as the strings "true" or "false", which the click handler then toggles.
			boolean isExit = favoriteService.isExist(mActivity, menu);
			if (isExit) {
				starView.setImageResource(R.drawable.star_big_hover);
				menu.bIsFav = "true";
				favoriteTextView.setText(mActivity
						.getString(R.string.rank_favorite_cancel));
			} else {
				starView.setImageResource(R.drawable.star_big);
				menu.bIsFav = "false";
				favoriteTextView.setText(mActivity
						.getString(R.string.rank_favorite_ok));
			}

			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips bIsFav, adds the item to or removes it from FavoriteService, and
					// updates the star and label to match.
					if ("false".equals(menu.bIsFav)) {
						menu.bIsFav = "true";
						// add favorite
						favoriteService.add2Favorite(mActivity, menu);
						starView.setImageResource(R.drawable.star_big_hover);
						favoriteTextView.setText(mActivity
								.getString(R.string.rank_favorite_cancel));
					} else {
						menu.bIsFav = "false";
						favoriteService.removeFavorite(menu);
						starView.setImageResource(R.drawable.star_big);
						favoriteTextView.setText(mActivity
								.getString(R.string.rank_favorite_ok));
					}
				}
			});

			return convertView;
		}

		@Override
		public final int getCount() {
			return mData.size();
		}

		@Override
		public final Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}
	}

}
