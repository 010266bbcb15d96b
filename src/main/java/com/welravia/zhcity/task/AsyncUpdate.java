/*
 * Callback that tasks call with their type id and a result code such as FAIL or SUCCESS.
 */
package com.welravia.zhcity.task;

public interface AsyncUpdate {
	
	public static final int FAIL = 0;
	public static final int SUCCESS = 1;
	public static final int CANCEL = 2;
	public void updateViews(int typeId, int actionResult);
}
