/*
 * Wires the seat screen's views into a SeatActivity. bind looks up each layout id in the given
 * source and stores the view in the matching field of the target. It also hangs click listeners on
 * the section, back, ensure and refresh buttons. unbind clears the same fields afterwards. Each
 * lookup uses the required form, so a layout missing any of these ids stops binding with an error
 * naming the field or method. The order of the lookup pairs carries no meaning: each pair stands
 * alone, and the local view is simply reused between them.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

/**
 * Typed on SeatActivity or a subclass so the fields it sets, all package-visible in that class,
 * can be written directly.
 */
public class SeatActivity$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.SeatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Needs the layout already in place on source, since every lookup below is by id within it;
   * after it returns, all nineteen fields hold views and seven buttons carry listeners.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only feeds the error text thrown when the id is absent; it names the
    // field being filled.
    view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'tvTitleName'");
    // castView turns the plain View into the field's declared type, here a TextView, and takes the
    // same id and wording for its own failure message.
    target.tvTitleName = finder.castView(view, R.id.ihb_tv_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.as_cinema_name, "field 'tvCinemaName'");
    target.tvCinemaName = finder.castView(view, R.id.as_cinema_name, "field 'tvCinemaName'");
    view = finder.findRequiredView(source, R.id.as_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.as_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.as_language_and_vision, "field 'tvLanguageAndVision'");
    target.tvLanguageAndVision = finder.castView(view, R.id.as_language_and_vision, "field 'tvLanguageAndVision'");
    view = finder.findRequiredView(source, R.id.ifr_error_message, "field 'tvErrorMessage'");
    target.tvErrorMessage = finder.castView(view, R.id.ifr_error_message, "field 'tvErrorMessage'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.ifr_refresh_layout, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.as_seat_layout, "field 'asSeatLayout'");
    target.asSeatLayout = finder.castView(view, R.id.as_seat_layout, "field 'asSeatLayout'");
    view = finder.findRequiredView(source, R.id.as_cinema_hall_name, "field 'tvCinemaHallName'");
    target.tvCinemaHallName = finder.castView(view, R.id.as_cinema_hall_name, "field 'tvCinemaHallName'");
    view = finder.findRequiredView(source, R.id.as_seat_view, "field 'seatView'");
    target.seatView = finder.castView(view, R.id.as_seat_view, "field 'seatView'");
    view = finder.findRequiredView(source, R.id.as_has_select_seat, "field 'tvHasSelectSeat'");
    target.tvHasSelectSeat = finder.castView(view, R.id.as_has_select_seat, "field 'tvHasSelectSeat'");
    view = finder.findRequiredView(source, R.id.as_seat_ensure_layout, "field 'layoutSeatEnsure'");
    target.layoutSeatEnsure = finder.castView(view, R.id.as_seat_ensure_layout, "field 'layoutSeatEnsure'");
    view = finder.findRequiredView(source, R.id.as_thum_seat_view, "field 'thumImageView'");
    target.thumImageView = finder.castView(view, R.id.as_thum_seat_view, "field 'thumImageView'");
    // Here the wording names both the field and the click method, because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.as_bt_section_first, "field 'selectSectionFirst' and method 'onClickSelectSectionFirst'");
    target.selectSectionFirst = finder.castView(view, R.id.as_bt_section_first, "field 'selectSectionFirst'");
    // The listener is handed this binder and the target; the button keeps it even after unbind,
    // which only clears fields.
    view.setOnClickListener(new SeatSelectFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.as_bt_section_last, "field 'selectSectionLast' and method 'onClickSelectSectionLast'");
    target.selectSectionLast = finder.castView(view, R.id.as_bt_section_last, "field 'selectSectionLast'");
    view.setOnClickListener(new SeatSelectLastClickListener(this, target));
    view = finder.findRequiredView(source, R.id.as_section_layout, "field 'sectionLayout'");
    target.sectionLayout = finder.castView(view, R.id.as_section_layout, "field 'sectionLayout'");
    view = finder.findRequiredView(source, R.id.as_addition_section_layout, "field 'additionSectionLayout'");
    target.additionSectionLayout = finder.castView(view, R.id.as_addition_section_layout, "field 'additionSectionLayout'");
    view = finder.findRequiredView(source, R.id.as_bt_section_addition1, "field 'selectSectionAddition1' and method 'onClickSelectSectionAddition1'");
    target.selectSectionAddition1 = finder.castView(view, R.id.as_bt_section_addition1, "field 'selectSectionAddition1'");
    view.setOnClickListener(new SeatAddition1ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.as_bt_section_addition2, "field 'selectSectionAddition2' and method 'onClickSelectSectionAddition2'");
    target.selectSectionAddition2 = finder.castView(view, R.id.as_bt_section_addition2, "field 'selectSectionAddition2'");
    view.setOnClickListener(new SeatAddition2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.as_section_middle_line, "field 'lineView'");
    // No cast is needed: the field is declared as a plain View.
    target.lineView = view;
    // The back, ensure and refresh buttons are looked up only for their listeners and are stored
    // in no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onClickBack'");
    view.setOnClickListener(new SeatBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.as_seat_ensure_bt, "method 'onClickEnsureSelect'");
    view.setOnClickListener(new SeatEnsureClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "method 'onClickRefresh'");
    view.setOnClickListener(new SeatRefreshClickListener(this, target));
  }

  /**
   * Nulls exactly the nineteen fields set in bind, in the same order, so the target stops holding
   * those views; listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleName = null;
    target.tvCinemaName = null;
    target.tvTime = null;
    target.tvLanguageAndVision = null;
    target.tvErrorMessage = null;
    target.layoutRefresh = null;
    target.asSeatLayout = null;
    target.tvCinemaHallName = null;
    target.seatView = null;
    target.tvHasSelectSeat = null;
    target.layoutSeatEnsure = null;
    target.thumImageView = null;
    target.selectSectionFirst = null;
    target.selectSectionLast = null;
    target.sectionLayout = null;
    target.additionSectionLayout = null;
    target.selectSectionAddition1 = null;
    target.selectSectionAddition2 = null;
    target.lineView = null;
  }
}
