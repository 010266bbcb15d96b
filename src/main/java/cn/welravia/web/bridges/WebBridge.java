/*
 * Lets a page inside a WebActivity open other web screens, reload itself, and read query and
 * intent data. It also starts phone, SMS, mail, share, camera, gallery and video intents. Every
 * method reaches Android through getContext(), and casts it to WebActivity where page-specific
 * calls are needed. Contact picking is the only flow that keeps state. getPhone stores the WebView
 * and clears the lists, the dialog's checkbox listener fills contactsList, and the OK button sends
 * a JSON string back through the page's icity_func. Camera and gallery results return to the
 * activity under request codes 1 and 2.
 */
package cn.welravia.web.bridges;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.Toast;

import cn.welravia.tools.AlertHelper;
import cn.welravia.tools.ContactsUtil;
import cn.welravia.tools.JsonUtil;
import cn.welravia.tools.Log;
import cn.welravia.tools.SdCardTool;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.tools.StringUtil;
import cn.welravia.tools.SystemCallUtil;
import cn.welravia.web.DefaultWebActivity;
import cn.welravia.web.ScriptBridge;
import cn.welravia.web.WebActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBridge extends ScriptBridge {

	/**
	 * Holds the names ticked in the current contact dialog, in tick order; each getPhone call
	 * resets it.
	 */
	private List<String> contactsList = new ArrayList<String>();
	private List<Integer> checkedList = new ArrayList<Integer>();
	/**
	 * Holds the contact-selection JSON built in the dialog's OK handler.
	 */
	String listStr = "";
	/**
	 * Holds the WebView that getPhone sets and that the dialog callback later uses to run the
	 * page's callback.
	 */
	WebView webView = null;

	public WebBridge(WebActivity context) {
		super(context);
	}

	/**
	 * jStr also carries options: an optional cls picks the activity, and every key, cls included,
	 * becomes a string extra. For example, {"cls":"a.B","title":"x"} opens a.B with the extras
	 * url, cls and title.
	 */
	public void openUrl(String url, String jStr) {
		JSONObject jsonObject = JsonUtil.parseJSON(jStr);// JSON 对象
		String cls = "";
		try {
			if (jsonObject.has("cls")) {
				cls = jsonObject.getString("cls");
			}
		} catch (JSONException t) {
			Log.e("JSONException : " + t);
		}

		Class c = null;
		Activity ctx = getContext();
		try {
			// An empty or missing cls falls back to DefaultWebActivity; a named class must exist
			// and extend WebActivity, otherwise the call logs and opens nothing.
			if ("".equalsIgnoreCase(cls)) {
				c = DefaultWebActivity.class;
			} else {
				c = Class.forName(cls);
				if (!WebActivity.class.isAssignableFrom(c)) {
					Log.e("Class is not a WebActivity : " + cls);
					return;
				}
			}
		} catch (ClassNotFoundException t) {
			Log.e("ClassNotFoundException : " + t);
			return;
		}
		Intent i = new Intent(ctx, c);
		i.putExtra("url", url);
		try {
			Iterator iter = jsonObject.keys();
			while (iter.hasNext()) {
				String key = iter.next().toString();
				// getString turns non-string values into strings; if a key fails, the remaining
				// keys are skipped but the activity still starts.
				i.putExtra(key, jsonObject.getString(key));
			}
		} catch (JSONException t) {
			Log.e("JSONException : " + t);
		}

		ctx.startActivity(i);
	}

	// 加载网页
	public void loadUrl(String url) {
		WebActivity ctx = (WebActivity) getContext();
		ctx.loadUrl(url);
	}

	// 刷新当前页面
	public void refresh() {
		WebActivity ctx = (WebActivity) getContext();
		// The cache is cleared first so the reload fetches the page again instead of serving it
		// from cache.
		ctx.getWebView().clearCache(true);
		ctx.getWebView().reload();
	}

	// 获取查询参数
	public String getQueryParams() {
		WebActivity ctx = (WebActivity) getContext();
		return ctx.getQueryParams();
	}

	// 返回上下文传递的数据
	public String getContextData(String key) {
		WebActivity ctx = (WebActivity) getContext();
		Bundle b = ctx.getIntent().getExtras();
		// Returns null for a key that is absent or not stored as a string.
		return b.getString(key);
	}

	/*
	 * 拨打电话
	 * @param phoneNum
	 */
	public void callPhone(String phoneNum){
			try {
				if(phoneNum.indexOf("tel:") == 0||phoneNum.indexOf("wtai://wp/mc;")==0){
					phoneNum = phoneNum.replace("wtai://wp/mc;", "");
					phoneNum = phoneNum.replace("tel:", "");
				 }else{
				JSONObject jsonObject = JsonUtil.parseJSON(phoneNum);
				phoneNum = jsonObject.getString("tel");		
				}
				SystemCallUtil.callPhone(getContext(),phoneNum);
			} catch (Exception e) {
				Log.e("Exception" + e);
			}
	}
	
	 /** 打开链接 **/
	public void toDealSite(String siteUrl) {
		// Opens whichever installed app handles the URI's scheme.
		final Uri uri = Uri.parse(siteUrl);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		getContext().startActivity(it);
	}

	// 分享
	public void share(String title, String content) {
		Intent intent = new Intent();
		// Shares go to the same named share activity with the same two extra keys as the helper's
		// share, so both must stay in step.
		intent.setClassName(getContext(),"cn.welravia.wisdom.city.SMSShareActivity");
		intent.putExtra("k_icity_share_title",title);
		intent.putExtra("k_icity_share_content", content);
		getContext().startActivity(intent);
	}

	/**
	 * 邮件
	 */
	public void sendEmail(String[] tos, String[] ccs,
			String subject, String body) {
		// EXTRA_EMAIL and EXTRA_CC take string arrays, which is why recipients are passed as
		// arrays.
		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, tos);// 收件人
		email.putExtra(Intent.EXTRA_CC, ccs);// 抄送人
		email.putExtra(Intent.EXTRA_SUBJECT, subject);// 主题
		email.putExtra(Intent.EXTRA_TEXT, body);// 正文
		getContext().startActivity(email);
	}

	/**
	 * 短信
	 */
	public String sendSMS(String num) {
		String phoneNum = "";
		String content = "";
		try {
			// If parsing fails, the number and content stay empty and the compose screen still
			// opens; once startActivity returns, the success string is returned.
			JSONObject jsonObject = JsonUtil.parseJSON(num);
			phoneNum = jsonObject.getString("phone_num");
			content = jsonObject.getString("content");
		} catch (JSONException t) {
			Log.e("JSONException" + t);
		}

		Uri uri = Uri.parse("smsto:" + phoneNum);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", content);
		getContext().startActivity(it);
		String json ="{\"func_id\":\"6\",\"issucced\":\"true\"}";
		return json;
	}

	/**
	 * show alert
	 * 
	 * @param info
	 */
	public void showAlert(String info) {
		JSONObject jsonObject = JsonUtil.parseJSON(info);
		try {
			String title = jsonObject.getString("title");
			String message = jsonObject.getString("info");
			AlertHelper.showMessage(getContext(), title, message, null);
		} catch (JSONException t) {
			Log.e("JSONException : " + t);
		}
	}

	/**
	 * 个人信息 func_id username phone city
	 */
	public String personalImformations() {
		String jsonString = "";
		// Login is judged only by whether k_is_login is empty, as in the helper's
		// getUserImformation.
		if (StringUtil.isEmpty(SharedPreferencesUtil.getValue(
				getContext(), "k_is_login"))) {
			jsonString = "{\"func_id\":\"2\",\"issucced\":\"false\",\"username\":\"\",\"phone\":\"\",\"city\":\"\"}";
		} else {
			String username = SharedPreferencesUtil.getValue(getContext(),
					"k_phone_number");
			String phone = username;
			String city = SharedPreferencesUtil.getValue(getContext(),
					"k_local_city_code");
			jsonString = "{\"func_id\":\"2\",\"issucced\":\"true\",\"username\":\""
					+ username
					+ "\",\"phone\":\""
					+ phone
					+ "\",\"city\":\"" + city + "\"}";
		}

		return jsonString;
	}

	/** 拍照 **/
	public void photograph(String path) {
		// Without external storage, a short toast is shown and the camera is not started.
		if (!SdCardTool.exists()) {
			Toast.makeText(getContext(), "请确认SD卡",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// 调用系统相机
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT, the camera writes the full-size photo to the file at path instead of
		// returning it in the result.
		it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));// 照片保存到该文件
		getContext().startActivityForResult(it, 1); // 第二个参数只是一个标识
	}

	/**
	 * 获取通讯录
	 * 
	 * @param v
	 */
	public void getPhone(WebView v) {
		webView = v;
		contactsList.clear();
		checkedList.clear();
		final String[] contactArr = ContactsUtil
				.getContacts(getContext());

		// When there are no contacts, no dialog is shown and the page gets no callback.
		if (contactArr.length != 0) {
			new AlertDialog.Builder(getContext())
					.setTitle("请选择联系人")
					.setMultiChoiceItems(contactArr,
							null,
							new DialogInterface.OnMultiChoiceClickListener() {

								public void onClick(DialogInterface dialog,
										int which, boolean isChecked) {
									// Checking adds the name to the list and unchecking removes it
									// by value.
									if (isChecked) {
										contactsList.add(contactArr[which]);
									} else {
										contactsList
												.remove(contactArr[which]);
									}
								}
							}).setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									listStr = getContacts(contactsList);
									// Wraps the joined names as func_id 9. Backslashes and single
									// quotes are escaped so the JSON fits inside a single-quoted
									// JavaScript string. For example, ticking "A 1" then "B 2"
									// sends phone_num "A 1;B 2;".
									listStr = "{\"func_id\":\"9\",\"issucced\":\"true\",\"phone_num\":\""
											+ listStr + "\"}";
									// 转义后放入js单引号字符串
									webView.loadUrl("javascript:icity_func" + "('"
											+ listStr.replace("\\", "\\\\").replace("'", "\\'") + "')");
								}
							}).setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								// Cancel closes the dialog without any callback to the page.
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).show();
		}
	}

	private String getContacts(List<String> contactsList) {
		// The list's toString gives "[a, b]"; the brackets are dropped, ", " becomes ";", and a
		// trailing ";" is added, giving "a;b;".
		String str = contactsList.toString();
		if (StringUtil.isEmpty(str)) {
			return "";
		} else {
			str = str.replace(", ", ";").replace("[", "").replace("]", "");
			return str + ";";
		}
	}

	/** 相册，方法不仅使得用户能够从相册选取图片，也支持了照片管理器 **/
	public void getPic() {
		// Offers only openable image content; the pick returns to the activity under request code
		// 2.
		Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
		getImage.addCategory(Intent.CATEGORY_OPENABLE);
		getImage.setType("image/*");
		getContext().startActivityForResult(getImage, 2);
	}

	/**
	 * 视频
	 */
	public void getVideo(String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		// setType 会清除 data，需同时设置
		it.setDataAndType(uri, "video/*");
		getContext().startActivity(it);
	}

	
	
}
