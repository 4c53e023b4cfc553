package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.util.AppUtil;

/**
 * Stretches the interest grid rows to fill the free height. It has to run after layout, once the
 * view heights are known.
 */
class SelectInterestLayoutRunnable implements Runnable {
  final SelectInterestActivity activity;

  SelectInterestLayoutRunnable(SelectInterestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Free height is the container height minus the toolbar and the tips.
    int h = activity.container.getHeight()-activity.toolbar.getHeight() - activity.tips.getHeight();
    int count = activity.adapter.getCount();
    // This is a ceiling division for three columns. For example, 7 items give 2 + 1 = 3 rows.
    int lines = (count / 3) + (count % 3 > 0 ? 1 : 0);
    // Subtracting one pixel per row seems to leave room for dividers. For example, 900px of free
    // space with 3 rows gives 897 and rows of 299px.
    h = h - lines;
    // stretch the rows to fill the free space when each row would be taller than 113dp
    if (lines > 0 && h / lines > AppUtil.getInstance().dpToPx(113, activity.getApplicationContext())) {
      activity.adapter.setItemHeight(h / lines);
      activity.adapter.notifyDataSetChanged();
    }
  }
}
