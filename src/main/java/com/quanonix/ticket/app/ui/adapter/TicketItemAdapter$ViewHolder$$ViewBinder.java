/*
 * Binds a ticket item row's holder. The privilege tag, the price text and the activity tag are
 * each looked up as required views in the source, cast to their fields' types and stored, in that
 * order. unbind clears all three, so the holder is only usable between the two calls.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of TicketItemAdapter.ViewHolder to the row's views by id.
 */
public class TicketItemAdapter$ViewHolder$$ViewBinder<T extends TicketItemAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ld_privilege_tag, "field 'ldPrivilegeTag'");
    target.ldPrivilegeTag = finder.castView(view, R.id.ld_privilege_tag, "field 'ldPrivilegeTag'");
    view = finder.findRequiredView(source, R.id.ld_price_tv, "field 'ldPriceTv'");
    target.ldPriceTv = finder.castView(view, R.id.ld_price_tv, "field 'ldPriceTv'");
    view = finder.findRequiredView(source, R.id.ld_activity_tag, "field 'ldActivityTag'");
    target.ldActivityTag = finder.castView(view, R.id.ld_activity_tag, "field 'ldActivityTag'");
  }

  @Override public void unbind(T target) {
    target.ldPrivilegeTag = null;
    target.ldPriceTv = null;
    target.ldActivityTag = null;
  }
}
