/*
 * Wraps one OrderMo as a view model for display. The constructor converts the ticket info, goods
 * list and pay info once into their own view objects, each left null when its source part is
 * empty. Every other getter reads the wrapped model at call time. Later changes to the model's
 * fields therefore show through those getters, but not through the three converted parts.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.model.OrderPayMo;
import com.quanonix.ticket.biz.model.TicketOrderMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderVo {
    /**
     * Held for the life of the view model and read by the delegating getters; the constructor
     * reads its fields at once, so a non-null OrderMo is required.
     */
    private OrderMo orderMo;
    public static final String TYPE_TICKET = "TICKET";
    public static final String TYPE_TICKET_GOODS = "TICKET_GOODS";
    public static final String TYPE_GOODS = "GOODS";

    public static final String STATUS_WAIT_PAY = "wait_pay";
    public static final String STATUS_WAIT_TICKET = "wait_ticket";
    public static final String STATUS_TICKET_SUCCESS = "ticket_success";
    public static final String STATUS_WAIT_GOODS = "wait_goods";
    public static final String STATUS_GOODS_SUCCESS = "goods_success";
    public static final String STATUS_GOODS_EXCHANGED = "goods_exchanged";
    public static final String STATUS_REFUNDING = "refunding";
    public static final String STATUS_REFUND_FINISHED = "refund_finished";
    public static final String STATUS_REFUND_FAILED = "refund_failed";
    public static final String STATUS_HAS_SHOWN = "has_shown";

    public TicketOrderInfoVo ticketInfo;
    public OrderPayVo payInfo;
    public List<GoodVo> goods;

    /**
     * The three conversions can run in any order, since each reads a separate part of the model
     * and writes only its own field.
     */
    public OrderVo(OrderMo orderMo) {
        this.orderMo = orderMo;
        ticketInfo = toTicketOrderInfoVo(this.orderMo.ticketInfo);
        goods = toGoodVos(this.orderMo.goodsInfos);
        payInfo = toOrderPayVo(this.orderMo.payInfo);
    }

    /**
     * Returns null for an empty source list, but an empty non-null list when every entry is
     * rejected; for example, three entries with the middle one empty yield two GoodVos in source
     * order.
     */
    private List<GoodVo> toGoodVos(List<GoodMo> goodMos) {
        List<GoodVo> result = null;
        if (!AppUtil.getInstance().isEmpty2(goodMos)) {
            result = new ArrayList<GoodVo>();
            for (GoodMo goodMo : goodMos) {
                if (!AppUtil.getInstance().isEmpty2(goodMo)) {
                    result.add(new GoodVo(goodMo));
                }
            }
        }
        return result;
    }

    /**
     * Returns null rather than an empty TicketOrderInfoVo when the model has no ticket part, so
     * callers of getTicketInfo must check for null.
     */
    private TicketOrderInfoVo toTicketOrderInfoVo(TicketOrderMo ticketOrderMo) {
        if (!AppUtil.getInstance().isEmpty2(ticketOrderMo)) {
            return new TicketOrderInfoVo(ticketOrderMo);
        }
        return null;
    }

    /**
     * Follows the same null-on-empty rule; payInfo has no getter here and is read through the
     * public field.
     */
    private OrderPayVo toOrderPayVo(OrderPayMo orderPayMo) {
        if (!AppUtil.getInstance().isEmpty2(orderPayMo)) {
            return new OrderPayVo(orderPayMo);
        }
        return null;
    }

    public TicketOrderInfoVo getTicketInfo() {
        return ticketInfo;
    }

    public String getOrderId() {
        return orderMo.orderId;
    }

    public String getOrderStatus() {
        return orderMo.orderStatus;
    }

    public String getCinemaLinkId() {
        return orderMo.cinemaLinkId;
    }

    public String getCinemaName() {
        return orderMo.cinemaName;
    }

    /**
     * Raw long copied from the model; no unit or time-zone conversion happens here.
     */
    public long getCreateTime() {
        return orderMo.createTime;
    }

    public String getOrderType() {
        return orderMo.orderType;
    }

    public String getCinemaAddress() {
        return orderMo.cinemaAddress;
    }

    public String getOrderCode() {
        return orderMo.orderCode;
    }

    public String getTicketPrice() {
        return orderMo.ticketPrice;
    }

    public String getGoodsPrice() {
        return orderMo.goodsPrice;
    }

    public String getTotalAmount() {
        return orderMo.totalAmount;
    }

    public String getConfirmationId() {
        return orderMo.confirmationId;
    }

    public String getPickUpCode() {
        return orderMo.pickUpCode;
    }

    public String getMobile() {
        return orderMo.mobile;
    }

    public List<GoodVo> getGoods() {
        return goods;
    }

    public long getRefundSuccessTime() {
        return orderMo.refundSuccessTime;
    }

    public long getExpireIn() {
        return orderMo.expireIn;
    }

    /**
     * True only when refundFlag is exactly the string Y; a lowercase y, an empty flag or any other
     * value gives false, whatever orderStatus says.
     */
    public boolean isRefunded() {
        if (!AppUtil.getInstance().isEmpty2(orderMo) && !AppUtil.getInstance().isEmpty2(orderMo.refundFlag) && "Y".equals(orderMo.refundFlag)) {
            return true;
        }
        return false;
    }

    public String getServicePhone() {
        return orderMo.servicePhone;
    }

    public String getCinemaPhoneNumber() {
        return orderMo.cinemaPhoneNumber;
    }

    public String getNotice() {
        return orderMo.notice;
    }

    public String getPickUpPass() {
        return orderMo.pickUpPass;
    }
}
