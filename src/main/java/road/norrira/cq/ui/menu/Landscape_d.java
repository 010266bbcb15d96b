/*
 * Shows the static cq_traffic_landscape_d layout without a title bar, requesting the window
 * features before any content is set so Android accepts them.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import road.norrira.MyUtil;

public class Landscape_d extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		//去标题
		requestWindowFeature(Window.FEATURE_NO_TITLE );	
		requestWindowFeature(Window.FEATURE_PROGRESS );
		super.onCreate(savedInstanceState);
		
		int cqTrafficLandscapeD=MyUtil.getResourceId(this,"layout","cq_traffic_landscape_d");
		setContentView(cqTrafficLandscapeD);

	}

}
