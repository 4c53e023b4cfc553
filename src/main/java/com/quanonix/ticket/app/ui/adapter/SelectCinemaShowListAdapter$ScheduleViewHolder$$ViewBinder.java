/*
 * Binds a show cell's holder and attaches click listeners. The cell body and the price view each
 * get a listener built from this binder and the target, while begin time and language are only
 * found and cast. unbind nulls the four fields and does not touch the listeners set on the views.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

/**
 * Binds a show cell of a cinema row; the cell and its price both go to onClickBtnBuyTicket.
 */
public class SelectCinemaShowListAdapter$ScheduleViewHolder$$ViewBinder<T extends SelectCinemaShowListAdapter.ScheduleViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_schedule_content, "field 'layoutScheduleContent' and method 'onClickBtnBuyTicket'");
    target.layoutScheduleContent = finder.castView(view, R.id.layout_schedule_content, "field 'layoutScheduleContent'");
    // The listener is set on the found view before the variable is reused for the next id, so it
    // lands on the cell body.
    view.setOnClickListener(new ScheduleBuyTicketClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_schedule_price, "field 'tvSchedulePrice' and method 'onClickBtnBuyTicket'");
    target.tvSchedulePrice = finder.castView(view, R.id.tv_schedule_price, "field 'tvSchedulePrice'");
    // The price view gets a listener object of its own, built the same way as the cell body's, and
    // its description names the same handler.
    view.setOnClickListener(new ScheduleBuyTicketAltClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_schedule_begin_time, "field 'tvScheduleBeginTime'");
    target.tvScheduleBeginTime = finder.castView(view, R.id.tv_schedule_begin_time, "field 'tvScheduleBeginTime'");
    view = finder.findRequiredView(source, R.id.tv_schedule_language, "field 'tvScheduleLanguage'");
    target.tvScheduleLanguage = finder.castView(view, R.id.tv_schedule_language, "field 'tvScheduleLanguage'");
  }

  /**
   * Clears all four fields bound above.
   */
  @Override public void unbind(T target) {
    target.layoutScheduleContent = null;
    target.tvSchedulePrice = null;
    target.tvScheduleBeginTime = null;
    target.tvScheduleLanguage = null;
  }
}
