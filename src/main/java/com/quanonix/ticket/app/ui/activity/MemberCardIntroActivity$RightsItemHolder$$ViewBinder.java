/*
 * Fills a MemberCardIntroActivity.RightsItemHolder's type and desc fields from the right-type and
 * right-description views, each required and cast to its field's type, and clears both in unbind.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of MemberCardIntroActivity.RightsItemHolder to its views by id.
 */
public class MemberCardIntroActivity$RightsItemHolder$$ViewBinder<T extends MemberCardIntroActivity.RightsItemHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right_type, "field 'type'");
    target.type = finder.castView(view, R.id.tv_right_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.tv_right_description, "field 'desc'");
    target.desc = finder.castView(view, R.id.tv_right_description, "field 'desc'");
  }

  /**
   * Nulling both fields lets the holder release its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.type = null;
    target.desc = null;
  }
}
