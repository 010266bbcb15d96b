package cn.welravia.wisdom.bo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.welravia.config.Constants;
import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpRequest;
import cn.welravia.tools.AppHelper;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;
import cn.welravia.wisdom.entity.PublicityEntity;
import cn.welravia.wisdom.utils.MenuUtil;

import org.json.JSONObject;

/**
 * 启动宣传页：获取当前城市的宣传页，以有序广播交给PublicityBroadcastReceiver决定是否显示
 */
public class PublicityBo {

	private static final String PUBLICITY_ACTION = "cn.welravia.wisdom.bo.publicitybo";

	private Context mContext;

	public PublicityBo(Context context) {
		this.mContext = context;
	}

	public void showPublicity() {
		// The request runs on a background thread, and onPostExecute sends the broadcast on the
		// main thread.
		new PublicityTask().execute();
	}

	class PublicityTask extends AsyncTask<Void, Void, PublicityEntity.Propaganda> {

		@Override
		protected PublicityEntity.Propaganda doInBackground(Void... params) {
			HttpRequest<BaseResp> request = new HttpRequest<BaseResp>(BaseResp.class);
			request.addParameter("city_code", MenuUtil.getCityCode(mContext));
			request.addParameter("imsi", AppHelper.getMobileIMSI(mContext));
			try {
				BaseResp resp = request.execute(Constants.UrlConfig.URL_PUBLICITY);
				if (resp.isSuccess()) {
					String result = resp.getHttpResult();
					// Needs both a successful response and a "status" field equal to "0".
					// Otherwise null is returned and nothing is broadcast.
					if ("0".equals(new JSONObject(result).getString("status"))) {
						return JsonUtil.toObject(result, PublicityEntity.Propaganda.class);
					}
				}
			} catch (Exception e) {
				// Any failure, including bad JSON, is logged and treated as having no publicity.
				Log.e("获取宣传页失败", e);
			} finally {
				// Released in finally, so it runs after an early return and after an exception.
				request.release();
			}
			return null;
		}

		@Override
		protected void onPostExecute(PublicityEntity.Propaganda pro) {
			if (pro != null) {
				Intent intent = new Intent(PUBLICITY_ACTION);
				intent.putExtra("k_publicity_pro", pro);
				// An ordered broadcast delivers to receivers one at a time, so one receiver can
				// stop the rest. A null permission lets any receiver of the action get it.
				mContext.sendOrderedBroadcast(intent, null);
			}
		}
	}
}
