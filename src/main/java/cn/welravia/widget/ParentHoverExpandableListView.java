/*
 * Expandable list that floats a copy of the current group header over its parent while that
 * group's children scroll past. Each constructor registers the list as its own scroll, expand and
 * collapse listener. onScroll finds the row 50 pixels from the top, works out its group, and then
 * builds, replaces or removes the floating header in the parent ViewGroup. groupIndex, groupLayout
 * and parent carry that header's state between callbacks.
 */
package cn.welravia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 自定义的带有悬浮父项ExpandableListView
 * 
 */
public class ParentHoverExpandableListView extends ExpandableListView implements
		AbsListView.OnScrollListener, ExpandableListView.OnGroupExpandListener,
		ExpandableListView.OnGroupCollapseListener {
	private ExpandableListAdapter exAdapter = null;

	private ViewGroup parent;
	private ViewGroup groupLayout;
	/**
	 * -1 means no header is shown yet, so the first group reached creates one.
	 */
	private int groupIndex = -1;
	private int childPos;
	private int groupPos;

	public ParentHoverExpandableListView(Context context) {
		super(context);
		super.setDividerHeight(0);
		super.setOnScrollListener(this);
		super.setOnGroupExpandListener(this);
		super.setOnGroupCollapseListener(this);
		
	}

	public ParentHoverExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setDividerHeight(0);
		super.setOnScrollListener(this);
		super.setOnGroupExpandListener(this);
		super.setOnGroupCollapseListener(this);
	}

	public ParentHoverExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		super.setDividerHeight(0);
		super.setOnScrollListener(this);
		super.setOnGroupExpandListener(this);
		super.setOnGroupCollapseListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (exAdapter == null) {
			exAdapter = this.getExpandableListAdapter();
		}

		// Probes the row at y=50, the same height given to the floating header, so the row just
		// below the header decides the group.
		int pos = view.pointToPosition(0, 50);
		if (pos != -1) {
			ParentHoverExpandableListView exlist = (ParentHoverExpandableListView) view;
			long val = exlist.getExpandableListPosition(pos);
			this.groupPos = ExpandableListView.getPackedPositionGroup(val);
			this.childPos = ExpandableListView.getPackedPositionChild(val);

			// When the probed row is itself a group header, the floating copy is dropped and the
			// group above it is collapsed. Setting groupPos to -1 then lowers groupIndex below, so
			// the next child row builds a fresh header.
			if (this.childPos < 0) {
				if (this.groupLayout != null && this.parent != null) {
					this.parent.removeView(this.groupLayout);
					if (this.groupPos > 0) {
						collapseGroup(groupPos - 1);
					}
				}
				this.groupPos = -1;
			}

			if (this.groupPos < this.groupIndex) {
				this.groupIndex = this.groupPos;

			} else if (this.groupPos > this.groupIndex) {
				// The header is rebuilt only when scrolling reaches a higher group index; reaching
				// a lower one only lowers groupIndex.
				this.parent = (ViewGroup) getParent();
				this.groupIndex = this.groupPos;

				// Remove the previous header if exists.
				if (this.groupLayout != null) {
					this.parent.removeView(groupLayout);
				}

				// Create a new header
				this.groupLayout = (ViewGroup) getExpandableListAdapter()
						.getGroupView(this.groupPos, true, null, null);

				groupLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// collapseGroup returns false when the group was already collapsed, and
						// the header then stays in place.
						if (collapseGroup(groupIndex)) {
							setSelectedGroup(groupIndex);
							parent.removeView(groupLayout);
						}
					}
				});

				// Appended as the parent's last child with a height of 50, matching the probe
				// point in onScroll.
				this.parent.addView(groupLayout, parent.getChildCount(),
						new AbsListView.LayoutParams(
								AbsListView.LayoutParams.FILL_PARENT, 50));
			}
		}
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		if (groupPosition > 0) {
			if (this.groupLayout != null) {
				this.parent.removeView(groupLayout);
			}
			setSelectedGroup(groupPosition - 1);
		}
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		if (this.groupLayout != null) {
			this.parent.removeView(groupLayout);
		}
		setSelectedGroup(groupPosition);
	}

}
