/*
 * Wraps a PrivilegeMo for one privilege offer and converts its nested activity, tags, goods and
 * ticket lists into view objects once, in the constructor. Price, cost and description getters
 * read straight from the model. The card info is never taken from the model; it stays null until
 * setCardInfo is called.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.PrivilegeMo;
import com.quanonix.ticket.biz.model.PrivilegeTagSimpleMo;
import com.quanonix.ticket.biz.model.TicketOrderMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeVo extends BaseVo<PrivilegeMo> {
    // 特惠服务的几种类型常量定义
    public static final String ACTIVITY = "ACTIVITY";

    public static final String CARD = "CARD";

    public static final String CARD_ACTIVITY = "CARD_ACTIVITY";

    public static final String INITPAYTOOLID = "initPayTooId";

    public static final String PRIVILEGE_NAME = "privilegeName";

    public static final String PRIVILEGE_DESCRIPTION = "privilegeDescription";
    private ActivitySimpleVo activitySimpleVo;

    /**
     * Each list field stays null, not empty, when the model's matching list is null or empty, so
     * callers must check for null.
     */
    private List<PrivilegeTagSimpleVo> privilegeTagVos;

    private List<GoodVo> goodVos;

    private List<TicketOrderInfoVo> ticketOrderInfoVos;

    private MemberCardVo memberCardVo;

    public PrivilegeVo(PrivilegeMo mo){
        super(mo);
        // A plain null check, unlike the isEmpty2 checks used for the lists below.
        if(mo.activityInfo != null){
            activitySimpleVo = new ActivitySimpleVo(mo.activityInfo);
        }

        if(!AppUtil.getInstance().isEmpty2(this.mo.privilegeTags)){
            privilegeTagVos = new ArrayList<>();
            // Elements are not filtered here, unlike in ScheduleVo; each one is passed to the view
            // constructor as it is.
            for(PrivilegeTagSimpleMo privilegeTagMo : this.mo.privilegeTags){
                privilegeTagVos.add(new PrivilegeTagSimpleVo(privilegeTagMo));
            }
        }

        if(!AppUtil.getInstance().isEmpty2(this.mo.goodsInfos)){
            goodVos = new ArrayList<>();
            for(GoodMo goodMo : this.mo.goodsInfos){
                goodVos.add(new GoodVo(goodMo));
            }
        }

        if(!AppUtil.getInstance().isEmpty2(this.mo.ticketInfos)){
            ticketOrderInfoVos =  new ArrayList<>();
            for(TicketOrderMo ticketOrderMo : this.mo.ticketInfos){
                ticketOrderInfoVos.add(new TicketOrderInfoVo(ticketOrderMo));
            }
        }
    }


    public String getPrivilegeId() {
        return mo.privilegeId;
    }


    public String getPrivilegeTotalPrice() {
        return mo.privilegeTotalPrice;
    }


    public String getOriginalTicketTotalPrice() {
        return mo.originalTicketTotalPrice;
    }


    /**
     * Built once in the constructor, so later changes to the model's ticket list are not reflected
     * here.
     */
    public List<TicketOrderInfoVo> getTicketInfos() {
        return ticketOrderInfoVos;
    }


    public String getTicketCost() {
        return mo.ticketCost;
    }


    public String getOriginalGoodsTotalPrice() {
        return mo.originalGoodsTotalPrice;
    }


    public List<GoodVo> getGoodsInfos() {
        return goodVos;
    }


    /**
     * Returns only what setCardInfo stored; the constructor never fills this field.
     */
    public MemberCardVo getCardInfo() {
        return memberCardVo;
    }

    public void setCardInfo(MemberCardVo cardInfo) {
        this.memberCardVo = cardInfo;
    }


    public String getGoodsCost() {
        return mo.goodsCost;
    }

    public ActivitySimpleVo getActivityInfo() {
        return activitySimpleVo;

    }


    public List<PrivilegeTagSimpleVo> getPrivilegeTags() {
        return privilegeTagVos;
    }


    public String getPrivilegeDescription() {
        return mo.privilegeDescription;
    }
}
