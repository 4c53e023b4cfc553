/*
 * Shows a ticket order for confirmation before payment and turns the user's taps into presenter
 * calls. onCreate attaches a ConfirmOrderPresenter and hands it this activity; click handlers
 * forward to it, and the interface methods here fill the ticket, price, coupon and phone views,
 * open selector and message dialogs, and start the next screens. A payment detail panel slides up
 * over darkView using four preloaded animations whose distance is half the screen height, with the
 * payDetailShown flag guarding repeated hides. The seat-lock countdown lives in the shared
 * CountDownManager timer, stopped here before leaving for success or order detail, or when
 * backShouldCancelTimer finishes. Results from the phone-edit and scan screens return to the
 * presenter by request code.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.BasePresenter;
import com.quanonix.ticket.app.presenter.card.impl.ConfirmOrderPresenter;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.presenter.order.PayUtils;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.TicketOrderInfoVo;
import com.quanonix.ticket.app.ui.adapter.CouponAdapter;
import com.quanonix.ticket.app.ui.adapter.GoodItemAdapter;
import com.quanonix.ticket.app.ui.adapter.PayToolAdapter;
import com.quanonix.ticket.app.ui.adapter.PrivilegeAdapter;
import com.quanonix.ticket.app.ui.adapter.TicketItemAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.CouponCallback;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.app.ui.widget.dialog.TicketCallback;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.pay.PasswordDialogFactory;
import com.quanonix.ticket.common.pay.callback.PasswordInputCallback;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.ActionListener;
import com.quanonix.ticket.common.widget.CountDownManager;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.HashSet;
import java.util.List;

/**
 * Implements ActionListener so it can be handed to the countdown timer in updateTimeLeft, with
 * onFinished as its reaction to the countdown ending.
 */
public class ConfirmOrderActivity extends TicketBaseActivity implements AConfirmOrderVInterface, ActionListener {

    /**
     * Filled by ButterKnife.bind in onCreate from the content view; each id must exist there or
     * bind throws, and the binder's unbind sets them all back to null.
     */
    @Bind(R.id.aco_timeLay) ViewGroup timeLay;
    @Bind(R.id.aco_coupon_line) View couponLine;
    @Bind(R.id.times) TextView timesTv;
    @Bind(R.id.itml_film_name_tv) TextView filmNameTv;
    @Bind(R.id.itml_cinema_name_tv) TextView cinemaNameTv;
    @Bind(R.id.itml_show_date_tv) TextView showDateTv;
    @Bind(R.id.itml_language_and_vision_tv) TextView languageAndVisionTv;
    @Bind(R.id.itml_seat_tv) TextView seatTv;
    @Bind(R.id.aco_select_fav_type_tv) TextView selectFavTypeTv;
    @Bind(R.id.aco_vou_message_tv) TextView couponMessageTv;
    @Bind(R.id.aco_ticket_fee_tv) TextView ticketFeeTv;
    @Bind(R.id.aco_ticket_price_tv) TextView ticketPriceTv;
    @Bind(R.id.aco_good_fee_tv) TextView goodFeeTv;
    @Bind(R.id.aco_good_price_tv) TextView goodPriceTv;
    @Bind(R.id.aco_good_layout) LinearLayout goodLayout;
    @Bind(R.id.aco_vou_pay_layout) RelativeLayout couponLayout;
    @Bind(R.id.ibntkl_buy_attention_detail_tv) TextView buyAttentionDetailTv;
    @Bind(R.id.aco_attention_message_layout) ViewGroup attentionMessageLayout;
    @Bind(R.id.aco_phone_modify_tv) TextView phoneModifyTv;
    @Bind(R.id.aco_show_detail_arrow_image) IconfontTextView showDetailArrowImage;
    @Bind(R.id.aco_total_tv) TextView totalTv;
    @Bind(R.id.aco_refund_message) TextView refundText;
    @Bind(R.id.aco_refund_icon) IconfontTextView refundIcon;
    @Bind(R.id.aco_ensure_bt) Button ensureBt;
    @Bind(R.id.ihb_tv_name) TextView titleNameTv;
    @Bind(R.id.aco_detail_dialog_layout) ViewGroup payDetailView;
    @Bind(R.id.aco_dark_view) View darkView;
    @Bind(R.id.ihttb_right) TextView rightText;
    @Bind(R.id.ihttb_tv_name) TextView titleTv;
    @Bind(R.id.ppdd_fee_tv) TextView ppddFeeTv;
    @Bind(R.id.ppdd_fee_layout) LinearLayout ppddFeeLayout;
    @Bind(R.id.ppdd_ticket_content_layout) LinearLayout ppddTicketContentLayout;
    @Bind(R.id.ppdd_ticket_list) ListView ppddTicketList;
    @Bind(R.id.ppdd_good_list) ListView ppddGoodList;
    @Bind(R.id.ppdd_good_fee_tv) TextView ppddGoodFeeTv;
    @Bind(R.id.ppdd_good_fee_layout) LinearLayout ppddGoodFeeLayout;
    @Bind(R.id.ppdd_good_content_layout) LinearLayout ppddGoodContentLayout;
    @Bind(R.id.ppdd_line) View line;

