package cn.welravia.wisdom.sqlite.model;

import cn.welravia.notify.WzCarEntity;
import cn.welravia.sqlite.annotation.Column;
import cn.welravia.sqlite.annotation.Id;
import cn.welravia.sqlite.annotation.Table;
import cn.welravia.tools.JsonUtil;

/**
 * 已查询的违章车辆，查询结果以json保存
 */
@Table(name = "t_wzcar_info")
public class WzCarInfo {

	/**
	 * Local key. The DAO matches on car_no, not on id, when it updates or deletes.
	 */
	@Id
	@Column(name = "id")
	private int id;

	// 车牌号，每辆车一条记录
	@Column(name = "car_no", length = 20)
	private String carNo;

	@Column(name = "car_type", length = 10)
	private String carType;

	// 车架号后4位
	@Column(name = "car_last4_code", length = 10)
	private String carLast4Code;

	@Column(name = "city_code", length = 20)
	private String cityCode;

	// WzCarEntity的json
	@Column(name = "wz_car_info", length = 4000)
	private String wzCarInfo;

	// 查询时间（毫秒）
	@Column(name = "update_time")
	private long updateTime;

	public String getCarNo() {
		return carNo;
	}

	public String getCarType() {
		return carType;
	}

	public String getCarLast4Code() {
		return carLast4Code;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getWzCarInfo() {
		return wzCarInfo;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	/**
	 * 查询结果转为表记录；没有结果时返回null
	 */
	public static WzCarInfo converter(WzCarEntity entity, String cityCode) {
		// A null query result yields null, so callers must check for null before saving.
		if (entity == null) {
			return null;
		}
		WzCarInfo info = new WzCarInfo();
		info.carNo = entity.getCarNo();
		info.carType = entity.getCarType();
		info.carLast4Code = entity.getCarWZInfoCount();
		info.cityCode = cityCode;
		info.wzCarInfo = JsonUtil.toJson(entity);
		// update_time is set to now, which puts this car first in the DAO's newest-first findAll
		// once it is saved.
		info.updateTime = System.currentTimeMillis();
		return info;
	}
}
