/*
 * Binds NewsList items to ListView rows that show a picture, a title and a cleaned description.
 * getView inflates a row only when no recycled view is offered, keeps its three child views in a
 * ViewHolder stored as the view's tag, and refills them from the item at the given position on
 * every call. The adapter keeps the caller's list reference rather than a copy, so changes to that
 * list show once notifyDataSetChanged is called.
 */
package cn.welravia.external.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.external.news.R;
import cn.welravia.external.news.entity.NewsList;
import cn.welravia.tools.ImageLoader;

import java.util.List;

/**
 * 有图文news主页面 的listView的适配器
 */
public class BigPicListViewAdapter extends BaseAdapter{

	 /** The inflater used to Load the layout file. */
    private final LayoutInflater mInflater;
    /**
     * Must not be null: getCount, getItem and getView all read it directly by position.
     */
    private List<NewsList> list = null;
    
    public BigPicListViewAdapter(Context context, List<NewsList> list) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the row id, so an id names a slot rather than a particular news
		// item.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsList newsItem = list.get(position);
        ViewHolder viewHoler;
        // Only a fresh row is inflated and searched with findViewById; a recycled row reuses the
        // holder kept in its tag.
        if (convertView == null) {
            viewHoler = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.news_big_pic_listview_item, parent, false);
            viewHoler.mNewsPicture = (ImageView) convertView
                    .findViewById(R.id.news_list_picture);
            viewHoler.mTitle = (TextView) convertView
                    .findViewById(R.id.news_content_title);
            viewHoler.mDescription = (TextView) convertView
                    .findViewById(R.id.news_content_description); 
            
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHolder) convertView.getTag();
        }
        // Hidden first because a recycled row may still show the previous item's picture; it stays
        // hidden when the item has no image URL, otherwise the URL and view go to ImageLoader.
        viewHoler.mNewsPicture.setVisibility(View.GONE);
        if(newsItem.getImageUrl()!=null){
        	ImageLoader.loadBitmap(newsItem.getImageUrl(), viewHoler.mNewsPicture, false, false, true);
        }
        
        viewHoler.mTitle.setText(newsItem.getTitle());
        // Full-width spaces, newlines and the "&#160" entity are removed so the description shows
        // as one run of text; a null description throws here.
        String descContent = newsItem.getDescription().trim()
				.replaceAll("\u3000", "").replaceAll("\n", "").replaceAll("&#160", "");
        viewHoler.mDescription.setText(descContent);
        
        return convertView;
	}
	  /**
	   * Caches one row's child views so the lookups happen once per inflated row, not once per
	   * bind.
	   */
	  static final class ViewHolder {
	        public ImageView mNewsPicture;
	        public TextView mTitle;
	        public TextView mDescription;
	    }

}
