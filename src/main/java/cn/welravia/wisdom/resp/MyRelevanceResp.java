/*
 * Response for the relatives request: the base response fields plus a list of MyRelevance entries.
 */
package cn.welravia.wisdom.resp;

import cn.welravia.http.BaseResp;
import cn.welravia.wisdom.entity.MyRelevance;

import java.util.List;

/**
 * 获取亲友
 * 
 */
public class MyRelevanceResp extends BaseResp {
	private List<MyRelevance> list;

	public List<MyRelevance> getList() {
		return list;
	}

	public void setList(List<MyRelevance> list) {
		this.list = list;
	}

}
