/*
 * Connects FilmCommentListActivity's view fields and click handlers to its inflated layout. bind
 * looks up each view by its resource id in source and stores it in the matching field on target.
 * It attaches debounced click listeners that call the back, write-comment and refresh handlers,
 * and unbind later clears every field it set. bind must run after the layout exists, because each
 * lookup is a required one and fails when the view is absent.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class FilmCommentListActivity$$ViewBinder<T extends FilmCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local so the same instance can fill the field and also receive the
    // click listener; the description string is only used in the failure message when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    // The debouncing listener filters rapid repeated taps before doClick forwards to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBackBtn();
      }
    });
    target.tvHeaderName = finder.castView(finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'"), R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight' and method 'onClickWriteCommentBtn'");
    target.btnHeaderRight = finder.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickWriteCommentBtn();
      }
    });
    // lineHeaderBottom is declared as a plain View, so it is stored without going through
    // castView.
    target.lineHeaderBottom = finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
    target.listviewComment = finder.castView(finder.findRequiredView(source, R.id.listview_comment, "field 'listviewComment'"), R.id.listview_comment, "field 'listviewComment'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    target.ifrErrorImg = finder.castView(finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'"), R.id.ifr_error_img, "field 'ifrErrorImg'");
    target.ifrErrorMessage = finder.castView(finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'"), R.id.ifr_error_message, "field 'ifrErrorMessage'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
    target.ifrRefreshBt = finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRefreshBtn();
      }
    });
    target.ifrRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'"), R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
  }

  /**
   * Nulls only the fields that bind assigned; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.lineHeaderBottom = null;
    target.listviewComment = null;
    target.scrollView = null;
    target.ifrErrorImg = null;
    target.ifrErrorMessage = null;
    target.ifrRefreshBt = null;
    target.ifrRefreshLayout = null;
  }
}