    /**
     * Created in startPresenter only while still null and given this activity through attachView;
     * nearly every click handler just forwards to it, and onDestroy detaches it.
     */
    BasePresenter presenter;
    private PayToolAdapter payToolAdapter;
    private Dialog payToolDialog;
    /**
     * Both coupon texts are read in onCreate before the presenter attaches, because showCoupon and
     * updateCouponLayout use them from then on; selectCouponText holds a {0} slot for the coupon
     * count.
     */
    private String needNotSelectCouponText;
    private String selectCouponText;
    private Dialog memberCardPassDialog;
    private Dialog couponDialog;
    private Dialog couponTipsDialog;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private TranslateAnimation slideUpAnimation;
    private TranslateAnimation slideDownAnimation;
    private Dialog seatTimeoutDialog;
    private PrivilegeAdapter privilegeAdapter;
    private Dialog privilegeDialog;
    private TicketItemAdapter ticketItemAdapter;
    private GoodItemAdapter goodItemAdapter;
    private Dialog payMethodDialog;
    /**
     * Distinct request codes for the phone-edit and barcode screens; onActivityResult uses them to
     * decide which presenter update receives the result.
     */
    final int requestCodeEditPhone = 100;
    final int requestCodeScan = 101;
    /**
     * Half the display height in pixels, set in startPresenter. It is the slide distance of the
     * panel animations, the height given to the selector dialogs and the cap on the detail panel's
     * height; a 1920-pixel-high display gives 960.
     */
    private int screenHeight;
    /**
     * Guards hidePayDetail from click paths: set to true when a click starts a hide, and back to
     * false only when the panel is opened again from the GONE state.
     */
    private boolean payDetailShown = false;
    /**
     * Dialog callbacks built once in initListeners, each constructed with this activity, and
     * handed to the dialogs created later.
     */
    private TicketCallback payToolDialogListener;
    private TicketCallback privilegeDialogListener;
    private SwitchCallback rechargeDialogListener;
    private CouponCallback couponDialogListener;
    private PasswordInputCallback payCallback;
    private CouponAdapter couponAdapter;

