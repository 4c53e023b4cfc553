/*
 * Declares account-side calls on a ShawshankService subclass. Every method takes an int mode first
 * and delivers its answer through a ResultCallback. Four of them answer with a plain BaseMo;
 * getOrder, the two order-list calls and getAccount answer with typed models.
 */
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
 * The user's orders (paid and unpaid lists, detail, refund and cancel) and account (password,
 * profile).
 */
public abstract class UserOrderService extends ShawshankService {

    /**
     * Takes a cityId alongside the order id, as getCardOrder in MemberCardService does.
     */
    public abstract void getOrder(final int mode, final String orderId, final String cityId,
            final ResultCallback<OrderMo> resultCallback);

    /**
     * Only getPaidOrders takes a boolean cache flag, and getUnpaidOrders has none, so the two
     * lists are not requested the same way.
     */
    public abstract void getPaidOrders(final int mode, final boolean cache,
            final ResultCallback<OrderListMo> resultCallback);

    public abstract void getUnpaidOrders(final int mode,
            final ResultCallback<OrderListMo> resultCallback);

    public abstract void cancelOrder(final int mode,
            final CancelOrderRequestMo cancelOrderRequestMo,
            final ResultCallback<BaseMo> resultCallback);

    /**
     * Changes the account's password.
     */
    public abstract void modifyPassword(final int mode,
            final ModifyPasswordRequestMo modifyPasswordRequestMo,
            final ResultCallback<BaseMo> resultCallback);

    /**
     * Asks for the order's refund.
     */
    public abstract void refundOrder(final int mode,
            final RefundOrderRequestMo refundOrderRequestMo,
            final ResultCallback<BaseMo> resultCallback);
    /**
     * Updates the account's profile.
     */
    public abstract void updateAccountInfo(final int mode,
            final UpdateAccountInfoRequestMo updateAccountInfoRequestMo,
            final ResultCallback<BaseMo> resultCallback);

    /**
     * Its model comes from the common login package rather than biz.model, unlike every other
     * result type in this class.
     */
    public abstract void getAccount(final int mode,
            final ResultCallback<AccountMo> accountResultCallback);


}
