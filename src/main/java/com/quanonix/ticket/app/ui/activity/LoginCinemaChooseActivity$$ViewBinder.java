/*
 * Binds the cinema-choice screen's views to LoginCinemaChooseActivity. bind looks up each required
 * view by id in source, casts it to the field's type and stores it. It also hooks the back button
 * and the options list to the activity's handlers. unbind clears the same four fields, so bind
 * must run before the activity touches them.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class LoginCinemaChooseActivity$$ViewBinder<T extends LoginCinemaChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method, so a failed lookup reports which binding needed
    // this view.
    view = finder.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderBack' and method 'onHeaderBackClick'");
    target.btnHeaderBack = finder.castView(view, R.id.btn_header_back, "field 'btnHeaderBack'");
    // ButterKnife's debouncing listener suppresses clicks arriving in quick succession, so a rapid
    // double tap calls onHeaderBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeaderBackClick();
      }
    });
    target.tvHeaderName = finder.castView(finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'"), R.id.tv_header_name, "field 'tvHeaderName'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listview_options, "field 'listviewOptions' and method 'onOptionItemSelected'");
    target.listviewOptions = finder.castView(view, R.id.listview_options, "field 'listviewOptions'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Passes all four row-click arguments through unchanged; onOptionItemSelected uses the
        // position to index its name list.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onOptionItemSelected(p0, p1, p2, p3);
        }
      });
  }

  /**
   * Drops the view references so the activity holds none of these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnHeaderBack = null;
    target.tvHeaderName = null;
    target.toolbar = null;
    target.listviewOptions = null;
  }
}
