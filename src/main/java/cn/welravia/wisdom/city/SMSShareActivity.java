package cn.welravia.wisdom.city;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import cn.welravia.http.BaseResp;
import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.task.SMSShareTask;
import cn.welravia.wisdom.utils.TopUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 短信分享：从通讯录选取或手工输入号码（逗号分隔），编辑内容后发送
 */
public class SMSShareActivity extends WisdomActivity implements HttpCallBack<BaseResp> {

	/**
	 * Request code for the contact picker. Results carrying any other code are ignored.
	 */
	private static final int REQUEST_CONTACT = 1;

	private EditText mContacts;
	private EditText mContent;

	/**
	 * 通讯录选择结果，再次选择时带回以保留已勾选的联系人
	 */
	private List<Map<String, Object>> mPhoneList;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_sms_share;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected void initComponents() {
		mContacts = (EditText) findViewById(R.id.contacts);
		mContent = (EditText) findViewById(R.id.content);

		findViewById(R.id.add_contacts).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SelectContactActivity.class);
				if (mPhoneList != null) {
					intent.putExtra("phoneList", (Serializable) mPhoneList);
				}
				startActivityForResult(intent, REQUEST_CONTACT);
			}
		});
		findViewById(R.id.top_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	@Override
	protected void initData() {
		// 网页分享时带来标题与内容
		String title = getIntent().getStringExtra("k_icity_share_title");
		String content = getIntent().getStringExtra("k_icity_share_content");
		if (StringUtil.isEmpty(content)) {
			mContent.setText(R.string.share_content);
		} else if (StringUtil.isEmpty(title)) {
			mContent.setText(content);
		} else {
			mContent.setText(title + " " + content);
		}
	}

	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.more_share);
		TopUtil.updateRightTitle(this, R.id.top_right, R.string.share_sms_send);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
			mPhoneList = (List<Map<String, Object>>) data.getSerializableExtra("phoneList");
			StringBuilder phones = new StringBuilder();
			for (Map<String, Object> map : mPhoneList) {
				// Only entries whose "checked" value is Boolean.TRUE count; a "true" string would
				// not. Checked phones are joined with commas, so checking entries a and b gives
				// "a,b".
				if (Boolean.TRUE.equals(map.get("checked"))) {
					if (phones.length() > 0) {
						phones.append(",");
					}
					phones.append(map.get("phone"));
				}
			}
			// This replaces whatever was typed in the field.
			mContacts.setText(phones.toString());
		}
	}

	private void send() {
		Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
		String contacts = mContacts.getText().toString().trim();
		String content = mContent.getText().toString().trim();
		if (StringUtil.isEmpty(contacts)) {
			CommonUtils.showErrorByEditText(mContacts, getString(R.string.share_sms_contact_null), shake);
			return;
		}
		StringBuilder phones = new StringBuilder();
		// Splits on runs of ASCII or full-width commas and semicolons, so "a，b;;c" gives a, b and
		// c. Trailing separators yield nothing. A leading one yields an empty first element that
		// must pass isMobile like any other.
		for (String phone : contacts.split("[,，;；]+")) {
			// 通讯录号码可能带空格或横线
			phone = phone.replaceAll("[\\s-]", "");
			if (!StringUtil.isMobile(phone)) {
				CommonUtils.showErrorByEditText(mContacts,
						getString(R.string.share_sms_contact_invalid_mobile), shake);
				// One bad number stops the whole send. Valid numbers are re-joined with plain
				// commas after spaces and dashes are removed.
				return;
			}
			if (phones.length() > 0) {
				phones.append(",");
			}
			phones.append(phone);
		}
		// Content is checked only after every number passes.
		if (StringUtil.isEmpty(content)) {
			CommonUtils.showErrorByEditText(mContent, getString(R.string.share_sms_content), shake);
			return;
		}
		showProgressBar();
		// showProgressBar above has already created the box, so this tip lands on the one now
		// showing.
		updateProgressTip(getString(R.string.common_http_loading));
		SMSShareTask task = new SMSShareTask(this, mContext);
		task.setParams(phones.toString(), content);
		task.execute();
	}

	@Override
	public void call(BaseResp response) {
		hideProgressBar();
		if (response.isSuccess()) {
			Toast.makeText(mContext, R.string.share_sms_send_success, Toast.LENGTH_SHORT).show();
			finish();
		} else {
			String desc = response.getDesc();
			// Falls back to the network error text when the response carries no description.
			Toast.makeText(mContext, StringUtil.isEmpty(desc) ? getString(R.string.network_error) : desc,
					Toast.LENGTH_SHORT).show();
		}
	}
}
