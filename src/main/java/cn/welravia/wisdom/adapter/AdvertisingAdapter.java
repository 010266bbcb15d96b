/*
 * Feeds an endlessly scrolling advertisement strip: getCount reports Integer.MAX_VALUE, and every
 * position is folded onto the loaded list with a modulo so the strip wraps around. addData appends
 * advertisements. getView binds the image for the folded position, falls back to a bundled default
 * when no bitmap comes back, and wires a click that repackages the advertisement as a
 * SubMenuItemEntity for AppMgrUtils.launchAPP. With no data loaded, positions alternate over two
 * built-in images.
 */
package cn.welravia.wisdom.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.welravia.tools.ImageLoader;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.entity.Advertising;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.utils.AppMgrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告项适配器
 * 
 */

public class AdvertisingAdapter extends BaseAdapter {
	private Context mContext;
	private Resources res;
	private LayoutInflater mInflater;
	private List<Advertising> mAdvertisingData = new ArrayList<Advertising>();
	/**
	 * Placeholder images shown while the list is empty; for example, position 5 picks ids[5 % 2] =
	 * ids[1].
	 */
	private static final int[] ids = { R.drawable.advertising_default_1,
			R.drawable.advertising_default_2 };

	public AdvertisingAdapter(Context context) {
		this.mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.res = context.getResources();
	}

	/**
	 * 增加数据
	 * 
	 * @param data
	 */
	public void addData(List<Advertising> data) {
		// Null or empty input is ignored, and the lock covers only this append.
		if (null != data && data.size() > 0) {
			synchronized (mAdvertisingData) {
				mAdvertisingData.addAll(data);
			}
		}
	}

	@Override
	public int getCount() {
		// 无限循环展示
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 advertisements, position 7 maps to index 7 % 3 = 1; an empty list returns null
		// instead of taking a modulo by zero.
		return mAdvertisingData.size() > 0 ? mAdvertisingData.get(position
				% mAdvertisingData.size()) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.act_advertisingindex_imgitem, null);
		}
		final ImageView advertisingImg = (ImageView) convertView
				.findViewById(R.id.imgView);
		if (mAdvertisingData.size() > 0) {
			int pos = position % mAdvertisingData.size();
			final Advertising advertising = mAdvertisingData.get(pos);
			String imgUrl = advertising.getImgUrl();
			// Clears whatever a recycled view was showing before the new image is requested.
			advertisingImg.setImageDrawable(null);
			Bitmap bitmap = ImageLoader.loadAdBitmap(imgUrl, advertisingImg);
			if (bitmap != null) {
				BitmapDrawable drawable = new BitmapDrawable(bitmap);
				advertisingImg.setBackgroundDrawable(drawable); // 一定要在bitmap读入之后再绑入drawable
			} else {
				// When no bitmap is returned, the default advertisement image is decoded and used
				// as the background instead.
				BitmapDrawable drawableDefault = Drawable2Bitmap(res,
						R.drawable.advertising_default);
				advertisingImg.setBackgroundDrawable(drawableDefault);
			}
			advertisingImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Copies the advertisement's links, package, class, title and type into a menu
					// entity so the shared launcher can open it.
					SubMenuItemEntity entity = new SubMenuItemEntity();
					entity.setUrl_android(advertising.getApp_link());
					entity.setCls(advertising.getCls());
					entity.setPkg(advertising.getPkg());
					entity.setItem_name(advertising.getOfficial_title());
					entity.setItem_type(advertising.getItem_type());
					entity.setUrl_wap(advertising.getOfficial_link());
					AppMgrUtils.launchAPP(mContext, entity, false);
				}
			});
		} else {
			advertisingImg.setImageResource(ids[position % ids.length]);
		}

		return convertView;
	}

	/**
	 * Decodes the resource on every call and wraps the result; getView uses it for the fallback
	 * background.
	 */
	public BitmapDrawable Drawable2Bitmap(Resources res, int resId) {
		Bitmap bmp = BitmapFactory.decodeResource(res, resId);
		BitmapDrawable mBitmapDrawable = new BitmapDrawable(bmp);
		return mBitmapDrawable;
	}
}
