/*
 * Runs the seat selection screen for one show. initData fetches the seat and order services and
 * restores the cinema, schedule and any held lock from the saved state or the intent. refreshSeats
 * turns the fetched seat map into one FlagSeatMap per section, and showSeats filters the view's
 * picks into selectedSeats through takeSelection. submitSeats first asks for unpaid orders and
 * runs lockSelectedSeats only when there are none. The resulting lockSeats then drives the onward
 * step in showEmpty and the back prompt in isSeatLocked. Requests share requestTag so detachView
 * can cancel them together.
 */
package com.quanonix.ticket.app.presenter.base.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.seat.model.FlagSeatMap;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.prisaro.movie.seat.model.SeatMo;
import com.prisaro.movie.seat.model.SectionMo;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.SeatPresenter;
import com.quanonix.ticket.app.presenter.order.FlagSeatHelper;
import com.quanonix.ticket.app.presenter.payment.loader.StepInfoLoader;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.OrderListVo;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.OrderListMo;
import com.quanonix.ticket.biz.model.SeatMapMo;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.biz.order.impl.SeatRemoteImpl;
import com.quanonix.ticket.biz.requestMo.CancelOrderRequestMo;
import com.quanonix.ticket.biz.service.SeatService;
import com.quanonix.ticket.biz.service.UserOrderService;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Seat map of one show: loads its sections, keeps the picked seats within the limit (a lover seat
 * counts as its pair), locks them, and goes on to the goods or straight to the order; leaving with
 * a lock held releases it.
 */
public class SeatPresenterImpl extends SeatPresenter {
    /**
     * The cinema, schedule and lock are written by saveState and read by initData under the same
     * keys, so a recreated screen keeps a held lock.
     */
    CinemaVo cinema;
    ScheduleVo schedule;
    LockSeatsVo lockSeats;
    /**
     * Set by refreshSeats and null until the first map arrives; sectionIndex indexes into it.
     */
    List<FlagSeatMap> sections;
    int sectionIndex;
    /**
     * Only ever replaced as a whole by takeSelection, never changed in place; a lover pair sits
     * here as one entry.
     */
    List<FlagSeatMo> selectedSeats = new ArrayList<>();
    /**
     * Set when submitSeats finds an unpaid order; showLoading cancels that order and hideLoading
     * opens it.
     */
    OrderVo unpaidOrder;
    private WeakHandler weakHandler;
    private SeatService seatService;
    private UserOrderService orderService;
    /**
     * Tags the map, order and lock requests so that detachView cancels them with one call per
     * service.
     */
    private int requestTag = hashCode();

    /**
     * The services are fetched before the arguments are read, so refreshSeats and submitSeats have
     * them even when no arguments came.
     */
    @Override
    protected void initData(Bundle savedInstanceState, Intent intent, WeakHandler weakHandler) {
        this.weakHandler = weakHandler;
        seatService = (SeatService) ShawshankServiceManager.getSafeShawshankService(
                SeatService.class.getName(), SeatRemoteImpl.class.getName());
        orderService = (UserOrderService) ShawshankServiceManager.getSafeShawshankService(
                UserOrderService.class.getName(), AccountOrderRemoteImpl.class.getName());
        // A saved state takes precedence over the intent extras; with neither, the three fields
        // stay null and loadSeats and refreshSeats return early.
        Bundle args = savedInstanceState != null ? savedInstanceState : intent.getExtras();
        if (args != null) {
            cinema = (CinemaVo) args.getSerializable("selectCinema");
            schedule = (ScheduleVo) args.getSerializable("schudele");
            lockSeats = (LockSeatsVo) args.getSerializable("lockSeatBack");
        }
    }

    /**
     * Writes the same keys initData reads, including a null lock when none is held.
     */
    @Override
    public Bundle saveState(Bundle outState) {
        outState.putSerializable("selectCinema", cinema);
        outState.putSerializable("schudele", schedule);
        outState.putSerializable("lockSeatBack", lockSeats);
        return outState;
    }

    /**
     * Shows what the show is; a show on another day is pointed out.
     */
    @Override
    public void loadSeats() {
        // Without a view, or without the show's cinema and schedule, there is nothing to label.
        if (!isViewAttached() || cinema == null || schedule == null) {
            return;
        }
        getView().receiveFilmName(schedule.getFilmName());
        getView().receiveCinemaName(cinema.getName());
        getView().receiveHallName(schedule.getHallName());
        getView().receiveLanguageAndVision(schedule.getFilmLang(), schedule.getFilmVersion());
        getView().receiveDateTime(schedule.getShowTime(), schedule.getShowTime());
        // For a show today no extra notice is sent.
        if (!DateUtils.isToday(schedule.getShowTime())) {
            getView().isNotTodaySchedule(schedule.getShowTime());
        }
    }

