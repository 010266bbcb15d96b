package road.norrira.cq.ui.mapbaidu;

import java.util.Comparator;

/**
 * 公交线路按名称、再按距离排序
 */
public class TransitComparatorByName implements Comparator<Transit> {

	public int compare(Transit a, Transit b) {
		int c = a.getName().compareTo(b.getName());
		// For the same name, the shorter line comes first. For example, 1200 - 800 > 0 puts the
		// 800 m line first.
		return c != 0 ? c : a.getDistance() - b.getDistance();
	}
}
