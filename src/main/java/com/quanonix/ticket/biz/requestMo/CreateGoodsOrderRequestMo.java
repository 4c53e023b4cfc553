/*
 * Turns one set of order arguments into two request objects: a goods-order request and a
 * member-card payment request. Both take the cinema link id and the card number from the same
 * arguments, so they always name the same cinema and card. Callers read each object through its
 * own getter.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.CreateGoodsOrderRequest;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;

public class CreateGoodsOrderRequestMo {

    private CreateGoodsOrderRequest createGoodsOrderRequest = new CreateGoodsOrderRequest();
    /**
     * Created in the constructor rather than at declaration; once construction finishes it is
     * never null.
     */
    private MemberCardPayRequest memberCardPayRequest;

    public CreateGoodsOrderRequestMo(String privilegeId, String cinemaLinkId, String mobile, String goodsParams, String payToolId, String totalPrice, String cardCinemaLinkId, String payCardNumber, String cardPassword, String gradeType,
                                     String orderType){
        createGoodsOrderRequest.privilegeId = privilegeId;
        createGoodsOrderRequest.cardNumber = payCardNumber;
        createGoodsOrderRequest.cinemaLinkId = cinemaLinkId;
        createGoodsOrderRequest.mobile = mobile;
        createGoodsOrderRequest.goodsParams = goodsParams;
        createGoodsOrderRequest.payToolId = payToolId;
        createGoodsOrderRequest.totalPrice = totalPrice;
        createGoodsOrderRequest.cardPassword = cardPassword;
        createGoodsOrderRequest.gradeType = gradeType;

        // cardCinemaLinkId and orderType go only to the payment request; payCardNumber feeds both
        // objects as cardNumber.
        memberCardPayRequest = new MemberCardPayRequest();
        memberCardPayRequest.cinemaLinkId = cinemaLinkId;
        memberCardPayRequest.cardCinemaLinkId = cardCinemaLinkId;
        memberCardPayRequest.cardNumber = payCardNumber;
        memberCardPayRequest.orderType = orderType;

    }

    public CreateGoodsOrderRequest getCreateGoodsOrderRequest() {
        return createGoodsOrderRequest;
    }

    public MemberCardPayRequest getMemberCardPayRequest() {
        return memberCardPayRequest;
    }
}
