package road.norrira.cq.ui.mapbaidu;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;

/**
 * 反地址解析得到的位置的标注
 */
public class SearchPositionOverLay extends OverItemLocation {

	public SearchPositionOverLay(Drawable marker, Activity activity, GeoPoint point) {
		// The same single marker as OverItemLocation, created with type 1.
		super(marker, activity, 1, point);
	}
}
