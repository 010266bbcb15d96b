// Stand-in for the city platform's account service (/icity/exter.shtml): SMS verification codes (1017),
// register (1002), log in (1016), forgotten password (1018), change of password, name and mobile (1019,
// 1020, 1021), profile (1007), daily sign-in with points and level (1010), linked services (1008),
// community setting (1014) and SMS share with invitation binding (1012). Users start from
// stubs/data/accounts/users.json and are kept in memory; the SMS it "sends" go to an outbox that only a
// test's own calls read (sentCode, sentPassword, sms).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Accounts {
    private static final Map<StandInServer, Accounts> ALL = Collections.synchronizedMap(new WeakHashMap<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    private final City city;
    private final List<JsonObject> users = new ArrayList<>();
    private final JsonObject levels;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> resetPasswords = new HashMap<>();
    private final Map<String, List<String>> outbox = new HashMap<>();
    private final Map<String, String> invitedBy = new HashMap<>();

    private Accounts(StandInServer s) {
        city = City.of(s);
        City.read(s, "accounts/users.json").getAsJsonArray().forEach(u -> users.add(u.getAsJsonObject()));
        levels = City.read(s, "accounts/levels.json").getAsJsonObject();
    }

    static void install(StandInServer s) {
        Accounts a = new Accounts(s);
        ALL.put(s, a);
        s.service("1017", a::verifyCode);
        s.service("1002", a::register);
        s.service("1016", a::login);
        s.service("1018", a::forgetPassword);
        s.service("1019", a::changePassword);
        s.service("1020", a::changeUsername);
        s.service("1021", a::changeMobile);
        s.service("1007", a::profile);
        s.service("1010", a::signIn);
        s.service("1008", a::relevance);
        s.service("1014", a::community);
        s.service("1012", a::smsShare);
    }

    /** The module of a running server, for a test's own calls. */
    public static Accounts of(StandInServer s) {
        return ALL.get(s);
    }

    /** Test only: the last verification code sent to this mobile, or null. */
    public synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    /** Test only: the last new password sent to this mobile by the forgotten-password service, or null. */
    public synchronized String sentPassword(String mobile) {
        return resetPasswords.get(mobile);
    }

    /** Test only: every SMS sent to this mobile, oldest first. */
    public synchronized List<String> sms(String mobile) {
        return new ArrayList<>(outbox.getOrDefault(mobile, new ArrayList<>()));
    }

    private void send(String mobile, String text) {
        outbox.computeIfAbsent(mobile, m -> new ArrayList<>()).add(text);
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isMobile(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    /** The user with this mobile, or (when byName) this user name; null when none. */
    private JsonObject user(String key, boolean byName) {
        if (key == null || key.isEmpty()) return null;
        for (JsonObject u : users) if (key.equals(str(u, "mobile")) || byName && key.equals(str(u, "username"))) return u;
        return null;
    }

    private boolean nameTaken(String name, JsonObject self) {
        for (JsonObject u : users) if (u != self && !name.isEmpty() && name.equals(str(u, "username"))) return true;
        return false;
    }

    private static String ok(String desc) {
        JsonObject o = Http.ok();
        o.addProperty("desc", desc);
        return o.toString();
    }

    /** 1017: sends a code to a mobile that is not registered yet. */
    synchronized String verifyCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "").trim();
        if (!isMobile(mobile)) return Http.fail("1000", "手机号码格式不正确");
        if (user(mobile, false) != null) return Http.fail("1001", "该用户已注册");
        String code = digits(6);
        codes.put(mobile, code);
        send(mobile, "您的验证码是" + code + "，请勿告诉他人。");
        return ok("验证码已发送");
    }

    private boolean codeMatches(String mobile, String code) {
        return code != null && !code.isEmpty() && code.equals(codes.get(mobile));
    }

    /**
     * 1002: a new user for a mobile with its code (named after the mobile when no name is given); an
     * inviter who shared to this mobile gets points.
     */
    synchronized String register(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "").trim(), name = p.getOrDefault("username", "").trim();
        String password = p.getOrDefault("password", "");
        if (!isMobile(mobile)) return Http.fail("1000", "手机号码格式不正确");
        if (user(mobile, false) != null) return Http.fail("1001", "该手机号码已注册");
        if (!codeMatches(mobile, p.get("sms"))) return Http.fail("1002", "验证码错误");
        if (password.isEmpty()) return Http.fail("1003", "密码不能为空");
        if (nameTaken(name, null)) return Http.fail("1005", "该用户名已被使用");
        codes.remove(mobile);
        if (name.isEmpty()) name = mobile;
        int id = 10001;
        for (JsonObject u : users) id = Math.max(id, Integer.parseInt(str(u, "personId")) + 1);
        JsonObject u = new JsonObject();
        u.addProperty("personId", String.valueOf(id));
        u.addProperty("mobile", mobile);
        u.addProperty("username", name);
        u.addProperty("password", password);
        u.addProperty("email", p.getOrDefault("email", ""));
        u.addProperty("imsi", p.getOrDefault("imsi", ""));
        u.addProperty("city_code", p.getOrDefault("city_code", ""));
        u.addProperty("communityCode", "");
        u.addProperty("communityName", "");
        u.addProperty("score", "0");
        u.addProperty("lastSign", "");
        u.add("relevance", new JsonArray());
        users.add(u);
        JsonObject inviter = user(invitedBy.remove(mobile), false);
        if (inviter != null) addScore(inviter, levels.get("invitePoints").getAsInt());
        return ok("注册成功");
    }

    /** 1016: account (mobile or user name) and password; the answer carries the account's fields. */
    synchronized String login(Map<String, String> p) {
        String account = p.getOrDefault("account", "");
        if (account.isEmpty()) account = p.getOrDefault("mobile", "");
        if (account.isEmpty()) account = p.getOrDefault("username", "");
        account = account.trim();
        if (!p.getOrDefault("os_type", "1").matches("1?")) return Http.fail("1013", "客户端类型错误");
        if (account.matches("\\d+") && !isMobile(account)) return Http.fail("1000", "手机号码格式不正确");
        JsonObject u = user(account, true);
        if (u == null) return Http.fail("1004", "该用户不存在");
        if (!str(u, "password").equals(p.get("password"))) return Http.fail("1012", "密码错误");
        if (!p.getOrDefault("imsi", "").isEmpty()) u.addProperty("imsi", p.get("imsi"));
        JsonObject o = Http.ok();
        o.addProperty("desc", "登录成功");
        for (String k : new String[] {"personId", "mobile", "username", "email", "imsi", "communityCode", "communityName"}) {
            o.addProperty(k, str(u, k));
        }
        return o.toString();
    }

    /** 1018: a new password for the mobile's user, sent to that mobile. */
    synchronized String forgetPassword(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "").trim(), name = p.getOrDefault("username", "").trim();
        if (!isMobile(mobile)) return Http.fail("1000", "手机号码格式不正确");
        JsonObject u = user(mobile, false);
        if (u == null) return Http.fail("1004", "该手机号码未注册");
        if (!name.isEmpty() && !name.equals(str(u, "username"))) return Http.fail("1006", "用户名与手机号码不符");
        String password = digits(6);
        u.addProperty("password", password);
        resetPasswords.put(mobile, password);
        send(mobile, "您的新密码是" + password + "，请登录后及时修改。");
        return ok("新密码已通过短信发送到您的手机");
    }

    /** The mobile's user when the password is right, else null. */
    private JsonObject checked(String mobile, String password) {
        JsonObject u = user(mobile, false);
        return u != null && str(u, "password").equals(password) ? u : null;
    }

    /** 1019: mobile, password (old), new_password. */
    synchronized String changePassword(Map<String, String> p) {
        JsonObject u = checked(p.get("mobile"), p.get("password"));
        if (u == null) return Http.fail("1012", "原密码错误");
        if (p.getOrDefault("new_password", "").isEmpty()) return Http.fail("1003", "新密码不能为空");
        u.addProperty("password", p.get("new_password"));
        return ok("密码修改成功");
    }

    /** 1020: mobile, password, username (the new one). */
    synchronized String changeUsername(Map<String, String> p) {
        JsonObject u = checked(p.get("mobile"), p.get("password"));
        String name = p.getOrDefault("username", "").trim();
        if (u == null) return Http.fail("1012", "密码错误");
        if (name.isEmpty()) return Http.fail("1003", "昵称不能为空");
        if (nameTaken(name, u)) return Http.fail("1005", "该昵称已被使用");
        u.addProperty("username", name);
        return ok("昵称修改成功");
    }

    /** 1021: mobile (old), password, new_mobile and the code sent to it (sms). */
    synchronized String changeMobile(Map<String, String> p) {
        JsonObject u = checked(p.get("mobile"), p.get("password"));
        String mobile = p.getOrDefault("new_mobile", "").trim();
        if (u == null) return Http.fail("1012", "账号或密码错误");
        if (!isMobile(mobile)) return Http.fail("1000", "新手机号码格式不正确");
        if (user(mobile, false) != null) return Http.fail("1001", "该手机号码已注册");
        if (!codeMatches(mobile, p.get("sms"))) return Http.fail("1002", "验证码错误");
        codes.remove(mobile);
        u.addProperty("mobile", mobile);
        return ok("手机号码修改成功");
    }

    private String level(int score) {
        String name = "";
        for (JsonElement l : levels.getAsJsonArray("levels"))
            if (score >= l.getAsJsonObject().get("min").getAsInt()) name = l.getAsJsonObject().get("name").getAsString();
        return name;
    }

    private void addScore(JsonObject u, int points) {
        u.addProperty("score", String.valueOf(Integer.parseInt(str(u, "score")) + points));
    }

    /** 1007: username (user name or mobile) and password; map holds profile, score, level and today's sign-in. */
    synchronized String profile(Map<String, String> p) {
        JsonObject u = user(p.getOrDefault("username", "").trim(), true);
        if (u == null || !str(u, "password").equals(p.get("password"))) return Http.fail("1012", "用户名或密码错误");
        JsonObject m = new JsonObject(), o = Http.ok();
        m.addProperty("mobile", str(u, "mobile"));
        m.addProperty("name", str(u, "username").isEmpty() ? str(u, "mobile") : str(u, "username"));
        m.addProperty("personId", str(u, "personId"));
        m.addProperty("score", str(u, "score"));
        m.addProperty("scoreLevel", level(Integer.parseInt(str(u, "score"))));
        m.addProperty("signType", String.valueOf(LocalDate.now().toString().equals(str(u, "lastSign"))));
        o.add("map", m);
        return o.toString();
    }

    /** 1010: once a day per person; each sign-in adds the points of levels.json. */
    synchronized String signIn(Map<String, String> p) {
        JsonObject u = null;
        for (JsonObject x : users) if (str(x, "personId").equals(p.get("personId"))) u = x;
        if (u == null) return Http.fail("1004", "该用户不存在");
        String today = LocalDate.now().toString();
        if (today.equals(str(u, "lastSign"))) return Http.fail("1", "今天已经签到过了");
        u.addProperty("lastSign", today);
        int points = levels.get("signInPoints").getAsInt();
        addScore(u, points);
        return ok("签到成功，积分+" + points);
    }

    /** 1008: relevanceType 0 lists the user's linked services (map), 2 deletes the one with groupId. */
    synchronized String relevance(Map<String, String> p) {
        JsonObject u = user(p.get("mobile"), false);
        if (u == null) return Http.fail("1004", "该用户不存在");
        JsonArray groups = u.getAsJsonArray("relevance");
        if ("0".equals(p.get("relevanceType"))) {
            JsonObject o = Http.ok();
            o.add("map", groups);
            return city.abs(o).toString();
        }
        if (!"2".equals(p.get("relevanceType"))) return Http.fail("1", "不支持的操作");
        for (JsonElement g : groups)
            for (Iterator<JsonElement> it = g.getAsJsonObject().getAsJsonArray("list").iterator(); it.hasNext(); )
                if (str(it.next().getAsJsonObject(), "groupId").equals(p.get("groupId"))) {
                    it.remove();
                    return ok("删除成功");
                }
        return Http.fail("1", "该关联不存在");
    }

    /** 1014: the user's community (mobile, community_code, community_name). */
    synchronized String community(Map<String, String> p) {
        JsonObject u = user(p.get("mobile"), false);
        if (u == null) return Http.fail("1004", "该用户不存在");
        u.addProperty("communityCode", p.getOrDefault("community_code", ""));
        u.addProperty("communityName", p.getOrDefault("community_name", ""));
        return ok("社区设置成功");
    }

    /** 1012: sends content to each mobile in `mobile`; an unregistered one is bound to the invitor. */
    synchronized String smsShare(Map<String, String> p) {
        List<String> to = new ArrayList<>();
        for (String m : p.getOrDefault("mobile", "").split("[,;，；\\s]+")) if (isMobile(m.trim())) to.add(m.trim());
        if (to.isEmpty()) return Http.fail("1", "请选择接收短信的手机号码");
        if (p.getOrDefault("content", "").trim().isEmpty()) return Http.fail("1", "短信内容不能为空");
        String invitor = p.getOrDefault("invitor", "");
        for (String m : to) {
            send(m, p.get("content"));
            if (isMobile(invitor) && user(m, false) == null) invitedBy.putIfAbsent(m, invitor);
        }
        return ok("短信已发送给" + to.size() + "位好友");
    }
}