    /**
     * Loads the seat map again.
     */
    @Override
    public void refreshSeats() {
        // The view is not checked here, because each callback checks it before touching the view.
        if (cinema == null || schedule == null) {
            return;
        }
        seatService.getSeatMap(requestTag, cinema.getCinemaLinkId(), schedule.getHallId(), schedule.getScheduleId(),
                schedule.getScheduleKey(), new DefaultCallback<SeatMapMo>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().loadingSeat();
                        }
                    }

                    @Override
                    public void onSuccess(SeatMapMo seatMap) {
                        // A null map or null sections list gives an empty list, so sections is
                        // never null after a success.
                        sections = buildSections(seatMap == null ? null : seatMap.sections);
                        // The index and the picks are reset because buildSections makes new seat
                        // objects, and old picks would point at seats no longer drawn.
                        sectionIndex = 0;
                        takeSelection(new ArrayList<FlagSeatMo>());
                        if (isViewAttached()) {
                            if (sections.isEmpty()) {
                                getView().receiveEmptySeatList();
                            } else {
                                getView().receiveSeatList(sections);
                            }
                        }
                    }

                    @Override
                    public void onFail(int retryFlag, int code, String message) {
                        if (isViewAttached()) {
                            getView().receiveSeatListFail(message);
                        }
                    }
                });
    }

    /**
     * One flagged map per section: its seats by row, the row labels, and each lover seat linked to
     * its other half (the next seat of the row marked as a second half).
     */
    static List<FlagSeatMap> buildSections(List<SectionMo> sectionMos) {
        List<FlagSeatMap> maps = new ArrayList<>();
        if (sectionMos == null) {
            return maps;
        }
        for (SectionMo section : sectionMos) {
            if (section == null || section.seats == null || section.seats.isEmpty()) {
                continue;
            }
            List<SeatMo> seats = new ArrayList<>(section.seats);
            // Example: seats at (row 2, col 1), (1, 3), (1, 1) sort to (1, 1), (1, 3), (2, 1),
            // which gives two rows and two row labels below.
            Collections.sort(seats, new Comparator<SeatMo>() {
                @Override
                public int compare(SeatMo a, SeatMo b) {
                    // Compares by row first and by column only within the same row.
                    return a.row != b.row ? a.row - b.row : a.column - b.column;
                }
            });
            FlagSeatMap map = new FlagSeatMap();
            map.sectionId = section.sectionId;
            map.sectionName = section.sectionName;
            map.oneSeats = new ArrayList<>();
            map.flagSeatMos = new ArrayList<>();
            map.rowNumList = new ArrayList<>();
            // Empty sections are skipped above, so at least one seat always replaces these start
            // values.
            map.minLeftPx = map.minTopPx = Integer.MAX_VALUE;
            map.maxLeftPx = map.maxTopPx = Integer.MIN_VALUE;
            List<FlagSeatMo> row = null;
            for (SeatMo seatMo : seats) {
                FlagSeatMo seat = new FlagSeatMo(seatMo.status, seatMo);
                seat.rowIndex = seatMo.row;
                seat.colIndex = seatMo.column;
                seat.left = seatMo.leftPx;
                seat.top = seatMo.topPx;
                // Because seats come sorted, a change of row index means a new row starts; its
                // label is built from that row's first seat.
                if (row == null || row.get(0).rowIndex != seat.rowIndex) {
                    row = new ArrayList<>();
                    map.flagSeatMos.add(row);
                    // The row label is a FlagSeatMo with status -1 at column 0 that carries the
                    // row's name and top.
                    FlagSeatMo rowLabel = new FlagSeatMo(-1, seatMo, seatMo.row, 0);
                    rowLabel.rowName = seatMo.rowName;
                    rowLabel.top = seatMo.topPx;
                    map.rowNumList.add(rowLabel);
                }
                FlagSeatMo previous = row.isEmpty() ? null : row.get(row.size() - 1);
                // Only neighbours in the sorted row pair up, a seat flagged 1 followed directly by
                // one flagged 2; a flag 2 seat with no flag 1 just before it stays unpaired.
                if (previous != null && previous.seatMo.flag == 1 && seatMo.flag == 2) {
                    previous.setLoverFlagSeatMo(seat);
                    seat.setLoverFlagSeatMo(previous);
                }
                row.add(seat);
                map.oneSeats.add(seat);
                map.minLeftPx = Math.min(map.minLeftPx, seatMo.leftPx);
                map.maxLeftPx = Math.max(map.maxLeftPx, seatMo.leftPx);
                map.minTopPx = Math.min(map.minTopPx, seatMo.topPx);
                map.maxTopPx = Math.max(map.maxTopPx, seatMo.topPx);
            }
            // The width runs from the leftmost to the rightmost seat's left edge plus one seat
            // width; e.g. leftPx from 100 to 400 with seatWidth 50 gives 350. The height uses
            // seatWidth the same way.
            map.mSeatsWidth = map.maxLeftPx - map.minLeftPx + map.seatWidth;
            map.mSeatsHeight = map.maxTopPx - map.minTopPx + map.seatWidth;
            maps.add(map);
        }
        return maps;
    }

    /**
     * The seats picked on the map: a lover pair is one pick of two seats; a pick that would pass
     * the map's limit is taken back and refused.
     */
    @Override
    public void showSeats(List<FlagSeatMo> seats, int seatWidth) {
        List<FlagSeatMo> picked = new ArrayList<>();
        int count = 0;
        // The limit is the current section's maxSelectNum, or 5 while no sections are loaded.
        int limit = sections == null || sections.isEmpty() ? 5 : sections.get(sectionIndex).maxSelectNum;
        boolean refused = false;
        if (seats != null) {
            for (FlagSeatMo seat : seats) {
                // Skips nulls, repeats and the other half of a pair already taken, so each lover
                // pair is weighed once.
                if (seat == null || picked.contains(seat) || picked.contains(seat.getLoverFlagSeatMo())) {
                    continue;
                }
                // Example with limit 4 and a pair counting two: a single (1), a pair (3) and a
                // single (4) fit, and a further pair would reach 6 and is refused.
                if (count + seat.getSeatMoNum() > limit) {
                    // The refused seat is given status 1 before the section is drawn again below.
                    seat.setStatus(1);
                    refused = true;
                    continue;
                }
                picked.add(seat);
                count += seat.getSeatMoNum();
            }
        }
        takeSelection(picked);
        if (refused && isViewAttached()) {
            getView().cantSelectCast();
            getView().showSectionSeat(sections.get(sectionIndex));
        }
    }

    /**
     * Counts seats rather than entries, adding each entry's getSeatMoNum, so a pair adds what its
     * entry reports.
     */
    int selectedSeatCount() {
        int count = 0;
        for (FlagSeatMo seat : selectedSeats) {
            count += seat.getSeatMoNum();
        }
        return count;
    }

    /**
     * The one place that swaps the selection, which keeps the count label and the bar message in
     * step with selectedSeats.
     */
    private void takeSelection(List<FlagSeatMo> picked) {
        selectedSeats = picked;
        if (isViewAttached()) {
            getView().refreshSelectSeatCount(selectedSeatCount());
        }
        // No message is sent when initData was given no handler.
        if (weakHandler != null) {
            // message 2000 slides the ensure bar in or out
            weakHandler.obtainMessage(TIMEOUT_MS, !picked.isEmpty()).sendToTarget();
        }
    }

    /**
     * Shows another section; the seats picked in the one left are let go.
     */
    @Override
    public void onSeatSelected(int position) {
        // An out-of-range position or a detached view leaves the current section as it is.
        if (sections == null || position < 0 || position >= sections.size() || !isViewAttached()) {
            return;
        }
        // The section being left is unlocked before the index moves, since afterwards it could no
        // longer be found through sectionIndex.
        FlagSeatHelper.getInstance().unlockSeats(sections.get(sectionIndex));
        sectionIndex = position;
        takeSelection(new ArrayList<FlagSeatMo>());
        getView().showSectionSeat(sections.get(sectionIndex));
    }

    /**
     * Locks the picked seats, once it is known that no unpaid order stands in the way.
     */
    @Override
    public void submitSeats() {
        if (!isViewAttached()) {
            return;
        }
        // An empty selection is reported without any request.
        if (selectedSeats.isEmpty()) {
            getView().selectSeatIsEmpty();
            return;
        }
        orderService.getUnpaidOrders(requestTag, new DefaultCallback<OrderListMo>() {
            @Override
            public void onPreExecute() {
                if (isViewAttached()) {
                    getView().isCheckSeat();
                }
            }

            @Override
            public void onSuccess(OrderListMo orderList) {
                if (!isViewAttached()) {
                    return;
                }
                getView().isCheckSeatSuccess();
                // Only the first unpaid order is kept; the view then asks what to do, and
                // showLoading or hideLoading carry that on.
                List<OrderVo> unpaid = new OrderListVo(orderList).orderVos;
                if (unpaid != null && !unpaid.isEmpty()) {
                    unpaidOrder = unpaid.get(0);
                    getView().showUnPaidOrder();
                } else {
                    lockSelectedSeats();
                }
            }

            @Override
            public void onFail(int retryFlag, int code, String message) {
                if (isViewAttached()) {
                    // A retry flag of 3 ends in loginCancel; any other failure reports that the
                    // check failed, and nothing is locked.
                    if (retryFlag == 3) {
                        getView().loginCancel();
                    } else {
                        getView().isCheckSeatFail();
                    }
                }
            }
        });
    }

    final void lockSelectedSeats() {
        // A copy is taken so that picks changed while the request runs do not change the seats
        // stored with the lock.
        final List<FlagSeatMo> seats = new ArrayList<>(selectedSeats);
        // Relies on cinema and schedule being set.
        seatService.lockSeats(requestTag, cinema.getCinemaLinkId(), schedule.getScheduleId(),
                FlagSeatHelper.getInstance().joinSeatIds(seats), schedule.getScheduleKey(),
                new DefaultCallback<LockSeatsMo>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().lockingSeat();
                        }
                    }

                    @Override
                    public void onSuccess(LockSeatsMo result) {
                        // The lock is kept whether or not the view is still attached.
                        lockSeats = new LockSeatsVo(result, seats);
                        if (isViewAttached()) {
                            getView().lockSeatSuccess();
                        }
                    }

                    @Override
                    public void onFail(int retryFlag, int code, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (retryFlag == 3) {
                            getView().loginCancel();
                        } else {
                            // After a failed lock the map is loaded again, and its success also
                            // clears the selection.
                            getView().lockSeatFail(message);
                            refreshSeats();
                        }
                    }
                });
    }

    /**
     * The seats are locked: the goods come next where the cinema sells them, else the order.
     */
    @Override
    public void showEmpty() {
        if (!isViewAttached() || lockSeats == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectCinema", cinema);
        bundle.putSerializable("schudele", schedule);
        bundle.putSerializable("lockSeatBack", lockSeats);
        if (cinema.isGoodable()) {
            bundle.putString("giveGoodsServiceName", StepInfoLoader.NO_GOODS_STEP_CLASS);
            getView().goToGood(bundle);
        } else {
            getView().goToPay(bundle);
        }
    }

    /**
     * @return whether the screen may close; with seats locked the user is asked first
     */
    @Override
    public boolean isSeatLocked() {
        // Returns true, letting the screen close, when no lock is held or no view is there to ask.
        if (lockSeats != null && isViewAttached()) {
            getView().backWillUnLockSeat();
            return false;
        }
        return true;
    }

    /**
     * Leaving is confirmed: the locked seats are released.
     */
    @Override
    public void showError() {
        if (lockSeats != null) {
            // its own tag, so that closing the screen does not cancel it
            seatService.releaseSeats(requestTag + 1, cinema.getCinemaLinkId(), lockSeats.getLockOrderId(),
                    new DefaultCallback<BaseMo>());
            // Cleared at once, without waiting for the release result, so a second call sends no
            // second release.
            lockSeats = null;
        }
    }

    /**
     * The unpaid order is to be cancelled; the seats are locked after it.
     */
    @Override
    public void showLoading() {
        if (unpaidOrder == null) {
            return;
        }
        orderService.cancelOrder(requestTag, new CancelOrderRequestMo(unpaidOrder.getOrderId(), unpaidOrder.getOrderType()),
                new DefaultCallback<BaseMo>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().showCancelOrderLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BaseMo result) {
                        // unpaidOrder is cleared only on success, and the seats are then locked
                        // only while the view is attached.
                        unpaidOrder = null;
                        if (isViewAttached()) {
                            getView().cancelOrderSuccess();
                            lockSelectedSeats();
                        }
                    }

                    @Override
                    public void onFail(int retryFlag, int code, String message) {
                        if (isViewAttached()) {
                            getView().cancelOrderFail(message);
                        }
                    }
                });
    }

    /**
     * The unpaid order is to be paid: its detail opens.
     */
    @Override
    public void hideLoading() {
        if (isViewAttached() && unpaidOrder != null) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", unpaidOrder.getOrderId());
            bundle.putString("orderType", unpaidOrder.getOrderType());
            getView().gotoOrderDetail(bundle);
        }
    }

    /**
     * The seat screen is given no notice text, so there is no notice to stop showing.
     */
    @Override
    public void showTimeout() {
    }

    /**
     * Cancels this presenter's requests on both services after detaching; the release sent under
     * requestTag + 1 is not among them.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        seatService.cancel(requestTag);
        orderService.cancel(requestTag);
    }
}
