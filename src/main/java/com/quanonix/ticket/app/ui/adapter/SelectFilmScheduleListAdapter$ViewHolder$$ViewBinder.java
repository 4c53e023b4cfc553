/*
 * Connects each view field of a schedule list row's holder to the matching view inside the
 * inflated row, and routes clicks on two row containers to the holder's buy handler. bind looks
 * each id up with the finder, which fails with the quoted field description when the id is absent,
 * then casts the view to the field's declared type. bind must run before any holder field is read.
 * unbind clears the same eighteen references so the holder stops pointing at row views.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class SelectFilmScheduleListAdapter$ViewHolder$$ViewBinder<T extends SelectFilmScheduleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder, from its constructor, with the inflated row as source. A single missing
   * id stops the whole bind with an error that names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup; each cast result goes into its own field.
    view = finder.findRequiredView(source, R.id.ic_schedule_time, "field 'icScheduleTime'");
    target.icScheduleTime = finder.castView(view, R.id.ic_schedule_time, "field 'icScheduleTime'");
    view = finder.findRequiredView(source, R.id.layout_schedule_head, "field 'layoutScheduleHead'");
    target.layoutScheduleHead = finder.castView(view, R.id.layout_schedule_head, "field 'layoutScheduleHead'");
    view = finder.findRequiredView(source, R.id.tv_schedule_begin_time, "field 'tvScheduleBeginTime'");
    target.tvScheduleBeginTime = finder.castView(view, R.id.tv_schedule_begin_time, "field 'tvScheduleBeginTime'");
    view = finder.findRequiredView(source, R.id.tv_schedule_end_time, "field 'tvScheduleEndTime'");
    target.tvScheduleEndTime = finder.castView(view, R.id.tv_schedule_end_time, "field 'tvScheduleEndTime'");
    view = finder.findRequiredView(source, R.id.tv_schedule_language, "field 'tvScheduleLanguage'");
    target.tvScheduleLanguage = finder.castView(view, R.id.tv_schedule_language, "field 'tvScheduleLanguage'");
    view = finder.findRequiredView(source, R.id.tv_schedule_vision, "field 'tvScheduleVision'");
    target.tvScheduleVision = finder.castView(view, R.id.tv_schedule_vision, "field 'tvScheduleVision'");
    view = finder.findRequiredView(source, R.id.sfsi_film_language_vision, "field 'sfsiFilmLanguageVision'");
    target.sfsiFilmLanguageVision = finder.castView(view, R.id.sfsi_film_language_vision, "field 'sfsiFilmLanguageVision'");
    view = finder.findRequiredView(source, R.id.tv_schedule_hall_name, "field 'tvScheduleHallName'");
    target.tvScheduleHallName = finder.castView(view, R.id.tv_schedule_hall_name, "field 'tvScheduleHallName'");
    view = finder.findRequiredView(source, R.id.tv_schedule_price, "field 'tvSchedulePrice'");
    target.tvSchedulePrice = finder.castView(view, R.id.tv_schedule_price, "field 'tvSchedulePrice'");
    view = finder.findRequiredView(source, R.id.tv_schedule_original_price, "field 'tvScheduleOriginalPrice'");
    target.tvScheduleOriginalPrice = finder.castView(view, R.id.tv_schedule_original_price, "field 'tvScheduleOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_schedule_special_tag, "field 'tvScheduleSpecialTag'");
    target.tvScheduleSpecialTag = finder.castView(view, R.id.tv_schedule_special_tag, "field 'tvScheduleSpecialTag'");
    view = finder.findRequiredView(source, R.id.tcv_privilege_tags, "field 'tcvPrivilegeTags'");
    target.tcvPrivilegeTags = finder.castView(view, R.id.tcv_privilege_tags, "field 'tcvPrivilegeTags'");
    // This description names both the field and the click method, because the one view supplies
    // the field and also receives a listener below.
    view = finder.findRequiredView(source, R.id.layout_buy_ticket, "field 'layoutBuyTicket' and method 'onClickBtnBuyTicket'");
    target.layoutBuyTicket = finder.castView(view, R.id.layout_buy_ticket, "field 'layoutBuyTicket'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a quick double tap buys through only one callback.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBtnBuyTicket(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_ic_schedule, "field 'layoutIcSchedule'");
    target.layoutIcSchedule = finder.castView(view, R.id.layout_ic_schedule, "field 'layoutIcSchedule'");
    view = finder.findRequiredView(source, R.id.tv_buy_ticket, "field 'tvBuyTicket'");
    target.tvBuyTicket = finder.castView(view, R.id.tv_buy_ticket, "field 'tvBuyTicket'");
    // The content container gets the same handler as the buy button, so a tap on either opens the
    // same row position.
    view = finder.findRequiredView(source, R.id.layout_schedule_content, "field 'layoutScheduleContent' and method 'onClickBtnBuyTicket'");
    target.layoutScheduleContent = finder.castView(view, R.id.layout_schedule_content, "field 'layoutScheduleContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBtnBuyTicket(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_activity_flag, "field 'layoutActivityFlag'");
    target.layoutActivityFlag = finder.castView(view, R.id.layout_activity_flag, "field 'layoutActivityFlag'");
    // tv_schedule_time goes into the field scheduleTimeLabel, which is the section header's text
    // label.
    view = finder.findRequiredView(source, R.id.tv_schedule_time, "field 'scheduleTimeLabel'");
    target.scheduleTimeLabel = finder.castView(view, R.id.tv_schedule_time, "field 'scheduleTimeLabel'");
  }

  /**
   * Only the holder's references are cleared; the click listeners set in bind remain attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.icScheduleTime = null;
    target.layoutScheduleHead = null;
    target.tvScheduleBeginTime = null;
    target.tvScheduleEndTime = null;
    target.tvScheduleLanguage = null;
    target.tvScheduleVision = null;
    target.sfsiFilmLanguageVision = null;
    target.tvScheduleHallName = null;
    target.tvSchedulePrice = null;
    target.tvScheduleOriginalPrice = null;
    target.tvScheduleSpecialTag = null;
    target.tcvPrivilegeTags = null;
    target.layoutBuyTicket = null;
    target.layoutIcSchedule = null;
    target.tvBuyTicket = null;
    target.layoutScheduleContent = null;
    target.layoutActivityFlag = null;
    target.scheduleTimeLabel = null;
  }
}
