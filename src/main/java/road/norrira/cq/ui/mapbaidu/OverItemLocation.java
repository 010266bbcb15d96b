package road.norrira.cq.ui.mapbaidu;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.OverlayItem;

/**
 * 一个位置的标注（当前位置、默认位置、搜索到的地点），marker 为 null 时不画
 */
public class OverItemLocation extends ItemizedOverlay<OverlayItem> {

	private OverlayItem item;

	public OverItemLocation(Drawable marker, Activity activity, int type, GeoPoint point) {
		// boundCenterBottom anchors the marker's bottom centre on the point.
		super(boundCenterBottom(marker));
		item = new OverlayItem(point, "", "");
		// populate() reads size() and createItem(), so item must be set before this call.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return item;
	}

	@Override
	public int size() {
		// Always exactly one marker.
		return 1;
	}
}
