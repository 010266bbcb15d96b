/*
 * Maps bracketed emotion names such as [good] or [拜拜] to drawable resource IDs, and fills the
 * table once at construction. Callers either read the whole table through getEmotionMap or look up
 * one name with getResId, which returns 0 for a name it does not know.
 */
package cn.welravia.external.nd.shoot.entity;

import cn.welravia.external.shoot.activity.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 表情库
 *
 */
public class EmotionMap {
	
	/**
	 * 表情名称与图片资源ID的对应表
	 */
	private Map<String, Integer> mEmotionMap = new HashMap<String, Integer>();
	
	public EmotionMap(){
		initEmotionMap();
	}

	/**
	 * 获取表情哈希表
	 * @return
	 */
	public Map<String ,Integer> getEmotionMap()
	{
		// Returns the live table, not a copy, so entries a caller adds or removes change what
		// getResId returns later.
		return mEmotionMap;
	}
	
	/**
	 * 获取图片资源ID，EditView会根据图片显示表情
	 * @param key
	 * @return
	 */
	public int getResId(String key) 
	{
		if(mEmotionMap == null)
		{
			//构造时已经初始化，不应该运行到这里
			mEmotionMap = new HashMap<String, Integer>();
			initEmotionMap();
		}
		int resId = 0;
		
		try 
		{
			// For an unknown name such as [xyz], get returns null and unboxing it throws
			// NullPointerException; that is caught, so resId stays 0.
			resId = mEmotionMap.get(key);
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}
			
		return resId;
	}
	
	//修改这里的表情，请添加图片和名称
	private void initEmotionMap()
	{
		// Clearing first means a repeated fill leaves only the entries listed below.
		mEmotionMap.clear();
		
		mEmotionMap.put("[good]", R.drawable.good);
		mEmotionMap.put("[haha]", R.drawable.haha);
		mEmotionMap.put("[ok]", R.drawable.ok);
		
		mEmotionMap.put("[拜拜]", R.drawable.baibai);
		mEmotionMap.put("[抱抱]", R.drawable.baobao);
		mEmotionMap.put("[鄙视]", R.drawable.bishi);
		mEmotionMap.put("[闭嘴]", R.drawable.bizui);
		mEmotionMap.put("[不要]", R.drawable.buyao);
		mEmotionMap.put("[愤怒]", R.drawable.fennu);
		mEmotionMap.put("[顶]", R.drawable.ding);
		mEmotionMap.put("[吃惊]", R.drawable.chijing);
		mEmotionMap.put("[馋嘴]", R.drawable.chanzui);
		mEmotionMap.put("[鼓掌]", R.drawable.guzhang);
		mEmotionMap.put("[哈哈]", R.drawable.haha1);
		mEmotionMap.put("[害羞]", R.drawable.haixiu);
		mEmotionMap.put("[哼]", R.drawable.heng);
		mEmotionMap.put("[酷]", R.drawable.ku1);
		mEmotionMap.put("[钱]", R.drawable.qian);
		mEmotionMap.put("[亲亲]", R.drawable.qinqin);
		mEmotionMap.put("[来]", R.drawable.lai);
		mEmotionMap.put("[泪]", R.drawable.lei);
		mEmotionMap.put("[怒骂]", R.drawable.numa);
		mEmotionMap.put("[衰]", R.drawable.shuai1);
		mEmotionMap.put("[伤心]", R.drawable.shangxin);
		mEmotionMap.put("[耶]", R.drawable.ye);
		mEmotionMap.put("[弱]", R.drawable.ruo);
	}
}
