/*
 * Activity that only runs the base onCreate; it sets no layout and keeps no state.
 */
package cn.welravia.wisdom.city.cq;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
