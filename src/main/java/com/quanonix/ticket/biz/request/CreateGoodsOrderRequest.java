/*
 * Request model for creating a goods order: cinema, mobile, goods parameters, total price, pay
 * tool, privilege and member-card details, with login required.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class CreateGoodsOrderRequest extends BaseRequest {

    //影院联系Id
    public String cinemaLinkId;
    //手机号
    public String mobile;
    //商品id:数量
    public String goodsParams;
    //会员卡支付为0 其他执行传入
    public String totalPrice;
    //payTools
    public String payToolId;

    /**
     * Has no inline comment; like the other parameters, it is null until set.
     */
    public String privilegeId;
    //会员卡卡号
    public String cardNumber;
    //会员卡子类型
    public String gradeType;
    //会员卡密码 无需支付置空
    public String cardPassword;

    /**
     * The API name, version and login flag are mutable instance fields, so each object carries its
     * own copy.
     */
    public String API_NAME = "ykse.order.createGoodsOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

}