    /**
     * The order matters: views are bound before showTitle writes titleNameTv; strings and dialog
     * callbacks exist before the presenter attaches and starts calling back; initAnimations
     * follows startPresenter because it reads screenHeight, which startPresenter sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        loadStrings();
        initListeners();
        showTitle();
        startPresenter(savedInstanceState, getIntent());
        initAnimations();
    }

    private void loadStrings() {
        this.needNotSelectCouponText = this.getString(R.string.need_select_coupon);
        this.selectCouponText = this.getString(R.string.select_coupon);
    }

    //初始化动画
    private void initAnimations() {
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_show_half_second);
        // The fade pair is used on darkView and the slide pair on payDetailView; each listener
        // class is constructed with this activity.
        this.fadeInAnimation.setAnimationListener(new DarkViewShowAnimationListener(this));
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_hide_half_second);
        this.fadeOutAnimation.setAnimationListener(new DarkViewHideAnimationListener(this));
        // The slide covers the full screenHeight, from that far below the panel's resting place up
        // to it, and back down for slideDownAnimation. Example: with screenHeight 960 the panel
        // starts 960 px lower and rises over 300 ms; had this run before startPresenter the
        // distance would be 0 and the panel would not move.
        this.slideUpAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, screenHeight, Animation.ABSOLUTE, 0);
        this.slideUpAnimation.setDuration(300);
        this.slideUpAnimation.setAnimationListener(new PayDetailShowAnimationListener(this));
        this.slideDownAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, screenHeight);
        this.slideDownAnimation.setDuration(300);
        this.slideDownAnimation.setAnimationListener(new PayDetailHideAnimationListener(this));
    }

    //初始化dialog回调监听
    private void initListeners() {
        // payToolDialogListener goes to the pay tool dialog, privilegeDialogListener to the
        // privilege dialog, rechargeDialogListener to the recharge and pay-method dialogs,
        // couponDialogListener to the coupon dialog and payCallback to the member card password
        // dialog.
        payToolDialogListener = new ConfirmOrderPriceDialogListener(this);
        privilegeDialogListener = new ConfirmOrderPayDialogListener(this);
        rechargeDialogListener = new ConfirmOrderConfirmDialogListener(this);
        couponDialogListener = new ConfirmOrderInputListener(this);
        payCallback = new ConfirmOrderPassCallback(this);
    }

    //标题设置
    private void showTitle() {
        this.titleNameTv.setText(getString(R.string.ensure_order));
    }

    //初始化presenter
    private void startPresenter(Bundle savedInstanceState, Intent intent) {
        // Recomputed on every start, before the presenter is attached, so anything the presenter
        // triggers during attachView already sees the halved height.
        this.screenHeight = AppUtil.getInstance().getDisplayMetrics(ConfirmOrderActivity.this).heightPixels / 2;
        // An existing presenter is kept rather than replaced, so a second call reattaches the same
        // object.
        if (this.presenter == null) {
            this.presenter = new ConfirmOrderPresenter();
        }
        // The presenter receives this view, the saved state (null on a first launch) and the
        // launching intent; onSaveInstanceState is where state is written back through it.
        this.presenter.attachView(this, savedInstanceState, intent);
    }

    //点击选择优惠选框
    @OnClick(R.id.aco_select_fav_layout)
    public void onClickSelectPrivilege() {
        this.presenter.showPrivilegeSelector();
    }

    //点击显示优惠券
    @OnClick(R.id.aco_vou_pay_layout)
    public void onClickCouponLayout() {
        this.presenter.showCouponSelector();
    }

    //点击left图标
    @OnClick(R.id.ihb_bt_back)
    public void onClickBack() {
        this.presenter.onBack();
    }

    //编辑手机号
    @OnClick(R.id.aco_edit_phone_layout)
    public void onClickEditPhone() {
        this.presenter.gotoEditPhoneNum();
    }

    //点击确认按钮
    @OnClick(R.id.aco_ensure_bt)
    public void onClickEnsureBt() {
        this.presenter.showPayToolSelector();
    }

    //点击手机号
    @OnClick(R.id.aco_phone_modify_tv)
    public void onClickTvPhone() {
        // The phone text and the edit-phone row lead into the same presenter flow, which ends in
        // goEditPhoneNumView.
        this.presenter.gotoEditPhoneNum();
    }

    //点击查看详情
    @OnClick(R.id.aco_show_detail_layout)
    public void onClickShowOrderDetail() {
        // Toggles the panel. When it is GONE the arrow icon is switched and the presenter is asked
        // for the detail, drawn by showPayDetail through showOrderDetail, and the flag is reset so
        // the next tap can hide. When it is showing and no hide is under way, the flag is set and
        // the hide starts, so fast repeated taps start it only once.
        if (payDetailView.getVisibility() == View.GONE) {
            showDetailArrowImage.setText(getString(R.string.iconf_xiangxiajiantou));
            this.presenter.showOrderDetail();
            this.payDetailShown = false;
        } else if (!this.payDetailShown) {
            this.payDetailShown = true;
            this.hidePayDetail();
        }
    }

    //点击遮罩关闭详情
    @OnClick(R.id.aco_dark_view)
    public void onClickDarkView() {
        // Same guard as the visible branch of onClickShowOrderDetail, so tapping darkView during a
        // running hide does not restart the animation.
        if (!this.payDetailShown) {
            this.payDetailShown = true;
            this.hidePayDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is told on every return to the foreground, after onPause has closed the
        // dialogs and the panel.
        this.presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closes the loading indicator and the two selector dialogs before the window goes away,
        // detaches the presenter so it stops calling these view methods, and drops the adapters
        // that were built with this activity.
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().dismissDialog(this.payToolDialog);
        AppUtil.getInstance().dismissDialog(this.privilegeDialog);
        this.presenter.detachView(false);
        payToolAdapter = null;
        privilegeAdapter = null;
        payToolDialog = null;
        privilegeAdapter = null;
        super.onDestroy();
    }

    @Override
    public void updateTimeLeft(long seconds) {
        // The countdown row is made visible on every call, including when the timer already
        // exists.
        this.timeLay.setVisibility(View.VISIBLE);
        // CountDownManager is a process-wide single instance. It is created only on the first
        // call, so seconds reaches ensureStarted() only that once; later calls pass seconds to
        // bindWithDelay() alone.
        if (CountDownManager.activeTimer == null) {
            CountDownManager.ensureStarted(seconds);
        }
        CountDownManager.activeTimer.bindWithDelay(this.timesTv, this, seconds);
    }

    //更新票相关信息
    @Override
    public void updateTicketInfo(TicketOrderInfoVo ticketOrderInfoVo) {
        // Any loading indicator shown while the order loaded is closed first, even when the info
        // is null.
        DialogManager.getInstance().dismissLoading();
        if (ticketOrderInfoVo != null) {
            //电影名字
            if (!AppUtil.getInstance().isEmpty2(ticketOrderInfoVo.getFilmName())) {
                this.filmNameTv.setText(ticketOrderInfoVo.getFilmName());
            }
            //影城和影厅
            String cinemaAndHall = "";
            if (!AppUtil.getInstance().isEmpty2(ticketOrderInfoVo.getCinemaName())) {
                cinemaAndHall = ticketOrderInfoVo.getCinemaName() + " ";
            }
            if (!AppUtil.getInstance().isEmpty2(ticketOrderInfoVo.getHallName())) {
                cinemaAndHall = cinemaAndHall + ticketOrderInfoVo.getHallName();
            }
            this.cinemaNameTv.setText(cinemaAndHall);
            //放映时间
            if (!AppUtil.getInstance().isEmpty2(Long.valueOf(ticketOrderInfoVo.getShowTime()))) {
                this.showDateTv.setText(PayUtils.formatPrice(ticketOrderInfoVo.getShowTime()));
            }
            //电影的语言和版本
            if (!AppUtil.getInstance().isEmpty2(ticketOrderInfoVo.getFilmLang()) && !AppUtil.getInstance().isEmpty2(ticketOrderInfoVo.getFilmVision())) {
                this.languageAndVisionTv.setText(PayUtils.formatBracketed(ticketOrderInfoVo.getFilmLang(), ticketOrderInfoVo.getFilmVision()));
            }
            //电影座位编号
            if (!AppUtil.getInstance().isEmpty2(ticketOrderInfoVo.getSeatName())) {
                this.seatTv.setText(ticketOrderInfoVo.getSeatName());
            }
        }
    }

    //更新票活动
    @Override
    public void updatePrivilegeItem(String privilegeCode, String privilegeName, int mCount) {
        // A null code shows not_join_activity. Otherwise the name is split on a literal '|' and
        // the second part is used when there is one. Example: code "P1" with name "A|B|C" shows
        // "P1  B"; name "A" shows "P1  A"; name "|B" shows "P1  B". An empty name goes to the else
        // branch and is appended as it is.
        if (privilegeCode != null) {
            if (!AppUtil.getInstance().isEmpty2(privilegeName)) {
                String[] proNames = privilegeName.split("\\|");
                if (!AppUtil.getInstance().isEmpty2(proNames)) {
                    if (proNames.length >= 2) {
                        this.selectFavTypeTv.setText(privilegeCode + "  " + proNames[1]);
                    } else {
                        this.selectFavTypeTv.setText(privilegeCode + "  " + proNames[0]);
                    }
                }
            } else {
                this.selectFavTypeTv.setText(privilegeCode + "  " + privilegeName);
            }
        } else {
            this.selectFavTypeTv.setText(this.getString(R.string.not_join_activity));
        }
    }

    //更新票支付价格
    @Override
    public void updateTicketPrice(String price, int priceCount, String currencySymbol, String currencyUnit, int isCurrency, int payMode) {
        // payMode 200 empties the ticket price and fee texts instead of formatting them; the fee
        // view's visibility is left as it was.
        if (200 == payMode) {
            ticketPriceTv.setText("");
            ticketFeeTv.setText("");
        } else {
            // currencySymbol is parsed as a number; above zero it is formatted by buildPayText as
            // the fee inside parentheses after has_fee, while zero or less hides the fee view.
            if (PriceFormatter.getInstance().parseIntOrDefault(currencySymbol) <= 0) {
                ticketFeeTv.setVisibility(View.GONE);
            } else {
                ticketFeeTv.setText("(" + getString(R.string.has_fee) + MemberCardRules.getInstance().buildPayText(currencySymbol, priceCount, currencyUnit, isCurrency) + ")");
                ticketFeeTv.setVisibility(View.VISIBLE);
            }
            setPriceText(ticketPriceTv, price, priceCount, currencyUnit, isCurrency, false);
        }
    }

    //更新商品支付价格
    @Override
    public void updateGoodsPrice(String price, int priceCount, String currencySymbol, String currencyUnit, int isCurrency, int payMode) {
        // Only payMode 100 shows the goods row with its fee text; any other mode hides the row,
        // but goodPriceTv is still updated below.
        if (100 == payMode) {
            goodLayout.setVisibility(View.VISIBLE);
            goodFeeTv.setText("(" + getString(R.string.has_fee) + MemberCardRules.getInstance().buildPayText(currencySymbol, priceCount, currencyUnit, isCurrency) + ")");
        } else {
            goodLayout.setVisibility(View.GONE);
        }
        setPriceText(goodPriceTv, price, priceCount, currencyUnit, isCurrency, false);
    }

    private String formatPrice(String price, int priceCount, String currencyUnit, int isCurrency, boolean showDiscount) {
        // showDiscount puts a minus sign before the buildPayText result. Every call through
        // setPriceText in this class passes false, so the prices shown are unsigned.
        return showDiscount ? "-" + MemberCardRules.getInstance().buildPayText(price, priceCount, currencyUnit, isCurrency) : MemberCardRules.getInstance().buildPayText(price, priceCount, currencyUnit, isCurrency);
    }

    private void setPriceText(TextView textView, String price, int priceCount, String currencyUnit, int isCurrency, boolean showDiscount) {
        textView.setText(this.formatPrice(price, priceCount, currencyUnit, isCurrency, showDiscount));
    }

    //更新购票须知
    @Override
    public void updateAttentionBuyDetail(String message, boolean priceNotice) {
        // The notice appears only when priceNotice is true; false leaves the layout as it is, so a
        // notice shown earlier is never hidden here.
        if (priceNotice) {
            this.attentionMessageLayout.setVisibility(View.VISIBLE);
            this.buyAttentionDetailTv.setText(message);
        }
    }

    @Override
    public void updatePhoneNum(String phoneNum) {
        // An empty number shows the input_phone prompt instead, so the row always has text to tap.
        if (!AppUtil.getInstance().isEmpty2(phoneNum)) {
            this.phoneModifyTv.setText(phoneNum);
        } else {
            this.phoneModifyTv.setText(getString(R.string.input_phone));
        }
    }

    @Override
    public void goEditPhoneNumView() {
        Intent intent = new Intent();
        intent.setClass(this, ModifyPhoneActivity.class);
        // The edited number comes back in onActivityResult under this request code, in the "phone"
        // extra.
        this.startActivityForResult(intent, requestCodeEditPhone);
    }

    @Override
    public void updateTotalPrice(String price, int priceCount, String currencyUnit, int isCurrency, int payMode) {
        this.setPriceText(this.totalTv, price, priceCount, currencyUnit, isCurrency, false);
    }

    @Override
    public void showOrderDetail(PrivilegeVo privilegeVo, int priceCount, String currencyUnit, int isCurrency, String totalPrice, int payMode) {
        // Draws the panel through showPayDetail, which formats all list prices with priceCount,
        // currencyUnit and isCurrency.
        this.showPayDetail(privilegeVo, priceCount, currencyUnit, isCurrency);
    }

    //展示选择优惠dialog
    @Override
    public void showPrivilegeSelector(List<PrivilegeVo> activities, int currentSelectIndex) {
        // A privilege dialog still open is dismissed first because a new Dialog is built on every
        // call. The adapter is kept across calls and refreshed, so its selection lives in one
        // object that refreshTempSelectPrivilege can reach.
        DialogManager.getInstance().dismissDialog(this.privilegeDialog);
        if (this.privilegeAdapter == null) {
            this.privilegeAdapter = new PrivilegeAdapter(this, activities, currentSelectIndex);
        } else {
            this.privilegeAdapter.update(activities, currentSelectIndex);
            this.privilegeAdapter.notifyDataSetChanged();
        }
        String privilegeName = this.getString(R.string.select_privilege);
        // The dialog is sized by screenHeight and reports back through privilegeDialogListener; a
        // null result from the factory is not shown.
        this.privilegeDialog = DialogManager.getInstance().createPayToolDialog(this, privilegeName, true, true, null, this.privilegeAdapter, this.screenHeight, privilegeDialogListener);
        if (this.privilegeDialog != null) {
            this.privilegeDialog.show();
        }
    }

    //刷新点击优惠Item
    @Override
    public void refreshTempSelectPrivilege(int currentSelectIndex) {
        // Moves the highlight in the open list without rebuilding the dialog; before the first
        // showPrivilegeSelector there is no adapter and nothing happens.
        if (this.privilegeAdapter != null) {
            this.privilegeAdapter.setSelectedPosition(currentSelectIndex);
            this.privilegeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showInputMemberCardPassDialog(String cardNo) {
        // The previous password dialog is dismissed before a new one is made for cardNo; the
        // entered password goes to payCallback.
        DialogManager.getInstance().dismissDialog(this.memberCardPassDialog);
        this.memberCardPassDialog = PasswordDialogFactory.getInstance().createPasswordDialog(this, cardNo, false, payCallback);
        if (this.memberCardPassDialog != null) {
            this.memberCardPassDialog.show();
        }
    }

    @Override
    public void showCouponSelector(int needNum, List<CouponVo> couponVoList, HashSet<String> selectedCoupons) {
        // Same pattern as the privilege selector: dismiss, reuse or create the adapter with the
        // list and the selected coupon codes, then build a fresh dialog asking for needNum
        // coupons.
        DialogManager.getInstance().dismissDialog(this.couponDialog);
        if (this.couponAdapter == null) {
            this.couponAdapter = new CouponAdapter(this, couponVoList, selectedCoupons);
        } else {
            this.couponAdapter.setData(couponVoList, selectedCoupons);
            this.couponAdapter.notifyDataSetChanged();
        }
        this.couponDialog = DialogManager.getInstance().createCouponDialog(this, needNum, this.couponAdapter, this.couponDialogListener, -1);
        if (this.couponDialog != null) {
            this.couponDialog.show();
        }
    }

    //去充值
    @Override
    public void goMemberCardRechargeView(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, MemberCardRecharegeActivity.class);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    //展开pay工具框
    @Override
    public void showPayToolSelector(String totalPrice, int priceCount, String currencyUnit, int isCurrency, List<PayToolVo> payToolVos, int channelId) {
        // The pay tool dialog is rebuilt on every call; its header shows totalPrice formatted by
        // buildPayText, and channelId becomes the adapter's selected index.
        DialogManager.getInstance().dismissDialog(this.payToolDialog);
        this.refreshPayToolAdapter(payToolVos, totalPrice, channelId);
        this.payToolDialog = DialogManager.getInstance().createPayToolDialogFull(this, getString(R.string.select_pay_tool), null, true, false, MemberCardRules.getInstance().buildPayText(totalPrice, priceCount, currencyUnit, isCurrency), this.payToolAdapter, this.screenHeight, payToolDialogListener, -1);
        if (this.payToolDialog != null) {
            this.payToolDialog.show();
        }

    }

    private void refreshPayToolAdapter(List<PayToolVo> payToolVos, String payAmount, int currentSelectPayToolIndex) {
        // The first call creates the adapter; later calls update tools, selection and amount in
        // place, so each new dialog gets the same adapter instance.
        if (this.payToolAdapter == null) {
            this.payToolAdapter = new PayToolAdapter(this, payToolVos, payAmount, currentSelectPayToolIndex);
        } else {
            this.payToolAdapter.setPayTools(payToolVos);
            this.payToolAdapter.setSelectedIndex(currentSelectPayToolIndex);
            this.payToolAdapter.setPayAmount(payAmount);
        }
    }

    //刷新选中的支付工具
    @Override
    public void refreshPayToolSelect(int currentSelectPayToolIndex) {
        // Does nothing until showPayToolSelector has created the adapter.
        if (this.payToolAdapter != null) {
            this.payToolAdapter.setSelectedIndex(currentSelectPayToolIndex);
            this.payToolAdapter.notifyDataSetChanged();
        }
    }

    //展示能否退票
    @Override
    public void showCanRefund(boolean refund) {
        if (!refund) {
            this.refundText.setText(getString(R.string.cant_refund));
            this.refundIcon.setEnabled(false);
        } else {
            this.refundText.setText(getString(R.string.can_refund));
            this.refundIcon.setEnabled(true);
        }
    }

    @Override
    public void cancelLoading() {
        DialogManager.getInstance().dismissLoading();
    }

    //刷新coupon的adapter
    @Override
    public void updateCouponAdapter(List<CouponVo> couponVos, HashSet<String> selectedCoupons) {
        // Closes the loading from showGetCouponLoading and refreshes the list; an open coupon
        // dialog uses this same adapter, so it shows the new data.
        DialogManager.getInstance().dismissLoading();
        this.refreshCouponAdapter(couponVos, selectedCoupons);
    }

    private void refreshCouponAdapter(List<CouponVo> couponVos, HashSet<String> selectedCoupons) {
        if (this.couponAdapter == null) {
            this.couponAdapter = new CouponAdapter(this, couponVos, selectedCoupons);
        } else {
            this.couponAdapter.setData(couponVos, selectedCoupons);
            this.couponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void tooMuchCoupon() {
        AppUtil.getInstance().showToast(this, this.getString(R.string.select_too_much_coupon));
    }

    @Override
    public void showGetCouponLoading() {
        // Shown while coupons are fetched; updateCouponAdapter, getCouponFail and getCouponsFail
        // close it.
        DialogManager.getInstance().showLoading(this, this.getString(R.string.get_coupon), false);
    }

    @Override
    public void getCouponFail(String msg) {
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToastOrResource(this, msg, R.string.get_coupon_fail);
    }

    //去扫描
    @Override
    public void gotoScan(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, BarcodeActivity.class);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, requestCodeScan);
    }

    @Override
    public void selectNotEnoughCoupon(int needNum) {
        if (this.couponTipsDialog == null) {
            // The tip is built only when the dialog is first made: {0} is replaced by needNum, so
            // needNum 2 turns "{0}" into "2". The dialog is then kept and shown again on later
            // calls.
            String text = this.getString(R.string.coupon_tips).replace("{0}", String.valueOf(needNum));
            this.couponTipsDialog = DialogManager.getInstance().createSwitchDialog(this, text, this.getString(R.string.i_know), null, null);
        }
        this.couponTipsDialog.show();
    }

    @Override
    public void hasCouponCode() {
        AppUtil.getInstance().showToast(this, this.getString(R.string.has_coupon));
    }

    @Override
    public void couponIsEmpty() {
        AppUtil.getInstance().showToast(this, this.getString(R.string.empty_coupon));
    }

    @Override
    public void changeEnsureText(boolean balance) {
        // true switches the button to pay_now and false to select_pay_tool; either way a click
        // still goes to onClickEnsureBt.
        if (balance) {
            this.ensureBt.setText(R.string.pay_now);
        } else {
            this.ensureBt.setText(R.string.select_pay_tool);
        }
    }

    @Override
    public void showCoupon(int priceConfirmTag) {
        // Tag 100 shows the coupon row and its divider and resets the message to the no-selection
        // text; any other tag hides both.
        if (priceConfirmTag == 100) {
            this.couponLayout.setVisibility(View.VISIBLE);
            this.couponLine.setVisibility(View.VISIBLE);
            this.couponMessageTv.setText(this.needNotSelectCouponText);
        } else {
            this.couponLine.setVisibility(View.GONE);
            this.couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCouponLayout(int couponNum) {
        // Example: couponNum 3 puts "3" in place of {0} in select_coupon; 0 or a negative count
        // shows the no-selection text.
        if (couponNum > 0) {
            String couponText = this.selectCouponText.replace("{0}", String.valueOf(couponNum));
            this.couponMessageTv.setText(couponText);
        } else {
            this.couponMessageTv.setText(this.needNotSelectCouponText);
        }
    }

    @Override
    public void getCouponsFail(String message) {
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToastOrResource(this, message, R.string.get_coupons_fail);
    }

    //锁座超时去选座页
    @Override
    public void gotoSelectSeatActivity(final Bundle bundle) {
        // The dialog is created with a flag passed as false and goes back through
        // SeatNavigationDialogListener with the bundle. A new dialog is built on every call.
        this.seatTimeoutDialog = DialogManager.getInstance().createSwitchDialogWithFlag(this, this.getString(R.string.lock_seat_timeout), this.getString(R.string.i_know), null, new SeatNavigationDialogListener(this, bundle), false);
        this.seatTimeoutDialog.show();
    }

    @Override
    public void showPayLoadingDialog() {
        DialogManager.getInstance().showLoadingDialog(this, this.getString(R.string.ordering), false, false);
    }

    @Override
    public void loginCancel(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, SelectFilmShowActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if SelectFilmShowActivity is already in the task, the
        // activities above it, this one included, are finished, and the bundle travels with the
        // intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    //去绑定
    @Override
    public void gotoBind(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, MemberCardBindActivity.class);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    //不能充值时提示
    @Override
    public void changePayMethod() {
        String text = this.getString(R.string.cant_recharge);
        // payMethodDialog is shared with notEnoughMoney; each call builds a new dialog with only
        // the i_know button and rechargeDialogListener, and onPause dismisses whichever one is
        // current.
        this.payMethodDialog = DialogManager.getInstance().createSwitchDialog(this, text, this.getString(R.string.i_know), null, rechargeDialogListener);
        this.payMethodDialog.show();
    }

    @Override
    public void cancelPrivilegeDialog() {
        DialogManager.getInstance().dismissDialog(this.privilegeDialog);
    }

    @Override
    public void showLoadingView(boolean confirmTicket) {
        DialogManager.getInstance().showLoading(this, this.getString(R.string.confirm_order_loading), false);
    }

    /**
     * These loading and error callbacks all close the shared loading indicator; showError also
     * shows the raw message as a short toast.
     */
    public void hideLoading() {
        DialogManager.getInstance().dismissLoading();
    }

