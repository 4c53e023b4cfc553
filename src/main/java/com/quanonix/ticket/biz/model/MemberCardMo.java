/*
 * Serializable flat model of a member card with its grade, cinema, holder details, balance, points
 * and pay tools.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * 卡与卡等级的组合。需要卡和卡等级信息时直接显示的结构，在内部可还可以存页面不需要的内容
 */
public class MemberCardMo extends BaseMo implements Serializable {

    /**
     * Has no initializer, so it stays null until assigned, unlike most string fields here, which
     * start as "".
     */
    public String optimalDiscountMessage;

    /**
     * Most string fields default to "", so reading them before assignment yields an empty string,
     * not null.
     */
    public String cinemaLinkId = "";
    public String cinemaName = "";
    public String cinemaLogo = "";

    public String cardDiscount = "";
    public String cardUserName = "";
    public String cardNumber = "";

    public String gradeId = "";
    public String gradeDesc = "";
    public String description = "";
    public String introductions;
    public String cardColor;
    public String cardStatus = "";

    public String chargeFlg = "";
    public String chargeDescripe;
    public String optimalDiscount = "";
    public String gradeType = "";
    public String incrementalType;
    public String amtStep;
    public String goodsDiscount;
    /**
     * Array with no initializer, so it is null until assigned.
     */
    public String[] cardLatinos;

    public String usePolicyId = "";

    public String validDate = "";
    public String minInAmt = "";
    public String address = "";
    public String birthday = "";
    public String email = "";
    public String cardMobile = "";
    public String idCard = "";

    public String upgradePolicyCd;

    public String preFabricatedCinema = "";
    /**
     * Primitive int defaulting to 0, whereas consumeTimes below is a boxed Integer that starts as
     * null.
     */
    public int consumeTm = 0;

    public String balance = "";
    public String rechargeTm = "";
    public Integer consumeTimes;
    public String availableTime = "";
    public String accumulationPoints = "";
    public String consumePoints = "";
    public String cardUserId = "";

    public String pointDiscount = "";

    public String canChargeFlg = "";

    public String createAmt;

    /**
     * Null until assigned; each element describes one pay tool usable with this card.
     */
    public List<PayToolMo> payTools;

}
