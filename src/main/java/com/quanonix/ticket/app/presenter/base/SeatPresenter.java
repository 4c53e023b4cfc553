/*
 * Base presenter for seat selection. attach binds the view, then passes the saved state, the
 * intent and a WeakHandler to initData, and calls loadSeats followed by refreshSeats. Subclasses
 * report the outcome through the show methods and read the lock state through isSeatLocked.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.quanonix.ticket.app.presenter.vInterface.ASeatVInterface;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;

import java.util.List;

public abstract class SeatPresenter extends MvpBasePresenter<ASeatVInterface> {

    public static final int TIMEOUT_MS = 2000;
    public static final int RETRY_DELAY_MS = 200;

    protected abstract void initData(Bundle savedInstanceState, Intent intent, WeakHandler weakHandler);

    public abstract boolean isSeatLocked();

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showEmpty();

    public abstract void showError();

    public abstract void showTimeout();

    public abstract void showSeats(List<FlagSeatMo> seats, int rows);

    public abstract void refreshSeats();

    public abstract void submitSeats();

    public abstract Bundle saveState(Bundle outState);

    public abstract void loadSeats();

    public abstract void onSeatSelected(int position);

    public void attach(ASeatVInterface vInterface, Bundle savedInstanceState, Intent intent, WeakHandler weakHandler) {
        super.attachView(vInterface);
        initialize(savedInstanceState, intent, weakHandler);
    }

    private void initialize(Bundle savedInstanceState, Intent intent, WeakHandler weakHandler) {
        // initData is called first, so the handler and state are already with the subclass when
        // loadSeats and refreshSeats run.
        initData(savedInstanceState, intent, weakHandler);
        loadSeats();
        refreshSeats();
    }
}
