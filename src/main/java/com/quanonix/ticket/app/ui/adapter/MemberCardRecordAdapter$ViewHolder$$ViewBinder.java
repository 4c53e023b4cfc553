/*
 * Connects a member card record row to its holder. The record time, the balance text and the type
 * text are each found by id in the source, cast to the field's declared type and assigned in that
 * order, and unbind sets all three back to null.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of MemberCardRecordAdapter.ViewHolder to the row's views by id.
 */
public class MemberCardRecordAdapter$ViewHolder$$ViewBinder<T extends MemberCardRecordAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lmcr_record_time, "field 'recordTimeTv'");
    target.recordTimeTv = finder.castView(view, R.id.lmcr_record_time, "field 'recordTimeTv'");
    // cinemaBalanceTv takes the view whose id is lmcr_member_card_balance_type, so field name and
    // id differ here.
    view = finder.findRequiredView(source, R.id.lmcr_member_card_balance_type, "field 'cinemaBalanceTv'");
    target.cinemaBalanceTv = finder.castView(view, R.id.lmcr_member_card_balance_type, "field 'cinemaBalanceTv'");
    view = finder.findRequiredView(source, R.id.lmcr_type_text, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.lmcr_type_text, "field 'typeTv'");
  }

  @Override public void unbind(T target) {
    target.recordTimeTv = null;
    target.cinemaBalanceTv = null;
    target.typeTv = null;
  }
}
