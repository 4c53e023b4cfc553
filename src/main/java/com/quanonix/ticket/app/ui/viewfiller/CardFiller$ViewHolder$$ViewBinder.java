/*
 * Wires a member-card list row into CardFiller.ViewHolder. bind looks up sixteen views by id and
 * casts each into its holder field. It also attaches listeners to the card-code and buy-now views,
 * which route clicks to the holder's onMemberCardCodeClick and onBuyNowClick. unbind nulls the
 * same sixteen fields. Every view is required, so the layout must hold both the owned-card views
 * and the purchase views even though CardFiller shows only some of them at a time.
 */
package com.quanonix.ticket.app.ui.viewfiller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class CardFiller$ViewHolder$$ViewBinder<T extends CardFiller.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view by id and casts it to the field's declared type. For example, the
   * balance, effective-period and create-balance layouts land in LinearLayout fields, and the card
   * code lands in an IconfontTextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lmc_member_card_message_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.lmc_member_card_message_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.lmc_member_card_cinema_name_tv, "field 'cinemaNameTv'");
    target.cinemaNameTv = finder.castView(view, R.id.lmc_member_card_cinema_name_tv, "field 'cinemaNameTv'");
    view = finder.findRequiredView(source, R.id.lmc_member_card_num_tv, "field 'cinemaCardNumTv'");
    target.cinemaCardNumTv = finder.castView(view, R.id.lmc_member_card_num_tv, "field 'cinemaCardNumTv'");
    view = finder.findRequiredView(source, R.id.lmc_member_card_type, "field 'gradeTpyeTv'");
    target.gradeTpyeTv = finder.castView(view, R.id.lmc_member_card_type, "field 'gradeTpyeTv'");
    view = finder.findRequiredView(source, R.id.lmc_member_card_discount_tv, "field 'cinemaDiscountTv'");
    target.cinemaDiscountTv = finder.castView(view, R.id.lmc_member_card_discount_tv, "field 'cinemaDiscountTv'");
    view = finder.findRequiredView(source, R.id.lmc_member_card_balance_tv, "field 'memberCardBalanceTv'");
    target.memberCardBalanceTv = finder.castView(view, R.id.lmc_member_card_balance_tv, "field 'memberCardBalanceTv'");
    view = finder.findRequiredView(source, R.id.lmc_member_card_balance_lab, "field 'memberCardBalanceLab'");
    target.memberCardBalanceLab = finder.castView(view, R.id.lmc_member_card_balance_lab, "field 'memberCardBalanceLab'");
    view = finder.findRequiredView(source, R.id.lmc_padding_text, "field 'paddingText'");
    target.paddingText = finder.castView(view, R.id.lmc_padding_text, "field 'paddingText'");
    view = finder.findRequiredView(source, R.id.lmc_refund_tv, "field 'refundTv'");
    target.refundTv = finder.castView(view, R.id.lmc_refund_tv, "field 'refundTv'");
    view = finder.findRequiredView(source, R.id.lmc_balance_layout, "field 'balanceLayout'");
    target.balanceLayout = finder.castView(view, R.id.lmc_balance_layout, "field 'balanceLayout'");
    view = finder.findRequiredView(source, R.id.lmc_member_card_effective_layout, "field 'membercardEffectiveLayout'");
    target.membercardEffectiveLayout = finder.castView(view, R.id.lmc_member_card_effective_layout, "field 'membercardEffectiveLayout'");
    view = finder.findRequiredView(source, R.id.lmc_member_card_effective_months_tv, "field 'membercardEffectTv'");
    target.membercardEffectTv = finder.castView(view, R.id.lmc_member_card_effective_months_tv, "field 'membercardEffectTv'");
    view = finder.findRequiredView(source, R.id.lmc_member_card_create_balance_layout, "field 'membercardCreateBalanceLayout'");
    target.membercardCreateBalanceLayout = finder.castView(view, R.id.lmc_member_card_create_balance_layout, "field 'membercardCreateBalanceLayout'");
    view = finder.findRequiredView(source, R.id.lmc_member_card_create_balance_tv, "field 'membercardCreateBalanceTv'");
    target.membercardCreateBalanceTv = finder.castView(view, R.id.lmc_member_card_create_balance_tv, "field 'membercardCreateBalanceTv'");
    // The description names both the field and the click method, because this single view carries
    // both.
    view = finder.findRequiredView(source, R.id.lmc_member_card_code, "field 'memberCardCode' and method 'onMemberCardCodeClick'");
    target.memberCardCode = finder.castView(view, R.id.lmc_member_card_code, "field 'memberCardCode'");
    // The listener holds this target, so a click calls the bound holder's method. That method
    // reads the holder's callback and position at click time, so values set later by CardFiller
    // take effect without rebinding.
    view.setOnClickListener(new CardCodeClickListener(this, target));
    // Same pattern as the card code: the buy-now view is both a field and the source of
    // onBuyNowClick.
    view = finder.findRequiredView(source, R.id.lmc_buy_card_now, "field 'buyNow' and method 'onBuyNowClick'");
    target.buyNow = finder.castView(view, R.id.lmc_buy_card_now, "field 'buyNow'");
    view.setOnClickListener(new BuyNowClickListener(this, target));
  }

  /**
   * Only view fields are cleared; the callback and position that CardFiller sets on the holder are
   * left in place.
   */
  @Override public void unbind(T target) {
    target.topLayout = null;
    target.cinemaNameTv = null;
    target.cinemaCardNumTv = null;
    target.gradeTpyeTv = null;
    target.cinemaDiscountTv = null;
    target.memberCardBalanceTv = null;
    target.memberCardBalanceLab = null;
    target.paddingText = null;
    target.refundTv = null;
    target.balanceLayout = null;
    target.membercardEffectiveLayout = null;
    target.membercardEffectTv = null;
    target.membercardCreateBalanceLayout = null;
    target.membercardCreateBalanceTv = null;
    target.memberCardCode = null;
    target.buyNow = null;
  }
}
