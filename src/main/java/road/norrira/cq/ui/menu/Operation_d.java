/*
 * Displays the static cq_traffic_operation_d layout without a title bar; the window feature
 * requests come first because Android refuses them once content is set.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import road.norrira.MyUtil;

public class Operation_d extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		//去掉标题
				requestWindowFeature(Window.FEATURE_NO_TITLE );
				requestWindowFeature(Window.FEATURE_PROGRESS );
				super.onCreate(savedInstanceState);
		
		int cqTrafficOperationD=MyUtil.getResourceId(this,"layout","cq_traffic_operation_d");
		setContentView(cqTrafficOperationD);
	
	}

}
