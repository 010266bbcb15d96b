package cn.welravia.web;

import cn.welravia.R;

/**
 * 通用网页界面：整屏一个WebView
 */
public class DefaultWebActivity extends WebActivity {
	
	@Override
	protected int getMainContentViewId() {
		return R.layout.act_web;
	}
	
	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}
	
	@Override
	protected void initComponents() {
	}
	
	@Override
	protected void initData() {
	}
	
	@Override
	protected void setCustomTitleTop() {
	}
}
