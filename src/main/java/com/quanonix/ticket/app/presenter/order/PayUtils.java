/*
 * Static helpers for the payment page: text formatting for brackets, times, good names and counts,
 * plus the logic that matches privileges and pay tools to each other. Selection works on list
 * indexes, with -1 meaning none. findCardPrivilegeIndex and findSelectedPayToolIndex locate the
 * current choice. findUsablePrivilegeIndex and findUsablePayToolIndex replace a -1 with the first
 * entry whose card passes MemberCardRules.isChargeAllowed, and pickDefaultPayTool combines these
 * steps. buildPrivilegeInfo yields pay-method strings that getPayToolsForMethod matches to choose
 * the allowed tool list.
 */
package com.quanonix.ticket.app.presenter.order;

import android.support.annotation.NonNull;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 支付页常用方法。
 */
public class PayUtils {


    /**
     * 拼接括号前后字符串
     */
    @NonNull
    public static String formatBracketed(String outerText, String insideText) {
        // Example: ("A", "B") gives "(A B)", (null, "B") gives "(B)", ("A", null) gives "(A)", and
        // two empty parts give an empty string.
        if (!StringUtil.isEmpty(outerText) && !StringUtil.isEmpty(insideText)) {
            return "(" + outerText + " " + insideText + ")";
        } else if (!StringUtil.isEmpty(insideText)) {
            return "(" + insideText + ")";
        } else if (!StringUtil.isEmpty(outerText)) {
            return "(" + outerText + ")";
        } else {
            return "";
        }
    }

    /**
     * 拼接时间显示
     *
     * @return 注：timeInMillis==0 时 不显示
     */
    @NonNull
    public static String formatPrice(long timeInMillis) {
        // Despite its name this formats a time: zero means no time and gives an empty string;
        // otherwise the smart date part and the clock part are joined by a space.
        if (timeInMillis == 0) {
            return "";
        }
        return DateUtils.formatSmartTime(timeInMillis, false) + " " + DateUtils.formatTimeMillis(timeInMillis);
    }

    /**
     * 用空格拼接后前后字符串
     */
    @NonNull
    public static String joinNames(String outerText, String insideText) {
        // Unlike formatBracketed, both parts must be non-empty; if either is missing the result is
        // empty rather than the other part alone.
        if (!StringUtil.isEmpty(outerText) && !StringUtil.isEmpty(insideText)) {
            return outerText + " " + insideText;
        } else {
            return "";
        }
    }

    /**
     * 获取购买的卖品名称或组合卖品名称
     */
    @NonNull
    public static String getGoodNames(List<GoodVo> selectedList) {
        if (AppUtil.getInstance().isEmpty2(selectedList)) {
            return "";
        } else if (selectedList.size() == 1) {
            // With two or more goods only the first name is shown, followed by the R.string.and
            // text.
            return selectedList.get(0).getName();
        } else {
            return selectedList.get(0).getName()
                    + TicketBaseApplication.getInstance().getString(R.string.and);
        }
    }

    /**
     * 格式化卖品个数，拼接符号"x"
     */
    @NonNull
    public static String formatGoodCount(String money, int Count) {
        // Example: a money string with Count 2 gives the formatted fen amount followed by " x2".
        // An empty money string or a count of zero or less gives an empty string.
        if (!StringUtil.isEmpty(money) && Count > 0) {
            return PriceFormatter.getInstance().formatFenString(money) + " x" + Count;
        } else {
            return "";
        }
    }

    /**
     * 获取当前用卡优惠所在位置，没有时返回list最后一条。
     *
     * @param privileges 优惠列表
     * @param selectTool 选中支付工具
     * @return 所在位置；未找到时为最后一条；selectTool为空或列表为空时为-1
     */
    public static int findCardPrivilegeIndex(List<PrivilegeVo> privileges, PayToolVo selectTool) {
        if (selectTool == null || AppUtil.getInstance().isEmpty2(privileges)) {
            return -1;
        }
        int targetIndex = -1;
        for (int i = 0; i < privileges.size(); i++) {
            // Only a "CARD" tool can match, by its card number against each privilege's card; for
            // any other tool the loop finds nothing.
            if ("CARD".equals(selectTool.getPayToolPlatformType())
                    && privileges.get(i).getCardInfo() != null && privileges.get(i).getCardInfo().getCardNumber()
                    .equals(selectTool.getMemberCardVo().getCardNumber())) {
                targetIndex = i;
                break;
            }
        }
        // No match falls back to the last privilege: with three privileges and no match the result
        // is 2.
        if (targetIndex == -1) {
            targetIndex = privileges.size() - 1;
        }
        return targetIndex;
    }

