/*
 * Shows the static cq_traffic_oftenlook_d layout with no title bar, with both window features
 * requested before super.onCreate and setContentView so Android accepts them.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import road.norrira.MyUtil;

public class OftenLook_d extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		//去标题代码
		requestWindowFeature(Window.FEATURE_NO_TITLE );
		requestWindowFeature(Window.FEATURE_PROGRESS );
		super.onCreate(savedInstanceState);
		// 去标题代码结束
		
		int cqTrafficOftenlookD=MyUtil.getResourceId(this,"layout","cq_traffic_oftenlook_d");
		setContentView(cqTrafficOftenlookD);	
		
	}

}
