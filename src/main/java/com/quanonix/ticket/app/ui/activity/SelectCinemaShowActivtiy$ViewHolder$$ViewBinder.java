/*
 * Binds one schedule-date item view to its holder: finds the item container, the date text and the
 * underline, stores them on the holder, and routes clicks on the container to onClickScheduleDate,
 * with unbind clearing the three references.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class SelectCinemaShowActivtiy$ViewHolder$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.SelectCinemaShowActivtiy.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_schedule_date_item, "field 'layoutScheduleDateItem' and method 'onClickScheduleDate'");
    target.layoutScheduleDateItem = finder.castView(view, R.id.layout_schedule_date_item, "field 'layoutScheduleDateItem'");
    // The clicked view is passed on, though the holder reports its own stored position rather than
    // reading anything from the view.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickScheduleDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    // lineBottom is a plain View field, so no cast is needed.
    target.lineBottom = view;
  }

  @Override
  public void unbind(T target) {
    target.layoutScheduleDateItem = null;
    target.tvDate = null;
    target.lineBottom = null;
  }
}
