/*
 * Lets a user share a piece of text by SMS to numbers typed into a recipient field and to contacts
 * ticked in a dialog list. onCreate loads the contacts provider's phone rows into the static
 * contactlist, keeping one row per contact id and per number, puts any incoming EXTRA_TEXT into
 * the content box, and wires the recipient field and the add-contact and send buttons. Ticking a
 * dialog row stores an {id, number, name} triple in addList and the row position in addList1.
 * Confirming the dialog writes the picked names, comma-joined, ahead of any typed text in the
 * recipient field. Send joins the picked numbers with the typed part into one comma-separated
 * string, hands it and the text to ShareService, then resets all selection state; the split
 * between names and typed text relies on sendnum2 holding the names prefix last written.
 */
package road.norrira.cq.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import road.norrira.MyUtil;
import road.norrira.cq.ui.service.ShareService;

/** 
 * 此类实现分享功能，包括输入电话号码、通讯录联系人进行分享
 * @see 
 * MyUtil
 */
public class Shareapps extends Activity{

	/**
	 * Each entry is {contact id, number, name}: send reads index 1, dialog confirm reads index 2,
	 * and removeAddList matches index 0. Being static, picks outlive a single activity instance
	 * until cleared.
	 */
	static ArrayList<String[]> addList = new ArrayList<String[]>();
	/**
	 * Positions in contactlist of the ticked rows, used by the adapter to restore checkbox state
	 * whenever a row is redrawn.
	 */
	static ArrayList<Integer> addList1 = new ArrayList<Integer>();
	/**
	 * Filled by contactFilter1; adapter rows and addList1 refer to it by position, so those
	 * positions hold only while this list stays unchanged.
	 */
	public static ArrayList<Contact> contactlist = new ArrayList<Contact>();
	EditText addr = null;
	EditText textcontent = null;
	int time =0;
	
	/** 发送按钮*/
	Button send = null;
	
	/** 添加联系人按钮*/
	Button addcontact = null;
	ProgressDialog dialog = null;
	String sendnum="";
	/**
	 * Separator placed after every picked name and number when the recipient strings are built.
	 */
	String po=",";

	/**
	 * Recipient string being assembled by the send listener; reset to empty after each send so the
	 * next send starts from nothing.
	 */
	String textnum="";
	String textnum1 = "";
	String shownum1 = "";
	String tempnum="";
	String sendnum1="";
	/**
	 * Names prefix last written into the recipient field; its length is the point where the field
	 * is split into picked names and numbers typed by hand.
	 */
	String sendnum2="";
	String tempnum1="";
	/**
	 * Parallel to cursorlistID: item i pairs with id i, both rebuilt by mergeCusor on every
	 * resume.
	 */
	private static ArrayList<String> cursorlistItem = new ArrayList<String>();
	private static ArrayList<String> cursorlistID = new ArrayList<String>();
	/**
	 * Opened by contactFilter1 and read at its current row by getContactId and getDisplayName;
	 * left open until onDestroy closes it.
	 */
	protected Cursor curContact = null;
	CheckBox checkBox2;
	ExpandableListView expandableListView;
	private Intent intent;
	/** 发送短信意图*/
	Intent sharesend; 
	
	int Result;
	/**
	 * Set true once contactFilter1 has finished building contactlist.
	 */
	boolean flag = false;

