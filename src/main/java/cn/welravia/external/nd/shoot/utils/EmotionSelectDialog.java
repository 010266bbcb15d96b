/*
 * Builds a bottom-aligned dialog holding a grid of every emotion from EmotionMap. When one is
 * tapped, its name is inserted into the given EditText at the cursor as an image span and the
 * dialog closes. The constructor copies the map keys into mEmotionList, then builds the grid and
 * adapter, then wraps the inflated view in an AlertDialog. That order matters because createDialog
 * uses the mDialogView made by initComponent. The adapter and the click handler share mEmotionList
 * and mEmotionMap, so a grid position maps directly to an emotion name.
 */
package cn.welravia.external.nd.shoot.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.external.nd.shoot.common.Constants;
import cn.welravia.external.nd.shoot.entity.EmotionMap;
import cn.welravia.external.shoot.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表情对话框
 *
*/
public class EmotionSelectDialog
{	
	private AlertDialog mDialog;
	private Context mContext;
	private LayoutInflater mInflater;
	private View mDialogView;
	private GridView mGridView;
	private EditText mEditText;

	/**
	 * 表情列表
	 */
	private List<String> mEmotionList = new ArrayList<String>(); 
	private Map<String, Integer> mEmotionMap;
	
	/**
	 * Construction function
	 */
	public EmotionSelectDialog(Context context,EditText editText)
	{
		mEditText = editText;
		mContext = context;
		
		mEmotionMap = new EmotionMap().getEmotionMap();
		// The keys come from a HashMap, so the grid order follows hash iteration, not the order
		// the emotions were added.
		mEmotionList.addAll(mEmotionMap.keySet());
	
		initComponent(context);
	
		createDialog(context);
	}
	
	/**
	 * 初始化对话框上面的组件
	 * @param context
	 */
	private void initComponent(Context context)
	{
		// 得到LayoutInflater实例
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// 加载对话框样式
		mDialogView = mInflater.inflate(R.layout.nd_shoot_emotion_grid_view, null);
		
		// 获取上面的gridview
		mGridView = (GridView) mDialogView.findViewById(R.id.emotiongridView);
		
		// 设置gridview的item点击事件监听接口
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			// arg2 is the tapped position; the adapter's getItem turns it into the emotion name,
			// which serves as both the inserted text and the image key.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// 这个item数据为表情名称
				String emotionName = mGridView.getAdapter().getItem(arg2).toString();
				addEmotion(emotionName);
				// 注销对话框
				if (mDialog != null) {
					mDialog.dismiss();
				}
			}
		});
		
		// 创建自定义的adapter
		EmotionGridAdapter adapter = new EmotionGridAdapter(context, mEmotionList);
		mGridView.setAdapter(adapter);
	}
	
	/**
	 * 创建对话框
	 */
	private void createDialog(Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		// 创建对话框
		mDialog = builder.create();
		
		// 加载自定义的对话框样式
		mDialog.setView(mDialogView, 0, 0, 0, 0);
		
		// Bottom gravity places the dialog at the bottom of the screen instead of centred.
		mDialog.getWindow().setGravity(Gravity.BOTTOM);
	}
	
	/**
	 * 在调用处显示对话框
	 */
	public void showDialog()
	{
		if(mDialog != null)
			mDialog.show();
	}
	
	/**
	 * 追加表情到EditView
	 * @param str
	 */
	private void addEmotion(String str)
	{
		if(mEditText != null)
		{//使用可变字符序列添加图片
			// Copying the current text keeps any image spans already inserted, because the whole
			// text is replaced below.
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mEditText.getText());
			
			int start = mEditText.getSelectionStart();//获取光标位置
			
			Bitmap bitmap = Constants.getImageLoader().getEmotion(mContext, str);
			
			//创建一个SpannableString对象
			SpannableString spannableString = new SpannableString(str);
			
			//创建一个ImageSpan
			ImageSpan imageSpan = new ImageSpan(mContext, bitmap,
					ImageSpan.ALIGN_BOTTOM);
			
			//使用ImageSpan替换表情名称
            spannableString.setSpan(imageSpan, 0, str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span covers the whole name, so the text still holds, for example, [ok] (4 chars)
            // but shows one image; with text hi and the cursor at 2, [ok] is inserted at index 2.
            spannableStringBuilder.insert(start, spannableString);
            mEditText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE); 
            // Moves the cursor past the inserted name, to 2 + 4 = 6 in the example, so the next
            // emotion lands after this one.
            mEditText.setSelection(start + str.length());
            
		}
	}
	
	
	/**
	 * 表情grid view适配器
	 */
	public class EmotionGridAdapter extends BaseAdapter 
	{
		private Context context;
		private List<String> list;
		private LayoutInflater inflater;

		public EmotionGridAdapter(Context paramContext,List<String> paramList) 
		{			
			context = paramContext;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			this.list = paramList;
			
			// A null list is swapped for an empty one, so getCount returns 0 instead of throwing.
			if (list == null) 
			{
				Log.d("EmotionGridAdapter", "Emotion list is null!");
				list = new ArrayList<String>();
			}
		}

		public int getCount() {
			return list.size();
		}

		public String getItem(int paramInt) {
			return list.get(paramInt);
		}

		public long getItemId(int paramInt) {
			return paramInt;
		}

		public View getView(int position, View convertView, ViewGroup parent) 
		{
			GridHolder gridHolder;
			// Reuses recycled item views and their cached child views through the GridHolder tag,
			// inflating a layout only when no view is passed in.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.nd_shoot_emotion_grid_item, null);
				gridHolder = new GridHolder();
				gridHolder.appImage = ((ImageView) convertView.findViewById(R.id.itemImage));
				gridHolder.appName = ((TextView) convertView.findViewById(R.id.itemText));
				convertView.setTag(gridHolder);
			} else {
				gridHolder = (GridHolder) convertView.getTag();
			}

			String str = list.get(position);
			if (str != null) {			
				gridHolder.appName.setText(str);
				// Every name in the list was taken from mEmotionMap's keys, so while the map is
				// unchanged the lookup finds a value; a 0 ID clears the image instead of loading
				// an invalid resource.
				int res_id = mEmotionMap.get(str);
				if(res_id != 0)
					gridHolder.appImage.setImageResource(res_id);
				else //防止出错
					gridHolder.appImage.setImageBitmap(null);
			}
			return convertView;
		}

		private class GridHolder {
			ImageView appImage;
			TextView appName;
		}
	}
	
}
