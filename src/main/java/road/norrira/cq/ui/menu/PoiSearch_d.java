/*
 * Shows the cq_traffic_poisearch_d layout and nothing else, with no window features requested and
 * no views wired to any handler.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.os.Bundle;

import road.norrira.MyUtil;

/**
 * 精准poi
 * 
 */
public class PoiSearch_d extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int cqTrafficPoisearchD=MyUtil.getResourceId(this,"layout","cq_traffic_poisearch_d");
		setContentView(cqTrafficPoisearchD);
	}
}
