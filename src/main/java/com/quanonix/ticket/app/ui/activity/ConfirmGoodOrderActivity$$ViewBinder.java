/*
 * Binds the confirm-goods-order screen's views into its fields and sets up click handling. bind
 * looks up each required view in the source, casts it to the field's type and stores it on the
 * target. For five views it also attaches a click listener that calls one method on the target.
 * unbind later clears the same fields. Click events therefore travel from these generated
 * listeners into the activity's handler methods, which pass them to its presenter.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

/**
 * The type bound T lets one binder serve the activity or any subclass of it, writing the
 * activity's package-visible fields directly without reflection.
 */
public class ConfirmGoodOrderActivity$$ViewBinder<T extends ConfirmGoodOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each cast reads it right after its own
    // findRequiredView, so every find/cast pair must stay adjacent and in this order.
    View view;
    // findRequiredView fails when the id is absent from source, so every id listed here must exist
    // in the bound layout; the quoted text only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'ihbTvName'");
    target.ihbTvName = finder.castView(view, R.id.ihb_tv_name, "field 'ihbTvName'");
    view = finder.findRequiredView(source, R.id.igml_good_name_tv, "field 'igmlGoodNameTv'");
    target.igmlGoodNameTv = finder.castView(view, R.id.igml_good_name_tv, "field 'igmlGoodNameTv'");
    view = finder.findRequiredView(source, R.id.igml_good_count_tv, "field 'igmlGoodCountTv'");
    target.igmlGoodCountTv = finder.castView(view, R.id.igml_good_count_tv, "field 'igmlGoodCountTv'");
    view = finder.findRequiredView(source, R.id.igml_cinema_name_tv, "field 'igmlCinemaNameTv'");
    target.igmlCinemaNameTv = finder.castView(view, R.id.igml_cinema_name_tv, "field 'igmlCinemaNameTv'");
    view = finder.findRequiredView(source, R.id.igml_good_list, "field 'igmlGoodList'");
    target.igmlGoodList = finder.castView(view, R.id.igml_good_list, "field 'igmlGoodList'");
    view = finder.findRequiredView(source, R.id.acgo_good_fee_tv, "field 'acgoGoodFeeTv'");
    target.acgoGoodFeeTv = finder.castView(view, R.id.acgo_good_fee_tv, "field 'acgoGoodFeeTv'");
    view = finder.findRequiredView(source, R.id.acgo_good_price_tv, "field 'acgoGoodPriceTv'");
    target.acgoGoodPriceTv = finder.castView(view, R.id.acgo_good_price_tv, "field 'acgoGoodPriceTv'");
    view = finder.findRequiredView(source, R.id.acgo_good_layout, "field 'goodDetailLayout'");
    target.goodDetailLayout = finder.castView(view, R.id.acgo_good_layout, "field 'goodDetailLayout'");
    view = finder.findRequiredView(source, R.id.acgo_attention_message_layout, "field 'attentionMessageLayout'");
    target.attentionMessageLayout = finder.castView(view, R.id.acgo_attention_message_layout, "field 'attentionMessageLayout'");
    view = finder.findRequiredView(source, R.id.ibntkl_buy_attention_detail_tv, "field 'ibntklBuyAttentionDetailTv'");
    target.ibntklBuyAttentionDetailTv = finder.castView(view, R.id.ibntkl_buy_attention_detail_tv, "field 'ibntklBuyAttentionDetailTv'");
    view = finder.findRequiredView(source, R.id.acgo_refund_message, "field 'cantRefundTv'");
    target.cantRefundTv = finder.castView(view, R.id.acgo_refund_message, "field 'cantRefundTv'");
    // This view is both a stored field and a click target, so its description names both, and the
    // listener is set on the raw view after the cast.
    view = finder.findRequiredView(source, R.id.acgo_phone_modify_tv, "field 'acgoPhoneModifyTv' and method 'onClickTvPhone'");
    target.acgoPhoneModifyTv = finder.castView(view, R.id.acgo_phone_modify_tv, "field 'acgoPhoneModifyTv'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click has been handled on the main thread, so a quick double tap calls onClickTvPhone once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickTvPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.acgo_total_tv, "field 'acgoTotalTv'");
    target.acgoTotalTv = finder.castView(view, R.id.acgo_total_tv, "field 'acgoTotalTv'");
    view = finder.findRequiredView(source, R.id.acgo_ensure_bt, "field 'acgoEnsureBt' and method 'onClickEnsure'");
    target.acgoEnsureBt = finder.castView(view, R.id.acgo_ensure_bt, "field 'acgoEnsureBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickEnsure();
        }
      });
    view = finder.findRequiredView(source, R.id.acgo_refund_icon, "field 'refundIcon'");
    target.refundIcon = finder.castView(view, R.id.acgo_refund_icon, "field 'refundIcon'");
    view = finder.findRequiredView(source, R.id.acgo_select_fav_layout, "field 'acgoSelectFavLayout' and method 'onClickSelectFavLayout'");
    target.acgoSelectFavLayout = finder.castView(view, R.id.acgo_select_fav_layout, "field 'acgoSelectFavLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSelectFavLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.acgo_select_fav_type_tv, "field 'acgoSelectFavTypeTv'");
    target.acgoSelectFavTypeTv = finder.castView(view, R.id.acgo_select_fav_type_tv, "field 'acgoSelectFavTypeTv'");
    // The back button and the edit-phone row get only a listener and no field, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.acgo_edit_phone_layout, "method 'onClickShowEidtPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickShowEidtPhone();
        }
      });
  }

  /**
   * Nulls every one of the seventeen fields assigned in bind, in the same order; the click
   * listeners set in bind are not removed from their views.
   */
  @Override public void unbind(T target) {
    target.ihbTvName = null;
    target.igmlGoodNameTv = null;
    target.igmlGoodCountTv = null;
    target.igmlCinemaNameTv = null;
    target.igmlGoodList = null;
    target.acgoGoodFeeTv = null;
    target.acgoGoodPriceTv = null;
    target.goodDetailLayout = null;
    target.attentionMessageLayout = null;
    target.ibntklBuyAttentionDetailTv = null;
    target.cantRefundTv = null;
    target.acgoPhoneModifyTv = null;
    target.acgoTotalTv = null;
    target.acgoEnsureBt = null;
    target.refundIcon = null;
    target.acgoSelectFavLayout = null;
    target.acgoSelectFavTypeTv = null;
  }
}
