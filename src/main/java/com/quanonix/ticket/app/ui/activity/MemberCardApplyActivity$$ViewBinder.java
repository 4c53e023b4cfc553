/*
 * Wires MemberCardApplyActivity's views and click handlers. bind looks up each required view in
 * the source by id, casts it to the field's type and stores it on the target. It then attaches
 * debouncing click listeners that forward to the target's handler methods. unbind clears the same
 * view fields so the target stops holding them. bind must run after a layout containing every one
 * of these ids is in place, since each lookup is required.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

/**
 * The type parameter lets one binder serve the activity and its subclasses, because it only
 * touches fields and methods declared on MemberCardApplyActivity.
 */
public class MemberCardApplyActivity$$ViewBinder<T extends MemberCardApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view hierarchy finder searches. findRequiredView fails when an id
   * is absent, and the description string names the field or method in that error, so the text
   * must stay in step with the member names.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'ihbTvName'");
    target.ihbTvName = finder.castView(view, R.id.ihb_tv_name, "field 'ihbTvName'");
    view = finder.findRequiredView(source, R.id.mca_location_tv, "field 'mcaLocationTv'");
    target.mcaLocationTv = finder.castView(view, R.id.mca_location_tv, "field 'mcaLocationTv'");
    // This view both fills a field and gets a listener, so the listener is set on it here, before
    // the shared view variable is reused for the next id.
    view = finder.findRequiredView(source, R.id.mca_location_layout, "field 'mcaLocationLayout' and method 'onClickMBCLocationLayout'");
    target.mcaLocationLayout = finder.castView(view, R.id.mca_location_layout, "field 'mcaLocationLayout'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onClickMBCLocationLayout only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickMBCLocationLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.mca_cinema_tv, "field 'mcaCinemaTv'");
    target.mcaCinemaTv = finder.castView(view, R.id.mca_cinema_tv, "field 'mcaCinemaTv'");
    view = finder.findRequiredView(source, R.id.mca_cinema_layout, "field 'mcaCinemaLayout' and method 'onClickMBCCinemaLayout'");
    target.mcaCinemaLayout = finder.castView(view, R.id.mca_cinema_layout, "field 'mcaCinemaLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickMBCCinemaLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.mca_type_tv, "field 'mcaTypeTv'");
    target.mcaTypeTv = finder.castView(view, R.id.mca_type_tv, "field 'mcaTypeTv'");
    view = finder.findRequiredView(source, R.id.mca_type_layout, "field 'mcaTypeLayout' and method 'onClickMBCTypeLayout'");
    target.mcaTypeLayout = finder.castView(view, R.id.mca_type_layout, "field 'mcaTypeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickMBCTypeLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.mca_card_transact_amt_money_tv, "field 'mcaCardTransactAmtMoneyTv'");
    target.mcaCardTransactAmtMoneyTv = finder.castView(view, R.id.mca_card_transact_amt_money_tv, "field 'mcaCardTransactAmtMoneyTv'");
    view = finder.findRequiredView(source, R.id.mca_card_transact_tee, "field 'mcaCardTransactTee'");
    target.mcaCardTransactTee = finder.castView(view, R.id.mca_card_transact_tee, "field 'mcaCardTransactTee'");
    view = finder.findRequiredView(source, R.id.mca_card_effective_months, "field 'mcaCardEffectiveMonths'");
    target.mcaCardEffectiveMonths = finder.castView(view, R.id.mca_card_effective_months, "field 'mcaCardEffectiveMonths'");
    view = finder.findRequiredView(source, R.id.mca_card_minIn_amt, "field 'mcaCardMinInAmt'");
    target.mcaCardMinInAmt = finder.castView(view, R.id.mca_card_minIn_amt, "field 'mcaCardMinInAmt'");
    view = finder.findRequiredView(source, R.id.mca_pass_etv, "field 'mcaPassEtv'");
    target.mcaPassEtv = finder.castView(view, R.id.mca_pass_etv, "field 'mcaPassEtv'");
    view = finder.findRequiredView(source, R.id.mca_ensure_pass_etv, "field 'mcaEnsurePassEtv'");
    target.mcaEnsurePassEtv = finder.castView(view, R.id.mca_ensure_pass_etv, "field 'mcaEnsurePassEtv'");
    view = finder.findRequiredView(source, R.id.mca_name, "field 'mcaName'");
    target.mcaName = finder.castView(view, R.id.mca_name, "field 'mcaName'");
    view = finder.findRequiredView(source, R.id.mca_id, "field 'mcaId'");
    target.mcaId = finder.castView(view, R.id.mca_id, "field 'mcaId'");
    view = finder.findRequiredView(source, R.id.mca_phone, "field 'mcaPhone'");
    target.mcaPhone = finder.castView(view, R.id.mca_phone, "field 'mcaPhone'");
    view = finder.findRequiredView(source, R.id.iaobl_card_tip_tv, "field 'iaoblCardTipTv'");
    target.iaoblCardTipTv = finder.castView(view, R.id.iaobl_card_tip_tv, "field 'iaoblCardTipTv'");
    // Besides filling its field, the bind button forwards clicks to onClickBind.
    view = finder.findRequiredView(source, R.id.iaobl_card_bt, "field 'iaoblCardBt' and method 'onClickBind'");
    target.iaoblCardBt = finder.castView(view, R.id.iaobl_card_bt, "field 'iaoblCardBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickBind();
        }
      });
    // The field name differs from the id, so the description names the field canBindLayout rather
    // than the id.
    view = finder.findRequiredView(source, R.id.mca_bind_layout, "field 'canBindLayout'");
    target.canBindLayout = finder.castView(view, R.id.mca_bind_layout, "field 'canBindLayout'");
    view = finder.findRequiredView(source, R.id.mca_ensure, "field 'ensureBt' and method 'onClickApply'");
    target.ensureBt = finder.castView(view, R.id.mca_ensure, "field 'ensureBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickApply();
        }
      });
    // The back button is needed only for its click handler, so no field is assigned and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickBack();
        }
      });
  }

  /**
   * Clears every field set in bind so the activity drops its view references. The listeners stay
   * on the views and still reach target through their anonymous classes.
   */
  @Override public void unbind(T target) {
    target.ihbTvName = null;
    target.mcaLocationTv = null;
    target.mcaLocationLayout = null;
    target.mcaCinemaTv = null;
    target.mcaCinemaLayout = null;
    target.mcaTypeTv = null;
    target.mcaTypeLayout = null;
    target.mcaCardTransactAmtMoneyTv = null;
    target.mcaCardTransactTee = null;
    target.mcaCardEffectiveMonths = null;
    target.mcaCardMinInAmt = null;
    target.mcaPassEtv = null;
    target.mcaEnsurePassEtv = null;
    target.mcaName = null;
    target.mcaId = null;
    target.mcaPhone = null;
    target.iaoblCardTipTv = null;
    target.iaoblCardBt = null;
    target.canBindLayout = null;
    target.ensureBt = null;
  }
}
