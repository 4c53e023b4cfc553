/*
 * Works on the activity's memberCardAdapter field, which may still be null, and does nothing until
 * it is set.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.AbsListView;

/**
 * Tells the member card adapter whether the list is scrolling and refreshes it when scrolling stops.
 */
class MemberCardListScrollListener implements AbsListView.OnScrollListener {

  final MemberCardListActivity activity;

  MemberCardListScrollListener(MemberCardListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (activity.memberCardAdapter != null) {
      // Touch scroll and fling both count as scrolling; only idle clears the flag and redraws
      // rows.
      if (scrollState == SCROLL_STATE_IDLE) {
        activity.memberCardAdapter.setScrolling(false);
        activity.memberCardAdapter.notifyDataSetChanged();
      } else {
        activity.memberCardAdapter.setScrolling(true);
      }
    }
  }

  /**
   * Per-frame scroll positions are not needed; only state changes matter.
   */
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                       int totalItemCount) {

  }
}
