package road.norrira.cq.ui.mapbaidu;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;

import road.norrira.bus.VideoNameListInfo;

/**
 * 路口摄像头的标注，点击播放该路口视频
 */
public class OverItemVideoList extends ItemizedOverlay<OverlayItem> {

	private PoiSearchActivity mActivity;
	private ArrayList<VideoNameListInfo> mList;

	public OverItemVideoList(Drawable marker, PoiSearchActivity activity, ArrayList<VideoNameListInfo> list) {
		super(boundCenterBottom(marker));
		mActivity = activity;
		mList = list;
		// populate() builds every item through createItem, so mList must be assigned first.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		// A lat or lon that is not a number throws NumberFormatException during populate(). For
		// example, 29.56301 becomes 29563010.
		VideoNameListInfo info = mList.get(i);
		// 经纬度为度，换成微度
		GeoPoint point = new GeoPoint((int) (Double.parseDouble(info.getLat()) * 1e6),
				(int) (Double.parseDouble(info.getLon()) * 1e6));
		return new OverlayItem(point, info.getName(), "");
	}

	@Override
	public int size() {
		return mList.size();
	}

	@Override
	protected boolean onTap(int index) {
		// Tap indices follow mList's order, the same order createItem used.
		mActivity.SearchVideo(mList.get(index).getVid());
		// Returning true consumes the tap.
		return true;
	}
}
