/*
 * A pass-through Activity with no screen of its own. It reads the city name, area code and an
 * optional type key from the launching Intent, sends them to RoadActivity in a fresh Intent, and
 * finishes itself so it does not stay on the back stack.
 */
package cn.welravia.wisdom.surfingscene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welravia.android.api.internal.util.StringUtils;
import com.welravia.zhcity.RoadActivity;

/**
 * 功能：全球眼Activity
 * 
 */

public class GlobalEyeMain extends Activity {
	private String cityName;
	private String areaCode;
	private String typeCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		cityName = getIntent().getStringExtra("CITY_NAME");
		areaCode = getIntent().getStringExtra("AREA_CODE");
		typeCode = getIntent().getStringExtra("GEYE_TYPE_KEY");

		Intent it = new Intent(this, RoadActivity.class);

		Bundle bundle = new Bundle();
		// The type key is forwarded only when non-empty, while the area code and city name are
		// always put, even when they are null.
		if (!StringUtils.isEmpty(typeCode))
			bundle.putString("GEYE_TYPE_KEY", typeCode);
		bundle.putString("AREA_CODE", areaCode);
		bundle.putString("CITY_NAME", cityName);
		it.putExtras(bundle);

		startActivity(it);

		finish();
	}
}
