/*
 * Lists notifications of category "4", fetched through PersonCenterBo, in an expandable list, or
 * shows a no-data image when there are none.
 */
package cn.welravia.wisdom.city;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.welravia.wisdom.adapter.PersonCenterExpandableListAdapter;
import cn.welravia.wisdom.bo.PersonCenterBo;
import cn.welravia.wisdom.sqlite.model.NotificationTable;
import cn.welravia.wisdom.utils.TopUtil;

import java.util.List;

public class MyNoticeActivity extends WisdomActivity
{

	private ExpandableListView personNotice = null;
	private ImageView noData = null;

	private List<NotificationTable> tableList;
	private PersonCenterBo personCenterBo;

	@Override
	protected int getMainContentViewId()
	{
		return R.layout.act_my_notice_main;
	}


	@Override
	protected Class<?> getResouceClass()
	{
		return R.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initComponents()
	{
		personNotice = (ExpandableListView) findViewById(R.id.person_notice);
		noData = (ImageView) findViewById(R.id.person_notice_nodata);
	}

	@Override
	protected void initData()
	{
		// getNotice uses personCenterBo, so it must be created first; otherwise the next line
		// throws NullPointerException.
		personCenterBo = new PersonCenterBo();
		tableList = getNotice(mContext, "4");

		// A null or empty result hides the list and shows the placeholder image; no adapter is
		// attached in that case.
		if (tableList == null || tableList.size() == 0)
		{
			personNotice.setVisibility(View.GONE);
			noData.setVisibility(View.VISIBLE);
		}
		else
		{
			PersonCenterExpandableListAdapter personNoticeAdapter = new PersonCenterExpandableListAdapter(mContext);
			personNoticeAdapter.setData(tableList);

			personNotice.setAdapter(personNoticeAdapter);
		}
	}

	/**
	 * 获取通知列表
	 */
	public List<NotificationTable> getNotice(Context context, String category)
	{
		// Delegates to PersonCenterBo, which is only set once initData has run.
		return personCenterBo.getNotice(context, category);
	}


	@Override
	protected void setCustomTitleTop()
	{
		TopUtil.updateTitle(mContext, R.id.top_title, R.string.person_center_my_notice);
	}

}
