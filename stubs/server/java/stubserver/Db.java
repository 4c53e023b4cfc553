// Stand-in for the app's backend: the in-memory state, seeded from seed.json, with the clock,
// ids and the lookups the API areas share.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Db {
    static final Gson GSON = new Gson();
    static final long SESSION_TTL = 2 * 3600_000L;

    static class Account {
        String accountId;
        String userName;
        String mobile;
        String mobileCountryCode = "86";
        /** Plain in the seed, md5 (lowercase hex) once loaded. */
        String password;
        String nickname;
        String headImgUrl;
        String gender;
        String email;
        long birthday = -1;
        String favoriteFilmTypes;
    }

    static class Session {
        String accountId;
        String tid;
        long expires;
    }

    static class Token {
        String accountId;
        String devicePrint;
    }

    static class Card {
        String cardNumber;
        String cinemaLinkId;
        String gradeId;
        /** The card's own 6-digit password, plain as the app sends it. */
        String password;
        /** Fen. */
        long balance;
        long points;
        String cardUserName;
        String cardMobile;
        String idCard;
        String validDate;
        String cardStatus = "NORMAL";
        /** The account that holds the card, or null. */
        String ownerId;
    }

    static class Sms {
        String code;
        long expires;
    }

    static class Seed {
        List<Account> accounts = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<JsonObject> adverts = new ArrayList<>();
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    /** Key "mobile|type". */
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSmsCode = new HashMap<>();
    final List<JsonObject> adverts;
    private long seq = 100000;

    private Db(Seed seed) {
        for (Account a : seed.accounts) {
            a.password = md5(a.password);
            accounts.put(a.accountId, a);
        }
        for (Card card : seed.cards) {
            cards.put(card.cardNumber, card);
        }
        adverts = seed.adverts;
    }

    static Db fromSeed() {
        InputStream in = Db.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path (stubs/server/data)");
        }
        return new Db(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
    }

    long now() {
        return System.currentTimeMillis();
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** Drops whatever has timed out. */
    void sweep() {
        long now = now();
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().expires < now) {
                it.remove();
            }
        }
    }

    Account accountOfSession(String sid) {
        Session s = sid == null ? null : sessions.get(sid);
        return s == null ? null : accounts.get(s.accountId);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bizValue of a call that answers nothing but success (a BaseMo). */
    static JsonObject ok() {
        return new JsonObject();
    }
}
