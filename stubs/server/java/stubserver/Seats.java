// Stand-in for the app's backend: seat maps, seat locks (with their time limit) and release.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class Seats {
    static final int MAX_SEATS = 5;
    static final long LOCK_TTL = 15 * Db.MINUTE;
    /** Seat pitch of leftPx/topPx. */
    static final int SEAT_PX = 40;
    private final Db db;

    Seats(Db db) {
        this.db = db;
    }

    void register(StubServer s) {
        s.open("ykse.seat.getSeatMap", this::seatMap);
        s.user("ykse.seat.lockSeats", this::lock);
        s.user("ykse.seat.unlockSeats", this::unlock);
    }

    /** Seats sold or held by a live lock. */
    Set<String> taken(Db.Schedule s) {
        Set<String> taken = new LinkedHashSet<>(s.sold);
        for (Db.Lock lock : db.locks.values()) {
            if (lock.scheduleId.equals(s.scheduleId)) {
                taken.addAll(lock.seatIds);
            }
        }
        return taken;
    }

    /**
     * SeatMapMo: sections of SectionMo{sectionId, sectionName, regular, seats of SeatMo{seatId, name,
     * rowName, row, column, leftPx, topPx, status (1 free, 0 sold or locked, -1 not for sale),
     * flag (0, or 1/2 for the halves of a lover pair)}}.
     */
    private Object seatMap(Call c) {
        Db.Schedule s = db.schedule(c.s("cinemaLinkId"), c.need("scheduleId"), c.s("scheduleKey"));
        Db.Hall hall = db.halls.get(s.hallId);
        Set<String> taken = taken(s);
        List<JsonObject> sections = new ArrayList<>();
        for (Db.Section section : hall.sections) {
            List<JsonObject> seats = new ArrayList<>();
            for (Db.Seat seat : hall.seats.values()) {
                if (seat.sectionId.equals(section.sectionId)) {
                    int status = !seat.forSale ? -1 : taken.contains(seat.seatId) ? 0 : 1;
                    seats.add(Db.obj("seatId", seat.seatId, "name", seat.name, "rowName", seat.rowName,
                            "row", seat.row, "column", seat.column, "leftPx", (seat.column - 1) * SEAT_PX,
                            "topPx", (seat.row - 1) * SEAT_PX, "status", status, "flag", seat.flag));
                }
            }
            sections.add(Db.obj("sectionId", section.sectionId, "sectionName", section.sectionName,
                    "regular", 1, "seats", seats));
        }
        return Db.obj("scheduleId", s.scheduleId, "hallId", hall.hallId, "hallName", hall.hallName,
                "maxSelectNum", MAX_SEATS, "sections", sections);
    }

    /** LockSeatsMo: lockOrderId, expireIn (ms left). The account's earlier locks without an order go. */
    private Object lock(Call c) {
        Db.Account a = c.user();
        Db.Schedule s = db.schedule(c.need("cinemaLinkId"), c.need("scheduleId"), c.s("scheduleKey"));
        Db.Cinema cinema = db.cinemas.get(s.cinemaLinkId);
        if (db.now() > s.showTime - cinema.beforeSoldMinutes * Db.MINUTE) {
            throw Call.refuse(2301, "该场次已停止售票");
        }
        for (Db.Order order : db.orders.values()) {
            if (a.accountId.equals(order.accountId) && "wait_pay".equals(order.status)) {
                throw Call.refuse(2306, "您有未支付的订单，请先支付或取消");
            }
        }
        List<String> ids = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(c.need("seatIds").split("\\|"))));
        ids.remove("");
        if (ids.isEmpty()) {
            throw Call.refuse(2303, "请选择座位");
        }
        if (ids.size() > MAX_SEATS) {
            throw Call.refuse(2302, "每次最多选择" + MAX_SEATS + "个座位");
        }
        db.locks.values().removeIf(l -> a.accountId.equals(l.accountId) && l.orderId == null);
        Db.Hall hall = db.halls.get(s.hallId);
        Set<String> taken = taken(s);
        for (String id : ids) {
            Db.Seat seat = hall.seats.get(id);
            if (seat == null || !seat.forSale) {
                throw Call.refuse(2303, "座位不存在或不可售");
            }
            if (seat.partnerId != null && !ids.contains(seat.partnerId)) {
                throw Call.refuse(2304, "情侣座需成对选择");
            }
            if (taken.contains(id)) {
                throw Call.refuse(2305, "座位" + seat.name + "已被占用，请重新选择");
            }
        }
        Db.Lock lock = new Db.Lock();
        lock.lockOrderId = db.nextId("L");
        lock.accountId = a.accountId;
        lock.scheduleId = s.scheduleId;
        lock.seatIds = ids;
        lock.expires = db.now() + LOCK_TTL;
        db.locks.put(lock.lockOrderId, lock);
        return Db.obj("lockOrderId", lock.lockOrderId, "expireIn", LOCK_TTL);
    }

    /** Frees the seats; an unpaid order made from the lock is closed with it. */
    private Object unlock(Call c) {
        Db.Lock lock = db.locks.get(c.need("lockOrderId"));
        if (lock == null || !lock.accountId.equals(c.user().accountId)) {
            throw Call.refuse(2307, "锁座信息不存在或已过期");
        }
        db.locks.remove(lock.lockOrderId);
        Db.Order order = lock.orderId == null ? null : db.orders.get(lock.orderId);
        if (order != null && "wait_pay".equals(order.status)) {
            db.closeUnpaid(order);
        }
        return Db.ok();
    }
}
