/*
 * Reuses the launching intent, extras included, to open NewsReadActivity, then finishes so this
 * screen never stays.
 */
package cn.welravia.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.welravia.external.news.city.NewsReadActivity;

public class NewsRead extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//获取传过来的参数
		Intent it = getIntent();
		//跳转至相应界面
		it.setClass(this, NewsReadActivity.class);
		this.startActivity(it);
		// Removes the redirect from the back stack.
		finish();
	}
}
