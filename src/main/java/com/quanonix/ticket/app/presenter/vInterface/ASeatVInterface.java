/*
 * Mosby view contract for seat selection. It receives seat maps as FlagSeatMap lists and show
 * details, tracks the selected count, and reports seat locking, seat checks and order cancelling.
 * It navigates to order detail, payment or goods with Bundles. getContext returns a plain Context,
 * unlike several sibling interfaces that return an Activity.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.content.Context;
import android.os.Bundle;

import com.prisaro.movie.seat.model.FlagSeatMap;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface ASeatVInterface extends MvpView {
    void cantSelectCast();

    void receiveSeatList(List<FlagSeatMap> flagSeatMapList);

    void receiveEmptySeatList();

    void receiveSeatListFail(String error);

    /**
     * 将当前选中的座位的数量传递给V层。
     */
    void refreshSelectSeatCount(int selectSeatCount);

    void lockingSeat();

    void lockSeatFail(String error);

    void lockSeatSuccess();

    void loadingSeat();

    void showSectionSeat(FlagSeatMap flagSeatMap);

    /**
     * Start and end times come as longs; isNotTodaySchedule also takes the cinema date as a long.
     */
    void receiveDateTime(long startTime, long endTime);

    void receiveFilmName(String filmName);

    void receiveCinemaName(String cinemaName);

    void receiveHallName(String hallName);

    void receiveLanguageAndVision(String cast, String vision);

    void gotoOrderDetail(Bundle bundle);

    void goToPay(Bundle bundle);

    void goToGood(Bundle bundle);

    void selectSeatIsEmpty();

    void loginCancel();

    void isNotTodaySchedule(long cinemaDate);

    void showCancelOrderLoading();

    void cancelOrderFail(String errorMsg);

    void cancelOrderSuccess();

    void isCheckSeat();

    void backWillUnLockSeat();

    void isCheckSeatSuccess();

    void isCheckSeatFail();

    void showUnPaidOrder();

    void showNotice(String content);

    Context getContext();
}
