package cn.welravia.wisdom.sqlite.service;

import android.content.Context;

import cn.welravia.notify.NotificationEntity;
import cn.welravia.tools.JsonUtil;
import cn.welravia.wisdom.sqlite.dao.NotificationDao;
import cn.welravia.wisdom.sqlite.dao.impl.NotificationDaoImpl;
import cn.welravia.wisdom.sqlite.model.NotificationTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 功能：消息数据库的操作
 * 
 */
public class NotificationService {
	
	private static NotificationDao noticeDao;
	private static NotificationService noticeService;
	
	private NotificationService(Context  context){
		// The DAO is static, so it is bound to the context of the first instance and reused by
		// every later one.
		if(noticeDao == null){
			noticeDao = new NotificationDaoImpl(context);
		}
	}
	
	/**
	 * Lazy singleton with no locking, and only the first context is used to build the DAO.
	 */
	public static NotificationService getInstance(Context  context){
		
		if(noticeService == null){
			noticeService = new NotificationService(context);
		}
		return noticeService;
	}
	
	/**
	 * 功能：验证该条消息记录是否存在
	 * 
	 * @param context
	 * @param msg
	 * @return boolean
	 */
	public boolean isExist(Context context ,NotificationEntity.Message msg){
		return noticeDao.isExist(context, msg);
	}
	
	/**
	 * 功能：查询所有未读消息
	 * 
	 * @param context
	 *            ：上下文对象
	 * @return List
	 */
	public List<NotificationTable> findAllByNew(Context context){
		return noticeDao.findAllByNew(context);
	}
	
	/**
	 * 功能：查询未读违章车辆信息
	 * 
	 * @param context
	 *            ：上下文对象
	 * @return List
	 */
	
	public List<NotificationEntity.Message> findNewWzCar(Context context){
		// Reads unread rows of message type "4" and turns each stored JSON payload back into a
		// Message.
		List<NotificationTable> list = noticeDao.findNewByMsgType(context, "4");
		List<NotificationEntity.Message> result = new ArrayList<NotificationEntity.Message>();
		// Assumes the DAO never returns null here, because a null list would throw in this loop.
		for(NotificationTable t : list){
			// Whatever the JSON conversion returns is added unchanged, so the result may hold null
			// entries for payloads that fail to parse.
			NotificationEntity.Message entity = JsonUtil.toObject(t.getNoticeInfo(), NotificationEntity.Message.class);
			result.add(entity);
		}
		return result;
	}
	
	/**
	 * 功能：查询未读意见反馈信息
	 * 
	 * @param context
	 *            ：上下文对象
	 * @return List
	 */
	
	public List<NotificationTable> findNewFeedBack(Context context){
		// Unread rows of message type "2" are returned as raw table rows, without JSON conversion.
		List<NotificationTable> list = noticeDao.findNewByMsgType(context, "2");
		return list;
	}
	
	/**
	 * 功能：查询所有消息
	 * @param context
	 * @return List
	 */
	public List<NotificationTable> findAll(Context context){
		return noticeDao.findAll(context);
	}
	
	/**
	 * 功能：查询所有消息记录
	 * 
	 * @param context
	 *            ：上下文对象
	 * @param msgType
	 *            ：消息类型
	 * @return List
	 */
	public List<NotificationTable> findAllByMsgType(Context context, String msgType){
		return noticeDao.findAllByMsgType(context, msgType);
	}
	
	/**
	 * 功能：删除消息
	 * 
	 * @param entity
	 * @return void
	 */
	public void remove(NotificationEntity.Message entity){
		noticeDao.remove(entity);
	}
	
	/**
	 * 功能：批量保存消息
	 * 
	 * @param context
	 * @param noticeList
	 * @return void
	 */
	public void insertAllByNew(Context context,List<NotificationEntity.Message> noticeList) {
		noticeDao.insertAllByNew(context, noticeList);
	}
	
	/**
	 * 功能：根据消息类型修改消息为已读
	 * @param msgType
	 */
	public void updateNewByMsgType(String msgType){
		noticeDao.updateNewByMsgType(msgType);
	}
	
	/**
	 * 功能：根据消息ID修改消息为已读
	 * @param itemId
	 */
	public void updateNewById(String itemId){
		noticeDao.updateNewById(itemId);
	}
	
	/**
	 * 功能：修改所有消息为已读
	 */
	public void updateAllNew(){
		noticeDao.updateAllNew();
	}
	
	/**
	 * 功能：根据城市代码保存消息
	 * 
	 * @param cityCodes
	 * @param notices
	 *            ：消息实体
	 */
	public void save(String cityCodes,NotificationEntity.Message notices) {
		noticeDao.save(cityCodes,notices);
	}
}
