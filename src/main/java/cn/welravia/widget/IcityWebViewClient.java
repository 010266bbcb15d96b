/*
 * Intercepts URLs loaded in a WebView and sends internal commands to a helper instead of loading
 * them. URLs starting with api: or API: are URL-decoded, stripped of their first four characters
 * and parsed as JSON whose func_id picks the action. tel:, wtai, sms: and rtsp URLs go straight to
 * the matching helper call. User info and location are passed back to the page by loading a
 * javascript: URL that calls icity_func.
 */
package cn.welravia.widget;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;
import cn.welravia.web.IcityWebViewHelper;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 自定义的webview界面的适配器
 * 拦截加载的URL，判断是否是内部url
 * 例如 API:sms?content={"func_id":"6"}
 * 		API:share?content={"func_id":"8"}
 * 		tel:...
 * 		sms://1235
 * 
 */
public class IcityWebViewClient extends WebViewClient {

	private JSONObject jo = null;
	public static String UP_LOAD_PATH;// 上传的地址
	private Activity activity;
	private WebView webView;
	private IcityWebViewHelper helper;

	public IcityWebViewClient(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
		this.helper = new IcityWebViewHelper();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		// 内部指令：去掉 "api:" 前缀后解析为JSON
		if (url.indexOf("api:") == 0 || url.indexOf("API:") == 0) {
			
			try {
				// The whole URL is decoded first, then the four-character prefix is dropped and
				// the rest is handed to JsonUtil.parseJSON.
				String json = URLDecoder.decode(url, "UTF-8").substring(4);
				jo = JsonUtil.parseJSON(json);
				// func_id is read as a string and parsed; a non-numeric value throws, ends in the
				// catch below, and the URL is still swallowed.
				int funcId = Integer.parseInt(jo.getString("func_id"));

				switch (funcId) {
				case 1: {// 先从phototype判断上传的类型，拍照，相册，选择
					String phototype = jo.getString("phototype");
					// UP_LOAD_PATH is static, so every instance shares one upload target, replaced
					// by each type 1 command; phototype values other than 1 to 3 do nothing.
					UP_LOAD_PATH = jo.getString("httpurl");
					if (phototype.equals("3")) {
						helper.camera(activity);// 调用拍照
					} else if (phototype.equals("2")) {
						helper.photoAlbum(activity);// 调用相册
					} else if (phototype.equals("1")) {
						helper.showSelect(activity);// 弹出选择
					}
					break;
				}
				case 2: {// 获取用户信息
					String returnValue = helper.getUserImformation(activity);
					webView.loadUrl("javascript:icity_func('" + returnValue
							+ "')");
					break;
				}
				case 3: {// 获取经纬度
					String returnLatValue = helper
							.getLatitudeAndLongitude(activity);
					webView.loadUrl("javascript:icity_func('" + returnLatValue
							+ "')");
					break;
				}
				case 4: {// 显示native普通弹出框
					helper.showAlert(activity, json);
					break;
				}
				case 5: {// 打开指定类
					helper.openClass(activity, json);
					break;
				}
				case 6: {// 发送短信
					helper.sendSMS(activity, json);
					break;
				}
				case 7: {// 打电话
					helper.callPhone(activity, json);
					break;
				}
				case 8: {// 分享
					helper.share(activity, json);
					break;
				}
				case 9: {// 获取手机号码
					helper.getPhone(activity);
					break;
				}
				}
			} catch (Exception e) {
				Log.e("Exception" + e);
			}
			// Every api: URL returns true, so the WebView never navigates to it, even when func_id
			// is unknown or parsing failed.
			return true;

		} else {
			// Unlike the sms: check, tel: matches anywhere in the URL, not only at the start.
			if (url.indexOf("tel:") >= 0 || url.indexOf("wtai://wp/mc;") >= 0) {// 打电话
				helper.callPhone(activity, url);
				return true;
			}

			if (url.indexOf("sms:") == 0) {// 发送短信
				helper.sendSMS(activity, url);
				return true;
			}

			if (url.toLowerCase().contains("rtsp://")) {// 调用视频播放器
				helper.openPlayer(activity, url);
				return true;
			}
		}

		// Returning false lets the WebView load all other URLs itself.
		return false;
	}
}
