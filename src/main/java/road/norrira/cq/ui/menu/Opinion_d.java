/*
 * Shows the static cq_traffic_opinion_d layout with no title bar, requesting both window features
 * before setContentView, which Android requires.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import road.norrira.MyUtil;

public class Opinion_d extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//去掉标题
				requestWindowFeature(Window.FEATURE_NO_TITLE );
				requestWindowFeature(Window.FEATURE_PROGRESS );
				super.onCreate(savedInstanceState);
		
		int cqTrafficOpinionD=MyUtil.getResourceId(this,"layout","cq_traffic_opinion_d");
		setContentView(cqTrafficOpinionD);	
	}

}
