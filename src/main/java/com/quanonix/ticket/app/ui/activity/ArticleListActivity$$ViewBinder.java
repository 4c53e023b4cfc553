/*
 * Connects ArticleListActivity to its layout. bind stores the header title view and the list view
 * in the activity. It forwards list item clicks to articleSelected with the adapter view, row
 * view, position and row id unchanged. It sends header left-button clicks to back() through a
 * debouncing listener. unbind nulls only the two view fields, and the listeners stay on their
 * views.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class ArticleListActivity$$ViewBinder<T extends ArticleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    // One lookup serves both the field and the item-click listener, so this id must belong to an
    // AdapterView for the cast below to succeed.
    view = finder.findRequiredView(source, R.id.lv_articles, "field 'lvArticles' and method 'articleSelected'");
    target.lvArticles = finder.castView(view, R.id.lv_articles, "field 'lvArticles'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.articleSelected(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_header_left, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvHeaderName = null;
    target.lvArticles = null;
  }
}
