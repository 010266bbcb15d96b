/*
 * Relays to RoadActivity by retargeting its own launching Intent, so every incoming extra goes
 * along, then sets GEYE_TYPE_KEY to "1000" and finishes. It registers itself with MyApplication
 * first.
 */
package cn.welravia.wisdom.surfingscene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welravia.zhcity.RoadActivity;
import com.welravia.zhcity.client.MyApplication;

/**
 * 功能：路况Main
 * 
 */

public class TrafficsMain extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);

		Intent it = getIntent();
		// Reusing getIntent() keeps the incoming extras, and putExtras merges the new key in,
		// replacing any incoming value under it.
		it.setClass(this, RoadActivity.class);

		Bundle b = new Bundle();
		b.putString("GEYE_TYPE_KEY", "1000");
		it.putExtras(b);
		startActivity(it);
		finish();
	}
}
