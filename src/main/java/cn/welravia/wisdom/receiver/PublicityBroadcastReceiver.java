/*
 * Decides whether a received promotion opens PublicityActivity by checking its is_show flag and id
 * against values stored in preferences.
 */
package cn.welravia.wisdom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.city.PublicityActivity;
import cn.welravia.wisdom.entity.PublicityEntity;

public class PublicityBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PublicityEntity.Propaganda pro = (PublicityEntity.Propaganda) intent
				.getSerializableExtra("k_publicity_pro");
		String isShow = SharedPreferencesUtil.getValue(context,
				"k_publicity_ishow");
		String pId = SharedPreferencesUtil.getValue(context,
				"k_publicity_id");
		String proIsShow = pro != null ? pro.getIs_show() : null;

		// Example: the stored flag is "no" and the stored id is "12". A promotion with id "12" is
		// skipped and one with id "13" opens. An empty or "yes" stored flag opens any promotion
		// whose own flag is "yes".
		if (pro != null && "yes".equals(proIsShow)) {
			if (StringUtil.isEmpty(isShow) || "yes".equals(isShow)) {
				goToPublicity(context, pro);
			} else {
				String proId = pro.getId();
				if (!StringUtil.isEmpty(proId) && !proId.equals(pId)) {
					goToPublicity(context, pro);
				}
			}

			if (getAbortBroadcast()) {
				abortBroadcast();
			}
		}
	}

	/**
	 * 跳转到宣传页面
	 * 
	 * @param context
	 * @param pro
	 */
	private void goToPublicity(Context context, PublicityEntity.Propaganda pro) {
		Intent pIntent = new Intent(context, PublicityActivity.class);
		// A receiver's context is not an Activity, and starting an activity from such a context
		// needs this flag.
		pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pIntent.putExtra("k_publicity_url", pro.getLink());
		pIntent.putExtra("k_publicity_id", pro.getId());
		context.startActivity(pIntent);
	}
}
