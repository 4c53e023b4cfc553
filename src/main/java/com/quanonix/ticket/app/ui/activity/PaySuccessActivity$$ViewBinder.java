/*
 * Connects the payment-result screen's views to the activity's fields and wires its two clickable
 * views to activity methods. bind looks up each id in the source with findRequiredView, which
 * fails on a missing id, then casts the view to the field's type. The strings passed along only
 * name the field or method for that failure message. unbind clears the same seven fields, so it
 * must list every field that bind sets.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class PaySuccessActivity$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ihwrt_bt_back, "field 'ihwrtBtBack'");
    target.ihwrtBtBack = finder.castView(view, R.id.ihwrt_bt_back, "field 'ihwrtBtBack'");
    view = finder.findRequiredView(source, R.id.ihwrt_tv_name, "field 'ihwrtTvName'");
    target.ihwrtTvName = finder.castView(view, R.id.ihwrt_tv_name, "field 'ihwrtTvName'");
    // The right header text is both stored and clickable. Its listener calls onClickBackToMain,
    // and the debouncing listener filters rapid repeated taps.
    view = finder.findRequiredView(source, R.id.ihwrt_right_tv, "field 'ihwrtRightTv' and method 'onClickBackToMain'");
    target.ihwrtRightTv = finder.castView(view, R.id.ihwrt_right_tv, "field 'ihwrtRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBackToMain();
      }
    });
    view = finder.findRequiredView(source, R.id.aps_pay_result_icon, "field 'apsPayResultIcon'");
    target.apsPayResultIcon = finder.castView(view, R.id.aps_pay_result_icon, "field 'apsPayResultIcon'");
    view = finder.findRequiredView(source, R.id.aps_pay_result_tips, "field 'apsPayResultTips'");
    target.apsPayResultTips = finder.castView(view, R.id.aps_pay_result_tips, "field 'apsPayResultTips'");
    view = finder.findRequiredView(source, R.id.aps_pay_tip_message, "field 'apsPayTipMessage'");
    target.apsPayTipMessage = finder.castView(view, R.id.aps_pay_tip_message, "field 'apsPayTipMessage'");
    // The order-detail button follows the same pattern and calls onClickOrderDetailBt.
    view = finder.findRequiredView(source, R.id.aps_pay_detail_bt, "field 'payDetailBt' and method 'onClickOrderDetailBt'");
    target.payDetailBt = finder.castView(view, R.id.aps_pay_detail_bt, "field 'payDetailBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickOrderDetailBt();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.ihwrtBtBack = null;
    target.ihwrtTvName = null;
    target.ihwrtRightTv = null;
    target.apsPayResultIcon = null;
    target.apsPayResultTips = null;
    target.apsPayTipMessage = null;
    target.payDetailBt = null;
  }
}
