/*
 * Forwards a tap on the article detail back control to the activity's back() method.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArticleDetailBackClickListener extends DebouncingOnClickListener {
  final ArticleDetailActivity$$ViewBinder viewBinder;
  final ArticleDetailActivity activity;

  ArticleDetailBackClickListener(ArticleDetailActivity$$ViewBinder viewBinder,
      ArticleDetailActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Runs only for taps the debouncing base class lets through, not for every raw click.
   */
  @Override
  public void doClick(View view) {
    activity.back();
  }
}
