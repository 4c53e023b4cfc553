/*
 * Exercises the seat screen for shows of hall H01 in Robolectric against the test backend.
 * seatIntent fetches cinema C001 and the chosen show through the service lookups and builds the
 * extras the screen reads. open waits until the seat map is drawn, and tap turns a row and column
 * into a touch at screen coordinates. Tests check the selected-seat counter, toasts and the next
 * started screen, switching accounts with TestBackend.logIn so one user's locks or pending order
 * can block another.
 */
package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.payment.loader.StepInfoLoader;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.biz.model.CinemaFilmMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.DateSchedulesMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.quanonix.ticket.biz.order.impl.CinemaServiceImpl;
import com.quanonix.ticket.biz.order.impl.OrderRemoteImpl;
import com.quanonix.ticket.biz.order.impl.ScheduleListRemoteImpl;
import com.quanonix.ticket.biz.requestMo.CinemaListRequestMo;
import com.quanonix.ticket.biz.requestMo.CreateGoodsOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.ScheduleListRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.service.ScheduleService;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.testing.BackendTestBase;
import com.quanonix.ticket.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** Choosing seats for show S01 (hall H01) on the seat screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SeatActivityTest extends BackendTestBase {
    /** What a service call hands its callback. */
    private static <T> T fetch(Consumer<ResultCallback<T>> call) {
        // A one-element array is a holder the anonymous callback can write into, since captured
        // locals must be effectively final.
        final Object[] result = {null};
        // Only onSuccess is overridden, so a call that fails, or succeeds with null data, never
        // satisfies the wait below.
        call.accept(new DefaultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result[0] = data;
            }
        });
        TestBackend.waitFor(() -> result[0] != null);
        @SuppressWarnings("unchecked") T data = (T) result[0];
        return data;
    }

    /** The intent CinemaSchedulePresenter builds for a show of cinema C001. */
    private static Intent seatIntent(String show) {
        // Services are looked up by interface and implementation class name, the same way for
        // schedules below.
        CinemaService cinemas = (CinemaService) ShawshankServiceManager.getSafeShawshankService(
                CinemaService.class.getName(), CinemaServiceImpl.class.getName());
        ScheduleService schedules = (ScheduleService) ShawshankServiceManager.getSafeShawshankService(
                ScheduleService.class.getName(), ScheduleListRemoteImpl.class.getName());
        Bundle bundle = new Bundle();
        // skipClassName names the seat screen as the destination.
        bundle.putString("skipClassName", SeatActivity.class.getName());
        // The explicit type argument gives the lambda its List of CinemaMo type. If no cinema has
        // link id C001, selectCinema is left out; if several match, the last one wins.
        for (CinemaMo cinema : SeatActivityTest.<java.util.List<CinemaMo>>fetch(
                cb -> cinemas.getCinemas(1, new CinemaListRequestMo("110100", null, null), cb))) {
            if ("C001".equals(cinema.cinemaLinkId)) {
                bundle.putSerializable("selectCinema", new CinemaVo(cinema));
            }
        }
        ScheduleListMo list = fetch(cb -> schedules.getSchedules(1, new ScheduleListRequestMo("C001"), cb));
        for (CinemaFilmMo film : list.films) {
            for (DateSchedulesMo date : film.dates) {
                for (ScheduleMo schedule : date.schedules) {
                    // Every film and date is scanned. The matching schedule goes under the key
                    // "schudele" as spelled, with its film name set from the film it was found
                    // under.
                    if (show.equals(schedule.scheduleId)) {
                        ScheduleVo vo = new ScheduleVo(schedule);
                        vo.setFilmName(film.filmName);
                        bundle.putSerializable("schudele", vo);
                    }
                }
            }
        }
        return new Intent(RuntimeEnvironment.getApplication(), SeatActivity.class).putExtras(bundle);
    }

    private static SeatActivity open() {
        return open("S01");
    }

    private static SeatActivity open(String show) {
        // setup() runs the screen through create, start and resume.
        SeatActivity activity = Robolectric.buildActivity(SeatActivity.class, seatIntent(show)).setup().get();
        // Waits for both the counter text and a laid-out seat view, since tap works out
        // coordinates from the view's width.
        TestBackend.waitFor(() -> activity.tvHasSelectSeat.length() > 0 && activity.seatView.getWidth() > 0);
        return activity;
    }

    /** Taps the seat at a row and column of H01 (seat pitch 40, one column left for the row names). */
    private static void tap(SeatActivity activity, int row, int column) {
        tap(activity, row, column, 10);
    }

    /** Taps a seat in a section as wide as the given seats with the row names' column. */
    private static void tap(SeatActivity activity, int row, int column, int width) {
        // Scale from seat-grid units to pixels. With width 10 and a 400-pixel view r is 1, and row
        // 2, column 1 is touched at x = 60, y = 60, that seat's centre, column 0 being the row
        // names.
        float r = activity.seatView.getWidth() / (40f * width);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.seatView.dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, action, (40 * column + 20) * r, (40 * row - 20) * r, 0));
        }
        // Idles the main looper so the tap's handlers, counter update and any toast have run
        // before the caller checks them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String selected(SeatActivity activity) {
        return activity.tvHasSelectSeat.getText().toString();
    }

    @Test
    public void picksFollowTheRulesAndALockTakesTheSeatsTillReleased() {
        TestBackend.logIn("13800000001");
        SeatActivity activity = open();
        tap(activity, 6, 1);
        assertEquals("a lover seat takes its pair", "已选2个座位", selected(activity));
        // From 2 selected, only three of these four taps are added, giving 5, and the refused one
        // shows the not-selectable toast.
        tap(activity, 2, 1);
        tap(activity, 2, 2);
        tap(activity, 2, 3);
        tap(activity, 2, 4);
        assertEquals("已选5个座位", selected(activity));
        assertEquals("该座位不可选", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.as_seat_ensure_bt);
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(StepInfoLoader.NO_GOODS_STEP_CLASS, next.getStringExtra("giveGoodsServiceName"));
        // The lock returns the seat ids joined by "|", row 2 first, then the lover pair.
        assertEquals("H01_A_2_1|H01_A_2_2|H01_A_2_3|H01_A_6_1|H01_A_6_2",
                ((LockSeatsVo) next.getSerializableExtra("lockSeatBack")).getSelectedSeatIds());

        // A second screen for the same show sees the locked seats as taken, so taps on them select
        // nothing.
        SeatActivity reader = open();
        tap(reader, 2, 1);
        tap(reader, 6, 2);
        assertEquals("已选0个座位", selected(reader));

        click(activity, R.id.ihb_bt_back);
        // Back raises a dialog, and its left button closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.psd_left).performClick();
        assertTrue(activity.isFinishing());
        // Each poll reopens the seat screen and retries seat 2, 1, passing once the closed
        // screen's lock has been released.
        TestBackend.waitFor(() -> {
            SeatActivity after = open();
            tap(after, 2, 1);
            return "已选1个座位".equals(selected(after));
        });
    }

    @Test
    public void theLastSectionButtonShowsThatSection() {
        TestBackend.logIn("13800000001");
        // S05 has more than one section; the last-section button carries that section's name.
        SeatActivity activity = open("S05");
        assertEquals("楼上", activity.selectSectionLast.getText().toString());
        // The first section shown is 7 wide counting the row names' column, so taps pass width 7.
        tap(activity, 1, 1, 7);
        tap(activity, 1, 2, 7);
        assertEquals("已选2个座位", selected(activity));
        // Switching sections clears the selection.
        click(activity, R.id.as_bt_section_last);
        assertEquals("已选0个座位", selected(activity));
        // The last section is 5 wide; a single tap in its row 2 selects a lover pair.
        tap(activity, 2, 1, 5);
        assertEquals("楼上's second row is of lover seats", "已选2个座位", selected(activity));
    }

    @Test
    public void lockingATakenSeatIsRefusedWithTheServersMessage() {
        TestBackend.logIn("13800000001");
        // This screen's seat map is loaded before the other account locks seat 3, 1.
        SeatActivity stale = open();
        TestBackend.logIn("13800000002");
        SeatActivity other = open();
        tap(other, 3, 1);
        click(other, R.id.as_seat_ensure_bt);
        TestBackend.waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);

        TestBackend.logIn("13800000001");
        // The stale map still lets seat 3, 1 be tapped, and the lock request then fails with the
        // server's message in a toast.
        tap(stale, 3, 1);
        click(stale, R.id.as_seat_ensure_bt);
        TestBackend.waitFor(() -> "座位3排1座已被占用，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnpaidOrderIsOfferedAndOnceCancelledTheSeatsLock() {
        TestBackend.logIn("13800000002");
        OrderService orders = (OrderService) ShawshankServiceManager.getSafeShawshankService(
                OrderService.class.getName(), OrderRemoteImpl.class.getName());
        // createOrder takes an activity, so a bare one is set up to host the call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Creates an order for the second account before any seat is picked; fetch only waits
        // until the order exists.
        SeatActivityTest.<OrderResultMo>fetch(cb -> orders.createOrder(1, host, new CreateGoodsOrderRequestMo("NORMAL", "C001", "13800000002",
                "G101-1", "ALIPAY", "2500", null, null, null, null, "GOODS"), "2500", cb));
        SeatActivity activity = open();
        tap(activity, 5, 1);
        click(activity, R.id.as_seat_ensure_bt);
        // With that order pending, confirming seats raises a dialog with this message instead of
        // going on.
        TestBackend.waitFor(() -> "您有未支付的订单".equals(dialogMessage()));
        // The left button is pressed, after which a next screen must still be started.
        ShadowDialog.getLatestDialog().findViewById(R.id.psd_left).performClick();
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }
}
