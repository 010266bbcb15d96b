/*
 * Handles requests from web pages by intent action. "openClass" turns the client_param object of a
 * JSON extra into a SubMenuItemEntity and launches it through AppMgrUtils. "openPlayer" opens
 * MPlayerActivity with the given url. Any other action does nothing.
 */
package cn.welravia.wisdom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;
import cn.welravia.wisdom.city.MPlayerActivity;
import cn.welravia.wisdom.entity.SubMenuItemEntity;
import cn.welravia.wisdom.utils.AppMgrUtils;

import org.json.JSONObject;

public class WebViewFunctionsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			String action = intent.getAction();
			if (action.equals("openClass")) { // 打开一个app
				String stringExtra = intent.getStringExtra("json");
				JSONObject json = JsonUtil.parseJSON(stringExtra);// 解析json(注意属性大小写)
				JSONObject data = json.getJSONObject("client_param");
				String string = data.toString();
				SubMenuItemEntity subMenuItemEntity = JsonUtil.toObject(string,
						SubMenuItemEntity.class);
				AppMgrUtils.launchAPP(context, subMenuItemEntity);
			} else if (action.equals("openPlayer")) { // 打开视频播放器
				String url = intent.getStringExtra("url");
				Bundle b = new Bundle();
				b.putString("url", url);
				Intent i = new Intent();
				i.setClass(context, MPlayerActivity.class);
				i.putExtras(b);
				context.startActivity(i);
			}
		} catch (Exception e) {
			Log.e("Exception" + e);
		}

	}

}
