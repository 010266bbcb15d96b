package cn.welravia.wisdom.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.welravia.testing.Host;
import cn.welravia.testing.PhoneBook;
import cn.welravia.testing.StandInTest;
import cn.welravia.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.datamgr.AccountMgr;
import cn.welravia.wisdom.processor.ProcessorFactory;
import cn.welravia.wisdom.sqlite.service.NotificationService;
import cn.welravia.wisdom.utils.Router;
import standin.Accounts;
import standin.Messages;

/** The account jobs, from the launcher as a user does them. */
public class AccountJobsTest extends StandInTest {

	/**
	 * The router's singletons too (StandInTest drops the others) are dropped before each test, as a
	 * new process would: they keep the context and the request of their first use.
	 */
	@Before
	public void newRouter() {
		ReflectionHelpers.setStaticField(Router.class, "router", null);
		ReflectionHelpers.setStaticField(ProcessorFactory.class, "factory", null);
	}

	/** The screen that from asked the host to start, after checking it is screen. */
	static Activity next(Activity from, Class<?> screen) throws Exception {
		Intent intent = Host.settle(from);
		assertNotNull(from + " started nothing", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Host.start(intent);
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps a view and returns the toast that the work it starts ends with. */
	static String tapForToast(Activity screen, int id) throws Exception {
		final int before = ShadowToast.shownToastCount();
		screen.findViewById(id).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > before);
		return ShadowToast.getTextOfLatestToast();
	}

	/** A test's own call to the stand-in's account service; returns the answer. */
	static String call(String code, String... params) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "/icity/exter.shtml?serviceType=" + code)
				.openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** A user registered elsewhere (with the code the stand-in sent), with a user name if one is given. */
	static void registered(String mobile, String password, String... name) throws Exception {
		call("1017", "mobile", mobile);
		call("1002", "mobile", mobile, "password", password, "sms", Accounts.of(SERVER).sentCode(mobile), "username",
				name.length > 0 ? name[0] : "");
	}

	/** Home, then the user centre, then the login screen there. */
	static Activity loginScreen(Activity home) throws Exception {
		home.findViewById(R.id.user_center).performClick();
		Activity center = next(home, UserCenterActivity.class);
		center.findViewById(R.id.user_center_account).performClick();
		return next(center, LoginActivity.class);
	}

	/** Logs in from home through the user centre and returns the account screen it then opens. */
	static Activity loggedIn(Activity home, String mobile, String password) throws Exception {
		Activity login = loginScreen(home);
		type(login, R.id.login_mobile, mobile);
		type(login, R.id.login_password, password);
		assertEquals("登录成功", tapForToast(login, R.id.login_btn_login));
		assertTrue(login.isFinishing());
		home.findViewById(R.id.user_center).performClick();
		Activity center = next(home, UserCenterActivity.class);
		center.findViewById(R.id.user_center_account).performClick();
		return next(center, MyAccountActivity.class);
	}

	@Test
	public void registerWithCodeThenLogInAndNextStartLogsIn() throws Exception {
		String mobile = "13700000001";
		Activity home = openHome("重庆", "重庆");
		Activity login = loginScreen(home);
		login.findViewById(R.id.top_right).performClick();
		Activity register = next(login, RegisterActivity.class);
		type(register, R.id.getphonenumber_mobile, mobile);
		assertEquals("验证码已发送，请注意查收短信", tapForToast(register, R.id.getphonenumber_btn_verify));
		String code = Accounts.of(SERVER).sentCode(mobile);
		type(register, R.id.getphonenumber_verify_code, code.equals("000000") ? "111111" : "000000");
		type(register, R.id.register_password, "pw1234");
		type(register, R.id.register_password_again, "pw1234");
		assertEquals("验证码错误", tapForToast(register, R.id.top_right));
		type(register, R.id.getphonenumber_verify_code, code);
		assertEquals("注册成功", tapForToast(register, R.id.top_right));
		Activity account = next(register, MyAccountActivity.class);
		assertEquals(mobile, text(account, R.id.my_account_mobile));

		// 注销，再用手机号和密码登录
		account.findViewById(R.id.cancel_account).performClick();
		assertTrue(Host.tap(account, "确定"));
		idle();
		assertEquals("false", SharedPreferencesUtil.getValue(account, "k_is_login"));
		account = loggedIn(home, mobile, "pw1234");
		assertEquals(mobile, text(account, R.id.my_account_name));

		// 别处改了用户名；下次启动自动登录，取回服务器上的账户
		call("1020", "mobile", mobile, "password", "pw1234", "username", "自动登录");
		Activity welcome = Host.start(Host.launcher());
		Activity again = next(welcome, PlatFormPageIndexActivity.class);
		waitFor(() -> "自动登录".equals(AccountMgr.getInstance().getAccount(again).getUsername()));
	}

