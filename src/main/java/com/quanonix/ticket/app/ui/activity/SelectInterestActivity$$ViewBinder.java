/*
 * Connects SelectInterestActivity to its layout: bind looks up six views by id in source, stores
 * each in the matching field of target, and attaches click listeners to the two header buttons;
 * unbind clears those fields again.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

/**
 * ViewBinder for class: SelectInterestActivity
 */
public class SelectInterestActivity$$ViewBinder<T extends SelectInterestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and castView throws when the view
   * does not fit the field's type, so the quoted strings only appear in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_container, "field 'container'");
    target.container = finder.castView(view, R.id.layout_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    // The listener is built with this binder and the target; the description says a click on the
    // left header button goes to onClickBackBtn, and the right one to onClickOkBtn.
    view.setOnClickListener(new SelectInterestBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight' and method 'onClickOkBtn'");
    target.btnHeaderRight = finder.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'");
    view.setOnClickListener(new SelectInterestOkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tv_tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.gv_interests, "field 'gvInterests'");
    target.gvInterests = finder.castView(view, R.id.gv_interests, "field 'gvInterests'");
  }

  /**
   * Only the six fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.toolbar = null;
    target.btnHeaderLeft = null;
    target.btnHeaderRight = null;
    target.tips = null;
    target.gvInterests = null;
  }
}
