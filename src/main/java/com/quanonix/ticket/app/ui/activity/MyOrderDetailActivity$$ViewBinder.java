/*
 * Wires the order detail screen to its layout when ButterKnife binds the activity. For each view,
 * bind looks it up by resource id in the source, casts it to the type of the matching activity
 * field and stores it there. For eight of the views it also sets a click listener built from this
 * binder and the activity. unbind later nulls every field that bind filled, so the two methods
 * must change together whenever a field is added to or removed from the activity. Every lookup is
 * required, so bind can only run once the layout holding all these ids is in place.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.TimerTextView;

/**
 * ButterKnife finds this class through the activity's class name plus the $$ViewBinder suffix. The
 * field assignments are the only link between the layout ids and the activity's fields, so a
 * renamed field or id must be changed here as well.
 */
public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * A required lookup throws when the id is missing from the source, and castView throws when
     * the view is not of the field's type. In both cases the quoted description becomes part of
     * the error message, so keep it matching the field and method names. If one lookup fails, the
     * fields assigned before it stay set and the rest stay null. The two last views, the show-code
     * button and the refresh button, get listeners only and have no field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T activity, Object source) {
        // A view that carries both a field and a click handler is fetched once into a local. The
        // same instance is then cast into the field and given the listener. The description names
        // both the field and the method onClickBackBtn.
        View backView = (View) finder.findRequiredView(source, R.id.ihwrt_bt_back, "field 'ihwrtBtBack' and method 'onClickBackBtn'");
        // The back control is cast to IconfontTextView. If the layout used a plain TextView at
        // this id, the cast would fail.
        activity.ihwrtBtBack = (IconfontTextView) finder.castView(backView, R.id.ihwrt_bt_back, "field 'ihwrtBtBack'");
        // Each listener class is built from this binder and the activity, so the listener can
        // reach the activity's handler after binding.
        backView.setOnClickListener(new MyOrderDetailBackClickListener(this, activity));
        // Plain fields follow a single pattern: a required lookup, then a cast to the field's
        // declared type, with the field name repeated in both description strings.
        activity.ihwrtTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ihwrt_tv_name, "field 'ihwrtTvName'"), R.id.ihwrt_tv_name, "field 'ihwrtTvName'");
        // The title bar's right-hand text view has a click handler as well as a field. The
        // description ties it to onClickRefundOrderBtn.
        View refundView = (View) finder.findRequiredView(source, R.id.ihwrt_right_tv, "field 'ihwrtRightTv' and method 'onClickRefundOrderBtn'");
        activity.ihwrtRightTv = (TextView) finder.castView(refundView, R.id.ihwrt_right_tv, "field 'ihwrtRightTv'");
        refundView.setOnClickListener(new RefundOrderClickListener(this, activity));
        // The refresh panel and its error message are bound like the other fields. The activity
        // switches between this panel and the scroll view when it shows an error or an order.
        activity.refreshLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'refreshLayout'"), R.id.ifr_refresh_layout, "field 'refreshLayout'");
        activity.errorMessageTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ifr_error_message, "field 'errorMessageTv'"), R.id.ifr_error_message, "field 'errorMessageTv'");
        activity.ticketInfoContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ticket_info_container, "field 'ticketInfoContainer'"), R.id.ticket_info_container, "field 'ticketInfoContainer'");
        activity.itmlFilmNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.itml_film_name_tv, "field 'itmlFilmNameTv'"), R.id.itml_film_name_tv, "field 'itmlFilmNameTv'");
        activity.itmlTicketCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.itml_ticket_count_tv, "field 'itmlTicketCountTv'"), R.id.itml_ticket_count_tv, "field 'itmlTicketCountTv'");
        activity.itmlCinemaNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.itml_cinema_name_tv, "field 'itmlCinemaNameTv'"), R.id.itml_cinema_name_tv, "field 'itmlCinemaNameTv'");
        activity.itmlShowDateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.itml_show_date_tv, "field 'itmlShowDateTv'"), R.id.itml_show_date_tv, "field 'itmlShowDateTv'");
        activity.itmlLanguageAndVisionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.itml_language_and_vision_tv, "field 'itmlLanguageAndVisionTv'"), R.id.itml_language_and_vision_tv, "field 'itmlLanguageAndVisionTv'");
        activity.itmlSeatTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.itml_seat_tv, "field 'itmlSeatTv'"), R.id.itml_seat_tv, "field 'itmlSeatTv'");
        activity.itmlPhoneTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.itml_phone_tv, "field 'itmlPhoneTv'"), R.id.itml_phone_tv, "field 'itmlPhoneTv'");
        activity.itmlPhoneLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.itml_phone_layout, "field 'itmlPhoneLayout'"), R.id.itml_phone_layout, "field 'itmlPhoneLayout'");
        activity.goodsEntranceContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.goods_entrance_container, "field 'goodsEntranceContainer'"), R.id.goods_entrance_container, "field 'goodsEntranceContainer'");
        activity.layoutTicketGoodsListContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_ticket_goods_list_container, "field 'layoutTicketGoodsListContainer'"), R.id.layout_ticket_goods_list_container, "field 'layoutTicketGoodsListContainer'");
        activity.amodPosMessageCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_pos_message_count_tv, "field 'amodPosMessageCountTv'"), R.id.amod_pos_message_count_tv, "field 'amodPosMessageCountTv'");
        // The whole first-good row, a RelativeLayout, is the clickable target. The description
        // ties it to onClickGoodsDetailLayout.
        View firstGoodView = (View) finder.findRequiredView(source, R.id.layout_first_good, "field 'layoutFirstGood' and method 'onClickGoodsDetailLayout'");
        activity.layoutFirstGood = (RelativeLayout) finder.castView(firstGoodView, R.id.layout_first_good, "field 'layoutFirstGood'");
        firstGoodView.setOnClickListener(new GoodsDetailClickListener(this, activity));
        activity.goodsInfoContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.goods_info_container, "field 'goodsInfoContainer'"), R.id.goods_info_container, "field 'goodsInfoContainer'");
        activity.goodsTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_title_tv, "field 'goodsTitleTv'"), R.id.goods_title_tv, "field 'goodsTitleTv'");
        activity.goodsListContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.goods_list_container, "field 'goodsListContainer'"), R.id.goods_list_container, "field 'goodsListContainer'");
        activity.itmlGoodsPhoneTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.itml_goods_phone_tv, "field 'itmlGoodsPhoneTv'"), R.id.itml_goods_phone_tv, "field 'itmlGoodsPhoneTv'");
        activity.itmlGoodsPhoneLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.itml_goods_phone_layout, "field 'itmlGoodsPhoneLayout'"), R.id.itml_goods_phone_layout, "field 'itmlGoodsPhoneLayout'");
        activity.amodTicketCodeContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.amod_ticket_code_container, "field 'amodTicketCodeContainer'"), R.id.amod_ticket_code_container, "field 'amodTicketCodeContainer'");
        activity.amodTicketCodeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_ticket_code_tv, "field 'amodTicketCodeTv'"), R.id.amod_ticket_code_tv, "field 'amodTicketCodeTv'");
        activity.amodGoodsCodeContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.amod_goods_code_container, "field 'amodGoodsCodeContainer'"), R.id.amod_goods_code_container, "field 'amodGoodsCodeContainer'");
        activity.amodGoodsCodeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_goods_code_tv, "field 'amodGoodsCodeTv'"), R.id.amod_goods_code_tv, "field 'amodGoodsCodeTv'");
        activity.amodCodeInfoContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.amod_code_info_container, "field 'amodCodeInfoContainer'"), R.id.amod_code_info_container, "field 'amodCodeInfoContainer'");
        activity.orderNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_order_num_tv, "field 'orderNumTv'"), R.id.amod_order_num_tv, "field 'orderNumTv'");
        activity.orderCreateTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_order_create_time_tv, "field 'orderCreateTimeTv'"), R.id.amod_order_create_time_tv, "field 'orderCreateTimeTv'");
        activity.orderSeparatePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_order_separate_price_tv, "field 'orderSeparatePrice'"), R.id.amod_order_separate_price_tv, "field 'orderSeparatePrice'");
        activity.orderTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_order_total_price_tv, "field 'orderTotalPrice'"), R.id.amod_order_total_price_tv, "field 'orderTotalPrice'");
        activity.orderGoodsPassword = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_order_goods_password_tv, "field 'orderGoodsPassword'"), R.id.amod_order_goods_password_tv, "field 'orderGoodsPassword'");
        activity.orderFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_order_fee, "field 'orderFee'"), R.id.amod_order_fee, "field 'orderFee'");
        activity.amodCinemaNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_cinema_name_tv, "field 'amodCinemaNameTv'"), R.id.amod_cinema_name_tv, "field 'amodCinemaNameTv'");
        activity.amodCinemaAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_cinema_address_tv, "field 'amodCinemaAddressTv'"), R.id.amod_cinema_address_tv, "field 'amodCinemaAddressTv'");
        activity.amodCustomPhoneLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.amod_custom_phone_layout, "field 'amodCustomPhoneLayout'"), R.id.amod_custom_phone_layout, "field 'amodCustomPhoneLayout'");
        activity.tvCustomPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_custom_phone, "field 'tvCustomPhone'"), R.id.tv_custom_phone, "field 'tvCustomPhone'");
        activity.ibntklTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ibntkl_title_tv, "field 'ibntklTitleTv'"), R.id.ibntkl_title_tv, "field 'ibntklTitleTv'");
        activity.ibntklBuyAttentionDetailTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ibntkl_buy_attention_detail_tv, "field 'ibntklBuyAttentionDetailTv'"), R.id.ibntkl_buy_attention_detail_tv, "field 'ibntklBuyAttentionDetailTv'");
        activity.layoutNeedKonw = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_need_know, "field 'layoutNeedKonw'"), R.id.layout_need_know, "field 'layoutNeedKonw'");
        activity.bottomMsgTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_bottom_msg_tv, "field 'bottomMsgTv'"), R.id.amod_bottom_msg_tv, "field 'bottomMsgTv'");
        activity.bottomMsgLay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.amod_bottom_msg_layout, "field 'bottomMsgLay'"), R.id.amod_bottom_msg_layout, "field 'bottomMsgLay'");
        // The countdown field is typed TimerTextView. The view at this id in the layout must be
        // that widget, or castView throws.
        activity.bottomTimes = (TimerTextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_bottom_times, "field 'bottomTimes'"), R.id.amod_bottom_times, "field 'bottomTimes'");
        activity.bottomTimeLay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.amod_bottom_time_layout, "field 'bottomTimeLay'"), R.id.amod_bottom_time_layout, "field 'bottomTimeLay'");
        activity.bottomStatusIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_bottom_status_icon, "field 'bottomStatusIcon'"), R.id.amod_bottom_status_icon, "field 'bottomStatusIcon'");
        activity.bottomStatusTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amod_bottom_status_tv, "field 'bottomStatusTv'"), R.id.amod_bottom_status_tv, "field 'bottomStatusTv'");
        activity.bottomStatusLay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.amod_bottom_status_layout, "field 'bottomStatusLay'"), R.id.amod_bottom_status_layout, "field 'bottomStatusLay'");
        // The cancel and buy views are cast to Button and each gets its own listener. Their
        // descriptions name onClickCancelOrderBtn and onClickBuyOrderBtn.
        View cancelView = (View) finder.findRequiredView(source, R.id.amod_cancel_order_bt, "field 'amodCancelOrderBt' and method 'onClickCancelOrderBtn'");
        activity.amodCancelOrderBt = (Button) finder.castView(cancelView, R.id.amod_cancel_order_bt, "field 'amodCancelOrderBt'");
        cancelView.setOnClickListener(new CancelOrderClickListener(this, activity));
        View buyView = (View) finder.findRequiredView(source, R.id.amod_buy_order_bt, "field 'amodBuyOrderBt' and method 'onClickBuyOrderBtn'");
        activity.amodBuyOrderBt = (Button) finder.castView(buyView, R.id.amod_buy_order_bt, "field 'amodBuyOrderBt'");
        buyView.setOnClickListener(new BuyOrderClickListener(this, activity));
        activity.bottomPayCancelLay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.amod_bottom_pay_cancel_lay, "field 'bottomPayCancelLay'"), R.id.amod_bottom_pay_cancel_lay, "field 'bottomPayCancelLay'");
        activity.bottomBarLay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_bar_layout, "field 'bottomBarLay'"), R.id.bottom_bar_layout, "field 'bottomBarLay'");
        activity.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        activity.container = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        // The cinema phone icon is an IconfontTextView with a click handler. Its description names
        // onClickCallCinemaPhoneBtn.
        View phoneIconView = (View) finder.findRequiredView(source, R.id.amod_phone_icon, "field 'amodPhoneIcon' and method 'onClickCallCinemaPhoneBtn'");
        activity.amodPhoneIcon = (IconfontTextView) finder.castView(phoneIconView, R.id.amod_phone_icon, "field 'amodPhoneIcon'");
        phoneIconView.setOnClickListener(new CallCinemaPhoneClickListener(this, activity));
        // The field's type is plain View, so the looked-up view is stored without castView. Any
        // view type at this id is accepted.
        activity.ticketInfoLineBottom = (View) finder.findRequiredView(source, R.id.ticket_info_container_line_bottom, "field 'ticketInfoLineBottom'");
        ((View) finder.findRequiredView(source, R.id.show_code_detail_btn, "method 'onShowCodeDetailClick'")).setOnClickListener(new ShowCodeDetailClickListener(this, activity));
        ((View) finder.findRequiredView(source, R.id.ifr_refresh_bt, "method 'onClickRefresh'")).setOnClickListener(new RefreshClickListener(this, activity));
    }

    /**
     * Clears all fields that bind assigned, so the activity no longer refers to the bound views.
     * Listeners already set on the views are left in place. The two click-only views have no field
     * here. Any code that reads these fields after unbind gets null until bind runs again.
     */
    @Override
    public void unbind(T activity) {
        // The fields are cleared in the same order bind assigned them, which makes it easier to
        // check that each assignment has a matching clear.
        activity.ihwrtBtBack = null;
        activity.ihwrtTvName = null;
        activity.ihwrtRightTv = null;
        activity.refreshLayout = null;
        activity.errorMessageTv = null;
        activity.ticketInfoContainer = null;
        activity.itmlFilmNameTv = null;
        activity.itmlTicketCountTv = null;
        activity.itmlCinemaNameTv = null;
        activity.itmlShowDateTv = null;
        activity.itmlLanguageAndVisionTv = null;
        activity.itmlSeatTv = null;
        activity.itmlPhoneTv = null;
        activity.itmlPhoneLayout = null;
        activity.goodsEntranceContainer = null;
        activity.layoutTicketGoodsListContainer = null;
        activity.amodPosMessageCountTv = null;
        activity.layoutFirstGood = null;
        activity.goodsInfoContainer = null;
        activity.goodsTitleTv = null;
        activity.goodsListContainer = null;
        activity.itmlGoodsPhoneTv = null;
        activity.itmlGoodsPhoneLayout = null;
        activity.amodTicketCodeContainer = null;
        activity.amodTicketCodeTv = null;
        activity.amodGoodsCodeContainer = null;
        activity.amodGoodsCodeTv = null;
        activity.amodCodeInfoContainer = null;
        activity.orderNumTv = null;
        activity.orderCreateTimeTv = null;
        activity.orderSeparatePrice = null;
        activity.orderTotalPrice = null;
        activity.orderGoodsPassword = null;
        activity.orderFee = null;
        activity.amodCinemaNameTv = null;
        activity.amodCinemaAddressTv = null;
        activity.amodCustomPhoneLayout = null;
        activity.tvCustomPhone = null;
        activity.ibntklTitleTv = null;
        activity.ibntklBuyAttentionDetailTv = null;
        activity.layoutNeedKonw = null;
        activity.bottomMsgTv = null;
        activity.bottomMsgLay = null;
        activity.bottomTimes = null;
        activity.bottomTimeLay = null;
        activity.bottomStatusIcon = null;
        activity.bottomStatusTv = null;
        activity.bottomStatusLay = null;
        activity.amodCancelOrderBt = null;
        activity.amodBuyOrderBt = null;
        activity.bottomPayCancelLay = null;
        activity.bottomBarLay = null;
        activity.scrollView = null;
        activity.container = null;
        activity.amodPhoneIcon = null;
        activity.ticketInfoLineBottom = null;
    }
}
