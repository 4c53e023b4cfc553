package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.OrderListMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.requestMo.CancelOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.ModifyPasswordRequestMo;
import com.quanonix.ticket.biz.requestMo.RefundOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.UpdateAccountInfoRequestMo;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;

/**
 * Several methods take request types whose names differ from the method's action. Check the type,
 * not the name, when building arguments.
 */
public abstract class UserOrderService extends ShawshankService {

    public abstract void getOrder(final int mode, final String orderId, final String cityId,
            final ResultCallback<OrderMo> resultCallback);

    public abstract void getOrderListByStatus(final int mode, final boolean disableBtn,
            final ResultCallback<OrderListMo> resultCallback);

    public abstract void getOrderList(final int mode,
            final ResultCallback<OrderListMo> resultCallback);

    public abstract void cancelOrder(final int mode,
            final CancelOrderRequestMo cancelOrderRequestMo,
            final ResultCallback<BaseMo> resultCallback);

    /**
     * Takes a ModifyPasswordRequestMo despite the method name.
     */
    public abstract void refundOrder(final int mode,
            final ModifyPasswordRequestMo modifyPasswordRequestMo,
            final ResultCallback<BaseMo> resultCallback);

    /**
     * Takes a RefundOrderRequestMo despite the method name.
     */
    public abstract void submitOrder(final int mode,
            final RefundOrderRequestMo refundOrderRequestMo,
            final ResultCallback<BaseMo> resultCallback);
    /**
     * Takes an UpdateAccountInfoRequestMo despite the method name.
     */
    public abstract void updateOrderStatus(final int mode,
            final UpdateAccountInfoRequestMo updateOrderRequestMo,
            final ResultCallback<BaseMo> resultCallback);

    public abstract void getAccount(final int mode,
            final ResultCallback<AccountMo> accountResultCallback);


}
