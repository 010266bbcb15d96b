/*
 * Shows the cq_traffic_peccancy_d layout as it is; unlike its sibling screens it requests no
 * window features, so the theme's title bar remains.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.os.Bundle;

import road.norrira.MyUtil;

public class Peccancy_d extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int cqTrafficPeccancyD=MyUtil.getResourceId(this,"layout","cq_traffic_peccancy_d");
		setContentView(cqTrafficPeccancyD);		
	}

}
