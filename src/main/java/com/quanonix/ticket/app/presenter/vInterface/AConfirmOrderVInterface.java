/*
 * View contract, extending ExtendedMvpView, for confirming a ticket order. It covers ticket and
 * phone info, privilege, coupon and pay-tool selectors, price updates, a remaining-time countdown,
 * payment and order-creation failures, and navigation that passes Bundles. It repeats the three
 * int constants of AConfirmGoodOrderVInterface with the same values and, like that interface,
 * returns the hosting Activity from getContext.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.os.Bundle;

import com.mvp.core.view.extension.ExtendedMvpView;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.TicketOrderInfoVo;

import java.util.HashSet;
import java.util.List;

public interface AConfirmOrderVInterface extends ExtendedMvpView {
    int CAN_REVISE = 100;
    int CANT_REVISE = 101;
    int EMPTY = 200;

    void updateTicketInfo(TicketOrderInfoVo ticketInfo);

    void changePayMethod();

    void updatePhoneNum(String phoneNum);

    void updatePrivilegeItem(String name, String ruleId, int selectItemIndex);

    void hasNoPhone();

    void goEditPhoneNumView();

    void showCanRefund(boolean isCanRefund);

    void updateTotalPrice(String totalPrice, int privilegeCount, String privilegeItemTitle, int selectItemIndex, int type);

    void updateTicketPrice(String ticketPrice, int privilegeCount, String privilegeItemTitle, String isVipZero, int selectItemIndex, int type);

    void updateGoodsPrice(String goodsPrice, int privilegeCount, String privilegeItemTitle, String isVipZero, int selectItemIndex, int type);

    void refreshPayToolSelect(int index);

    void hasNoPayMethod();

    /**
     * Has the same shape as the goods-order selector, but the last int is named promotionId here
     * instead of type.
     */
    void showPayToolSelector(String title, int payToolId, String payToolName, int payStyle,
                             List<PayToolVo> payTools, int promotionId);

    void gotoBind(Bundle bundle);

    void goMemberCardRechargeView(Bundle bundle);

    /**
     * The final modifiers on these parameters are not part of the signature and do not bind
     * implementers. The call passes the selected PrivilegeVo, its promotion id, name and index,
     * the total as a String, and a type int.
     */
    void showOrderDetail(final PrivilegeVo selectedPrivilege,
                         final int promotionId,
                         final String selectPrivilegeName,
                         final int selectedIndex,
                         final String totalPrice,
                         final int type);

    void showCoupon(int count);

    void notEnoughMoney(String fdPrice, String cardPrice);

    void selectNotEnoughCoupon(int fromPrice);

    void getCouponFail(String error);

    void couponIsEmpty();

    void hasCouponCode();

    void tooMuchCoupon();

    void hasNoPrivilege();

    /**
     * The chosen coupons travel as a HashSet of String keys, so a coupon is either in the
     * selection or not and duplicates collapse. selectMax travels with the list.
     */
    void showCouponSelector(int selectMax, List<CouponVo> couponVoList, HashSet<String> selectedCouponSet);

    void showGetCouponLoading();

    void getCouponsFail(String error);

    /**
     * Takes the list and the selection set in the same form as showCouponSelector, so a refresh
     * can reuse the same collections.
     */
    void updateCouponAdapter(List<CouponVo> couponVoList, HashSet<String> selectedCouponSet);

    void showPrivilegeSelector(List<PrivilegeVo> privileges, int selectedIndex);

    void refreshTempSelectPrivilege(int index);

    void changeEnsureText(boolean next);

    void showInputMemberCardPassDialog(String errorTip);

    void cancelPrivilegeDialog();

    void showPayLoadingDialog();

    void updateAttentionBuyDetail(String tips, boolean isShowDiscount);

    void cancelLoading();

    void updateTimeLeft(long time);

    void gotoSuccess(Bundle bundle);

    void backShouldCancelTimer();

    void justBack();

    void showError(String errorMsg);

    void payFail(String msg);

    void createTicketOrderFail(String errorMsg);

    void gotoMyOrderDetail(Bundle bundle);

    void gotoSelectSeatActivity(final Bundle cinemaShowInfo);

    void gotoScan(Bundle bundle);

    void illegalValue();

    void loginCancel(Bundle bundle);

    Activity getContext();

    void updateCouponLayout(int couponCount);


}
