/*
 * Records the vertical space between the inner text view and the bottom of the container, measured
 * as container height minus text height.
 */
package com.quanonix.ticket.common.widget;

class HeightUpdateRunnable implements Runnable
{
    final ExpandableTextView view;

    HeightUpdateRunnable(ExpandableTextView view) {
        this.view = view;
    }

    public void run() {
        this.view.marginBetweenTextAndBottom = this.view.getHeight() - this.view.textView.getHeight();
    }
}