    /**
     * cardIndex为-1时，查找第一条不用卡或卡可用的优惠
     *
     * @param privileges 完整优惠列表
     * @param cardIndex  已选中的索引
     * @return 符合要求时index;否则cardIndex
     */
    public static int findUsablePrivilegeIndex(List<PrivilegeVo> privileges, int cardIndex) {
        // A non-negative index is returned unchanged without being checked. Only -1 starts the
        // search, and -1 stays when no privilege qualifies.
        if (cardIndex == -1) {
            //去除会员卡无法使用选项
            for (int i = 0; i < privileges.size(); i++) {
                if (privileges.get(i).getCardInfo() == null || MemberCardRules.getInstance()
                        .isChargeAllowed(privileges.get(i).getPrivilegeTotalPrice()
                                , privileges.get(i).getCardInfo())) {
                    cardIndex = i;
                    break;
                }
            }
        }
        return cardIndex;
    }

    /**
     * payToolIndex为-1时，查找第一条可用且不用卡或卡可用的支付工具
     *
     * @param initPayVo    支付工具列表
     * @param payToolIndex 已选中的索引
     * @return 符合要求时index;否则payToolIndex
     */
    public static int findUsablePayToolIndex(List<PayToolVo> initPayVo, PrivilegeVo privilegeVo, int payToolIndex) {
        int cardIndex = payToolIndex;
        if (cardIndex == -1) {
            //去除会员卡无法使用选项
            for (int i = 0; i < initPayVo.size(); i++) {
                // A tool qualifies when it is usable and either has no card or its card passes
                // isChargeAllowed against the privilege's total price; privilegeVo is read only
                // for tools with a card.
                if ((initPayVo.get(i).getMemberCardVo() == null || MemberCardRules.getInstance().isChargeAllowed(privilegeVo.getPrivilegeTotalPrice(), initPayVo.get(i).getMemberCardVo()))
                        && initPayVo.get(i).isCanUse()) {
                    cardIndex = i;
                    break;
                }
            }
        }
        return cardIndex;
    }

    /**
     * 当前券是否具备使用条件
     */
    public static boolean canUsePrivilege(PayInfoVo orderPayInfo, PrivilegeVo selectPrivilege, PayToolVo payToolVo, boolean doubleConsider) {
        // Returns false when there is no order info. Otherwise it returns true, meaning no recheck
        // is needed, when doubleConsider is false, when no privilege is selected, or when the
        // privilege has no id and the tool is not "CARD". In the remaining cases it looks for the
        // selected privilege in the order's list by id, where a null id matches a null id.
        if (orderPayInfo == null) {
            return false;
        } else {
            //过滤是否能使用
            if (!doubleConsider || (selectPrivilege == null ? true
                    : selectPrivilege.getPrivilegeId() == null && !"CARD".equals(payToolVo.getPayToolPlatformType()))) {
                return true;
            }
            // Starts as true, so a selected privilege missing from the order's list also yields
            // true.
            boolean certificationPass = true;
            for (int i = 0; i < orderPayInfo.getPrivileges().size(); i++) {
                if (selectPrivilege.getPrivilegeId() == null
                        ? ((PrivilegeVo) orderPayInfo.getPrivileges().get(i)).getPrivilegeId() == null
                        : selectPrivilege.getPrivilegeId().equals(((PrivilegeVo) orderPayInfo.getPrivileges().get(i)).getPrivilegeId())) {
                    // A matched privilege that has no card or a chargeable card gives false, so
                    // the caller keeps it; one whose card cannot cover the price gives true, so the
                    // caller picks again.
                    if ((selectPrivilege.getCardInfo() != null
                            && MemberCardRules.getInstance().isChargeAllowed(selectPrivilege.getPrivilegeTotalPrice(), selectPrivilege.getCardInfo()))
                            || selectPrivilege.getCardInfo() == null) {
                        certificationPass = false;
                    } else {
                        certificationPass = true;
                    }
                    break;
                }
            }
            return certificationPass;
        }
    }

