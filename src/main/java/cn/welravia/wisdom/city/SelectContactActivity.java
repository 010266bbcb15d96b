/*
 * Lets the user tick several contacts and returns the ticked set to the caller. Contacts come from
 * the "phoneList" extra or, when it is absent, from GetContactsTask through ContactCallBack. Each
 * contact is a map read through the keys "phone", "pyPhone", "pyKeyPhone" and "checked". Typing or
 * pressing search filters list into searchList and swaps the adapter's data. Item clicks write
 * "checked" back into list, and the top-right button returns list under the same "phoneList" key.
 */
package cn.welravia.wisdom.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.welravia.http.HttpCallBack;
import cn.welravia.tools.CommonUtils;
import cn.welravia.tools.Log;
import cn.welravia.tools.StringUtil;
import cn.welravia.wisdom.adapter.SelectContactAdapter;
import cn.welravia.wisdom.resp.ContactResp;
import cn.welravia.wisdom.task.GetContactsTask;
import cn.welravia.wisdom.utils.TopUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 多选联系人
 * 
 */
public class SelectContactActivity extends WisdomActivity {

	private EditText searchContent;
	private Button searchButton;

	private ListView selectListView = null;
	/**
	 * Full contact set; the "checked" flags are written into these maps, and this is the list sent
	 * back as the result.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * Current filter matches. They are the same map objects held in list, not copies; empty means
	 * no filter is active, so click positions index list directly.
	 */
	private List<Map<String, Object>> searchList = new ArrayList<Map<String, Object>>();
	private SelectContactAdapter selectContactAdapter = null;

