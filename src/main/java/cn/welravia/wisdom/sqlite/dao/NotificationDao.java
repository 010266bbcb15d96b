package cn.welravia.wisdom.sqlite.dao;

import android.content.Context;

import cn.welravia.notify.NotificationEntity;
import cn.welravia.sqlite.dao.BaseDao;
import cn.welravia.wisdom.sqlite.model.NotificationTable;

import java.util.List;

/**
 * 通知中心消息表
 */
public interface NotificationDao extends BaseDao<NotificationTable> {

	/**
	 * 判断消息是否存在
	 * 
	 * @param context
	 * @param entity
	 * @return
	 */
	public boolean isExist(Context context, NotificationEntity.Message entity);

	/**
	 * 查找新消息
	 * 
	 * @param context
	 * @return
	 */
	public List<NotificationTable> findAllByNew(Context context);

	/**
	 * 查找所有
	 * 
	 */
	public List<NotificationTable> findAll(Context context);

	/**
	 * 通过消息类型查询所有
	 * 
	 * @param context
	 * @param msgType
	 * @return
	 */
	public List<NotificationTable> findAllByMsgType(Context context,
			String msgType);

	/**
	 * 删除
	 * 
	 * @param entity
	 */
	public void remove(NotificationEntity.Message entity);

	/**
	 * 新插入所有
	 * 
	 * @param list
	 */
	public void insertAllByNew(Context context, List<NotificationEntity.Message> list);

	/**
	 * 更新 为 "已查看"状态
	 * 
	 * @param msgType
	 *            msg类别
	 */
	public void updateNewByMsgType(String msgType);

	/**
	 * 更新 为 "已查看"状态
	 * 
	 * @param id
	 *            消息id
	 */
	public void updateNewById(String id);

	/**
	 * 更新为"已查看"状态
	 */
	public void updateAllNew();

	/**
	 * 保存消息
	 * 
	 * @param cityCode
	 *            地市编码
	 * @param message
	 *            消息实体
	 */
	public void save(String cityCode, NotificationEntity.Message message);

	/**
	 * 查找该类别下未查看的消息
	 */
	public List<NotificationTable> findNewByMsgType(Context context,
			String msgType);

}
