/*
 * Builds a member-card binding request from the card's cinema, number, password and holder
 * details, all set at construction.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.MemberCardBindRequest;

public class MemberCardBindRequestMo {

    private MemberCardBindRequest memberCardBindRequest = new MemberCardBindRequest();

    /**
     * cardPassWord goes to cardPassword and cardId to idCard. cardUserName comes before cardId in
     * the arguments, so callers must keep that order.
     */
    public MemberCardBindRequestMo(String cinemaLinkId, String cardNumber, String cardPassWord, String cardUserName, String cardId, String cardMobile) {
        memberCardBindRequest.cinemaLinkId = cinemaLinkId;
        memberCardBindRequest.cardNumber = cardNumber;
        memberCardBindRequest.cardPassword = cardPassWord;
        memberCardBindRequest.idCard = cardId;
        memberCardBindRequest.cardUserName = cardUserName;
        memberCardBindRequest.cardMobile = cardMobile;
    }

    public MemberCardBindRequest getMemberCardBindRequest() {
        return memberCardBindRequest;
    }
}
