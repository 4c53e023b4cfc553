/*
 * Builds MemberCardVo entries from card models. Cards whose numbers appear in the set from
 * MemberCardRules are marked as having a remembered, unexpired password. When a CinemaVo is given,
 * each card name is replaced by the card's grade description.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MemberCardListVo {
    /**
     * Null, not an empty list, when the input list is null or empty.
     */
    public List<MemberCardVo> cards;
    private CinemaVo cinemaVo;

    public MemberCardListVo(List<MemberCardMo> cardMos) {
        HashSet<String> reinputPswCards = MemberCardRules.getInstance().getReinputPswCards();
        loadCards(cardMos,reinputPswCards);
    }

    public MemberCardListVo(List<MemberCardMo> accountCards, CinemaVo cinemaVo) {
        HashSet<String> reinputPswCards = MemberCardRules.getInstance().getReinputPswCards();
        // Assigned before loadCards, because loadCards reads cinemaVo to decide which card name to
        // show.
        this.cinemaVo = cinemaVo;
        loadCards(accountCards,reinputPswCards);
    }

    private void loadCards(List<MemberCardMo> cardMos,HashSet<String> reinputPswCards){
        if(!AppUtil.getInstance().isEmpty2(cardMos)){
            cards = new ArrayList<>();
            for (MemberCardMo cardMo : cardMos) {
                MemberCardVo memberCardVo = new MemberCardVo(cardMo);
                //显示不同的卡名
                if(cinemaVo != null){
                    memberCardVo.setCardName(cardMo.gradeDesc);
                }
                // Matching is by card number; a null set skips the marking for every card.
                if(reinputPswCards != null && reinputPswCards.contains(memberCardVo.getCardNumber())){
                    memberCardVo.setRememberPass(true);
                    memberCardVo.setPassIsUnExpired(true);
                }
                cards.add(memberCardVo);
            }
        }
    }
}
