/*
 * Connects ModifyUserNameActivity's four annotated view fields to views found in the bound source,
 * and routes the header's left and right button clicks to onClickBackBtn and onClickOkBtn. bind
 * must run after the layout is set, because each lookup requires its view to exist. unbind clears
 * the same four fields so the activity no longer holds the views.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class ModifyUserNameActivity$$ViewBinder<T extends ModifyUserNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field and method in the error raised when this view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap normally calls
    // onClickBackBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBackBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight' and method 'onClickOkBtn'");
    target.btnHeaderRight = finder.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickOkBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_user_name, "field 'editUserName'");
    target.editUserName = finder.castView(view, R.id.edit_user_name, "field 'editUserName'");
  }

  @Override public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.editUserName = null;
  }
}
