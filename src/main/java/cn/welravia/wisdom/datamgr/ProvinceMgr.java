/*
 * Holds the province list in a singleton; refreshData replaces its contents under the list's lock,
 * and getProvince hands back the live list itself, not a copy.
 */
package cn.welravia.wisdom.datamgr;

import android.content.Context;

import cn.welravia.base.DataManager;
import cn.welravia.wisdom.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份信息数据管理
 * 
 */
public class ProvinceMgr extends DataManager {

	private static ProvinceMgr mInstance = new ProvinceMgr();

	private List<ProvinceEntity> mData = new ArrayList<ProvinceEntity>();

	private ProvinceMgr() {

	}

	public static ProvinceMgr getInstance() {
		if (mInstance == null) {
			mInstance = new ProvinceMgr();
		}
		return mInstance;
	}

	/**
	 * 刷新数据
	 */
	public void refreshData(Context context, List<ProvinceEntity> list) {
		// A null or empty list leaves the previous provinces in place.
		if (list != null && list.size() > 0) {
			synchronized (mData) {
				mData.clear();
				mData.addAll(list);
			}
		}
	}

	public List<ProvinceEntity> getProvince() {
		return mData;
	}

}
