/*
 * Shows one order, identified by the id and type handed over in saved state or the intent, and
 * reloads it through loadOrder on every resume, refresh, successful refund and left dialog click.
 * Button handlers act on the last loaded order and do nothing while it is null, so they only work
 * after a load has succeeded with the view attached. Cancel and refund go through the same order
 * service with one shared tag, which setAlive(false) cancels after detaching the view.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.MyOrderDetailPresenter;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.biz.requestMo.CancelOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.RefundOrderRequestMo;
import com.quanonix.ticket.biz.service.UserOrderService;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

/**
 * One order's detail, read from the backend each time the screen shows; an unpaid order can be
 * paid or cancelled and a refundable one refunded.
 */
public class MyOrderDetailPresenterImpl extends MyOrderDetailPresenter {
    private String orderId;
    private String orderType;
    /**
     * Set by whoever opens the screen and saved with the id and type, so a restored screen keeps
     * its back target.
     */
    private boolean backToMain;
    /**
     * The last order loaded while the view was attached; null before the first such load.
     */
    OrderVo order;
    private UserOrderService orderService;
    private int requestTag = hashCode();

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        orderService = (UserOrderService) ShawshankServiceManager.getSafeShawshankService(
                UserOrderService.class.getName(), AccountOrderRemoteImpl.class.getName());
        // Saved state wins over the intent extras; a missing flag reads as false, so the back
        // button then goes back to the lists.
        Bundle args = savedInstanceState != null ? savedInstanceState : intent.getExtras();
        if (args != null) {
            orderId = args.getString("orderId");
            orderType = args.getString("orderType");
            backToMain = args.getBoolean("should_back_to_main");
        }
        // The title follows the order type, which is null if neither bundle had one.
        if (isViewAttached()) {
            getView().updateTitle(orderType);
        }
    }

    @Override
    public Bundle onSaveInstanceState(Bundle outState) {
        outState.putString("orderId", orderId);
        outState.putString("orderType", orderType);
        outState.putBoolean("should_back_to_main", backToMain);
        return outState;
    }

    @Override
    public void onResume() {
        // Reloaded on every resume, so each return to the screen shows the order as the backend
        // now has it.
        loadOrder();
    }

    @Override
    public void onRefreshClick() {
        loadOrder();
    }

    private void loadOrder() {
        orderService.getOrder(requestTag, orderId, orderType, new DefaultCallback<OrderMo>() {
            @Override
            public void onPreExecute() {
                if (isViewAttached()) {
                    getView().showLoadingView();
                }
            }

            @Override
            public void onSuccess(OrderMo orderMo) {
                // A null answer, or one arriving after the view left, leaves the previous order
                // and the loading view as they were.
                if (isViewAttached() && orderMo != null) {
                    order = new OrderVo(orderMo);
                    getView().cancelLoadingView();
                    getView().updateOrderDetail(order);
                }
            }

            @Override
            public void onFail(int retryFlag, int code, String message) {
                if (isViewAttached()) {
                    getView().showErrorView(message);
                }
            }
        });
    }

    @Override
    public void setAlive(boolean alive) {
        // Only the false case acts: the view is detached first so late callbacks find no view,
        // then this presenter's requests are cancelled.
        if (!alive) {
            detachView(false);
            orderService.cancel(requestTag);
        }
    }

    /**
     * An order just placed goes back to the main screen; one opened from the lists goes back to
     * them.
     */
    @Override
    public void onBackClick() {
        if (isViewAttached()) {
            if (backToMain) {
                getView().goBackToMain();
            } else {
                getView().justBack();
            }
        }
    }

    /**
     * The view pays the unpaid order through the pay tool it was ordered with, with its pay data.
     */
    @Override
    public void onBuyOrderClick() {
        if (isViewAttached() && order != null) {
            // Without pay info both the pay method and the pay data are passed as null; the view
            // still gets the order's type and id.
            getView().payOrder(order.payInfo == null ? null : order.payInfo.getPayMethod(),
                    order.getOrderType(), order.getOrderId(), order.payInfo == null ? null : order.payInfo.getResult());
        }
    }

    @Override
    public void onCancelOrderClick() {
        if (order == null) {
            return;
        }
        // A successful cancel is only reported to the view; the order is not reloaded here.
        orderService.cancelOrder(requestTag, new CancelOrderRequestMo(order.getOrderId(), order.getOrderType()),
                new DefaultCallback<BaseMo>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().showCancelOrderLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BaseMo result) {
                        if (isViewAttached()) {
                            getView().cancelOrderSuccess();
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
     * Refunds the order once the refund is confirmed, then shows its new state.
     */
    @Override
    public void onRightDialogClick() {
        if (order == null) {
            return;
        }
        orderService.refundOrder(requestTag,
                new RefundOrderRequestMo(order.getCinemaLinkId(), order.getOrderType(), order.getOrderId()),
                new DefaultCallback<BaseMo>() {
                    @Override
                    public void onPreExecute() {
                        if (isViewAttached()) {
                            getView().showLoadingView();
                        }
                    }

                    @Override
                    public void onSuccess(BaseMo result) {
                        // No view check is needed here, since loadOrder checks the view in each of
                        // its callbacks and replaces this loading view with the new order.
                        loadOrder();
                    }

                    @Override
                    public void onFail(int retryFlag, int code, String message) {
                        if (isViewAttached()) {
                            // The loading view shown for the refund is cleared before the reason
                            // is shown.
                            getView().cancelLoadingView();
                            getView().showTips(message);
                        }
                    }
                });
    }

    @Override
    public void onCallCinemaPhone() {
        if (isViewAttached() && order != null) {
            getView().callCinemaPhone(order.getCinemaPhoneNumber());
        }
    }

    @Override
    public void onGoodsDetailClick() {
        // Goods detail opens only for an order that has goods.
        if (isViewAttached() && order != null && order.getGoods() != null) {
            getView().gotoGoodsListView(order.getGoods());
        }
    }

    @Override
    public void onShowCodeDetailClick() {
        if (isViewAttached() && order != null) {
            // The confirmation id and pick-up code are passed together for the view to show.
            getView().showCodesDetail(order.getConfirmationId(), order.getPickUpCode());
        }
    }

    @Override
    public void onTimerFinish() {
        if (isViewAttached()) {
            getView().countDownFinish();
        }
    }

    /**
     * The seats were let go with the run-out lock, so the order is read again to show its state.
     */
    @Override
    public void onLeftDialogClick() {
        loadOrder();
    }
}
