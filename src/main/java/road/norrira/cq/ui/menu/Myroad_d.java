/*
 * Displays the static cq_traffic_myroad_d layout with no title bar; the feature requests must stay
 * ahead of setContentView or Android rejects them.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import road.norrira.MyUtil;

public class Myroad_d extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE );
		requestWindowFeature(Window.FEATURE_PROGRESS );
		super.onCreate(savedInstanceState);
		
		int cqTrafficMyroadD=MyUtil.getResourceId(this,"layout","cq_traffic_myroad_d");
		setContentView(cqTrafficMyroadD);

	}

}