	 @Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case 1:
			dialog = buildDialog1(Shareapps.this);
			break;
		}
		return dialog;
	 }
	 
	 private Dialog buildDialog1(Context context) {
			
			/** 增加联系人Dialog的布局文件*/
		 	int addcontactlist=MyUtil.getResourceId(this, "layout", "cq_traffic_addcontactlist");
			// The list adapter reads the shared static lists directly, so rows reflect the current
			// picks each time they are drawn.
			View view = getInflater().inflate(addcontactlist, null);
			/** listview控件*/
			int list1=MyUtil.getResourceId(this, "id", "list1");
			final ListView listView = (ListView) view.findViewById(list1);
			listView.setAdapter(new MyAddGroupMemberAdapter(context));
			listView.setFastScrollEnabled(true);
			listView.setSmoothScrollbarEnabled(true);

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			int cq_traffic_icon=MyUtil.getResourceId(this, "drawable", "cq_traffic_icon");
			builder.setIcon(cq_traffic_icon);
			builder.setTitle("添加联系人");
			builder.setView(view);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {
					CommonUI.showToast(road.norrira.cq.ui.Shareapps.this, "添加联系人成功");
					// The field holds the names added before (sendnum2), then numbers typed by hand;
					// only the typed part is kept, and the names are built again from all picks.
					shownum1 = addr.getText().toString().substring(Math.min(sendnum2.length(), addr.getText().length()));
					// Example: field "Ann,Bob,138" with sendnum2 "Ann,Bob," keeps shownum1 "138";
					// with Ann, Bob and Cy now picked, the field becomes "Ann,Bob,Cy,138".
					// Math.min stops substring from throwing when the user has shortened the field
					// below the prefix.
					sendnum1 = "";
					
					if (addList.size() > 0) {
						for (int i = 0; i < addList.size(); i++) { 
							/** 拼接所选联系人的姓名*/
							tempnum1 = String.valueOf(addList.get(i)[2]) + po;
							sendnum1 = sendnum1 + tempnum1;
						}
						// Only updated when there are picks; with none, sendnum2 keeps its earlier
						// value.
						sendnum2 = sendnum1;
					}
					// While the hint is still shown, shownum1 holds hint text, so it is not
					// appended and the field gets the names alone.
					if(addr.getText().toString()!=null&(addr.getText().toString().startsWith("请输入或者添加联系人"))){
						addr.setText(sendnum1);
					}else{
						sendnum1 = sendnum1 + shownum1;
					}
					addr.setText(sendnum1);
					dialog.cancel();
				}

			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					// Cancelling drops every pick, with the ticks and the names added before that
					// show them; numbers typed by hand stay.
					addList.clear();
					addList1.clear();
					// Keeps only what follows the names prefix, so numbers typed by hand survive
					// the cancel.
					addr.setText(addr.getText().toString().substring(Math.min(sendnum2.length(), addr.getText().length())));
					sendnum2 = "";
				}
			});
			return builder.create();
		}


	/** 
	 * <pre>
	 * 初始状态，一些组件绑定事件
	 * @param savedInstanceState
	 * @see
	 * MyUtil
	 * CommonUI
	 * </pre>
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 去掉标题栏*/
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both window features must be requested before setContentView; requesting them afterwards
		// raises an error.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		/** 布局文件*/
		int shareback=MyUtil.getResourceId(this, "layout", "cq_traffic_shareback");
		setContentView(shareback);
		/** 存储通讯录联系人的电话号码*/
		contactFilter1();
		/** 文本显示框，显示输入的电话号码以及通讯录联系人*/
		int addrnum=MyUtil.getResourceId(this, "id", "addrnum");
		addr = (EditText) findViewById(addrnum);

		/** 判断是否从其他界面传过来的值*/
		intent = getIntent();
		// Null when the activity is started without shared text, leaving the content box empty.
		String url = intent.getStringExtra(Intent.EXTRA_TEXT);
		/** 分享内容文本框*/
		int textcontent1=MyUtil.getResourceId(this, "id", "textcontent");
		textcontent = (EditText) findViewById(textcontent1);

		textcontent.setText(url);

		/** 发送按钮*/
		int send1=MyUtil.getResourceId(this, "id", "send");
		send = (Button) findViewById(send1);
		/** 添加联系人按钮*/
		int addcontact1=MyUtil.getResourceId(this, "id", "addcontact");
		addcontact = (Button) findViewById(addcontact1);

		// The test is on the send button's own label; listeners are attached only when that label
		// has text, otherwise a toast shows and none of the buttons respond.
		if (send.getText().toString().trim() == null
				|| send.getText().toString().trim().length() < 1) {				
			CommonUI.showToast(this, "请输入收件人号码");		
		}else{
			/** 点击输入框时清除提示文字*/
			addr.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// The first tap while the hint is showing clears it and lets the field take
					// touch focus; later taps leave typed text alone.
					if (addr.getText().toString() != null & (addr.getText().toString().startsWith("请输入或者添加联系人"))) {
						addr.setFocusableInTouchMode(true);
						send.setFocusable(true);
						/** 清空输入框原有信息*/
						addr.setText("");				
					}

				}
			});
			addcontact.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog(1);
				}
			});
			
			/**发送短信 */
			 send.setOnClickListener(new View.OnClickListener(){
	    	        
						@Override
						public void onClick(View v) {
							
							// A hint-only field is refused only when nothing is picked; with picks
							// the send goes ahead using just the picked numbers.
							if (addr.getText().toString() != null & (addr.getText().toString().startsWith("请输入或者添加联系人"))) {
								if (addList.size() == 0) {
									CommonUI.showToast(Shareapps.this, "请输入收件人号码");
									return;
								}
							}
							// && binds tighter than ||, so this proceeds when the field has any
							// text or when any contact is picked.
							if (addr.getText().toString() != null && addr.getText().toString().length()>0||addList.size()>0 ) {
							if(addList.size()>0){
								for(int i=0; i<addList.size();i++){
									
									// Example: picks with numbers 138 and 139 give textnum
									// "138,139,".
									textnum = String.valueOf(textnum) + addList.get(i)[1] + po;
									System.out.println("textnum  " + textnum);
								}
								
							}
							
							 // Text beyond the names prefix counts as typed numbers; if the field
							 // is no longer than the prefix, no typed part is added.
							 if(addr.getText().toString().length()>sendnum2.length()){
								 if(sendnum2.length()>0){
									
									
									// Example: field "Ann,Bob,150,151" with sendnum2 "Ann,Bob,"
									// gives textnum1 "150,151", appended as typed, without a
									// trailing comma.
									textnum1 = addr.getText().toString().substring(sendnum2.length());
									
									System.out.println("手动输入的号码为   textnum1  " + textnum1);
									textnum = String.valueOf(textnum) + textnum1;
								 }else{
									 
									 // With no names prefix, textnum is assigned rather than
									 // appended: the whole field plus a comma, e.g. "150" becomes
									 // "150,".
									 textnum = String.valueOf(addr.getText().toString() )+ po;
									 System.out.println("手动输入的号码为   textnum  " + textnum);
								 }
							 }

						
						 System.out.println("传递发送号码textnum  " + textnum);
								/** 启动发送短信过程*/
						sharesend = new Intent(Shareapps.this,ShareService.class);
						Bundle bundle=new Bundle();
						// ShareService reads the recipients under the key "textnum" and the
						// message under "textcontent".
						bundle.putString("textnum", textnum);
						bundle.putString("textcontent", textcontent.getText().toString());
						sharesend.putExtras(bundle);
	        			// ShareService gets the comma-joined numbers and the share text to send them.
	        			startService(sharesend); 
	        			
	        			send.setFocusable(false);
	        			// Restoring the hint makes the field's click listener and the send checks
	        			// treat it as empty again.
	        			addr.setText("请输入或者添加联系人");
	        			
	        			// All selection state is cleared so the next share starts fresh.
	        			addList.clear();
	        			addList1.clear();
	        			sendnum="";
	        			sendnum1="";
	        			sendnum2="";
	        			textnum="";
	        			CommonUI.showToast(Shareapps.this, "您的分享信息已发送！");

							}else{
								CommonUI.showToast(Shareapps.this, "请输入收件人号码");
							}
							
						}});

		}
	 }

	/** 
	 * <pre>
	 * 重新合并联系人信息
	 * </pre>
	 */
	@Override
	protected void onResume() {
		// mergeCusor rebuilds its lists from scratch each time the activity returns to the front.
		super.onResume();

		/** 获取联系人信息*/
		mergeCusor();
	}
	
	/** 
	 * <pre>
	 * 关闭短信记录后台服务捕获短信的功能
	 * </pre>
	 */
	 @Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// curContact is kept open after contactFilter1 because its getters read rows from it,
			// so it is closed only here.
			if (curContact != null && !curContact.isClosed()) {
				curContact.close();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		ActivityManager mActivityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		// Looks through at most 30 running services for ShareService by class name.
		List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager.getRunningServices(30);
		boolean isstart1 = MusicServiceIsStart(mServiceList,"road.norrira.cq.ui.service.ShareService");
		if(isstart1){
		System.out.println("已打开短信记录服务，正在关闭....");
		// Stopped by its class, since the service may have been started from another instance.
		stopService(new Intent(Shareapps.this, ShareService.class));
		}
	}
	 
	/** 
	 * <pre>
	 * 通过联系人id得到联系人的号码
	 * @param contactId
	 * @return
	 * </pre>
	 */
	private Cursor getPhoneNumber(String contactId) {
		ContentResolver cr = getContentResolver();
		// Returns every phone row of the given contact; the caller must close the cursor.
		return cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
	}

	/** 
	 * <pre>
	 * 合并通讯录联系人
	 * </pre>
	 */
	private void mergeCusor() {
		Log.i("smartcall", "mergeCusor");
		// Both lists are emptied before refilling, so repeated resumes do not duplicate entries.
		if (cursorlistID != null || cursorlistID != null) {
			cursorlistItem.clear();
			cursorlistID.clear();
		}
		if (contactlist.size() != 0) {
			for (Contact contact : contactlist) {

				cursorlistItem.add(contact.getName());
				cursorlistID.add(contact.getId());
			}
		}
		ContentResolver cr = getContentResolver();
		Cursor cur1 = cr
				.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID },
						null, null, null);
		// Column 0 is the number and column 1 the contact id; a number already present in
		// cursorlistItem is skipped.
		if (cur1.getCount() != 0) { 
			for (int i = 0; i < cur1.getCount(); i++) {
				cur1.moveToPosition(i);
				if (cursorlistItem.contains(cur1.getString(0))) {
					continue;
				} else {
					cursorlistItem.add(cur1.getString(0));
					cursorlistID.add(cur1.getString(1));

				}
			}
		}
		cur1.close();
	}

	/** 
	 * <pre>
	 * 得到联系人的姓名
	 * @return
	 * </pre>
	 */
	private String getDisplayName() {
		// Reads whatever row curContact is positioned on, so the caller must move the cursor
		// first, as contactFilter1 does.
		return curContact.getString(curContact
				.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
	}

	/** 
	 * <pre>
	 * 添加选中的联系人
	 * @param id
	 * @param phone
	 * @param name
	 * </pre>
	 */
	private void addAddList(String id, String phone, String name) {
		// At most one entry per number: picking a second contact that shares a number already
		// picked adds nothing.
		for (int i = 0; i < addList.size(); i++) {
			if (phone.equals(addList.get(i)[1])) {
				return;
			}
		}
		addList.add(new String[] { id, phone, name });
	}

	/** 
	 * <pre>
	 * 得到联系人的电话号码
	 * @param contactId
	 * @return
	 * </pre>
	 */
	private String getPrimaryNumber(String contactId) {
		// Takes the first phone row the provider returns for the contact, which may differ from
		// the number shown in contactlist; the contact must have at least one phone row.
		Cursor CursorPhoneNumber = getPhoneNumber(contactId);
		String PhoneNumber = "";
		CursorPhoneNumber.moveToFirst();
		PhoneNumber = CursorPhoneNumber
				.getString(CursorPhoneNumber
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
		CursorPhoneNumber.close();

		return PhoneNumber;
	}
	/** 
	 * <pre>
	 * 得到联系人的id
	 * @return
	 * </pre>
	 */
	private String getContactId() {
		return curContact.getString(curContact
				.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
	}
	
	/** 
	 * <pre>
	 * 取消联系人的选择
	 * @param id
	 * </pre>
	 */
	private void removeAddList(String id) {
		// Removes the entries whose contact id matches, used when a row is unticked.
		for (int i = 0; i < addList.size(); i++) {
			if (id.equals(addList.get(i)[0])) {
				addList.remove(i);
			}
		}
	}

	/** 
	 * <pre>
	 * 获取安卓SDK版本号
	 * @return
	 * </pre>
	 */
	public static int getAndroidSDKVersion() {
		// Parses the legacy string form of the SDK level; returns 0 if it is not a number.
		int version = 0;
		try {
			version = Integer.valueOf(Build.VERSION.SDK).intValue();
			Log.i("smartcall", "版本号" + version);
		} catch (NumberFormatException e) {
			Log.i("smartcall", e.toString());
		}
		return version;
	}
	
	/**Inflater*/
	private LayoutInflater getInflater() {
		LayoutInflater inflater = (LayoutInflater) this.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		return inflater;
	}
	
	/**
	 * <pre>
	 * 读取通讯录联系人并去除重复项
	 * </pre>
	 */
	public void contactFilter1() {
		ArrayList<Contact> newlist = new ArrayList<Contact>();
		contactlist.clear();
		ContentResolver cr = getContentResolver();
		String mySortOrder = null;
		// API 7 sorts by display name descending, later levels sort by the sort_key_alt column,
		// and below 7 the provider's default order is used.
		if (getAndroidSDKVersion() == 7) {
			mySortOrder = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
					+ " desc";
		} else if (getAndroidSDKVersion() > 7) {
			mySortOrder = "sort_key_alt";
		}
		curContact =  cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
				new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER,ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,ContactsContract.CommonDataKinds.Phone.CONTACT_ID }
				, null	,null, mySortOrder);
				
		// Every phone row becomes a Contact here; filtering happens in the next loop.
		if (curContact != null && curContact.getCount() > 0) {
			Log.i("smartcall", "curContact>>>>" + curContact.getCount());
			int length = curContact.getCount();
			for (int i = 0; i < length; i++) {
				curContact.moveToPosition(i);
				String id = getContactId();
				String name = getDisplayName();
				String phone = curContact.getString(curContact.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

				Contact contact = new Contact(id,name,phone);
				
					newlist.add(contact);

			}

		}
		
		ArrayList<String> IDlList = new ArrayList<String>();
		ArrayList<String> PhoneList = new ArrayList<String>();
		// A row is kept only if its number is non-empty and neither its contact id nor its number
		// was seen earlier. Example: rows (1, Ann, 138), (1, Ann, 139), (2, Bob, 138) keep only
		// the first, so each contact appears once with its first number in sort order.
		for (int j = 0; j < newlist.size(); j++) {
			if ((newlist.get(j).getPhone().length()> 0 && !newlist.get(j).getPhone().equals(""))) {
				if (contactlist.size() == 0) {
					Contact contact = newlist.get(j);
					IDlList.add(contact.getId());
					PhoneList.add(contact.getPhone());
					contactlist.add(contact);
				} else if (!IDlList.contains(newlist.get(j).getId()) && !PhoneList.contains(newlist.get(j).getPhone())) {
					
					Contact contact = newlist.get(j);
					IDlList.add(contact.getId());
					PhoneList.add(contact.getPhone());
					contactlist.add(contact);
				}
			}
		}
		flag = true;
	}
	/**
	 * 发送短信
	 * 
	 * @param phoneNumber
	 * @param message
	 */
	public void sendSms(String phoneNumber, String message)   
	 {   
		// Registers a fresh pair of receivers on each call; the sent receiver logs the result
		// code, where -1 is Activity.RESULT_OK and any other code prints a failure message.
		String SENT = "SMS_SENT";   
		String DELIVERED = "SMS_DELIVERED";   
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,new Intent(SENT), 0);   
		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED), 0);   
		//---when the SMS has been sent---
		registerReceiver(new BroadcastReceiver(){   
			
			@Override  
			public void onReceive(Context arg0, Intent arg1) {   
				switch (getResultCode())   
				{
			
					case -1:   
						break;   
					case 1:   
						System.out.println("登记失败:一般故障");   
						break;   
					case 2:   
						System.out.println("登记失败2" );   
						break;   
					case 3:   
						System.out.println("登记失败1");   
						break;   
					case 4:   
						System.out.println("登记失败:手机无网络服务");   
						break;   
					default:
						System.out.println("登记失败default");   
				}   
				
				
			}   
		}, new IntentFilter(SENT));
		//---when the SMS has been delivered---
		registerReceiver(new BroadcastReceiver(){   
			@Override  
			public void onReceive(Context arg0, Intent arg1) {   
				switch (getResultCode())
				{ 
					case -1: 

				} 
			} 
		}, new IntentFilter(DELIVERED));        
		
		SmsManager sms = SmsManager.getDefault();   
		// The PendingIntents fire the SMS_SENT and SMS_DELIVERED broadcasts caught by the
		// receivers above.
		sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
		 } 
	
	/**
	 * 查询当前服务是否开启
	 * 
	 * @param mServiceList
	 * @param className
	 * @return
	 */
	private boolean  MusicServiceIsStart(List<ActivityManager.RunningServiceInfo> mServiceList,String className) {
	 
	        // Returns true as soon as a running service's class name equals className, false after
	        // checking every entry.
	        for (int i = 0; i < mServiceList.size(); i++) {
	             if (className.equals(mServiceList.get(i).service.getClassName())) {
	                 return true;
	            }
	        }
	        return false;
	    }
	/**
	 *  <pre>
	 * 联系人列表填充，多选
	 * </pre>
	 */
	public class MyAddGroupMemberAdapter extends BaseAdapter {

		/** 导入Inflater*/
		private LayoutInflater inflater;

		/**
		 * Multi-select list for the add-contact dialog, reading contactlist for rows and addList
		 * and addList1 for pick state.
		 */
		public MyAddGroupMemberAdapter(Context context) {
			super();
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return contactlist.size();
		}

		@Override
		public Object getItem(int position) {
			// Items are identified only by their position in contactlist.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View myContactView, ViewGroup parent) {

			int contact_list1=MyUtil.getResourceId(Shareapps.this, "layout", "cq_traffic_contact_list1");
			// A new row view is inflated on every call, so the tag and listener below are set on
			// each fresh view.
			View view = inflater.inflate(contact_list1, null);
			Contact contact = contactlist.get(position);
			String displayName = contact.getName();
			int contact_name1=MyUtil.getResourceId(Shareapps.this, "id", "contact_name");
			((TextView) view.findViewById(contact_name1))
					.setText(displayName);
			String contactId = contact.getId();
			// Queries the provider for each drawn row to show its first number, or a no-number
			// label when the contact has none.
			Cursor PhoneNumbers = getPhoneNumber(contactId);
			PhoneNumbers.moveToFirst();
			if (PhoneNumbers.getCount() > 0) {
				String type = new String();
				// intType is fixed at 1, which equals Phone.TYPE_HOME, so every row with a number
				// is labelled 住宅.
				int intType = 1;
				switch (intType) {
				case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
					type = "手机";
					break;
				case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
					type = "住宅";
					break;
				case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
					type = "工作";
					break;
				default:
					type = "其他";
					break;
				}
				String PhoneNumber = PhoneNumbers.getString(PhoneNumbers
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				int contact_phone1=MyUtil.getResourceId(Shareapps.this, "id", "contact_phone");
				((TextView) view.findViewById(contact_phone1)).setText(type
						+ " " + PhoneNumber);

			} else {
				int contact_phone1=MyUtil.getResourceId(Shareapps.this, "id", "contact_phone");
				((TextView) view.findViewById(contact_phone1)).setText("无联系电话");
			}

			/** 添加删除联系人*/
			int checkbox1=MyUtil.getResourceId(Shareapps.this, "id", "checkbox1");
			CheckBox cb = (CheckBox) view.findViewById(checkbox1);
			// 根据已选列表设置复选框状态
			if (addList1.contains(position)) {
				cb.setChecked(true);
			} else {
				cb.setChecked(false);
			}
			// The tag carries the row position so the click listener can find the contact and the
			// addList1 entry.
			cb.setTag(position);
			cb.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					checkBox2 = (CheckBox) v;
					int p1 = Integer.valueOf(checkBox2.getTag().toString());

					if (null != checkBox2) {

						/** 判断是否选上"复选框"*/
						Contact contact = contactlist.get(p1);
						String contactid = contact.getId();
						String displayName = contact.getName();

						// The checkbox has already toggled when this runs: unticked removes the
						// contact from both lists, ticked adds it with a freshly queried number.
						if (!checkBox2.isChecked()) {
							/** 移除选项*/
							removeAddList(contactid);
							if (addList1.contains(p1)) {
								addList1.remove(addList1.indexOf(p1));
							}
						} else {
							checkBox2.setChecked(true);
							/** 增加选项*/
							addAddList(contactid, getPrimaryNumber(contactid),
									displayName);
							// Keeps addList1 free of duplicate positions when the same row is
							// ticked again.
							if (!addList1.contains(p1)) {
								addList1.add(p1);
							}
						}
					}
				}
			});
			// Closed here after its number has been read for display.
			PhoneNumbers.close();
			return view;
		}
	}
	
}
