// Stand-in for the app's backend: member cards (grades, applying, binding, balance, recharge,
// records, card information, card password).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Cards {
    private final Db db;
    private final Catalogue catalogue;

    Cards(Db db, Catalogue catalogue) {
        this.db = db;
        this.catalogue = catalogue;
    }

    void register(StubServer s) {
        s.open("ykse.card.getGrades", this::grades);
        s.open("ykse.card.getPreFabricatedCard", this::preFabricated);
        s.user("ykse.card.applyCard", this::apply);
        s.user("ykse.card.getCardOrder", this::cardOrder);
        s.user("ykse.card.bindCard", this::bind);
        s.user("ykse.card.unbindCard", this::unbind);
        s.user("ykse.card.getCard", c -> cardMo(checked(c)));
        s.user("ykse.card.getMyCards", this::myCards);
        s.user("ykse.card.recharge", this::recharge);
        s.user("ykse.card.getRecords", this::records);
        s.open("ykse.card.getCardInfo", this::cardInfo);
        s.user("ykse.card.modifyPassword", this::modifyPassword);
    }

    /** The card's cinema: cinemaLinkId or cardCinemaLinkId. */
    private static String cardCinema(Call c) {
        return c.s("cardCinemaLinkId") != null ? c.s("cardCinemaLinkId") : c.s("cinemaLinkId");
    }

    /** The account's card of the request; a cardPassword, when sent, must be the card's. */
    private Db.Card checked(Call c) {
        Db.Card card = db.ownCard(c.user(), c.need("cardNumber"));
        String cinema = cardCinema(c);
        if (cinema != null && !cinema.equals(card.cinemaLinkId)) {
            throw Call.refuse(2201, "会员卡不存在或未绑定");
        }
        String password = c.s("cardPassword");
        if (password != null && !password.equals(card.password)) {
            throw Call.refuse(2206, "会员卡密码错误");
        }
        return card;
    }

    static List<JsonObject> payTools(boolean withVoucher) {
        List<JsonObject> tools = new ArrayList<>();
        tools.add(Db.obj("payToolId", "ALIPAY", "payToolName", "支付宝", "payToolPlatformType", "ALIPAY"));
        tools.add(Db.obj("payToolId", "WEIXIN", "payToolName", "微信支付", "payToolPlatformType", "WEIXIN"));
        if (withVoucher) {
            tools.add(Db.obj("payToolId", "COUPON_VOUCHER", "payToolName", "兑换券",
                    "payToolPlatformType", "COUPON_VOUCHER"));
        }
        return tools;
    }

    /** MemberCardMo; balance in fen, optimalDiscount in percent (80 = 20 % off). */
    JsonObject cardMo(Db.Card card) {
        Db.Grade g = db.grades.get(card.gradeId);
        Db.Cinema cinema = db.cinemas.get(card.cinemaLinkId);
        long recharged = 0;
        for (Db.CardRecord r : db.cardRecords) {
            if (r.cardNumber.equals(card.cardNumber) && "充值".equals(r.recordTag)) {
                recharged++;
            }
        }
        return Db.obj("cinemaLinkId", card.cinemaLinkId, "cinemaName", cinema.cinemaName, "cinemaLogo", cinema.logo,
                "cardDiscount", String.valueOf(g.discount), "optimalDiscount", String.valueOf(g.discount),
                "optimalDiscountMessage", "购票" + g.discount / 10.0 + "折", "cardUserName", card.cardUserName,
                "cardNumber", card.cardNumber, "gradeId", g.gradeId, "gradeDesc", g.gradeDesc,
                "description", g.description, "introductions", String.join("|", g.rights), "cardColor", g.cardColor,
                "cardStatus", card.cardStatus, "chargeFlg", g.gradeType, "canChargeFlg", g.canChargeFlg,
                "chargeDescripe", "Y".equals(g.canChargeFlg) ? "最低充值" + Orders.yuan(g.rechargeMin) + "元" : "不可充值",
                "gradeType", g.gradeType, "incrementalType", "multiple", "amtStep", String.valueOf(g.amtStep),
                "goodsDiscount", String.valueOf(g.goodsDiscount), "usePolicyId", g.usePolicyId,
                "validDate", card.validDate, "minInAmt", String.valueOf(g.rechargeMin), "cardMobile", card.cardMobile,
                "idCard", card.idCard, "balance", String.valueOf(card.balance), "rechargeTm", String.valueOf(recharged),
                "consumeTm", 0, "accumulationPoints", String.valueOf(card.points), "consumePoints", "0",
                "payTools", "Y".equals(g.canChargeFlg) ? payTools(false) : new ArrayList<>());
    }

    private Object grades(Call c) {
        Db.Cinema cinema = db.cinema(c.need("cinemaLinkId"));
        List<JsonObject> out = new ArrayList<>();
        for (Db.Grade g : db.grades.values()) {
            if (g.cinemaLinkId.equals(cinema.cinemaLinkId)) {
                out.add(Db.obj("gradeId", g.gradeId, "gradeDesc", g.gradeDesc, "gradeType", g.gradeType,
                        "description", g.description, "discount", String.valueOf(g.discount),
                        "cardCost", String.valueOf(g.cardCost), "membershipFee", String.valueOf(g.membershipFee),
                        "minInAmt", String.valueOf(g.minInAmt), "canChargeFlg", g.canChargeFlg, "cardColor", g.cardColor));
            }
        }
        return out;
    }

    private Db.Grade grade(String cinemaLinkId, String gradeId) {
        Db.Grade g = gradeId == null ? null : db.grades.get(gradeId);
        if (g == null || !g.cinemaLinkId.equals(cinemaLinkId)) {
            throw Call.refuse(2800, "会员卡等级不存在");
        }
        return g;
    }

    /** MemberCardPreFabricatedDetailMo with a card number reserved for that grade. */
    private Object preFabricated(Call c) {
        Db.Cinema cinema = db.cinema(c.need("cinemaLinkId"));
        Db.Grade g = grade(cinema.cinemaLinkId, c.need("gradeId"));
        String number = db.nextId("99");
        db.prefabCards.put(number, g.gradeId);
        return Db.obj("cardNumber", number, "cardCost", String.valueOf(g.cardCost),
                "membershipFee", String.valueOf(g.membershipFee), "minInAmt", String.valueOf(g.minInAmt),
                "usePolicyId", g.usePolicyId, "validDate", validDate(), "canChargeFlg", g.canChargeFlg);
    }

    private String validDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(db.startOfDay(3 * 365)));
    }

    private static long fen(Call c, String field) {
        try {
            return Long.parseLong(c.need(field));
        } catch (NumberFormatException e) {
            throw Call.refuse(2804, "金额不正确");
        }
    }

    /** ALIPAY or WEIXIN, from payToolPlatformType or payMethod; a recharge that names none is paid by Alipay. */
    private static String channel(Call c, String dflt) {
        String method = c.s("payToolPlatformType") != null ? c.s("payToolPlatformType")
                : c.s("payMethod") != null ? c.s("payMethod") : dflt;
        if (!"ALIPAY".equals(method) && !"WEIXIN".equals(method)) {
            throw Call.refuse(2805, "请选择支付宝或微信支付");
        }
        return method;
    }

    /** MemberCardApplyPayMo: orderId, payMethod, result, orderSuccessNotPayYet. */
    private Object apply(Call c) {
        Db.Cinema cinema = db.cinema(c.need("cinemaLinkId"));
        if (cinema.cardRights == null || !cinema.cardRights.contains("create")) {
            throw Call.refuse(2801, "该影院暂不支持在线办卡");
        }
        Db.Grade g = grade(cinema.cinemaLinkId, c.need("gradeId"));
        String number = c.need("cardNumber");
        if (!g.gradeId.equals(db.prefabCards.get(number))) {
            throw Call.refuse(2802, "卡号无效，请重新获取");
        }
        String pass = c.need("pass");
        if (!pass.matches("\\d{6}")) {
            throw Call.refuse(2803, "会员卡密码须为6位数字");
        }
        String mobile = c.need("cardMobile");
        String name = c.need("memberName");
        if (cinema.identifyAuth.contains("idCard") && c.s("idCardNo") == null) {
            throw Call.refuse(1000, "请填写身份证号");
        }
        long charge = fen(c, "minChargeAmount");
        long total = fen(c, "totalPrice");
        if (charge < g.minInAmt || fen(c, "cardCost") != g.cardCost || fen(c, "memberShip") != g.membershipFee
                || total != g.cardCost + g.membershipFee + charge) {
            throw Call.refuse(2804, "金额不正确");
        }
        Db.CardOrder order = new Db.CardOrder();
        order.orderId = db.nextId("CO");
        order.kind = "APPLY";
        order.accountId = c.user().accountId;
        order.cinemaLinkId = cinema.cinemaLinkId;
        order.gradeId = g.gradeId;
        order.cardNumber = number;
        order.password = pass;
        order.cardMobile = mobile;
        order.memberName = name;
        order.idCard = c.s("idCardNo");
        order.charge = charge;
        order.total = total;
        order.payMethod = channel(c, null);
        order.createTime = db.now();
        db.prefabCards.remove(number);
        db.cardOrders.put(order.orderId, order);
        return payResult(order);
    }

    private JsonObject payResult(Db.CardOrder order) {
        if (order.total == 0) {
            paid(order);
        }
        return Db.obj("orderId", order.orderId, "payMethod", order.payMethod,
                "result", Orders.channelResult(order.payMethod, order.orderId, order.total,
                        "APPLY".equals(order.kind) ? "会员卡办理" : "会员卡充值", db),
                "orderSuccessNotPayYet", order.total > 0, "cardNumber", order.cardNumber,
                "cardCinemaLinkId", order.cinemaLinkId);
    }

    /** The payment channel's notice for a card order: issues the card or credits the recharge. */
    boolean paid(Db.CardOrder order) {
        if (!"wait_pay".equals(order.status)) {
            return false;
        }
        order.status = "success";
        Db.Card card;
        if ("APPLY".equals(order.kind)) {
            card = new Db.Card();
            card.cardNumber = order.cardNumber;
            card.cinemaLinkId = order.cinemaLinkId;
            card.gradeId = order.gradeId;
            card.password = order.password;
            card.cardUserName = order.memberName;
            card.cardMobile = order.cardMobile;
            card.idCard = order.idCard;
            card.validDate = validDate();
            card.ownerId = order.accountId;
            db.cards.put(card.cardNumber, card);
        } else {
            card = db.cards.get(order.cardNumber);
        }
        if (order.charge > 0) {
            card.balance += order.charge;
            record(card, "充值", order.charge, "APPLY".equals(order.kind) ? "开卡充值" : "在线充值");
        }
        return true;
    }

    void record(Db.Card card, String tag, long amount, String description) {
        Db.CardRecord r = new Db.CardRecord();
        r.cardNumber = card.cardNumber;
        r.recordTag = tag;
        r.consumeBalance = amount;
        r.description = description;
        r.createTime = db.now();
        db.cardRecords.add(r);
    }

    /** GetCardOrderMo: orderStatus "success" once paid (else "wait_pay"), tipMessage. */
    private Object cardOrder(Call c) {
        Db.CardOrder order = db.cardOrders.get(c.need("orderId"));
        if (order == null || !order.accountId.equals(c.user().accountId)) {
            throw Call.refuse(2806, "订单不存在");
        }
        String tip = !"success".equals(order.status) ? "订单尚未支付"
                : "APPLY".equals(order.kind) ? "开卡成功，卡号" + order.cardNumber : "充值成功";
        return Db.obj("orderId", order.orderId, "orderStatus", order.status, "tipMessage", tip,
                "cardNumber", order.cardNumber);
    }

    /** Binds a card of the cinema to the account; bizValue is the card number. */
    private Object bind(Call c) {
        Db.Cinema cinema = db.cinema(c.need("cinemaLinkId"));
        if (cinema.cardRights == null || !cinema.cardRights.contains("bind")) {
            throw Call.refuse(2811, "该影院不支持绑定会员卡");
        }
        Db.Card card = db.cards.get(c.need("cardNumber"));
        if (card == null || !card.cinemaLinkId.equals(cinema.cinemaLinkId)) {
            throw Call.refuse(2810, "会员卡不存在");
        }
        if (!card.password.equals(c.need("cardPassword"))) {
            throw Call.refuse(2206, "会员卡密码错误");
        }
        if (c.user().accountId.equals(card.ownerId)) {
            throw Call.refuse(2813, "您已绑定该卡");
        }
        if (card.ownerId != null) {
            throw Call.refuse(2812, "该卡已被其他账号绑定");
        }
        if (mismatch(c.s("cardUserName"), card.cardUserName) || mismatch(c.s("idCard"), card.idCard)
                || mismatch(c.s("cardMobile"), card.cardMobile)) {
            throw Call.refuse(2814, "持卡人信息不符");
        }
        card.ownerId = c.user().accountId;
        return card.cardNumber;
    }

    private static boolean mismatch(String given, String held) {
        return given != null && held != null && !given.equals(held);
    }

    private Object unbind(Call c) {
        checked(c).ownerId = null;
        return Db.ok();
    }

    private Object myCards(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (Db.Card card : db.cardsOf(c.user(), c.s("cinemaLinkId"))) {
            out.add(cardMo(card));
        }
        return out;
    }

    /** MemberCardRechargeMo: orderId, payMethod, result, orderSuccessNotPayYet; paid through a channel. */
    private Object recharge(Call c) {
        Db.Card card = checked(c);
        Db.Grade g = db.grades.get(card.gradeId);
        if (!"Y".equals(g.canChargeFlg)) {
            throw Call.refuse(2821, "该卡不支持充值");
        }
        String field = c.s("amount") != null ? "amount" : c.s("rechargeAmount") != null ? "rechargeAmount" : "totalPrice";
        long amount = fen(c, field);
        if (amount < g.rechargeMin || amount % g.amtStep != 0) {
            throw Call.refuse(2822, "充值金额须不少于" + Orders.yuan(g.rechargeMin) + "元且为"
                    + Orders.yuan(g.amtStep) + "元的整数倍");
        }
        Db.CardOrder order = new Db.CardOrder();
        order.orderId = db.nextId("CR");
        order.kind = "RECHARGE";
        order.accountId = c.user().accountId;
        order.cinemaLinkId = card.cinemaLinkId;
        order.cardNumber = card.cardNumber;
        order.charge = amount;
        order.total = amount;
        order.payMethod = channel(c, "ALIPAY");
        order.createTime = db.now();
        db.cardOrders.put(order.orderId, order);
        return payResult(order);
    }

    /**
     * List of MemberCardRecordMo{cardNumber, recordTag 充值|消费|退款, consumeBalance (yuan), createTime,
     * description}, newest first; isSale Y = consumption (and refunds), N = recharges, absent = all.
     * The app shows amount and time as they come, so they come in yuan and as a date.
     */
    private Object records(Call c) {
        Db.Card card = checked(c);
        String sale = c.s("isSale");
        List<JsonObject> out = new ArrayList<>();
        for (int i = db.cardRecords.size() - 1; i >= 0; i--) {
            Db.CardRecord r = db.cardRecords.get(i);
            boolean recharge = "充值".equals(r.recordTag);
            if (r.cardNumber.equals(card.cardNumber) && (sale == null || "Y".equals(sale) != recharge)) {
                out.add(Db.obj("cardNumber", r.cardNumber, "recordTag", r.recordTag,
                        "consumeBalance", Orders.yuan(r.consumeBalance),
                        "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(r.createTime)),
                        "description", r.description));
            }
        }
        out.sort((x, y) -> y.get("createTime").getAsString().compareTo(x.get("createTime").getAsString()));
        return out;
    }

    /** MemberCardInfoMo: cinemas where it is used, instruction, rights, userAgreements. */
    private Object cardInfo(Call c) {
        String gradeId = c.s("gradeId");
        if (gradeId == null && c.s("cardNumber") != null && db.cards.containsKey(c.s("cardNumber"))) {
            gradeId = db.cards.get(c.s("cardNumber")).gradeId;
        }
        String cinemaId = cardCinema(c);
        List<String> rights = new ArrayList<>();
        List<JsonObject> cinemas = new ArrayList<>();
        for (Db.Grade g : db.grades.values()) {
            if (gradeId != null ? g.gradeId.equals(gradeId) : g.cinemaLinkId.equals(cinemaId)) {
                rights.addAll(g.rights);
                List<String> ids = new ArrayList<>(g.alsoAt);
                ids.add(0, g.cinemaLinkId);
                for (String id : ids) {
                    JsonObject mo = catalogue.cinemaMo(db.cinemas.get(id), null);
                    if (!cinemas.contains(mo)) {
                        cinemas.add(mo);
                    }
                }
            }
        }
        if (cinemas.isEmpty()) {
            throw Call.refuse(2800, "该影院暂无会员卡");
        }
        return Db.obj("cinemas", cinemas, "instruction", db.cardInstruction, "rights", rights,
                "userAgreements", db.cardAgreement);
    }

    private Object modifyPassword(Call c) {
        Db.Card card = db.ownCard(c.user(), c.need("cardNumber"));
        if (!card.password.equals(c.need("oldPassword"))) {
            throw Call.refuse(2206, "原密码错误");
        }
        String fresh = c.need("newPassword");
        if (!fresh.matches("\\d{6}")) {
            throw Call.refuse(2803, "会员卡密码须为6位数字");
        }
        card.password = fresh;
        return Db.ok();
    }
}
