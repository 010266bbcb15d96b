/*
 * Shows one page of video thumbnails in a GridView, copying at most SIZE entries out of the full
 * list at construction. getView sets the name, tags the image view with its thumbnail URL and asks
 * AsyncImageLoader for the drawable. A later callback finds the view by that tag in the grid and
 * sets its background.
 */
package com.welravia.zhcity.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.zhcity.R;
import com.welravia.zhcity.domain.VideoEntiey;
import com.welravia.zhcity.net.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoItem extends BaseAdapter {

	private Context mContext;
	private GridView gridView;
	/**
	 * Entries per page, so page n covers indices n*2 and n*2+1.
	 */
	public final int SIZE = 2;
	private List<VideoEntiey> list = new ArrayList<VideoEntiey>();

	private AsyncImageLoader loader;
	
	public VideoItem(Context mContext, List<VideoEntiey> list, int page, GridView gridView) {
		this.mContext = mContext;
		this.gridView = gridView;
		loader = new AsyncImageLoader();
		int i = page * SIZE;
		int iEnd = i + SIZE;

		// With page 1 and a list of 3, i starts at 2 and iEnd is 4, but the loop stops at 3, so
		// only index 2 is copied. A page beyond the list yields an empty adapter.
		while (i < list.size() && i < iEnd) {
			this.list.add(list.get(i));
			i++;
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id and counts from zero within this page.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		VideoEntiey entiey = list.get(position);
		View view;
		if (convertView == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.video_item, parent, false);
		} else
			view = convertView;
		
		ImageView video_geye_iv = (ImageView) view.findViewById(R.id.video_iv);
		TextView video_geye_tv = (TextView) view.findViewById(R.id.video_name_tv);
		
		if (entiey != null){
			if (entiey.getVideoName() != null){
				video_geye_tv.setText(entiey.getVideoName());
			}else{
				video_geye_tv.setText("");
			}
			String url = entiey.getThumUrl();
			// The tag lets the callback locate this view. Once a recycled view is retagged with a
			// new URL, a late image for the old URL no longer matches it.
			video_geye_iv.setTag(url);
			
			Drawable d = loader.loadDrawable(url, new AsyncImageLoader.ImageCallback(){
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					ImageView imgTag = (ImageView) gridView.findViewWithTag(imageUrl);
					if (imageDrawable != null && imgTag != null){
						imgTag.setBackgroundDrawable(imageDrawable);
					}				
				}				
			});
			
			// A drawable returned right away is shown at once; otherwise the video_bg placeholder
			// stays until the callback sets the loaded image.
			if (d != null){
				video_geye_iv.setBackgroundDrawable(d);
			}else{
				video_geye_iv.setBackgroundResource(R.drawable.video_bg);
			}		
		}	
		return view;
	}
}