    public static int findSelectedPayToolIndex(List<PayToolVo> payToolList, PayToolVo selectPayTool) {
        int selectPayToolIndex = -1;
        for (int i = 0; i < payToolList.size(); i++) {
            if (selectPayTool != null) {
                // A "CARD" selection matches only "CARD" entries with the same card number; any
                // other selection matches by payToolId. A null selection or no match leaves -1.
                if ("CARD".equals(selectPayTool.getPayToolPlatformType())
                        ? ("CARD".equals(payToolList.get(i).getPayToolPlatformType())
                        && (selectPayTool.getMemberCardVo().getCardNumber() != null
                        && selectPayTool.getMemberCardVo().getCardNumber()
                        .equals(payToolList.get(i).getMemberCardVo().getCardNumber())))
                        : (selectPayTool.getPayToolId() != null && selectPayTool.getPayToolId().equals(payToolList.get(i).getPayToolId()))) {
                    selectPayToolIndex = i;
                    break;
                }
            }
        }
        return selectPayToolIndex;
    }

    public static Map<String, String> buildPrivilegeInfo(PrivilegeVo selectPrivilege) {
        Map<String, String> mapInfo = new HashMap<>();
        // Every branch fills the same three keys, so callers can read them without a containsKey
        // check. A card privilege takes the last branch whether or not it also has activity info.
        if (selectPrivilege.getActivityInfo() == null && selectPrivilege.getCardInfo() == null) {
            mapInfo.put("privilegeName", null);
            mapInfo.put("privilegeDescription", null);
            mapInfo.put("initPayTooId", null);
        } else if (selectPrivilege.getActivityInfo() != null && selectPrivilege.getCardInfo() == null) {
            mapInfo.put("privilegeName", selectPrivilege.getActivityInfo().getTargetUser());
            mapInfo.put("privilegeDescription", selectPrivilege.getPrivilegeDescription());
            if (!AppUtil.getInstance().isEmpty2(selectPrivilege.getActivityInfo().getPayMethod())) {
                // An activity limited to "CARD" is widened to "ACTIVITYALLCARD", and an activity
                // with no pay method gets "ALL_EXPECT_GIFTCARD_RIGHTSCARD"; getPayToolsForMethod
                // matches both strings.
                if ("CARD".equals(selectPrivilege.getActivityInfo().getPayMethod())) {
                    mapInfo.put("initPayTooId", "ACTIVITYALLCARD");
                } else {
                    mapInfo.put("initPayTooId", selectPrivilege.getActivityInfo().getPayMethod());
                }
            } else {
                mapInfo.put("initPayTooId", "ALL_EXPECT_GIFTCARD_RIGHTSCARD");
            }
        } else {
            mapInfo.put("privilegeName", selectPrivilege.getCardInfo().getDecription());
            mapInfo.put("privilegeDescription", selectPrivilege.getPrivilegeDescription());
            // Grade "A" cards allow the other tools ("ALLOTHER"); any other grade limits payment
            // to "CARD", which getPayToolsForMethod turns into that one card's tool list.
            if ("A".equals(selectPrivilege.getCardInfo().getGradeType())) {
                mapInfo.put("initPayTooId", "ALLOTHER");
            } else {
                mapInfo.put("initPayTooId", "CARD");
            }
        }

        return mapInfo;
    }
    /**
     * 选取默认支付工具：
     * 未指定支付方式且currentHashSet不为空时返回addAddValuedPayTool；
     * 否则优先上一次选中的支付工具，再按顺序选取第一个可用的支付工具。
     */
    public static PayToolVo pickDefaultPayTool(String preDefIndex, List<PayToolVo> initPayToolVoList
            , PrivilegeVo selectPrivilege, boolean canUsePrivilegeFlag, PayToolVo lastSelectPayTool
            , boolean isChooseList, PayToolVo addAddValuedPayTool, HashSet<String> currentHashSet) {

        // An empty list gives null unless isChooseList is set.
        if (AppUtil.getInstance().isEmpty2(initPayToolVoList) && !isChooseList) {
            return null;
        } else {
            //判断上一次选中的支付工具是否存在于初始化列表中
            int selectPayToolIndex = -1;
            // The last selected tool is looked up only when the privilege can be used, by
            // payToolId or, for card tools, by card number. A found index is later returned as is,
            // without the usability check in findUsablePayToolIndex.
            if (canUsePrivilegeFlag && lastSelectPayTool != null
                    && (lastSelectPayTool.getPayToolId() != null || "CARD".equals(lastSelectPayTool.getPayToolPlatformType()))) {
                for (int i = 0; i < initPayToolVoList.size(); i++) {
                    if (lastSelectPayTool.getPayToolId() != null && lastSelectPayTool.getPayToolId().equals(initPayToolVoList.get(i).getPayToolId())
                            || ("CARD".equals(lastSelectPayTool.getPayToolPlatformType())
                            && "CARD".equals(initPayToolVoList.get(i).getPayToolPlatformType())
                            && initPayToolVoList.get(i).getMemberCardVo() != null && lastSelectPayTool.getMemberCardVo().getCardNumber().equals(initPayToolVoList.get(i).getMemberCardVo().getCardNumber()))) {
                        selectPayToolIndex = i;
                        break;
                    }
                }
            }

            if (AppUtil.getInstance().isEmpty2(preDefIndex)) {
                // With no preset method, a non-empty currentHashSet takes priority over everything
                // else and returns addAddValuedPayTool directly.
                if (currentHashSet != null && currentHashSet.size() > 0) {
                    return addAddValuedPayTool;
                }
                int Index = findUsablePayToolIndex(initPayToolVoList, selectPrivilege, selectPayToolIndex);
                if (Index != -1) {
                    return initPayToolVoList.get(Index);
                } else {
                    return null;
                }
            } else {
                // Both the "CARD" case and the default case resolve the same way as the no-preset
                // path: keep the last selected tool if found, otherwise take the first usable one,
                // otherwise return null.
                switch (preDefIndex) {
                    case "CARD":
                        int Index = findUsablePayToolIndex(initPayToolVoList, selectPrivilege, selectPayToolIndex);
                        if (Index != -1) {
                            return initPayToolVoList.get(Index);
                        } else {
                            return null;
                        }
                    default: //按照选取默认Index的方式选取
                        int IndexDefault = findUsablePayToolIndex(initPayToolVoList, selectPrivilege, selectPayToolIndex);
                        if (IndexDefault != -1) {
                            return initPayToolVoList.get(IndexDefault);
                        } else {
                            return null;
                        }
                }
            }
        }
    }