	@Test
	public void wrongPasswordIsRefusedAndEmptyFieldIsCaughtFirst() throws Exception {
		registered("13700000002", "right12");
		Activity login = loginScreen(openHome("重庆", "重庆"));
		type(login, R.id.login_mobile, "13700000002");
		Dialog shown = ShadowDialog.getLatestDialog();
		login.findViewById(R.id.login_btn_login).performClick();
		idle();
		assertEquals("请输入密码", ((EditText) login.findViewById(R.id.login_password)).getError().toString());
		// 没有发出请求：没有“正在登录”
		assertSame(shown, ShadowDialog.getLatestDialog());

		type(login, R.id.login_password, "wrong12");
		assertEquals("登录失败，账号或密码错误", tapForToast(login, R.id.login_btn_login));
		assertFalse(login.isFinishing());
		assertNotEquals("true", SharedPreferencesUtil.getValue(login, "k_is_login"));
	}

	@Test
	public void forgottenPasswordComesBySms() throws Exception {
		registered("13700000003", "lost123");
		Activity login = loginScreen(openHome("重庆", "重庆"));
		type(login, R.id.login_mobile, "13700000003");
		login.findViewById(R.id.login_btn_forget).performClick();
		Activity forget = next(login, ForgetPswActivity.class);
		assertEquals("13700000003", text(forget, R.id.mobile));
		assertEquals("新密码已通过短信发送到您的手机，请注意查收", tapForToast(forget, R.id.top_right));
		String password = Accounts.of(SERVER).sentPassword("13700000003");
		List<String> sms = Accounts.of(SERVER).sms("13700000003");
		assertTrue(sms.get(sms.size() - 1).contains(password));

		forget.finish();
		type(login, R.id.login_password, password);
		assertEquals("登录成功", tapForToast(login, R.id.login_btn_login));
		assertEquals(password, AccountMgr.getInstance().getAccount(login).getPassword());
	}

	@Test
	public void changeNameMobileAndPasswordThenLogOut() throws Exception {
		registered("13700000004", "old1234");
		Activity home = openHome("重庆", "重庆");
		Activity account = loggedIn(home, "13700000004", "old1234");

		account.findViewById(R.id.account_name_layout).performClick();
		Activity name = next(account, ChangeUsernameActivity.class);
		type(name, R.id.username, "小改名");
		assertEquals("昵称修改成功", tapForToast(name, R.id.top_right));
		assertTrue(name.isFinishing());

		account.findViewById(R.id.account_mobile_layout).performClick();
		Activity oldNumber = next(account, ChangeMobileActivity.class);
		assertEquals("13700000004", text(oldNumber, R.id.change_mobile_oldnumber));
		type(oldNumber, R.id.change_mobile_password, "old1234");
		oldNumber.findViewById(R.id.changemobile_btn).performClick();
		Activity newNumber = next(oldNumber, NewMobileActivity.class);
		type(newNumber, R.id.changemobile_mobile, "13700000040");
		assertEquals("验证码已发送，请注意查收短信", tapForToast(newNumber, R.id.changemobile_btn_verify));
		type(newNumber, R.id.changemobile_verify_code, Accounts.of(SERVER).sentCode("13700000040"));
		assertEquals("手机号码修改成功", tapForToast(newNumber, R.id.changemobile_btn));
		account = next(newNumber, MyAccountActivity.class);
		assertEquals("小改名", text(account, R.id.my_account_name));
		assertEquals("13700000040", text(account, R.id.my_account_mobile));

		account.findViewById(R.id.change_password).performClick();
		Activity password = next(account, ChangePasswordActivity.class);
		type(password, R.id.old_pwd, "old1234");
		type(password, R.id.new_pwd, "new1234");
		type(password, R.id.retry_pwd, "new1234");
		assertEquals("密码修改成功", tapForToast(password, R.id.top_right));
		assertTrue(password.isFinishing());

		account.findViewById(R.id.cancel_account).performClick();
		assertTrue(Host.tap(account, "确定"));
		idle();
		assertEquals("已注销", ShadowToast.getTextOfLatestToast());
		assertTrue(account.isFinishing());
		// 服务器上：新号码、新密码、新用户名
		String answer = call("1016", "mobile", "13700000040", "password", "new1234");
		assertTrue(answer, answer.contains("\"status\":\"0\"") && answer.contains("小改名"));
		home.findViewById(R.id.user_center).performClick();
		assertEquals("我的账户（未登录）", text(next(home, UserCenterActivity.class), R.id.user_center_login_tip));
	}

