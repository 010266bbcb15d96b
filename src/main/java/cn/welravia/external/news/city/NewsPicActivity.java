package cn.welravia.external.news.city;

import android.os.Bundle;

import cn.welravia.base.BaseActivity;
import cn.welravia.external.news.R;

/**
 * Shows only the news_pic_description layout; every BaseActivity hook is empty, so no views or
 * data are bound.
 */
public class NewsPicActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void initComponents() {
		
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.news_pic_description;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void setCustomTitleTop() {
		
	}

}
