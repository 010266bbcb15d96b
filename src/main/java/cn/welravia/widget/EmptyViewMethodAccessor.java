/*
 * Declares two setters that each take an empty-placeholder View.
 */
package cn.welravia.widget;

import android.view.View;

public interface EmptyViewMethodAccessor {
	public void setEmptyViewInternal(View emptyView);

	public void setEmptyView(View emptyView);
}
