/*
 * Runs the confirm-and-pay step of applying for a member card. applyMemberCard first fetches the
 * pay tools for the cinema, and PayToolCallback stores them in payToolList; the user then picks
 * one through onPayToolSelected. pay either sends a new apply request or, when
 * ApplyMemberCardCallback stored an unpaid order in applyPayMo, pays that order through
 * PayManager. Both paths end in queryOrderStatus, which looks up the order held in orderId and
 * hands the result to QryApplyCallback. The callbacks share this package and write back into
 * payToolList, orderId and applyPayMo.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.ConfirmPresenterBase;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardConfirmOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.MemberCardApplyVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.biz.model.GetCardOrderMo;
import com.quanonix.ticket.biz.model.MemberCardApplyPayMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.biz.order.impl.OrderRemoteImpl;
import com.quanonix.ticket.biz.requestMo.GetPayInfoRequestMo;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.common.pay.PayListener;
import com.quanonix.ticket.common.pay.PayManager;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.shawshank.ResultCallback;

public class MemberCardConfirmOrderPresenter extends ConfirmPresenterBase {
    
    /**
     * Set by PayToolCallback on success; null until the pay info has loaded.
     */
    PayToolListVo payToolList;
    private PayToolVo selectedPayTool;
    private MemberCardApplyVo memberCardApplyVo;
    private DefaultCallback<PayInfoMo> payInfoCallback;
    /**
     * Shared by every request on both services, so detachView cancels them all together.
     */
    private int requestTag = hashCode();
    private MemberCardService memberCardService;
    
    private OrderService orderService;
    
    private ResultCallback<MemberCardApplyPayMo> applyCallback;
    private PayListener payListener;
    /**
     * Set by ApplyMemberCardCallback or PayCallback just before each queryOrderStatus call.
     */
    String orderId;
    /**
     * Non-null once an order was created but left unpaid. From then on pay() retries payment for
     * that order.
     */
    MemberCardApplyPayMo applyPayMo;
    private ResultCallback<GetCardOrderMo> queryCallback;
    
    @Override
    public void attachView(AMemberCardConfirmOrderVInterface vi,Bundle savedInstanceState,Intent intent){
        // Callbacks and services are set up before super.attachView, so they exist for any request
        // made once the view is attached.
        initCallbacks();
        initServices();
        initQryCallback();
        initPayToolCallback();
        super.attachView(vi, savedInstanceState, intent);
        
    }
    
    private void initServices() {
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        orderService = (OrderService) ShawshankServiceManager.getSafeShawshankService(
                OrderService.class.getName(), OrderRemoteImpl.class.getName());
    }
    
    private void initCallbacks() {
        applyCallback = new ApplyMemberCardCallback(this);
        payListener = new PayCallback(this);
    }
    
    private void initQryCallback() {
        queryCallback = new QryApplyCallback(this);
    }
    
    private void initPayToolCallback() {
        payInfoCallback = new PayToolCallback(this);
    }
    
    @Override
    protected void initData(Bundle state, Intent intent) {
        // Saved state wins over the intent. With neither, memberCardApplyVo stays null and
        // applyMemberCard does nothing.
        if (state != null) {
            memberCardApplyVo = (MemberCardApplyVo) state.getSerializable("memberCardApplyVo");
        } else if (intent!=null) {
            memberCardApplyVo = (MemberCardApplyVo) intent.getSerializableExtra("memberCardApplyVo");
        }
        if (isViewAttached() && memberCardApplyVo!=null) {
            getView().initViewData(memberCardApplyVo.cinemaName,
                    memberCardApplyVo.gradeDesc,
                    memberCardApplyVo.chargeFlg,
                    memberCardApplyVo.valiDate,
                    memberCardApplyVo.memberShip,
                    memberCardApplyVo.cardCost,
                    memberCardApplyVo.minChargeAmount,
                    memberCardApplyVo.totalPrice);
        }
    }
    
    @Override
    public void applyMemberCard() {
        if (memberCardApplyVo!=null) {
            // Only the cinema link id is sent; every other request field is null.
            GetPayInfoRequestMo requestMo = new GetPayInfoRequestMo(memberCardApplyVo.cinemaLinkId,null,null,null,null,null,null);
            orderService.getPayInfo(requestTag, requestMo, payInfoCallback);
        }
    }
    
    @Override
    public void pay() {
        if (!isViewAttached()) {
            return;
        }
        // Without a selected pay tool the view is asked to pick one and nothing is sent.
        if (selectedPayTool != null) {
            // an order that was created but not paid yet is paid again instead of applying anew
            if (applyPayMo==null) {
                memberCardService.applyMemberCard(
                        getView().getActivity(), requestTag, selectedPayTool.getPayToolPlatformType(),
                        selectedPayTool.getPayToolId(),
                        memberCardApplyVo.cinemaLinkId,
                        memberCardApplyVo.cardNumber,
                        memberCardApplyVo.pass,
                        memberCardApplyVo.minChargeAmount,
                        memberCardApplyVo.cardCost,
                        memberCardApplyVo.memberShip,
                        memberCardApplyVo.consumeTimes,
                        memberCardApplyVo.gradeId,
                        memberCardApplyVo.usePolicyId,
                        memberCardApplyVo.idCardNo,
                        memberCardApplyVo.cardMobile,
                        memberCardApplyVo.memberName,
                        memberCardApplyVo.totalPrice,applyCallback);
            }
            else {
                PayManager.getInstance().pay(
                        getView().getActivity(), applyPayMo.orderId,
                        applyPayMo.payMethod, applyPayMo.result,
                        null, payListener);
            }
        } else {
            getView().noSelectPayMethod();
        }
    }
    
    @Override
    public void queryOrderStatus() {
        // Needs memberCardApplyVo to be non-null and orderId to have been set by one of the
        // callbacks.
        memberCardService.getCardOrder(requestTag, memberCardApplyVo.cinemaLinkId, orderId, queryCallback);
    }

    @Override
    public void applyForOther() {

    }

    @Override
    public void onPayFinished() {
        // Once payment has finished, this resets the order service and drops the callbacks
        // registered with PayManager.
        orderService.reset();
        PayManager.getInstance().clearPayCallbacks();
    }

    @Override
    public void onPayToolSelected(int position) {
        // A position at or past the list size leaves the selection unchanged, though the view
        // still redraws the list with that position passed.
        if (position < payToolList.getListPayToolVo().size()) {
            selectedPayTool = payToolList.getListPayToolVo().get(position);
        }
        if (isViewAttached() && payToolList != null) {
            getView().initPayMethods(payToolList.getListPayToolVo(), position);
        }
    }
    
    @Override
    public void detachView(boolean isClear) {
        // Both services are cancelled by the shared tag before the view is detached.
        memberCardService.cancel(requestTag);
        orderService.cancel(requestTag);
        super.detachView(isClear);
    }
}
