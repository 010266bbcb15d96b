package cn.welravia.wisdom.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.sqlite.service.FavoriteService;
import cn.welravia.wisdom.utils.ImageLoader;

import java.util.List;

/**
 * 首页推荐应用列表适配器：图标、名称、简介和收藏按钮
 */
public class RowsAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<SubMenuItemEntity> mData;
	private final LayoutInflater mInflater;

	public RowsAdapter(Activity activity, List<SubMenuItemEntity> data) {
		mActivity = activity;
		mData = data;
		mInflater = activity.getLayoutInflater();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item_row, parent, false);
		}
		final SubMenuItemEntity menu = mData.get(position);

		ImageView image = (ImageView) convertView.findViewById(R.id.listview_image);
		String imageUrl = ImageLoader.getImageUrl(mActivity, menu.getItem_image_url());
		cn.welravia.tools.ImageLoader.loadBitmap(imageUrl, image);

		TextView titleView = (TextView) convertView.findViewById(R.id.listview_title);
		titleView.setText(menu.getItem_name());
		TextView descView = (TextView) convertView.findViewById(R.id.listview_desc);
		descView.setText(menu.getItem_desc());

		// 收藏按钮
		LinearLayout btn = (LinearLayout) convertView.findViewById(R.id.app_menu_favorite);
		final ImageView starView = (ImageView) convertView.findViewById(R.id.star);
		final TextView favoriteTextView = (TextView) convertView.findViewById(R.id.favorite);
		// The favorite state is read again on every bind, because a recycled row still shows
		// another item's star.
		final FavoriteService favoriteService = FavoriteService.getInstance(mActivity);
		showFavorite(favoriteService.isExist(mActivity, menu), starView, favoriteTextView);

		// A new listener replaces the old one on each bind, so a recycled row acts on its current
		// item.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-reads the stored state at click time instead of trusting the icon shown.
				boolean isFav = favoriteService.isExist(mActivity, menu);
				if (isFav) {
					favoriteService.removeFavorite(menu);
				} else {
					favoriteService.add2Favorite(mActivity, menu);
				}
				// Flips the icon from the state before the click without reading the store again.
				showFavorite(!isFav, starView, favoriteTextView);
			}
		});
		return convertView;
	}

	/**
	 * true shows the filled star and the cancel text. false shows the plain star and the add text.
	 */
	private void showFavorite(boolean isFav, ImageView starView, TextView favoriteTextView) {
		if (isFav) {
			starView.setImageResource(R.drawable.star_big_hover);
			favoriteTextView.setText(R.string.rank_favorite_cancel);
		} else {
			starView.setImageResource(R.drawable.star_big);
			favoriteTextView.setText(R.string.rank_favorite_ok);
		}
	}
}
