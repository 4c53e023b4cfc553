/*
 * Wires the password-change screen's views into a ModifyPasswordActivity. bind looks up each
 * required view by resource id and stores it in the matching package-visible field. It also
 * attaches click handlers for the back button and the submit button, and unbind clears the fields
 * again. bind must run after the activity's content view is set, because every lookup searches
 * that view hierarchy.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, and its description string only feeds that
   * error, so a layout missing any of these views fails here instead of later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap on back reaches onClickBackBtn once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBackBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight'");
    target.btnHeaderRight = finder.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'");
    view = finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
    // No castView call here because the target field is declared as a plain View, so no type check
    // is needed.
    target.lineHeaderBottom = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_old_password, "field 'tvOldPassword'");
    target.tvOldPassword = finder.castView(view, R.id.tv_old_password, "field 'tvOldPassword'");
    view = finder.findRequiredView(source, R.id.edit_old_password, "field 'editOldPassword'");
    target.editOldPassword = finder.castView(view, R.id.edit_old_password, "field 'editOldPassword'");
    view = finder.findRequiredView(source, R.id.tv_new_password, "field 'tvNewPassword'");
    target.tvNewPassword = finder.castView(view, R.id.tv_new_password, "field 'tvNewPassword'");
    view = finder.findRequiredView(source, R.id.edit_new_password, "field 'editNewPassword'");
    target.editNewPassword = finder.castView(view, R.id.edit_new_password, "field 'editNewPassword'");
    view = finder.findRequiredView(source, R.id.phone_num_container, "field 'phoneNumContainer'");
    target.phoneNumContainer = finder.castView(view, R.id.phone_num_container, "field 'phoneNumContainer'");
    view = finder.findRequiredView(source, R.id.tv_ensure_new_password, "field 'tvEnsureNewPassword'");
    target.tvEnsureNewPassword = finder.castView(view, R.id.tv_ensure_new_password, "field 'tvEnsureNewPassword'");
    view = finder.findRequiredView(source, R.id.edit_ensure_new_password, "field 'editEnsureNewPassword'");
    target.editEnsureNewPassword = finder.castView(view, R.id.edit_ensure_new_password, "field 'editEnsureNewPassword'");
    view = finder.findRequiredView(source, R.id.btn_modify_pass, "field 'btnModifyPass' and method 'onClickModifyPassBtn'");
    target.btnModifyPass = finder.castView(view, R.id.btn_modify_pass, "field 'btnModifyPass'");
    // The clicked view is forwarded, so onClickModifyPassBtn receives the button itself; the
    // debounce helps keep a quick double tap from sending two password requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickModifyPassBtn(p0);
        }
      });
  }

  /**
   * Only the field references are dropped; the click listeners stay attached to the views and
   * still hold target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.lineHeaderBottom = null;
    target.toolbar = null;
    target.tvOldPassword = null;
    target.editOldPassword = null;
    target.tvNewPassword = null;
    target.editNewPassword = null;
    target.phoneNumContainer = null;
    target.tvEnsureNewPassword = null;
    target.editEnsureNewPassword = null;
    target.btnModifyPass = null;
  }
}
