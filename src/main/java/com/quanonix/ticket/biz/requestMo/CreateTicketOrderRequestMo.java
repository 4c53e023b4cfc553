/*
 * Maps one long argument list onto two request objects. The first is a ticket-order request with
 * schedule, seats, price, coupons and payment details; the second is a member-card payment
 * request. Both take cinemaLinkId and payCardNumber from the same arguments, so they describe the
 * same cinema and card. Each object is read back through its own getter.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.CreateTicketOrderRequest;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;

public class CreateTicketOrderRequestMo {

    private CreateTicketOrderRequest createTicketOrderRequest = new CreateTicketOrderRequest();
    private MemberCardPayRequest memberCardPayRequest;

    /**
     * All seventeen parameters are Strings, so a swapped pair still compiles. cardCinemaLinkId and
     * orderType come last and feed only the payment request.
     */
    public CreateTicketOrderRequestMo(String privilegeId, String cinemaLinkId, String scheduleId, String scheduleKey, String orderId, String seatIds, String payToolId, String payCardNumber, String cardPassword, String gradeType, String totalPrice, String mobile, String goodsParams,
                                      String payMethod, String couponCodeParams, String cardCinemaLinkId, String orderType){
        createTicketOrderRequest.privilegeId = privilegeId;
        createTicketOrderRequest.cinemaLinkId = cinemaLinkId;
        createTicketOrderRequest.scheduleId = scheduleId;
        createTicketOrderRequest.scheduleKey = scheduleKey;
        // The orderId argument is stored as lockOrderId.
        createTicketOrderRequest.lockOrderId = orderId;
        createTicketOrderRequest.seatIds = seatIds;
        createTicketOrderRequest.payToolId = payToolId;
        createTicketOrderRequest.totalPrice = totalPrice;
        createTicketOrderRequest.mobile = mobile;
        createTicketOrderRequest.goodsParams = goodsParams;
        createTicketOrderRequest.payCardNumber = payCardNumber;
        createTicketOrderRequest.payMethod = payMethod;
        createTicketOrderRequest.couponCodeParams = couponCodeParams;
        createTicketOrderRequest.cardPassword = cardPassword;
        createTicketOrderRequest.gradeType = gradeType;

        // Assigned here, so it is non-null once construction finishes.
        memberCardPayRequest = new MemberCardPayRequest();
        memberCardPayRequest.cinemaLinkId = cinemaLinkId;
        memberCardPayRequest.cardCinemaLinkId = cardCinemaLinkId;
        memberCardPayRequest.cardNumber = payCardNumber;
        memberCardPayRequest.orderType = orderType;

    }

    public CreateTicketOrderRequest getCreateTicketOrderRequest() {
        return createTicketOrderRequest;
    }

    public MemberCardPayRequest getMemberCardPayRequest() {
        return memberCardPayRequest;
    }
}