	private LinearLayout loading_bar = null;
	private Button sure;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A list passed back in from an earlier result keeps its "checked" flags, so earlier picks
		// show as ticked and no reload is needed.
		Serializable phoneList = this.getIntent().getSerializableExtra(
				"phoneList");
		if (phoneList != null) {
			list = (List<Map<String, Object>>) phoneList;
			selectContactAdapter = new SelectContactAdapter(mContext);
			selectContactAdapter.setData(list);
			selectListView.setAdapter(selectContactAdapter);
		} else {
			// 显示加载
			loading_bar.setVisibility(View.VISIBLE);
			// The adapter is only built once the callback delivers a non-empty contact list, so
			// until then search and text changes have no data to filter.
			GetContactsTask contacts = new GetContactsTask(mContext,
					new ContactCallBack());
			contacts.execute();
		}
	}

	/**
	 * Consumes every touch the views do not handle and hides the soft keyboard, so tapping outside
	 * the search box dismisses it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		CommonUtils.hideKeyboard(this);
		return true;
	};

	@Override
	protected void initComponents() {
		selectListView = (ListView) findViewById(R.id.select_listview);
		loading_bar = (LinearLayout) findViewById(R.id.loading_bar);
		sure = (Button) findViewById(R.id.top_right);

		searchButton = (Button) findViewById(R.id.btn_search);
		searchContent = (EditText) findViewById(R.id.search_keyword);

	}

	@Override
	protected void initData() {

		selectListView.setOnItemClickListener(new ItemClickListener());
		sure.setOnClickListener(new ButtonOnClickListener());

		searchButton.setOnClickListener(new ButtonOnClickListener());

		searchContent.addTextChangedListener(new OnTextChangeListener());
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_select_contact;
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	// 多选框
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Toggles the row's own checkbox first, then mirrors its new state into the backing
			// map, because the adapter rows do not update the maps themselves.
			CheckBox checkBox = (CheckBox) view
					.findViewById(R.id.multiple_checkbox);
			checkBox.toggle();

			if (searchList == null || searchList.size() == 0) {
				list.get(position).put("checked", checkBox.isChecked());
			} else {
				// In filter mode the position indexes searchList, so the match is found in list by
				// "phone"; every entry with that phone gets the flag, so duplicate numbers are
				// ticked together.
				for (int i = 0; i < list.size(); i++) {
					String loadContent = searchList.get(position).get("phone")
							.toString();
					String id_card_no = list.get(i).get("phone").toString();
					if (loadContent.equals(id_card_no)) {
						list.get(i).put("checked", checkBox.isChecked());
					}
				}
			}
		}

	}

	class ButtonOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// One listener serves both the confirm button and the search button, told apart by
			// view id.
			int tag = v.getId();
			if (tag == R.id.top_right) {
				Intent intent = new Intent();
				// The whole list goes back, ticked or not; the caller reads the "checked" flag of
				// each map.
				intent.putExtra("phoneList", (Serializable) list);
				setResult(Activity.RESULT_OK, intent);
				SelectContactActivity.this.finish();
			} else if (tag == R.id.btn_search) {

				try {
					String str = searchContent.getText().toString();
					// An empty keyword shakes the field and shows an error instead of searching,
					// so the current results stay on screen.
					if (StringUtil.isEmpty(str)) {
						Animation anim1 = AnimationUtils.loadAnimation(
								mContext, R.anim.shake);
						CommonUtils.showErrorByEditText(searchContent, "请输入搜索内容",
								anim1);
					} else {
						if (list == null || list.size() == 0) {
						} else {
							searchList.clear();
							for (int i = 0; i < list.size(); i++) {
								Map<String, Object> map = list.get(i);
								String phone = map.get("phone").toString();
								String pyPhone = map.get("pyPhone").toString();
								String pyKeyPhone = map.get("pyKeyPhone")
										.toString();
								StringBuilder sb = new StringBuilder();
								// Builds a string of initials from the comma-separated "pyPhone"
								// value, taking the first character of each non-empty piece;
								// "ab,cd" gives "ac". A value with no comma, or one starting with
								// a comma, adds nothing.
								if (pyPhone.indexOf(",") > 0) {
									String[] pyPhones = pyPhone.split(",");
									for (int j = 0; j < pyPhones.length; j++) {
										if (pyPhones[j].length() > 0) {
											sb.append(pyPhones[j].substring(0,
													1));
										}
									}
								}
								// Plain substring, case-sensitive: a contact matches if the
								// keyword appears in its phone, in "pyKeyPhone" or in the initials
								// string.
								if (phone.contains(str)
										|| pyKeyPhone.contains(str)
										|| sb.toString().contains(str)) {
									searchList.add(map);
								}
							}
							if (searchList == null || searchList.size() == 0) {
								Toast.makeText(mContext, "没有搜索到对应结果",
										Toast.LENGTH_LONG).show();
							}
							CommonUtils.hideKeyboard(mContext);
							// The adapter now shows searchList, which is the reason item clicks
							// must map positions back into list.
							selectContactAdapter.setData(searchList);
							selectContactAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					Log.e("Exception" + e);
				}

			}

		}
	}

	class OnTextChangeListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				String str = searchContent.getText().toString();
				// Clearing the box restores the full list and empties searchList, so clicks go
				// back to indexing list.
				if (StringUtil.isEmpty(str)) {
					if (list == null || list.size() == 0) {
					} else {
						selectContactAdapter.setData(list);
						selectContactAdapter.notifyDataSetChanged();
						searchList.clear();
					}
				} else {
					if (list == null || list.size() == 0) {
					} else {
						// Same filter as the search button, run on every edit, but without the "no
						// result" toast or hiding the keyboard.
						searchList.clear();
						for (int i = 0; i < list.size(); i++) {
							Map<String, Object> map = list.get(i);
							String phone = map.get("phone").toString();
							String pyPhone = map.get("pyPhone").toString();
							String pyKeyPhone = map.get("pyKeyPhone")
									.toString();
							StringBuilder sb = new StringBuilder();
							if (pyPhone.indexOf(",") > 0) {
								String[] pyPhones = pyPhone.split(",");
								for (int j = 0; j < pyPhones.length; j++) {
									if (pyPhones[j].length() > 0) {
										sb.append(pyPhones[j]
												.substring(0, 1));
									}
								}
							}
							if (phone.contains(str)
									|| pyKeyPhone.contains(str)
									|| sb.toString().contains(str)) {
								searchList.add(map);
							}
						}
						selectContactAdapter.setData(searchList);
						selectContactAdapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				Log.e("Exception" + e);
			}
		}
	}

	class ContactCallBack implements HttpCallBack<ContactResp> {

		@Override
		public void call(ContactResp response) {
			try {
				// Any status other than "0" hides the loading bar and tells the user the load failed.
				if (response.getStatus().equals("0")) {
					// Replaces any list taken from the intent with the server's contacts; a fresh
					// adapter is built only when at least one contact came back.
					list = response.getContact();
					if (list == null || list.size() == 0) {
						loading_bar.setVisibility(View.GONE);
						Toast.makeText(mContext, "您没有联系人", Toast.LENGTH_LONG)
								.show();
					} else {
						selectContactAdapter = new SelectContactAdapter(
								mContext);
						selectContactAdapter.setData(list);
						selectListView.setAdapter(selectContactAdapter);
						loading_bar.setVisibility(View.GONE);
					}
				} else {
					loading_bar.setVisibility(View.GONE);
					Toast.makeText(mContext, "获取联系人失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Any exception while reading the response, such as a missing status, is treated
				// like a failed load.
				loading_bar.setVisibility(View.GONE);
				Toast.makeText(mContext, "获取联系人失败", Toast.LENGTH_SHORT).show();
				Log.e("Exception:" + e);
			}
		}

	}

	/**
	 * The top-right view doubles as the confirm button that ButtonOnClickListener matches by id.
	 */
	@Override
	protected void setCustomTitleTop() {
		TopUtil.updateTitle(this, R.id.top_title, R.string.share_sms_select_contact);
		TopUtil.updateRight(this, R.id.top_right, R.drawable.save_btn_drawable);
		TopUtil.updateRightTitle(this, R.id.top_right, R.string.share_sure);
	}
}
