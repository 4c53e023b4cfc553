/*
 * Turns account and order calls into asynchronous Shawshank requests, each paired with a response
 * class, a per-call integer and the caller's ResultCallback. Every method first gets a Shawshank
 * from the inherited prepareShawshank using the request type it was given, then builds or unwraps
 * a request object and hands it to asyncRequest. Nothing is returned; results reach the caller
 * only through the callback. Only getPaidOrders can attach a cache setting, keyed to the logged-in
 * account, and it must attach it before the request is sent.
 */
package com.quanonix.ticket.biz.order.impl;

import com.prisaro.movie.shawshank.Shawshank;
import com.prisaro.movie.shawshank.ShawshankCacheProperty;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.OrderListMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.request.GetAccountBySidRequest;
import com.quanonix.ticket.biz.request.OrderDetailRequest;
import com.quanonix.ticket.biz.request.PaidOrdersRequest;
import com.quanonix.ticket.biz.request.UnpaidOrdersRequest;
import com.quanonix.ticket.biz.requestMo.CancelOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.ModifyPasswordRequestMo;
import com.quanonix.ticket.biz.requestMo.RefundOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.UpdateAccountInfoRequestMo;
import com.quanonix.ticket.biz.response.CancelOrderResponse;
import com.quanonix.ticket.biz.response.GetAccountBySidResponse;
import com.quanonix.ticket.biz.response.ModifyPasswordResponse;
import com.quanonix.ticket.biz.response.OrderDetailResponse;
import com.quanonix.ticket.biz.response.PaidOrdersResponse;
import com.quanonix.ticket.biz.response.RefundOrderResponse;
import com.quanonix.ticket.biz.response.UpdateAccountInfoResponse;
import com.quanonix.ticket.biz.service.UserOrderService;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.util.TimeConstants;

public class AccountOrderRemoteImpl extends UserOrderService {
    /**
     * When cache is false the request goes out with no cache property. When it is true, the
     * response is cached for the FIVE_MINUTES_MILLIS span under a key derived from the current
     * account.
     */
    @Override
    public void getPaidOrders(int reqType, boolean cache, ResultCallback<OrderListMo> r) {
        Shawshank shawshank = prepareShawshank(reqType);
        PaidOrdersRequest request = new PaidOrdersRequest();
        // Kept in a variable rather than built inline so the cache property can be attached to it
        // before dispatch.
        BizRequest bizRequest = new BizRequest<>(request,
                PaidOrdersResponse.class, true, 501, r);

        if(cache) {
            // cache per account, with a shared key when no account is known
            String key = null;
            // Account id and nickname are joined so that each logged-in account's paid-order list
            // is stored under its own key rather than sharing one entry.
            AccountMo accountMo = LoginManager.getInstance().getCurrentAccount();
            if(accountMo != null) {
                key = StringUtil.concat(accountMo.accountId, accountMo.nickname);
            }
            // Covers both the null key left when no account exists and a joined value that isEmpty
            // rejects, so a usable key always reaches getCacheKey.
            if(StringUtil.isEmpty(key)){
                key = "default";
            }
            // The raw key is passed through request.getCacheKey before use. This must run before
            // asyncRequest below, since the request is dispatched there and a property set
            // afterwards would not apply.
            bizRequest.setShawshankCacheProperty(
                    new ShawshankCacheProperty(request.getCacheKey(key),
                            TimeConstants.FIVE_MINUTES_MILLIS, true, true, true));
        }

        shawshank.asyncRequest(bizRequest);
    }

    @Override
    public void getUnpaidOrders(int reqType, ResultCallback<OrderListMo> r) {
        Shawshank shawshank = prepareShawshank(reqType);
        UnpaidOrdersRequest request = new UnpaidOrdersRequest();
        shawshank.asyncRequest(new BizRequest(request,
                PaidOrdersResponse.class, true, 502, r));
    }

    @Override
    public void getOrder(int reqType, String orderId, String orderType, ResultCallback<OrderMo> r) {
        Shawshank shawshank = prepareShawshank(reqType);
        // Order id and order type are copied onto the request as given; no null or empty check
        // happens here.
        OrderDetailRequest request = new OrderDetailRequest();
        request.orderId = orderId;
        request.orderType = orderType;
        shawshank.asyncRequest(new BizRequest(request,
                OrderDetailResponse.class, true, 503, r));
    }

    /**
     * Refund, cancel, password change and account update share one shape: the request-model
     * wrapper builds the request, and this class only adds the response class, the per-call
     * integer and the callback.
     */
    @Override
    public void refundOrder(int reqType, RefundOrderRequestMo refundOrderRequestMo, ResultCallback<BaseMo> r) {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(refundOrderRequestMo.getRefundOrderRequest(),
                RefundOrderResponse.class, true, 704, r));
    }

    @Override
    public void cancelOrder(int reqType, CancelOrderRequestMo cancelOrderRequestMo, ResultCallback<BaseMo> r) {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(cancelOrderRequestMo.getCancelOrderRequest(), CancelOrderResponse.class, true, 705, r));
    }

    @Override
    public void modifyPassword(int reqType, ModifyPasswordRequestMo modifyPasswordRequestMo, ResultCallback<BaseMo> resultCallback) {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(modifyPasswordRequestMo.getModifyPasswordRequest(), ModifyPasswordResponse.class, true, 275, resultCallback));
    }

    @Override
    public void updateAccountInfo(int reqType, UpdateAccountInfoRequestMo updateAccountInfoRequestMo, ResultCallback<BaseMo> resultCallback) {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(updateAccountInfoRequestMo.getUpdateAccountInfoRequest(), UpdateAccountInfoResponse.class, true, 277, resultCallback));
    }

    /**
     * Needs no input beyond the request type: an empty GetAccountBySidRequest is sent, and the
     * account arrives through the callback as an AccountMo.
     */
    @Override
    public void getAccount(int reqType, ResultCallback<AccountMo> resultCallback) {
        Shawshank shawshank = prepareShawshank(reqType);
        GetAccountBySidRequest request = new GetAccountBySidRequest();
        shawshank.asyncRequest(new BizRequest(request, GetAccountBySidResponse.class, true, 278, resultCallback));
    }
}
