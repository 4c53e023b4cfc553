/*
 * Runnable that advances the page once, then posts itself again 3000 ms later on the page's
 * handler.
 */
package com.quanonix.ticket.common.widget;

class AutoScrollRunnable implements Runnable
{
    final AutoScrollViewPage page;

    AutoScrollRunnable(AutoScrollViewPage page) {
        this.page = page;
    }

    public void run() {
        this.page.scrollToNext();
        this.page.handler.postDelayed(this, 3000L);
    }
}
