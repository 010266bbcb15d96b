package road.norrira.cq.ui.mapbaidu;

/**
 * 从搜索关键字中分出城市
 */
public class CityHelp {

	/**
	 * "重庆市解放碑" 得 {"重庆", "解放碑"}；没有"市"字时城市为空，关键字不变
	 */
	public static String[] complierCitys(String keyword) {
		int i = keyword.indexOf("市");
		// Index 0 (keyword starts with "市") also leaves the city empty and the keyword whole. Only
		// the first "市" splits.
		if (i <= 0) {
			return new String[] { "", keyword };
		}
		return new String[] { keyword.substring(0, i), keyword.substring(i + 1) };
	}
}
