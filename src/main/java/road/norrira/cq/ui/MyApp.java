package road.norrira.cq.ui;

/**
 * 全局数据：版本、是否踏网用户、全部路口最后选择的模式与城市。
 * 代码以 new MyApp() 读写，值保存在静态变量中。
 */
public class MyApp {

	private static String version;
	private static String istawang;
	private static String end_mode;
	private static String end_cid;

	/**
	 * The fields are static, so every MyApp instance shares the same values until the process
	 * ends.
	 */
	public void setVersion(String version) {
		MyApp.version = version;
	}

	public String getIstawang() {
		return istawang;
	}

	public void setIstawang(String istawang) {
		MyApp.istawang = istawang;
	}

	public void setEnd_mode(String end_mode) {
		MyApp.end_mode = end_mode;
	}

	public void setEnd_cid(String end_cid) {
		MyApp.end_cid = end_cid;
	}

	/**
	 * 最后选择的城市
	 */
	public String getCid() {
		return end_cid;
	}
}
