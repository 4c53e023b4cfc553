// Stand-in for the app's backend: the in-memory state, seeded from seed.json, with the clock,
// ids and the lookups the API areas share.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Db {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;
    static final long SESSION_TTL = 2 * 60 * MINUTE;
    /** Pictures are plain URLs on a host that never resolves; nothing fetches them in tests. */
    static final String IMG_BASE = "http://img.stub.invalid/";

    // ---- seeded records (field names as in seed.json) ----

    static class Account {
        String accountId;
        String userName;
        String mobile;
        String mobileCountryCode = "0086";
        /** Plain in the seed, md5 (lowercase hex) once loaded. */
        String password;
        String nickname;
        String headImgUrl;
        String gender;
        String email;
        long birthday = -1;
        String favoriteFilmTypes;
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

    static class City {
        String cityCode;
        String cityName;
        String alphabet;
        String firstLetter;
        boolean hot;
    }

    static class Cinema {
        String cinemaLinkId;
        String cityCode;
        String cinemaName;
        String district;
        String latitude;
        String longitude;
        String refundFlag;
        String goodsFlag;
        String cardFlag;
        String cardRights;
        String identifyAuth;
        int beforeSoldMinutes;
        int refundBeforeMinutes;
        String phone;
        String address;
        String specialHallTags;
        String activityTag;
        String logo;
        List<String> pics;
        String bulletinBoards;
        String refundTicketRule;
        List<JsonObject> specialServices;
    }

    static class Section {
        String sectionId;
        String sectionName;
        List<String> rows;
    }

    static class Hall {
        String hallId;
        String cinemaLinkId;
        String hallName;
        String type;
        List<Section> sections;
        /** Built from the rows: seatId to seat, in section/row/column order. */
        transient Map<String, Seat> seats;
    }

    static class Seat {
        String seatId;
        String sectionId;
        String name;
        String rowName;
        int row;
        int column;
        /** 0 plain, 1/2 the left/right half of a lover pair. */
        int flag;
        /** The other half of a lover pair, or null. */
        String partnerId;
        boolean forSale;
    }

    static class Film {
        String filmId;
        String filmName;
        String filmEnName;
        int releaseInDays;
        double rating;
        int ratingCount;
        String filmVersion;
        String filmType;
        String duration;
        String country;
        String directors;
        String actors;
        String plot;
        String lightComment;
        String poster;
        String extPoster;
        String trailer;
        List<String> stills;
        /** Release day (local midnight), from releaseInDays. */
        transient long showDate;
    }

    static class Comment {
        String commentId;
        String filmId;
        String accountId;
        String nickname;
        String accountName;
        String accountMobile;
        String headImgUrl;
        double rate;
        String content;
        int daysAgo;
        transient long createTime;
    }

    static class Schedule {
        String scheduleId;
        String cinemaLinkId;
        String hallId;
        String filmId;
        String filmLang;
        String filmVersion;
        long displayPrice;
        /** Service fee per seat, within the price (0 when none). */
        long serviceFee;
        long standardPrice;
        int day;
        String at;
        Integer inMinutes;
        transient long showTime;
        transient long endTime;
        transient String scheduleKey;
        /** Seat ids sold. */
        transient Set<String> sold = new HashSet<>();
    }

    static class Grade {
        String gradeId;
        String cinemaLinkId;
        String gradeDesc;
        String gradeType;
        /** Percent of the price paid, e.g. 80 = 20 % off. */
        int discount;
        int goodsDiscount;
        long cardCost;
        long membershipFee;
        long minInAmt;
        long rechargeMin;
        long amtStep;
        String canChargeFlg;
        String cardColor;
        String usePolicyId;
        String description;
        List<String> rights;
        /** The other cinemas where its cards are used (its own cinema's chain), if any. */
        List<String> alsoAt = new ArrayList<>();
    }

    static class CardRecord {
        String cardNumber;
        String recordTag;
        long consumeBalance;
        int daysAgo;
        String description;
        transient long createTime;
    }

    static class Goods {
        String goodsId;
        String cinemaLinkId;
        String goodsName;
        String description;
        long displayPrice;
        /** Service fee per item, within the price (0 when none). */
        long serviceFee;
        long standardPrice;
        int stock;
        int maxCanBuy;
        boolean isPackage;
        String picUrl;
    }

    static class Coupon {
        String couponCode;
        String cinemaLinkId;
        String type;
        String status;
        int expireInDays;
        String name;
        String usePolicyDesc;
        String ownerId;
        String bindCardNumber;
        String seqId;
        String filmId;
        transient long expireTime;
        /** The order that redeemed it. */
        transient String orderId;
    }

    static class Activity {
        String activityId;
        String cinemaLinkId;
        List<String> filmIds;
        String activityName;
        String tag;
        String shortActivityTag;
        String shortDescription;
        String description;
        long ticketPrice;
        int maxTickets;
        String targetUser;
        String payMethod;
        String showApplyCardBtn;
        String showBindCardBtn;
    }

    static class Article {
        String articleId;
        String cinemaLinkId;
        String cityCode;
        String articleName;
        String title;
        int articleType;
        String articleFlag;
        String author;
        String briefing;
        String content;
        String imgUrl;
        String articleImg;
        String slogans;
        int beginInDays;
        int endInDays;
        String rule;
        String h5Url;
        boolean useH5;
    }

    static class Seed {
        List<Account> accounts = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<JsonObject> adverts = new ArrayList<>();
        List<City> cities = new ArrayList<>();
        List<Cinema> cinemas = new ArrayList<>();
        List<Hall> halls = new ArrayList<>();
        List<Film> films = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Schedule> schedules = new ArrayList<>();
        List<Grade> grades = new ArrayList<>();
        String cardInstruction;
        String cardAgreement;
        List<CardRecord> cardRecords = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        String goodsNotice;
        List<Coupon> coupons = new ArrayList<>();
        List<Activity> activities = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        JsonObject appVersion;
    }

    // ---- state made at run time ----

    static class Session {
        String accountId;
        String tid;
        long expires;
    }

    static class Token {
        String accountId;
        String devicePrint;
    }

    static class Sms {
        String code;
        long expires;
    }

    static class Lock {
        String lockOrderId;
        String accountId;
        String scheduleId;
        List<String> seatIds;
        long expires;
        /** The unpaid order made from this lock, or null. */
        String orderId;
    }

    /** A ticket or goods order. Prices in fen. */
    static class Order {
        String orderId;
        /** TICKET, TICKET_GOODS or GOODS. */
        String orderType;
        String status;
        String accountId;
        String cinemaLinkId;
        String scheduleId;
        String lockOrderId;
        List<String> seatIds = new ArrayList<>();
        Map<String, Integer> goods = new LinkedHashMap<>();
        JsonObject privilege;
        String privilegeId;
        List<String> couponCodes = new ArrayList<>();
        long ticketCost;
        long goodsCost;
        /** What is left to pay after coupons. */
        long amount;
        String payMethod;
        /** The channel's pay data the order was made with (Alipay order string, WeChat PayReq JSON). */
        String payResult;
        String payCardNumber;
        String mobile;
        long createTime;
        long expires;
        long paidTime;
        long refundTime;
        String pickUpCode = "";
        String confirmationId = "";
    }

    /** A card application or a recharge, paid through a third-party channel. */
    static class CardOrder {
        String orderId;
        /** APPLY or RECHARGE. */
        String kind;
        String accountId;
        String cinemaLinkId;
        String gradeId;
        String cardNumber;
        String password;
        String cardMobile;
        String memberName;
        String idCard;
        /** The part that goes on the card's balance. */
        long charge;
        long total;
        String payMethod;
        /** wait_pay or success. */
        String status = "wait_pay";
        long createTime;
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    /** Key "mobile|type". */
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSmsCode = new HashMap<>();
    final Map<String, byte[]> media = new HashMap<>();
    final List<JsonObject> adverts;
    /** The newest version of the app {channelCode, versionCode, versionName, description, downloadUrl}. */
    JsonObject appVersion;
    final Map<String, City> cities = new LinkedHashMap<>();
    final Map<String, Cinema> cinemas = new LinkedHashMap<>();
    final Map<String, Hall> halls = new LinkedHashMap<>();
    final Map<String, Film> films = new LinkedHashMap<>();
    final List<Comment> comments;
    final Map<String, Schedule> schedules = new LinkedHashMap<>();
    final Map<String, Grade> grades = new LinkedHashMap<>();
    final String cardInstruction;
    final String cardAgreement;
    final List<CardRecord> cardRecords;
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final String goodsNotice;
    final Map<String, Coupon> coupons = new LinkedHashMap<>();
    final Map<String, Activity> activities = new LinkedHashMap<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final Map<String, Lock> locks = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, CardOrder> cardOrders = new LinkedHashMap<>();
    /** Pre-fabricated card numbers handed out, to their grade. */
    final Map<String, String> prefabCards = new HashMap<>();
    final Random random = new Random();
    private long seq = 100000;
    /** Added to the system clock; tests move it forward to let things time out. */
    long clockShift;

    private Db(Seed seed) {
        long today = startOfDay(0);
        for (Account a : seed.accounts) {
            a.password = md5(a.password);
            accounts.put(a.accountId, a);
        }
        for (Card card : seed.cards) {
            cards.put(card.cardNumber, card);
        }
        adverts = seed.adverts;
        appVersion = seed.appVersion;
        for (City c : seed.cities) {
            cities.put(c.cityCode, c);
        }
        for (Cinema c : seed.cinemas) {
            cinemas.put(c.cinemaLinkId, c);
        }
        for (Hall h : seed.halls) {
            h.seats = layOut(h);
            halls.put(h.hallId, h);
        }
        for (Film f : seed.films) {
            f.showDate = startOfDay(f.releaseInDays);
            films.put(f.filmId, f);
        }
        comments = seed.comments;
        for (Comment c : comments) {
            c.createTime = now() - c.daysAgo * DAY;
        }
        for (Schedule s : seed.schedules) {
            if (s.at != null) {
                String[] hm = s.at.split(":");
                s.showTime = startOfDay(s.day) + (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) * MINUTE;
            } else if (s.inMinutes < 0) {
                // Started that long before the server's start, but not before today.
                long t = now() + s.inMinutes * MINUTE;
                s.showTime = Math.max(today, t - t % (5 * MINUTE));
            } else {
                // Still to come, whatever the hour: it may fall on tomorrow late in the evening.
                long t = now() + s.inMinutes * MINUTE;
                s.showTime = t + 5 * MINUTE - t % (5 * MINUTE);
            }
            s.endTime = s.showTime + Long.parseLong(films.get(s.filmId).duration) * MINUTE;
            s.scheduleKey = md5(s.scheduleId + "|" + s.showTime).substring(0, 12);
            schedules.put(s.scheduleId, s);
        }
        for (Grade g : seed.grades) {
            grades.put(g.gradeId, g);
        }
        cardInstruction = seed.cardInstruction;
        cardAgreement = seed.cardAgreement;
        cardRecords = seed.cardRecords;
        for (CardRecord r : cardRecords) {
            r.createTime = now() - r.daysAgo * DAY;
        }
        for (Goods g : seed.goods) {
            goods.put(g.goodsId, g);
        }
        goodsNotice = seed.goodsNotice;
        for (Coupon c : seed.coupons) {
            c.expireTime = startOfDay(c.expireInDays + 1) - 1;
            coupons.put(c.couponCode, c);
        }
        for (Activity a : seed.activities) {
            activities.put(a.activityId, a);
        }
        for (Article a : seed.articles) {
            articles.put(a.articleId, a);
        }
    }

    static Db fromSeed() {
        InputStream in = Db.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path (stubs/server/data)");
        }
        return new Db(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
    }

    /** Seats of a hall from its rows: S seat, L lover seat (pairs), X not for sale, _ aisle. */
    private static Map<String, Seat> layOut(Hall hall) {
        Map<String, Seat> seats = new LinkedHashMap<>();
        for (Section section : hall.sections) {
            for (int r = 0; r < section.rows.size(); r++) {
                String row = section.rows.get(r);
                int number = 0;
                Seat left = null;
                for (int col = 0; col < row.length(); col++) {
                    char ch = row.charAt(col);
                    if (ch == '_') {
                        continue;
                    }
                    Seat seat = new Seat();
                    seat.sectionId = section.sectionId;
                    seat.row = r + 1;
                    seat.column = col + 1;
                    seat.rowName = String.valueOf(r + 1);
                    number++;
                    // No "-": coupon parameters use it as their separator.
                    seat.seatId = hall.hallId + "_" + section.sectionId + "_" + seat.row + "_" + number;
                    seat.name = seat.rowName + "排" + number + "座";
                    seat.forSale = ch != 'X';
                    if (ch == 'L') {
                        if (left == null) {
                            seat.flag = 1;
                            left = seat;
                        } else {
                            seat.flag = 2;
                            seat.partnerId = left.seatId;
                            left.partnerId = seat.seatId;
                            left = null;
                        }
                    }
                    seats.put(seat.seatId, seat);
                }
            }
        }
        return seats;
    }

    long now() {
        return System.currentTimeMillis() + clockShift;
    }

    /** Local midnight, days from today. */
    long startOfDay(int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** Days from today to the day holding time (0 = today, -1 = yesterday). */
    int dayIndex(long time) {
        int d = (int) Math.floorDiv(time - startOfDay(0), DAY);
        while (startOfDay(d + 1) <= time) {
            d++;
        }
        while (startOfDay(d) > time) {
            d--;
        }
        return d;
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    /** Drops what has timed out: sessions, SMS codes, seat locks (with their unpaid orders). */
    void sweep() {
        long now = now();
        sessions.values().removeIf(s -> s.expires < now);
        sms.values().removeIf(s -> s.expires < now);
        for (Iterator<Lock> it = locks.values().iterator(); it.hasNext(); ) {
            Lock lock = it.next();
            if (lock.expires < now) {
                it.remove();
                Order order = lock.orderId == null ? null : orders.get(lock.orderId);
                if (order != null && "wait_pay".equals(order.status)) {
                    closeUnpaid(order);
                }
            }
        }
        for (Order order : orders.values()) {
            if ("wait_pay".equals(order.status) && order.expires < now) {
                closeUnpaid(order);
            }
        }
    }

    /** Ends an unpaid order: its seats, coupons and goods are free again. */
    void closeUnpaid(Order order) {
        order.status = "cancelled";
        if (order.lockOrderId != null) {
            locks.remove(order.lockOrderId);
        }
        releaseCoupons(order);
        restock(order);
    }

    void restock(Order order) {
        for (Map.Entry<String, Integer> e : order.goods.entrySet()) {
            goods.get(e.getKey()).stock += e.getValue();
        }
    }

    void releaseCoupons(Order order) {
        for (String code : order.couponCodes) {
            Coupon c = coupons.get(code);
            if (c != null && order.orderId.equals(c.orderId)) {
                c.status = "NORMAL";
                c.orderId = null;
            }
        }
    }

    Account accountOfSession(String sid) {
        Session s = sid == null ? null : sessions.get(sid);
        return s == null ? null : accounts.get(s.accountId);
    }

    Cinema cinema(String id) {
        Cinema c = id == null ? null : cinemas.get(id);
        if (c == null) {
            throw Call.refuse(2001, "影院不存在");
        }
        return c;
    }

    Film film(String id) {
        Film f = id == null ? null : films.get(id);
        if (f == null) {
            throw Call.refuse(2002, "影片不存在");
        }
        return f;
    }

    /** The schedule of that cinema; a key that no longer matches means the show changed. */
    Schedule schedule(String cinemaLinkId, String scheduleId, String scheduleKey) {
        Schedule s = scheduleId == null ? null : schedules.get(scheduleId);
        if (s == null || (cinemaLinkId != null && !s.cinemaLinkId.equals(cinemaLinkId))) {
            throw Call.refuse(2003, "场次不存在");
        }
        if (scheduleKey != null && !scheduleKey.equals(s.scheduleKey)) {
            throw Call.refuse(2004, "场次信息已变更，请重新选择");
        }
        return s;
    }

    /** The account's card, or refused. */
    Card ownCard(Account a, String cardNumber) {
        Card card = cardNumber == null ? null : cards.get(cardNumber);
        if (card == null || !a.accountId.equals(card.ownerId)) {
            throw Call.refuse(2201, "会员卡不存在或未绑定");
        }
        return card;
    }

    /** Whether the card is used at the cinema: its own, or one its grade is also used at. */
    boolean usedAt(Card card, String cinemaLinkId) {
        return card.cinemaLinkId.equals(cinemaLinkId) || grades.get(card.gradeId).alsoAt.contains(cinemaLinkId);
    }

    List<Card> cardsOf(Account a, String cinemaLinkId) {
        List<Card> list = new ArrayList<>();
        if (a != null) {
            for (Card card : cards.values()) {
                if (a.accountId.equals(card.ownerId)
                        && (cinemaLinkId == null || usedAt(card, cinemaLinkId))) {
                    list.add(card);
                }
            }
        }
        return list;
    }

    /** "yyyy-MM-dd" (local midnight) or epoch ms. */
    static long parseDay(String text) {
        if (text.matches("-?\\d+")) {
            return Long.parseLong(text);
        }
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(text).getTime();
        } catch (java.text.ParseException e) {
            throw Call.refuse(1000, "日期格式不正确");
        }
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

    /** A JsonObject from name/value pairs; null values are left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v != null) {
                o.add((String) pairs[i], GSON.toJsonTree(v));
            }
        }
        return o;
    }
}
