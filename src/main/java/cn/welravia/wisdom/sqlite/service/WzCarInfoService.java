package cn.welravia.wisdom.sqlite.service;

import android.content.Context;

import cn.welravia.wisdom.sqlite.dao.impl.WzCarInfoDaoImpl;
import cn.welravia.wisdom.sqlite.model.WzCarInfo;

import java.util.List;

/**
 * 
 * 功能：已查询的违章车辆
 * 
 */
public class WzCarInfoService {

	/**
	 * Static singleton. The DAO is built from the first context only.
	 */
	private static WzCarInfoService wzCarInfoService;
	private static WzCarInfoDaoImpl wzCarInfoDao;

	private WzCarInfoService(Context context) {
		if (wzCarInfoDao == null) {
			wzCarInfoDao = new WzCarInfoDaoImpl(context);
		}
	}

	public static WzCarInfoService getInstance(Context context) {
		if (wzCarInfoService == null) {
			wzCarInfoService = new WzCarInfoService(context);
		}
		return wzCarInfoService;
	}

	/**
	 * 功能：查询所有车辆，最近查询的在前
	 */
	public List<WzCarInfo> findAll() {
		return wzCarInfoDao.findAll();
	}

	/**
	 * 功能：保存车辆，按车牌号新增或更新
	 */
	public void update(WzCarInfo car) {
		// Delegates to save, which updates the row for this car number or inserts a new one.
		wzCarInfoDao.save(car);
	}

	/**
	 * 功能：删除车辆
	 */
	public void remove(WzCarInfo car) {
		// Deletes by car number, so every row with that number is removed.
		wzCarInfoDao.removeByCarNo(car.getCarNo());
	}
}
