/*
 * Presents an order's code screen. attach reads the order id and type from the intent and gets the
 * order service. refreshCode asks that service for the order, with OrderCodeCallback as the
 * receiver. onCodeSelected closes the screen. Without both extras, attach closes the screen at
 * once.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.vInterface.AShowOrderCodeVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.biz.service.UserOrderService;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.common.util.StringUtil;

/**
 * 展示二维码Presenter
 *
 */
public class ShowOrderCodePresenter extends com.quanonix.ticket.app.presenter.base.ShowOrderCodePresenter {
    /**
     * tag
     */
    private static final String TAG = ShowOrderCodePresenter.class.getSimpleName();
    public static final int ORDER_MODE_PRIMARY = 1;
    public static final int ORDER_MODE_SECONDARY = 2;
    /**
     * 二维码Vo
     */
    OrderVo orderCodeVo;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 订单类型
     */
    private String orderType;
    /**
     * 订单服务
     */
    private UserOrderService orderService;

    /**
     * 附加到UI
     *
     * @param vInterface
     * @param intent
     */
    @Override
    public void attach(AShowOrderCodeVInterface vInterface, Bundle outState,Intent intent) {
        super.attach(vInterface, outState,intent);
        // intent must be non-null here. getStringExtra yields null for a missing extra, and that
        // null drives the branch below.
        orderId = intent.getStringExtra("orderId");
        orderType = intent.getStringExtra("orderType");
        initService();
        if (orderId != null && orderType != null) {
            initService();
        } else {
            // Position 0 goes to the default branch of onCodeSelected, which closes the view.
            onCodeSelected(0);
        }
    }

    /**
     * 初始化订单服务
     */
    private void initService() {
        orderService = (UserOrderService) ShawshankServiceManager.getSafeShawshankService(UserOrderService.class
                .getName(), AccountOrderRemoteImpl.class.getName());
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState,Intent intent) {

    }


    /**
     * 刷新二维码
     */
    @Override
    public void refreshCode() {
        // Nothing is requested without an order id. The request is tagged with hashCode, as the
        // schedule request is in CinemaSchedulePresenter.
        if (!StringUtil.isEmpty(orderId)) {
            orderService.getOrder(hashCode(), orderId, orderType, new OrderCodeCallback(this));
        }
    }

    /**
     * 选择二维码处理
     */
    @Override
    public void onCodeSelected(int position) {
        // Every position, including 0, reaches the default branch and closes the view.
        switch(position){
            default://默认关闭Activity
                getView().close();
                break;
        }
    }
}
