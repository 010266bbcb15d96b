/*
 * Shows a title-less screen with the window progress feature requested, from a layout looked up by
 * name.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import road.norrira.MyUtil;

public class AllRoads_d  extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		 
		  // Both features are requested before setContentView, as Android requires.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);  
		  requestWindowFeature(Window.FEATURE_PROGRESS);  
		  super.onCreate(savedInstanceState);

		  int allroads_d = MyUtil.getResourceId(this,"layout","cq_traffic_allroads_d");
		  setContentView(allroads_d);

	}

}
