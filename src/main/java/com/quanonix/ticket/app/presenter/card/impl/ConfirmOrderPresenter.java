/*
 * Drives a cinema order-confirmation screen for already locked seats. It takes the cinema,
 * schedule, locked seats and goods parameters from saved state or the intent, loads pay info
 * through the order service, and pushes prices, privilege, coupon and pay-tool state to the
 * attached view. Choosing a privilege recomputes ticket, goods and total prices and picks a
 * default pay tool. Coupons picked in the dialog go into selectedCouponCodes, and confirmCoupons
 * copies them into privilegeCouponCodes, the set that pricing and payment read. Paying dispatches
 * on the pay tool's platform type, and each path that submits ends in createOrderWithPay tagged
 * with requestTag. initArguments must run before the other entry points, because it creates the
 * service, the callbacks and the coupon sets they use.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.base.BasePresenter;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.presenter.order.PayUtils;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.OrderListVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.presenter.vModel.TicketOrderInfoVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.model.PayToolMo;
import com.quanonix.ticket.biz.model.TicketOrderMo;
import com.quanonix.ticket.biz.requestMo.CreateTicketOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponsRequestMo;
import com.quanonix.ticket.biz.requestMo.GetPayInfoRequestMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.order.impl.OrderRemoteImpl;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the confirmation state shared between the view's calls and the four callback objects, each
 * of which is built with this presenter. payInfo, payToolList, orderResult and couponsRequested
 * are package-visible and are never assigned by this class's own methods, apart from the
 * constructor's initial couponsRequested value.
 */
public class ConfirmOrderPresenter extends BasePresenter {
    /**
     * Contact number sent with the order. checkOrderInfo stops at its first check while this is
     * empty.
     */
    private String phoneNum;

    /**
     * Coupon codes confirmed for the order. While this set is non-empty the total is shown as "0",
     * the pay-tool list is skipped, and showPayToolSelector goes straight to payByType.
     */
    HashSet<String> privilegeCouponCodes;
    private boolean shouldRefreshOrder;
    private CinemaVo cinema;
    private ScheduleVo schedule;
    /**
     * Stays null until loaded. The privilege methods check it before reading the privilege list.
     */
    PayInfoVo payInfo;
    /**
     * payByType branches on this tool's platform type. It is saved and restored under the key
     * selectPayToolVo.
     */
    private PayToolVo selectedPayTool;
    private LockSeatsVo lockSeats;
    /**
     * Working selection inside the coupon dialog. It reaches privilegeCouponCodes only through
     * confirmCoupons, and resetCouponSelection rolls it back to the confirmed set.
     */
    private HashSet<String> selectedCouponCodes;
    /**
     * Rebuilt from empty by each payByCoupons call and passed to submitOrder.
     */
    private String couponParam;

    PayToolListVo payToolList;
    OrderResultMo orderResult;
    PrivilegeVo selectedPrivilege;
    ArrayList<CouponVo> coupons;
    private String goodsParas;
    /**
     * True when goodsParas is empty. It is forwarded to PayUtils.pickDefaultPayTool.
     */
    boolean ticketOnly;
    /**
     * Pay tool id taken from the privilege info map in refreshPrivilegeItem. It is used to filter
     * the pay tools for the chosen privilege.
     */
    private String initPayToolId;
    /**
     * Tools shown in the selector. onResume replaces this with an empty list, so selectPayTool and
     * confirmPayTool find nothing until showPayToolSelector rebuilds it.
     */
    private List<PayToolVo> payTools;
    /**
     * Seat ids split on "|". Entry 0 keys the single-coupon request, and payByCoupons pairs seats
     * with coupons by position.
     */
    private String[] selectedSeatIds;
    /**
     * Tentative selector choice, -1 when none. selectPayTool sets it, while confirmPayTool and
     * getPayExtras read it.
     */
    private int payToolIndex;
    /**
     * Privilege chosen in the selector but not yet applied. cancelPrivilege applies it.
     */
    private int privilegeIndex;
    /**
     * Index of the privilege actually applied, handed to the selector so it can mark the current
     * choice.
     */
    private int selectedPrivilegeIndex;
    /**
     * Stand-alone pay tool of platform type COUPON_VOUCHER. It is passed to pickDefaultPayTool so
     * a coupon-only payment can be chosen.
     */
    private PayToolVo couponPayTool;
    /**
     * Set only by buildTicketOrderInfo. Coupon selection and payment demand exactly this many
     * codes, so it stays 0 until that method has run.
     */
    private int ticketCount;
    /**
     * Built in initCouponData only when there is at least one seat id. When it is null,
     * applyCoupon reports illegalValue.
     */
    GetCouponRequestMo getCouponRequest;
    private int requestTag;

    private com.quanonix.ticket.common.shawshank.DefaultCallback<PayInfoMo> payInfoCallback;
    private com.quanonix.ticket.common.shawshank.DefaultCallback<List<CouponMo>> couponsCallback;
    private com.quanonix.ticket.common.shawshank.DefaultCallback<CouponMo> couponCallback;
    private com.quanonix.ticket.common.shawshank.DefaultCallback<OrderResultMo> orderResultCallback;
    private com.quanonix.ticket.biz.service.OrderService orderService;

