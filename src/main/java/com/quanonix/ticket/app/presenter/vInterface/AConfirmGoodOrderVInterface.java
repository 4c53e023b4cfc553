/*
 * Mosby view contract for confirming a goods order. It has callbacks for the phone number,
 * privilege and pay-tool selection, price updates, order creation, and payment outcomes, plus
 * navigation methods that take a Bundle. It also declares three int constants and returns the
 * hosting Activity from getContext.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;

import java.util.List;

public interface AConfirmGoodOrderVInterface extends MvpView {
    /**
     * Interface fields are implicitly public static final. These three use the same values as the
     * same-named constants in AConfirmOrderVInterface, so comparisons against either set give the
     * same result.
     */
    int CAN_REVISE = 100;
    int CANT_REVISE = 101;
    int EMPTY = 200;

    void updatePrivilegeItem(String name, String ruleId, int selectItemIndex);

    void hasNoPhone();

    void goEditPhoneNumView();

    void updatePhoneNum(String num);

    void showCanRefund(boolean isCanRefund);

    void updateTotalPrice(String totalPrice, int privilegeCount, String privilegeItemTitle, int selectItemIndex, int type);

    /**
     * Unlike updateTotalPrice, this also carries isVipZero, which is typed as a String rather than
     * a boolean, next to the privilege count, title and selected index.
     */
    void updateGoodsPrice(String goodsPrice, int privilegeCount, String privilegeItemTitle, String isVipZero, int selectItemIndex, int type);

    void loadingPayInfo();

    void payInfoFail(String errorMsg);

    void hasNoPayMethod();

    /**
     * Receives the pay-tool list together with the current tool's id, name and payStyle, plus a
     * type int.
     */
    void showPayToolSelector(String title, int payToolId, String payToolName, int payStyle, List<PayToolVo> couponPay, int type);

    void payFail(String errorMsg);

    void updateGoodsInfo(String cinema, int ticketStatus, int type);

    void updateAttentionBuyDetail(String text, boolean isShow);

    void showInputMemberCardPassDialog(String errorTip);

    void ordering();

    void createTicketOrderFail(String errorMsg);

    void changePayMethod();

    void gotoSuccess(Bundle bundle);

    void gotoMyOrderDetail(Bundle bundle);

    void justBack();

    void gotoBind(Bundle bundle);

    void goMemberCardRechargeView(Bundle bundle);

    void notEnoughMoney(String fdPrice, String cardPrice);

    void refreshPayToolSelect(int index);

    void showPrivilegeSelector(List<PrivilegeVo> privilegeVoList, int index);

    void refreshTempSelectPrivilege(int index);

    void cancelPrivilegeDialog();

    void cantRecharge();

    void cancelLoading();

    void updateGoodsDetail(String goods, List<GoodVo> list, int favourableInfoStatus, String originPrice, int type);

    void illegalValue();

    /**
     * Returns android.app.Activity, not just a Context, so callers get the hosting Activity
     * itself.
     */
    Activity getContext();
}
