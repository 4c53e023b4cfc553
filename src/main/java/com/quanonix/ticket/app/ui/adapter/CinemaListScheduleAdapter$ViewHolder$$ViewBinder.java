/*
 * Binds a schedule row: bind finds four views by id in source, the language, start-time and price
 * texts and a content layout, and stores them in the view holder target; unbind nulls all four.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of CinemaListScheduleAdapter.ViewHolder to the row's views by id.
 */
public class CinemaListScheduleAdapter$ViewHolder$$ViewBinder<T extends CinemaListScheduleAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup throws if its id is missing from source, and each cast throws if the view does not
   * match the field's type; no listeners are set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_schedule_language, "field 'tvScheduleLanguage'");
    target.tvScheduleLanguage = finder.castView(view, R.id.tv_schedule_language, "field 'tvScheduleLanguage'");
    view = finder.findRequiredView(source, R.id.tv_schedule_begin_time, "field 'tvScheduleBeginTime'");
    target.tvScheduleBeginTime = finder.castView(view, R.id.tv_schedule_begin_time, "field 'tvScheduleBeginTime'");
    view = finder.findRequiredView(source, R.id.tv_schedule_price, "field 'tvSchedulePrice'");
    target.tvSchedulePrice = finder.castView(view, R.id.tv_schedule_price, "field 'tvSchedulePrice'");
    view = finder.findRequiredView(source, R.id.layout_schedule_content, "field 'layoutScheduleContent'");
    target.layoutScheduleContent = finder.castView(view, R.id.layout_schedule_content, "field 'layoutScheduleContent'");
  }

  /**
   * Only the references are dropped; the views stay as they are.
   */
  @Override public void unbind(T target) {
    target.tvScheduleLanguage = null;
    target.tvScheduleBeginTime = null;
    target.tvSchedulePrice = null;
    target.layoutScheduleContent = null;
  }
}
