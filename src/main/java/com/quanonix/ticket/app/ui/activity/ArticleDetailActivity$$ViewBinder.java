/*
 * Connects ArticleDetailActivity to its layout. bind looks up the header title text view and the
 * content scroll view and stores them in the activity, then wires the header's left button to
 * back() through a debouncing click listener. findRequiredView fails the bind if any of the three
 * ids is missing from the source.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'title'");
    target.title = finder.castView(view, R.id.tv_header_name, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'content'");
    target.content = finder.castView(view, R.id.layout_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.btn_header_left, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
  }

  /**
   * Only the two view fields are cleared; the click listener stays attached to the back button
   * view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.content = null;
  }
}