	/** Runs the notice poll the way its alarm does, and waits for it to store what it got. */
	static void pollNotices(Activity home, String title) throws Exception {
		shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		waitFor(() -> NotificationService.getInstance(home).findAllByMsgType(home, "4").stream()
				.anyMatch(n -> n.getNoticeInfo().contains(title)));
	}

	@Test
	public void personalCentreProfileSignInLevelsNoticesAndLinkedServices() throws Exception {
		// 种子用户山城小张：45分，有关联业务
		String title = "违章提醒 渝A7K321";
		Messages.of(SERVER).publish("{\"msgType\":\"4\",\"title\":\"" + title + "\",\"desc\":\"请及时处理\",\"mobile\":\"13800138000\"}");
		Activity home = openHome("重庆", "重庆");
		Activity account = loggedIn(home, "13800138000", "abc123");
		account.findViewById(R.id.top_right).performClick();
		Activity person = next(account, PersonCenterActivity.class);
		waitFor(() -> "45".equals(text(person, R.id.credit)));
		assertEquals("山城小张", text(person, R.id.nick_name));
		assertEquals("见习市民", text(person, R.id.level));
		assertEquals("签到成功", tapForToast(person, R.id.sign_in));
		waitFor(() -> "50".equals(text(person, R.id.credit)));
		assertEquals("普通市民", text(person, R.id.level));
		assertEquals("已签到", text(person, R.id.sign_in));
		assertFalse(person.findViewById(R.id.sign_in).isClickable());

		person.findViewById(R.id.credit_buy).performClick();
		assertTrue(Host.text(next(person, MyLevelActivity.class)).contains("50-199分：普通市民"));

		pollNotices(home, title);
		person.findViewById(R.id.my_notice).performClick();
		assertTrue(Host.text(next(person, MyNoticeActivity.class)).contains(title));

		person.findViewById(R.id.my_relevance).performClick();
		Activity linked = next(person, MyRelevanceActivity.class);
		ListView rows = (ListView) linked.findViewById(R.id.detail_list);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		assertTrue(Host.tap(linked, "公积金账户 5001****3921"));
		Intent page = Host.settle(linked);
		assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(SERVER.url() + "/icity/pages/gjj.html", page.getStringExtra("url"));
		// 长按删除一项关联
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(1), 1, 1);
		idle();
		assertTrue(Host.tap(linked, "删除关联水费户号 88012345"));
		waitFor(() -> rows.getAdapter().getCount() == 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(call("1008", "relevanceType", "0", "mobile", "13800138000").contains("g102"));
	}

	/** The community dialog has no communities to pick yet: confirming it keeps the account's own. */
	@Test
	public void confirmingTheCommunityDialogKeepsTheAccountsCommunity() throws Exception {
		Activity account = loggedIn(openHome("重庆", "重庆"), "13800138000", "abc123");
		assertEquals("解放碑社区", text(account, R.id.my_community));
		account.findViewById(R.id.community_layout).performClick();
		assertTrue(Host.tap(account, "确定"));
		idle();
		assertEquals("解放碑社区", text(account, R.id.my_community));
		assertEquals("5001000102", AccountMgr.getInstance().getAccount(account).getCommunityCode());
	}

	/** The phone's address book for this test. */
	static void addressBook() {
		PhoneBook.install(new String[] { "1", "李四", "137 0000 0061" }, new String[] { "2", "王五", "137-0000-0062" },
				new String[] { "3", "赵六", "13700000063" });
	}

	@Test
	public void inviteFriendsBySmsFromTheAddressBook() throws Exception {
		addressBook();
		registered("13700000006", "share12");
		Activity home = openHome("重庆", "重庆");
		loggedIn(home, "13700000006", "share12");
		Activity more = tab(home, 4);
		more.findViewById(R.id.share).performClick();
		Activity share = next(more, SMSShareActivity.class);
		share.findViewById(R.id.add_contacts).performClick();
		Intent pick = Host.settle(share);
		Activity select = Host.start(pick);
		waitFor(() -> Host.text(select).contains("赵六"));
		assertTrue(Host.tap(select, "李四  137 0000 0061"));
		assertTrue(Host.tap(select, "王五  137-0000-0062"));
		select.findViewById(R.id.top_right).performClick();
		shadowOf(share).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("137 0000 0061,137-0000-0062", text(share, R.id.contacts));
		String content = text(share, R.id.content);
		assertEquals("短信已发送", tapForToast(share, R.id.top_right));
		assertTrue(share.isFinishing());
		assertEquals(List.of(content), Accounts.of(SERVER).sms("13700000061"));
		assertEquals(List.of(content), Accounts.of(SERVER).sms("13700000062"));
		assertTrue(Accounts.of(SERVER).sms("13700000063").isEmpty());
		// 好友注册后，邀请人得积分
		registered("13700000061", "friend1");
		assertTrue(call("1007", "username", "13700000006", "password", "share12").contains("\"score\":\"10\""));
	}

