/*
 * Serializable order model covering ticket and goods orders: cinema details, amounts, pick-up
 * codes, timing values, and nested ticket, goods and payment details. String fields start as "",
 * so only the nested objects and goodsInfos can be null by default. Its toString builds a readable
 * one-line dump of most fields.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class OrderMo extends BaseMo implements Serializable {
    public String orderId = "";
    public String orderType = "";
    public String orderStatus = "";
    public String cinemaLinkId = "";
    public String cinemaName = "";
    public String totalAmount = "";
    /**
     * Primitive long, so it is 0 when never set; duration and refundSuccessTime behave the same
     * way.
     */
    public long createTime;
    public long duration;
    public String mobile = "";
    public String confirmationId = "";
    public String pickUpCode = "";
    public String holdId = "";
    public String poster = "";
    public String cinemaPhoneNumber = "";
    public String cinemaAddress = "";
    public long refundSuccessTime;
    /**
     * Starts at -1, unlike the other long fields, so an unset expiry is told apart from zero.
     */
    public long expireIn = -1L;
    public String orderCode = "";
    public String ticketPrice = "";
    public String goodsPrice = "";
    public String servicePhone = "";
    public String notice = "";
    public String pickUpPass = "";
    /**
     * Nested ticket details; null until assigned, as are goodsInfos and payInfo.
     */
    public TicketOrderMo ticketInfo;
    public List<GoodMo> goodsInfos;
    public OrderPayMo payInfo;
    public String refundFlag = "";

    /**
     * Joins fields in a fixed order, putting string fields in single quotes and printing
     * ticketInfo, goodsInfos and payInfo through their own toString, or "null" when absent. With
     * orderId "A1" and other strings left at "", output begins OrderMo{orderId='A1', orderType='',
     * orderStatus=''. The order does not follow the field declarations: poster, ticketInfo and
     * goodsInfos come before totalAmount. Duration is not printed.
     */
    @Override
    public String toString() {
        return "OrderMo{" +
                "orderId='" + orderId + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", cinemaLinkId='" + cinemaLinkId + '\'' +
                ", cinemaName='" + cinemaName + '\'' +
                ", poster='" + poster + '\'' +
                ", ticketInfo=" + ticketInfo +
                ", goodsInfos=" + goodsInfos +
                ", totalAmount='" + totalAmount + '\'' +
                ", createTime=" + createTime +
                ", mobile='" + mobile + '\'' +
                ", confirmationId='" + confirmationId + '\'' +
                ", pickUpCode='" + pickUpCode + '\'' +
                ", holdId='" + holdId + '\'' +
                ", cinemaPhoneNumber='" + cinemaPhoneNumber + '\'' +
                ", cinemaAddress='" + cinemaAddress + '\'' +
                ", refundSuccessTime=" + refundSuccessTime +
                ", expireIn=" + expireIn +
                ", orderCode='" + orderCode + '\'' +
                ", ticketPrice='" + ticketPrice + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", servicePhone='" + servicePhone + '\'' +
                ", notice='" + notice + '\'' +
                ", pickUpPass='" + pickUpPass + '\'' +
                ", payInfo=" + payInfo +
                ", refundFlag='" + refundFlag + '\'' +
                '}';
    }
}
