/*
 * Passes a row selection in the article list straight to ArticleListActivity.articleSelected,
 * keeping all four callback arguments unchanged.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ArticleListItemClickListener implements AdapterView.OnItemClickListener {
  final ArticleListActivity$$ViewBinder viewBinder;
  final ArticleListActivity activity;

  ArticleListItemClickListener(ArticleListActivity$$ViewBinder viewBinder,
      ArticleListActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Unlike the click listeners, no debouncing filters these item taps.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.articleSelected(parent, view, position, id);
  }
}
