/*
 * Turns each member-card call into a typed request object, copies the arguments into its public
 * fields unchanged, and hands it to the asynchronous client that prepareShawshank(reqType)
 * returns. No method returns a value; results go to the ResultCallback. Queries and card changes
 * wrap the request in a BizRequest together with the callback itself. applyMemberCard and
 * rechargeCard instead use a ShawshankRequest whose listener is a PayListener built from the
 * callback, the Activity and the amount. The response classes set the result type, so for example
 * GetCardGradesResponse carries List<MemberCardGradeMo>, which is the type getCardGrades' callback
 * expects. The class declares no fields, and reset reaches PayListener only through a static call.
 */
package com.quanonix.ticket.biz.order.impl;

import android.app.Activity;

import com.prisaro.movie.shawshank.ShawshankRequest;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.GetCardOrderMo;
import com.quanonix.ticket.biz.model.MemberCardApplyPayMo;
import com.quanonix.ticket.biz.model.MemberCardGradeMo;
import com.quanonix.ticket.biz.model.MemberCardInfoMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.MemberCardPreFabricatedDetailMo;
import com.quanonix.ticket.biz.model.MemberCardRechargeMo;
import com.quanonix.ticket.biz.model.MemberCardRecordMo;
import com.quanonix.ticket.biz.request.ApplyMemberCardRequest;
import com.quanonix.ticket.biz.request.GetCardGradesRequest;
import com.quanonix.ticket.biz.request.GetCardInfoRequest;
import com.quanonix.ticket.biz.request.GetCardOrderRequest;
import com.quanonix.ticket.biz.request.GetCardRecordsRequest;
import com.quanonix.ticket.biz.request.GetMemberCardRequest;
import com.quanonix.ticket.biz.request.GetMyCardsRequest;
import com.quanonix.ticket.biz.request.GetPreFabricatedCardRequest;
import com.quanonix.ticket.biz.request.MemberCardUnbindRequest;
import com.quanonix.ticket.biz.request.ModifyCardPasswordRequest;
import com.quanonix.ticket.biz.request.RechargeCardRequest;
import com.quanonix.ticket.biz.requestMo.MemberCardBindRequestMo;
import com.quanonix.ticket.biz.response.ApplyMemberCardResponse;
import com.quanonix.ticket.biz.response.GetCardGradesResponse;
import com.quanonix.ticket.biz.response.GetCardInfoResponse;
import com.quanonix.ticket.biz.response.GetCardOrderResponse;
import com.quanonix.ticket.biz.response.GetCardRecordsResponse;
import com.quanonix.ticket.biz.response.GetMemberCardResponse;
import com.quanonix.ticket.biz.response.GetMyCardsResponse;
import com.quanonix.ticket.biz.response.GetPreFabricatedCardResponse;
import com.quanonix.ticket.biz.response.MemberCardBindResponse;
import com.quanonix.ticket.biz.response.MemberCardUnbindResponse;
import com.quanonix.ticket.biz.response.ModifyCardPasswordResponse;
import com.quanonix.ticket.biz.response.RechargeCardResponse;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.common.shawshank.BizRequest;
import com.quanonix.ticket.common.shawshank.PayListener;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

/**
 * Member cards: bind, unbind, look up, apply for a new one and recharge (both paid like an order),
 * grades, records and card info.
 */
public class MemberCardServiceImpl extends MemberCardService {

