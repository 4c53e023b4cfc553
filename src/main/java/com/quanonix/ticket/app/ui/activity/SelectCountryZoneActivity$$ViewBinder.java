/*
 * Binds SelectCountryZoneActivity's four views by id and attaches a debounced click on the header
 * back button that calls onHeaderBackClick. List item clicks are forwarded with all four arguments
 * to onOptionItemSelected, and unbind nulls the same four fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class SelectCountryZoneActivity$$ViewBinder<T extends SelectCountryZoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, bind fails with this description instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderBack' and method 'onHeaderBackClick'");
    target.btnHeaderBack = finder.castView(view, R.id.btn_header_back, "field 'btnHeaderBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeaderBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listview_options, "field 'listviewOptions' and method 'onOptionItemSelected'");
    target.listviewOptions = finder.castView(view, R.id.listview_options, "field 'listviewOptions'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // This is a plain AdapterView listener, so unlike the back button it has no debounce; the
        // view must be an AdapterView for the cast above it.
        target.onOptionItemSelected(p0, p1, p2, p3);
      }
    });
  }

  /**
   * Clears only the field references; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnHeaderBack = null;
    target.tvHeaderName = null;
    target.toolbar = null;
    target.listviewOptions = null;
  }
}
