// Stand-in for the app's backend: accounts and sessions (login, sid/tid, SMS codes, register,
// passwords, phone binding, profile, avatar upload).
package stubserver;

import com.google.gson.JsonObject;

class Accounts {
    private final Db db;

    Accounts(Db db) {
        this.db = db;
    }

    void register(StubServer s) {
        s.open("ykse.security.login", this::login);
        s.open("ykse.security.getSid", this::getSid);
        s.open("ykse.security.logout", this::logout);
        s.open("ykse.account.getMsgCode", c -> sendCode(c.need("phoneNo"), REGISTER));
        s.open("ykse.account.sendMsgCode", c -> sendCode(c.need("mobile"), c.need("type")));
        s.open("ykse.account.register", this::registerAccount);
        s.open("ykse.account.resetPassword", this::resetPassword);
        s.user("ykse.account.modifyPassword", this::modifyPassword);
        s.user("ykse.account.bindMobile", this::bindMobile);
        s.user("ykse.account.getAccount", c -> accountMo(c.user()));
        s.user("ykse.account.updateAccountInfo", this::updateAccountInfo);
        s.user("ykse.media.upload", this::upload);
    }

    static final String REGISTER = "ACCOUNT_REGISTER";
    static final String BIND = "ACCOUNT_BIND_MOBILE";
    static final String RESET = "ACCOUNT_RESET_PASSWORD";
    static final long SMS_TTL = 5 * 60_000L;

    /** LoginMo: sid, tid, account. MOBILE/NAME carry the md5 password, CARD the card's own. */
    private Object login(Call c) {
        String type = c.need("type");
        String name = c.need("account");
        String password = c.need("password");
        Db.Account found = null;
        if ("CARD".equals(type)) {
            found = cardLogin(c.need("cinemaLinkId"), name, password);
        } else if ("MOBILE".equals(type) || "NAME".equals(type)) {
            for (Db.Account a : db.accounts.values()) {
                if ("MOBILE".equals(type) ? name.equals(a.mobile) : name.equals(a.userName)) {
                    found = a;
                }
            }
            if (found == null || !found.password.equalsIgnoreCase(password)) {
                throw Call.refuse(1001, "账号或密码错误");
            }
        } else {
            throw Call.refuse(1000, "不支持的登录方式");
        }
        return loginResult(found, c.s("devicePrint"));
    }

    private Db.Account cardLogin(String cinemaLinkId, String cardNumber, String password) {
        Db.Card card = db.cards.get(cardNumber);
        if (card == null || !card.cinemaLinkId.equals(cinemaLinkId) || !card.password.equals(password)) {
            throw Call.refuse(1001, "卡号或密码错误");
        }
        if (card.ownerId == null) {
            // A card nobody holds yet gets an account of its own, without a phone.
            Db.Account a = new Db.Account();
            a.accountId = db.nextId("A");
            a.userName = cardNumber;
            a.nickname = card.cardUserName;
            a.password = Db.md5(password);
            db.accounts.put(a.accountId, a);
            card.ownerId = a.accountId;
        }
        return db.accounts.get(card.ownerId);
    }

    JsonObject loginResult(Db.Account a, String devicePrint) {
        Db.Token token = new Db.Token();
        token.accountId = a.accountId;
        token.devicePrint = devicePrint;
        String tid = db.nextId("tid");
        db.tokens.put(tid, token);
        JsonObject mo = new JsonObject();
        mo.addProperty("sid", newSid(a, tid));
        mo.addProperty("tid", tid);
        mo.add("account", accountMo(a));
        return mo;
    }

    private String newSid(Db.Account a, String tid) {
        Db.Session s = new Db.Session();
        s.accountId = a.accountId;
        s.tid = tid;
        s.expires = db.now() + Db.SESSION_TTL;
        String sid = db.nextId("sid");
        db.sessions.put(sid, s);
        return sid;
    }

    /** LoginMo with a fresh sid for a known tid; an unknown tid is bizCode 1002. */
    private Object getSid(Call c) {
        String tid = c.need("tid");
        Db.Token token = db.tokens.get(tid);
        Db.Account a = token == null ? null : db.accounts.get(token.accountId);
        if (a == null) {
            throw Call.refuse(1002, "登录已失效，请重新登录");
        }
        JsonObject mo = new JsonObject();
        mo.addProperty("sid", newSid(a, tid));
        mo.addProperty("tid", tid);
        mo.add("account", accountMo(a));
        return mo;
    }

    /** Ends the tid and the sessions opened with it. */
    private Object logout(Call c) {
        String tid = c.need("tid");
        db.tokens.remove(tid);
        db.sessions.values().removeIf(s -> tid.equals(s.tid));
        return Db.ok();
    }

