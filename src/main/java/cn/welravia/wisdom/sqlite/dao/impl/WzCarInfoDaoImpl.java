package cn.welravia.wisdom.sqlite.dao.impl;

import android.content.Context;

import cn.welravia.sqlite.dao.impl.BaseDaoImpl;
import cn.welravia.wisdom.sqlite.model.WzCarInfo;
import cn.welravia.wisdom.sqlite.util.DBHelper;

import java.util.List;

/**
 * DAO for t_wzcar_info. Each instance builds its own DBHelper from the context it is given.
 */
public class WzCarInfoDaoImpl extends BaseDaoImpl<WzCarInfo> {

	public WzCarInfoDaoImpl(Context context) {
		super(new DBHelper(context));
	}

	/**
	 * 最近查询的在前
	 */
	public List<WzCarInfo> findAll() {
		String sql = "select * from t_wzcar_info order by update_time desc";
		return rawQuery(sql, null);
	}

	/**
	 * 按车牌号保存：已有时更新，否则新增
	 */
	public void save(WzCarInfo car) {
		// The car number is the match key, so save keeps at most one row per car number.
		String sql = "select * from t_wzcar_info where car_no=?";
		if (isExist(sql, new String[] { car.getCarNo() })) {
			// The row's id is left unchanged. Every other column is overwritten, including
			// update_time.
			sql = "update t_wzcar_info set car_type=?, car_last4_code=?, city_code=?, "
					+ "wz_car_info=?, update_time=? where car_no=?";
			execSql(sql, new Object[] { car.getCarType(), car.getCarLast4Code(),
					car.getCityCode(), car.getWzCarInfo(), car.getUpdateTime(),
					car.getCarNo() });
		} else {
			insert(car);
		}
	}

	public void removeByCarNo(String carNo) {
		String sql = "delete from t_wzcar_info where car_no=?";
		execSql(sql, new String[] { carNo });
	}
}
