/*
 * Groups pay tools for the payment screen into several lists that differ in order and in which
 * entries are enabled. The three-argument constructor builds them all from the platform tools and
 * member cards, then makes a fully disabled copy for card-only selection. The two selection
 * getters change canUse on their stored list and move the chosen entry to the front, so each call
 * reshapes the list returned by the previous one. Several lists share the same PayToolVo objects,
 * so changing canUse through one list can show in another. Clones get their own flag but share the
 * model and card.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.PayToolMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayToolListVo implements Serializable {
    private List<PayToolVo> listPayToolVo;
    private List<PayToolVo> listPayToolAllCardVo;
    private List<PayToolVo> listAllPayToolVo;
    private List<PayToolVo> listAllPayToolExceptGifeAndRightVo;
    private List<PayToolVo> listPayToolOnlyCardVo;
    private List<PayToolVo> listPayToolOnlyOneCanUseVo;

    public PayToolListVo() {
        this.listPayToolVo = new ArrayList<>();
        this.listPayToolAllCardVo = new ArrayList<>();
        this.listAllPayToolVo = new ArrayList<>();
        this.listAllPayToolExceptGifeAndRightVo = new ArrayList<>();
        listPayToolOnlyCardVo = new ArrayList<>();
        listPayToolOnlyOneCanUseVo = new ArrayList<>();
    }

    /**
     * Only listPayToolVo gets entries here; every other list starts empty.
     */
    public PayToolListVo(List<PayToolMo> payToolMos) {
        this.listPayToolAllCardVo = new ArrayList<>();
        this.listAllPayToolVo = new ArrayList<>();
        this.listAllPayToolExceptGifeAndRightVo = new ArrayList<>();
        this.listPayToolVo = this.toPayToolVos(payToolMos);
        listPayToolOnlyCardVo = new ArrayList<>();
        listPayToolOnlyOneCanUseVo = new ArrayList<>();
    }

    public PayToolListVo(List<PayToolMo> payToolMos, List<MemberCardVo> memberCards) {
        this.listPayToolAllCardVo = new ArrayList<>();
        this.listAllPayToolVo = new ArrayList<>();
        this.listAllPayToolExceptGifeAndRightVo = new ArrayList<>();
        listPayToolOnlyCardVo = new ArrayList<>();
        listPayToolOnlyOneCanUseVo = new ArrayList<>();
        this.initPayToolLists(payToolMos, memberCards, true);
        listPayToolOnlyCardVo = copyAllDisabled();
    }

    public List<PayToolVo> getListAllPayToolVo() {
        return listAllPayToolVo;
    }

    public List<PayToolVo> getListPayToolAllCardVo() {
        return listPayToolAllCardVo;
    }

    public List<PayToolVo> getListAllPayToolExceptGifeAndRightVo() {
        return listAllPayToolExceptGifeAndRightVo;
    }

    public List<PayToolVo> getListPayToolVo() {
        return listPayToolVo;
    }

    private List<PayToolVo> toPayToolVos(List<PayToolMo> payToolMos) {
        List<PayToolVo> listPayToolVo = new ArrayList<>();
        if (!AppUtil.getInstance().isEmpty2(payToolMos)) {
            for (PayToolMo payToolMo : payToolMos) {
                listPayToolVo.add(new PayToolVo(payToolMo));
            }
        }

        return listPayToolVo;
    }

    /**
     * Rights cards are skipped when isAdded is true, and each other card becomes a card-type tool.
     * With platform tools P1, P2 and cards S (store) and G (gift), the lists end as follows:
     * listPayToolAllCardVo [S, G, P1 off, P2 off]; listAllPayToolVo [S, G, P1, P2];
     * listAllPayToolExceptGifeAndRightVo [S, G off, P1, P2]; listPayToolVo [P1, P2, S off, G off];
     * listPayToolOnlyOneCanUseVo [P1, P2, S off, G off]. The last list is built from a second
     * conversion, so its platform entries are separate objects.
     */
    private void initPayToolLists(List<PayToolMo> payToolMos, List<MemberCardVo> memberCards, boolean isAdded) {
        this.listPayToolVo = this.toPayToolVos(payToolMos);
        listPayToolOnlyOneCanUseVo = toPayToolVos(payToolMos);
        List<PayToolVo> listAllPayToolExceptGifeAndRightVo = new ArrayList<>();

        if (memberCards != null) {
            for (int i = 0; i < memberCards.size(); i++) {

                if (isAdded && MemberCardVo.RIGHTSCARD.equals(memberCards.get(i).getGradeType())) {
                    continue;
                }

                PayToolMo payToolMo = new PayToolMo();

                payToolMo.payToolPlatformType = PayToolVo.CARD;

                PayToolVo cardVo = new PayToolVo(payToolMo);
                cardVo.setMemberCardVo(memberCards.get(i));
                this.listPayToolAllCardVo.add(cardVo);
                // The gift card entry in this list is a separate PayToolVo with canUse false,
                // while the enabled one stays in listPayToolAllCardVo.
                if (MemberCardVo.GIFTCARD.equals(memberCards.get(i).getGradeType())) {
                    new PayToolMo().payToolPlatformType = PayToolVo.CARD;
                    cardVo = new PayToolVo(payToolMo);
                    cardVo.setMemberCardVo(memberCards.get(i));
                    cardVo.setCanUse(false);
                    listAllPayToolExceptGifeAndRightVo.add(cardVo);
                } else {
                    listAllPayToolExceptGifeAndRightVo.add(cardVo);
                }
            }
        }

        // These merges run before the disabled clones are appended below, so listAllPayToolVo
        // holds only the enabled card and platform entries.
        this.listAllPayToolVo.addAll(this.listPayToolAllCardVo);
        this.listAllPayToolVo.addAll(this.listPayToolVo);

        this.listAllPayToolExceptGifeAndRightVo.addAll(listAllPayToolExceptGifeAndRightVo);
        this.listAllPayToolExceptGifeAndRightVo.addAll(this.listPayToolVo);


        List<PayToolVo> cardPayToolList = new ArrayList<>();
        List<PayToolVo> cardPayToolListForOne = new ArrayList<>();
        if (!AppUtil.getInstance().isEmpty2(listPayToolAllCardVo)) {
            for (int i = 0; i < listPayToolAllCardVo.size(); i++) {
                PayToolVo currentPayToolVo = listPayToolAllCardVo.get(i);
                PayToolVo cdo = currentPayToolVo.clone();
                cdo.setCanUse(false);
                cardPayToolList.add(cdo);

                cdo = currentPayToolVo.clone();
                cdo.setCanUse(false);
                cardPayToolListForOne.add(cdo);
            }
        }

        List<PayToolVo> tempPayToolListForAllModeVo = new ArrayList<>();
        if (!AppUtil.getInstance().isEmpty2(listPayToolVo)) {
            for (int i = 0; i < listPayToolVo.size(); i++) {
                PayToolVo currentPayToolVo = listPayToolVo.get(i);
                PayToolVo clone = currentPayToolVo.clone();
                clone.setCanUse(false);
                tempPayToolListForAllModeVo.add(clone);
            }
        }

        listPayToolVo.addAll(cardPayToolList);
        listPayToolOnlyOneCanUseVo.addAll(cardPayToolListForOne);
        listPayToolAllCardVo.addAll(tempPayToolListForAllModeVo);
    }

    /**
     * Clones every entry of listAllPayToolVo with canUse false; empty input gives an empty list.
     */
    private List<PayToolVo> copyAllDisabled() {

        List<PayToolVo> tempAllDisabledVoList = new ArrayList<>();
        if (!AppUtil.getInstance().isEmpty2(listAllPayToolVo)) {
            for (PayToolVo vo : listAllPayToolVo) {
                PayToolVo disabledVo = vo.clone();
                disabledVo.setCanUse(false);
                tempAllDisabledVoList.add(disabledVo);
            }
        }
        return tempAllDisabledVoList;
    }

    /**
     * Disables every entry, then enables each one whose card number equals useCardNumber and moves
     * the last match to index 0. Platform entries have no card and never match. With no match,
     * index 0 is removed and put back, so the order is unchanged and nothing is enabled. The list
     * must be non-empty, or remove throws IndexOutOfBoundsException.
     */
    public List<PayToolVo> getListPayToolOnlyCardVo(String useCardNumber) {


        //把与卡号匹配的项设为可用并移到首位
        int usableIndex = 0;
        for (int i = 0; i < listPayToolOnlyCardVo.size(); i++) {
            listPayToolOnlyCardVo.get(i).setCanUse(false);
            if (useCardNumber != null && listPayToolOnlyCardVo.get(i).getMemberCardVo() != null
                    && listPayToolOnlyCardVo.get(i).getMemberCardVo().getCardNumber().equals(useCardNumber)) {
                listPayToolOnlyCardVo.get(i).setCanUse(true);
                usableIndex = i;
            }
        }

        PayToolVo usableVo = listPayToolOnlyCardVo.remove(usableIndex);

        listPayToolOnlyCardVo.add(0, usableVo);


        return listPayToolOnlyCardVo;
    }

    /**
     * Works like getListPayToolOnlyCardVo but matches on platform type. With [WEIXIN, ALIPAY,
     * card] and "ALIPAY" the result is [ALIPAY on, WEIXIN off, card off]. When several entries
     * match, all are enabled and the last one moves first.
     */
    public List<PayToolVo> getSinglePayMethodList(String payToolPlatformType) {

        int usableIndex = 0;
        for (int i = 0; i < listPayToolOnlyOneCanUseVo.size(); i++) {
            if (payToolPlatformType != null && payToolPlatformType.equals(listPayToolOnlyOneCanUseVo.get(i).getPayToolPlatformType())) {
                listPayToolOnlyOneCanUseVo.get(i).setCanUse(true);
                usableIndex = i;
            } else
                listPayToolOnlyOneCanUseVo.get(i).setCanUse(false);
        }

        PayToolVo usableVo = listPayToolOnlyOneCanUseVo.remove(usableIndex);

        listPayToolOnlyOneCanUseVo.add(0, usableVo);


        return listPayToolOnlyOneCanUseVo;
    }


    /**
     * Appends only to listPayToolVo; the other lists are not updated.
     */
    public void add(PayToolVo payToolVo) {
        this.listPayToolVo.add(payToolVo);
    }
}
