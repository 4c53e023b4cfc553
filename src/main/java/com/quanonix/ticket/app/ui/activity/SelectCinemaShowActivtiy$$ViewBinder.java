/*
 * Binds the cinema-and-showtime selection activity's layout to its fields and click handlers. bind
 * looks up each view by resource id, casts it to the field's type and stores it on the target. For
 * five of the views it also attaches a listener that calls back into the target. unbind later
 * clears the same fifteen fields, and bind must run once the target's layout exists, since every
 * lookup is required.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class SelectCinemaShowActivtiy$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.SelectCinemaShowActivtiy> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * with an exception naming the field from its description string, instead of leaving the field
   * null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view just found,
    // before the variable moves on to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickLocationBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap on this header button calls onClickLocationBtn only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickLocationBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight' and method 'onClickSearchBtn'");
    target.btnHeaderRight = finder.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickSearchBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
    // The field is declared as a plain View, so the found view is stored without going through
    // castView.
    target.lineHeaderBottom = view;
    view = finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'");
    target.ifrErrorImg = finder.castView(view, R.id.ifr_error_img, "field 'ifrErrorImg'");
    view = finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'");
    target.ifrErrorMessage = finder.castView(view, R.id.ifr_error_message, "field 'ifrErrorMessage'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
    target.ifrRefreshBt = finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickRefreshBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    target.ifrRefreshLayout = finder.castView(view, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_schedule_date, "field 'layoutScheduleDate'");
    target.layoutScheduleDate = finder.castView(view, R.id.layout_schedule_date, "field 'layoutScheduleDate'");
    view = finder.findRequiredView(source, R.id.layout_schedule_date_hsv, "field 'layoutScheduleDateHsv'");
    target.layoutScheduleDateHsv = finder.castView(view, R.id.layout_schedule_date_hsv, "field 'layoutScheduleDateHsv'");
    // This view gets an item-click listener instead of a click listener. The view is cast to
    // AdapterView for it, and all four arguments go unchanged to onCinemaItemSelected.
    view = finder.findRequiredView(source, R.id.listview_cinema, "field 'listviewCinema' and method 'onCinemaItemSelected'");
    target.listviewCinema = finder.castView(view, R.id.listview_cinema, "field 'listviewCinema'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        android.widget.AdapterView<?> p0,
        android.view.View p1,
        int p2,
        long p3
      ) {
        target.onCinemaItemSelected(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cinema_list, "field 'layoutCinemaList'");
    target.layoutCinemaList = finder.castView(view, R.id.layout_cinema_list, "field 'layoutCinemaList'");
    view = finder.findRequiredView(source, R.id.layout_login_tips, "field 'layoutLoginTips'");
    target.layoutLoginTips = finder.castView(view, R.id.layout_login_tips, "field 'layoutLoginTips'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLoginBtnClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onLoginBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_tip, "field 'tvLoginTip'");
    target.tvLoginTip = finder.castView(view, R.id.tv_login_tip, "field 'tvLoginTip'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views, and
   * through them the views still reach the target.
   */
  @Override
  public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.lineHeaderBottom = null;
    target.ifrErrorImg = null;
    target.ifrErrorMessage = null;
    target.ifrRefreshBt = null;
    target.ifrRefreshLayout = null;
    target.layoutScheduleDate = null;
    target.layoutScheduleDateHsv = null;
    target.listviewCinema = null;
    target.layoutCinemaList = null;
    target.layoutLoginTips = null;
    target.tvLogin = null;
    target.tvLoginTip = null;
  }
}
