/*
 * Binds LoginUserNameActivity's name and password fields and its register and login buttons, after
 * the base binder has set LoginBaseActivity's fields. Register and login clicks are debounced and
 * forwarded to onRegitsterClick and onLogin. unbind clears the base fields first, then the three
 * fields set here.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class LoginUserNameActivity$$ViewBinder<T extends LoginUserNameActivity> extends LoginBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.mUserName = finder.castView(finder.findRequiredView(source, R.id.edit_user_name, "field 'mUserName'"), R.id.edit_user_name, "field 'mUserName'");
    target.mPassword = finder.castView(finder.findRequiredView(source, R.id.edit_password, "field 'mPassword'"), R.id.edit_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mRegister' and method 'onRegitsterClick'");
    target.mRegister = finder.castView(view, R.id.btn_register, "field 'mRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegitsterClick();
      }
    });
    // The login button gets no field, only a click listener that passes the view to onLogin.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mUserName = null;
    target.mPassword = null;
    target.mRegister = null;
  }
}