    private String orderType;
    /**
     * Stops showCouponSelector from fetching the coupon list again once this is true.
     */
    boolean couponsRequested;

    /**
     * The three -1 indices mean that nothing is chosen yet. ticketOnly stays true until
     * initArguments inspects goodsParas.
     */
    public ConfirmOrderPresenter() {
        // The tag ties every service call to this presenter instance, so detachView can
        // cancel them.
        requestTag = hashCode();
        payToolIndex = -1;
        privilegeIndex = -1;
        selectedPrivilegeIndex = -1;
        couponsRequested = false;
        ticketOnly = true;
        shouldRefreshOrder = true;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState, Intent intent) {
        // The service is looked up by its interface name, with the OrderRemoteImpl class name
        // passed as the second argument.
        orderService = (OrderService) ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), OrderRemoteImpl.class.getName());
        if (savedInstanceState != null) {
            if (this.cinema == null) {
                this.cinema = (CinemaVo) savedInstanceState.get("selectCinema");
            }
            if (this.schedule == null) {
                this.schedule = (ScheduleVo) savedInstanceState.get("schudele");
            }
            if (this.goodsParas == null) {
                this.goodsParas = (String) savedInstanceState.get("goodsParas");
            }
            if (this.lockSeats == null) {
                this.lockSeats = (LockSeatsVo) savedInstanceState.get("lockSeatBack");
            }
            if (this.selectedPrivilege == null) {
                this.selectedPrivilege = (PrivilegeVo) savedInstanceState.get("selectPrivilege");
            }
            if (this.selectedPayTool == null) {
                this.selectedPayTool = (PayToolVo) savedInstanceState.get("selectPayToolVo");
            }
            if (this.coupons != null && !this.coupons.isEmpty()) {
                this.coupons = (ArrayList) savedInstanceState.get("allCouponCodeList");
            }
        } else if (intent != null) {
            // The intent never carries a privilege, a pay tool or coupons. Those come only from
            // saved state.
            this.cinema = (CinemaVo) intent.getSerializableExtra("selectCinema");
            this.schedule = (ScheduleVo) intent.getSerializableExtra("schudele");
            this.lockSeats = (LockSeatsVo) intent.getSerializableExtra("lockSeatBack");
            this.goodsParas = intent.getStringExtra("goodsParas");
        }
        // An empty goodsParas gives a ticket-only order. Any goods switch orderType to
        // TYPE_TICKET_GOODS, which later goes into the order-detail and success bundles and into
        // submissions that pass orderType.
        if (AppUtil.getInstance().isEmpty2(this.goodsParas)) {
            this.orderType = OrderListVo.TYPE_TICKET;
            this.ticketOnly = true;
        } else {
            this.orderType = OrderListVo.TYPE_TICKET_GOODS;
            this.ticketOnly = false;
        }
        loadPhoneNumber();
        initCallbacks();
        initCouponData();
    }

    /**
     * The stored phone list is one string of numbers joined by a separator. After the split, the
     * last entry wins: with three stored numbers, the third is shown.
     */
    private void loadPhoneNumber() {
        if (isViewAttached()) {
            String pNum = PreferenceHelper.getInstance(getView().getContext()).getString("phoneList");
            List<String> pNumList = Arrays.asList(TextUtils.split(pNum, "\u201a\u2017\u201a"));
            if (!AppUtil.getInstance().isEmpty2(pNumList)) {
                this.phoneNum = pNumList.get(pNumList.size() - 1);
                getView().updatePhoneNum(this.phoneNum);
            }
        }
    }

    /**
     * Hands the lock's end time to the view, which runs the countdown. Nothing happens without
     * locked seats.
     */
    private void refreshTimeLeft() {
        if (isViewAttached() && this.lockSeats != null) {
            getView().updateTimeLeft(this.lockSeats.getEndTime());
        }
    }

    /**
     * Each callback is given this presenter so that it can report results back to it.
     */
    private void initCallbacks() {
        this.payInfoCallback = new TicketPayInfoCallback(this);
        this.couponsCallback = new CouponsCallback(this);
        this.couponCallback = new AddCouponCallback(this);
        this.orderResultCallback = new OrderResultCallback(this);
    }

    /**
     * Resets both coupon sets and the coupon list, and builds the COUPON_VOUCHER pseudo tool that
     * payByType recognises by its platform type. Without locked seats the view gets illegalValue,
     * and no coupon request is built.
     */
    private void initCouponData() {
        this.selectedCouponCodes = new HashSet();
        this.privilegeCouponCodes = new HashSet();
        this.coupons = new ArrayList();
        PayToolMo payToolMo = new PayToolMo();
        payToolMo.payToolPlatformType = "COUPON_VOUCHER";
        payToolMo.payToolName = "COUPON_VOUCHER";
        this.couponPayTool = new PayToolVo(payToolMo);
        if (this.lockSeats != null) {
            this.selectedSeatIds = splitSeatIds(this.lockSeats.getSelectedSeatIds());
        } else {
            getView().illegalValue();
        }
        if (this.selectedSeatIds != null && this.selectedSeatIds.length > 0) {
            // The single-coupon lookup is tied to the first seat only, with the coupon code and
            // price left null until applyCoupon fills them.
            this.getCouponRequest = new GetCouponRequestMo(this.cinema.getCinemaLinkId(), "VOUCHER", null, this.lockSeats.getLockOrderId(), this.schedule.getScheduleId(), this.schedule.getScheduleKey(), this.selectedSeatIds[0], null);
        }
    }

    /**
     * Pipes in the message become newlines. The flag passed to the view is true only when the
     * message is non-empty.
     */
    final void updateAttentionDetail(String msg) {
        if (isViewAttached() && !AppUtil.getInstance().isEmpty2(msg)) {
            getView().updateAttentionBuyDetail(AppUtil.getInstance().replacePipeWithNewline(msg), true);
        } else if (isViewAttached()) {
            getView().updateAttentionBuyDetail(AppUtil.getInstance().replacePipeWithNewline(msg), false);
        }
    }

    /**
     * Gives loginCancel the cinema and the schedule's film id.
     */
    final void cancelLogin() {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectCinema", this.cinema);
            bundle.putSerializable("filmId", this.schedule.getFilmId());
            getView().loginCancel(bundle);
        }
    }

    /**
     * should_back_to_main is set so the view is told to return to the main screen from the detail.
     * onResume uses this when an order needs a WeChat back-check.
     */
    final void gotoOrderDetail(String orderId) {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putString("orderType", this.orderType);
            bundle.putBoolean("should_back_to_main", true);
            getView().gotoMyOrderDetail(bundle);
        }
    }

    /**
     * Passes the order id and orderType, for both ticket and ticket-plus-goods orders.
     */
    final void gotoOrderSuccess(String orderId) {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderId", orderId);
            bundle.putSerializable("orderType", this.orderType);
            getView().gotoSuccess(bundle);
        }
    }

    /**
     * Besides building the display model, this recomputes ticketCount. For example, seat ids
     * "s1|s2|s3" give 3, and missing or empty seat ids leave it at 0.
     */
    final TicketOrderInfoVo buildTicketOrderInfo() {
        TicketOrderMo ticketOrders = new TicketOrderMo();
        if (this.cinema != null) {
            ticketOrders.cinemaName = this.cinema.getName();
        }
        if (this.schedule != null) {
            ticketOrders.filmName = this.schedule.getFilmName();
            ticketOrders.hallName = this.schedule.getHallName();
            ticketOrders.showDate = this.schedule.getShowTime();
            ticketOrders.filmLanguage = this.schedule.getFilmLang();
            ticketOrders.filmVersion = this.schedule.getFilmVersion();
        }
        this.ticketCount = 0;
        if (this.lockSeats != null) {
            ticketOrders.seatNames = this.lockSeats.selectedSeatNames;

            if (!AppUtil.getInstance().isEmpty2(this.lockSeats.selectedSeatIds)) {
                this.ticketCount = this.lockSeats.selectedSeatIds.split("\\|").length;
            }
        }

        TicketOrderInfoVo ticketOrderInfoVo = new TicketOrderInfoVo(ticketOrders);
        ticketOrderInfoVo.setTicketCount(this.ticketCount);
        return ticketOrderInfoVo;
    }

    /**
     * Uses the same keys initArguments reads. The optional values are written only when present,
     * so a restore leaves those fields null.
     */
    @Override
    public Bundle saveState(Bundle outState) {
        outState.putSerializable("selectCinema", this.cinema);
        outState.putSerializable("schudele", this.schedule);
        outState.putSerializable("lockSeatBack", this.lockSeats);
        if (!AppUtil.getInstance().isEmpty2(this.goodsParas)) {
            outState.putSerializable("goodsParas", this.goodsParas);
        }
        if (this.selectedPrivilege != null) {
            outState.putSerializable("selectPrivilege", this.selectedPrivilege);
        }
        if (this.selectedPayTool != null) {
            outState.putSerializable("selectPayToolVo", this.selectedPayTool);
        }
        if (this.coupons != null && !this.coupons.isEmpty()) {
            outState.putSerializable("allCouponCodeList", this.coupons);
        }
        return outState;
    }

    @Override
    public void onResume() {
        // The service is reset on every resume, before any new request goes out.
        orderService.reset();

        refreshTimeLeft();
        // shouldRefreshOrder is cleared only by gotoScan. The resume after returning from the
        // scan skips the reload once and then re-arms the flag.
        if (this.shouldRefreshOrder) {
            this.payTools = new ArrayList();
            // Pay info is loaded only while the seat lock has a positive end time and no order
            // result exists yet.
            if (this.lockSeats != null && this.lockSeats.getEndTime() > 0) {
                if (this.orderResult == null) {
                    requestPayInfo(false);
                } else if (this.orderResult.isWEIXINNeedToBackCheck) {
                    gotoOrderDetail(this.orderResult.orderId);
                }
            }
        } else {
            this.shouldRefreshOrder = true;
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void requestPayInfo(boolean showProgress) {
        if (this.cinema == null || this.schedule == null || this.lockSeats == null) {
            getView().illegalValue();
        } else {
            GetPayInfoRequestMo requestMo = new GetPayInfoRequestMo(this.cinema.getCinemaLinkId(), this.schedule.getFilmId(), this.schedule.getHallId(), this.schedule.getScheduleId(), this.schedule.getScheduleKey(), this.lockSeats.selectedSeatIds, this.goodsParas);
            orderService.getPayInfo(this.requestTag, requestMo, this.payInfoCallback);
        }
    }

    /**
     * The guard accepts any index below the list size, including -1 from confirmCoupons, and
     * PayUtils.findUsablePrivilegeIndex resolves it. If the privilege cannot be used, the current
     * one stays, but prices and pay tool are still refreshed. updateTotalPrice reads
     * privilegeCouponCodes, so callers fill or clear that set before calling.
     */
    void selectPrivilege(int privilegeIndex, boolean isScanPayYet) {
        if (this.payInfo != null && this.payInfo.getPrivileges() != null && this.payInfo.getPrivileges().size() > 0 && this.payInfo.getPrivileges().size() > privilegeIndex) {
            if (PayUtils.canUsePrivilege(this.payInfo, this.selectedPrivilege, this.selectedPayTool, isScanPayYet)) {
                this.selectedPrivilegeIndex = PayUtils.findUsablePrivilegeIndex(this.payInfo.getPrivileges(), privilegeIndex);
                this.selectedPrivilege = (PrivilegeVo) this.payInfo.getPrivileges().get(this.selectedPrivilegeIndex);
            }
            int privilegeType = MemberCardRules.getInstance().getPayTypeCodeByPrivilege(this.selectedPrivilege);
            this.initPayToolId = refreshPrivilegeItem(this.selectedPrivilege);
            updateTicketPrice(this.selectedPrivilege, privilegeType);
            updateGoodsPrice(this.selectedPrivilege, privilegeType);
            updateTotalPrice(this.selectedPrivilege, privilegeType);
            refreshCouponState(this.privilegeCouponCodes);
            updateSelectedPayTool(this.initPayToolId, PayUtils.getPayToolsForMethod(this.payToolList, this.selectedPrivilege, this.initPayToolId), this.selectedPrivilege, isScanPayYet);
        }
    }

    /**
     * The view always receives 100 as its last argument. The returned id comes from the map entry
     * keyed "initPayTooId".
     */
    private String refreshPrivilegeItem(PrivilegeVo privilege) {
        Map<String, String> privilegeInfo = PayUtils.buildPrivilegeInfo(privilege);
        getView().updatePrivilegeItem(privilegeInfo.get("privilegeName"), privilegeInfo.get("privilegeDescription"), 100);
        return privilegeInfo.get("initPayTooId");
    }

    private void updateSelectedPayTool(String initPayToolId, List<PayToolVo> payTools, PrivilegeVo privilege, boolean isScanPayYet) {
        // Passes the current pay tool, ticketOnly, the coupon pseudo tool and the confirmed codes,
        // so the helper can keep or replace the current choice.
        this.selectedPayTool = PayUtils.pickDefaultPayTool(initPayToolId, payTools, privilege, isScanPayYet, this.selectedPayTool, this.ticketOnly, this.couponPayTool, this.privilegeCouponCodes);
    }

    /**
     * When the code is 402 or 401, the card's consume times and point discount go to the view with
     * that code. Otherwise -1, an empty discount and 403 are sent. A null privilege updates
     * nothing.
     */
    private void updateTicketPrice(PrivilegeVo privilege, int payTypeInfo) {
        if (privilege != null) {
            String privilegeTotalTicketPrice = privilege.getOriginalTicketTotalPrice();
            if (payTypeInfo == 402 || payTypeInfo == 401) {
                getView().updateTicketPrice(privilegeTotalTicketPrice, privilege.getCardInfo().getConsumeTm(), privilege.getTicketCost(), privilege.getCardInfo().getPointDiscount(), payTypeInfo, 100);
            } else {
                getView().updateTicketPrice(privilegeTotalTicketPrice, -1, privilege.getTicketCost(), "", 403, 100);
            }
        }
    }

    /**
     * There are three outcomes. Goods under code 402 carry the point discount, other goods are
     * sent with 403, and a missing or empty goods list sends null prices with 200 as the last
     * argument instead of 100.
     */
    private void updateGoodsPrice(PrivilegeVo currentPrivilege, int payTypeCode) {
        if (currentPrivilege != null && currentPrivilege.getGoodsInfos() != null) {
            if (currentPrivilege.getGoodsInfos().size() > 0) {
                String currentGoodsPrice = currentPrivilege.getOriginalGoodsTotalPrice();
                if (payTypeCode == 402) {
                    getView().updateGoodsPrice(currentGoodsPrice, -1, currentPrivilege.getGoodsCost(), currentPrivilege.getCardInfo().getPointDiscount(), 402, 100);
                } else {
                    getView().updateGoodsPrice(currentGoodsPrice, -1, currentPrivilege.getGoodsCost(), "", 403, 100);
                }
            } else {
                getView().updateGoodsPrice(null, -1, null, "", 403, 200);
            }
        } else {
            getView().updateGoodsPrice(null, -1, null, "", 403, 200);
        }
    }

    /**
     * The coupon row shows the confirmed count, or 0 when there is none. The ensure-text flag is
     * true only when codes are confirmed.
     */
    private void refreshCouponState(HashSet<String> privilegeCouponCodes) {
        boolean isCouponAvailable = false;
        if (isViewAttached()) {
            if (!AppUtil.getInstance().isEmpty2(privilegeCouponCodes)) {
                isCouponAvailable = true;
                getView().updateCouponLayout(privilegeCouponCodes.size());
            } else {
                getView().updateCouponLayout(0);
            }
            getView().changeEnsureText(isCouponAvailable);
        }
    }

    @Override
    public void showPrivilegeSelector() {
        // The view highlights selectedPrivilegeIndex, the applied choice, not the tentative
        // privilegeIndex.
        if (isViewAttached() && this.payInfo != null && !AppUtil.getInstance().isEmpty2(this.payInfo.getPrivileges())) {
            getView().showPrivilegeSelector(this.payInfo.getPrivileges(), this.selectedPrivilegeIndex);
        }
    }

    @Override
    public void onPrivilegeSelected(int privilegeIndex) {
        if (isViewAttached() && this.payInfo != null && !AppUtil.getInstance().isEmpty2(this.payInfo.getPrivileges())) {
            boolean canRecharge = MemberCardRules.getInstance().isChargeAllowed(((PrivilegeVo) this.payInfo.getPrivileges().get(privilegeIndex)).getPrivilegeTotalPrice(), ((PrivilegeVo) this.payInfo.getPrivileges().get(privilegeIndex)).getCardInfo());
            if (canRecharge) {
                this.privilegeIndex = privilegeIndex;
                getView().refreshTempSelectPrivilege(this.privilegeIndex);
                getView().updateCouponLayout(0);
            }
        }
    }

    @Override
    public void applyCoupon(String applyCouponValue) {
        if (isViewAttached()) {
            if (this.coupons == null) {
                this.coupons = new ArrayList();
            }

            if (AppUtil.getInstance().isEmpty2(applyCouponValue)) {
                getView().couponIsEmpty();
            } else {
                boolean hasInList = false;
                Iterator couponIterator = this.coupons.iterator();

                // The scan keeps running after a match. Only whether any coupon code equals the
                // input matters.
                while (couponIterator.hasNext()) {
                    CouponVo couponVo = (CouponVo) couponIterator.next();
                    if (couponVo.getCouponCode().equals(applyCouponValue)) {
                        hasInList = true;
                    }
                }

                if (hasInList) {
                    getView().hasCouponCode();
                } else if (this.getCouponRequest != null) {
                    // The single-coupon lookup is priced from the first ticket of the last
                    // privilege, the same source showCouponSelector uses. It runs only once payInfo
                    // has loaded, and assumes it holds at least one privilege with one ticket.
                    if (this.payInfo != null) {
                        this.getCouponRequest.setCouponCodeAndPrice(applyCouponValue, ((TicketOrderInfoVo) ((PrivilegeVo) this.payInfo.getPrivileges().get(this.payInfo.getPrivileges().size() - 1)).getTicketInfos().get(0)).getTicketPrivilegePrice());
                        orderService.getCoupon(this.requestTag, this.getCouponRequest, this.couponCallback);
                    }
                } else {
                    getView().illegalValue();
                }
            }
        }
    }

    /**
     * Returns null for null input or when nothing but separators remains. For example, "|" splits
     * to a zero-length array and gives null, while "a|b" gives ["a","b"].
     */
    private String[] splitSeatIds(String ids) {
        if (ids != null) {
            String[] seatIds = ids.split("\\|");
            if (seatIds.length > 0) {
                return seatIds;
            }
        }

        return null;
    }

    @Override
    public void showCouponSelector() {
        if (isViewAttached()) {
            getView().showCouponSelector(this.ticketCount, this.coupons, this.selectedCouponCodes);
            if (!this.couponsRequested) {
                String ticketPrice = ((TicketOrderInfoVo) ((PrivilegeVo) this.payInfo.getPrivileges().get(this.payInfo.getPrivileges().size() - 1)).getTicketInfos().get(0)).getTicketPrivilegePrice();
                GetCouponsRequestMo getCouponsRequestMo = new GetCouponsRequestMo(this.cinema.getCinemaLinkId(), this.lockSeats.getLockOrderId(), this.schedule.getScheduleId(), this.schedule.getScheduleKey(), ticketPrice, this.lockSeats.selectedSeatIds);
                orderService.getCoupons(this.requestTag, getCouponsRequestMo, this.couponsCallback);
            }
        }
    }

    @Override
    public void toggleCoupon(int couponIndex) {
        if (isViewAttached() && this.coupons.size() > couponIndex) {
            if (this.selectedCouponCodes.contains(this.coupons.get(couponIndex).getCouponCode())) {
                this.selectedCouponCodes.remove(this.coupons.get(couponIndex).getCouponCode());
                getView().updateCouponAdapter(this.coupons, this.selectedCouponCodes);
            } else if ((this.selectedCouponCodes.size() + 1) <= this.ticketCount) {
                if (this.coupons.get(couponIndex).canUse()) {
                    this.selectedCouponCodes.add(this.coupons.get(couponIndex).getCouponCode());
                    getView().updateCouponAdapter(this.coupons, this.selectedCouponCodes);
                }
            } else if (this.coupons.get(couponIndex).canUse()) {
                getView().tooMuchCoupon();
            }

        }
    }

    @Override
    public void confirmCoupons() {
        if (this.payInfo != null && this.payInfo.getPrivileges() != null && this.coupons != null && this.coupons.size() > 0) {
            if (this.coupons.size() >= this.ticketCount && this.selectedCouponCodes.size() == this.ticketCount) {
                this.privilegeCouponCodes.clear();
                this.privilegeCouponCodes.addAll(this.selectedCouponCodes);
                selectPrivilege(this.payInfo.getPrivileges().size() - 1, false);
            } else if (this.privilegeCouponCodes.size() != 0 && this.selectedCouponCodes.size() == 0) {
                this.privilegeCouponCodes.clear();
                this.selectedCouponCodes.clear();
                selectPrivilege(-1, false);
            } else {
                this.selectedCouponCodes.clear();
                this.selectedCouponCodes.addAll(this.privilegeCouponCodes);
                if (isViewAttached()) {
                    getView().selectNotEnoughCoupon(this.ticketCount);
                }
            }
        }

    }

    @Override
    public void resetCouponSelection() {
        this.selectedCouponCodes.clear();
        this.selectedCouponCodes.addAll(this.privilegeCouponCodes);
    }

    private void updateTotalPrice(PrivilegeVo mprivilege, int payToolCode) {
        // Under codes 402 and 401 the card figures are shown. Otherwise, confirmed coupons make
        // the total "0", and with none the privilege total is shown under 403.
        if (isViewAttached() && mprivilege != null) {
            if (payToolCode == 402 || payToolCode == 401) {
                getView().updateTotalPrice(mprivilege.getPrivilegeTotalPrice(), mprivilege.getCardInfo().getConsumeTm(), mprivilege.getCardInfo().getPointDiscount(), payToolCode, 100);
            } else if (this.privilegeCouponCodes != null && this.privilegeCouponCodes.size() > 0) {
                getView().updateTotalPrice("0", -1, "", 403, 100);
            } else {
                getView().updateTotalPrice(mprivilege.getPrivilegeTotalPrice(), -1, "", 403, 100);
            }
        }

    }

    @Override
    public void gotoMemberCardRecharge() {
        // Opens recharge only for a card whose can-charge flag is "Y". The card object goes along
        // in the bundle.
        if (isViewAttached() && "Y".equals(this.selectedPayTool.getMemberCardVo().getCanChargeFlg())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("memberCard", this.selectedPayTool.getMemberCardVo());
            getView().goMemberCardRechargeView(bundle);
        }

    }

    @Override
    public void confirmPayTool() {
        if (isViewAttached() && this.payToolIndex != -1 && this.payTools.size() > this.payToolIndex) {
            this.selectedPayTool = this.payTools.get(this.payToolIndex);
            payByType();
        }

    }

    @Override
    public void showPayToolSelector() {
        if (isViewAttached() && checkOrderInfo()) {
            if (this.payToolList != null && (!AppUtil.getInstance().isEmpty2(this.payToolList.getListPayToolVo())
                    || !AppUtil.getInstance().isEmpty2(this.payToolList.getListPayToolAllCardVo())
                    || !AppUtil.getInstance().isEmpty2(this.payToolList.getListAllPayToolVo()))
                    && (this.privilegeCouponCodes == null || this.privilegeCouponCodes.isEmpty())) {
                String pointDiscount = "";
                int consumeTimes = -1;
                int payTypeCode = 403;
                this.payTools = PayUtils.getPayToolsForMethod(this.payToolList, this.selectedPrivilege, this.initPayToolId);
                // Card figures are shown only when the privilege has activity or card info and the
                // selected tool maps to 402 or 401. In every other case 403, -1 and "" are used.
                if (this.selectedPrivilege.getActivityInfo() != null || this.selectedPrivilege.getCardInfo() != null) {
                    int payToolTypeCode = MemberCardRules.getInstance().getPayTypeCodeByTool(this.selectedPayTool);
                    if (payToolTypeCode == 402) {
                        pointDiscount = this.selectedPayTool.getMemberCardVo().getPointDiscount();
                        payTypeCode = 402;
                    } else if (payToolTypeCode == 401) {
                        consumeTimes = this.selectedPayTool.getMemberCardVo().getConsumeTm();
                        payTypeCode = 401;
                    }
                }
                // Recomputed here so the list opens with the current pay tool marked.
                this.payToolIndex = PayUtils.findSelectedPayToolIndex(this.payTools, this.selectedPayTool);
                getView().showPayToolSelector(this.selectedPrivilege.getPrivilegeTotalPrice(), consumeTimes, pointDiscount, payTypeCode, this.payTools, this.payToolIndex);
            } else if (this.privilegeCouponCodes != null && !this.privilegeCouponCodes.isEmpty()) {
                payByType();
            } else if (this.selectedPrivilege != null) {
                getView().showPayToolSelector(this.selectedPrivilege.getPrivilegeTotalPrice(), -1, "", 403, null, -1);
            }
        }
    }

    /**
     * Checks run in a fixed order: phone, privilege, pay tool, then cinema, schedule and seats.
     * Only the first failure is reported to the view.
     */
    private boolean checkOrderInfo() {
        if (AppUtil.getInstance().isEmpty2(this.phoneNum)) {
            getView().hasNoPhone();
            return false;
        } else if (this.selectedPrivilege == null) {
            getView().hasNoPrivilege();
            return false;
        } else if (this.selectedPayTool == null) {
            getView().hasNoPayMethod();
            return false;
        } else if (this.cinema != null && this.schedule != null && this.lockSeats != null) {
            return true;
        } else {
            getView().illegalValue();
            return false;
        }
    }

    final void payByType() {
        // Dispatch order matters. Card tools and coupon vouchers are matched by platform type
        // before the privilege's own card of grade "A" is considered. That card needs a stored,
        // unexpired password, or else a password dialog, whose result returns through
        // savePassword.
        if ("CARD".equals(this.selectedPayTool.getPayToolPlatformType())) {
            payByMemberCard();
        } else if ("COUPON_VOUCHER".equals(this.selectedPayTool.getPayToolPlatformType())) {
            payByCoupons();
        } else if (this.selectedPrivilege.getCardInfo() != null && "A".equals(this.selectedPrivilege.getCardInfo().getGradeType())) {
            if (this.selectedPrivilege.getCardInfo().isPassIsUnExpired()) {
                submitOrder(null, this.selectedPrivilege.getCardInfo().getPassword(), this.selectedPrivilege.getCardInfo().getGradeType(), null, this.selectedPrivilege.getCardInfo().getCardCinemaLinkId(), this.orderType, this.selectedPrivilege.getPrivilegeTotalPrice());
            } else {
                getView().showInputMemberCardPassDialog(this.selectedPrivilege.getCardInfo().getCardNumber());
            }
        } else {
            submitOrder(null, null, null, null, null, null, this.selectedPrivilege.getPrivilegeTotalPrice());
        }

    }

    /**
     * Balance and total are parsed as integers, and -1 from either is treated as unparseable. For
     * example, balance "5000" against total "4200" submits the order. Balance "3000" shows
     * notEnoughMoney when the card can be recharged, and otherwise asks for another pay method.
     */
    private void payByMemberCard() {
        if (this.selectedPayTool.getMemberCardVo() != null) {
            int cardBalance = PriceFormatter.getInstance().parseIntOrDefault(this.selectedPayTool.getMemberCardVo().getBalance());
            int goodsPrice = PriceFormatter.getInstance().parseIntOrDefault(this.selectedPrivilege.getPrivilegeTotalPrice());
            if (cardBalance == -1 || goodsPrice == -1) {
                getView().illegalValue();
            } else if (cardBalance >= goodsPrice) {
                submitOrder(this.selectedPayTool.getMemberCardVo().getCardNumber(), null, null, null, this.selectedPayTool.getMemberCardVo().getCardCinemaLinkId(), this.orderType, this.selectedPrivilege.getPrivilegeTotalPrice());
            } else if ("Y".equals(this.selectedPayTool.getMemberCardVo().getCanChargeFlg())) {
                getView().notEnoughMoney(this.selectedPayTool.getMemberCardVo().getBalance(), this.selectedPrivilege.getPrivilegeTotalPrice());
            } else {
                getView().changePayMethod();
            }
        }

    }

    private void payByCoupons() {
        // The number of confirmed codes must equal ticketCount, so that every seat gets one
        // coupon.
        if (this.privilegeCouponCodes.size() != this.ticketCount) {
            getView().selectNotEnoughCoupon(this.ticketCount);
        } else {
            int i = 0;
            this.couponParam = "";
            // Maps each coupon code to its list position, so each confirmed code can find its
            // CouponVo without a nested scan.
            Map<String, Integer> codeToCouponIndex = new HashMap();

            for (i = 0; i < this.coupons.size(); ++i) {
                codeToCouponIndex.put(this.coupons.get(i).getCouponCode(), i);
            }

            i = 0;

            // each entry is type-code-seatId[-bindCardNumber[-seqId]], entries joined by "|"
            for (Iterator codeIterator = this.privilegeCouponCodes.iterator(); codeIterator.hasNext(); ++i) {
                String privilegeCouponCode = (String) codeIterator.next();
                int couponIndex = (Integer) codeToCouponIndex.get(privilegeCouponCode);
                CouponVo coupon = this.coupons.get(couponIndex);
                this.couponParam += coupon.getCouponType() + "-" + privilegeCouponCode + "-" + this.selectedSeatIds[i];
                if (!AppUtil.getInstance().isEmpty2(coupon.getBindCardNumber())) {
                    this.couponParam = this.couponParam + "-" + coupon.getBindCardNumber();
                    if (!AppUtil.getInstance().isEmpty2(coupon.getSeqId())) {
                        this.couponParam = this.couponParam + "-" + coupon.getSeqId();
                    }
                }

                this.couponParam += "|";
            }

            // Drops the trailing "|" added after the last entry.
            this.couponParam = this.couponParam.substring(0, this.couponParam.length() - 1);
            // Coupon payment submits a price of "0" to createOrderWithPay.
            submitOrder(null, null, null, this.couponParam, null, null, "0");
        }

    }

    private void submitOrder(String cardNumber, String payPassward, String cardGrade, String couponParam, String cardCinemaLinkId, String orderType, String privilegeTotalPrice) {
        // The request always carries the selected privilege's total, while the privilegeTotalPrice
        // parameter goes separately to createOrderWithPay, which receives "0" for coupon payment.
        // The result arrives through orderResultCallback.
        CreateTicketOrderRequestMo createTicketOrderRequestMo = new CreateTicketOrderRequestMo(this.selectedPrivilege.getPrivilegeId(), this.cinema.getCinemaLinkId(), this.schedule.getScheduleId(), this.schedule.getScheduleKey(), this.lockSeats.getLockOrderId(), this.lockSeats.selectedSeatIds, this.selectedPayTool.getPayToolId(), cardNumber, payPassward, cardGrade, this.selectedPrivilege.getPrivilegeTotalPrice(), this.phoneNum, this.goodsParas, this.selectedPayTool.getPayToolPlatformType(), couponParam, cardCinemaLinkId, orderType);
        orderService.createOrderWithPay(this.requestTag, getView().getContext(), createTicketOrderRequestMo, privilegeTotalPrice, this.orderResultCallback);
    }

    @Override
    public void selectPayTool(int payToolIndex) {
        if (isViewAttached() && this.payTools.size() > payToolIndex) {
            boolean canRecharge = MemberCardRules.getInstance().isChargeAllowed(this.selectedPrivilege.getPrivilegeTotalPrice(), this.payTools.get(payToolIndex).getMemberCardVo());
            if (canRecharge && this.payTools.get(payToolIndex).isCanUse()) {
                this.payToolIndex = payToolIndex;
                getView().refreshPayToolSelect(this.payToolIndex);
            }
        }

    }

    @Override
    public void onBack() {
        if (isViewAttached()) {
            if (!this.cinema.isGoodable()) {
                getView().backShouldCancelTimer();
            } else {
                getView().justBack();
            }
        }

    }

    @Override
    public void gotoBindCard() {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectCinema", this.cinema);
            getView().gotoBind(bundle);
        }
    }

    @Override
    public void gotoEditPhoneNum() {
        if (isViewAttached()) {
            getView().goEditPhoneNumView();
        }
    }

    @Override
    public void updatePhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        if (isViewAttached()) {
            getView().updatePhoneNum(this.phoneNum);
        }
    }

    @Override
    public void showOrderDetail() {
        if (isViewAttached()) {
            int payTypeCode = MemberCardRules.getInstance().getPayTypeCodeByPrivilege(this.selectedPrivilege);
            if (payTypeCode == 402 || payTypeCode == 401) {
                getView().showOrderDetail(this.selectedPrivilege, this.selectedPrivilege.getCardInfo().getConsumeTm(), this.selectedPrivilege.getCardInfo().getPointDiscount(), payTypeCode, "VouAmount", 100);
            } else {
                getView().showOrderDetail(this.selectedPrivilege, -1, "", 403, "VouAmount", 100);
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void gotoSelectSeat() {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("schudele", this.schedule);
            bundle.putSerializable("selectCinema", this.cinema);
            getView().gotoSelectSeatActivity(bundle);
        }

    }

    @Override
    public Map<String, Object> getPayExtras() {
        if (this.payToolIndex != -1 && this.payTools.size() > this.payToolIndex) {
            String selectedPrivilegePayPrice = this.selectedPrivilege.getPrivilegeTotalPrice();
            int selectedPrivilegeTypeCode = MemberCardRules.getInstance().getPayTypeCodeByTool(this.payTools.get(this.payToolIndex));
            Map<String, Object> data = new HashMap();
            if (selectedPrivilegeTypeCode == 402) {
                data.put("totalPrice", selectedPrivilegePayPrice);
                data.put("pointDiscount", this.payTools.get(this.payToolIndex).getMemberCardVo().getPointDiscount());
                data.put("type", 402);
                data.put("consumeTimes", -1);
            } else {
                data.put("totalPrice", selectedPrivilegePayPrice);
                data.put("pointDiscount", "");
                data.put("type", 403);
                data.put("consumeTimes", -1);
            }

            return data;
        } else {
            return null;
        }
    }

    @Override
    public void gotoScan() {
        if (isViewAttached()) {
            this.shouldRefreshOrder = false;
            Bundle bundle = new Bundle();
            bundle.putSerializable("allCouponCodeList", this.coupons);
            bundle.putSerializable("getCouponRequest", this.getCouponRequest);
            getView().gotoScan(bundle);
        }

    }

    @Override
    public boolean isShouldRefresh() {
        return this.shouldRefreshOrder;
    }

    @Override
    public void cancelPrivilege() {
        getView().cancelPrivilegeDialog();
        this.privilegeCouponCodes.clear();
        this.selectedCouponCodes.clear();
        selectPrivilege(this.privilegeIndex, false);
    }

    @Override
    public void savePassword(String pass) {
        this.selectedPrivilege.getCardInfo().setPassword(pass);
        this.selectedPrivilege.getCardInfo().setRememberPass(true);
        this.selectedPrivilege.getCardInfo().setPassIsUnExpired(true);
        payByType();
    }

    @Override
    public void updateCouponsFromIntent(Intent intent) {
        if (intent != null && isViewAttached()) {
            this.coupons = (ArrayList) intent.getSerializableExtra("allCouponCodeList");
            getView().updateCouponAdapter(this.coupons, this.selectedCouponCodes);
        }

    }

    @Override
    public void detachView(boolean force) {
        this.orderService.cancel(this.requestTag);
        super.detachView(force);
    }
}
