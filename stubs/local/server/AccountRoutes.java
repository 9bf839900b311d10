/*
 * Stand-in for the app's own API server (outside, can't be had): start-up, accounts, SMS codes,
 * sessions and the OSS upload token.
 */
package local.server;

import java.awt.Color;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Handles the account routes: register() maps each path to a handler that reads the request
 * through AppServer.Call, reads or changes the shared Store, and returns the data for the envelope
 * or throws ApiError. Sign-up and password reset each take two calls with the same device code:
 * the first spends an SMS code and records the phone for that device, the second sets the password
 * and drops the record. SMS codes are kept per phone and purpose, valid for ten minutes and
 * removed once used. Each login opens a session, ending the user's older session on the same
 * non-empty device code.
 */
class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long SMS_LIFETIME = 10 * 60;

    private final Store store;

    AccountRoutes(AppServer server) {
        this.store = server.store;
    }

    void register(Map<String, AppServer.Route> routes) {
        routes.put("api/index/check", this::check);
        routes.put("api/system/init", this::init);
        routes.put("api/account/device_code_login", this::deviceCodeLogin);
        routes.put("app/users/login", this::login);
        routes.put("core/verify/get_img_code", this::captcha);
        routes.put("core/verify/get_phone_code", this::phoneCode);
        routes.put("app/users/reg", this::register);
        routes.put("app/users/set_password", this::setPassword);
        routes.put("app/users/reset_password_before", this::resetPasswordBefore);
        routes.put("app/users/reset_password", this::resetPassword);
        routes.put("app/users/alert_name", this::alterName);
        routes.put("app/users/alert_password", this::alterPassword);
        routes.put("app/users/alert_avatar", this::alterAvatar);
        routes.put("app/upload/oss_auth", this::ossAuth);
        routes.put("api/account/bind", this::bind);
        routes.put("api/account/change_pass", this::changePass);
        routes.put("api/account/clear_session", this::clearSession);
        routes.put("api/account/get_info", c -> userInfo(c, c.user()));
        routes.put("api/account/modify_nickname", this::modifyNickname);
        routes.put("api/account/online_list", this::onlineList);
        routes.put("api/account/set_new_password", this::setNewPassword);
        routes.put("api/account/chk_account_enable", this::accountEnable);
    }

    // ---- shapes ----

    /** UserEntity. */
    Map<String, Object> userInfo(AppServer.Call call, Store.User user) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("uid", String.valueOf(user.id));
        map.put("username", user.username);
        map.put("nick_name", user.nickname);
        map.put("avatar", call.url(user.avatar));
        map.put("phone", isPhone(user.username) ? user.username : "");
        map.put("pubg_name", user.pubg_name == null ? "" : user.pubg_name);
        return map;
    }

    /** SessionIdEntity. */
    private Map<String, Object> sessionInfo(AppServer.Call call, Store.Session session) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("session_id", session.id);
        map.put("user_info", userInfo(call, store.users.get(session.uid)));
        return map;
    }

    /** TermainalEntity. */
    private Map<String, Object> terminal(AppServer.Call call, Store.Session session) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("session_id", session.id);
        map.put("username", store.users.get(session.uid).username);
        map.put("device", session.device);
        map.put("ip", session.ip);
        map.put("login_time", session.created_at);
        map.put("is_current", session.id.equals(call.header(AppServer.SESSION_HEADER)) ? 1 : 0);
        return map;
    }

    // ---- start ----

    private Object check(AppServer.Call call) {
        String version = call.header("version");
        String minimum = store.setting("min_version");
        if (!version.isEmpty() && compareVersions(version, minimum) < 0) {
            throw new AppServer.ApiError("当前版本过低，请升级到 " + store.setting("latest_version"));
        }
        return null;
    }

    private Object init(AppServer.Call call) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("register_agreement", call.resolve(store.setting("register_agreement")));
        map.put("radius_prefix", call.resolve(store.setting("radius_prefix")));
        return map;
    }

    private Object deviceCodeLogin(AppServer.Call call) {
        String device = call.device();
        if (device.isEmpty()) {
            throw new AppServer.ApiError("缺少设备码");
        }
        Store.User user = store.userByDevice(device);
        if (user == null) {
            user = newUser("guest_" + device, null);
            user.nickname = "游客" + user.id;
            user.device = device;
        }
        return sessionInfo(call, newSession(call, user));
    }

    private Object login(AppServer.Call call) {
        String username = call.str("username");
        String password = call.str("password");
        if (username.isEmpty()) {
            throw new AppServer.ApiError("账号不能为空");
        }
        if (password.isEmpty()) {
            throw new AppServer.ApiError("密码不能为空");
        }
        Store.User user = store.userByName(username);
        if (user == null) {
            throw new AppServer.ApiError("账号不存在");
        }
        if (user.password == null) {
            throw new AppServer.ApiError("该账号未设置密码");
        }
        if (!user.password.equals(password)) {
            throw new AppServer.ApiError("密码错误");
        }
        return sessionInfo(call, newSession(call, user));
    }

    // ---- SMS and captcha ----

    /** GET: a captcha image; its text is kept for this client and checked by get_phone_code. */
    private Object captcha(AppServer.Call call) {
        String text = randomDigits(4);
        store.captchas.put(call.device(), text);
        AppServer.log("captcha for " + call.device() + ": " + text);
        byte[] png = Images.card(120, 48, new Color(0xEEF2F7), new Color(0x33A4EC), text, null);
        AppServer.Raw raw = new AppServer.Raw(200, "image/png", png);
        raw.headers.put("Cache-Control", "no-store");
        return raw;
    }

    private Object phoneCode(AppServer.Call call) {
        String phone = call.str("account");
        String type = call.str("type");
        if (!isPhone(phone)) {
            throw new AppServer.ApiError("请输入正确的手机号");
        }
        String key = call.device();
        String captcha = store.captchas.get(key);
        if (captcha != null) {
            if (!captcha.equalsIgnoreCase(call.str("verify"))) {
                throw new AppServer.ApiError("图形验证码错误");
            }
            store.captchas.remove(key);
        }
        Store.User user = store.userByName(phone);
        if ("reg".equals(type) && user != null) {
            throw new AppServer.ApiError("该手机号已注册");
        }
        if ("reset_pass".equals(type) && user == null) {
            throw new AppServer.ApiError("该手机号未注册");
        }
        Store.Sms sms = new Store.Sms();
        sms.phone = phone;
        sms.type = type;
        sms.code = randomDigits(6);
        sms.expires = now() + SMS_LIFETIME;
        store.sms.put(phone + "|" + type, sms);
        store.smsLog.add(phone + "|" + type + "|" + sms.code);
        System.out.println("[SMS] 发送到 " + phone + " 的验证码 (" + type + "): " + sms.code);
        return null;
    }

    /** Checks and uses up an SMS code; type null accepts a code sent for any purpose. */
    private void useSmsCode(String phone, String type, String code) {
        Store.Sms found = null;
        for (Store.Sms sms : store.sms.values()) {
            if (sms.phone.equals(phone) && (type == null || type.equals(sms.type)) && sms.code.equals(code)
                    && sms.expires >= now()) {
                found = sms;
            }
        }
        if (code.isEmpty() || found == null) {
            throw new AppServer.ApiError("验证码错误或已过期");
        }
        store.sms.remove(found.phone + "|" + found.type);
    }

    // ---- register / reset (two anonymous steps each, linked by the device code, call.device()) ----

    private Object register(AppServer.Call call) {
        String phone = call.str("username");
        if (!isPhone(phone)) {
            throw new AppServer.ApiError("请输入正确的手机号");
        }
        if (store.userByName(phone) != null) {
            throw new AppServer.ApiError("该手机号已注册");
        }
        useSmsCode(phone, "reg", call.str("code"));
        store.pendingRegister.put(call.device(), phone);
        return null;
    }

    private Object setPassword(AppServer.Call call) {
        String key = call.device();
        String phone = store.pendingRegister.get(key);
        if (phone == null) {
            throw new AppServer.ApiError("请先验证手机号");
        }
        String password = checkedPassword(call.str("password"));
        if (store.userByName(phone) != null) {
            throw new AppServer.ApiError("该手机号已注册");
        }
        Store.User user = newUser(phone, password);
        user.nickname = "用户" + phone.substring(phone.length() - 4);
        store.pendingRegister.remove(key);
        return null;
    }

    private Object resetPasswordBefore(AppServer.Call call) {
        String phone = call.str("username");
        if (!isPhone(phone)) {
            throw new AppServer.ApiError("请输入正确的手机号");
        }
        if (store.userByName(phone) == null) {
            throw new AppServer.ApiError("该手机号未注册");
        }
        useSmsCode(phone, "reset_pass", call.str("code"));
        store.pendingReset.put(call.device(), phone);
        return null;
    }

    private Object resetPassword(AppServer.Call call) {
        String key = call.device();
        String phone = store.pendingReset.get(key);
        if (phone == null) {
            throw new AppServer.ApiError("请先验证手机号");
        }
        String password = checkedPassword(call.str("password"));
        store.userByName(phone).password = password;
        store.pendingReset.remove(key);
        return null;
    }

    // ---- signed-in changes ----

    private Object alterName(AppServer.Call call) {
        return rename(call.user(), call.str("name"));
    }

    private Object modifyNickname(AppServer.Call call) {
        return rename(call.user(), call.str("nick_name"));
    }

    private Object rename(Store.User user, String name) {
        if (name.isEmpty()) {
            throw new AppServer.ApiError("昵称不能为空");
        }
        user.nickname = name;
        return null;
    }

    private Object alterPassword(AppServer.Call call) {
        Store.User user = call.user();
        if (user.password == null || !user.password.equals(call.str("old_password"))) {
            throw new AppServer.ApiError("原密码错误");
        }
        user.password = checkedPassword(call.str("new_password"));
        return null;
    }

    private Object changePass(AppServer.Call call) {
        Store.User user = call.user();
        if (user.password == null || !user.password.equals(call.str("password"))) {
            throw new AppServer.ApiError("原密码错误");
        }
        String password = checkedPassword(call.str("new_password"));
        useSmsCode(user.username, null, call.str("verify"));
        user.password = password;
        return null;
    }

    private Object setNewPassword(AppServer.Call call) {
        call.user().password = checkedPassword(call.str("password"));
        return null;
    }

    private Object alterAvatar(AppServer.Call call) {
        Store.User user = call.user();
        String avatar = call.str("avatar");
        if (avatar.isEmpty()) {
            throw new AppServer.ApiError("头像地址不能为空");
        }
        user.avatar = avatar;
        return null;
    }

    private Object bind(AppServer.Call call) {
        Store.User user = call.user();
        String phone = call.str("username");
        if (!isPhone(phone)) {
            throw new AppServer.ApiError("请输入正确的手机号");
        }
        Store.User other = store.userByName(phone);
        if (other != null && other != user) {
            throw new AppServer.ApiError("该手机号已被其他账号绑定");
        }
        String password = call.str("password").isEmpty() ? user.password : checkedPassword(call.str("password"));
        useSmsCode(phone, null, call.str("code"));
        user.username = phone;
        user.password = password;
        if (!call.str("account").isEmpty()) {
            user.pubg_name = call.str("account");
        }
        return null;
    }

    private Object clearSession(AppServer.Call call) {
        Store.User user = call.user();
        Store.Session target = store.sessions.get(call.str("session_id"));
        if (target == null || target.uid != user.id) {
            throw new AppServer.ApiError("该终端不存在");
        }
        if (!call.str("username").isEmpty() && !call.str("username").equals(user.username)) {
            throw new AppServer.ApiError("账号不匹配");
        }
        store.sessions.remove(target.id);
        return null;
    }

    private Object onlineList(AppServer.Call call) {
        Store.User user = call.user();
        List<Object> list = new ArrayList<>();
        for (Store.Session session : store.sessions.values()) {
            if (session.uid == user.id) {
                list.add(terminal(call, session));
            }
        }
        return list;
    }

    private Object accountEnable(AppServer.Call call) {
        Store.User user = call.user();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("value", user.password != null || user.device != null ? "1" : "0");
        return map;
    }

    private Object ossAuth(AppServer.Call call) {
        Store.User user = call.user();
        Store.Credential credential = new Store.Credential();
        credential.keyId = "STS." + randomToken(16);
        credential.secret = randomToken(30);
        credential.token = randomToken(64);
        credential.expiration = now() + 3600;
        credential.uid = user.id;
        store.credentials.put(credential.keyId, credential);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("AccessKeyId", credential.keyId);
        token.put("AccessKeySecret", credential.secret);
        token.put("SecurityToken", credential.token);
        token.put("Expiration", credential.expiration);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("Credentials", token);
        return map;
    }

    // ---- helpers ----

    private Store.User newUser(String username, String password) {
        Store.User user = new Store.User();
        user.id = store.nextUserId++;
        user.username = username;
        user.password = password;
        user.avatar = "img/avatar/u" + user.id + ".png";
        user.created_at = now();
        store.users.put(user.id, user);
        return user;
    }

    /** One session per user and device: a new login on the same device replaces the old one. */
    private Store.Session newSession(AppServer.Call call, Store.User user) {
        String device = call.device();
        store.sessions.values().removeIf(s -> s.uid == user.id && !device.isEmpty() && device.equals(s.device));
        Store.Session session = new Store.Session();
        session.id = UUID.randomUUID().toString().replace("-", "");
        session.uid = user.id;
        session.device = device;
        session.ip = call.remote;
        session.created_at = now();
        store.sessions.put(session.id, session);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", store.logins.computeIfAbsent(user.id, k -> new ArrayList<>()).size() + 1);
        record.put("title", "登录");
        record.put("device", device);
        record.put("ip", call.remote);
        record.put("time", session.created_at);
        store.logins.get(user.id).add(record);
        return session;
    }

    private static String checkedPassword(String password) {
        if (password.length() < 6) {
            throw new AppServer.ApiError("密码不能少于6位");
        }
        return password;
    }

    static boolean isPhone(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    private static String randomToken(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
