package cn.welravia.wisdom.sqlite.dao;

import cn.welravia.sqlite.dao.BaseDao;
import cn.welravia.wisdom.sqlite.model.ApkInfo;

import java.util.List;

/**
 * Records in this table are looked up by a key meant to be unique.
 */
public interface ApkInfoDao extends BaseDao<ApkInfo> {
	/**
	 * 查询所有数据
	 * 
	 * @return
	 */
	public List<ApkInfo> queryAll();

	/**
	 * 通过key判断是否存在
	 * 
	 * @param key
	 *            唯一键
	 * @return
	 */
	public boolean isExist(String key);

	/**
	 * 通过key查询
	 * 
	 * @param key
	 * @return
	 */
	public ApkInfo findByKey(String key);

}
