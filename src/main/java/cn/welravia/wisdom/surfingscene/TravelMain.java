/*
 * Redirects its own launching Intent, with its extras intact, to TravelActivity and then finishes.
 * It registers itself with MyApplication first.
 */
package cn.welravia.wisdom.surfingscene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welravia.zhcity.TravelActivity;
import com.welravia.zhcity.client.MyApplication;

/**
 * 功能：行程助手Main
 * 
 */

public class TravelMain extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);

		Intent it = getIntent();
		it.setClass(this, TravelActivity.class);

		// The Bundle is empty, so putExtras adds nothing and the incoming extras pass through
		// unchanged.
		Bundle b = new Bundle();
		it.putExtras(b);
		startActivity(it);
		finish();
	}

}
