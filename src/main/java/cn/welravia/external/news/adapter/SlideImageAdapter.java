package cn.welravia.external.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.welravia.external.news.entity.NewsList;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器：每页是一张已建好的图片View（点击事件由界面设置）
 */
public class SlideImageAdapter extends PagerAdapter {

	private ArrayList<View> pages;

	/**
	 * @param pages 每页的图片
	 * @param items 与图片对应的新闻
	 */
	public SlideImageAdapter(Context context, ArrayList<View> pages,
			List<NewsList> items) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page View itself as its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		// A View has only one parent, so destroyItem must remove a page before it is added again.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
