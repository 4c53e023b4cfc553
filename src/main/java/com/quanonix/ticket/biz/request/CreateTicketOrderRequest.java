package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Creates a ticket order from a seat lock. totalPrice must be the amount the server returned
 * earlier, not one worked out on the device.
 */
public class CreateTicketOrderRequest extends BaseRequest {

    //影院联系Id
    public String cinemaLinkId;
    //支持微信 支付宝  卡 无需支付
    public String payMethod;
    //手机号
    public String mobile;
    //商品列表
    public String goodsParams;
    //优惠券带下拉 列表
    public String couponCodeParams;
    //锁座
    public String lockOrderId;
    //座位
    public String seatIds;
    //排期Id
    public String scheduleId;
    //排期Key
    public String scheduleKey;
    //总金额带入接口传回的金额
    public String totalPrice;
    public String payToolId;
    public String privilegeId;
    //会员卡卡号
    public String payCardNumber;
    //会员卡类型
    public String gradeType;
    //会员卡密码
    public String cardPassword;

    public String API_NAME = "ykse.order.createTicketOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

}
