// Stand-in for the app's backend: goods, pay info with privileges, coupons, ticket and goods
// orders, member-card payment, the order lists, cancel and refund.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Orders {
    static final long ABOUT_BEGIN = 3 * 60 * Db.MINUTE;
    static final long GOODS_ORDER_TTL = 15 * Db.MINUTE;
    static final String SERVICE_PHONE = "400-000-0000";
    private final Db db;
    private final Catalogue catalogue;
    private final Cards cards;

    Orders(Db db, Catalogue catalogue, Cards cards) {
        this.db = db;
        this.catalogue = catalogue;
        this.cards = cards;
    }

    void register(StubServer s) {
        s.open("ykse.goods.getGoods", this::goods);
        s.user("ykse.pay.getPayInfo", this::payInfo);
        s.user("ykse.coupon.getCoupon", this::coupon);
        s.user("ykse.coupon.getCoupons", this::coupons);
        s.user("ykse.order.createTicketOrder", this::createTicketOrder);
        s.user("ykse.order.createGoodsOrder", this::createGoodsOrder);
        s.user("ykse.card.pay", this::cardPay);
        s.user("ykse.order.getUnpaidOrders", c -> list(c, true));
        s.user("ykse.order.getPaidOrders", c -> list(c, false));
        s.user("ykse.order.getOrderDetail", c -> orderMo(own(c)));
        s.user("ykse.order.cancelOrder", this::cancel);
        s.user("ykse.order.refundOrder", this::refund);
        s.user("ykse.order.getOrderAboutBegin", this::aboutBegin);
    }

    static long discounted(long price, int percent) {
        return Math.round(price * percent / 100.0);
    }

    /** Fen as yuan without trailing zeros: 3600 → "36", 3550 → "35.5". */
    static String yuan(long fen) {
        return new java.math.BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** The `result` a third-party channel needs to start paying (an Alipay order string, WeChat PayReq JSON). */
    static String channelResult(String method, String orderId, long amount, String subject, Db db) {
        if ("ALIPAY".equals(method)) {
            // In this stub the sign is only an MD5 of the order id and the amount, and partner is
            // the fixed value "stub". Alipay's order strings instead carry the merchant's own
            // partner id and a signature over the whole parameter string made with the merchant's
            // key, so the Alipay SDK would not accept this string.
            return "partner=\"stub\"&out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&total_fee=\""
                    + yuan(amount) + "\"&sign=\"" + Db.md5(orderId + amount) + "\"";
        }
        if ("WEIXIN".equals(method)) {
            String nonce = db.digits(16);
            String stamp = String.valueOf(db.now() / 1000);
            // In this stub the prepayid is just "wx" plus the order id, and the sign is an
            // uppercase MD5 of the order id, nonce and timestamp. In WeChat Pay the prepay id
            // comes from WeChat's own order call, and the sign covers all the sorted request
            // fields plus the merchant's API key.
            return Db.obj("appid", "wxstub", "partnerid", "1900000000", "prepayid", "wx" + orderId,
                    "noncestr", nonce, "timestamp", stamp, "packageValue", "Sign=WXPay",
                    "sign", Db.md5(orderId + nonce + stamp).toUpperCase()).toString();
        }
        return null;
    }

    // ---- goods ----

    private static String cinemaOf(Call c) {
        return c.s("cinemaLinkId") != null ? c.s("cinemaLinkId") : c.s("cinemaId");
    }

    /** GoodsMo: goodsInfo (single goods), packageGoodsInfo (sets), goodsNotice. */
    private Object goods(Call c) {
        return goodsOf(db.cinema(cinemaOf(c)));
    }

    JsonObject goodsOf(Db.Cinema cinema) {
        List<JsonObject> single = new ArrayList<>();
        List<JsonObject> sets = new ArrayList<>();
        for (Db.Goods g : db.goods.values()) {
            if (g.cinemaLinkId.equals(cinema.cinemaLinkId) && "Y".equals(cinema.goodsFlag)) {
                (g.isPackage ? sets : single).add(goodMo(g, null, g.displayPrice));
            }
        }
        return Db.obj("goodsInfo", single, "packageGoodsInfo", sets, "goodsNotice", db.goodsNotice);
    }

    /** GoodMo; count = how many are bought (else the stock), price = the unit price paid. */
    private static JsonObject goodMo(Db.Goods g, Integer count, long price) {
        int canBuy = Math.min(g.maxCanBuy, g.stock);
        return Db.obj("goodsId", g.goodsId, "cinemaLinkId", g.cinemaLinkId, "goodsName", g.goodsName,
                "description", g.description, "picUrl", g.picUrl, "goodsOriginalPrice", String.valueOf(g.standardPrice),
                "goodsPrivilegePrice", String.valueOf(price), "standardPrice", String.valueOf(g.standardPrice),
                "displayPrice", String.valueOf(price), "maxCanBuy", canBuy, "goodsCount", count != null ? count : g.stock,
                "privilegeMinCount", 1, "privilegeMaxCount", canBuy, "privilegeTags", new ArrayList<>());
    }

    /** "goodsId-count|…" (":" also taken) → counts, checked against the cinema and the stock. */
    private Map<String, Integer> parseGoods(String params, Db.Cinema cinema) {
        Map<String, Integer> out = new LinkedHashMap<>();
        if (params == null) {
            return out;
        }
        for (String part : params.split("\\|")) {
            if (part.isEmpty()) {
                continue;
            }
            String[] kv = part.split("[-:]");
            Db.Goods g = db.goods.get(kv[0]);
            int count;
            try {
                count = kv.length == 2 ? Integer.parseInt(kv[1]) : 0;
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (g == null || !g.cinemaLinkId.equals(cinema.cinemaLinkId) || count <= 0) {
                throw Call.refuse(2401, "卖品不存在");
            }
            if (!"Y".equals(cinema.goodsFlag)) {
                throw Call.refuse(2403, "该影院暂不支持卖品");
            }
            out.merge(g.goodsId, count, Integer::sum);
            if (out.get(g.goodsId) > Math.min(g.maxCanBuy, g.stock)) {
                throw Call.refuse(2402, g.goodsName + "库存不足");
            }
        }
        return out;
    }

    // ---- privileges and pay info ----

    /** One way to price the order: NORMAL, CARD_<number> or ACT_<activityId>. */
    static class Priced {
        String id;
        Db.Card card;
        Db.Activity activity;
        Map<String, Long> seatPrice = new LinkedHashMap<>();
        long ticketCost;
        long goodsCost;
        JsonObject mo;

        long total() {
            return ticketCost + goodsCost;
        }
    }

    /** Card privileges (the account's cards of the cinema), activities, then the plain price last. */
    private List<Priced> privileges(Db.Account a, Db.Cinema cinema, Db.Schedule s, List<String> seatIds,
                                    Map<String, Integer> goods) {
        List<Priced> list = new ArrayList<>();
        for (Db.Card card : db.cardsOf(a, cinema.cinemaLinkId)) {
            Db.Grade g = db.grades.get(card.gradeId);
            if ("NORMAL".equals(card.cardStatus)) {
                Priced p = price(s, seatIds, goods, g.discount, g.goodsDiscount, null, 0);
                p.id = "CARD_" + card.cardNumber;
                p.card = card;
                list.add(p);
            }
        }
        if (s != null) {
            for (Db.Activity act : db.activities.values()) {
                boolean forCards = "CARD".equals(act.payMethod);
                if (act.cinemaLinkId.equals(cinema.cinemaLinkId) && act.filmIds.contains(s.filmId)
                        && (!forCards || !db.cardsOf(a, cinema.cinemaLinkId).isEmpty())) {
                    Priced p = price(s, seatIds, goods, 100, 100, act, act.maxTickets);
                    p.id = "ACT_" + act.activityId;
                    p.activity = act;
                    list.add(p);
                }
            }
        }
        Priced plain = price(s, seatIds, goods, 100, 100, null, 0);
        plain.id = "NORMAL";
        list.add(plain);
        for (Priced p : list) {
            p.mo = privilegeMo(p, cinema, s, goods);
        }
        return list;
    }

    private Priced price(Db.Schedule s, List<String> seatIds, Map<String, Integer> goods, int percent,
                         int goodsPercent, Db.Activity act, int actTickets) {
        Priced p = new Priced();
        int n = 0;
        for (String seat : seatIds) {
            long price = discounted(s.displayPrice, percent);
            if (act != null && n++ < actTickets) {
                price = Math.min(price, act.ticketPrice);
            }
            p.seatPrice.put(seat, price);
            p.ticketCost += price;
        }
        for (Map.Entry<String, Integer> e : goods.entrySet()) {
            p.goodsCost += discounted(db.goods.get(e.getKey()).displayPrice, goodsPercent) * e.getValue();
        }
        return p;
    }

    private JsonObject privilegeMo(Priced p, Db.Cinema cinema, Db.Schedule s, Map<String, Integer> goods) {
        long originalTickets = s == null ? 0 : s.displayPrice * p.seatPrice.size();
        long ticketFee = s == null ? 0 : s.serviceFee * p.seatPrice.size();
        long originalGoods = 0;
        long goodsFee = 0;
        List<JsonObject> goodsInfos = new ArrayList<>();
        for (Map.Entry<String, Integer> e : goods.entrySet()) {
            Db.Goods g = db.goods.get(e.getKey());
            originalGoods += g.displayPrice * e.getValue();
            goodsFee += g.serviceFee * e.getValue();
            int percent = p.card == null ? 100 : db.grades.get(p.card.gradeId).goodsDiscount;
            goodsInfos.add(goodMo(g, e.getValue(), discounted(g.displayPrice, percent)));
        }
        String description;
        String tag;
        if (p.card != null) {
            Db.Grade g = db.grades.get(p.card.gradeId);
            description = g.description + "(" + p.card.cardNumber + ") " + g.discount / 10.0 + "折";
            tag = "卡";
        } else if (p.activity != null) {
            description = p.activity.activityName + ": " + p.activity.shortDescription;
            tag = p.activity.tag;
        } else {
            description = "原价购买";
            tag = null;
        }
        List<JsonObject> tickets = new ArrayList<>();
        if (s != null) {
            Map<Long, List<String>> byPrice = new LinkedHashMap<>();
            for (Map.Entry<String, Long> e : p.seatPrice.entrySet()) {
                byPrice.computeIfAbsent(e.getValue(), k -> new ArrayList<>()).add(e.getKey());
            }
            for (Map.Entry<Long, List<String>> e : byPrice.entrySet()) {
                JsonObject t = ticketMo(s, e.getValue());
                t.addProperty("ticketPrivilegePrice", String.valueOf(e.getKey()));
                t.addProperty("privilegeType", p.id.replaceAll("_.*", ""));
                t.addProperty("privilegeTag", tag);
                tickets.add(t);
            }
        }
        return Db.obj("privilegeId", p.id, "privilegeTotalPrice", String.valueOf(p.total()),
                "originalTicketTotalPrice", String.valueOf(originalTickets), "ticketCost", String.valueOf(ticketFee),
                "originalGoodsTotalPrice", String.valueOf(originalGoods), "goodsCost", String.valueOf(goodsFee),
                "privilegeDescription", description,
                "privilegeTags", tag == null ? new ArrayList<>() : Arrays.asList(Db.obj("tag", tag, "description", description)),
                "ticketInfos", tickets, "goodsInfos", goodsInfos,
                "cardInfo", p.card == null ? null : cards.cardMo(p.card),
                "activityInfo", p.activity == null ? null : Catalogue.activitySimpleMo(p.activity));
    }

    /** TicketOrderMo for some seats of a show, at the show's own price. */
    private JsonObject ticketMo(Db.Schedule s, List<String> seatIds) {
        Db.Film film = db.films.get(s.filmId);
        Db.Hall hall = db.halls.get(s.hallId);
        List<String> names = new ArrayList<>();
        for (String id : seatIds) {
            names.add(hall.seats.get(id).name);
        }
        return Db.obj("filmName", film.filmName, "filmLanguage", s.filmLang, "filmVersion", s.filmVersion,
                "filmPoster", film.poster, "cinemaName", db.cinemas.get(s.cinemaLinkId).cinemaName,
                "hallName", hall.hallName, "seatNames", String.join(" ", names),
                "ticketOriginalPrice", String.valueOf(s.displayPrice), "ticketPrivilegePrice", String.valueOf(s.displayPrice),
                "ticketCount", seatIds.size(), "showDate", s.showTime, "duration", (s.endTime - s.showTime) / Db.MINUTE,
                "activityTag", catalogue.scheduleMo(s).get("activityTag"));
    }

    private static List<String> seatList(String seatIds) {
        List<String> ids = new ArrayList<>();
        for (String id : seatIds == null ? new String[0] : seatIds.split("\\|")) {
            if (!id.isEmpty() && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The account's live lock holding exactly these seats of the show. */
    private Db.Lock heldLock(Db.Account a, Db.Schedule s, List<String> seatIds, String lockOrderId) {
        for (Db.Lock lock : db.locks.values()) {
            if (lock.accountId.equals(a.accountId) && lock.scheduleId.equals(s.scheduleId)
                    && (lockOrderId == null || lockOrderId.equals(lock.lockOrderId))) {
                if (new HashSet<>(lock.seatIds).equals(new HashSet<>(seatIds))) {
                    return lock;
                }
                if (lockOrderId != null) {
                    throw Call.refuse(2311, "座位与锁座信息不一致");
                }
            }
        }
        throw Call.refuse(2310, "锁座已失效，请重新选座");
    }

    /**
     * PayInfoMo: privileges, payTools, cards, refundFlag, voucherFlag, warningInfo. With a scheduleId it
     * prices the locked seats (and goodsParams); with goods only, the goods; with neither, it lists
     * the pay tools for a card application.
     */
    private Object payInfo(Call c) {
        Db.Account a = c.user();
        Db.Cinema cinema = db.cinema(c.need("cinemaLinkId"));
        Map<String, Integer> goods = parseGoods(c.s("goodsParams"), cinema);
        Db.Schedule s = null;
        List<String> seatIds = new ArrayList<>();
        if (c.s("scheduleId") != null) {
            s = db.schedule(cinema.cinemaLinkId, c.s("scheduleId"), c.s("scheduleKey"));
            seatIds = seatList(c.s("seatIds"));
            heldLock(a, s, seatIds, null);
        }
        List<JsonObject> privileges = new ArrayList<>();
        List<JsonObject> cardMos = new ArrayList<>();
        if (s != null || !goods.isEmpty()) {
            for (Priced p : privileges(a, cinema, s, seatIds, goods)) {
                privileges.add(p.mo);
            }
            for (Db.Card card : db.cardsOf(a, cinema.cinemaLinkId)) {
                cardMos.add(cards.cardMo(card));
            }
        }
        String warning = s == null ? db.goodsNotice
                : "Y".equals(cinema.refundFlag) ? "影票开场前" + cinema.refundBeforeMinutes + "分钟可退|请提前15分钟取票"
                : "本影院影票售出后不退不换|请提前15分钟取票";
        return Db.obj("privileges", privileges, "payTools", Cards.payTools(s != null), "cards", cardMos,
                "refundFlag", s != null ? cinema.refundFlag : "N", "voucherFlag", s != null ? "Y" : "N",
                "warningInfo", warning);
    }

    // ---- coupons ----

    /** The coupon if the account may see it: its own, one bound to its card, or an unowned code. */
    private Db.Coupon visibleCoupon(Db.Account a, String code) {
        Db.Coupon cp = code == null ? null : db.coupons.get(code);
        if (cp == null || (cp.ownerId != null && !cp.ownerId.equals(a.accountId))
                || (cp.bindCardNumber != null && !a.accountId.equals(ownerOfCard(cp.bindCardNumber)))) {
            throw Call.refuse(2501, "券号不存在");
        }
        return cp;
    }

    private String ownerOfCard(String cardNumber) {
        Db.Card card = db.cards.get(cardNumber);
        return card == null ? null : card.ownerId;
    }

    /** Its status for this cinema and show: NORMAL only when it can be used there now. */
    private String[] couponState(Db.Coupon cp, String cinemaLinkId, Db.Schedule s) {
        if (!"NORMAL".equals(cp.status)) {
            return new String[] {cp.status, "REDEEMED".equals(cp.status) ? "已使用" : "已作废"};
        }
        if (cp.expireTime < db.now()) {
            return new String[] {"UNUSABLE", "已过期"};
        }
        if (cinemaLinkId != null && !cp.cinemaLinkId.equals(cinemaLinkId)) {
            return new String[] {"UNUSABLE", "不适用于该影院"};
        }
        if (s != null && cp.filmId != null && !cp.filmId.equals(s.filmId)) {
            return new String[] {"UNUSABLE", "不适用于该影片"};
        }
        return new String[] {"NORMAL", null};
    }

    private static JsonObject couponMo(Db.Coupon cp, String[] state) {
        return Db.obj("seqId", cp.seqId, "couponCode", cp.couponCode, "expireTime", String.valueOf(cp.expireTime),
                "status", state[0], "type", cp.type, "usePolicyDesc", cp.usePolicyDesc, "name", cp.name,
                "warning", state[1], "bindCardNumber", cp.bindCardNumber);
    }

    private Db.Schedule scheduleOf(Call c) {
        return c.s("scheduleId") == null ? null : db.schedule(c.s("cinemaLinkId"), c.s("scheduleId"), c.s("scheduleKey"));
    }

    /** CouponMo of one code, with its status for this cinema and show. */
    private Object coupon(Call c) {
        Db.Coupon cp = visibleCoupon(c.user(), c.need("couponCode"));
        if (c.s("couponType") != null && !c.s("couponType").equals(cp.type)) {
            throw Call.refuse(2502, "券类型不符");
        }
        return couponMo(cp, couponState(cp, c.need("cinemaLinkId"), scheduleOf(c)));
    }

    /** The coupons of a card (cardNumber) or, for an order, the account's and its cards' coupons of the cinema. */
    private Object coupons(Call c) {
        Db.Account a = c.user();
        String cinemaLinkId = c.s("cinemaLinkId");
        List<JsonObject> out = new ArrayList<>();
        if (c.s("cardNumber") != null) {
            Db.Card card = db.ownCard(a, c.s("cardNumber"));
            for (Db.Coupon cp : db.coupons.values()) {
                if (card.cardNumber.equals(cp.bindCardNumber)) {
                    out.add(couponMo(cp, couponState(cp, null, null)));
                }
            }
            return out;
        }
        Db.Schedule s = scheduleOf(c);
        for (Db.Coupon cp : db.coupons.values()) {
            boolean mine = a.accountId.equals(cp.ownerId)
                    || (cp.bindCardNumber != null && a.accountId.equals(ownerOfCard(cp.bindCardNumber)));
            if (mine && (cinemaLinkId == null || cp.cinemaLinkId.equals(cinemaLinkId))) {
                out.add(couponMo(cp, couponState(cp, cinemaLinkId, s)));
            }
        }
        return out;
    }

    /** "type-code-seatId[-card[-seqId]]|…": each usable, on a seat of the order, one per seat. */
    private Map<String, Db.Coupon> parseCoupons(String params, Db.Account a, Db.Schedule s, List<String> seatIds) {
        Map<String, Db.Coupon> bySeat = new LinkedHashMap<>();
        if (params == null) {
            return bySeat;
        }
        Set<String> codes = new HashSet<>();
        for (String part : params.split("\\|")) {
            if (part.isEmpty()) {
                continue;
            }
            String[] f = part.split("-");
            if (f.length < 3) {
                throw Call.refuse(2503, "券信息不正确");
            }
            Db.Coupon cp = visibleCoupon(a, f[1]);
            String[] state = couponState(cp, s.cinemaLinkId, s);
            if (!"NORMAL".equals(state[0])) {
                throw Call.refuse(2504, "券" + cp.couponCode + state[1]);
            }
            if (!f[0].equals(cp.type) || !seatIds.contains(f[2]) || bySeat.containsKey(f[2]) || !codes.add(cp.couponCode)) {
                throw Call.refuse(2503, "券信息不正确");
            }
            bySeat.put(f[2], cp);
        }
        return bySeat;
    }

    // ---- creating and paying orders ----

    private Priced chosen(List<Priced> privileges, Call c) {
        String id = c.s("privilegeId") == null ? "NORMAL" : c.s("privilegeId");
        for (Priced p : privileges) {
            if (p.id.equals(id)) {
                String total = c.need("totalPrice");
                if (!total.equals(String.valueOf(p.total()))) {
                    throw Call.refuse(2605, "价格已变化，请重新下单");
                }
                return p;
            }
        }
        throw Call.refuse(2604, "优惠已失效，请重新选择");
    }

    /** A card privilege of a rights card (grade type A) needs the card's password; others pay with the card. */
    private void checkPrivilege(Priced p, String payMethod, String payCard, String cardPassword) {
        if (p.card != null) {
            if ("A".equals(db.grades.get(p.card.gradeId).gradeType)) {
                if (!p.card.password.equals(cardPassword)) {
                    throw Call.refuse(2206, "会员卡密码错误");
                }
            } else if (!"CARD".equals(payMethod) || (payCard != null && !payCard.equals(p.card.cardNumber))) {
                throw Call.refuse(2606, "该优惠须使用对应会员卡支付");
            }
        }
        if (p.activity != null && "CARD".equals(p.activity.payMethod) && !"CARD".equals(payMethod)) {
            throw Call.refuse(2606, "该活动须使用会员卡支付");
        }
    }

    private void checkMethod(Db.Account a, Db.Cinema cinema, long amount, String payMethod, String payCard) {
        if (amount == 0) {
            return;
        }
        if ("COUPON_VOUCHER".equals(payMethod)) {
            throw Call.refuse(2607, "兑换券不足以支付，请选择其他支付方式");
        }
        if (!"CARD".equals(payMethod) && !"ALIPAY".equals(payMethod) && !"WEIXIN".equals(payMethod)) {
            throw Call.refuse(2607, "请选择支付方式");
        }
        if ("CARD".equals(payMethod) && payCard != null
                && !db.usedAt(db.ownCard(a, payCard), cinema.cinemaLinkId)) {
            throw Call.refuse(2202, "该会员卡不能在此影院使用");
        }
    }

    private Db.Order newOrder(Db.Account a, Db.Cinema cinema, String type, Priced p, Map<String, Integer> goods,
                              String payMethod, String payCard, String mobile) {
        Db.Order o = new Db.Order();
        o.orderId = db.nextId(type.startsWith("TICKET") ? "T" : "G");
        o.orderType = type;
        o.status = "wait_pay";
        o.accountId = a.accountId;
        o.cinemaLinkId = cinema.cinemaLinkId;
        o.goods = goods;
        o.privilegeId = p.id;
        o.privilege = p.mo;
        o.ticketCost = p.ticketCost;
        o.goodsCost = p.goodsCost;
        o.amount = p.total();
        o.payMethod = payMethod;
        o.payCardNumber = payCard;
        o.mobile = mobile;
        o.createTime = db.now();
        for (Map.Entry<String, Integer> e : goods.entrySet()) {
            db.goods.get(e.getKey()).stock -= e.getValue();
        }
        db.orders.put(o.orderId, o);
        return o;
    }

    /**
     * OrderResultMo: orderId, payMethod, result (for Alipay/WeChat), orderSuccessNotPayYet. The order
     * is made, not yet paid; one of 0 is settled here, and the app marks it paid itself.
     */
    private JsonObject orderResult(Db.Order o) {
        if (o.amount == 0) {
            paid(o, o.payMethod, null);
        }
        o.payResult = channelResult(o.payMethod, o.orderId, o.amount, "GOODS".equals(o.orderType) ? "卖品订单" : "影票订单", db);
        return Db.obj("orderId", o.orderId, "payMethod", o.payMethod, "result", o.payResult,
                "orderSuccessNotPayYet", true, "cardNumber", o.payCardNumber, "cardCinemaLinkId",
                o.payCardNumber == null ? null : db.cards.get(o.payCardNumber).cinemaLinkId);
    }

    private static String mobile(Call c) {
        String mobile = c.s("mobile");
        if (mobile == null) {
            throw Call.refuse(2603, "请填写手机号");
        }
        return mobile;
    }

    /** From a live lock of the account: same show and seats, the server's price, coupons redeemed. */
    private Object createTicketOrder(Call c) {
        Db.Account a = c.user();
        Db.Cinema cinema = db.cinema(c.need("cinemaLinkId"));
        Db.Schedule s = db.schedule(cinema.cinemaLinkId, c.need("scheduleId"), c.s("scheduleKey"));
        List<String> seatIds = seatList(c.need("seatIds"));
        Db.Lock lock = heldLock(a, s, seatIds, c.need("lockOrderId"));
        if (lock.orderId != null && "wait_pay".equals(db.orders.get(lock.orderId).status)) {
            throw Call.refuse(2602, "该座位已下单，请到未支付订单中支付");
        }
        if (db.now() > s.showTime - cinema.beforeSoldMinutes * Db.MINUTE) {
            throw Call.refuse(2301, "该场次已停止售票");
        }
        String mobile = mobile(c);
        Map<String, Integer> goods = parseGoods(c.s("goodsParams"), cinema);
        Priced p = chosen(privileges(a, cinema, s, seatIds, goods), c);
        String payMethod = c.s("payMethod");
        String payCard = c.s("payCardNumber");
        checkPrivilege(p, payMethod, payCard, c.s("cardPassword"));
        Map<String, Db.Coupon> coupons = parseCoupons(c.s("couponCodeParams"), a, s, seatIds);
        long covered = 0;
        for (String seat : coupons.keySet()) {
            covered += p.seatPrice.get(seat);
        }
        checkMethod(a, cinema, p.total() - covered, payMethod, payCard);
        Db.Order o = newOrder(a, cinema, goods.isEmpty() ? "TICKET" : "TICKET_GOODS", p, goods, payMethod, payCard, mobile);
        o.scheduleId = s.scheduleId;
        o.lockOrderId = lock.lockOrderId;
        o.seatIds = seatIds;
        o.amount -= covered;
        o.expires = lock.expires;
        lock.orderId = o.orderId;
        for (Db.Coupon cp : coupons.values()) {
            cp.status = "REDEEMED";
            cp.orderId = o.orderId;
            o.couponCodes.add(cp.couponCode);
        }
        return orderResult(o);
    }

    /** Goods only; the method comes from payToolId (ALIPAY/WEIXIN) or a card number (CARD). */
    private Object createGoodsOrder(Call c) {
        Db.Account a = c.user();
        Db.Cinema cinema = db.cinema(c.need("cinemaLinkId"));
        Map<String, Integer> goods = parseGoods(c.s("goodsParams"), cinema);
        if (goods.isEmpty()) {
            throw Call.refuse(2608, "请选择卖品");
        }
        String mobile = mobile(c);
        Priced p = chosen(privileges(a, cinema, null, new ArrayList<>(), goods), c);
        String tool = c.s("payToolId");
        String payCard = c.s("cardNumber");
        String payMethod = c.s("payMethod") != null ? c.s("payMethod")
                : "ALIPAY".equals(tool) || "WEIXIN".equals(tool) ? tool : payCard != null ? "CARD" : tool;
        checkPrivilege(p, payMethod, payCard, c.s("cardPassword"));
        checkMethod(a, cinema, p.total(), payMethod, payCard);
        Db.Order o = newOrder(a, cinema, "GOODS", p, goods, payMethod, payCard, mobile);
        o.expires = db.now() + GOODS_ORDER_TTL;
        return orderResult(o);
    }

    private static boolean isPaid(Db.Order o) {
        return !"wait_pay".equals(o.status) && !"cancelled".equals(o.status);
    }

    /** Paid: the seats are sold, codes issued (ticket_success / goods_success). */
    private void paid(Db.Order o, String method, Db.Card card) {
        o.status = "GOODS".equals(o.orderType) ? "goods_success" : "ticket_success";
        o.payMethod = method;
        o.payCardNumber = card == null ? o.payCardNumber : card.cardNumber;
        o.paidTime = db.now();
        o.pickUpCode = db.digits(6);
        if (o.scheduleId != null) {
            db.schedules.get(o.scheduleId).sold.addAll(o.seatIds);
            db.locks.remove(o.lockOrderId);
            o.confirmationId = db.digits(8);
        }
    }

    /** The payment channel's notice for an order paid by Alipay or WeChat. */
    boolean channelPaid(String orderId) {
        Db.Order o = db.orders.get(orderId);
        if (o == null || !"wait_pay".equals(o.status) || "CARD".equals(o.payMethod)) {
            return false;
        }
        paid(o, o.payMethod, null);
        return true;
    }

    /**
     * MemberCardPayResponse: the password (2206), the card's cinema and balance are checked; the card is debited.
     * Without a card number (paying an unpaid order again) the card the order was made with pays.
     */
    private Object cardPay(Call c) {
        Db.Account a = c.user();
        Db.Order o = db.orders.get(c.need("orderId"));
        if (o == null || !o.accountId.equals(a.accountId) || !"wait_pay".equals(o.status)) {
            throw Call.refuse(2601, "订单不存在或已支付");
        }
        Db.Card card = db.ownCard(a, c.s("cardNumber") != null || o.payCardNumber == null ? c.need("cardNumber") : o.payCardNumber);
        if (!db.usedAt(card, o.cinemaLinkId)) {
            throw Call.refuse(2202, "该会员卡不能在此影院使用");
        }
        if (!"NORMAL".equals(card.cardStatus)) {
            throw Call.refuse(2203, "会员卡不可用");
        }
        if (!card.password.equals(c.s("cardPassword"))) {
            throw Call.refuse(2206, "会员卡密码错误");
        }
        Db.Card privilegeCard = o.privilegeId.startsWith("CARD_") ? db.cards.get(o.privilegeId.substring(5)) : null;
        if (privilegeCard != null && privilegeCard != card && !"A".equals(db.grades.get(privilegeCard.gradeId).gradeType)) {
            throw Call.refuse(2606, "该优惠须使用对应会员卡支付");
        }
        if (card.balance < o.amount) {
            throw Call.refuse(2207, "会员卡余额不足");
        }
        card.balance -= o.amount;
        card.points += o.amount / 100;
        cards.record(card, "消费", o.amount, ("GOODS".equals(o.orderType) ? "购买卖品 " : "购票 ") + o.orderId);
        paid(o, "CARD", card);
        return Db.obj("orderId", o.orderId, "orderStatus", o.status);
    }

    // ---- the account's orders ----

    private Db.Order own(Call c) {
        Db.Order o = db.orders.get(c.need("orderId"));
        if (o == null || !o.accountId.equals(c.user().accountId)) {
            throw Call.refuse(2600, "订单不存在");
        }
        return o;
    }

    private String status(Db.Order o) {
        if ("ticket_success".equals(o.status) && db.schedules.get(o.scheduleId).endTime < db.now()) {
            return "has_shown";
        }
        return o.status;
    }

    private boolean refundable(Db.Order o) {
        if (!"ticket_success".equals(o.status)) {
            return false;
        }
        Db.Cinema cinema = db.cinemas.get(o.cinemaLinkId);
        return "Y".equals(cinema.refundFlag)
                && db.now() < db.schedules.get(o.scheduleId).showTime - cinema.refundBeforeMinutes * Db.MINUTE;
    }

    /**
     * OrderMo; expireIn = ms left to pay (-1 once paid); refundFlag Y while a refund is allowed; an
     * unpaid order's payInfo.result is its channel's pay data, to pay it again.
     */
    JsonObject orderMo(Db.Order o) {
        Db.Cinema cinema = db.cinemas.get(o.cinemaLinkId);
        Db.Schedule s = o.scheduleId == null ? null : db.schedules.get(o.scheduleId);
        JsonObject ticket = null;
        if (s != null) {
            ticket = ticketMo(s, o.seatIds);
            ticket.addProperty("ticketPrivilegePrice", String.valueOf(o.ticketCost / o.seatIds.size()));
            ticket.addProperty("privilegeType", o.privilegeId.replaceAll("_.*", ""));
        }
        Db.Card card = o.payCardNumber == null ? null : db.cards.get(o.payCardNumber);
        Db.Grade grade = card == null ? null : db.grades.get(card.gradeId);
        JsonObject pay = Db.obj("payMethod", o.payMethod, "payAmount", String.valueOf(o.amount),
                "cardNumber", o.payCardNumber, "cardGradeType", grade == null ? null : grade.gradeType,
                "pointDiscount", "", "couponCodes", String.join("|", o.couponCodes),
                "result", "wait_pay".equals(o.status) ? o.payResult : null);
        return Db.obj("orderId", o.orderId, "orderType", o.orderType, "orderStatus", status(o),
                "cinemaLinkId", o.cinemaLinkId, "cinemaName", cinema.cinemaName, "totalAmount", String.valueOf(o.amount),
                "createTime", o.createTime, "duration", s == null ? 0 : (s.endTime - s.showTime) / Db.MINUTE,
                "mobile", o.mobile, "confirmationId", o.confirmationId, "pickUpCode", o.pickUpCode,
                "holdId", o.lockOrderId, "poster", s == null ? null : db.films.get(s.filmId).poster,
                "cinemaPhoneNumber", cinema.phone, "cinemaAddress", cinema.address, "refundSuccessTime", o.refundTime,
                "expireIn", "wait_pay".equals(o.status) ? Math.max(0, o.expires - db.now()) : -1,
                "orderCode", o.orderId, "ticketPrice", String.valueOf(o.ticketCost), "goodsPrice", String.valueOf(o.goodsCost),
                "servicePhone", SERVICE_PHONE, "notice", cinema.bulletinBoards, "ticketInfo", ticket,
                "goodsInfos", o.privilege.get("goodsInfos"), "payInfo", pay, "refundFlag", refundable(o) ? "Y" : "N");
    }

    /** OrderListMo{orders}, newest first: unpaid = wait_pay; paid = every other state but cancelled. */
    private Object list(Call c, boolean unpaid) {
        List<JsonObject> out = new ArrayList<>();
        List<Db.Order> all = new ArrayList<>(db.orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Db.Order o = all.get(i);
            if (o.accountId.equals(c.user().accountId) && (unpaid ? "wait_pay".equals(o.status) : isPaid(o))) {
                out.add(orderMo(o));
            }
        }
        return Db.obj("orders", out);
    }

    /** Only an unpaid order; its seats, coupons and goods are freed. */
    private Object cancel(Call c) {
        Db.Order o = own(c);
        if (!"wait_pay".equals(o.status)) {
            throw Call.refuse(2701, "只能取消未支付的订单");
        }
        db.closeUnpaid(o);
        return Db.ok();
    }

    /** A paid ticket order, where the cinema allows it, before its refund deadline; a card is credited. */
    private Object refund(Call c) {
        Db.Order o = own(c);
        Db.Cinema cinema = db.cinemas.get(o.cinemaLinkId);
        if (!"ticket_success".equals(o.status)) {
            throw Call.refuse(2702, "该订单不能退票");
        }
        if (!"Y".equals(cinema.refundFlag)) {
            throw Call.refuse(2703, "该影院不支持退票");
        }
        if (!refundable(o)) {
            throw Call.refuse(2704, "已过退票时间（开场前" + cinema.refundBeforeMinutes + "分钟）");
        }
        o.status = "refund_finished";
        o.refundTime = db.now();
        db.schedules.get(o.scheduleId).sold.removeAll(o.seatIds);
        db.releaseCoupons(o);
        db.restock(o);
        if ("CARD".equals(o.payMethod) && o.amount > 0) {
            Db.Card card = db.cards.get(o.payCardNumber);
            card.balance += o.amount;
            card.points = Math.max(0, card.points - o.amount / 100);
            cards.record(card, "退款", o.amount, "退票 " + o.orderId);
        }
        return Db.ok();
    }

    /** OrderAboutBeginMo of the next paid show within 3 hours (empty when none). */
    private Object aboutBegin(Call c) {
        Db.Order next = null;
        for (Db.Order o : db.orders.values()) {
            if (o.accountId.equals(c.user().accountId) && "ticket_success".equals(o.status)) {
                long show = db.schedules.get(o.scheduleId).showTime;
                if (show > db.now() && show <= db.now() + ABOUT_BEGIN
                        && (next == null || show < db.schedules.get(next.scheduleId).showTime)) {
                    next = o;
                }
            }
        }
        if (next == null) {
            return Db.ok();
        }
        Db.Schedule s = db.schedules.get(next.scheduleId);
        return Db.obj("orderId", next.orderId, "orderType", next.orderType, "confirmationId", next.confirmationId,
                "filmName", db.films.get(s.filmId).filmName, "cinemaName", db.cinemas.get(s.cinemaLinkId).cinemaName,
                "showTime", s.showTime);
    }
}
