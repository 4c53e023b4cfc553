/*
 * Mosby view contract for the detail page of one order. It shows the OrderVo, its codes, and
 * loading and error views. It handles cancelling, paying, calling the cinema, the end of a
 * countdown, and navigation to the success page or goods list. getContext returns the hosting
 * Activity.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;

import java.util.List;

public interface AMyOrderDetailVInterface extends MvpView {
    void justBack();

    void showLoadingView();

    void cancelLoadingView();

    void updateTitle(final String titleText);

    void updateOrderDetail(OrderVo orderDetail);

    void showTips(String tips);

    /**
     * 显示验证码的详情
     *
     * @param orderNo      订单编号
     * @param verifyNumber 验证码编号
     */
    void showCodesDetail(final String orderNo, final String verifyNumber);

    /**
     * 显示错误图
     *
     * @param tips 错误提示
     */
    void showErrorView(String tips);

    /**
     * 取消订单失败
     */
    void cancelOrderFail(String errorMsg);

    /**
     * 取消订单成功
     */
    void cancelOrderSuccess();

    /**
     * 点击返回按钮
     */
    void onClickBackBtn();

    /**
     * 付款支付订单
     */
    void payOrder(final String orderId, final String orderNo, final String orderMoney, final String payResult);

    /**
     * 取消订单
     */
    void cancelOrder(final String content);

    /**
     * 拨打电话
     */
    void callCinemaPhone(final String phoneNumber);

    /**
     * 时间倒计时完毕，进行的动作。
     */
    void countDownFinish();

    /**
     * 进行支付完成后的动作。
     */
    void gotoSuccess(final Bundle bundle);

    /**
     * 进入到商品的列表
     */
    void gotoGoodsListView(List<GoodVo> goodsList);

    /**
     * 显示取消订单的进度框。
     */
    void showCancelOrderLoading();

    /**
     * Shares its name and signature with goBackToMain in AMyOrdersVInterface, so one class
     * implementing both interfaces satisfies both with a single method.
     */
    void goBackToMain();

    /**
     * 获取页面的上下文
     */
    Activity getContext();
}
