/*
 * Abstract Serializable base for entity classes, offering only a no-argument constructor.
 */
package com.welravia.zhcity.net.ws;

import java.io.Serializable;

/**
 * 对象定义基类。
 */
public abstract class AbstractEntity implements Serializable {

	public AbstractEntity() {
		super();
	}
}
