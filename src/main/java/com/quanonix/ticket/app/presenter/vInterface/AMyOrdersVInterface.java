/*
 * Mosby view contract for the order list, split into paid and unpaid orders, each with its own
 * loading and receive callback. It also has a shared failure, an empty case, loading dialogs and
 * tips, and Bundle or Intent navigation to order detail and success pages.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;

import java.util.List;

public interface AMyOrdersVInterface extends MvpView {
    void loadingPaidOrders();

    void loadingUnpaidOrders();

    void loadMyOrdersfail(String msg);

    Activity getContext();

    void receiveUnpaidOrders(List<OrderVo> unpaidOrders);

    void receivePaidOrders(List<OrderVo> paidOrders);

    void noOrders();

    void gotoOrderDetail(final Bundle orderDetailRequestBundle);

    void goBackToMain();

    void showLoadingDialog(String msg);

    void cancelLoadingDialog();

    void gotoSuccess(Bundle bundle);

    void showTips(String msg);

    Intent getGoToMyOrderDetailIntent();
}