	/** A receiver standing for a web page that waits for the router's answers on an action. */
	static List<Intent> page(Activity home, String action) {
		List<Intent> answers = new ArrayList<>();
		home.getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				answers.add(intent);
			}
		}, new IntentFilter(action));
		return answers;
	}

	/** A web page's request to the router (RouterReceiver), answered on answerAction. */
	static void ask(Activity home, String type, String answerAction) {
		home.sendBroadcast(new Intent("k_router_action_type").putExtra("k_router_processor_type", type)
				.putExtra("k_router_response_action_type", answerAction));
	}

	@Test
	public void webPageAsksForLoginThroughTheRouter() throws Exception {
		registered("13700000007", "router1");
		Activity home = openHome("重庆", "重庆");
		List<Intent> answers = page(home, "page.login.result");
		ask(home, "inner_login", "page.login.result");
		Activity login = next(home, LoginActivity.class);
		waitFor(() -> answers.size() == 1);
		type(login, R.id.login_mobile, "13700000007");
		type(login, R.id.login_password, "router1");
		assertEquals("登录成功", tapForToast(login, R.id.login_btn_login));
		assertEquals("13700000007", AccountMgr.getInstance().getMobile(login));
	}

	// ---- rules and error paths of these jobs ----

	@Test
	public void routerAnswersEachPageOnItsOwnAction() throws Exception {
		Activity home = openHome("重庆", "重庆");
		List<Intent> loginPage = page(home, "page.login"), sharePage = page(home, "page.share");
		ask(home, "inner_login", "page.login");
		next(home, LoginActivity.class);
		waitFor(() -> loginPage.size() == 1);
		ask(home, "inner_share_friends", "page.share");
		next(home, SMSShareActivity.class);
		waitFor(() -> sharePage.size() == 1);
		assertEquals(1, loginPage.size());
		// 不认识的请求：什么也不打开
		ask(home, "inner_pay", "page.pay");
		assertNull(Host.settle(home));
	}

	/** The user's personId, by a test's own profile call. */
	static String personId(String mobile, String password) throws Exception {
		return JsonParser.parseString(call("1007", "username", mobile, "password", password)).getAsJsonObject()
				.getAsJsonObject("map").get("personId").getAsString();
	}

	@Test
	public void signInIsOnceADayEvenFromAnotherPhone() throws Exception {
		registered("13700000008", "sign123");
		Activity home = openHome("重庆", "重庆");
		Activity account = loggedIn(home, "13700000008", "sign123");
		account.findViewById(R.id.top_right).performClick();
		Activity person = next(account, PersonCenterActivity.class);
		waitFor(() -> "0".equals(text(person, R.id.credit)));
		// 另一部手机上已经签到
		call("1010", "personId", personId("13700000008", "sign123"));
		assertEquals("签到失败", tapForToast(person, R.id.sign_in));
		account.findViewById(R.id.top_right).performClick();
		Activity again = next(account, PersonCenterActivity.class);
		waitFor(() -> "5".equals(text(again, R.id.credit)));
		assertEquals("已签到", text(again, R.id.sign_in));
		assertFalse(again.findViewById(R.id.sign_in).isClickable());
	}

	static String error(Activity screen, int id) {
		CharSequence error = ((EditText) screen.findViewById(id)).getError();
		return error == null ? null : error.toString();
	}

	@Test
	public void logInByUserNameAndTheServersRefusals() throws Exception {
		registered("13700000010", "name123", "登录名十");
		Activity login = loginScreen(openHome("重庆", "重庆"));
		type(login, R.id.login_password, "name123");
		type(login, R.id.login_mobile, "13700009999");
		assertEquals("账号不存在", tapForToast(login, R.id.login_btn_login));
		type(login, R.id.login_mobile, "12345");
		assertEquals("手机号码格式错误", tapForToast(login, R.id.login_btn_login));
		type(login, R.id.login_mobile, "登录名十");
		assertEquals("登录成功", tapForToast(login, R.id.login_btn_login));
		assertEquals("13700000010", AccountMgr.getInstance().getMobile(login));
	}

	@Test
	public void registeredNumbersWrongCodesAndPasswordsAreRefused() throws Exception {
		registered("13700000011", "rule123");
		registered("13700000012", "rule123");
		Activity home = openHome("重庆", "重庆");
		Activity login = loginScreen(home);
		login.findViewById(R.id.top_right).performClick();
		Activity register = next(login, RegisterActivity.class);
		type(register, R.id.getphonenumber_mobile, "13700000011");
		assertEquals("该用户已注册", tapForToast(register, R.id.getphonenumber_btn_verify));
		type(register, R.id.getphonenumber_verify_code, "123456");
		type(register, R.id.register_password, "rule123");
		type(register, R.id.register_password_again, "rule124");
		register.findViewById(R.id.top_right).performClick();
		assertEquals("两次输入的密码不一致", error(register, R.id.register_password_again));

		Activity account = loggedIn(home, "13700000011", "rule123");
		account.findViewById(R.id.account_mobile_layout).performClick();
		Activity oldNumber = next(account, ChangeMobileActivity.class);
		type(oldNumber, R.id.change_mobile_password, "rule124");
		oldNumber.findViewById(R.id.changemobile_btn).performClick();
		assertEquals("密码错误", error(oldNumber, R.id.change_mobile_password));
		type(oldNumber, R.id.change_mobile_password, "rule123");
		oldNumber.findViewById(R.id.changemobile_btn).performClick();
		Activity newNumber = next(oldNumber, NewMobileActivity.class);
		type(newNumber, R.id.changemobile_mobile, "13700000011");
		newNumber.findViewById(R.id.changemobile_btn_verify).performClick();
		assertEquals("手机号码不正确", error(newNumber, R.id.changemobile_mobile));
		type(newNumber, R.id.changemobile_mobile, "13700000012");
		assertEquals("该用户已注册", tapForToast(newNumber, R.id.changemobile_btn_verify));
		type(newNumber, R.id.changemobile_mobile, "13700000013");
		assertEquals("验证码已发送，请注意查收短信", tapForToast(newNumber, R.id.changemobile_btn_verify));
		String code = Accounts.of(SERVER).sentCode("13700000013");
		type(newNumber, R.id.changemobile_verify_code, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", tapForToast(newNumber, R.id.changemobile_btn));
		assertEquals("13700000011", AccountMgr.getInstance().getMobile(newNumber));

		account.findViewById(R.id.change_password).performClick();
		Activity password = next(account, ChangePasswordActivity.class);
		type(password, R.id.old_pwd, "rule124");
		password.findViewById(R.id.top_right).performClick();
		assertEquals("原密码错误", error(password, R.id.old_pwd));
		type(password, R.id.old_pwd, "rule123");
		type(password, R.id.new_pwd, "new1234");
		type(password, R.id.retry_pwd, "new1235");
		password.findViewById(R.id.top_right).performClick();
		assertEquals("两次输入的新密码不一致", error(password, R.id.retry_pwd));
		assertTrue(call("1016", "mobile", "13700000011", "password", "rule123").contains("\"status\":\"0\""));
	}

	@Test
	public void shareAsksToLogInFirstAndKeepsEarlierPicks() throws Exception {
		addressBook();
		registered("13700000014", "pick123");
		Activity home = openHome("重庆", "重庆");
		Activity more = tab(home, 4);
		more.findViewById(R.id.share).performClick();
		assertTrue(Host.text(more).contains("分享前请先登录，现在登录吗？"));
		assertTrue(Host.tap(more, "确定"));
		idle();
		Activity login = next(more, LoginActivity.class);
		type(login, R.id.login_mobile, "13700000014");
		type(login, R.id.login_password, "pick123");
		assertEquals("登录成功", tapForToast(login, R.id.login_btn_login));

		more.findViewById(R.id.share).performClick();
		Activity share = next(more, SMSShareActivity.class);
		for (String name : new String[] { "李四  137 0000 0061", "赵六  13700000063" }) {
			share.findViewById(R.id.add_contacts).performClick();
			Intent pick = Host.settle(share);
			Activity select = Host.start(pick);
			waitFor(() -> Host.text(select).contains(name));
			assertTrue(Host.tap(select, name));
			select.findViewById(R.id.top_right).performClick();
			shadowOf(share).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		}
		assertEquals("137 0000 0061,13700000063", text(share, R.id.contacts));
		type(share, R.id.contacts, "13700000061,1370000");
		share.findViewById(R.id.top_right).performClick();
		assertEquals("联系人号码不正确，多个号码用逗号隔开", error(share, R.id.contacts));
		assertFalse(share.isFinishing());
	}
}