    /**
     * Unlike the other methods, this one builds no request. It sends whatever
     * requestMo.getMemberCardBindRequest() returns, so a null requestMo throws
     * NullPointerException before anything is sent. Its callback expects a String result.
     */
    @Override
    public void bindCard(int reqType, MemberCardBindRequestMo requestMo, ResultCallback<String> r) {
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(requestMo.getMemberCardBindRequest(),
                MemberCardBindResponse.class, true, 401, r));
    }

    /**
     * cinemaLinkId is copied as given, and a null value passes through unchanged. The integer tags
     * passed to BizRequest run from 401 to 412 in this class, one per method.
     */
    @Override
    public void getCardGrades(int reqType, String cinemaLinkId, ResultCallback<List<MemberCardGradeMo>> r) {
        GetCardGradesRequest request = new GetCardGradesRequest();
        request.cinemaLinkId = cinemaLinkId;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, GetCardGradesResponse.class, true, 402, r));
    }

    /**
     * Takes the same two arguments as getCardInfo but uses a different request and response type
     * and tag 403, so the two are easy to swap by mistake.
     */
    @Override
    public void getPreFabricatedCardDetail(int reqType, String cinemaLinkId, String gradeId, ResultCallback<MemberCardPreFabricatedDetailMo> r) {
        GetPreFabricatedCardRequest request = new GetPreFabricatedCardRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.gradeId = gradeId;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, GetPreFabricatedCardResponse.class, true, 403, r));
    }

    /**
     * Unbinds the card from the account.
     */
    @Override
    public void unbindCard(int reqType, String cardCinemaLinkId, String cardNumber, String cardPassword, ResultCallback<BaseMo> r) {
        // The card password goes out in the request next to the number and cinema link id. The
        // callback receives only a BaseMo.
        MemberCardUnbindRequest request = new MemberCardUnbindRequest();
        request.cardCinemaLinkId = cardCinemaLinkId;
        request.cardNumber = cardNumber;
        request.cardPassword = cardPassword;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, MemberCardUnbindResponse.class, true, 404, r));
    }

    /**
     * This method never calls r itself; only the PayListener receives it, along with the Activity.
     * isWaitResult is copied as an int with no range check. Note the argument order here is
     * payToolId then payToolPlatformType, the reverse of applyMemberCard, and both are Strings, so
     * swapped arguments still compile.
     */
    @Override
    public void rechargeCard(Activity activity, int reqType, String cardNumber, String amount, String payToolId, String payToolPlatformType, int isWaitResult, ResultCallback<MemberCardRechargeMo> r) {
        RechargeCardRequest request = new RechargeCardRequest();
        request.cardNumber = cardNumber;
        request.amount = amount;
        request.payToolId = payToolId;
        request.payToolPlatformType = payToolPlatformType;
        request.isWaitResult = isWaitResult;
        // Uses ShawshankRequest with a PayListener, as applyMemberCard does, instead of
        // BizRequest. The same amount string is both sent in the request and given to the
        // listener; the listener's third argument is null.
        prepareShawshank(reqType)
                .asyncRequest(new ShawshankRequest(request, RechargeCardResponse.class, true, 405, new PayListener(r, activity, null, amount)));
    }

    /**
     * All fifteen values are copied one to one, with nothing checked or converted.
     * payToolPlatformType comes before payToolId here, unlike rechargeCard.
     */
    @Override
    public void applyMemberCard(Activity activity, int reqType, String payToolPlatformType, String payToolId, String cinemaLinkId, String cardNumber, String pass, String minChargeAmount, String cardCost, String memberShip, Integer consumeTimes, String gradeId, String usePolicyId, String idCardNo, String cardMobile, String memberName, String totalPrice, ResultCallback<MemberCardApplyPayMo> r) {
        ApplyMemberCardRequest request = new ApplyMemberCardRequest();
        request.payToolPlatformType = payToolPlatformType;
        request.payToolId = payToolId;
        request.cinemaLinkId = cinemaLinkId;
        request.cardNumber = cardNumber;
        request.pass = pass;
        request.minChargeAmount = minChargeAmount;
        request.cardCost = cardCost;
        request.memberShip = memberShip;
        // consumeTimes is a boxed Integer, so null is sent as null rather than failing on
        // unboxing.
        request.consumeTimes = consumeTimes;
        request.gradeId = gradeId;
        request.usePolicyId = usePolicyId;
        request.idCardNo = idCardNo;
        request.cardMobile = cardMobile;
        request.memberName = memberName;
        request.totalPrice = totalPrice;
        // The same totalPrice string fills the request and is handed to PayListener as the amount.
        prepareShawshank(reqType)
                .asyncRequest(new ShawshankRequest(request, ApplyMemberCardResponse.class, true, 406, new PayListener(r, activity, null, totalPrice)));
    }

    /**
     * Fetches the account's card list through GetMyCardsRequest. It differs from getMemberCard,
     * which fetches one card by number and password.
     */
    @Override
    public void getMemberCards(int reqType, String cinemaLinkId, ResultCallback<List<MemberCardMo>> r) {
        GetMyCardsRequest request = new GetMyCardsRequest();
        request.cinemaLinkId = cinemaLinkId;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, GetMyCardsResponse.class, true, 407, r));
    }

    /**
     * orderId and cinemaLinkId are sent as given; the callback receives a GetCardOrderMo.
     */
    @Override
    public void getCardOrder(int reqType, String cinemaLinkId, String orderId, ResultCallback<GetCardOrderMo> r) {
        GetCardOrderRequest request = new GetCardOrderRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.orderId = orderId;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, GetCardOrderResponse.class, true, 408, r));
    }

    /**
     * Looks up a single card with its cinema link id, number and password. The callback receives
     * one MemberCardMo, the element type of getMemberCards' list.
     */
    @Override
    public void getMemberCard(int reqType, String cardCinemaLinkId, String cardNumber, String cardPassword, ResultCallback<MemberCardMo> r) {
        GetMemberCardRequest request = new GetMemberCardRequest();
        request.cardCinemaLinkId = cardCinemaLinkId;
        request.cardNumber = cardNumber;
        request.cardPassword = cardPassword;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, GetMemberCardResponse.class, true, 409, r));
    }

    /**
     * The callback receives a MemberCardInfoMo, matching the type argument of GetCardInfoResponse.
     */
    @Override
    public void getCardInfo(int reqType, String cinemaLinkId, String gradeId, ResultCallback<MemberCardInfoMo> r) {
        GetCardInfoRequest request = new GetCardInfoRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.gradeId = gradeId;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, GetCardInfoResponse.class, true, 410, r));
    }

    /**
     * isSale is a String passed through untouched; this method neither interprets nor validates
     * it.
     */
    @Override
    public void getCardRecords(int reqType, String cardCinemaLinkId, String cardNumber, String isSale, ResultCallback<List<MemberCardRecordMo>> r) {
        GetCardRecordsRequest request = new GetCardRecordsRequest();
        request.cardCinemaLinkId = cardCinemaLinkId;
        request.cardNumber = cardNumber;
        request.isSale = isSale;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, GetCardRecordsResponse.class, true, 411, r));
    }

    /**
     * Both passwords are copied as received; no hashing or comparison happens here.
     */
    @Override
    public void modifyPassword(int reqType, String cardCinemaLinkId, String cardNumber, String oldPassword, String newPassword, ResultCallback<BaseMo> r) {
        ModifyCardPasswordRequest request = new ModifyCardPasswordRequest();
        request.cardCinemaLinkId = cardCinemaLinkId;
        request.cardNumber = cardNumber;
        request.oldPassword = oldPassword;
        request.newPassword = newPassword;
        prepareShawshank(reqType)
                .asyncRequest(new BizRequest(request, ModifyCardPasswordResponse.class, true, 412, r));
    }

    /**
     * As for orders: clears a waiting WeChat payment.
     */
    @Override
    public void reset() {
        // Only calls the static PayListener.showLoading(). It takes no reqType and sends no
        // request.
        PayListener.showLoading();
    }
}
