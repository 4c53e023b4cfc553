/*
 * Locks seats through the app's own service classes and packs the results into the extras that
 * ConfirmOrderActivity is opened with. lock() chains the lookups: cinema list, then the cinema's
 * schedules, then the seat map, then the lock. Each asynchronous call is made blocking by call(),
 * which waits on the main looper and fails the test on onFail. An instance keeps the cinema,
 * schedule and lock, so seatStatus() and toConfirmOrder() can ask the backend again or build the
 * intent later. fresh() replaces the server on the same port, so the app's configured URL stays
 * valid.
 */
package com.quanonix.ticket.testing;

import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.prisaro.movie.seat.model.FlagSeatMo;
import com.prisaro.movie.seat.model.SeatMo;
import com.prisaro.movie.seat.model.SectionMo;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.activity.ConfirmOrderActivity;
import com.quanonix.ticket.biz.model.CinemaFilmMo;
import com.quanonix.ticket.biz.model.CinemaListMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.DateSchedulesMo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.quanonix.ticket.biz.model.SeatMapMo;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.biz.order.impl.CinemaServiceImpl;
import com.quanonix.ticket.biz.order.impl.ScheduleListRemoteImpl;
import com.quanonix.ticket.biz.order.impl.SeatRemoteImpl;
import com.quanonix.ticket.biz.requestMo.ScheduleListRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.ScheduleService;
import com.quanonix.ticket.biz.service.SeatService;
import com.quanonix.ticket.biz.service.UserOrderService;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * Orders start from seats locked by the logged-in account (TestBackend.logIn): this locks seats
 * through the program's services, then builds the extras that the seat screen hands on
 * (selectCinema, schudele, lockSeatBack).
 */
public final class OrderFixture {
    /**
     * These three values become the intent extras in toConfirmOrder().
     */
    public final CinemaVo cinema;
    public final ScheduleVo schedule;
    public final LockSeatsVo lock;

    private OrderFixture(CinemaVo cinema, ScheduleVo schedule, LockSeatsVo lock) {
        this.cinema = cinema;
        this.schedule = schedule;
        this.lock = lock;
    }

    /** Runs a service call and waits for its result; a failure fails the test with its message. */
    public static <T> T call(Consumer<ResultCallback<T>> request) {
        // out[0] holds the data and out[1] the completion mark. A null out[1] means still pending,
        // so a success whose data is null still ends the wait.
        final Object[] out = {null, null};
        request.accept(new DefaultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                out[0] = data;
                out[1] = "ok";
            }

            @Override
            public void onFail(int level, int code, String message) {
                out[1] = code + " " + message;
            }
        });
        TestBackend.waitFor(() -> out[1] != null);
        // onSuccess stores the same "ok" literal object, so the identity check holds. Any failure
        // text reaches assertNull and appears in the assertion error.
        assertNull(out[1] == "ok" ? null : out[1]);
        return (T) out[0];
    }

    public static <S> S service(Class<S> type, Class<?> impl) {
        // The manager is looked up by interface and implementation names; the cast to S is
        // unchecked.
        return (S) ShawshankServiceManager.getSafeShawshankService(type.getName(), impl.getName());
    }

    /** A freshly seeded backend in the place of the old one (same address, so the app keeps using it). */
    public static StubServer fresh(StubServer old) {
        // Takes the digits between the last colon and the following slash, e.g. "…:54321/…" gives
        // 54321; the URL must have a path after the port.
        int port = Integer.parseInt(old.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        // Stopped first so the port is free for the new server.
        old.stop();
        return StubServer.start(port);
    }

    /** A Beijing cinema as the cinema list gives it. */
    public static CinemaVo cinema(String cinemaId) {
        // The leading 1 and the city code are passed unchanged.
        CinemaListMo cinemas = call(cb -> service(CinemaService.class, CinemaServiceImpl.class).getCinemaList(1, "110100", cb));
        CinemaMo cinema = null;
        for (CinemaMo c : cinemas.value) {
            // Keeps the last match; with no match the cinema stays null and is passed to CinemaVo
            // as null.
            cinema = cinemaId.equals(c.cinemaLinkId) ? c : cinema;
        }
        return new CinemaVo(cinema);
    }

    /** These seats of a show of a Beijing cinema, locked by the logged-in account. */
    public static OrderFixture lock(String cinemaId, String scheduleId, String... seatIds) {
        CinemaVo cinema = cinema(cinemaId);
        ScheduleListMo films = call(cb -> service(ScheduleService.class, ScheduleListRemoteImpl.class).getSchedules(1, new ScheduleListRequestMo(cinemaId), cb));
        ScheduleVo schedule = null;
        for (CinemaFilmMo film : films.films) {
            for (DateSchedulesMo date : film.dates) {
                for (ScheduleMo s : date.schedules) {
                    // scheduleId must appear in the list, or schedule stays null and getHallId()
                    // below throws.
                    if (scheduleId.equals(s.scheduleId)) {
                        schedule = new ScheduleVo(s);
                        // ScheduleMo entries are nested under their film, so the film name is
                        // copied from the enclosing entry.
                        schedule.setFilmName(film.filmName);
                    }
                }
            }
        }
        SeatService seats = service(SeatService.class, SeatRemoteImpl.class);
        String hallId = schedule.getHallId();
        String key = schedule.getScheduleKey();
        // The map is needed to turn seat ids into SeatMo objects for the lock view model.
        SeatMapMo map = call(cb -> seats.getSeatMap(1, cinemaId, hallId, scheduleId, key, cb));
        List<FlagSeatMo> flagSeats = new ArrayList<>();
        for (SectionMo section : map.sections) {
            for (SeatMo seat : section.seats) {
                // Seats are collected in map order, not in seatIds order; ids not found on the map
                // are skipped.
                if (Arrays.asList(seatIds).contains(seat.seatId)) {
                    flagSeats.add(new FlagSeatMo(0, seat));
                }
            }
        }
        // Seat ids travel as one "|"-joined string, e.g. "a1", "a2" gives "a1|a2".
        LockSeatsMo lock = call(cb -> seats.lockSeats(1, cinemaId, scheduleId, String.join("|", seatIds), key, cb));
        return new OrderFixture(cinema, schedule, new LockSeatsVo(lock, flagSeats));
    }

    /** A seat's status on the seat map now: 1 free, 0 sold or locked. */
    public int seatStatus(String seatId) {
        // Fetched again on each call, so the result reflects changes made after the lock.
        SeatMapMo map = call(cb -> service(SeatService.class, SeatRemoteImpl.class).getSeatMap(1,
                cinema.getCinemaLinkId(), schedule.getHallId(), schedule.getScheduleId(), schedule.getScheduleKey(), cb));
        for (SectionMo section : map.sections) {
            for (SeatMo seat : section.seats) {
                if (seat.seatId.equals(seatId)) {
                    return seat.status;
                }
            }
        }
        // -1 marks a seat id absent from the map, apart from the statuses 1 and 0.
        return -1;
    }

    /** The order as the backend tells it to the logged-in account. */
    public static OrderMo order(String orderId) {
        return call(cb -> service(UserOrderService.class, AccountOrderRemoteImpl.class).getOrder(1, orderId, null, cb));
    }

    /** The order screen as the seat screen opens it. */
    public Intent toConfirmOrder() {
        // The key names, including "schudele", are used as they stand.
        return new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("selectCinema", cinema).putExtra("schudele", schedule).putExtra("lockSeatBack", lock);
    }
}
