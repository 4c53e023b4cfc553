/*
 * Hooks the shared header back button of LoginBaseActivity subclasses to onHeaderBackClick through
 * a debouncing listener. No view field is bound, so unbind has nothing to clear.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class LoginBaseActivity$$ViewBinder<T extends LoginBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every subclass layout must contain btn_header_back, or this lookup fails.
    view = finder.findRequiredView(source, R.id.btn_header_back, "method 'onHeaderBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeaderBackClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
