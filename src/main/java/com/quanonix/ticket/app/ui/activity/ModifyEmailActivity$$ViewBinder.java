/*
 * Binds ModifyEmailActivity's header buttons, title and email field from a layout source, and
 * forwards header clicks to onClickBackBtn and onClickOkBtn. findRequiredView fails on a missing
 * id, and castView converts each view to its field's type. The quoted strings name the member for
 * that error. unbind clears the four fields but leaves both click listeners on their views.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class ModifyEmailActivity$$ViewBinder<T extends ModifyEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClickBackBtn();
      }
    })
    ;
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    // The right header button submits, since onClickOkBtn calls submitEmail.
    view = finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight' and method 'onClickOkBtn'");
    target.btnHeaderRight = finder.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClickOkBtn();
      }
    })
    ;
    view = finder.findRequiredView(source, R.id.edit_email, "field 'editEmail'");
    target.editEmail = finder.castView(view, R.id.edit_email, "field 'editEmail'");
  }

  @Override public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.editEmail = null;
  }
}