    /**
     * 获取对应优惠可以用的支付列表
     * @param initPayToolVo 支付工具列表
     * @param selectPrivilege 选中优惠
     * @param payMethod 支付方式标示
     */
    public static List<PayToolVo> getPayToolsForMethod(PayToolListVo initPayToolVo, PrivilegeVo selectPrivilege, String payMethod) {
        List<PayToolVo> newPayToolList = null;
        // Example: payMethod "CARD" with a card of a grade other than "A" gives only that card's
        // tools. "CARD" with grade "A" reaches the last branch and is passed to
        // getSinglePayMethodList. The "CARD" branch reads selectPrivilege.getCardInfo(), so it
        // needs a card privilege.
        if(payMethod == null){
            newPayToolList = initPayToolVo.getListAllPayToolVo();
        }else if ("CARD".equals(payMethod) && !"A".equals(selectPrivilege.getCardInfo().getGradeType())){
            newPayToolList = initPayToolVo.getListPayToolOnlyCardVo(selectPrivilege.getCardInfo().getCardNumber());
        } else if ("ALLOTHER".equals(payMethod)){
            newPayToolList = initPayToolVo.getListPayToolVo();
        } else if ("ACTIVITYALLCARD".equals(payMethod)){
            newPayToolList = initPayToolVo.getListPayToolAllCardVo();
        } else if ("ALL_EXPECT_GIFTCARD_RIGHTSCARD".equals(payMethod)){
            newPayToolList = initPayToolVo.getListAllPayToolExceptGifeAndRightVo();
        } else {
            newPayToolList = initPayToolVo.getSinglePayMethodList(payMethod);
        }
        return newPayToolList;
    }
}
