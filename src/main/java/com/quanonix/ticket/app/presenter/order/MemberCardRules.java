/*
 * Holds member-card rules for the order screens. It maps a card, order, pay tool or privilege to a
 * usage code (402, 401, 100, or 101 when no member card is used) and builds the amount label for
 * that code. It also checks whether a card's balance can cover a price, and keeps a preference of
 * card numbers that need the password entered again. The code mappings share one precedence: a
 * policy field equal to "pointsconsume" wins over a grade type of "T". The password set is stored
 * as one "|"-joined string under a single key, read whole and rewritten whole on each change.
 */
package com.quanonix.ticket.app.presenter.order;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OrderPayVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 会员卡相关规则
 */
public class MemberCardRules {

    public static MemberCardRules getInstance() {
        return MemberCardRulesHolder.INSTANCE;
    }

    private MemberCardRules() {
    }

    private static class MemberCardRulesHolder {
        /**
         * Holder idiom: the instance is built only when getInstance first touches this nested
         * class.
         */
        private static MemberCardRules INSTANCE = new MemberCardRules();
    }

    /**
     * 根据会员卡获取用卡情境
     * @return 402 积分；401 计次；100 其他
     */
    public int getPayTypeCodeByMo(MemberCardMo mo) {
        if ("pointsconsume".equals(mo.upgradePolicyCd)) {
            return 402;
        } else if ("T".equals(mo.gradeType)) {
            return 401;
        } else {
            return 100;
        }
    }

    /**
     * 根据会员卡获取用卡情境
     * @return 402 积分；401 计次；100 其他
     */
    public int getPayTypeCodeByCard(MemberCardVo card) {
        if ("pointsconsume".equals(card.getUsePolicyId())) {
            return 402;
        } else if ("T".equals(card.getGradeType())) {
            return 401;
        } else {
            return 100;
        }
    }

    /**
     * 根据订单支付信息获取用卡情境
     * @return 402 积分；401 计次；100 其他
     */
    public int getPayTypeCodeByOrder(OrderPayVo payInfo) {
        if ("pointsconsume".equals(payInfo.getUpgradePolicyCd())) {
            return 402;
        } else if ("T".equals(payInfo.getCardGradeType())) {
            return 401;
        } else {
            return 100;
        }
    }


    /**
     * 根据支付工具获取用卡情境，非会员卡支付时返回101
     */
    public int getPayTypeCodeByTool(PayToolVo payTool) {
        if (payTool == null || payTool.getMemberCardVo() == null) {
            return 101;
        } else {
            // The card is consulted only when the platform type is "CARD"; any other tool gives
            // 101 even if it carries a card.
            return !payTool.getPayToolPlatformType().equals("CARD") ? 101
                    : MemberCardRules.getInstance().getPayTypeCodeByCard(payTool.getMemberCardVo());
        }
    }

    public int getPayTypeCodeByPrivilege(PrivilegeVo privilege) {
        if (privilege == null || privilege.getCardInfo() == null) {
            return 101;
        } else {
            return MemberCardRules.getInstance().getPayTypeCodeByCard(privilege.getCardInfo());
        }
    }

    /**
     * 按用卡情境拼接支付金额显示
     * @param amount 金额
     * @param memberPrice 次数
     * @param payTypeCode 用卡情境
     * @return 显示文本，计次且次数小于0时为null
     */
    public String buildPayText(String amount, int memberPrice, String unit, int payTypeCode) {
        String res = null;
        // Example: code 401 with memberPrice 3 gives "3" followed by the count string. Code 402
        // formats amount with unit through divideToString. Any other code, including 101, is shown
        // as money through formatFenString.
        if (402 == payTypeCode) {
            res = PriceFormatter.getInstance().divideToString(amount, unit)
                    + TicketApplication.getInstance().getString(R.string.discountpoint);
        } else if (401 == payTypeCode) {
            if (memberPrice >= 0) {
                res = memberPrice + TicketApplication.getInstance().getString(R.string.count);
            } else {
                res = null;
            }
        } else {
            res = TicketApplication.getInstance().getString(R.string.money)
                    + PriceFormatter.getInstance().formatFenString(amount);
        }
        return res;
    }

    /**
     * @param price 总价
     * @param selectedCard 选中会员卡
     * @return 储值卡或礼品卡余额不足且不可充值时为false，否则为true
     */
    public boolean isChargeAllowed(String price, MemberCardVo selectedCard) {
        // Returns false only when all of these hold: a card is given, its grade is "V" or "G", the
        // parsed price is greater than the parsed balance, and the charge flag is exactly "N".
        // Example: price "50", balance "30", grade "V", flag "N" gives false; the same with flag
        // "Y", or with balance "60", gives true.
        return selectedCard == null
                || !("V".equals(selectedCard.getGradeType())
                || "G".equals(selectedCard.getGradeType()))
                || !(PriceFormatter.getInstance().parseDoubleOrDefault(price)
                > PriceFormatter.getInstance().parseDoubleOrDefault(selectedCard.getBalance()))
                || !"N".equals(selectedCard.getCanChargeFlg());

    }


    public HashSet<String> getReinputPswCards() {
        String res = PreferenceHelper.getString(TicketApplication.getInstance(), "MEMBERBERCARD_NEED_REINPUTPSW");
        HashSet<String> resSet = null;
        if (!AppUtil.getInstance().isEmpty2(res)) {
            // split takes a regex, so the bar is escaped. When nothing is stored the method
            // returns null rather than an empty set, which callers must check.
            String[] resarr = res.split("\\|");
            resSet = new HashSet<>(Arrays.asList(resarr));
        }
        return resSet;
    }

    /**
     * Adds the card number to the stored set only when both flags are true, otherwise removes it;
     * storage is rewritten only when the set actually changes. The return value is true exactly in
     * the first case, whatever isNeedPass was on entry.
     */
    public boolean updateReinputPsw(boolean isUsePass, boolean isNeedPass, String cardNumber) {
        HashSet<String> resSet = getReinputPswCards();
        if (isUsePass && isNeedPass) {
            if (resSet != null && !resSet.contains(cardNumber)) {
                resSet.add(cardNumber);
                saveReinputPswCards(resSet);
            } else if (resSet == null) {
                resSet = new HashSet<>();
                resSet.add(cardNumber);
                saveReinputPswCards(resSet);
            }
            isNeedPass = true;
        } else {
            if (resSet != null && resSet.contains(cardNumber)) {
                resSet.remove(cardNumber);
                saveReinputPswCards(resSet);
            }
            isNeedPass = false;
        }
        return isNeedPass;
    }

    private void saveReinputPswCards(HashSet<String> setCards) {
        if (setCards != null) {
            Iterator iter = setCards.iterator();
            String res = "";
            while (iter.hasNext()) {
                // Each number gets a trailing bar, and the last bar is cut off below; HashSet
                // iteration order is unspecified, so the saved order may differ between writes.
                res += iter.next() + "|";
            }
            if (res.length() > 0) {
                res = res.substring(0, res.length() - 1);
            }
            PreferenceHelper.putString(TicketApplication.getInstance()
                    , "MEMBERBERCARD_NEED_REINPUTPSW", res);
        }
    }

    public void clearReinputPsw() {
        String res = "";
        PreferenceHelper.putString(TicketApplication.getInstance()
                , "MEMBERBERCARD_NEED_REINPUTPSW", res);
    }
}
