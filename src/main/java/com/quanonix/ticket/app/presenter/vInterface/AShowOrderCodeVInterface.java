/*
 * Mosby view contract that shows an order's codes from an OrderVo, then closes.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;

/**
 * @Description: 显示订单详情V层
 */
public interface AShowOrderCodeVInterface extends MvpView {

    void showOrderCode(OrderVo orderDetail);

    void close();
}
