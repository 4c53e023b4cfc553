/*
 * Turns the payment info model into view objects: member cards, privileges linked to those cards,
 * and the grouped pay tool lists. A map from card number to list index is shared between the card
 * and privilege builders. Refund and voucher availability are true only when the model's flag is
 * "Y".
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayInfoVo extends BaseVo<PayInfoMo> {
    private List<PrivilegeVo> privilegeVos;
    private List<MemberCardVo> cards;
    private PayToolListVo payTools;
    private String voucherFlag;
    private String refundFlag;

    public List<PrivilegeVo> getPrivileges() {
        return privilegeVos;
    }

    public List<MemberCardVo> getCards() {
        return cards;
    }

    public PayToolListVo getPayToolListVo() {
        return payTools;
    }

    private String warningInfo;

    public String getWarningInfo() {
        return warningInfo;
    }

    public boolean isRefundable() {
        return "Y".equals(mo.refundFlag);
    }

    public boolean canUseVou() {
        return "Y".equals(mo.voucherFlag);
    }

    public PayInfoVo(PayInfoMo mo) {
        super(mo);
        //key->cardNumber,value->cardIndex
        HashMap<String, Integer> privilegesRelatedCardMap = new HashMap<>();
        // Cards must be built first. buildPrivileges looks up card indexes in the map filled here,
        // and buildPayTools passes the built card list on.
        buildCards(privilegesRelatedCardMap);
        buildPrivileges(privilegesRelatedCardMap);
        buildPayTools();
    }

    private void buildCards(HashMap<String, Integer> map) {
        // With no model or no cards the list stays null, which PayToolListVo accepts as having no
        // cards.
        if (mo == null || AppUtil.getInstance().isEmpty2(mo.cards)) {
            return;
        }
        if (AppUtil.getInstance().isEmpty2(cards)) {
            cards = new ArrayList<>();
        } else {
            cards.clear();
        }
        for (int i = 0; i < mo.cards.size(); i++) {
            // If two cards share a number, the later index overwrites the earlier one, so
            // privileges link to the last such card.
            map.put(mo.cards.get(i).cardNumber, i);
            MemberCardVo cardVo = new MemberCardVo(mo.cards.get(i));
            // rememberPass is set before setPassIsUnExpired because the latter reads it when
            // deriving the stored flag.
            cardVo.setRememberPass(true);
            cardVo.setPassIsUnExpired(true);
            cards.add(cardVo);
        }
    }

    private void buildPrivileges(HashMap<String, Integer> privilegesRelatedCardMap) {
        if (mo == null || AppUtil.getInstance().isEmpty2(mo.privileges)) {
            return;
        }
        if (AppUtil.getInstance().isEmpty2(privilegeVos)) {
            privilegeVos = new ArrayList<>();
        } else {
            privilegeVos.clear();
        }
        for (int i = 0; i < mo.privileges.size(); i++) {
            PrivilegeVo privilegeVo = new PrivilegeVo(mo.privileges.get(i));
            // A privilege whose card is not among the built cards keeps no card link. A linked
            // privilege reuses the same MemberCardVo object held in cards.
            if (mo.privileges.get(i).cardInfo != null) {
                if (privilegesRelatedCardMap.containsKey(mo.privileges.get(i).cardInfo.cardNumber)) {
                    int index = privilegesRelatedCardMap.get(mo.privileges.get(i).cardInfo.cardNumber);
                    privilegeVo.setCardInfo(cards.get(index));
                }
            }

            privilegeVos.add(privilegeVo);
        }

    }

    private void buildPayTools() {
        payTools = new PayToolListVo(mo.payTools, cards);
    }

}
