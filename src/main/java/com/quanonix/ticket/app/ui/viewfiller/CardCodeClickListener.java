/*
 * Click listener that forwards each click on the member-card code view to its
 * CardFiller.ViewHolder's onMemberCardCodeClick; the debouncing base class decides which clicks
 * reach doClick.
 */
package com.quanonix.ticket.app.ui.viewfiller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardCodeClickListener extends DebouncingOnClickListener {
  final CardFiller$ViewHolder$$ViewBinder binder;
  final CardFiller.ViewHolder holder;

  CardCodeClickListener(CardFiller$ViewHolder$$ViewBinder binder, CardFiller.ViewHolder holder) {
    this.binder = binder;
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.onMemberCardCodeClick();
  }
}
