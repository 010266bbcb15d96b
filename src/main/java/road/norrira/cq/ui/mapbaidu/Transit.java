package road.norrira.cq.ui.mapbaidu;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKTransitRoutePlan;

/**
 * 一条公交方案中的一条线路：名称、距离（米）、经过站数
 */
public class Transit {

	/**
	 * Distance is in metres. TransitComparatorByName subtracts these values for ordering.
	 */
	private int distance;
	private String name;
	private int numStop;
	private GeoPoint startPoint;
	/**
	 * Keeps the whole plan this line belongs to.
	 */
	private MKTransitRoutePlan plan;

	public Transit(int distance, String name, int numStop, GeoPoint startPoint, GeoPoint endPoint,
			MKTransitRoutePlan plan) {
		this.distance = distance;
		this.name = name;
		this.numStop = numStop;
		this.startPoint = startPoint;
		this.plan = plan;
	}

	public String getName() {
		return name;
	}

	public int getDistance() {
		return distance;
	}

	public int getNumStop() {
		return numStop;
	}

	public MKTransitRoutePlan getPlan() {
		return plan;
	}

	public GeoPoint getStartPoint() {
		return startPoint;
	}
}
