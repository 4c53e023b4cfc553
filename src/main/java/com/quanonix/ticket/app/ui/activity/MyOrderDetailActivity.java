/*
 * Shows one order's details and carries out its actions, acting as the view for a presenter.
 * onCreate sets the layout, binds the fields and creates the presenter, then hands it this
 * activity together with the saved state and the launch intent. From then on, clicks and the back
 * key are forwarded to the presenter, which calls back through the view interface, for example
 * updateOrderDetail, showErrorView, payOrder and showCodesDetail. updateOrderDetail spreads one
 * order value across helpers that fill the ticket or goods block, the codes, cinema, price lines,
 * bottom status bar, refund button and notice. A pop-up dialog pages through the ticket and goods
 * codes, using dot indicators whose state lives in selectedIndex, pageCount and circleIndicators.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.MyOrderDetailPresenter;
import com.quanonix.ticket.app.presenter.card.impl.MyOrderDetailPresenterImpl;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.presenter.order.PayUtils;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vInterface.AMyOrderDetailVInterface;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.app.presenter.vModel.TicketOrderInfoVo;
import com.quanonix.ticket.app.ui.adapter.CodesPageAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.pay.PayListener;
import com.quanonix.ticket.common.pay.PayManager;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.TimerTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderDetailActivity extends TicketBaseActivity 
                        implements AMyOrderDetailVInterface
{
    
    private final static int STATUS_ONE = 1;
    
    private final static int STATUS_TWO = 2;
    
    private final static int STATUS_THREE = 3;
    
    private final static int STATUS_FOUR = 4;
    
    private final static int STATUS_ZERO = 0;
    
    /**
     * Holds the position of the code page whose dot is currently disabled, since a disabled dot
     * marks the page on screen. Only selectPage changes it, and it starts at 0.
     */
    private int selectedIndex;
    
    /**
     * Holds the number of code pages, set by setupCircleIndicators. selectPage ignores any
     * position outside 0 to pageCount-1.
     */
    private int pageCount;
    
    /**
     * Holds the dot views taken from the pop-up layout, one per page and indexed by page position.
     */
    private ImageView[] circleIndicators;
    
    // splits a code into groups of four characters
    private String codeGroupRegex = "(.{4})";
    
    /**
     * Handles the refund confirmation dialog. It is created in onCreate, so the refund click can
     * rely on it being set.
     */
    private SwitchCallback confirmRefundListener;
    
    /**
     * Holds the pager adapter of the most recently shown codes dialog. onDestroy recycles its
     * bitmaps.
     */
    private CodesPageAdapter codesAdapter;
    
    /**
     * Holds the lock-timeout dialog created by countDownFinish. updateBottomStatus hides it when
     * the order is shown again.
     */
    private Dialog countDownDialog;
    
    /**
     * Created on the first showCodesDetail call and reused for every later one.
     */
    Dialog codesDialog;
    
    MyOrderDetailPresenter presenter;
    
    /**
     * Inflated once. Its tag holds the ViewHolder, so later calls reuse the bound views instead of
     * inflating and binding again.
     */
    View codesPopupView;
    
    @Bind(R.id.ihwrt_bt_back)
    IconfontTextView ihwrtBtBack;
    
    @Bind(R.id.ihwrt_tv_name)
    TextView ihwrtTvName;
    
    @Bind(R.id.ihwrt_right_tv)
    TextView ihwrtRightTv;
    
    /**
     * Holds the error panel that showErrorView shows in place of the scroll view and bottom bar.
     * updateOrderDetail hides it again.
     */
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout refreshLayout;
    
    @Bind(R.id.ifr_error_message)
    TextView errorMessageTv;
    
    @Bind(R.id.ticket_info_container)
    LinearLayout ticketInfoContainer;
    
    @Bind(R.id.itml_film_name_tv)
    TextView itmlFilmNameTv;
    
    @Bind(R.id.itml_ticket_count_tv)
    TextView itmlTicketCountTv;
    
    @Bind(R.id.itml_cinema_name_tv)
    TextView itmlCinemaNameTv;
    
    @Bind(R.id.itml_show_date_tv)
    TextView itmlShowDateTv;
    
    @Bind(R.id.itml_language_and_vision_tv)
    TextView itmlLanguageAndVisionTv;
    
    @Bind(R.id.itml_seat_tv)
    TextView itmlSeatTv;
    
    @Bind(R.id.itml_phone_tv)
    TextView itmlPhoneTv;
    
    @Bind(R.id.itml_phone_layout)
    LinearLayout itmlPhoneLayout;
    
    @Bind(R.id.goods_entrance_container)
    LinearLayout goodsEntranceContainer;
    
    @Bind(R.id.layout_ticket_goods_list_container)
    LinearLayout layoutTicketGoodsListContainer;
    
    @Bind(R.id.amod_pos_message_count_tv)
    TextView amodPosMessageCountTv;
    
    @Bind(R.id.layout_first_good)
    RelativeLayout layoutFirstGood;
    
    @Bind(R.id.goods_info_container) 
    LinearLayout goodsInfoContainer;
    
    @Bind(R.id.goods_title_tv)
    TextView goodsTitleTv;
    
    @Bind(R.id.goods_list_container)
    LinearLayout goodsListContainer;
    
    @Bind(R.id.itml_goods_phone_tv)
    TextView itmlGoodsPhoneTv;
    
    @Bind(R.id.itml_goods_phone_layout)
    LinearLayout itmlGoodsPhoneLayout;
    
    @Bind(R.id.amod_ticket_code_container)
    LinearLayout amodTicketCodeContainer;
    
    @Bind(R.id.amod_ticket_code_tv)
    TextView amodTicketCodeTv;
    
    @Bind(R.id.amod_goods_code_container)
    LinearLayout amodGoodsCodeContainer;
    
    @Bind(R.id.amod_goods_code_tv)
    TextView amodGoodsCodeTv;
    
    @Bind(R.id.amod_code_info_container)
    LinearLayout amodCodeInfoContainer;
    
    @Bind(R.id.amod_order_num_tv)
    TextView orderNumTv;
    
    @Bind(R.id.amod_order_create_time_tv)
    TextView orderCreateTimeTv;
    
    @Bind(R.id.amod_order_separate_price_tv)
    TextView orderSeparatePrice;
    
    @Bind(R.id.amod_order_total_price_tv)
    TextView orderTotalPrice;
    
    @Bind(R.id.amod_order_goods_password_tv)
    TextView orderGoodsPassword;
    
    @Bind(R.id.amod_order_fee)
    TextView orderFee;
    
    @Bind(R.id.amod_cinema_name_tv)
    TextView amodCinemaNameTv;
    
    @Bind(R.id.amod_cinema_address_tv)
    TextView amodCinemaAddressTv;
    
    @Bind(R.id.amod_custom_phone_layout)
    LinearLayout amodCustomPhoneLayout;
    
    @Bind(R.id.tv_custom_phone)
    TextView tvCustomPhone;
    
    @Bind(R.id.ibntkl_title_tv)
    TextView ibntklTitleTv;
    
    @Bind(R.id.ibntkl_buy_attention_detail_tv)
    TextView ibntklBuyAttentionDetailTv;
    
    @Bind(R.id.layout_need_know)
    LinearLayout layoutNeedKonw;
    
    @Bind(R.id.bottom_bar_layout)
    LinearLayout bottomBarLay;
    
    @Bind(R.id.amod_bottom_msg_tv)
    TextView bottomMsgTv;
    
    @Bind(R.id.amod_bottom_msg_layout)
    LinearLayout bottomMsgLay;
    
    @Bind(R.id.amod_bottom_times)
    TimerTextView bottomTimes;
    
    @Bind(R.id.amod_bottom_time_layout)
    LinearLayout bottomTimeLay;
    
    @Bind(R.id.amod_bottom_status_icon)
    TextView bottomStatusIcon;
    
    @Bind(R.id.amod_bottom_status_tv)
    TextView bottomStatusTv;
    
    @Bind(R.id.amod_bottom_status_layout)
    LinearLayout bottomStatusLay;
    
    @Bind(R.id.amod_cancel_order_bt)
    Button amodCancelOrderBt;
    
    @Bind(R.id.amod_buy_order_bt)
    Button amodBuyOrderBt;
    
    @Bind(R.id.amod_bottom_pay_cancel_lay)
    LinearLayout bottomPayCancelLay;
    
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    
    @Bind(R.id.container)
    RelativeLayout container;
    
    @Bind(R.id.amod_phone_icon)
    IconfontTextView amodPhoneIcon;
    
    /**
     * Holds the divider under the ticket block. It is shown only when a ticket order has no goods;
     * otherwise the goods entrance takes its place.
     */
    @Bind(R.id.ticket_info_container_line_bottom)
    View ticketInfoLineBottom;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The layout is set before ButterKnife.bind, because binding looks up every field's id in
    	// it. Binding then runs before initPresenter, so the fields are set before the presenter
    	// receives this view.
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_my_order_detail);
    	ButterKnife.bind(this);
    	initPresenter(savedInstanceState, getIntent());
    	initTitleBar();
    	initConfirmListener();
    }
    
    
    
    @Override
    public void onResume() {
    	// Forwards to the presenter only if one exists, because onResume can be reached without a
    	// presenter being set.
    	super.onResume();  
    	if(null != presenter) {
    		presenter.onResume();
    	}
    }
    
    /**
     * Back clicks in the title bar go to the presenter, just as the system back key does in
     * onBackPressed.
     */
    @OnClick(R.id.ihwrt_bt_back)
    @Override
    public void onClickBackBtn() {
    	presenter.onBackClick();
    }
    
    @OnClick(R.id.amod_phone_icon)
    public void onClickCallCinemaPhoneBtn() {
    	presenter.onCallCinemaPhone();
    }
    
    @OnClick(R.id.layout_first_good)
    public void onClickGoodsDetailLayout() {
    	presenter.onGoodsDetailClick();
    }
    
    @OnClick(R.id.amod_buy_order_bt)
    public void onClickBuyOrderBtn() {
    	presenter.onBuyOrderClick();
    }
    
    @OnClick(R.id.amod_cancel_order_bt)
    public void onClickCancelOrderBtn() {
    	presenter.onCancelOrderClick();
    }
    
    @OnClick(R.id.ihwrt_right_tv)
    public void onClickRefundOrderBtn() {
    	// Shows a cancel/OK dialog whose answer goes to confirmRefundListener. initTitleBar starts
    	// this button INVISIBLE, and only updateRefundButton shows it.
    	DialogManager.getInstance().createSwitchDialog(this, 
		                         getResources().getString(R.string.refund_ticket_tips),
		                         getString(R.string.cancel),
		                         getString(R.string.ok),
		                         confirmRefundListener).show();
    }
    
    private void initConfirmListener() {
    	confirmRefundListener = new MyOrderDetailDialogListener(this);
    }
    
    /**
     * Returns the activity itself, so the presenter can use it as the context for dialogs and
     * intents.
     */
    @Override
	public Activity getContext() {
		return this;
	}
    
    private void initTitleBar() {
    	// INVISIBLE rather than GONE keeps the button's space in the title bar until an order
    	// decides whether refund is offered.
    	ihwrtRightTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCancelOrderLoading() {
    	DialogManager.getInstance().showLoadingDialog(this, getString(R.string.cancel_order),
		                                       false, false);
    }

    @Override
    public void cancelOrderSuccess() {
    	DialogManager.getInstance().dismissLoading();
    	// After the loading dialog is dismissed and a toast is shown, the order list is opened
    	// with CLEAR_TOP. If that list is already in the task, the activities above it are
    	// finished, including this one.
    	AppUtil.getInstance().showToast(this, 
    			     getResources().getString(R.string.order_cancel_success));
    	Intent intent = new Intent();
		intent.setClass(this, MyOrdersActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(intent);
    }

    @Override
    public void cancelOrderFail(String msg) {
    	DialogManager.getInstance().dismissLoading();
    	// Uses the message from the presenter when it has text, and falls back to the fixed
    	// cancel-failure string otherwise.
    	if(!AppUtil.getInstance().isEmpty2(msg)) {
    		AppUtil.getInstance().showToast(this, msg);
    	} else {
    		AppUtil.getInstance().showToast(this, 
    			     getResources().getString(R.string.cancel_order_fail_tips));
    	}
    }

    @Override
    public void gotoSuccess(Bundle bundle) {
    	// The bundle goes unchanged to the pay success screen. payOrder fills it with orderId and
    	// orderType.
    	Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(this, PaySuccessActivity.class);
		startActivity(intent);
    }

    private void initPresenter(Bundle savedInstanceState, Intent intent) {
    	// The presenter is created only if there is none yet. initialize still runs with the
    	// current saved state and intent.
    	if(presenter == null) {
    		presenter = new MyOrderDetailPresenterImpl();
    	}
    	presenter.initialize(this, savedInstanceState, intent);
    }
    
    /**
     * 重写目的：在app被异常情况杀死之后重新启动后，通过此方法保存数据，在onCreate中恢复数据
     * @param outState
     */
    @Override
	protected void onSaveInstanceState(Bundle outState){
		// The presenter writes its state and returns a bundle. That returned bundle, not
		// necessarily outState itself, is what gets passed to the framework's save.
		Bundle bundle = presenter.onSaveInstanceState(outState);
		super.onSaveInstanceState(bundle);
	}
	
	@Override
	protected void onDestroy() {
		// Teardown order: the loading and codes dialogs are dismissed while the window still
		// exists, the presenter is marked not alive, then the last codes adapter's bitmaps are
		// freed before the framework destroys the activity.
		DialogManager.getInstance().dismissLoading();
		dismissCodesDialog();
		presenter.setAlive(false);
		if(null != codesAdapter) {
		    codesAdapter.recycleBitmaps();
		}
		super.onDestroy();
	}
	
	/**
	 * Holds the views of the codes pop-up. One instance is bound per inflated pop-up and stored as
	 * that view's tag.
	 */
	static class ViewHolder {
    	
    	@Bind(R.id.viewpager_code)
        ViewPager viewpagerCode;
    	
    	@Bind(R.id.layout_code_info)
    	RelativeLayout layoutCodeInfo;
    	
    	@Bind(R.id.ic_close_dialog)
    	ImageView icCloseDialog;
    	
    	@Bind(R.id.layout_bottom_circle)
    	LinearLayout layoutBottomCircle;
    	
    	ViewHolder(View view) {
    		ButterKnife.bind(this, view);
    	}
    }
	
	private void setupCircleIndicators(ViewHolder viewHolder, Dialog codesDialog, int size) {
		// Takes the first size children of the dot row, enables each one, gives it a click
		// listener and tags it with its page index. It then hides every child beyond size and
		// disables dot 0 to mark the first page. Example: a row of 3 dots with size 2 gives dots 0
		// and 1 tags 0 and 1, sets dot 2 to GONE, and leaves dot 0 disabled as the page on screen.
		pageCount = size;
		circleIndicators = new ImageView[pageCount];
		for(int i = 0; i < size; i++) {
			circleIndicators[i] =(ImageView) viewHolder.layoutBottomCircle.getChildAt(i);
			circleIndicators[i].setEnabled(true);
			circleIndicators[i].setOnClickListener(
    				new TicketTabClickListener(this, viewHolder));
			circleIndicators[i].setTag(i);
		}
		// Counts down from the last child to index size. Each child whose index is size or higher
		// becomes GONE, while the first size children keep the visibility the layout gave them.
		for(int i = viewHolder.layoutBottomCircle.getChildCount(); i > size; i--) {
			viewHolder.layoutBottomCircle.getChildAt(i-1).setVisibility(View.GONE);
		}
		circleIndicators[0].setEnabled(false);
	}
	
	public void selectPage(int position) {
		// Ignores positions outside the known pages. A call for the page already selected changes
		// nothing.
		if(position >= 0 && position <= pageCount-1){
			if(selectedIndex != position){
				// An enabled dot means the page is not selected, and a disabled dot means it is.
				// Example: with selectedIndex 0, selectPage(1) enables dot 0, disables dot 1 and
				// sets selectedIndex to 1. With pageCount 2, selectPage(2) does nothing.
				circleIndicators[selectedIndex].setEnabled(true);
				circleIndicators[position].setEnabled(false);
				selectedIndex = position;
			}
		}
	}
	
	@Override
	public void showCodesDetail(String confirmationId, String goodCode) {
		
		ViewHolder viewHolder;
		// The first call inflates the pop-up and binds a ViewHolder. Later calls read that holder
		// back from the tag, so the same views and dots are reused.
		if(codesPopupView == null) {
			codesPopupView = LayoutInflater.from(this).inflate(
    				R.layout.pop_ticket_goods_code_dialog, null);
			viewHolder = new ViewHolder(codesPopupView);
			codesPopupView.setTag(viewHolder);
    	} else {
    		viewHolder = (ViewHolder) codesPopupView.getTag();
    	}
		if(null == codesDialog) {
			codesDialog = new Dialog(this, R.style.custom_dialog);
		}
		// Setting the same content view again on each show keeps the dialog tied to the single
		// pop-up view.
		codesDialog.setContentView(codesPopupView);
		// Only non-empty codes are put in the map, so its size, 0, 1 or 2, is the number of pages
		// and dots. Example: a confirmation id with no goods code gives a single page and a single
		// dot.
		HashMap<String, String> map = new HashMap<String, String>();
		if(!AppUtil.getInstance().isEmpty2(confirmationId)) {
			map.put("confirmationId", confirmationId);
		}
		if(!AppUtil.getInstance().isEmpty2(goodCode)) {
			map.put("goodCode", goodCode);
		}
		// Keeps one page on each side of the current one alive. With at most two pages, both stay
		// loaded.
		viewHolder.viewpagerCode.setOffscreenPageLimit(1);
		viewHolder.viewpagerCode.setOnPageChangeListener(
				new TicketPageChangeListener(this));
		// A new adapter is made for each show, and the field is pointed at it so onDestroy can
		// recycle its bitmaps.
		codesAdapter = new CodesPageAdapter(this, map);
		viewHolder.viewpagerCode.setAdapter(codesAdapter);
		setupCircleIndicators(viewHolder, codesDialog, map.size());
		viewHolder.icCloseDialog.setOnClickListener(new DismissClickListener(this));
		// Touching outside does not close the dialog, so it closes through the close icon or
		// through onPause and onDestroy. The back key still cancels it, because cancelable is left
		// at its default.
		codesDialog.setCanceledOnTouchOutside(false);
		codesDialog.getWindow().setWindowAnimations(R.style.dialog_window_anim);
		codesDialog.getWindow().setGravity(Gravity.TOP);
		codesDialog.show();
	}
	
	public void dismissCodesDialog() {
		// Dismisses only a dialog that exists and is showing, so it is harmless before the first
		// showCodesDetail call.
		if(null != codesDialog && codesDialog.isShowing()) {
			codesDialog.dismiss();
		}
	}
	
	@Override
	public void updateOrderDetail(OrderVo orderVo) {
        
		// A null order is treated as a load error. The empty message makes showErrorView fall back
		// to its default text.
		if(null == orderVo) {
			showErrorView("");
		} else {
			// Switches from the error panel to the content and bottom bar before filling them,
			// undoing any earlier showErrorView.
			DialogManager.getInstance().dismissLoading();
			refreshLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			bottomBarLay.setVisibility(View.VISIBLE);
			// The order type is compared ignoring case. Any type other than GOODS, including null,
			// is filled in as a ticket order.
			if("GOODS".equalsIgnoreCase(orderVo.getOrderType())) {
				updateGoodsInfo(orderVo);
		    } else {
		    	updateTicketInfo(orderVo);
		    }
			updateCodes(orderVo);
			updateCinema(orderVo);
			updateOrderInfo(orderVo);
			updateBottomStatus(orderVo);
			updateRefundButton(orderVo);
			updateAttention(orderVo);
		}
	}
	
	private void updateAttention(OrderVo orderVo) {
		// The notice block is hidden when there is no order or no notice text. Otherwise the
		// notice passes through replacePipeWithNewline before the block is shown.
		if(AppUtil.getInstance().isEmpty2(orderVo) 
				|| AppUtil.getInstance().isEmpty2(orderVo.getNotice())) {
			layoutNeedKonw.setVisibility(View.GONE);
		} else {
			String notice = orderVo.getNotice();
			ibntklBuyAttentionDetailTv.setText(AppUtil
					.getInstance().replacePipeWithNewline(notice));
			layoutNeedKonw.setVisibility(View.VISIBLE);
		}
	}
	
	private void updateRefundButton(OrderVo orderVo) {
		// The refund action is shown only when the order reports isRefunded(); in every other case
		// it stays INVISIBLE.
		if(AppUtil.getInstance().isEmpty2(orderVo)) {
			ihwrtRightTv.setVisibility(View.INVISIBLE);
		} else if(orderVo.isRefunded()) {
			ihwrtRightTv.setText(getText(R.string.refund_ticket));
		    ihwrtRightTv.setVisibility(View.VISIBLE);
		} else {
			ihwrtRightTv.setVisibility(View.INVISIBLE);
		}
	}
	
	private void updateCustomPhone(OrderVo orderVo) {
		amodCustomPhoneLayout.setVisibility(View.VISIBLE);
		setTextOrHide(tvCustomPhone, orderVo.getServicePhone());
	}
	
	private void updateOrderInfo(OrderVo orderVo) {
		// Each line is built with its label first, so the text passed to setTextOrHide is never
		// empty and these views are never hidden here.
		setTextOrHide(orderNumTv,getString(R.string.order_num) + " "+ orderVo.getOrderId());
		setTextOrHide(orderCreateTimeTv, getString(R.string.order_buy_time)
				+ " " + PayUtils.formatPrice(orderVo.getCreateTime()));
		setTextOrHide(orderSeparatePrice, buildPriceSummary(orderVo));
		// CARD payments have their total built by MemberCardRules from the total amount, the point
		// discount and the pay type code taken from payInfo. Other payments show ￥ followed by
		// formatFenString of the total.
		if(!AppUtil.getInstance().isEmpty2(orderVo.payInfo) 
							&& !AppUtil.getInstance().isEmpty2(orderVo.payInfo.getPayMethod())
				&& "CARD".equals(orderVo.payInfo.getPayMethod())) {
			setTextOrHide(
					orderTotalPrice,
					getString(R.string.order_total_price)
							+ " "
							+ MemberCardRules.getInstance()
									.buildPayText(
											orderVo.getTotalAmount(),
											-1,
											orderVo.payInfo.getPointDiscount(),
											MemberCardRules.getInstance().getPayTypeCodeByOrder(orderVo.payInfo)));
		} else {
			setTextOrHide(orderTotalPrice, getString(R.string.order_total_price) 
					+ " ￥" + PriceFormatter.getInstance().formatFenString(orderVo.getTotalAmount()));
		}
		// The pickup password line is set to VISIBLE or GONE explicitly, because setTextOrHide on
		// its own would never make it visible again.
		if(!AppUtil.getInstance().isEmpty2(orderVo.getPickUpPass())) {
			orderGoodsPassword.setVisibility(View.VISIBLE);
			setTextOrHide(orderGoodsPassword, getString(R.string.goods_password)
				+ " "	+ orderVo.getPickUpPass());
		} else {
			orderGoodsPassword.setVisibility(View.GONE);
		}
	}
	
	private @android.support.annotation.NonNull String buildPriceSummary(OrderVo orderVo) {
		// Builds up to three parts: the ticket price, a per-ticket count, then the goods price.
		// Example: a non-card TICKET order with 2 tickets gives the order_ticket label, a space, ￥
		// and the formatted ticket price, followed by "/2" and the piece string.
		StringBuffer priceBuff = new StringBuffer();
		if(!AppUtil.getInstance().isEmpty2(orderVo)) {
			// The ticket price part is added only for TICKET and TICKET_GOODS orders that have a
			// ticket price. With a CARD payment, the amount text comes from MemberCardRules
			// instead of a ￥ amount.
			if(!StringUtil.isEmpty(orderVo.getTicketPrice())
					&& ("TICKET".equals(orderVo.getOrderType())
							|| "TICKET_GOODS".equals(orderVo.getOrderType()))) {
				if(!AppUtil.getInstance().isEmpty2(orderVo.payInfo) 
						&& !AppUtil.getInstance().isEmpty2(orderVo.payInfo.getPayMethod())
							&& "CARD".equals(orderVo.payInfo.getPayMethod())) {
					priceBuff.append(getString(R.string.order_ticket))
				    	.append(" ").append(MemberCardRules.getInstance().buildPayText(orderVo.getTicketPrice(),
				    			-1, orderVo.payInfo.getPointDiscount(),
				    			MemberCardRules.getInstance().getPayTypeCodeByOrder(orderVo.payInfo)));
				} else {
					priceBuff.append(getString(R.string.order_ticket)).append(" ").append("￥")
							.append(PriceFormatter.getInstance().formatFenString(orderVo.getTicketPrice()));
				}
			}
			// The count is added whenever the ticket info has a positive ticket count, whether or
			// not the ticket price part was added before it.
			if(!AppUtil.getInstance().isEmpty2(orderVo.getTicketInfo())&&!AppUtil.getInstance().isEmpty2(orderVo.getTicketInfo().getTicketCount())) {
				int ticketCount = orderVo.getTicketInfo().getTicketCount();
				if(ticketCount > 0) {
					priceBuff.append("/").append(ticketCount)
						.append(getString(R.string.piece));
				}
			}
			// The goods part is added only for GOODS and TICKET_GOODS orders that have a goods
			// price. In the non-card branch a leading space separates it from any ticket part.
			if(!StringUtil.isEmpty(orderVo.getGoodsPrice())
					&& ("GOODS".equals(orderVo.getOrderType())
					|| "TICKET_GOODS".equals(orderVo.getOrderType()))) {
				if(!AppUtil.getInstance().isEmpty2(orderVo.payInfo) 
						&& !AppUtil.getInstance().isEmpty2(orderVo.payInfo.getPayMethod())
							&& "CARD".equals(orderVo.payInfo.getPayMethod())) {
					priceBuff.append(getString(R.string.order_goods))
				    	.append(" ").append(MemberCardRules.getInstance().buildPayText(orderVo.getGoodsPrice(), 
				    			-1, orderVo.payInfo.getPointDiscount(),
				    			MemberCardRules.getInstance().getPayTypeCodeByOrder(orderVo.payInfo)));
				} else {
					priceBuff.append(" ").append(getString(R.string.order_goods))
							.append(" ").append("￥").append(PriceFormatter.getInstance()
									.formatFenString(orderVo.getGoodsPrice()));
				}
			}
		}
		// trim removes the leading space when the goods part comes first, for example on a
		// GOODS-only order, and gives an empty string when no part applies.
		return priceBuff.toString().trim();
	}
	
	private void updateCodes(OrderVo orderVo) {
        String confirmationId = orderVo.getConfirmationId();
        String pickUpCode = orderVo.getPickUpCode();
        // The whole code block is hidden only when both codes are empty. Otherwise each code's own
        // container is shown only if that code is present.
        if(StringUtil.isEmpty(confirmationId) && 
        				StringUtil.isEmpty(pickUpCode)) {
        	amodCodeInfoContainer.setVisibility(View.GONE);
        } else {
        	if(!StringUtil.isEmpty(confirmationId)) {
        		amodTicketCodeContainer.setVisibility(View.VISIBLE);
        		// Adds two spaces after every run of four characters. Example: ABCDEFGHIJ becomes
        		// "ABCD  EFGH  IJ", and ABCDEFGH becomes "ABCD  EFGH  " with the trailing spaces
        		// left in place.
        		amodTicketCodeTv.setText(confirmationId.replaceAll(codeGroupRegex, "$1  "));
        	}
        	if(!StringUtil.isEmpty(pickUpCode)) {
        		amodGoodsCodeContainer.setVisibility(View.VISIBLE);
        		amodGoodsCodeTv.setText(pickUpCode.replaceAll(codeGroupRegex, "$1  "));
        	}
        }
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The codes dialog is closed whenever the screen leaves the foreground, so it is never
		// left open behind another screen.
		dismissCodesDialog();
	}

	@Override
	public void cancelLoadingView() {
		DialogManager.getInstance().dismissLoading();
	}

	@Override
	public void showTips(String msg) {
		AppUtil.getInstance().showToast(this, msg);
	}

	
	@OnClick(R.id.show_code_detail_btn)
    public void onShowCodeDetailClick() {
		presenter.onShowCodeDetailClick();
	}
	
	private void updateCinema(OrderVo orderVo) {
		setTextOrHide(amodCinemaNameTv, orderVo.getCinemaName());
		setTextOrHide(amodCinemaAddressTv, orderVo.getCinemaAddress());
	}
	
	private void setTextOrHide(TextView textview, String text) {
		// A null view is skipped. Empty text sets the view to GONE, and non-empty text only sets
		// the text. This method never makes a view visible again, so callers show a view's
		// container themselves.
		if(null != textview) {
			if(StringUtil.isEmpty(text)) {
				textview.setVisibility(View.GONE);
			} else {
				textview.setText(text);
			}
		}
	}
	
	/**
	 * 更新票详情视图
	 * @param orderVo
	 */
	private void updateTicketInfo(OrderVo orderVo) {
		// Returns early on a null order or null ticket info. The ticket block then keeps its
		// layout visibility.
		if(null == orderVo) {
			return;
		}
		TicketOrderInfoVo ticketOrderInfoVo = orderVo.getTicketInfo();
		if(null == ticketOrderInfoVo) {
			return;
		} else {
			ticketInfoContainer.setVisibility(View.VISIBLE);
			setTextOrHide(itmlFilmNameTv, ticketOrderInfoVo.getFilmName());
			// The count line is set only for a positive count, shown as "x" plus the number.
			// Example: 2 gives "x2".
			if(!AppUtil.getInstance().isEmpty2(
					             ticketOrderInfoVo.getTicketCount()) 
					             && ticketOrderInfoVo.getTicketCount() > 0) {
                setTextOrHide(itmlTicketCountTv,
					   "x" + ticketOrderInfoVo.getTicketCount());
		    }
			setTextOrHide(itmlCinemaNameTv, PayUtils.joinNames(orderVo.getCinemaName(),
					                                  ticketOrderInfoVo.getHallName()));
			// The show time is wrapped in a Long before the empty check. When that check fails, it
			// is formatted through PayUtils.formatPrice.
			setTextOrHide(itmlShowDateTv, 
				AppUtil.getInstance().isEmpty2(Long.valueOf(ticketOrderInfoVo.getShowTime())) ? null :PayUtils.formatPrice(ticketOrderInfoVo.getShowTime()));
			setTextOrHide(itmlLanguageAndVisionTv, PayUtils.formatBracketed(
					        ticketOrderInfoVo.getFilmLang(), ticketOrderInfoVo.getFilmVision()));
			// Seat names are separated by "|". Example: "A1|A2" is displayed as "A1 A2".
			setTextOrHide(itmlSeatTv, ticketOrderInfoVo.getSeatName().replace("|", " "));
			// The phone row is shown only when the order has a mobile number, formatted by
			// formatPhone.
			if(!StringUtil.isEmpty(orderVo.getMobile())) {
				itmlPhoneLayout.setVisibility(View.VISIBLE);
				setTextOrHide(itmlPhoneTv, formatPhone(orderVo.getMobile()));
			}
			List<GoodVo> goodsList = orderVo.goods;
			// Goods bought with tickets replace the bottom divider with the goods entrance. An
			// order with no goods shows the divider and hides the entrance.
			if(AppUtil.getInstance().isEmpty2(goodsList)) {
				ticketInfoLineBottom.setVisibility(View.VISIBLE);
				goodsEntranceContainer.setVisibility(View.GONE);
			} else {
				showGoodsList(goodsList, orderVo.getOrderType());
				goodsEntranceContainer.setVisibility(View.VISIBLE);
				ticketInfoLineBottom.setVisibility(View.GONE);
			}
		}
	}
	
	private void showGoodsList(List<GoodVo> goodsList, String type) {
		// Only the container that matches the order type is cleared, so a refresh does not add the
		// rows a second time. For any other type, rows are inflated but added nowhere.
		if("GOODS".equalsIgnoreCase(type)) {
		    goodsListContainer.removeAllViews();
		} else if("TICKET_GOODS".equalsIgnoreCase(type)) {
			layoutTicketGoodsListContainer.removeAllViews();
		}
	    // The small_margin dimension is read once, then used as each row's bottom margin.
	    int margin = (int) getResources().getDimension(R.dimen.small_margin);
	    for(GoodVo goodVo : goodsList) {
    		View view = this.getLayoutInflater().inflate(R.layout.include_order_detail_goods_list_item, null);
    		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ); 
    		layoutParams.setMargins(0, 0, 0, margin);
    		view.setLayoutParams(layoutParams);
    		TextView itemNameTv = (TextView) view.findViewById(R.id.goods_list_item_name);
    		TextView itemCountAndPriceTv = (TextView) view.findViewById(R.id.goods_list_item_price_count);
    		setTextOrHide(itemNameTv, goodVo.getName());
    		// The count is prefixed with " x". Example: a count of 3 gives " x3".
    		setTextOrHide(itemCountAndPriceTv, " x" + goodVo.getGoodsCount());
    		if("GOODS".equalsIgnoreCase(type)) {
    		    goodsListContainer.addView(view);
    		} else if("TICKET_GOODS".equalsIgnoreCase(type)) {
    			layoutTicketGoodsListContainer.addView(view);
    		}
	    }
    }
    
	/**
	 * 以电话号码### #### ####格式格式化电话号码
	 * @param telePhone
	 * @return
	 */
	private String formatPhone(String telePhone) {
		// Copies the number one character at a time and adds a space after index 2 and after index
		// 6. Example: 12345678901 becomes "123 4567 8901", and 12345 becomes "123 45".
		StringBuffer buff = new StringBuffer();
		for(int i = 0; i < telePhone.length(); i++) {
			buff.append(telePhone.substring(i, i+1));
			if(i == 6 || i == 2) {
				buff.append(" ");
			}
		}
		return buff.toString();
	}
	
	private void updateGoodsInfo(OrderVo orderVo) {
		List<GoodVo> goods = orderVo.getGoods();
		// A goods order with an empty goods list leaves the goods block in its layout state.
		if(AppUtil.getInstance().isEmpty2(goods)) {
			return;
		} else {
			goodsInfoContainer.setVisibility(View.VISIBLE);
			// The title comes from PayUtils.getGoodNames, followed by one row per good. The phone
			// row appears only when a mobile number is present.
			setTextOrHide(goodsTitleTv, PayUtils.getGoodNames(goods));
			showGoodsList(goods, orderVo.getOrderType());
			if(!StringUtil.isEmpty(orderVo.getMobile())) {
				itmlGoodsPhoneLayout.setVisibility(View.VISIBLE);
				setTextOrHide(itmlGoodsPhoneTv, formatPhone(orderVo.getMobile()));
			}
		}
	}
	
	/**
	 * 更新订单底部支付现信息
	 * @param orderVo
	 */
	private void updateBottomStatus(OrderVo orderVo) {
		String status = orderVo.getOrderStatus();
		
		// Any open lock-timeout dialog is hidden first, so a reload that changes the status does
		// not leave it on screen.
		if(null != countDownDialog && countDownDialog.isShowing()) {
			countDownDialog.hide();
		}
		// All four bottom sections are hidden and the running countdown is cancelled before the
		// status chooses what to show. A status not matched below, or one whose branch is empty,
		// leaves all of them hidden.
		bottomPayCancelLay.setVisibility(View.GONE);
		bottomTimeLay.setVisibility(View.GONE);
		bottomMsgLay.setVisibility(View.GONE);
		bottomStatusLay.setVisibility(View.GONE);
		bottomTimes.cancelTimer();
		// A wait_pay order always gets the pay and cancel bar. Only non-GOODS orders with a
		// non-negative expireIn also get a countdown.
		if("wait_pay".equalsIgnoreCase(status)) {
			if(!"GOODS".equalsIgnoreCase(orderVo.getOrderType())) {
			    // The countdown starts from expireIn. When it ends, the TimerFinishListener built
			    // from this activity is called.
			    if(orderVo.getExpireIn() >= 0) {
				    bottomTimeLay.setVisibility(View.VISIBLE);
				    long trans = orderVo.getExpireIn() > 0 ? orderVo.getExpireIn() : 0;
				    bottomTimes.setTimerHint(R.string.timer_hint);
				    bottomTimes.setOnTimeoutListener(new TimerFinishListener(this));
				    bottomTimes.startCountdown(trans);
			    }
			}
		    bottomPayCancelLay.setVisibility(View.VISIBLE);
		} else if("wait_ticket".equalsIgnoreCase(status)
				|| "wait_goods".equalsIgnoreCase(status)) {

			bottomMsgLay.setVisibility(View.VISIBLE);
			bottomStatusLay.setVisibility(View.VISIBLE);
			// The wait_ticket and wait_goods statuses share a single green in-progress message and
			// status row.
			bottomMsgTv.setText(R.string.ordering_msg);
			bottomStatusIcon.setText(R.string.iconf_jinxingzhong);
			bottomStatusIcon.setTextColor(getResources().getColor(R.color.status_green));
			bottomStatusTv.setText(R.string.status_ordering);
			bottomStatusTv.setTextColor(getResources().getColor(R.color.status_green));

		} else if("ticket_success".equalsIgnoreCase(status)
				|| "goods_success".equalsIgnoreCase(status)) {
			
			
		} else if("refunding".equalsIgnoreCase(status)) {

			bottomMsgLay.setVisibility(View.VISIBLE);
			bottomStatusLay.setVisibility(View.VISIBLE);
			// The refunding message string is formatted with the argument "7" and shown with the
			// green in-progress icon.
			bottomMsgTv.setText(getString(R.string.refunding_msg, "7"));
			bottomStatusIcon.setText(R.string.iconf_jinxingzhong);
			bottomStatusIcon.setTextColor(getResources().getColor(R.color.status_green));
			bottomStatusTv.setText(R.string.status_refunding);
			bottomStatusTv.setTextColor(getResources().getColor(R.color.status_green));
			
		} else if("refund_finished".equalsIgnoreCase(status)) {
			
			bottomMsgLay.setVisibility(View.VISIBLE);
			bottomStatusLay.setVisibility(View.VISIBLE);
			// The refund-finished message includes the refund success time, formatted down to the
			// minute by DateUtils.
			bottomMsgTv.setText(getString(R.string.refund_finished_msg,
					DateUtils.formatDateTimeMinute(orderVo.getRefundSuccessTime())));
			bottomStatusIcon.setText(R.string.iconf_wancheng);
			bottomStatusIcon.setTextColor(getResources().getColor(R.color.status_blue));
			bottomStatusTv.setText(R.string.status_refund_success);
			bottomStatusTv.setTextColor(getResources().getColor(R.color.status_blue));
			
			
		} else if("refund_failed".equalsIgnoreCase(status)) {
			
			// A failed refund shows only the red status row, with no message line.
			bottomStatusLay.setVisibility(View.VISIBLE);
			bottomStatusIcon.setText(R.string.iconf_shibai);
			bottomStatusIcon.setTextColor(getResources().getColor(R.color.status_red));
			bottomStatusTv.setText(R.string.refund_failed_msg);
			bottomStatusTv.setTextColor(getResources().getColor(R.color.status_red));
			
		} else if("has_shown".equalsIgnoreCase(status)) {
			bottomStatusLay.setVisibility(View.VISIBLE);
			bottomStatusIcon.setText(R.string.iconf_wancheng);
			bottomStatusIcon.setTextColor(getResources().getColor(R.color.status_blue));
			bottomStatusTv.setText(R.string.status_has_shown);
			bottomStatusTv.setTextColor(getResources().getColor(R.color.status_blue));
			
		} else if("goods_exchanged".equalsIgnoreCase(status)) {
			
		}
	}
	
	@Override
	public void gotoGoodsListView(List<GoodVo> goods) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The goods list is put into the bundle under the key goodsList before the goods list
		// screen is opened.
		bundle.putStringArrayList("goodsList", (ArrayList) goods);
		intent.putExtras(bundle);
		intent.setClass(this, GoodsDetailListActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.ifr_refresh_bt)
	public void onClickRefresh() {
		presenter.onRefreshClick();
	}

	@Override
	public void callCinemaPhone(String phone) {
		// Opens the dialer with the number filled in, using a tel: URI. Any exception from
		// starting it is caught and ignored, so the screen stays as it is.
		try {
    		Intent  intentDial = new Intent(Intent.ACTION_DIAL,
    		                       Uri.parse("tel:" + phone));
    		startActivity(intentDial); 
		} catch(Exception exception) {
			
		}
	}

	@Override
	public void payOrder(String selectPayType,
    		String orderType, String orderTrans, String payResult) {
		// Pays the unpaid order again through the channel it was ordered with, handing on the
		// channel's pay data that the order came with; a payment made goes on to the pay result, a
		// failed one reads the order again to show its state.
		final MemberCardPayRequest request = new MemberCardPayRequest();
		// The request carries the order id and type. onSuccess reads them back to build the bundle
		// for the success screen.
		request.orderId = orderTrans;
		request.orderType = orderType;
		PayManager.getInstance().pay(this, orderTrans, selectPayType, payResult, request, new PayListener() {
			@Override
			public void onSuccess() {
				Bundle bundle = new Bundle();
				bundle.putString("orderId", request.orderId);
				bundle.putString("orderType", request.orderType);
				gotoSuccess(bundle);
			}

			@Override
			public void onFailure(int errCode, int errChannelCode, String errMsg) {
				// Shows the channel's error text when there is one, and the pay_fail string
				// otherwise.
				showTips(AppUtil.getInstance().isEmpty2(errMsg) ? getString(R.string.pay_fail) : errMsg);
				presenter.onRefreshClick();
			}

			@Override
			public void onPayStart() {
			}
		});
	}

	@Override
	public void cancelOrder(String orderTrans) {
		
	}
	
	@Override
	public void showLoadingView() {
		// Shows a loading dialog with an empty message. updateOrderDetail, showErrorView and
		// cancelLoadingView dismiss it.
		DialogManager.getInstance().showLoading(this, "", false);
	}

	@Override
	public void showErrorView(String msg) {
		// Does the reverse of updateOrderDetail: it shows the error panel and hides the content
		// and bottom bar. An empty message falls back to receive_orders_fail.
		DialogManager.getInstance().dismissLoading();
		refreshLayout.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);
		bottomBarLay.setVisibility(View.GONE);
		if(!AppUtil.getInstance().isEmpty2(msg)) {
			errorMessageTv.setText(msg);
		} else {
			errorMessageTv.setText(getText(R.string.receive_orders_fail));
		}
	}

	@Override
	public void updateTitle(String orderType) {
		// GOODS orders, compared ignoring case, get the goods order title. Every other type gets
		// the ticket order title.
		if("GOODS".equalsIgnoreCase(orderType)) {
			ihwrtTvName.setText(R.string.goods_order_detail);
		} else {
			ihwrtTvName.setText(R.string.ticket_order_detail);
		}
	}
	
	@Override
	public void countDownFinish() {
		countDownDialog = DialogManager.getInstance().createSwitchDialogWithFlag(
				                               this, getString(R.string.lock_seat_timeout),
				                               getString(R.string.i_know),
				                               null, 
				                               new MyOrderPayDialogListener(this), false);
		countDownDialog.show();
	}

	@Override
	public void goBackToMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		// CLEAR_TOP returns to the main screen already in the task, if there is one, finishing the
		// activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(intent);
	}
	
	@Override
	public void justBack() {
    	// Sets RESULT_OK, then calls the parent's onBackPressed directly. This skips the override
    	// below, which would otherwise send the back key to the presenter again.
    	setResult(RESULT_OK);
    	super.onBackPressed();
    }
	
	@Override
	public void onBackPressed() {
		// The back key is handed to the presenter, which decides among justBack, goBackToMain or
		// another action.
		presenter.onBackClick();
	}
	
}
