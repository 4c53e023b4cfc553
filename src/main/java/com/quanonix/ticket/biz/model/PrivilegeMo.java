package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * One price offer for an order: plain, by member card (cardInfo) or by activity (activityInfo).
 */
public class PrivilegeMo extends BaseMo implements Serializable {
    public String privilegeId;
    /**
     * All prices and costs here are strings, as sent. Parse them before adding ticket and goods
     * totals together.
     */
    public String privilegeTotalPrice;
    public String originalTicketTotalPrice;
    public String ticketCost;
    public String originalGoodsTotalPrice;
    public String goodsCost;
    public String privilegeDescription;
    public List<PrivilegeTagSimpleMo> privilegeTags;
    public List<TicketOrderMo> ticketInfos;
    public List<GoodMo> goodsInfos;
    public MemberCardMo cardInfo;
    public ActivitySimpleMo activityInfo;
}
