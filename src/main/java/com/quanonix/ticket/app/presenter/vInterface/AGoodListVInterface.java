/*
 * View contract, extending ExtendedMvpView, for picking goods next to a ticket count. It loads
 * GoodsGroup lists, refreshes totals as the selection changes, warns on over-selection, starts a
 * countdown from a millis value, and navigates with Bundles.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;

import com.mvp.core.view.extension.ExtendedMvpView;
import com.quanonix.ticket.app.presenter.vModel.GoodsGroup;

import java.util.List;

public interface AGoodListVInterface extends ExtendedMvpView {

    void loadingPosList();

    void loadPosListFail(String message);

    void loadPosListSuccess(List<GoodsGroup> goodsGroupList, int ticketCount);

    void selectTooMuch();

    void selectTooMuchPrivilege();

    /**
     * Receives the whole selection state in one call: totals, ticket count and price, the groups,
     * discount and privilege counts, button text, and flags.
     */
    void refreshSelectPos(int totalPrice, final int ticketCount, final String ticketPrice, List<GoodsGroup> goodsGroupList, int discountStatus, int totalSelectPrivilege, final String btnText, boolean canNotAddTicket, boolean showVip, int type);

    void justBack();

    void illegal();

    void loginCancel(Bundle bundle);

    void gotoGoodsPay(Bundle bundle);

    void gotoMixPay(Bundle bundle);

    void backToSeat(Bundle bundle);

    void cantGoToNext(String ticketStat);

    void showNoData();

    void startCountDownTime(long millis);

    void setPosBuyText(String text);
}
