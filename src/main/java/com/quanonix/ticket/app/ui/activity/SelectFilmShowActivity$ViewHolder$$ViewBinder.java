/*
 * Binds each date-strip item view built in initScheduleDateHSV to its ViewHolder. The item layout
 * is stored and made clickable, with each click forwarded to onClickScheduleDate. The date text
 * and the bottom line are stored for selection styling, and unbind clears these three fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class SelectFilmShowActivity$ViewHolder$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_schedule_date_item, "field 'layoutScheduleDateItem' and method 'onClickScheduleDate'");
    target.layoutScheduleDateItem = finder.castView(view, R.id.layout_schedule_date_item, "field 'layoutScheduleDateItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, but the holder reports its own stored position rather
        // than one taken from the view.
        target.onClickScheduleDate(p0);
      }
    });
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
  }

  @Override
  public void unbind(T target) {
    target.layoutScheduleDateItem = null;
    target.tvDate = null;
    target.lineBottom = null;
  }
}
