package cn.welravia.base;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * 数据管理基类，数据变化时通知观察者
 */
public abstract class DataManager {
	
	private final DataSetObservable mObservable = new DataSetObservable();
	
	public void registerDataSetObserver(DataSetObserver observer) {
		// Registering the same observer twice, or null, throws.
		mObservable.registerObserver(observer);
	}
	
	public void notifyDataSetChanged() {
		// Observers are called on the calling thread.
		mObservable.notifyChanged();
	}
}
