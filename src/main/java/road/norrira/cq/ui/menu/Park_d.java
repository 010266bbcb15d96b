/*
 * Displays the static cq_traffic_park_d layout with no title bar; the feature requests precede
 * setContentView because Android rejects them afterwards.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import road.norrira.MyUtil;

public class Park_d extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		//去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE );
		requestWindowFeature(Window.FEATURE_PROGRESS );
		super.onCreate(savedInstanceState);
		
		int cqTrafficParkD=MyUtil.getResourceId(this,"layout","cq_traffic_park_d");
		setContentView(cqTrafficParkD);
		
	}

}
