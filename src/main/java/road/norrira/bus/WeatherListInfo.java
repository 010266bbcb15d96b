package road.norrira.bus;

/**
 * 天气实况：空气质量及说明、气温、当前温度、天气状况与图标地址
 */
public class WeatherListInfo {

	private String air;
	private String airmome;
	private String temperature;
	/**
	 * Distinct from temperature: the class comment lists a general air temperature and the current
	 * one separately.
	 */
	private String temp_c;
	private String condition;
	private String iocnurl;

	/**
	 * There are six String arguments in a fixed order; a swap compiles silently.
	 */
	public WeatherListInfo(String air, String airmome, String temperature, String temp_c, String condition, String iocnurl) {
		this.air = air;
		this.airmome = airmome;
		this.temperature = temperature;
		this.temp_c = temp_c;
		this.condition = condition;
		this.iocnurl = iocnurl;
	}

	public String getAir() {
		return air;
	}

	public String getAirmome() {
		return airmome;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getTemp_c() {
		return temp_c;
	}

	public String getCondition() {
		return condition;
	}

	public String getIocnurl() {
		return iocnurl;
	}
}
