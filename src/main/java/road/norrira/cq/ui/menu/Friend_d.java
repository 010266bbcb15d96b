/*
 * Displays the static cq_traffic_friend_d layout with no title bar; both window features are
 * requested before super.onCreate and setContentView, as Android requires.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import road.norrira.MyUtil;

public class Friend_d extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		//去标题代码
		requestWindowFeature(Window.FEATURE_NO_TITLE );
		requestWindowFeature(Window.FEATURE_PROGRESS );
		super.onCreate(savedInstanceState);
		
		int cqTrafficFriendD=MyUtil.getResourceId(this,"layout","cq_traffic_friend_d");
		setContentView(cqTrafficFriendD);
	}

}
