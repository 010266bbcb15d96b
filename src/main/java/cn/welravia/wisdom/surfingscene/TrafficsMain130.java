/*
 * Does the same relay as TrafficsMain. It redirects the launching Intent to RoadActivity with its
 * extras kept, sets GEYE_TYPE_KEY to "1002" and finishes at once.
 */
package cn.welravia.wisdom.surfingscene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welravia.zhcity.RoadActivity;
import com.welravia.zhcity.client.MyApplication;

public class TrafficsMain130 extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);

		Intent it = getIntent();
		it.setClass(this, RoadActivity.class);

		Bundle b = new Bundle();
		b.putString("GEYE_TYPE_KEY", "1002");
		it.putExtras(b);
		startActivity(it);
		finish();
	}
}