    private Db.Account byMobile(String mobile) {
        for (Db.Account a : db.accounts.values()) {
            if (mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    /** VerifyCodeMo (empty). The code is only logged; lastSmsCode(mobile) hands it to tests. */
    private Object sendCode(String mobile, String type) {
        if (!mobile.matches("\\d{5,15}")) {
            throw Call.refuse(1101, "手机号格式不正确");
        }
        Db.Account holder = byMobile(mobile);
        if ((REGISTER.equals(type) || BIND.equals(type)) && holder != null) {
            throw Call.refuse(1102, "该手机号已注册");
        }
        if (RESET.equals(type) && holder == null) {
            throw Call.refuse(1103, "该手机号未注册");
        }
        if (!REGISTER.equals(type) && !BIND.equals(type) && !RESET.equals(type)) {
            throw Call.refuse(1000, "验证码类型错误");
        }
        Db.Sms sms = new Db.Sms();
        sms.code = String.format("%06d", db.random.nextInt(1_000_000));
        sms.expires = db.now() + SMS_TTL;
        db.sms.put(mobile + "|" + type, sms);
        db.lastSmsCode.put(mobile, sms.code);
        System.out.println("[stub sms] " + mobile + " " + type + " code " + sms.code + " (valid 5 min)");
        return Db.ok();
    }

    /** Uses up the code sent to mobile for type; a wrong or stale code refuses the call. */
    private void checkCode(String mobile, String type, String code) {
        String key = mobile + "|" + type;
        Db.Sms sms = db.sms.get(key);
        if (sms == null || sms.expires < db.now()) {
            throw Call.refuse(1104, "验证码已过期，请重新获取");
        }
        if (!sms.code.equals(code)) {
            throw Call.refuse(1105, "验证码错误");
        }
        db.sms.remove(key);
    }

    /** Password is the md5 the app sends, as for login. */
    private Object registerAccount(Call c) {
        String mobile = c.need("mobile");
        String password = c.need("password");
        if (byMobile(mobile) != null) {
            throw Call.refuse(1102, "该手机号已注册");
        }
        checkCode(mobile, REGISTER, c.need("code"));
        Db.Account a = new Db.Account();
        a.accountId = db.nextId("A");
        a.mobile = mobile;
        if (c.s("mobileCountryCode") != null) {
            a.mobileCountryCode = c.s("mobileCountryCode");
        }
        a.password = password.toLowerCase();
        a.nickname = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
        db.accounts.put(a.accountId, a);
        return Db.ok();
    }

    private Object resetPassword(Call c) {
        String mobile = c.need("mobile");
        Db.Account a = byMobile(mobile);
        if (a == null) {
            throw Call.refuse(1103, "该手机号未注册");
        }
        checkCode(mobile, RESET, c.need("code"));
        a.password = c.need("newPassword").toLowerCase();
        return Db.ok();
    }

    private Object modifyPassword(Call c) {
        Db.Account a = c.user();
        if (!a.password.equalsIgnoreCase(c.need("oldPassword"))) {
            throw Call.refuse(1106, "原密码错误");
        }
        a.password = c.need("newPassword").toLowerCase();
        return Db.ok();
    }

    private Object bindMobile(Call c) {
        String mobile = c.need("mobile");
        Db.Account holder = byMobile(mobile);
        if (holder != null && holder != c.user()) {
            throw Call.refuse(1102, "该手机号已注册");
        }
        checkCode(mobile, BIND, c.need("code"));
        c.user().mobile = mobile;
        if (c.s("mobileCountryCode") != null) {
            c.user().mobileCountryCode = c.s("mobileCountryCode");
        }
        return Db.ok();
    }

    /** Sets the fields the request carries (the app sends one at a time). */
    private Object updateAccountInfo(Call c) {
        Db.Account a = c.user();
        String nickname = c.s("nickname");
        String gender = c.s("gender");
        String email = c.s("email");
        String birthday = c.s("birthday");
        String head = c.s("headImgName");
        if (gender != null && !gender.equals("M") && !gender.equals("F")) {
            throw Call.refuse(1201, "性别不正确");
        }
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+")) {
            throw Call.refuse(1202, "邮箱格式不正确");
        }
        if (nickname != null && nickname.length() > 20) {
            throw Call.refuse(1203, "昵称过长");
        }
        if (head != null && !db.media.containsKey(head)) {
            throw Call.refuse(1204, "头像不存在，请重新上传");
        }
        if (birthday != null) {
            a.birthday = Db.parseDay(birthday);
        }
        if (nickname != null) {
            a.nickname = nickname;
        }
        if (gender != null) {
            a.gender = gender;
        }
        if (email != null) {
            a.email = email;
        }
        if (head != null) {
            a.headImgUrl = Db.IMG_BASE + "media/" + head;
        }
        if (c.body.has("favoriteFilmTypes")) {
            a.favoriteFilmTypes = c.s("favoriteFilmTypes");
        }
        return Db.ok();
    }

    /** UploadMediaMo: mediaName, to be sent next as headImgName. */
    private Object upload(Call c) {
        byte[] bytes;
        try {
            bytes = java.util.Base64.getDecoder().decode(c.need("base64"));
        } catch (IllegalArgumentException e) {
            throw Call.refuse(1205, "图片数据错误");
        }
        if (bytes.length == 0) {
            throw Call.refuse(1205, "图片数据错误");
        }
        String name = db.nextId("M") + ".jpg";
        db.media.put(name, bytes);
        JsonObject mo = new JsonObject();
        mo.addProperty("mediaName", name);
        return mo;
    }

    static JsonObject accountMo(Db.Account a) {
        JsonObject mo = new JsonObject();
        mo.addProperty("accountId", a.accountId);
        mo.addProperty("nickname", a.nickname);
        mo.addProperty("headImgUrl", a.headImgUrl);
        mo.addProperty("gender", a.gender);
        mo.addProperty("mobileCountryCode", a.mobileCountryCode);
        mo.addProperty("mobile", a.mobile);
        mo.addProperty("email", a.email);
        mo.addProperty("birthday", a.birthday);
        mo.addProperty("favoriteFilmTypes", a.favoriteFilmTypes);
        mo.addProperty("mobileBinded", a.mobile != null && !a.mobile.isEmpty());
        return mo;
    }
}
