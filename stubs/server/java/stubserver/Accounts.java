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
    }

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