    public void onLoadError(Throwable t, boolean pullToRefresh) {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void showError(String error) {
        DialogManager.getInstance().dismissLoading();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hasNoPhone() {
        AppUtil.getInstance().showToast(this, getString(R.string.no_phone));
    }

    @Override
    public void hasNoPrivilege() {
        AppUtil.getInstance().showToast(this, getString(R.string.no_privilege));
    }

    @Override
    public void hasNoPayMethod() {
        AppUtil.getInstance().showToast(this, getString(R.string.no_input_paymethod));
    }

    @Override
    public void illegalValue() {
        AppUtil.getInstance().showToast(this, getString(R.string.illegalValue));
    }

    @Override
    public Activity getContext() {
        return this;
    }

    public void onEvent(Object error) {

    }

    public void onStateChanged(boolean failed) {

    }

    @Override
    public void createTicketOrderFail(String msg) {
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToastOrResource(this, msg, R.string.create_order_fail);
    }

    @Override
    public void gotoSuccess(Bundle bundle) {
        // Stops the shared countdown before moving to the success screen; this activity is not
        // finished here.
        if (CountDownManager.activeTimer != null) {
            CountDownManager.activeTimer.stopTimer();
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, PaySuccessActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void notEnoughMoney(String total, String balance) {
        // total and balance are formatted by formatFenString into {0} and {1} of recharge_tips;
        // the dialog offers cancel and recharge_now, and the choice goes to
        // rechargeDialogListener.
        String text = this.getString(R.string.recharge_tips).replace("{0}", PriceFormatter.getInstance().formatFenString(total)).replace("{1}", PriceFormatter.getInstance().formatFenString(balance));
        this.payMethodDialog = DialogManager.getInstance().createSwitchDialog(this, text, this.getString(R.string.cancel), this.getString(R.string.recharge_now), rechargeDialogListener);
        this.payMethodDialog.show();
    }

    @Override
    public void onFinished() {
        // The seat lock's countdown has run out: the presenter sends the view back to seat
        // selection, which shows the timeout dialog first.
        this.presenter.gotoSelectSeat();
    }

    @Override
    public void gotoMyOrderDetail(Bundle bundle) {
        if (CountDownManager.activeTimer != null) {
            CountDownManager.activeTimer.stopTimer();
        }
        Intent intent = new Intent();
        intent.setClass(this, MyOrderDetailActivity.class);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override
    public void payFail(String msg) {
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToastOrResource(this, msg, R.string.pay_fail);
    }

    @Override
    public void backShouldCancelTimer() {
        // An open panel is closed first, so a second back is needed to stop the shared countdown
        // and finish. justBack below behaves the same but leaves the timer running.
        if (payDetailView.getVisibility() == View.VISIBLE) {
            this.hidePayDetail();
        } else {
            if (CountDownManager.activeTimer != null) {
                CountDownManager.activeTimer.stopTimer();
            }
            this.finish();
        }
    }

    @Override
    public void justBack() {
        if (payDetailView.getVisibility() == View.VISIBLE) {
            this.hidePayDetail();
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so system back never finishes the activity directly; finishing
        // happens in backShouldCancelTimer or justBack.
        this.presenter.onBack();
    }

    //隐藏Pay面板
    private void hidePayDetail() {
        // Animations still running on either view are cleared before the hide starts, so the hide
        // replaces a show that has not finished; the arrow icon switches back here.
        showDetailArrowImage.setText(getString(R.string.iconf_xiangshangjiantou));
        this.darkView.clearAnimation();
        this.payDetailView.clearAnimation();
        this.darkView.startAnimation(this.fadeOutAnimation);
        this.payDetailView.startAnimation(this.slideDownAnimation);
    }

    //展开Pay面板
    private void showPayDetail(PrivilegeVo privilegeVo, int ticketPriceCount, String currencyUnit, int isCurrency) {
        // rightText is hidden and the header reads pay_detail. A null privilegeVo shows the
        // illegalValue toast and the panel does not open.
        this.rightText.setVisibility(View.GONE);
        this.titleTv.setText(this.getString(R.string.pay_detail));
        if (privilegeVo != null) {
            int ticketHeight = 0;
            int goodHeight = 0;
            //展开影票详情列表
            if (!AppUtil.getInstance().isEmpty2(privilegeVo.getTicketInfos())) {
                this.ppddTicketContentLayout.setVisibility(View.VISIBLE);
                ticketHeight = fillTicketList(privilegeVo, ticketPriceCount, currencyUnit, isCurrency);
            } else {
                this.ppddTicketContentLayout.setVisibility(View.GONE);
            }
            //展开商品详情列表
            if (!AppUtil.getInstance().isEmpty2(privilegeVo.getGoodsInfos())) {
                this.ppddGoodContentLayout.setVisibility(View.VISIBLE);
                this.line.setVisibility(View.VISIBLE);
                goodHeight = fillGoodList(privilegeVo, ticketPriceCount, currencyUnit, isCurrency);
            } else {
                this.ppddGoodContentLayout.setVisibility(View.GONE);
                this.line.setVisibility(View.GONE);
            }
            // If both lists plus a fixed 168 dp exceed screenHeight, the panel is capped at
            // screenHeight. Example: at 3 px per dp, 168 dp is 504 px; lists of 300 and 200 px
            // make 1004, above 960, so the height becomes 960. Otherwise the height is left as it
            // is.
            if (ticketHeight + goodHeight + AppUtil.getInstance().dpToPx(168, this) > screenHeight) {
                payDetailView.getLayoutParams().height = screenHeight;
            }
            // Both animations restart from their beginning: the fade on darkView and the slide up
            // on the panel.
            this.darkView.clearAnimation();
            this.payDetailView.clearAnimation();
            this.darkView.startAnimation(this.fadeInAnimation);
            this.payDetailView.startAnimation(this.slideUpAnimation);
        } else {
            this.illegalValue();
        }
    }

    //填充影票详情列表
    private int fillTicketList(PrivilegeVo privilegeVo, int ticketPriceCount, String currencyUnit, int isCurrency) {
        int ticketHeight;
        // The adapter is created once and then refilled with the new tickets and price settings;
        // it is set on the list again each time before notifyDataSetChanged.
        if (this.ticketItemAdapter == null) {
            this.ticketItemAdapter = new TicketItemAdapter(this, privilegeVo.getTicketInfos(), ticketPriceCount, currencyUnit, isCurrency);
        } else {
            this.ticketItemAdapter.setOrders(privilegeVo.getTicketInfos());
            this.ticketItemAdapter.setPriceOptions(ticketPriceCount, currencyUnit, isCurrency);
        }
        this.ppddTicketList.setAdapter(this.ticketItemAdapter);
        this.ticketItemAdapter.notifyDataSetChanged();
        // setListViewHeightByContent returns the list's content height, which showPayDetail adds
        // into its size check.
        ticketHeight = AppUtil.getInstance().setListViewHeightByContent(this.ppddTicketList);
        // The cost row appears only when getTicketCost parses to a number above zero; fillGoodList
        // applies the same rule to getGoodsCost and also formats goods with the ticket price
        // count.
        if (PriceFormatter.getInstance().parseIntOrDefault(privilegeVo.getTicketCost()) > 0) {
            this.ppddFeeTv.setText(MemberCardRules.getInstance().buildPayText(privilegeVo.getTicketCost(), ticketPriceCount, currencyUnit, isCurrency));
            this.ppddFeeLayout.setVisibility(View.VISIBLE);
        } else {
            this.ppddFeeLayout.setVisibility(View.GONE);
        }
        return ticketHeight;
    }

    //填充商品详情列表
    private int fillGoodList(PrivilegeVo privilegeVo, int ticketPriceCount, String currencyUnit, int isCurrency) {
        int goodHeight;
        if (this.goodItemAdapter == null) {
            this.goodItemAdapter = new GoodItemAdapter(this, privilegeVo.getGoodsInfos(), ticketPriceCount, currencyUnit, isCurrency);
        } else {
            this.goodItemAdapter.setGoods(privilegeVo.getGoodsInfos());
            this.goodItemAdapter.setPriceParams(ticketPriceCount, currencyUnit, isCurrency);
        }
        this.ppddGoodList.setAdapter(this.goodItemAdapter);
        this.goodItemAdapter.notifyDataSetChanged();
        goodHeight = AppUtil.getInstance().setListViewHeightByContent(this.ppddGoodList);
        if (PriceFormatter.getInstance().parseIntOrDefault(privilegeVo.getGoodsCost()) > 0) {
            this.ppddGoodFeeTv.setText(MemberCardRules.getInstance().buildPayText(privilegeVo.getGoodsCost(), ticketPriceCount, currencyUnit, isCurrency));
            this.ppddGoodFeeLayout.setVisibility(View.VISIBLE);
        } else {
            this.ppddGoodFeeLayout.setVisibility(View.GONE);
        }
        return goodHeight;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and super runs only for OK results. A phone
        // result passes its "phone" extra to the presenter; a scan result passes the whole intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestCodeEditPhone) {
                this.presenter.updatePhoneNum(data.getStringExtra("phone"));
            } else if (requestCode == requestCodeScan) {
                this.presenter.updateCouponsFromIntent(data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen always closes the pay tool dialog; the privilege dialog closes only
        // when the presenter reports it will refresh, otherwise it stays open.
        DialogManager.getInstance().dismissDialog(this.payToolDialog);
        if (this.presenter.isShouldRefresh()) {
            DialogManager.getInstance().dismissDialog(this.privilegeDialog);
        }
        // An open panel is hidden at once, without animation, and the arrow is reset below, so the
        // screen comes back with the panel closed.
        if (this.payDetailView.getVisibility() == View.VISIBLE) {
            this.payDetailView.setVisibility(View.GONE);
            this.darkView.setVisibility(View.GONE);
        }
        // The remaining message and password dialogs are all dismissed so none is left over the
        // paused screen.
        DialogManager.getInstance().dismissDialog(this.seatTimeoutDialog);
        DialogManager.getInstance().dismissDialog(this.payMethodDialog);
        DialogManager.getInstance().dismissDialog(this.couponTipsDialog);
        DialogManager.getInstance().dismissDialog(this.memberCardPassDialog);
        showDetailArrowImage.setText(getString(R.string.iconf_xiangshangjiantou));
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into outState, and the bundle it returns is what super
        // saves; startPresenter passes it back to the presenter on recreation.
        super.onSaveInstanceState(this.presenter.saveState(outState));
    }
}
