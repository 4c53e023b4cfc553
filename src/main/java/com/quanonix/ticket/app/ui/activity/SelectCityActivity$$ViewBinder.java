/*
 * Wires the select-city screen's views into a SelectCityActivity. bind looks up each required view
 * by id in the given source, casts it to its field's type and stores it in the target. It also
 * hooks the header back button, the header location button and the refresh button to the target's
 * click methods. unbind sets the same fifteen fields back to null, so it pairs with an earlier
 * bind on the same target.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes bind fail with
   * the quoted field description rather than leave a null field. The target's fields must be
   * non-private, because they are assigned directly from this class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    // The listener goes on the same view just stored in btnHeaderLeft. The debouncing base class
    // drops a repeated click that comes before clicks are re-enabled, so a quick double tap runs
    // onClickBackBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBackBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight' and method 'onClickLocationBtn'");
    target.btnHeaderRight = finder.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLocationBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
    // lineHeaderBottom is declared as a plain View, so it needs no cast; selectCityLine2 below is
    // handled the same way.
    target.lineHeaderBottom = view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'searchEditer'");
    target.searchEditer = finder.castView(view, R.id.edit_search, "field 'searchEditer'");
    view = finder.findRequiredView(source, R.id.searchCity_icon, "field 'searchCityIcon'");
    target.searchCityIcon = finder.castView(view, R.id.searchCity_icon, "field 'searchCityIcon'");
    view = finder.findRequiredView(source, R.id.layout_hint, "field 'searchHint'");
    target.searchHint = finder.castView(view, R.id.layout_hint, "field 'searchHint'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.layout_search, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.select_city_line2, "field 'selectCityLine2'");
    target.selectCityLine2 = view;
    view = finder.findRequiredView(source, R.id.selectCityLv, "field 'selectCityLv'");
    target.selectCityLv = finder.castView(view, R.id.selectCityLv, "field 'selectCityLv'");
    view = finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'");
    target.ifrErrorImg = finder.castView(view, R.id.ifr_error_img, "field 'ifrErrorImg'");
    view = finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'");
    target.ifrErrorMessage = finder.castView(view, R.id.ifr_error_message, "field 'ifrErrorMessage'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
    target.ifrRefreshBt = finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
    // The refresh button reaches onClickRefreshBtn behind the same debounce, so rapid taps do not
    // start several reloads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRefreshBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    target.ifrRefreshLayout = finder.castView(view, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    view = finder.findRequiredView(source, R.id.searchCityLv, "field 'searchCityLv'");
    target.searchCityLv = finder.castView(view, R.id.searchCityLv, "field 'searchCityLv'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.lineHeaderBottom = null;
    target.searchEditer = null;
    target.searchCityIcon = null;
    target.searchHint = null;
    target.searchLayout = null;
    target.selectCityLine2 = null;
    target.selectCityLv = null;
    target.ifrErrorImg = null;
    target.ifrErrorMessage = null;
    target.ifrRefreshBt = null;
    target.ifrRefreshLayout = null;
    target.searchCityLv = null;
  }
}
