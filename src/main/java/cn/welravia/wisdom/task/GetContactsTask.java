/*
 * Reads the device contacts through ContactsUtil on the background thread and wraps the resulting
 * list of maps in a ContactResp with status "0". No network request is made, and no failure status
 * is set here.
 */
package cn.welravia.wisdom.task;

import android.content.Context;

import cn.welravia.base.BaseTask;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.ContactsUtil;
import cn.welravia.wisdom.resp.ContactResp;

import java.util.List;
import java.util.Map;

/**
 * 功能：获取通讯录
 * 
 */

public class GetContactsTask extends BaseTask<Void, Void, ContactResp> {
    
	public GetContactsTask(Context context, HttpCallBack<ContactResp> iCall) {
		super(iCall, context);
	}

	@Override
	protected ContactResp doInBackground(Void... params) {
		
		// mContext is inherited from BaseTask, which is handed the context in the constructor.
		List<Map<String, Object>> list = ContactsUtil.getContactsMapList(mContext);
		
		ContactResp resp = new ContactResp();
		resp.setContact(list);
		resp.setStatus("0");
		
		return resp;
	}
}
