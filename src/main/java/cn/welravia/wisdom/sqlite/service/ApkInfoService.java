/*
 * Wraps ApkInfoDaoImpl behind one lazily created, shared instance, turning stored ApkInfo rows
 * into ApkEntity objects for callers and passing lookups, inserts, updates and existence checks
 * straight to the DAO. The service and the DAO are both held in static fields and built on the
 * first getInstance call, so the Context given on that first call is the one the DAO keeps and
 * later contexts are ignored.
 */
package cn.welravia.wisdom.sqlite.service;

import android.content.Context;

import cn.welravia.wisdom.download.ApkEntity;
import cn.welravia.wisdom.sqlite.dao.impl.ApkInfoDaoImpl;
import cn.welravia.wisdom.sqlite.model.ApkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * 功能：ApkInfo的service
 * 
 */
public class ApkInfoService {
	
	private static ApkInfoService apkInfoService;
	private static ApkInfoDaoImpl apkInfoDao;
	
	private ApkInfoService(Context context) {
		
		// Guarded so the static DAO is built at most once, even if this constructor were reached
		// again.
		if (apkInfoDao == null) {
			apkInfoDao = new ApkInfoDaoImpl(context);
		}
	}

	public static ApkInfoService getInstance(Context context) {
		
		if (apkInfoService == null) {
			apkInfoService = new ApkInfoService(context);
		}
		
		return apkInfoService;
	}
	
	/**
	 * 功能： 查询所有记录
	 * 
	 * @return List<ApkEntity>
	 */
	public List<ApkEntity> query() {
		List<ApkEntity> result = new ArrayList<ApkEntity>();
		
		List<ApkInfo> list = apkInfoDao.queryAll();
		// A null or empty DAO result returns the immutable Collections.emptyList() instead of the
		// ArrayList built above, so callers must not add to the list on that path.
		if(list == null || list.size() == 0)
			return Collections.emptyList();
		for(ApkInfo info : list) {
			// Each ApkInfo value is copied one to one, with the url going in through the
			// constructor and the rest through setters; a value not copied here is absent from the
			// returned entity.
			ApkEntity entity = new ApkEntity(info.getUrl());
			entity.setKey(info.getKey());
			entity.setApkName(info.getApkName());
			entity.setApkSize(info.getApkSize());
			entity.setDir(info.getDir());
			entity.setFileName(info.getFileName());
			entity.setFileLength(info.getFileLength());
			entity.setIconUrl(info.getIconUrl());
			entity.setSupport(info.getSupport());
			entity.setDownloadSuccess(info.getDownloadSuccess());
			entity.setPackageName(info.getPackageName());
			entity.setApkMain(info.getApkMain());
			result.add(entity);
		}
		
		
		return result;
	}
	
	/**
	 * 功能： 根据key查询记录
	 * 
	 * @param key 记录key
	 * @return ApkInfo
	 */
	public ApkInfo findByKey(String key) {
		return apkInfoDao.findByKey(key);
	}
	
	/**
	 * 功能： 添加单条记录
	 * 
	 * @param info
	 * @return boolean
	 */
	public boolean add(ApkInfo info) {
		// A null info never reaches the DAO and gives false; otherwise any insert result above -1
		// counts as success, so -1 gives false.
		return (info != null && apkInfoDao.insert(info) > -1);
	}
	
	/**
	 * 功能： 修改记录
	 * 
	 * @param apkInfo
	 * @return void
	 */
	public void update(ApkInfo apkInfo) {
		apkInfoDao.update(apkInfo);
	}
	
	/**
	 * 功能： 检测记录是否存在
	 * 
	 * @param key 记录key
	 * @return boolean
	 */
	public boolean isExist(String key){
		return apkInfoDao.isExist(key);
	}


}
