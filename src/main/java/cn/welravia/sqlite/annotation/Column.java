package cn.welravia.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标示数据表的列，字段按列名存取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	
	/**
	 * 列名
	 */
	String name();
	
	/**
	 * 字符串列的长度，0表示不限
	 */
	int length() default 0;
}
