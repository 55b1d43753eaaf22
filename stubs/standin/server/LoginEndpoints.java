// Stand-in for the maker's account backend: plain register / login / profile / bind endpoints
// that keep their own users in the store ("users") and answer with the codes the app branches on.
// There is no SMS or mail service: a code "sent" to a phone is kept (and printed) and can be read
// back through standin/sms_inbox, which stands in for the phone's messages; an e-mail check
// counts as confirmed at once. Third-party (QQ/WeChat) sign-in is not served.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Codes: -24 no such user, -25 wrong password, -11 account name exists, -12 e-mail used by
 * another account, -138 bad registration code, -7 bad bind code, -201 phone bound to another
 * account, -202 phone is an account of its own, -130 not a mobile number. Answers the app has a
 * text for carry an empty message.
 */
final class LoginEndpoints {
    static final String API = "api.example/v2/";
    static final Pattern PHONE = Pattern.compile("1\\d{10}");
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(API + "MemberLogin_login", (r, store) -> {
            JsonObject user = findLogin(store, r.param("userId", ""));
            if (user == null) {
                return StandInServer.fail(-24, "");
            }
            if (!str(user, "password").equals(r.param("userPW", ""))) {
                return StandInServer.fail(-25, "");
            }
            JsonObject content = new JsonObject();
            content.addProperty("userId", str(user, "username"));
            return StandInServer.ok(content);
        });
        s.route(API + "MemberLogin_registerSendSms", (r, store) -> {
            String phone = r.param("phone", "");
            if (!PHONE.matcher(phone).matches()) {
                return StandInServer.fail(-130, "手机号码格式不正确");
            }
            if (find(store, "username", phone) != null || find(store, "mobilephone", phone) != null) {
                return StandInServer.fail(-202, "");
            }
            return sendCode(store, phone);
        });
        s.route(API + "MemberLogin_join", (r, store) -> {
            String type = r.param("type", "");
            String name = r.param("username", "").trim();
            String password = r.param("password", "");
            if (name.isEmpty() || password.isEmpty()) {
                return StandInServer.fail(-1, "用户名和密码不能为空");
            }
            if ("1".equals(type)) {
                if (!PHONE.matcher(name).matches()) {
                    return StandInServer.fail(-130, "手机号码格式不正确");
                }
                if (!takeCode(store, name, r.param("code", ""))) {
                    return StandInServer.fail(-138, "");
                }
                if (find(store, "mobilephone", name) != null) {
                    return StandInServer.fail(-201, "");
                }
            } else if ("2".equals(type)) {
                if (!EMAIL.matcher(name).matches()) {
                    return StandInServer.fail(-1, "邮箱格式不正确");
                }
                if (find(store, "email", name) != null) {
                    return StandInServer.fail(-12, "");
                }
            } else {
                return StandInServer.fail(-1, "unknown register type: " + type);
            }
            if (find(store, "username", name) != null) {
                return StandInServer.fail(-11, "");
            }
            JsonObject user = newUser(store, name, password);
            if ("1".equals(type)) {
                user.addProperty("mobilephone", name);
                user.addProperty("verifyphone", 1);
                user.addProperty("unbindmobilephone", 1);
            } else {
                user.addProperty("email", name);
            }
            StandInServer.arrayOf(store, "users").add(user);
            JsonObject content = new JsonObject();
            content.addProperty("userId", name);
            return StandInServer.ok(content);
        });
        s.route(API + "MemberInfo_getUserinfo", (r, store) -> {
            JsonObject user = find(store, "username", r.param("username", ""));
            if (user == null) {
                return StandInServer.fail(-24, "");
            }
            JsonObject profile = user.deepCopy();
            profile.remove("password");
            return StandInServer.ok(profile);
        });
        s.route(API + "MemberInfo_getDeviceData", (r, store) -> {
            JsonObject content = new JsonObject();
            content.addProperty("devicesn", r.param("devicesn", ""));
            return StandInServer.ok(content);
        });
        s.route(API + "MemberInfo_registerProfile", (r, store) -> {
            JsonObject user = find(store, "username", r.param("userid", ""));
            JsonObject refused = check(user, r.param("password", ""));
            if (refused != null) {
                return refused;
            }
            String name = r.param("name", "").trim();
            if (!name.isEmpty()) {
                user.addProperty("name", name);
            }
            setInt(user, "sex", r.param("sex", ""));
            setInt(user, "work", r.param("work", ""));
            setInt(user, "love", r.param("love", ""));
            long birth = r.longParam("birthday", -1);
            if (birth >= 0) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(birth * 1000);
                user.addProperty("year", c.get(Calendar.YEAR));
                user.addProperty("month", c.get(Calendar.MONTH) + 1);
                user.addProperty("day", c.get(Calendar.DAY_OF_MONTH));
                user.addProperty("hour", c.get(Calendar.HOUR_OF_DAY));
            }
            return StandInServer.ok(new JsonObject());
        });
        s.route(API + "MemberInfo_changePW", (r, store) -> {
            JsonObject user = find(store, "username", r.param("userid", ""));
            JsonObject refused = check(user, r.param("oldpassword", ""));
            if (refused != null) {
                return refused;
            }
            if (r.param("newpassword", "").isEmpty()) {
                return StandInServer.fail(-1, "新密码不能为空");
            }
            user.addProperty("password", r.param("newpassword", ""));
            return StandInServer.ok(new JsonObject());
        });
        s.route(API + "MemberInfo_bindEmail", (r, store) -> {
            JsonObject user = find(store, "username", r.param("userid", ""));
            if (user == null) {
                return StandInServer.fail(-24, "");
            }
            return setEmail(store, user, r.param("email", ""), 0);
        });
        s.route(API + "MemberLogin_mailCheck", (r, store) -> {
            JsonObject user = find(store, "username", r.param("userid", ""));
            JsonObject refused = check(user, r.param("password", ""));
            return refused != null ? refused : setEmail(store, user, r.param("email", ""), 1);
        });
        s.route(API + "MemberInfo_unBindEmail", (r, store) -> {
            JsonObject user = find(store, "username", r.param("userid", ""));
            JsonObject refused = check(user, r.param("password", ""));
            if (refused != null) {
                return refused;
            }
            if (!str(user, "email").equals(r.param("email", "")) || str(user, "username").equals(str(user, "email"))) {
                return StandInServer.fail(-1, "该邮箱不能解绑");
            }
            user.addProperty("email", "");
            user.addProperty("verifyemail", 0);
            user.addProperty("unbindemail", 0);
            return StandInServer.ok(new JsonObject());
        });
        s.route(API + "MemberLogin_sendSmS", (r, store) -> {
            JsonObject user = find(store, "username", r.param("userid", ""));
            JsonObject refused = check(user, r.param("password", ""));
            if (refused != null) {
                return refused;
            }
            String phone = r.param("phone", "");
            return PHONE.matcher(phone).matches() ? sendCode(store, phone) : StandInServer.fail(-130, "");
        });
        s.route(API + "Sms_bindMoblic", (r, store) -> {
            JsonObject user = find(store, "username", r.param("userid", ""));
            JsonObject refused = check(user, r.param("password", ""));
            if (refused != null) {
                return refused;
            }
            String phone = r.param("phone", "");
            if (!takeCode(store, phone, r.param("code", ""))) {
                return StandInServer.fail(-7, "");
            }
            JsonObject owner = find(store, "mobilephone", phone);
            if (owner != null && owner != user) {
                return StandInServer.fail(-201, "");
            }
            JsonObject account = find(store, "username", phone);
            if (account != null && account != user) {
                return StandInServer.fail(-202, "");
            }
            user.addProperty("mobilephone", phone);
            user.addProperty("verifyphone", 1);
            user.addProperty("unbindmobilephone", 1);
            return StandInServer.ok(new JsonObject());
        });
        s.route(API + "MemberLogin_unBindSendSms", (r, store) -> {
            JsonObject user = find(store, "username", r.param("userid", ""));
            JsonObject refused = check(user, r.param("password", ""));
            if (refused != null) {
                return refused;
            }
            String phone = r.param("phone", "");
            if (!phone.equals(str(user, "mobilephone"))) {
                return StandInServer.fail(-1, "不是该账号绑定的手机号");
            }
            return sendCode(store, phone);
        });
        s.route(API + "MemberInfo_unBindTel", (r, store) -> {
            JsonObject user = find(store, "username", r.param("userid", ""));
            JsonObject refused = check(user, r.param("password", ""));
            if (refused != null) {
                return refused;
            }
            String phone = r.param("phone", "");
            if (!phone.equals(str(user, "mobilephone")) || !takeCode(store, phone, r.param("code", ""))) {
                return StandInServer.fail(-7, "验证码错误");
            }
            if (phone.equals(str(user, "username"))) {
                return StandInServer.fail(-1, "账号手机号不能解绑");
            }
            user.addProperty("mobilephone", "");
            user.addProperty("verifyphone", 0);
            user.addProperty("unbindmobilephone", 0);
            return StandInServer.ok(new JsonObject());
        });
        s.route(API + "MemberInfo_uploadHead", (r, store) -> {
            JsonObject user = find(store, "username", r.param("userid", ""));
            JsonObject refused = check(user, r.param("password", ""));
            if (refused != null) {
                return refused;
            }
            if (r.param("head", "").isEmpty()) {
                return StandInServer.fail(-1, "没有图片");
            }
            JsonObject heads = object(store, "heads");
            heads.addProperty(str(user, "username"), r.param("head", ""));
            return StandInServer.ok(new JsonObject());
        });
        s.route("standin/sms_inbox", (r, store) -> {
            JsonObject codes = object(store, "sms_codes");
            String phone = r.param("phone", "");
            return codes.has(phone) ? StandInServer.ok(codes.get(phone)) : StandInServer.fail(0, "no message");
        });
    }

    private static JsonObject sendCode(JsonObject store, String phone) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        object(store, "sms_codes").addProperty(phone, code);
        System.out.println("stand-in SMS to " + phone + ": " + code);
        return StandInServer.ok(new JsonObject());
    }

    /** True when {@code code} is the one last sent to {@code phone}; it is used up then. */
    private static boolean takeCode(JsonObject store, String phone, String code) {
        JsonObject codes = object(store, "sms_codes");
        if (code.isEmpty() || !codes.has(phone) || !codes.get(phone).getAsString().equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private static JsonObject setEmail(JsonObject store, JsonObject user, String email, int verified) {
        if (!EMAIL.matcher(email).matches()) {
            return StandInServer.fail(-1, "邮箱格式不正确");
        }
        JsonObject owner = find(store, "email", email);
        if (owner != null && owner != user) {
            return StandInServer.fail(-12, "该邮箱已被其他账号使用");
        }
        user.addProperty("email", email);
        user.addProperty("verifyemail", verified);
        user.addProperty("unbindemail", verified);
        return StandInServer.ok(new JsonObject());
    }

    private static JsonObject newUser(JsonObject store, String name, String password) {
        JsonObject user = new JsonObject();
        long id = store.has("next_user_id") ? store.get("next_user_id").getAsLong() : 1001;
        store.addProperty("next_user_id", id + 1);
        user.addProperty("id", id);
        user.addProperty("username", name);
        user.addProperty("password", password);
        user.addProperty("name", "");
        user.addProperty("sex", -1);
        user.addProperty("work", -1);
        user.addProperty("love", -1);
        user.addProperty("year", 0);
        user.addProperty("month", 0);
        user.addProperty("day", 0);
        user.addProperty("hour", 0);
        user.addProperty("email", "");
        user.addProperty("mobilephone", "");
        user.addProperty("verifyemail", 0);
        user.addProperty("verifyphone", 0);
        user.addProperty("unbindemail", 0);
        user.addProperty("unbindmobilephone", 0);
        user.addProperty("score", 0);
        return user;
    }

    /** Null when {@code user} exists and {@code password} is its password, else the refusal. */
    private static JsonObject check(JsonObject user, String password) {
        if (user == null) {
            return StandInServer.fail(-24, "");
        }
        return str(user, "password").equals(password) ? null : StandInServer.fail(-25, "");
    }

    /** The account signed in as {@code name}: its account name or its confirmed phone. */
    private static JsonObject findLogin(JsonObject store, String name) {
        JsonObject user = find(store, "username", name);
        if (user == null) {
            JsonObject byPhone = find(store, "mobilephone", name);
            if (byPhone != null && byPhone.get("verifyphone").getAsInt() == 1) {
                user = byPhone;
            }
        }
        return user;
    }

    private static JsonObject find(JsonObject store, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : StandInServer.arrayOf(store, "users")) {
            JsonObject user = e.getAsJsonObject();
            if (value.equals(str(user, key))) {
                return user;
            }
        }
        return null;
    }

    private static void setInt(JsonObject user, String key, String value) {
        try {
            user.addProperty(key, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            // not given: kept
        }
    }

    private static JsonObject object(JsonObject store, String key) {
        if (!store.has(key) || !store.get(key).isJsonObject()) {
            store.add(key, new JsonObject());
        }
        return store.getAsJsonObject(key);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
