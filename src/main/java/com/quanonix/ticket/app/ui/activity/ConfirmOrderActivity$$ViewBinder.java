/*
 * Connects ConfirmOrderActivity's view fields and click handlers to the views of its content
 * layout, and releases the field references again. bind looks up each id through the finder, casts
 * the view to the field's declared type and stores it on the target. Eight of the views also get a
 * debounced click listener that forwards to one of the target's onClick methods. unbind sets to
 * null every field that bind assigned, so it belongs after bind, once the views are no longer
 * used. All lookups need the layout to be in place before bind runs.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

/**
 * Typed to ConfirmOrderActivity or a subclass so it can write the activity's package-private view
 * fields directly; it keeps no state of its own, so one instance can bind any number of targets.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws an exception carrying the quoted description when the id is missing
     * from source, so a layout without any of these ids fails here instead of leaving a null
     * field. castView does the same on a type mismatch. For an Activity target, source is the
     * activity itself.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener below is attached to it before
        // the next lookup overwrites it, so a lookup and its setOnClickListener must stay together
        // in that order.
        View view;
        view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'titleNameTv'");
        target.titleNameTv = finder.castView(view, R.id.ihb_tv_name, "field 'titleNameTv'");
        view = finder.findRequiredView(source, R.id.times, "field 'timesTv'");
        target.timesTv = finder.castView(view, R.id.times, "field 'timesTv'");
        view = finder.findRequiredView(source, R.id.itml_film_name_tv, "field 'filmNameTv'");
        target.filmNameTv = finder.castView(view, R.id.itml_film_name_tv, "field 'filmNameTv'");
        view = finder.findRequiredView(source, R.id.itml_cinema_name_tv, "field 'cinemaNameTv'");
        target.cinemaNameTv = finder.castView(view, R.id.itml_cinema_name_tv, "field 'cinemaNameTv'");
        view = finder.findRequiredView(source, R.id.itml_show_date_tv, "field 'showDateTv'");
        target.showDateTv = finder.castView(view, R.id.itml_show_date_tv, "field 'showDateTv'");
        view = finder.findRequiredView(source, R.id.itml_language_and_vision_tv, "field 'languageAndVisionTv'");
        target.languageAndVisionTv = finder.castView(view, R.id.itml_language_and_vision_tv, "field 'languageAndVisionTv'");
        view = finder.findRequiredView(source, R.id.itml_seat_tv, "field 'seatTv'");
        target.seatTv = finder.castView(view, R.id.itml_seat_tv, "field 'seatTv'");
        view = finder.findRequiredView(source, R.id.aco_select_fav_type_tv, "field 'selectFavTypeTv'");
        target.selectFavTypeTv = finder.castView(view, R.id.aco_select_fav_type_tv, "field 'selectFavTypeTv'");
        view = finder.findRequiredView(source, R.id.aco_ticket_fee_tv, "field 'ticketFeeTv'");
        target.ticketFeeTv = finder.castView(view, R.id.aco_ticket_fee_tv, "field 'ticketFeeTv'");
        view = finder.findRequiredView(source, R.id.aco_ticket_price_tv, "field 'ticketPriceTv'");
        target.ticketPriceTv = finder.castView(view, R.id.aco_ticket_price_tv, "field 'ticketPriceTv'");
        view = finder.findRequiredView(source, R.id.aco_good_fee_tv, "field 'goodFeeTv'");
        target.goodFeeTv = finder.castView(view, R.id.aco_good_fee_tv, "field 'goodFeeTv'");
        view = finder.findRequiredView(source, R.id.aco_good_price_tv, "field 'goodPriceTv'");
        target.goodPriceTv = finder.castView(view, R.id.aco_good_price_tv, "field 'goodPriceTv'");
        view = finder.findRequiredView(source, R.id.aco_good_layout, "field 'goodLayout'");
        target.goodLayout = finder.castView(view, R.id.aco_good_layout, "field 'goodLayout'");
        view = finder.findRequiredView(source, R.id.aco_vou_message_tv, "field 'couponMessageTv'");
        target.couponMessageTv = finder.castView(view, R.id.aco_vou_message_tv, "field 'couponMessageTv'");
        // The description names both the field and the handler because this one view serves both;
        // the cast result goes to the field while the listener is set on the same looked-up view.
        view = finder.findRequiredView(source, R.id.aco_vou_pay_layout, "field 'couponLayout' and method 'onClickCouponLayout'");
        target.couponLayout = finder.castView(view, R.id.aco_vou_pay_layout, "field 'couponLayout'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before a pending click
        // has been handled, so a quick double tap opens one coupon selector rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCouponLayout();
            }
        });
        // couponLine is declared as a plain View, so it is stored without castView; darkView and
        // line below are handled the same way.
        view = finder.findRequiredView(source, R.id.aco_coupon_line, "field 'couponLine'");
        target.couponLine = view;
        view = finder.findRequiredView(source, R.id.ibntkl_buy_attention_detail_tv, "field 'buyAttentionDetailTv'");
        target.buyAttentionDetailTv = finder.castView(view, R.id.ibntkl_buy_attention_detail_tv, "field 'buyAttentionDetailTv'");
        view = finder.findRequiredView(source, R.id.aco_attention_message_layout, "field 'attentionMessageLayout'");
        target.attentionMessageLayout = finder.castView(view, R.id.aco_attention_message_layout, "field 'attentionMessageLayout'");
        view = finder.findRequiredView(source, R.id.aco_phone_modify_tv, "field 'phoneModifyTv' and method 'onClickTvPhone'");
        target.phoneModifyTv = finder.castView(view, R.id.aco_phone_modify_tv, "field 'phoneModifyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTvPhone();
            }
        });
        view = finder.findRequiredView(source, R.id.aco_show_detail_arrow_image, "field 'showDetailArrowImage'");
        target.showDetailArrowImage = finder.castView(view, R.id.aco_show_detail_arrow_image, "field 'showDetailArrowImage'");
        view = finder.findRequiredView(source, R.id.aco_total_tv, "field 'totalTv'");
        target.totalTv = finder.castView(view, R.id.aco_total_tv, "field 'totalTv'");
        view = finder.findRequiredView(source, R.id.aco_timeLay, "field 'timeLay'");
        target.timeLay = finder.castView(view, R.id.aco_timeLay, "field 'timeLay'");
        view = finder.findRequiredView(source, R.id.aco_refund_message, "field 'refundText'");
        target.refundText = finder.castView(view, R.id.aco_refund_message, "field 'refundText'");
        view = finder.findRequiredView(source, R.id.aco_refund_icon, "field 'refundIcon'");
        target.refundIcon = finder.castView(view, R.id.aco_refund_icon, "field 'refundIcon'");
        view = finder.findRequiredView(source, R.id.aco_detail_dialog_layout, "field 'payDetailView'");
        target.payDetailView = finder.castView(view, R.id.aco_detail_dialog_layout, "field 'payDetailView'");
        // Tapping darkView calls onClickDarkView, which starts hiding the payment detail panel
        // unless a hide is already under way.
        view = finder.findRequiredView(source, R.id.aco_dark_view, "field 'darkView' and method 'onClickDarkView'");
        target.darkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDarkView();
            }
        });
        // rightText and titleTv are the payment detail panel's header; showPayDetail hides the
        // first and sets the second.
        view = finder.findRequiredView(source, R.id.ihttb_right, "field 'rightText'");
        target.rightText = finder.castView(view, R.id.ihttb_right, "field 'rightText'");
        view = finder.findRequiredView(source, R.id.ihttb_tv_name, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.ihttb_tv_name, "field 'titleTv'");
        // The ppdd views are refilled by fillTicketList and fillGoodList each time the detail
        // panel opens.
        view = finder.findRequiredView(source, R.id.ppdd_fee_tv, "field 'ppddFeeTv'");
        target.ppddFeeTv = finder.castView(view, R.id.ppdd_fee_tv, "field 'ppddFeeTv'");
        view = finder.findRequiredView(source, R.id.ppdd_fee_layout, "field 'ppddFeeLayout'");
        target.ppddFeeLayout = finder.castView(view, R.id.ppdd_fee_layout, "field 'ppddFeeLayout'");
        view = finder.findRequiredView(source, R.id.ppdd_ticket_content_layout, "field 'ppddTicketContentLayout'");
        target.ppddTicketContentLayout = finder.castView(view, R.id.ppdd_ticket_content_layout, "field 'ppddTicketContentLayout'");
        view = finder.findRequiredView(source, R.id.ppdd_ticket_list, "field 'ppddTicketList'");
        target.ppddTicketList = finder.castView(view, R.id.ppdd_ticket_list, "field 'ppddTicketList'");
        view = finder.findRequiredView(source, R.id.ppdd_good_list, "field 'ppddGoodList'");
        target.ppddGoodList = finder.castView(view, R.id.ppdd_good_list, "field 'ppddGoodList'");
        view = finder.findRequiredView(source, R.id.ppdd_good_fee_tv, "field 'ppddGoodFeeTv'");
        target.ppddGoodFeeTv = finder.castView(view, R.id.ppdd_good_fee_tv, "field 'ppddGoodFeeTv'");
        view = finder.findRequiredView(source, R.id.ppdd_good_fee_layout, "field 'ppddGoodFeeLayout'");
        target.ppddGoodFeeLayout = finder.castView(view, R.id.ppdd_good_fee_layout, "field 'ppddGoodFeeLayout'");
        view = finder.findRequiredView(source, R.id.ppdd_good_content_layout, "field 'ppddGoodContentLayout'");
        target.ppddGoodContentLayout = finder.castView(view, R.id.ppdd_good_content_layout, "field 'ppddGoodContentLayout'");
        view = finder.findRequiredView(source, R.id.ppdd_line, "field 'line'");
        target.line = view;
        // The confirm button forwards to onClickEnsureBt, which asks the presenter for the pay
        // tool selector.
        view = finder.findRequiredView(source, R.id.aco_ensure_bt, "field 'ensureBt' and method 'onClickEnsureBt'");
        target.ensureBt = finder.castView(view, R.id.aco_ensure_bt, "field 'ensureBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEnsureBt();
            }
        });
        // These four views are looked up only to attach click handlers; the target has no field
        // for them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.aco_select_fav_layout, "method 'onClickSelectPrivilege'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectPrivilege();
            }
        });
        // The back icon reaches the presenter's onBack, the same path the activity's onBackPressed
        // takes.
        view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.aco_edit_phone_layout, "method 'onClickEditPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEditPhone();
            }
        });
        view = finder.findRequiredView(source, R.id.aco_show_detail_layout, "method 'onClickShowOrderDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowOrderDetail();
            }
        });
    }

    /**
     * Clears every field that bind set, in the same order, so the activity stops holding these
     * views. The click listeners stay on the views, and each anonymous listener still refers to
     * target.
     */
    @Override
    public void unbind(T target) {
        target.titleNameTv = null;
        target.timesTv = null;
        target.filmNameTv = null;
        target.cinemaNameTv = null;
        target.showDateTv = null;
        target.languageAndVisionTv = null;
        target.seatTv = null;
        target.selectFavTypeTv = null;
        target.ticketFeeTv = null;
        target.ticketPriceTv = null;
        target.goodFeeTv = null;
        target.goodPriceTv = null;
        target.goodLayout = null;
        target.couponMessageTv = null;
        target.couponLayout = null;
        target.couponLine = null;
        target.buyAttentionDetailTv = null;
        target.attentionMessageLayout = null;
        target.phoneModifyTv = null;
        target.showDetailArrowImage = null;
        target.totalTv = null;
        target.timeLay = null;
        target.refundText = null;
        target.refundIcon = null;
        target.payDetailView = null;
        target.darkView = null;
        target.rightText = null;
        target.titleTv = null;
        target.ppddFeeTv = null;
        target.ppddFeeLayout = null;
        target.ppddTicketContentLayout = null;
        target.ppddTicketList = null;
        target.ppddGoodList = null;
        target.ppddGoodFeeTv = null;
        target.ppddGoodFeeLayout = null;
        target.ppddGoodContentLayout = null;
        target.line = null;
        target.ensureBt = null;
    }
}
