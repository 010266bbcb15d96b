package cn.welravia.sqlite.dao;

import java.util.List;

/**
 * 数据表的基本操作
 * 
 * @param <T> 带@Table注解的实体类
 */
public interface BaseDao<T> {
	
	/**
	 * 插入一条记录，@Id列由数据库自增
	 * 
	 * @return 新记录的行号，失败为-1
	 */
	public long insert(T entity);
	
	/**
	 * 按@Id更新一条记录
	 */
	public void update(T entity);
	
	/**
	 * 查询，按列名把每行映射为实体
	 * 
	 * @param args 参数，可以为null
	 */
	public List<T> rawQuery(String sql, String[] args);
	
	/**
	 * 查询是否有记录
	 */
	public boolean isExist(String sql, String[] args);
	
	/**
	 * 执行SQL
	 * 
	 * @param args 参数，可以为null
	 */
	public void execSql(String sql, Object[] args);
}
